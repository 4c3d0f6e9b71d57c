/*
 * onInitView registers this activity as click listener on all three switches and calls pushStatus.
 * The response is parsed into a NotifyObj, which is the only local copy of the flags, and the
 * switches are set from it. A tap writes the tapped switch's new state into the matching field as
 * "1" or "0". setPush then sends the whole object.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.view.View;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.BaseBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.StatusBarUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

/**
 * Three switches for DIY, video and article push. Their state is loaded from the server, and every
 * tap after it has loaded sends all three flags.
 */
public class NotifycationSettingActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.diy_message)
    Switch diy_message;
    @BindView(R.id.video_message)
    Switch video_message;
    @BindView(R.id.article_message)
    Switch article_message;

    /**
     * Null until a pushStatus response parses; onClick gates on it.
     */
    NotifyObj notifyObj;

    @Override
    protected int inflateView() {
        return R.layout.activity_notifycation_setting;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("推送消息设置");

        diy_message.setOnClickListener(this);
        video_message.setOnClickListener(this);
        article_message.setOnClickListener(this);

        pushStatus();
        StatusBarUtil.StatusBarLightMode(baseActivity);
        StatusBarUtil.setStatusBarColor(baseActivity, R.color.white);
    }


    private void pushStatus() {
        new IClientUtil(baseActivity).pushStatus(new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                // If parsing yields null, the switches keep their layout state and notifyObj stays
                // null.
                notifyObj = IParserUtil.parseObject(object.toString(), NotifyObj.class);

                if (notifyObj != null) {
                    // Any value but "0", including a null field, turns the switch on.
                    if ("0".equals(notifyObj.is_push_diy)) {
                        diy_message.setChecked(false);
                    } else {
                        diy_message.setChecked(true);
                    }

                    if ("0".equals(notifyObj.is_push_video)) {
                        video_message.setChecked(false);
                    } else {
                        video_message.setChecked(true);
                    }

                    if ("0".equals(notifyObj.is_push_article)) {
                        article_message.setChecked(false);
                    } else {
                        article_message.setChecked(true);
                    }
                }
            }


        });
    }


    /**
     * Does nothing while notifyObj is null; onClick only calls here once it has been loaded.
     */
    private void setPush() {
        if (notifyObj != null)
            new IClientUtil(baseActivity).setPush(notifyObj.is_push_diy, notifyObj.is_push_video, notifyObj.is_push_article, new ICallback() {
                @Override
                public void dataSuccess(Object object, String message) {
                    super.dataSuccess(object, message);
                }
            });
    }


    /**
     * The id list is empty; switch taps reach onClick, registered in onInitView.
     */
    @OnClick({})
    @Override
    protected void onClickView(View v) {
        super.onClickView(v);

        switch (v.getId()) {

            default:
                break;
        }

    }

    @Override
    public void onClick(View view) {

        // Until pushStatus has returned, the server's flags are unknown: the tap is undone and
        // the status is requested again.
        if (notifyObj == null) {
            // A Switch has already toggled before onClick runs, so this restores the previous
            // state. Example: an unchecked switch becomes checked on the tap and is set back to
            // unchecked.
            Switch tapped = (Switch) view;
            tapped.setChecked(!tapped.isChecked());
            pushStatus();
            return;
        }

        Switch s = (Switch) view;
        // This is the state after the tap. Example: turning video off stores is_push_video "0".
        boolean isChechk = s.isChecked();

        switch (s.getId()) {
            case R.id.diy_message:
                if (isChechk) {
                    notifyObj.is_push_diy = "1";
                } else {
                    notifyObj.is_push_diy = "0";
                }

                break;
            case R.id.video_message:

                if (isChechk) {
                    notifyObj.is_push_video = "1";
                } else {
                    notifyObj.is_push_video = "0";
                }
                break;
            case R.id.article_message:

                if (isChechk) {
                    notifyObj.is_push_article = "1";
                } else {
                    notifyObj.is_push_article = "0";
                }
                break;
            default:
                break;

        }


        setPush();

    }

    /**
     * Each flag starts at "1" until parsed values replace it.
     */
    private static class NotifyObj extends BaseBean {
        public String is_push_diy = "1"; //DIY是否接收 0为不接收，1为接收
        public String is_push_video = "1"; //视频是否接收 0为不接收，1为接收
        public String is_push_article = "1"; //文章是否接收 0为不接收，1为接收
    }

}
