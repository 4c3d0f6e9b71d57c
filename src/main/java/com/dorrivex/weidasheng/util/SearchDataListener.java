/*
 * Listener with two callbacks that signal whether data is present or absent.
 */
package com.dorrivex.weidasheng.util;

public interface SearchDataListener {

    void hasData();

    void noData();
}
