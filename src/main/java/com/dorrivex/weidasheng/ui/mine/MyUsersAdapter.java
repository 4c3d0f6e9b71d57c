/*
 * Feeds a sectioned list of subordinate users: one section per MyUsersBean and one row per entry
 * in its users list. Rows reuse convertView through a ViewHolderChild kept in the view's tag, then
 * fill the name, phone, date and avatar. Tapping a row opens SubordinateDetailActivity with the
 * row's id, unless is_group is "0", which shows a toast instead. Section headers use
 * history_list_head_item with its date view hidden, so dates appear on the rows. getItem returns
 * null and getItemId returns 0, so row data is read straight from taskList.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.MyUsersBean;
import com.dorrivex.weidasheng.bean.SubordinateBean;
import com.dorrivex.weidasheng.util.MyActivityUtil;
import com.dorrivex.weidasheng.util.MyToastUtil;
import com.dorrivex.weidasheng.util.view.SectionedBaseAdapter;

import java.util.List;

public class MyUsersAdapter extends SectionedBaseAdapter {
    private List<MyUsersBean> taskList;
    Context context;

    public MyUsersAdapter(Context context, List<MyUsersBean> taskList) {
        this.context = context;
        this.taskList = taskList;
    }

    /**
     * Caches the four child views, so findViewById runs only when a row is first inflated.
     */
    class ViewHolderChild {
        TextView userName;
        TextView userPhone;
        ImageView userIcon;
        TextView userDataTime;
    }

    @Override
    public Object getItem(int section, int position) {

        return null;
    }

    @Override
    public long getItemId(int section, int position) {

        return 0;
    }

    @Override
    public int getSectionCount() {
        // taskList must be non-null, and getCountForSection also needs every bean's users list to
        // be non-null.
        return taskList.size();
    }

    @Override
    public int getCountForSection(int section) {

        return taskList.get(section).users.size();
    }

    @Override
    public View getItemView(int section, int position, View convertView,
                            ViewGroup parent) {
        // Declared final so the click listener below can read this row's bean.
        final SubordinateBean data = taskList.get(section).users.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolderChild holder = null;
        if (convertView == null) {
            holder = new ViewHolderChild();
            convertView = inflater.inflate(R.layout.myusers_list_item, parent, false);
            holder.userName = (TextView) convertView.findViewById(R.id.user_name);
            holder.userPhone = (TextView) convertView.findViewById(R.id.user_phone);
            holder.userIcon = (ImageView) convertView.findViewById(R.id.user_icon);
            holder.userDataTime = (TextView) convertView.findViewById(R.id.user_dataTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderChild) convertView.getTag();
        }
        holder.userName.setText(data.nickname);
        holder.userPhone.setText(data.phone);
        // The date is only shown when it differs from the previous section's date
        if (section != 0 && taskList.get(section).date_time.equals(taskList.get(section - 1).date_time)) {
            holder.userDataTime.setVisibility(View.GONE);
        } else {
            holder.userDataTime.setText(taskList.get(section).date_time);
            holder.userDataTime.setVisibility(View.VISIBLE);
        }
        // The icon is loaded only when a non-empty URL is present. Otherwise the ImageView is
        // cleared.
        if (data.headimg != null && !"".equals(data.headimg)) {
            MyApp.loadByUrl(data.headimg, holder.userIcon);
        } else {
            Glide.clear(holder.userIcon);
        }
        // Each bind sets a new listener, so a recycled view opens the row it now shows rather than
        // an earlier one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // is_group must be non-null. Any value other than "0" leads to the detail screen.
                if (data.is_group.equals("0")){
                    MyToastUtil.showToast(context,"该用户不是代理,无代理后台");
                }else {
                    // context is cast to BaseActivity here, so the adapter must be built with one.
                    new MyActivityUtil((BaseActivity) context).toActivityWithObject(SubordinateDetailActivity.class,data.id);
                }


            }
        });


        return convertView;
    }


    @Override
    public View getSectionHeaderView(int section, View convertView,
                                     ViewGroup parent) {
        LinearLayout ll;
        if (convertView == null) {
            // A header is inflated only when there is no convertView to reuse.
            LayoutInflater sectionInflater = (LayoutInflater) parent
                    .getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ll = (LinearLayout) sectionInflater
                    .inflate(R.layout.history_list_head_item, null);
        } else {
            ll = (LinearLayout) convertView;
        }

        // Hidden on every call, so new and reused headers alike show no date.
        ll.findViewById(R.id.date).setVisibility(View.GONE);


        return ll;
    }

}
