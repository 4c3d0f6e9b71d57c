/*
 * Handles the code step of password recovery for a phone number read via myActivityUtil. The
 * resend countdown starts as soon as the screen opens, and the user can request another code or
 * submit the typed one. A successful check stops the countdown, pops this screen and opens
 * PasswordForgetUpdateActivity with the same number. count is reset by both start and stop, and
 * runnable reschedules itself every second until count reaches 0.
 */
package com.dorrivex.weidasheng.ui.account;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

/**
 * 忘记密码验证码
 *
 */
public class PasswordForgetCodeActivity extends BaseActivity {

	@BindView(R.id.verify_code)
	TextView code;
	@BindView(R.id.verify_code_get)
	TextView verify;
	@BindView(R.id.next)
	View next;

	private static final int timerCount = 60;
	private int count = timerCount;
	private Handler handler = new Handler();
	/**
	 * Decrements and then shows the seconds left, so the button reads 59s down to 1s before it
	 * unlocks.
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

	// 初次进来的电话号码
	private String phoneStr;

	@Override
	protected int inflateView() {
		return R.layout.activity_password_forget_code;
	}

	@Override
	protected void onInitView() {
		appBar.setCenter("找回密码");
		// The countdown starts on open without any request from this screen, so the resend button
		// is locked from the start.
		phoneStr = myActivityUtil.getObject(String.class);

		startTimer();
	}

	@OnClick({R.id.next, R.id.verify_code_get})
	@Override
	protected void onClickView(View v) {
		super.onClickView(v);
		switch (v.getId()) {
			// 获取验证码
			case R.id.verify_code_get:
				getVerifyCode();
				break;
			// 下一步
			case R.id.next:
				codeVerify();
				break;
		}
	}

	/**
	 * 获取验证码
	 */
	private void getVerifyCode() {
		if (MyTextUtil.isEmpty(phoneStr)) {
			MyToastUtil.showToast(baseActivity, "电话不能为空");
		} else {
			// Sends code type "2", the same value NewLoginActivity sends for retrieval.
			new IClientUtil(baseActivity).phoneCode(MyTextUtil.getText(phoneStr), "2", new ICallback() {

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
	 * 验证码验证
	 *
	 */
	private void codeVerify() {
		if (MyTextUtil.isEmpty(phoneStr)) {
			MyToastUtil.showToast(baseActivity, "电话不能为空");
		} else if (MyTextUtil.isEmpty(code)) {
			MyToastUtil.showToast(baseActivity, "验证码不能为空");
		} else {
			new IClientUtil(baseActivity).codeVerify(MyTextUtil.getText(phoneStr), MyTextUtil.getText(code), new ICallback() {

				@Override
				public void dataSuccess(Object object, String message) {
					// Stops the timer, pops this screen, then opens the next step with the same
					// phone number.
					super.dataSuccess(object, message);
					stopTimer();
					myActivityUtil.stackBack();
					myActivityUtil.toActivityWithObject(PasswordForgetUpdateActivity.class, phoneStr);
				}

				@Override
				public void dataFailure(String message) {
					super.dataFailure(message);
					// A failed check also resets the resend button, so a new code can be requested
					// at once.
					stopTimer();
				}
			});
		}
	}

	private void startTimer() {
		count = timerCount;
		verify.setClickable(false);
		// Pending ticks are removed first so a resend that succeeds mid-count keeps a single
		// countdown chain.
		handler.removeCallbacks(runnable);
		handler.post(runnable);
	}

	private void stopTimer() {
		count = timerCount;
		verify.setClickable(true);
		verify.setText("获取验证码");
		handler.removeCallbacks(runnable);
	}

	@Override
	protected void onDestroy() {
		// Pending ticks are removed before teardown so none touch this screen's views later.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}
}
