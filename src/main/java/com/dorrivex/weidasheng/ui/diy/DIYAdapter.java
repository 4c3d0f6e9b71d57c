/*
 * Binds DIY items into a grid with a fixed cover height and prices them by the user's membership
 * level. The level is read once, at construction, from the stored user. Each row is bound by one
 * of two branches: rows whose diy_id is "0" open their link through ACTION_VIEW, and all others
 * open the detail screen with their id. Header and footer holders are built with isItem false, and
 * every position reports header id 0.
 */
package com.dorrivex.weidasheng.ui.diy;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.UltimateGridLayoutAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.DIYBean;
import com.dorrivex.weidasheng.bean.UserBean;
import com.dorrivex.weidasheng.util.MyTextUtil;

import java.util.List;

public class DIYAdapter extends UltimateGridLayoutAdapter<DIYBean, ItemDIYBinder> {

    private BaseActivity baseActivity;
    /**
     * Cover height in pixels, replaced in the constructor before any binding.
     */
    private float coverHeight = 400;

    /**
     * Stays "0" when no user is stored, so those users get the base price.
     */
    private String vip = "0";


    public DIYAdapter(BaseActivity baseActivity, List<DIYBean> hand) {
        super(hand);
        this.baseActivity = baseActivity;

        // A third of the screen width scaled by 9/5, e.g. a 1080 px wide screen gives 1080 / 3 * 9
        // / 5 = 648.
        coverHeight = MyTextUtil.getScreenWidth(baseActivity) / 3.0F * 9.0F / 5.0F;

        UserBean userBean = MyApp.mSP.getUserBean();

        if (userBean != null) {
            vip = userBean.level;
        }
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.item_diy;
    }

    @Override
    protected ItemDIYBinder newViewHolder(View view) {
        return new ItemDIYBinder(view, true);
    }

    @Override
    protected void withBindHolder(ItemDIYBinder holder, DIYBean data, int position) {

    }

    @Override
    protected void bindNormal(ItemDIYBinder holder, DIYBean data, int position) {

        // 设置封面高度
        ViewGroup.LayoutParams layoutParams = holder.coverLayout.getLayoutParams();
        // The cast truncates the float height to whole pixels.
        layoutParams.height = (int) coverHeight;
        holder.coverLayout.setLayoutParams(layoutParams);

        // diy_id "0" selects the branch whose cover click opens data.link rather than a detail
        // screen.
        if ("0".equals(data.diy_id)) {
            MyApp.loadByUrl(data.cover, holder.cover);
            holder.price.setText("金币3.0");
            holder.title.setText(data.title);
            holder.count.setText("100次制作");
            MyTextUtil.setTintColor(baseActivity, holder.count, R.color.icon_gray);
            // Fixed at "0", so this branch always takes the first case and hides the icon, level
            // and line.
            String make_vip_level = "0";

            if ("0".equals(make_vip_level)) {
                holder.icon.setVisibility(View.GONE);
                holder.level.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
            } else if ("1".equals(make_vip_level)) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.level.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.icon_gold);
                holder.level.setTextColor(baseActivity.getResources().getColor(R.color.gold));
            } else if ("2".equals(make_vip_level)) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.level.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.icon_diamond);
                holder.level.setTextColor(baseActivity.getResources().getColor(R.color.diamond));
            } else {
                holder.icon.setVisibility(View.GONE);
                holder.level.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);

            }


            // These rows hide the count; the price text is likewise set and then hidden further
            // down.
            holder.count.setVisibility(View.GONE);


            float price = 0;

            if ("0".equals(vip)) {
                price = Float.parseFloat("0");
            } else if ("1".equals(vip)) {
                price = Float.parseFloat("0");
            } else if ("2".equals(vip)) {
                price = Float.parseFloat("0");
            }


            if (price == 0) {
                holder.price.setText("免费");
            } else {
                holder.price.setText("金币" + price);
            }

            holder.price.setVisibility(View.GONE);

            holder.cover.setTag(data);

            holder.cover.setOnClickListener(onClickListenerads);

        } else {

            // Loaded with loadByResUrl, unlike the loadByUrl used in the other branch.
            MyApp.loadByResUrl(data.cover, holder.cover);
            holder.price.setText("金币" + data.price);
            holder.title.setText(data.title);
            // make_num must be an integer string or Integer.parseInt throws NumberFormatException;
            // the number is formatted by countCoverUinit before the suffix.
            holder.count.setText(MyTextUtil.countCoverUinit(Integer.parseInt(data.make_num)) + "次制作");
            holder.count.setVisibility(View.VISIBLE);
            MyTextUtil.setTintColor(baseActivity, holder.count, R.color.icon_gray);

            // The level badge depends only on the base price: any non-zero price shows the gold
            // icon and color, whatever the user's own level.
            if (Float.parseFloat(data.price) == 0) {
                holder.icon.setVisibility(View.GONE);
                holder.level.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.icon_gold);
                holder.level.setVisibility(View.VISIBLE);
                holder.level.setTextColor(baseActivity.getResources().getColor(R.color.gold));
                holder.line.setVisibility(View.VISIBLE);
            }


            float price = 0;
            // Level "0" pays price, "1" gold_price and "2" diamond_price; any other level leaves 0
            // and so shows "免费". For example, with price "3" and gold_price "2", a level "1" user
            // sees "金币2.0", since a float prints with one decimal.
            if ("0".equals(vip)) {
                price = Float.parseFloat(data.price);
            } else if ("1".equals(vip)) {
                price = Float.parseFloat(data.gold_price);
            } else if ("2".equals(vip)) {
                price = Float.parseFloat(data.diamond_price);
            }

            if (price == 0) {
                holder.price.setText("免费");
            } else {
                holder.price.setText("金币" + price);
            }

            holder.price.setVisibility(View.VISIBLE);

            holder.cover.setTag(data);
            holder.cover.setOnClickListener(onClickListener);

            // Tag "1" shows HOT, "2" shows NEW, and any other value hides the label; a null tag
            // would throw in the string switch.
            switch (data.tag) {
                case "0":
                    holder.tag.setVisibility(View.GONE);
                    break;
                case "1":
                    holder.tag.setVisibility(View.VISIBLE);
                    holder.tag.setText("HOT");
                    break;
                case "2":
                    holder.tag.setVisibility(View.VISIBLE);
                    holder.tag.setText("NEW");
                    break;
                default:
                    holder.tag.setVisibility(View.GONE);
                    break;
            }
        }

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the detail screen with the tapped item's diy_id, read from the cover's tag.
            baseActivity.myActivityUtil.toActivityWithObject(DIYDetailActivity.class, ((DIYBean) v.getTag()).diy_id);
        }
    };

    //广告位
    private View.OnClickListener onClickListenerads = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hands the row's link to whichever app handles ACTION_VIEW for that URI.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((DIYBean) v.getTag()).link));
            baseActivity.startActivity(intent);
        }
    };

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public UltimateRecyclerviewViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new UltimateRecyclerviewViewHolder<>(parent);
    }

    @Override
    public ItemDIYBinder newFooterHolder(View view) {
        return new ItemDIYBinder(view, false);
    }

    @Override
    public ItemDIYBinder newHeaderHolder(View view) {
        return new ItemDIYBinder(view, false);
    }
}
