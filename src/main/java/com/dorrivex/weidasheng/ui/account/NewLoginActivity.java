/*
 * Drives a single-screen account flow that swaps between four panels: login, registration, a panel
 * shown after a wrong-password reply, and a panel shown once a retrieval code has been sent.
 * viewControl picks the visible panel and cancels both verification-code countdowns, so every
 * panel change starts with idle code buttons. Clicks go through onClickView to methods that check
 * fields, call IClientUtil and react in ICallback handlers. A successful login or registration
 * stores the returned user as JSON and opens MainActivity. Retrieval chains codeVerify then
 * resetPwd and returns to the login panel prefilled, while initBg shows a cached background file
 * and refreshes that cache asynchronously.
 */
package com.dorrivex.weidasheng.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.LoginBgBean;
import com.dorrivex.weidasheng.ui.MainActivity;
import com.dorrivex.weidasheng.util.FileDownLoad;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.Util;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.network.MyConstant;
import com.dorrivex.weidasheng.util.view.GifView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 新登录界面
 */
public class NewLoginActivity extends BaseActivity {

    /**
     * Starting value for the registration countdown. The runnable decrements before it shows the
     * value, so the button reads 59s down to 1s and unlocks on the next tick, about 59 seconds
     * after start.
     */
    private static final int timerCount = 60;
    @BindView(R.id.login_bg_img)
    ImageView loginBgImg;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.password)
    TextView password;
    @BindView(R.id.login)
    View login;
    @BindView(R.id.regist)
    View regist;
    @BindView(R.id.invite_code)
    EditText inviteCode;
    @BindView(R.id.regist_phone)
    EditText registPhone;
    @BindView(R.id.regist_code)
    EditText registCode;
    @BindView(R.id.verify_code_get)
    TextView verify;
    @BindView(R.id.regist_password)
    EditText registPassword;
    @BindView(R.id.password_show)
    ImageView passwordShow;
    @BindView(R.id.password_retrieval_code)
    EditText passwordRetrievalCode;
    @BindView(R.id.retrieval_verify_code)
    TextView retrievalVerifyCode;
    /**
     * Starting value for the retrieval countdown, which runs separately from the registration one.
     */
    private static final int timerCountTwo = 60;
    @BindView(R.id.password_retrieval_new_password)
    EditText passwordRetrievalNewPassword;
    @BindView(R.id.retrieval_password_show)
    ImageView retrievalPasswordShow;

    /**
     * Seconds left, shared by startTimer, stopTimer and runnable; both start and stop reset it to
     * timerCount.
     */
    private int count = timerCount;
    private Handler handler = new Handler();
    /**
     * One countdown tick on the Handler: decrement, then either show the seconds and reschedule
     * itself one second later, or restore the button text and clickability and stop rescheduling.
     * Only one chain runs because startTimer removes pending posts before posting.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            count--;
            if (count > 0) {
                verify.setClickable(false);
                verify.setText(count + "s");
                handler.postDelayed(this, 1000);
            } else {
                verify.setClickable(true);
                verify.setText("获取验证码");
                handler.removeCallbacks(this);
            }
        }
    };

    @BindView(R.id.login_one)
    View loginOne;
    @BindView(R.id.login_two)
    View loginTwo;
    @BindView(R.id.login_three)
    View loginThree;
    @BindView(R.id.login_four)
    View loginFour;
    /**
     * Retrieval counterpart of count, driven by startTimerTwo, stopTimerTwo and runnableTwo.
     */
    private int countTwo = timerCountTwo;
    private Handler handlerTwo = new Handler();
    /**
     * Same tick logic as runnable, applied to retrievalVerifyCode instead of verify.
     */
    private Runnable runnableTwo = new Runnable() {
        @Override
        public void run() {
            countTwo--;
            if (countTwo > 0) {
                retrievalVerifyCode.setClickable(false);
                retrievalVerifyCode.setText(countTwo + "s");
                handlerTwo.postDelayed(this, 1000);
            } else {
                retrievalVerifyCode.setClickable(true);
                retrievalVerifyCode.setText("获取验证码");
                handlerTwo.removeCallbacks(this);
            }
        }
    };

    @Override
    protected int inflateView() {
        return R.layout.activity_new_login;
    }

    /**
     * Order: background first, then panel 1 (which also resets both countdown buttons), then the
     * window flags.
     */
    @Override
    protected void onInitView() {
        initBg();
        viewControl(1);
        fullScreen(this);
    }

    /**
     * 全屏用的方法
     */
    private void fullScreen(Activity activity) {
        // Below API 19 nothing changes. From API 21 content is laid out under a transparent status
        // bar (color 0). On API 19–20 the translucent status and navigation flags are OR-ed into
        // the existing window flags, so flags already set are kept.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                int flagTranslucentNavigation = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                localLayoutParams.flags = (flagTranslucentStatus | localLayoutParams.flags);
                localLayoutParams.flags = (flagTranslucentNavigation | localLayoutParams.flags);
                window.setAttributes(localLayoutParams);
            }
        }
    }

    /**
     * Single handler for the bound buttons; ids not listed here never reach it.
     */
    @OnClick({R.id.login,
            R.id.verify_code_get,
            R.id.regist,
            R.id.other_login,
            R.id.password_show,
            R.id.regist_abandon,
            R.id.regist_submit,
            R.id.password_error_abandon,
            R.id.password_retrieval,
            R.id.retrieval_verify_code,
            R.id.retrieval_password_show,
            R.id.password_retrieval_abandon,
            R.id.password_retrieval_submit})
    @Override
    protected void onClickView(View v) {
        super.onClickView(v);
        switch (v.getId()) {
            // 登录
            case R.id.login:
                login();
                break;

            // 获取验证码
            case R.id.verify_code_get:
                // The registration code is requested for the number in the registration phone
                // field, not the login phone field.
                getVerifyCodeZero(MyTextUtil.getText(registPhone));
                break;

            // 注册
            case R.id.regist:
                viewControl(2);
                break;

            // Opens MainActivity without logging in and pops this screen via stackBack.
            case R.id.other_login:
                myActivityUtil.toActivity(MainActivity.class);
                myActivityUtil.stackBack();
                break;

            case R.id.password_show:
                // Identity comparison with the shared PasswordTransformationMethod instance. When
                // the field is masked it is revealed and the open icon shown; any other method,
                // including none, counts as revealed and switches back to masking.
                if (registPassword.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    registPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordShow.setImageResource(R.drawable.password_open);
                } else {
                    registPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordShow.setImageResource(R.drawable.password_close);
                }
                break;

            case R.id.regist_abandon: // 取消注册
                viewControl(1);
                break;

            case R.id.regist_submit: // 提交注册
                // Checks run in order and stop at the first empty field, so only one toast shows.
                // The invite code is not checked and is passed as read.
                if (MyTextUtil.isEmpty(registPhone)) {
                    MyToastUtil.showToast(baseActivity, "电话不能为空");
                } else if (MyTextUtil.isEmpty(registCode)) {
                    MyToastUtil.showToast(baseActivity, "验证码不能为空");
                } else if (MyTextUtil.isEmpty(registPassword)) {
                    MyToastUtil.showToast(baseActivity, "密码不能为空");
                } else {
                    int newL = MyTextUtil.getEditTextLenght(registPassword);
                    // Bounds are inclusive: 6 and 15 characters pass, while 5 or 16 show the
                    // length toast.
                    if (newL >= 6 && newL <= 15) {
                        new IClientUtil(baseActivity).register(MyTextUtil.getText(registPhone), MyTextUtil.getText(registPassword), MyTextUtil.getText(registCode), MyTextUtil.getText(inviteCode), new ICallback() {

                            @Override
                            public void dataSuccess(Object object, String message) {
                                super.dataSuccess(object, message);

                                // Stores the returned object re-serialized as JSON, then calls
                                // destroyActivitys before starting MainActivity.
                                MyApp.mSP.setUserBeanByJson(JSON.toJSONString(object));
                                MyApp.getInstance().destroyActivitys();

                                startActivity(new Intent(baseActivity, MainActivity.class));
                            }

                            @Override
                            public void dataFailure(String message) {
                                super.dataFailure(message);
                            }
                        });
                    } else {
                        MyToastUtil.showToast(baseActivity, "密码长度不能小于6位或者大于15位");
                    }
                }
                break;

            case R.id.password_error_abandon:
                viewControl(1);
                break;

            // The link on panel 3 and the resend button both request a code for the number in the
            // login phone field.
            case R.id.password_retrieval:
            case R.id.retrieval_verify_code:
                getVerifyCodeTwo(MyTextUtil.getText(phone));
                break;

            case R.id.retrieval_password_show:
                if (passwordRetrievalNewPassword.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    passwordRetrievalNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    retrievalPasswordShow.setImageResource(R.drawable.password_open);
                } else {
                    passwordRetrievalNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    retrievalPasswordShow.setImageResource(R.drawable.password_close);
                }
                break;

            case R.id.password_retrieval_abandon: // 取消找回密码
                viewControl(1);
                break;

            case R.id.password_retrieval_submit: // 提交修改密码
                // Only the code is verified here; the new password is sent later by resetPwd, and
                // only after that request succeeds.
                codeVerify(MyTextUtil.getText(phone), MyTextUtil.getText(passwordRetrievalCode), MyTextUtil.getText(passwordRetrievalNewPassword));
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // Checks phone then password, stopping at the first empty one. Success is handled the same
        // way as registration.
        if (MyTextUtil.isEmpty(phone)) {
            MyToastUtil.showToast(baseActivity, "电话不能为空");
        } else if (MyTextUtil.isEmpty(password)) {
            MyToastUtil.showToast(baseActivity, "密码不能为空");
        } else {
            new IClientUtil(baseActivity).login(MyTextUtil.getText(phone), MyTextUtil.getText(password), new ICallback() {

                @Override
                public void dataSuccess(Object object, String message) {
                    super.dataSuccess(object, message);
                    MyApp.mSP.setUserBeanByJson(JSON.toJSONString(object));
                    MyApp.getInstance().destroyActivitys();
                    startActivity(new Intent(baseActivity, MainActivity.class));
                }

                @Override
                public void dataFailure(String message) {
                    // Only an exact match on this server message switches to panel 3; any other
                    // failure leaves the current panel shown.
                    if ("密码错误".equals(message)) {
                        viewControl(3);
                    }
                    super.dataFailure(message);
                }
            });
        }
    }

    /**
     * Shows only the panel whose number equals tag and hides the rest; a value outside 1–4 hides
     * all four. Both countdowns are stopped on every call, so a caller that needs a running timer
     * must start it afterwards.
     */
    private void viewControl(int tag) {
        loginOne.setVisibility(tag == 1 ? View.VISIBLE : View.GONE);
        loginTwo.setVisibility(tag == 2 ? View.VISIBLE : View.GONE);
        loginThree.setVisibility(tag == 3 ? View.VISIBLE : View.GONE);
        loginFour.setVisibility(tag == 4 ? View.VISIBLE : View.GONE);
        stopTimer();
        stopTimerTwo();
    }

    /**
     * 获取验证码
     */
    private void getVerifyCodeZero(final String phoneStr) {
        // Sends "0" as the code type for registration. Success starts the countdown, and failure
        // resets the button.
        if (MyTextUtil.isEmpty(phoneStr)) {
            MyToastUtil.showToast(baseActivity, "电话不能为空");
        } else {
            new IClientUtil(baseActivity).phoneCode(MyTextUtil.getText(phoneStr), "0", new ICallback() {

                @Override
                public void dataSuccess(Object object, String message) {
                    super.dataSuccess(object, message);
                    startTimer();
                    MyToastUtil.showToast(baseActivity, "验证码正发送到您的手机，请注意查看");
                }

                @Override
                public void dataFailure(String message) {
                    super.dataFailure(message);
                    stopTimer();
                }
            });
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCodeTwo(final String phoneNum) {
        if (MyTextUtil.isEmpty(phoneNum)) {
            MyToastUtil.showToast(baseActivity, "电话不能为空");
        } else {
            // Sends "2" as the code type; success moves to panel 4.
            new IClientUtil(baseActivity).phoneCode(MyTextUtil.getText(phoneNum), "2", new ICallback() {

                @Override
                public void dataSuccess(Object object, String message) {
                    super.dataSuccess(object, message);
                    // The panel switch must come before startTimerTwo, because viewControl stops
                    // both countdowns and would cancel a timer started first.
                    viewControl(4);
                    startTimerTwo();
                }

                @Override
                public void dataFailure(String message) {
                    super.dataFailure(message);
                    stopTimerTwo();
                }
            });
        }
    }

    /**
     * 验证码验证
     */
    private void codeVerify(final String phoneStr, String code, final String newPassword) {
        // Only phone and code are checked here. The new password is checked later in resetPwd,
        // after the code request has already gone out.
        if (MyTextUtil.isEmpty(phoneStr)) {
            MyToastUtil.showToast(baseActivity, "电话不能为空");
        } else if (MyTextUtil.isEmpty(code)) {
            MyToastUtil.showToast(baseActivity, "验证码不能为空");
        } else {
            new IClientUtil(baseActivity).codeVerify(MyTextUtil.getText(phoneStr), MyTextUtil.getText(code), new ICallback() {

                @Override
                public void dataSuccess(Object object, String message) {
                    super.dataSuccess(object, message);
                    resetPwd(phoneStr, newPassword);
                }

                @Override
                public void dataFailure(String message) {
                    super.dataFailure(message);
                }
            });
        }
    }

    /**
     * 重设密码
     */
    private void resetPwd(final String phoneStr, final String passwordStr) {
        // Rechecks the phone and requires a non-empty password; unlike registration, no length
        // bounds apply here.
        if (MyTextUtil.isEmpty(phoneStr)) {
            MyToastUtil.showToast(baseActivity, "电话不能为空");
        } else if (MyTextUtil.isEmpty(passwordStr)) {
            MyToastUtil.showToast(baseActivity, "密码不能为空");
        } else {
            new IClientUtil(baseActivity).resetPwd(MyTextUtil.getText(phoneStr), MyTextUtil.getText(passwordStr), new ICallback() {

                @Override
                public void dataSuccess(Object object, String message) {
                    super.dataSuccess(object, message);
                    MyToastUtil.showToast(baseActivity, "密码修改成功，请重新登录");
                    // After returning to the login panel, the phone and new password are filled
                    // into the login fields so the user can log in straight away.
                    viewControl(1);
                    phone.setText(phoneStr);
                    password.setText(passwordStr);
                }

                @Override
                public void dataFailure(String message) {
                    super.dataFailure(message);
                }
            });
        }
    }

    /**
     * Resets to the full count and locks the button at once. Any pending tick is dropped so a
     * restart never runs two chains, then the first tick is posted immediately.
     */
    private void startTimer() {
        count = timerCount;
        verify.setClickable(false);
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    /**
     * Can be called whether or not a countdown is running: it resets the count, restores the
     * button and removes any pending tick. The null checks let it run even when the view or
     * handler is null.
     */
    private void stopTimer() {
        count = timerCount;
        if (verify != null) {
            verify.setClickable(true);
            verify.setText("获取验证码");
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Retrieval counterpart of startTimer.
     */
    private void startTimerTwo() {
        countTwo = timerCountTwo;
        retrievalVerifyCode.setClickable(false);
        handlerTwo.removeCallbacks(runnableTwo);
        handlerTwo.post(runnableTwo);
    }

    /**
     * Retrieval counterpart of stopTimer, with the same null checks.
     */
    private void stopTimerTwo() {
        countTwo = timerCountTwo;
        if (retrievalVerifyCode != null) {
            retrievalVerifyCode.setClickable(true);
            retrievalVerifyCode.setText("获取验证码");
        }
        if (handlerTwo != null) {
            handlerTwo.removeCallbacks(runnableTwo);
        }
    }

    /**
     * Stops both countdowns so no tick is posted after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
        stopTimerTwo();
    }

    private void customLogin() {
        final String phone_temp = "10000000000";
        final String password_temp = "YOUR_PASSWORD";

        new IClientUtil(baseActivity).login(MyTextUtil.getText(phone_temp), MyTextUtil.getText(password_temp), new ICallback() {

            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                MyApp.mSP.setUserBeanByJson(JSON.toJSONString(object));
                MyApp.getInstance().destroyActivitys();
                startActivity(new Intent(baseActivity, MainActivity.class));
            }

            @Override
            public void dataFailure(String message) {
                super.dataFailure(message);
            }
        });
    }

    /**
     * 初始化背景
     */
    private void initBg() {
        // Creates the cache directory if it is absent, since downloads are written there.
        File cacheDir = new File(MyConstant.WDS_ROOT);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        GifView gifView = (GifView) findViewById(R.id.gifView);

        // The saved name and whether its file exists are read before the request, so the callback
        // compares against what is on disk now.
        final String nameTemp = MyApp.mSP.getLoginBgName();
        final File fileTemp = new File(MyConstant.WDS_ROOT + "/" + nameTemp);
        final boolean fileIsHas = fileTemp.exists();

        // The callback only refreshes the cache and never touches the views, so a newly downloaded
        // background shows only the next time this method runs.
        new IClientUtil(baseActivity).getBackgroundmat(new ICallback() {

            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                try {
                    LoginBgBean loginBgBean = IParserUtil.parseObject(IParserUtil.getObj("backgroundmat", object).toString(), LoginBgBean.class);

                    // Downloads when no name is saved, when the server image URL does not contain
                    // the saved name, or when the saved file is missing. The file name comes from
                    // Util.getFileName applied to the URL.
                    if ("".equals(nameTemp) || !loginBgBean.image.contains(nameTemp) || (!fileIsHas)) {
                        FileDownLoad.downLoadFile(loginBgBean.image, MyConstant.WDS_ROOT, Util.getFileName(loginBgBean.image));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void dataFailure(String message) {
                super.dataFailure(message);
            }
        });

        try {
            // A null or empty saved name, or a missing file, falls back to the plain ImageView.
            if (nameTemp != null && !"".equals(nameTemp)) {
                if (fileTemp.exists()) {
                    loginBgImg.setVisibility(View.GONE);
                    // Names containing ".gif" are played by GifView; if opening the stream fails,
                    // the ImageView is shown instead.
                    if (nameTemp.contains(".gif")) {
                        try {
                            InputStream is = new FileInputStream(fileTemp);
                            gifView.setGifResource(is);
                        } catch (Exception e) {
                            gifView.setVisibility(View.GONE);
                            loginBgImg.setVisibility(View.VISIBLE);
                        }

                        // 缩放属性
                        int relHeight = gifView.getGifHeight();
                        int relWeight = gifView.getGifWidth();

                        int width = getScreenSize().width();
                        int height = getScreenSize().height();

                        // Scales each axis on its own to fill the visible frame. For example, a
                        // 540×960 GIF on a 1080×1920 frame gets 2.0 on both axes, while a 360×960
                        // GIF gets 3.0 by 2.0. The guard skips scaling when a dimension is 0,
                        // which avoids dividing by zero.
                        if (relHeight > 0 && relWeight > 0) {
                            float wTemp = width;
                            float hTemp = height;
                            float widthTemp = wTemp / relWeight;
                            float heightTemp = hTemp / relHeight;
                            gifView.setScaleX(widthTemp);
                            gifView.setScaleY(heightTemp);
                        }
                    } else {
                        gifView.setVisibility(View.GONE);
                        loginBgImg.setVisibility(View.VISIBLE);

                        // Other files are decoded as a bitmap and set as the ImageView background.
                        Bitmap bgBitmap = BitmapFactory.decodeFile(MyConstant.WDS_ROOT + "/" + nameTemp);
                        Drawable drawable = new BitmapDrawable(bgBitmap);
                        loginBgImg.setBackground(drawable);
                    }
                } else {
                    gifView.setVisibility(View.GONE);
                    loginBgImg.setVisibility(View.VISIBLE);
                }
            } else {
                gifView.setVisibility(View.GONE);
                loginBgImg.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any exception in the display steps falls back to the bundled author_header drawable.
            loginBgImg.setBackgroundResource(R.drawable.author_header);
            loginBgImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取屏幕的尺寸
     *
     * @return 屏幕尺寸大小
     */
    private Rect getScreenSize() {
        // Returns the decor view's visible display frame, which can leave out areas covered by
        // system bars and so may be smaller than the physical screen.
        Rect outRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        return outRect;
    }
}
