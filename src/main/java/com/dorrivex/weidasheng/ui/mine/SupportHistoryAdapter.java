/*
 * Shows a list of groups as a sectioned list: each group becomes a section whose header shows the
 * group name, and each entry in the group becomes a row with the supporter's name, amount and
 * avatar. Section counts and row counts are read directly from the list passed in, so the caller
 * owns that list and each row reflects its contents at the moment the list view asks for that row.
 */
package com.dorrivex.weidasheng.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;
import com.dorrivex.weidasheng.bean.SupportBean;
import com.dorrivex.weidasheng.bean.SupportHistoryBean;
import com.dorrivex.weidasheng.util.view.SectionedBaseAdapter;

import java.util.List;

public class SupportHistoryAdapter  extends SectionedBaseAdapter {
    /**
     * The index into this list is the section number. The caller's list is stored as given, not
     * copied.
     */
    private List<SupportHistoryBean> taskList;
    Context context;

    public SupportHistoryAdapter(Context context,List<SupportHistoryBean> taskList) {
        this.context = context;
        this.taskList = taskList;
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
        // There is one section per group, so an empty list gives no sections and no headers.
        return taskList.size();
    }

    @Override
    public int getCountForSection(int section) {
        // A section's row count is the size of that group's entry list. A null entry list throws
        // here.
        return taskList.get(section).supportHistoryList.size();
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        ViewHolderChild childHoler;
        // Section and position are both relative, e.g. section 1, position 0 is the first entry of
        // the second group.
        SupportBean data = taskList.get(section).supportHistoryList.get(position);
        LayoutInflater mInflater = LayoutInflater.from(context);
        // The three child views are inflated and cached in a holder only when no recycled row is
        // offered. A recycled row gets its holder back from its tag, so every row returned must
        // carry that tag.
        if (convertView == null) {
            childHoler = new ViewHolderChild();
            convertView = mInflater.inflate(
                    R.layout.history_list_item, parent, false);
            childHoler.userName=(TextView) convertView.findViewById(R.id.user_name);
            childHoler.supportMoney=(TextView) convertView.findViewById(R.id.support_num);
            childHoler.userIcon= (ImageView) convertView.findViewById(R.id.user_icon);
            convertView.setTag(childHoler);
        } else {
            childHoler = (ViewHolderChild) convertView.getTag();
        }
        // Name, amount and avatar are set on every call, recycled or not, so a reused row never
        // keeps an earlier entry's data.
        childHoler.userName.setText(data.user_name);
        childHoler.supportMoney.setText(data.money);
        MyApp.loadByUrlHasImg(data.headimg,childHoler.userIcon,R.drawable.logo_holder);
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        LinearLayout layout = null;
        // A recycled header is cast to LinearLayout directly. A new one is inflated with no
        // parent, so the root's layout params from the XML are not applied.
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (LinearLayout) inflator.inflate(R.layout.history_list_head_item_myorder, null);
        } else {
            layout = (LinearLayout) convertView;
        }
        ((TextView) layout.findViewById(R.id.date)).setText(taskList.get(section).groupName);

        return layout;
    }
    class ViewHolderChild {
        ImageView userIcon;
        TextView userName;
        TextView supportMoney;
    }
}
