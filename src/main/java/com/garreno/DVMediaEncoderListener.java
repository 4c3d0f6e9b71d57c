package com.garreno;

/**
 * Told when an encoder's codec is configured and started.
 */
public interface DVMediaEncoderListener {
    void onPrepared(DVMediaEncoder encoder);
}
