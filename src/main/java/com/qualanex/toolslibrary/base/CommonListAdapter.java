package com.qualanex.toolslibrary.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView adapter whose rows may use a layout of their own per position.
 */
public abstract class CommonListAdapter<T> extends BaseAdapter {
    private final LayoutInflater inflater;
    protected List<T> dataList;

    public CommonListAdapter(Context context, List<T> dataList) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    public abstract void convert(CommonViewHolder holder, T item, int position);

    public abstract int getLayoutId(int position);

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutId = getLayoutId(position);
        CommonViewHolder holder = convertView == null ? null : (CommonViewHolder) convertView.getTag();
        if (holder == null || holder.layoutId != layoutId) {
            holder = new CommonViewHolder(inflater.inflate(layoutId, parent, false), layoutId);
        }
        convert(holder, getItem(position), position);
        return holder.itemView;
    }
}
