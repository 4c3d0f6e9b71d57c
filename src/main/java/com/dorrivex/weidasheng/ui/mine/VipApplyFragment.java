/*
 * Renders one tab of the membership screen: a list of plans showing month count and price, each
 * with an action button whose label and clickability depend on the user's cached tier and this
 * page's type, plus a footer of privilege lines. Plans and type travel in the fragment arguments
 * from newInstance and are read in onInitView, while the pay listener is set separately through
 * setOnPayListener. A tapped button hands its plan, kept as the view tag, to that listener.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivex.weidasheng.BaseFragment;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.UserBean;
import com.dorrivex.weidasheng.bean.VipBean;
import com.dorrivex.weidasheng.util.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class VipApplyFragment extends BaseFragment {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tips)
    TextView tips;
    private ArrayList<VipBean> vipBeanList;

    /**
     * Type 1 shows the agent tips and privilege lines; any other value shows the member ones. Read
     * from arguments, defaulting to 0 when absent.
     */
    private int fragmentType = 0;
    private OnPayListener onPayListener;

    private TextView upgrade;

    UserBean userBean;


    public static VipApplyFragment newInstance(ArrayList<VipBean> vipBeanList,int fragmentType){
        Bundle bundle = new Bundle();
        bundle.putSerializable("vipBeanList",vipBeanList);
        bundle.putInt("fragmentType",fragmentType);

        VipApplyFragment vipApplyFragment = new VipApplyFragment();
        vipApplyFragment.setArguments(bundle);
        return vipApplyFragment;
    }

    @Override
    protected int inflateView() {
        return R.layout.fragment_vip_apply;
    }

    /**
     * Null until onInitView has inflated the footer.
     */
    public TextView getUpgrade() {
        return upgrade;
    }

    @Override
    protected void onInitView(View view) {

        fragmentType = getArguments().getInt("fragmentType",0);
        vipBeanList = (ArrayList<VipBean>) getArguments().getSerializable("vipBeanList");
        // The tier is read from the cached user only here, so the rows keep the tier seen when
        // this view was built.
        userBean = MyApp.mSP.getUserBean();
        if (fragmentType == 1){
            String str = "开通代理特权绑定下级获得收益";
            tips.setText(Html.fromHtml(str));
        }else{
            tips.setText("开通会员即可获得特权");
        }
        listView.setAdapter(new MyAdpater(vipBeanList));
        View footerView = View.inflate(baseActivity, R.layout.item_vip_apply_footer, null);
        upgrade = (TextView) footerView.findViewById(R.id.upgrade);

        LinearLayout vipRulePanel = (LinearLayout) footerView.findViewById(R.id.vip_rule_panel);
        List<String> list = new ArrayList<>();
        list.add("拥有VIP所有特权");
        list.add("绑定下级获得消费提成");
        list.add("升级代理等级后可发展下级代理");

        List<String> listTwo = new ArrayList<>();
        listTwo.add("免费制作所有模板");
        listTwo.add("视频可编辑图文水印");
        listTwo.add("制作视频去除官方水印");

        // Type 1 fills the footer from the first list, every other type from the second; both
        // branches then add the footer the same way.
        if (fragmentType == 1) {
            for (int i = 0; i < list.size(); i++) {
                View tipView = View.inflate(baseActivity, R.layout.item_vip_rule_tip, null);
                TextView textView = (TextView) tipView.findViewById(R.id.vip_rule_tip);
                textView.setText(list.get(i).toString());
                vipRulePanel.addView(tipView);
            }
            TextView textView = (TextView) footerView.findViewById(R.id.tips);
            textView.setText("代理特权");
            listView.addFooterView(footerView);
        }else{
            for (int i = 0; i < listTwo.size(); i++) {
                View tipView = View.inflate(baseActivity, R.layout.item_vip_rule_tip, null);
                TextView textView = (TextView) tipView.findViewById(R.id.vip_rule_tip);
                textView.setText(listTwo.get(i).toString());
                vipRulePanel.addView(tipView);
            }
            TextView textView = (TextView) footerView.findViewById(R.id.tips);
            textView.setText("会员特权");
            listView.addFooterView(footerView);
        }
    }


    public class MyAdpater extends MyBaseAdapter<VipBean> {

        List<VipBean> list;

        public MyAdpater(List<VipBean> list) {
            super(list);
            this.list = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when given one; the plan goes into the button's tag so the
            // shared click listener can read it.
            if (convertView == null) {
                convertView = View.inflate(baseActivity, R.layout.item_vip_apply, null);
            }
            TextView date = (TextView) convertView.findViewById(R.id.date);
            TextView money = (TextView) convertView.findViewById(R.id.money);
            TextView apply = (TextView) convertView.findViewById(R.id.apply);

            VipBean bean = list.get(position);

            date.setText(bean.month + "个月");
            money.setText("金币" + bean.price);
            apply.setTag(list.get(position));

            // Tiers "0" and "1" always get a listener, e.g. tier "1" on a type 2 page reads renew.
            // Tier "2" gets one only on type 1 pages, while type 2 rows get a grey background
            // instead. Any other tier gets neither text nor listener here.
            if ("0".equals(userBean.level)) { //普通用户
                apply.setText("开通");
                apply.setOnClickListener(onClickListener);
            } else if ("1".equals(userBean.level)) { //会员
                if (2 == fragmentType) {//会员特权
                    apply.setText("续费");
                } else if (1 == fragmentType) {//代理特权
                    apply.setText("开通");
                }
                apply.setOnClickListener(onClickListener);
            } else if ("2".equals(userBean.level)) { //代理

                if (2 == fragmentType) {//会员特权
                    apply.setBackgroundResource(R.drawable.shape_round_gray);
                } else if (1 == fragmentType) {//代理特权
                    apply.setText("续费");
                    apply.setOnClickListener(onClickListener);
                }
            }
            return convertView;
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener set, taps do nothing.
            if (onPayListener != null) {
                onPayListener.onPay((VipBean) v.getTag());
            }
        }
    };


    /**
     * Returns this fragment so the call can chain onto newInstance, as the pager adapter does.
     */
    public VipApplyFragment setOnPayListener(OnPayListener onPayListener) {

        this.onPayListener = onPayListener;
        return VipApplyFragment.this;
    }

    public interface OnPayListener {
        void onPay(VipBean vipBean);
    }


}
