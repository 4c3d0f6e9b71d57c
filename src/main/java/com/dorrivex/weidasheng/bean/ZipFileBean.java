/*
 * Wraps one zip file path, which is set only through the constructor.
 */
package com.dorrivex.weidasheng.bean;

public class ZipFileBean extends BaseBean {
    public String path;

    public ZipFileBean(String path){
        this.path=path;
    }
}
