/*
 * Carries the download page of a newer version returned by the version check.
 */
package com.dorrivex.weidasheng.bean;

/**
 * checkVersion 返回的新版本信息
 */
public class VersionBean extends BaseBean {

    /**
     * url : 新版本下载页
     */
    public String url;

    public String getUrl() {
        return url;
    }
}
