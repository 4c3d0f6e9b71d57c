// Stand-in for the old Weibo SDK API (not served by the registry): only the members the app calls.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
