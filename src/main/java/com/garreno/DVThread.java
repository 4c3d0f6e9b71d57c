/*
 * Base for render jobs; it holds one optional progress listener that subclasses call back.
 */
package com.garreno;

public class DVThread  extends Thread{
    com.garreno.DVProgressChangeListener listener;
    public void setDVProgressChangeListener(com.garreno.DVProgressChangeListener listener) {
        this.listener = listener;
    }
}
