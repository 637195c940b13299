package com.qualanex.toolslibrary.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView adapter; rows are reused as they are, so getLayoutId gives one layout for all of them.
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
        CommonViewHolder holder = convertView == null
                ? new CommonViewHolder(inflater.inflate(getLayoutId(position), parent, false))
                : (CommonViewHolder) convertView.getTag();
        convert(holder, getItem(position), position);
        return holder.itemView;
    }
}
