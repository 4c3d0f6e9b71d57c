/*
 * Changes the signed-in user's password in two network steps, using the phone number from the
 * stored UserBean. Requesting a code sends that phone with type "1" and starts a 60-second
 * countdown on the request button. Submitting first verifies the typed code, and only on success
 * does resetPwd check the new password and send it. A successful reset clears the stored user,
 * closes the open activities and opens the login screen. The countdown is driven by one Handler
 * and Runnable that share the count field with startTimer and stopTimer.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.UserBean;
import com.dorrivex.weidasheng.ui.account.NewLoginActivity;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.StatusBarUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

/**
 * 修改密码
 */
public class PasswordUpdateActivity extends BaseActivity {
	@BindView(R.id.submit) View submit;
	@BindView(R.id.new_password) EditText new_password;
	@BindView(R.id.verify_code) EditText code;
	@BindView(R.id.verify_code_get) TextView verify;

	String phone;

	@Override
	protected int inflateView() {
		return R.layout.activity_password_update;
	}

	@Override
	protected void onInitView() {
		appBar.setCenter("修改密码");

		// Without a stored user there is no phone to work with, so the screen closes and the later
		// fields and status bar are left unset.
		UserBean userBean = MyApp.mSP.getUserBean();
		if (userBean == null) {
			myActivityUtil.stackBack();
		} else {
			phone = userBean.phone;

			MyTextUtil.setEditeTextFilter(new_password, 15);
			StatusBarUtil.StatusBarLightMode(baseActivity);
			StatusBarUtil.setStatusBarColor(baseActivity, R.color.white);
		}
	}

	@Override
	@OnClick({R.id.submit,R.id.verify_code_get})
	protected void onClickView(View view) {
		super.onClickView(view);
		// Submit starts with code verification, and the password check waits in resetPwd until
		// that succeeds.
		switch (view.getId()) {
			case R.id.submit:
				verifyLogin();
				break;
			case R.id.verify_code_get:
				getVerifyCode();
				break;
		}

	}

	/**
	 * 重置密码
	 */
	private void resetPwd() {
		if (MyTextUtil.isEmpty(new_password)) {
			MyToastUtil.showToast(baseActivity, "密码不能为空");
			return;
		}
		// Length must fall in 6..15: a 5-character password is refused with a toast, while 6 and
		// 15 both pass.
		int newL = MyTextUtil.getEditTextLenght(new_password);
		if (newL < 6|| newL > 15) {
			MyToastUtil.showToast(baseActivity, "新密码长度不能小于6位或者大于15位");
			return;
		}
		// The password is checked only after the server has accepted the code, so a refused
		// password here needs no new code: the user can fix it and submit again.
		new IClientUtil(baseActivity).resetPwd(phone, MyTextUtil.getText(new_password), new ICallback() {
			@Override
			public void dataSuccess(Object object, String message) {
				super.dataSuccess(object, message);
				MyToastUtil.showToast(baseActivity, "密码修改成功");
				// Clearing the stored user before going to login means the user must sign in again
				// with the new password.
				MyApp.mSP.setUserBeanByJson(null);

				myActivityUtil.destroyActivitys();
				myActivityUtil.toActivity(NewLoginActivity.class);
			}
		});
	}
	/**
	 * 验证验证码
	 */
	private void verifyLogin() {
		if (MyTextUtil.isEmpty(phone)) {
			MyToastUtil.showToast(baseActivity, "电话不能为空");
			return;
		}
		if (MyTextUtil.isEmpty(code)) {
			MyToastUtil.showToast(baseActivity, "验证码不能为空");
			return;
		}

		new IClientUtil(baseActivity).verifyLogin(phone, MyTextUtil.getText(code), new ICallback() {
			@Override
			public void dataSuccess(Object object, String message) {
				super.dataSuccess(object, message);
				resetPwd();
			}
			@Override
			public void dataFailure(String message) {
				super.dataFailure(message);
			}
		});
	}
	/**
	 * 获取验证码
	 */
	private void getVerifyCode() {
		if (MyTextUtil.isEmpty(phone)) {
			MyToastUtil.showToast(baseActivity, "电话不能为空");
			return;
		}
		// Only on success does the countdown start; on failure stopTimer puts the button back to
		// its clickable default.
		new IClientUtil(baseActivity).phoneCode(phone, "1", new ICallback() {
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
	
	private Handler handler = new Handler();
	private final static int timerCount = 60;
	/**
	 * Counts down the remaining seconds, and is reset to 60 by both startTimer and stopTimer.
	 */
	private int count = timerCount;
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// The first run comes straight from startTimer, so 60 drops to 59 and "59s" shows at
			// once. Each later run follows 1000 ms after the previous one, until count reaches 0
			// and the button is re-enabled with its original label.
			--count;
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
	
	private void startTimer() {
		count = timerCount;
		verify.setClickable(false);
		// Removing any pending run before posting keeps one countdown chain, so a second request
		// cannot make the count drop twice per second.
		handler.removeCallbacks(runnable);
		handler.post(runnable);
	}
	
	@Override
	protected void onDestroy() {
		// The countdown must not tick into the views unbound on destroy.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	private void stopTimer() {
		count = timerCount;
		verify.setClickable(true);
		verify.setText("获取验证码");
		handler.removeCallbacks(runnable);
	}

}
