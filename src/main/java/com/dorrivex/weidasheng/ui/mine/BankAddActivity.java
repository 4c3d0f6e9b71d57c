/*
 * A form for adding a bank card. The five text fields are checked in order, and the first empty
 * one shows its own toast and stops the submit. When all five are filled, their text is sent to
 * bankCardAdd, and a successful reply closes this screen.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;

public class BankAddActivity extends BaseActivity {
    @BindView(R.id.card_persion)
    EditText cardPersion;
    @BindView(R.id.card_number)
    EditText cardNumber;
    @BindView(R.id.card_type)
    EditText cardType;
    @BindView(R.id.card_bank)
    EditText cardBank;
    @BindView(R.id.card_phone)
    EditText cardPhone;
    @BindView(R.id.submit)
    View submit;

    @Override
    protected int inflateView() {
        return R.layout.activity_bank_add;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("选择银行卡");
    }

    @Override
    @OnClick({R.id.submit})
    protected void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.submit:
                // The order of these checks decides which message shows when several fields are
                // empty.
                if (MyTextUtil.isEmpty(cardPersion)) {
                    MyToastUtil.showToast(baseActivity, "持卡人姓名不能为空");
                    break;
                }
                if (MyTextUtil.isEmpty(cardNumber)) {
                    MyToastUtil.showToast(baseActivity, "银行卡号码不能为空");
                    break;
                }
                if (MyTextUtil.isEmpty(cardType)) {
                    MyToastUtil.showToast(baseActivity, "银行卡类型不能为空");
                    break;
                }
                if (MyTextUtil.isEmpty(cardBank)) {
                    MyToastUtil.showToast(baseActivity, "开卡支行不能为空");
                    break;
                }
                if (MyTextUtil.isEmpty(cardPhone)) {
                    MyToastUtil.showToast(baseActivity, "预留电话不能为空");
                    break;
                }

                // The arguments follow bankCardAdd's order (number, holder, type, branch, phone),
                // not the order of the fields on screen.
                new IClientUtil(baseActivity).bankCardAdd(MyTextUtil.getText(cardNumber), MyTextUtil.getText(cardPersion), MyTextUtil.getText(cardType), MyTextUtil.getText(cardBank), MyTextUtil.getText(cardPhone), new ICallback() {
                    @Override
                    public void dataSuccess(Object data, String hint) {
                        super.dataSuccess(data, hint);
                        // Returns to the previous screen; BankSelectActivity reloads its list in
                        // onResume, so the new card appears there.
                        myActivityUtil.stackBack();
                    }
                });

                // Reached right after the request is sent; the screen stays open until the success
                // reply.
                break;
        }
    }
}
