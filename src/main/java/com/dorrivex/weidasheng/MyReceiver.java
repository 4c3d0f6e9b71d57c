/*
 * Reacts only to the push notification-opened broadcast. It reads type from the JSON in the extra,
 * flags the open in isClick, and starts NotifyCenterActivity with that type.
 */
package com.dorrivex.weidasheng;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrivex.weidasheng.ui.mine.NotifyCenterActivity;
import com.dorrivex.weidasheng.util.MyLog;

/**
 * 推送接收：点开通知时打开通知中心，extras 里的 type（"1".."3"）决定显示哪个标签
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Set when a notification is opened; NotifyCenterActivity reads the type and clears it.
     */
    public static boolean isClick = false;

    private static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            return;
        }
        Bundle bundle = intent.getExtras();
        String type = null;
        if (bundle != null) {
            // With no extras or no extra text, type stays null and is still passed on as null.
            JSONObject extra = JSON.parseObject(bundle.getString(EXTRA_EXTRA));
            if (extra != null) {
                type = extra.getString("type");
            }
        }
        MyLog.i("notify opened, type=>" + type);
        // Set before the start so NotifyCenterActivity already sees it when it reads type.
        isClick = true;
        Intent open = new Intent(context, NotifyCenterActivity.class);
        open.putExtra("type", type);
        // A receiver has no activity task of its own, so NEW_TASK is required; CLEAR_TOP closes
        // any screens above an existing center.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(open);
    }
}
