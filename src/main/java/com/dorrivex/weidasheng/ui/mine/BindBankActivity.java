/*
 * Collects a bank card's holder name, number, card type, branch and reserved phone, checks that
 * none is empty, and submits them through IClientUtil.bankCardAdd. The screen is left only from
 * the success callback, which pops it off the activity stack.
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
import com.dorrivex.weidasheng.util.view.MyAppBarTwo;

public class BindBankActivity extends BaseActivity {
    @BindView(R.id.my_app_bar_two)
    MyAppBarTwo myAppBarTwo;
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

    private boolean isFirst;
    @BindView(R.id.submit)
    View submit;

    @Override
    protected int inflateView() {
        return R.layout.activity_bank_bind;
    }

    @Override
    protected void onInitView() {
        myAppBarTwo.setCenter("添加银行卡帐号");
        // The Boolean from myActivityUtil is auto-unboxed into a primitive, so a null result would
        // throw a NullPointerException here.
        isFirst = myActivityUtil.getObject(Boolean.class);
    }

    @OnClick(R.id.submit)
    @Override
    protected void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.submit:
                // The five checks run in screen order and stop at the first empty field; for
                // example, with the name filled but the number blank, only the card-number toast
                // appears and no request is made.
                if (MyTextUtil.isEmpty(cardPersion)) {
                    MyToastUtil.showToast(baseActivity, "持卡人姓名不能为空");
                    return;
                }
                if (MyTextUtil.isEmpty(cardNumber)) {
                    MyToastUtil.showToast(baseActivity, "银行卡号码不能为空");
                    return;
                }
                if (MyTextUtil.isEmpty(cardType)) {
                    MyToastUtil.showToast(baseActivity, "银行卡类型不能为空");
                    return;
                }
                if (MyTextUtil.isEmpty(cardBank)) {
                    MyToastUtil.showToast(baseActivity, "开卡支行不能为空");
                    return;
                }
                if (MyTextUtil.isEmpty(cardPhone)) {
                    MyToastUtil.showToast(baseActivity, "预留电话不能为空");
                    return;
                }

                // The arguments go in the order number, holder, type, bank, phone, which is not
                // the order the fields are checked in; keep this order in step with bankCardAdd's
                // parameters when editing.
                new IClientUtil(baseActivity)
                        .bankCardAdd(MyTextUtil.getText(cardNumber),
                                MyTextUtil.getText(cardPersion),
                                MyTextUtil.getText(cardType),
                                MyTextUtil.getText(cardBank),
                                MyTextUtil.getText(cardPhone), new ICallback() {
                                    @Override
                                    public void dataSuccess(Object object, String message) {
                                        super.dataSuccess(object, message);
                                        // Going back happens only on success, so a rejected card
                                        // leaves the typed values in place for another try.
                                        myActivityUtil.stackBack();
                                    }
                                });
                break;
        }
    }
}
