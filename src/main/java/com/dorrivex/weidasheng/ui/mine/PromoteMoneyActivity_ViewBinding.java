/*
 * Connects the promote-money screen's layout to PromoteMoneyActivity using ButterKnife. The
 * constructor looks up every required view by id, stores it in the activity's package-visible
 * fields, and gives eleven views a debounced click listener that calls target.onClickView. unbind
 * reverses this: it nulls the activity's fields, detaches each listener, and then lets the base
 * binding clear its own fields. The constructor must run after the activity's content view is set,
 * because each lookup fails if its id is missing from the source hierarchy.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivex.weidasheng.BaseActivity_ViewBinding;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.util.view.MyAppBarTwo;

/**
 * Extends the base binding so that fields declared on BaseActivity are bound by super before this
 * class binds PromoteMoneyActivity's own fields.
 */
public class PromoteMoneyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind. unbind sets it to null, and a second unbind uses that
   * null to detect that it was already called.
   */
  private PromoteMoneyActivity target;

  /**
   * Keeps each clickable view so that unbind can remove its listener. Some of these views, such as
   * proxyUpBtnView, have no matching field on the activity, so this is the only reference to them.
   */
  private View personMonthamtView;
  private View moneyHideBtnView;
  private View proxyUpBtnView;
  private View proxyUpgradeView;
  private View takeOutIncomeView;
  private View generateQrcodeView;
  private View forwardingFriendsWechatView;
  private View panelOneView;
  private View panelTwoView;
  private View panelThreeView;
  private View personMonthamtTextView;

  @UiThread
  public PromoteMoneyActivity_ViewBinding(PromoteMoneyActivity target) {
    // For an activity, the window's decor view is the root of the whole hierarchy, so every id in
    // the content layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromoteMoneyActivity_ViewBinding(final PromoteMoneyActivity target, View source) {
    // The base binding runs first and binds the inherited fields before the subclass fields below.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the given class. The
    // quoted description only serves to name the field in that error message.
    target.myAppBarTwo = Utils.findRequiredViewAsType(source, R.id.my_app_bar_two, "field 'myAppBarTwo'", MyAppBarTwo.class);
    target.accessMoney = Utils.findRequiredViewAsType(source, R.id.access_money, "field 'accessMoney'", TextView.class);
    // person_monthamt is both a field and a click source, so one lookup serves both uses. castView
    // then checks that the view is a TextView before it is stored.
    View view = Utils.findRequiredView(source, R.id.person_monthamt, "field 'personMonthamt' and method 'onClickView'");
    target.personMonthamt = Utils.castView(view, R.id.person_monthamt, "field 'personMonthamt'", TextView.class);
    personMonthamtView = view;
    // A DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled. A quick double tap therefore reaches onClickView once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class forwards to the same onClickView, which must tell the views
        // apart by v.getId().
        target.onClickView(v);
      }
    });
    target.headimg = Utils.findRequiredViewAsType(source, R.id.headimg, "field 'headimg'", ImageView.class);
    target.incomeratio = Utils.findRequiredViewAsType(source, R.id.incomeratio, "field 'incomeratio'", TextView.class);
    target.activeCount = Utils.findRequiredViewAsType(source, R.id.active_count, "field 'activeCount'", TextView.class);
    target.payUser = Utils.findRequiredViewAsType(source, R.id.pay_user, "field 'payUser'", TextView.class);
    target.teamAmt = Utils.findRequiredViewAsType(source, R.id.team_amt, "field 'teamAmt'", TextView.class);
    target.personDayamt = Utils.findRequiredViewAsType(source, R.id.person_dayamt, "field 'personDayamt'", TextView.class);
    target.teamInvitecount = Utils.findRequiredViewAsType(source, R.id.team_invitecount, "field 'teamInvitecount'", TextView.class);
    target.personInvitecount = Utils.findRequiredViewAsType(source, R.id.person_invitecount, "field 'personInvitecount'", TextView.class);
    target.teamMonthachive = Utils.findRequiredViewAsType(source, R.id.team_monthachive, "field 'teamMonthachive'", TextView.class);
    target.personMonthachive = Utils.findRequiredViewAsType(source, R.id.person_monthachive, "field 'personMonthachive'", TextView.class);
    target.subUsercount = Utils.findRequiredViewAsType(source, R.id.sub_usercount, "field 'subUsercount'", TextView.class);
    target.agentcount = Utils.findRequiredViewAsType(source, R.id.agentcount, "field 'agentcount'", TextView.class);
    target.teamHisincome = Utils.findRequiredViewAsType(source, R.id.team_hisincome, "field 'teamHisincome'", TextView.class);
    target.personHisincome = Utils.findRequiredViewAsType(source, R.id.person_hisincome, "field 'personHisincome'", TextView.class);
    // The layout id textView_invitecode differs from the field name, so renaming either side
    // requires updating this lookup.
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.textView_invitecode, "field 'inviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.money_hide_btn, "field 'moneyHideBtn' and method 'onClickView'");
    target.moneyHideBtn = Utils.castView(view, R.id.money_hide_btn, "field 'moneyHideBtn'", ImageView.class);
    moneyHideBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The three panel content areas and the selection lines are bound as plain Views, so only View
    // methods are available on them, without casting.
    target.panelOneContent = Utils.findRequiredView(source, R.id.panel_one_content, "field 'panelOneContent'");
    target.panelTwoContent = Utils.findRequiredView(source, R.id.panel_two_content, "field 'panelTwoContent'");
    target.panelThreeContent = Utils.findRequiredView(source, R.id.panel_three_content, "field 'panelThreeContent'");
    target.selectLineOne = Utils.findRequiredView(source, R.id.select_line_one, "field 'selectLineOne'");
    target.selectLineTwo = Utils.findRequiredView(source, R.id.select_line_two, "field 'selectLineTwo'");
    target.selectLineThree = Utils.findRequiredView(source, R.id.select_line_three, "field 'selectLineThree'");
    target.textTitleOne = Utils.findRequiredViewAsType(source, R.id.text_title_one, "field 'textTitleOne'", TextView.class);
    target.textTitleTwo = Utils.findRequiredViewAsType(source, R.id.text_title_two, "field 'textTitleTwo'", TextView.class);
    target.textTitleThree = Utils.findRequiredViewAsType(source, R.id.text_title_three, "field 'textTitleThree'", TextView.class);
    target.groupIncome = Utils.findRequiredViewAsType(source, R.id.group_income, "field 'groupIncome'", TextView.class);
    target.ruleBtn = Utils.findRequiredViewAsType(source, R.id.rule_btn, "field 'ruleBtn'", TextView.class);
    target.incomeratioTip = Utils.findRequiredViewAsType(source, R.id.incomeratio_tip, "field 'incomeratioTip'", TextView.class);
    // From here on, the views only need a click listener and have no field on the activity. The
    // description string therefore names only the method.
    view = Utils.findRequiredView(source, R.id.proxy_up_btn, "method 'onClickView'");
    proxyUpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.proxy_upgrade, "method 'onClickView'");
    proxyUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_out_income, "method 'onClickView'");
    takeOutIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.generate_qrcode, "method 'onClickView'");
    generateQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forwarding_friends_wechat, "method 'onClickView'");
    forwardingFriendsWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.panel_one, "method 'onClickView'");
    panelOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.panel_two, "method 'onClickView'");
    panelTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.panel_three, "method 'onClickView'");
    panelThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // person_monthamt_text shares the handler with person_monthamt, so tapping the label or the
    // amount reaches the same onClickView.
    view = Utils.findRequiredView(source, R.id.person_monthamt_text, "method 'onClickView'");
    personMonthamtTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  /**
   * Must run at most once. It clears the activity's view fields first, then the listeners, and the
   * base bindings last.
   */
  @Override
  public void unbind() {
    PromoteMoneyActivity target = this.target;
    // A second call finds target already null and fails here, rather than dereferencing the view
    // fields that were cleared earlier.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view hierarchy, so the views
    // can be collected after the activity is destroyed.
    target.myAppBarTwo = null;
    target.accessMoney = null;
    target.personMonthamt = null;
    target.headimg = null;
    target.incomeratio = null;
    target.activeCount = null;
    target.payUser = null;
    target.teamAmt = null;
    target.personDayamt = null;
    target.teamInvitecount = null;
    target.personInvitecount = null;
    target.teamMonthachive = null;
    target.personMonthachive = null;
    target.subUsercount = null;
    target.agentcount = null;
    target.teamHisincome = null;
    target.personHisincome = null;
    target.inviteCode = null;
    target.moneyHideBtn = null;
    target.panelOneContent = null;
    target.panelTwoContent = null;
    target.panelThreeContent = null;
    target.selectLineOne = null;
    target.selectLineTwo = null;
    target.selectLineThree = null;
    target.textTitleOne = null;
    target.textTitleTwo = null;
    target.textTitleThree = null;
    target.groupIncome = null;
    target.ruleBtn = null;
    target.incomeratioTip = null;

    // The anonymous listeners capture target. Removing them breaks the link from each view back to
    // the activity.
    personMonthamtView.setOnClickListener(null);
    personMonthamtView = null;
    moneyHideBtnView.setOnClickListener(null);
    moneyHideBtnView = null;
    proxyUpBtnView.setOnClickListener(null);
    proxyUpBtnView = null;
    proxyUpgradeView.setOnClickListener(null);
    proxyUpgradeView = null;
    takeOutIncomeView.setOnClickListener(null);
    takeOutIncomeView = null;
    generateQrcodeView.setOnClickListener(null);
    generateQrcodeView = null;
    forwardingFriendsWechatView.setOnClickListener(null);
    forwardingFriendsWechatView = null;
    panelOneView.setOnClickListener(null);
    panelOneView = null;
    panelTwoView.setOnClickListener(null);
    panelTwoView = null;
    panelThreeView.setOnClickListener(null);
    panelThreeView = null;
    personMonthamtTextView.setOnClickListener(null);
    personMonthamtTextView = null;

    // The base binding is cleared after this class's own fields, which mirrors the construction
    // order.
    super.unbind();
  }
}
