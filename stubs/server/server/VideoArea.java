package server;

/** Actions of the short videos: browse, like, collect, comment, download. */
public class VideoArea {
    static void register(AppServer s) {
    }
}
