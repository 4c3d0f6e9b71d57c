/*
 * Shows the confirmation layout after a bank card is added, with only a title set.
 */
package com.dorrivex.weidasheng.ui.mine;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.R;

public class BankAddCompleteActivity extends BaseActivity {
    @Override
    protected int inflateView() {
        return R.layout.activity_bank_add_complete;
    }

    @Override
    protected void onInitView() {
        appBar.setCenter("完成银行卡添加");
    }
}
