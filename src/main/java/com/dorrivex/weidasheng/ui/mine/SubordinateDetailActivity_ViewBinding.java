/*
 * Wires SubordinateDetailActivity to its layout. The constructor looks up each annotated view in
 * the source tree and stores it in the activity's fields, then attaches debounced click listeners
 * to the three panel views, which forward to onClickView. unbind reverses this: it nulls the
 * activity's fields, detaches the listeners and then lets the base binding clear its own fields.
 * The panel views are kept in this object's fields so unbind can still reach them after the
 * activity's references are cleared.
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

public class SubordinateDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private SubordinateDetailActivity target;

    private View panelOneView;
    private View panelTwoView;
    private View panelThreeView;

    @UiThread
    public SubordinateDetailActivity_ViewBinding(SubordinateDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be inflated when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubordinateDetailActivity_ViewBinding(SubordinateDetailActivity target, View source) {
        // The base binding binds the fields declared by BaseActivity first, using the same source
        // view.
        super(target, source);

        this.target = target;

        // Each lookup throws IllegalStateException, naming the given field description, if the id
        // is missing from the layout. The typed variant also fails when the found view is not of
        // the requested class, so a layout edit that drops or retypes one of these ids fails here
        // rather than later.
        target.myAppBarTwo = Utils.findRequiredViewAsType(source, R.id.my_app_bar_two, "field 'myAppBarTwo'", MyAppBarTwo.class);
        target.panelOneContent = Utils.findRequiredView(source, R.id.panel_one_content, "field 'panelOneContent'");
        target.panelTwoContent = Utils.findRequiredView(source, R.id.panel_two_content, "field 'panelTwoContent'");
        target.panelThreeContent = Utils.findRequiredView(source, R.id.panel_three_content, "field 'panelThreeContent'");
        target.selectLineOne = Utils.findRequiredView(source, R.id.select_line_one, "field 'selectLineOne'");
        target.selectLineTwo = Utils.findRequiredView(source, R.id.select_line_two, "field 'selectLineTwo'");
        target.selectLineThree = Utils.findRequiredView(source, R.id.select_line_three, "field 'selectLineThree'");
        target.textTitleOne = Utils.findRequiredViewAsType(source, R.id.text_title_one, "field 'textTitleOne'", TextView.class);
        target.textTitleTwo = Utils.findRequiredViewAsType(source, R.id.text_title_two, "field 'textTitleTwo'", TextView.class);
        target.textTitleThree = Utils.findRequiredViewAsType(source, R.id.text_title_three, "field 'textTitleThree'", TextView.class);
        target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
        target.superiorName = Utils.findRequiredViewAsType(source, R.id.superior_name, "field 'superiorName'", TextView.class);
        target.headimg = Utils.findRequiredViewAsType(source, R.id.headimg, "field 'headimg'", ImageView.class);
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

        View view;
        // The clickable panels are separate views from the *_content views; the description names
        // the method that needs this view, for use in the error message.
        view = Utils.findRequiredView(source, R.id.panel_one, "method 'onClickView'");
        panelOneView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // released on the main thread, so a quick double tap calls onClickView once. target here
        // is the captured constructor parameter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.panel_two, "method 'onClickView'");
        panelTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.panel_three, "method 'onClickView'");
        panelThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a repeated unbind throw
        // instead of clearing the fields twice.
        SubordinateDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields stops the activity from holding on to its views after
        // unbinding.
        target.myAppBarTwo = null;
        target.panelOneContent = null;
        target.panelTwoContent = null;
        target.panelThreeContent = null;
        target.selectLineOne = null;
        target.selectLineTwo = null;
        target.selectLineThree = null;
        target.textTitleOne = null;
        target.textTitleTwo = null;
        target.textTitleThree = null;
        target.userNickname = null;
        target.userPhone = null;
        target.superiorName = null;
        target.headimg = null;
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

        // Removing the listeners drops the references the anonymous listeners hold to the activity
        // through the captured target.
        panelOneView.setOnClickListener(null);
        panelOneView = null;
        panelTwoView.setOnClickListener(null);
        panelTwoView = null;
        panelThreeView.setOnClickListener(null);
        panelThreeView = null;

        // Runs last, so the base class's fields are cleared after this class's own.
        super.unbind();
    }
}
