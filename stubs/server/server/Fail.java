package server;

/**
 * Thrown by an action to answer {"code":0,"msg":message,"data":null}.
 */
public class Fail extends Exception {
    public Fail(String msg) {
        super(msg);
    }
}
