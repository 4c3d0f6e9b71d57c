package server;

/** Actions of the user centre: profile, collections, notifications, fans, author pages, settings, help. */
public class UserArea {
    static void register(AppServer s) {
    }
}
