package server;

/** Actions of the articles: browse, read, collect, customise. */
public class ArticleArea {
    static void register(AppServer s) {
    }
}
