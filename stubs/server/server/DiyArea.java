package server;

/** Actions of the DIY templates: browse, detail, like, collect, comment, buy, reward. */
public class DiyArea {
    static void register(AppServer s) {
    }
}
