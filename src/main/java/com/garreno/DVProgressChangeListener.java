/*
 * Callbacks a DVThread job reports through: start, integer progress, finish and cancel.
 */
package com.garreno;

public interface DVProgressChangeListener {
    void OnStart(DVThread render);
    void OnProgressChange(DVThread render, int progress);
    void OnFinish(DVThread render);
    void onCancel(DVThread render);
}
