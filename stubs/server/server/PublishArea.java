package server;

/** Actions of publishing: image posts, video uploads, author applications. */
public class PublishArea {
    static void register(AppServer s) {
    }
}
