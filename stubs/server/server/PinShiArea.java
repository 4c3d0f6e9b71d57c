package server;

/** Actions of the PinShi editor's templates, fonts, music and quotations. */
public class PinShiArea {
    static void register(AppServer s) {
    }
}
