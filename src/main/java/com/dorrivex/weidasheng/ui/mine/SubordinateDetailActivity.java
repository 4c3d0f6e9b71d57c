/*
 * Shows one subordinate's promotion profile. On setup it reads the user id passed by the launching
 * screen and requests that user's figures through IClientUtil.indexTwo. On success it copies the
 * parsed PromoteMoneyBean fields into the bound text and image views. Three tab panels choose
 * which content block is visible: clicks go through onClickView into dataViewControl, which keeps
 * each tab's content, underline and title colour in step.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.PromoteMoneyBean;
import com.dorrivex.weidasheng.util.IParserUtil;
import com.dorrivex.weidasheng.util.StatusBarCompat;
import com.dorrivex.weidasheng.util.network.ICallback;
import com.dorrivex.weidasheng.util.network.IClientUtil;
import com.dorrivex.weidasheng.util.view.MyAppBarTwo;

public class SubordinateDetailActivity extends BaseActivity {
    @BindView(R.id.my_app_bar_two)
    MyAppBarTwo myAppBarTwo;
    @BindView(R.id.panel_one_content)
    View panelOneContent;
    @BindView(R.id.panel_two_content)
    View panelTwoContent;
    @BindView(R.id.panel_three_content)
    View panelThreeContent;
    @BindView(R.id.select_line_one)
    View selectLineOne;
    @BindView(R.id.select_line_two)
    View selectLineTwo;
    @BindView(R.id.select_line_three)
    View selectLineThree;
    @BindView(R.id.text_title_one)
    TextView textTitleOne;
    @BindView(R.id.text_title_two)
    TextView textTitleTwo;
    @BindView(R.id.text_title_three)
    TextView textTitleThree;
    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.superior_name)
    TextView superiorName;
    @BindView(R.id.headimg)
    ImageView headimg;
    @BindView(R.id.active_count)
    TextView activeCount;
    @BindView(R.id.pay_user)
    TextView payUser;
    @BindView(R.id.team_amt)
    TextView teamAmt;
    @BindView(R.id.person_dayamt)
    TextView personDayamt;
    @BindView(R.id.team_invitecount)
    TextView teamInvitecount;
    @BindView(R.id.person_invitecount)
    TextView personInvitecount;
    @BindView(R.id.team_monthachive)
    TextView teamMonthachive;
    @BindView(R.id.person_monthachive)
    TextView personMonthachive;
    @BindView(R.id.sub_usercount)
    TextView subUsercount;
    @BindView(R.id.agentcount)
    TextView agentcount;
    @BindView(R.id.team_hisincome)
    TextView teamHisincome;
    @BindView(R.id.person_hisincome)
    TextView personHisincome;
    /**
     * Selected tab, 1 to 3. It starts at 1, but dataViewControl is not called on startup, so the
     * panel visible at first is whatever the layout sets.
     */
    private int dataShowType = 1;
    private Integer userId;
    /**
     * Holds the last successfully parsed response and stays null if parsing returns null.
     */
    private PromoteMoneyBean promoteMoneyBean;

    @Override
    protected int inflateView() {
        return R.layout.activity_subordinate_detail;
    }

    @Override
    protected void onInitView() {
        myAppBarTwo.setCenter("推广资料");
        myAppBarTwo.setBarBackgroundResource(R.color.title_yellow);
        // The launching screen's passed object, read back as a String, must be a decimal integer
        // string; otherwise parseInt throws NumberFormatException before any request is sent.
        userId = Integer.parseInt(myActivityUtil.getObject(String.class));
        new IClientUtil(baseActivity).indexTwo(userId, new ICallback() {
            @Override
            public void dataSuccess(Object object, String message) {
                super.dataSuccess(object, message);
                // A null parse result leaves every view as the layout declared it, and dataFailure
                // below changes nothing on screen either.
                promoteMoneyBean = IParserUtil.parseObject(object.toString(), PromoteMoneyBean.class);
                if (promoteMoneyBean != null) {
                    userNickname.setText(promoteMoneyBean.nickname);
                    userPhone.setText(promoteMoneyBean.phone);
                    superiorName.setText(promoteMoneyBean.upnick_name);
                    MyApp.loadByUrlHasImg(promoteMoneyBean.headimg, headimg, R.drawable.logo_holder);
                    activeCount.setText(promoteMoneyBean.active_count);
                    payUser.setText(promoteMoneyBean.pay_user);
                    // teamAmt is filled from the team_dayachive field, so the view name and the
                    // field name differ here.
                    teamAmt.setText(promoteMoneyBean.team_dayachive);
                    personDayamt.setText(promoteMoneyBean.person_dayamt);
                    teamInvitecount.setText(promoteMoneyBean.team_invitecount);
                    personInvitecount.setText(promoteMoneyBean.person_invitecount);
                    teamMonthachive.setText(promoteMoneyBean.team_monthachive);
                    personMonthachive.setText(promoteMoneyBean.person_monthachive);
                    subUsercount.setText(promoteMoneyBean.sub_usercount);
                    agentcount.setText(promoteMoneyBean.agentcount);
                    teamHisincome.setText(promoteMoneyBean.team_hisincome);
                    personHisincome.setText(promoteMoneyBean.person_hisincome);

                }
            }

            @Override
            public void dataFailure(String message) {
                super.dataFailure(message);
            }
        });

        StatusBarCompat.compat(this, getResources().getColor(R.color.title_yellow));
    }

    @OnClick({R.id.panel_one, R.id.panel_two, R.id.panel_three})
    @Override
    protected void onClickView(View v) {
        super.onClickView(v);
        // Only the three panel ids are bound to this handler. Each case stores the tab before
        // redrawing, so after a click dataShowType matches the visible panel.
        switch (v.getId()) {
            case R.id.panel_one:
                dataShowType = 1;
                dataViewControl(dataShowType);
                break;
            case R.id.panel_two:
                dataShowType = 2;
                dataViewControl(dataShowType);
                break;
            case R.id.panel_three:
                dataShowType = 3;
                dataViewControl(dataShowType);
                break;
        }
    }

    /**
     * Sets all three groups (content, underline, title colour) for all three tabs in one pass, so
     * exactly one tab is highlighted for values 1 to 3. For example, dataType 2 shows
     * panelTwoContent and selectLineTwo, hides the other four views, colours textTitleTwo
     * title_yellow and sets the other titles to text_black_middle. Any value outside 1 to 3 hides
     * every panel and underline.
     */
    private void dataViewControl(int dataType) {
        panelOneContent.setVisibility(dataType == 1 ? View.VISIBLE : View.GONE);
        panelTwoContent.setVisibility(dataType == 2 ? View.VISIBLE : View.GONE);
        panelThreeContent.setVisibility(dataType == 3 ? View.VISIBLE : View.GONE);
        selectLineOne.setVisibility(dataType == 1 ? View.VISIBLE : View.GONE);
        selectLineTwo.setVisibility(dataType == 2 ? View.VISIBLE : View.GONE);
        selectLineThree.setVisibility(dataType == 3 ? View.VISIBLE : View.GONE);
        textTitleOne.setTextColor(dataType == 1 ? getResources().getColor(R.color.title_yellow) : getResources().getColor(R.color.text_black_middle));
        textTitleTwo.setTextColor(dataType == 2 ? getResources().getColor(R.color.title_yellow) : getResources().getColor(R.color.text_black_middle));
        textTitleThree.setTextColor(dataType == 3 ? getResources().getColor(R.color.title_yellow) : getResources().getColor(R.color.text_black_middle));

    }
}
