/*
 * Backs a list of SettingMenu rows. Each row shows its name and value, plus a header with the
 * group title when it starts a new group. A click on the row view goes back to the caller as the
 * row's position.
 */
package com.calvono.cam.Adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvono.cam.Beans.SettingMenu;
import com.calvono.cam.R;

import java.util.List;

/**
 * Rows of setting names and values, with the group's title above the first row of each group.
 */
public class SettingListAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<SettingMenu> list;
    private final OnItemClickListener listener;

    public SettingListAdapter(Context context, List<SettingMenu> list, Handler handler, OnItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row may still carry the previous row's header state, which is why visibility
        // is set on every call below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_setting, parent, false);
        SettingMenu menu = list.get(position);
        TextView header = view.findViewById(R.id.settingHeader);
        // A row opens a group when it is first or its titleId differs from the row before. For
        // example, titleIds A, A, B give headers at rows 0 and 2, so rows of one group must be
        // adjacent or the title shows again.
        boolean newGroup = position == 0 || list.get(position - 1).titleId != menu.titleId;
        header.setVisibility(newGroup ? View.VISIBLE : View.GONE);
        if (newGroup) {
            header.setText(menu.titleId);
        }
        ((TextView) view.findViewById(R.id.settingName)).setText(menu.name);
        ((TextView) view.findViewById(R.id.settingValue)).setText(menu.value);
        // The listener is set again on each bind, so a recycled view reports the position it now
        // shows.
        view.findViewById(R.id.settingRow).setOnClickListener(v -> listener.onItemClick(position));
        return view;
    }
}
