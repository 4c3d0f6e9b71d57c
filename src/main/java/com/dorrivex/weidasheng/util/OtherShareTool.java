/*
 * Shares a web link to QQ or to WeChat through their SDKs. Each call builds a fresh SDK client
 * from an app id string resource, fills a request with title, text and target url, and hands it
 * over. On QQ a listener toasts success, error or cancel. On WeChat the code toasts only when the
 * client is missing, and it does not read any result.
 */
package com.dorrivex.weidasheng.util;

import android.app.Activity;
import android.os.Bundle;

import com.dorrivex.weidasheng.R;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * 分享网页链接到 QQ 和微信。App ids come from the qq_app_id / wechat_app_id string resources.
 */
public class OtherShareTool {

    /**
     * summary may be null.
     */
    public static void shareToQQ(final Activity activity, String title, String summary, String url) {
        // A new Tencent instance is made on every call and is not kept.
        Tencent tencent = Tencent.createInstance(activity.getString(R.string.qq_app_id), activity.getApplicationContext());
        Bundle params = new Bundle();
        // The default type is a link share, which uses the title and target url set below.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        if (summary != null) {
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        }
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        // The app_name string resource is sent as the sharing app's name.
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, activity.getString(R.string.app_name));
        // The listener keeps a reference to activity, so its toasts appear on the screen that
        // started the share.
        tencent.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object response) {
                MyToastUtil.showToast(activity, "分享成功");
            }

            @Override
            public void onError(UiError uiError) {
                // The SDK's errorMessage is appended after the failure prefix.
                MyToastUtil.showToast(activity, "分享失败：" + uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                MyToastUtil.showToast(activity, "分享已取消");
            }
        });
    }

    /**
     * toSession true shares to a WeChat chat (friends), false to Moments. description may be null.
     */
    public static void shareToWeChat(Activity activity, boolean toSession, String title, String description, String url) {
        String appId = activity.getString(R.string.wechat_app_id);
        // The third argument asks the SDK factory to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        // The app id is registered on every call, before the install check and the send.
        api.registerApp(appId);
        // When the client is not installed, nothing is sent and the user sees a toast instead.
        if (!api.isWXAppInstalled()) {
            MyToastUtil.showToast(activity, "您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        // A null description is passed on unchanged.
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond time gives requests made in different milliseconds different transaction
        // tags.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // toSession picks the chat scene when true and the Moments scene when false.
        req.scene = toSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // The return value and any later reply are not read here.
        api.sendReq(req);
    }
}
