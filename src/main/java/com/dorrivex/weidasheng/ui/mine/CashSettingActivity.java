/*
 * Screen where a user manages withdrawal accounts. It lists bound Alipay accounts and bank cards,
 * marks the default one, turns automatic withdrawal on or off, deletes accounts and submits
 * withdrawal requests. Every onResume reloads the account list and the withdrawable amount from
 * the server, so accounts bound on another screen appear on return. The shared list, drawSetBean
 * and groupIncome are filled by server callbacks and read later by the adapter and the dialogs, so
 * each dialog sees whatever the latest response set. One cashDialog field holds whichever popup is
 * open, and opening either popup cancels the earlier one.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.CashSettingAllBean;
import com.dorrivex.weidasheng.bean.CashSettingBean;
import com.dorrivex.weidasheng.bean.DrawSetBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.MyBaseAdapter;
import com.dorrivex.weidasheng.util.MyTextUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.StatusBarCompat;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.InnerListView;
import com.dorrivex.weidasheng.util.view.MyAppBarTwo;
import com.dorrivex.weidasheng.util.view.SwitchView;

import java.util.ArrayList;
import java.util.List;

public class CashSettingActivity extends BaseActivity {
    @BindView(R.id.my_app_bar_two)
    MyAppBarTwo myAppBarTwo;
    @BindView(R.id.cash_list)
    InnerListView cashList;
    @BindView(R.id.switch_btn)
    SwitchView switchBtn;

    /**
     * Holds the popup opened last, either the withdrawal request or the account-type picker. Each
     * popup's cancel button and the withdrawal success callback close it through this field.
     */
    private Dialog cashDialog;

    /**
     * Alipay accounts first, then bank cards, rebuilt by loadInitData. loadInitData sets each
     * entry's withdraw_count_type to 1 for Alipay and 0 for a bank card, and the adapter, the
     * delete dialog and the auto-withdraw switch all rely on that tag.
     */
    private List<CashSettingBean> list;
    private CashListAdapter cashListAdapter;
    /**
     * The two mutually exclusive choices in the account-type picker. They are reassigned each time
     * that picker opens, so the shared change listener always acts on the boxes of the current
     * dialog.
     */
    private CheckBox checkOne;
    private CheckBox checkTwo;
    /**
     * Last parsed server response. drawSetBean is its withdrawSet part, which holds the default
     * account type plus bank_id and alipay_id; it stays null until the first load succeeds.
     */
    private CashSettingAllBean cashSettingAllBean;
    private DrawSetBean drawSetBean;
    private TextView getCashNum;
    /**
     * Starts empty, so the withdrawal popup shows no amount until getAccessMoney has answered
     * once.
     */
    private String groupIncome = "";//集团当前可提现金额
    @Override
    protected int inflateView() {
        return R.layout.activity_cash_setting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so the list and switches pick up accounts
        // bound on BindAlipayActivity or BindBankActivity once the user returns.
        loadInitData();
        // This request runs separately from loadInitData. The amount is only stored here and
        // appears the next time the withdrawal popup is built; on failure the previous value is
        // kept.
        new IClientUtil(baseActivity).getAccessMoney(new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                groupIncome = IParserUtil.getObj("amount",object).toString();
            }

            @Override
            public void dataFailure(String message) {
                super.dataFailure(message);
            }
        });
    }

    @Override
    protected void onInitView() {
        myAppBarTwo.setCenter("提现设置");
        list = new ArrayList<>();
        cashListAdapter = new CashListAdapter(list);
        cashList.setAdapter(cashListAdapter);
        // A long press opens the delete confirmation for that row, and returning false reports the
        // long press as not consumed.
        cashList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                showDeleteDialog(i);
                return false;
            }
        });

        // The server flag uses 0 for automatic withdrawal on and 1 for off, the same meaning
        // loadInitData reads back. The switch's opened state is set only inside the success
        // callbacks.
        switchBtn.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // Automatic withdrawal needs at least one account. With an empty list only a toast
                // is shown and no request is sent.
                if (list.size() == 0) {
                    MyToastUtil.showToastLong(CashSettingActivity.this, "请先添加提现方式");
                } else {
                    new IClientUtil(baseActivity).setIsAutoWithdraw("0", new ICallback() {
                        @Override
                        public void dataSuccess(Object object, String message) {
                            super.dataSuccess(object, message);
                            switchBtn.setOpened(true);
                        }
                    });
                }
            }

            @Override
            public void toggleToOff(SwitchView view) {
                new IClientUtil(baseActivity).setIsAutoWithdraw("1", new ICallback() {
                    @Override
                    public void dataSuccess(Object object, String message) {
                        super.dataSuccess(object, message);
                        switchBtn.setOpened(false);
                    }
                });
            }
        });
        StatusBarCompat.compat(this, getResources().getColor(R.color.title_yellow2));
    }

    /**
     * ButterKnife routes clicks on both ids here. present_application opens the withdrawal request
     * popup and add_cash_mode opens the account-type picker.
     */
    @OnClick({R.id.add_cash_mode, R.id.present_application})
    @Override
    protected void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.present_application:
                showCashDialog();
                break;
            case R.id.add_cash_mode:
                showAddCashDialog();
                break;
        }
    }

    /**
     * Confirms, then deletes the account at index. The delete call is chosen by
     * withdraw_count_type, and the row is removed locally only after the server call succeeds, so
     * a failed request leaves the list as it was.
     */
    private void showDeleteDialog(final int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示").setMessage("确认删除该支付方式？");// 设置显示的内容
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {//添加确定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件

                // Blocks deleting the current default while other accounts exist. Example:
                // drawSetBean has type 0 and bank_id 12; a row with type 0 and id 12 gives "12"
                // equals "12", so a toast is shown instead of a request. With a single account in
                // the list the check is skipped, and even the default can be deleted.
                if (list.size() > 1 && list.get(index).withdraw_count_type.equals(drawSetBean.withdraw_count_type)
                        && (list.get(index).id + "").equals("0".equals(drawSetBean.withdraw_count_type) ? drawSetBean.bank_id : drawSetBean.alipay_id)) {
                    MyToastUtil.showToastLong(CashSettingActivity.this, "请先更改默认提现方式，再进行删除");
                } else {
                    if ("1".equals(list.get(index).withdraw_count_type)) {
                        new IClientUtil(baseActivity).alipayDel(list.get(index).id, new ICallback() {
                            @Override
                            public void dataSuccess(Object object, String message) {
                                super.dataSuccess(object, message);
                                // Removing by index shifts every later row down by one position
                                // before the list is redrawn.
                                list.remove(index);
                                cashListAdapter.notifyDataSetChanged();
                            }
                        });
                    } else if ("0".equals(list.get(index).withdraw_count_type)) {
                        new IClientUtil(baseActivity).bankCardDel(list.get(index).id, new ICallback() {
                            @Override
                            public void dataSuccess(Object object, String message) {
                                super.dataSuccess(object, message);
                                list.remove(index);
                                cashListAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {//响应事件
            }
        }).create().show();
    }

    /**
     * Builds the withdrawal request popup. At least one account must be in the list; otherwise
     * only a toast is shown.
     */
    private void showCashDialog() {
        if (list.size() > 0) {
            if (cashDialog != null) {
                cashDialog.cancel();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
            View builderView = baseActivity.getLayoutInflater().inflate(R.layout.dialog_profit_cash, null);
            getCashNum=builderView.findViewById(R.id.get_cash_num);
            // groupIncome is appended as it stood when the popup opened and does not change while
            // the popup stays open.
            SpannableString spanText=new SpannableString("根据微大圣提取规则,你可提取的金额为"+groupIncome);
            // The span covers characters 5 through 8 of the fixed prefix and opens
            // WithDrawRuleActivity. Editing the prefix text shifts which part is underlined.
            spanText.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.title_yellow));
                    ds.setUnderlineText(true);
                }
                @Override
                public void onClick(View widget) {
                    myActivityUtil.toActivity(WithDrawRuleActivity.class);
                }
            }, 5, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A transparent highlight avoids a coloured flash when the link is tapped.
            // LinkMovementMethod is what makes the span respond to taps at all.
            getCashNum.setHighlightColor(Color.TRANSPARENT);
            getCashNum.setText(spanText);
            getCashNum.setMovementMethod(LinkMovementMethod.getInstance());
            TextView submit = builderView.findViewById(R.id.submit);
            TextView cancel = builderView.findViewById(R.id.cancel);
            final TextView moneyEdit = builderView.findViewById(R.id.money_edit);
            final TextView idCardEdit = builderView.findViewById(R.id.idCard_edit);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // cashDialog already refers to this popup here, because the field is assigned
                    // below before the popup can be shown and clicked.
                    cashDialog.dismiss();
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both fields must be non-empty before a request is sent; no other check on
                    // the amount or the ID number happens here.
                    if ("".equals(MyTextUtil.getText(moneyEdit))) {
                        MyToastUtil.showToastLong(CashSettingActivity.this, "未填写提现金额");
                        return;
                    }
                    if ("".equals(MyTextUtil.getText(idCardEdit))) {
                        MyToastUtil.showToastLong(CashSettingActivity.this, "未填写身份证号码");
                        return;
                    }
                    // Sends the amount and ID number with a fixed third argument of 1. On success
                    // the popup closes and groupIncome is fetched again, so the next popup shows
                    // the updated amount.
                    new IClientUtil(baseActivity).userMoneyWithdraw(MyTextUtil.getText(moneyEdit), MyTextUtil.getText(idCardEdit), "1", new ICallback() {
                        @Override
                        public void dataSuccess(Object object, String message) {
                            super.dataSuccess(object, message);
                            if (cashDialog != null) {
                                cashDialog.cancel();
                            }
                            MyToastUtil.showToastLong(CashSettingActivity.this, "提现申请已提交");
                            new IClientUtil(baseActivity).getAccessMoney(new ICallback() {
                                @Override
                                public void dataSuccess(Object object, String message) {
                                    super.dataSuccess(object, message);
                                    groupIncome = IParserUtil.getObj("amount",object).toString();
                                }

                                @Override
                                public void dataFailure(String message) {
                                    super.dataFailure(message);
                                }
                            });
                        }
                    });
                }
            });
            builder.setView(builderView);
            cashDialog = builder.create();
            cashDialog.show();
        } else {
            MyToastUtil.showToastLong(this, "请先添加提现方式");
        }
    }

    /**
     * Opens the account-type picker. Any earlier popup is cancelled first because both popups
     * share cashDialog.
     */
    private void showAddCashDialog() {
        if (cashDialog != null) {
            cashDialog.cancel();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
        View builderView = baseActivity.getLayoutInflater().inflate(R.layout.dialog_profit_cash_mode, null);
        TextView submit = builderView.findViewById(R.id.submit);
        TextView cancel = builderView.findViewById(R.id.cancel);
        checkOne = builderView.findViewById(R.id.check_one);
        checkTwo = builderView.findViewById(R.id.check_two);
        checkOne.setOnCheckedChangeListener(onCheckedChangeListener);
        checkTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cashDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFirst tells the bind screen whether this will be the first account, judged
                // only by whether the current list is empty.
                boolean isFirst = false;
                if (list.size() == 0) {
                    isFirst = true;
                }
                // The first checkbox leads to Alipay binding and anything else to bank card
                // binding. The new account appears after onResume reloads the list.
                if (checkOne.isChecked()) {
                    myActivityUtil.toActivityWithObject(BindAlipayActivity.class, isFirst);
                } else {
                    myActivityUtil.toActivityWithObject(BindBankActivity.class, isFirst);
                }
                // Dismissed after the bind screen starts, so the picker is gone when the user
                // comes back.
                cashDialog.dismiss();
            }
        });
        builder.setView(builderView);
        cashDialog = builder.create();
        cashDialog.show();
    }

    /**
     * Fetches the withdrawal settings and account lists for the logged-in user. user_id is parsed
     * as an int, so a non-numeric id throws before any request is made.
     */
    private void loadInitData() {
        new IClientUtil(baseActivity).getWithDrawMessage(Integer.parseInt(MyApp.mSP.getUserBean().user_id), MyApp.mSP.getUserBean().token, new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                try {
                    cashSettingAllBean = IParserUtil.parseObject(object.toString(), CashSettingAllBean.class);
                    // An is_auto_withdraw value of 0 opens the master switch; any other value
                    // closes it.
                    if (cashSettingAllBean != null && "0".equals(cashSettingAllBean.withdrawSet.is_auto_withdraw)) {
                        switchBtn.setOpened(true);
                    } else {
                        switchBtn.setOpened(false);
                    }
                    // drawSetBean must be set before notifyDataSetChanged, because getView
                    // compares every row against it.
                    drawSetBean = cashSettingAllBean.withdrawSet;
                    // Clearing first keeps repeated resumes from adding the same rows twice.
                    list.clear();
                    // Alipay entries are tagged 1 and bank cards 0. These tags decide each row's
                    // label, the default match and which delete call is used.
                    for (int i = 0; i < cashSettingAllBean.appAlipayList.size(); i++) {
                        cashSettingAllBean.appAlipayList.get(i).withdraw_count_type = "1";
                        list.add(cashSettingAllBean.appAlipayList.get(i));
                    }
                    for (int i = 0; i < cashSettingAllBean.bankCardList.size(); i++) {
                        cashSettingAllBean.bankCardList.get(i).withdraw_count_type = "0";
                        list.add(cashSettingAllBean.bankCardList.get(i));
                    }
                    cashListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Keeps the two checkboxes in opposite states: a change to one forces the other to the
     * reverse. The other box's listener is removed during setChecked and then restored, so the
     * forced change does not call back into this listener and loop. Example: checking check_one
     * unchecks check_two, and unchecking check_one checks check_two.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (compoundButton.getId() == R.id.check_one) {
                checkTwo.setOnCheckedChangeListener(null);
                if (b) {
                    checkTwo.setChecked(false);
                } else {
                    checkTwo.setChecked(true);
                }
                checkTwo.setOnCheckedChangeListener(onCheckedChangeListener);
            } else if (compoundButton.getId() == R.id.check_two) {
                checkOne.setOnCheckedChangeListener(null);
                if (b) {
                    checkOne.setChecked(false);
                } else {
                    checkOne.setChecked(true);
                }
                checkOne.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        }
    };

    /**
     * Fills each account row with its number, a type label and a switch that marks the default
     * account.
     */
    private class CashListAdapter extends MyBaseAdapter<CashSettingBean> {
        public CashListAdapter(List<CashSettingBean> list) {
            super(list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every text, the switch state and the switch listener are set
            // again on each call, not only when the row is inflated.
            if (convertView == null) {
                convertView = View.inflate(baseActivity, R.layout.item_cash, null);
            }

            final CashSettingBean cashSettingBean = list.get(position);

            TextView cashNum = convertView.findViewById(R.id.cash_num);
            TextView typeName = convertView.findViewById(R.id.type_name);
            final SwitchView switchBtnTemp = (SwitchView) convertView.findViewById(R.id.switch_btn);

            // A row's switch is on only when the row is the current default: its type matches, and
            // its id equals bank_id for a bank card or alipay_id for Alipay.
            if (cashSettingBean.withdraw_count_type.equals(drawSetBean != null ? drawSetBean.withdraw_count_type : "") &&
                    ("" + cashSettingBean.id).equals("0".equals(cashSettingBean.withdraw_count_type) ? drawSetBean.bank_id : drawSetBean.alipay_id)) {
                switchBtnTemp.setOpened(true);
            } else {
                switchBtnTemp.setOpened(false);
            }
            // Bank cards show the stored card tail and Alipay rows show the account number.
            if ("0".equals(cashSettingBean.withdraw_count_type)) {
                cashNum.setText(cashSettingBean.bank_card_tail);
                typeName.setText("(银行卡)");
            } else if ("1".equals(cashSettingBean.withdraw_count_type)) {
                cashNum.setText(cashSettingBean.alipay_number);
                typeName.setText("(支付宝)");
            }
            // Turning a row's switch on makes that account the default on the server. On success
            // drawSetBean is updated locally to match and the whole list is redrawn, so the
            // earlier default's switch turns off through the check above. Turning a switch off
            // sends nothing.
            switchBtnTemp.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(SwitchView view) {
                    new IClientUtil(baseActivity).setAutoWithdrawAccount(cashSettingBean.withdraw_count_type, cashSettingBean.id + "", new ICallback() {
                        @Override
                        public void dataSuccess(Object object, String message) {
                            super.dataSuccess(object, message);
                            drawSetBean.withdraw_count_type = cashSettingBean.withdraw_count_type;
                            if ("0".equals(cashSettingBean.withdraw_count_type)) {
                                drawSetBean.bank_id = cashSettingBean.id + "";
                            } else if ("1".equals(cashSettingBean.withdraw_count_type)) {
                                drawSetBean.alipay_id = cashSettingBean.id + "";
                            }
                            notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void toggleToOff(SwitchView view) {
                    //切换到关
                }
            });
            return convertView;
        }
    }
}
