package com.qualanex.toolslibrary.library.nestfulllistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A grid that does not scroll, for use inside scrolling views. It has android:columnCount columns
 * (3 by default) and builds all its cells at once; it does not watch the list, so call updateUI
 * after every change to it.
 */
public class NestFullGridView extends LinearLayout {
    private final int columns;
    private NestFullAdapter<?> adapter;
    private OnItemClickListener listener;

    public NestFullGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.columnCount});
        columns = Math.max(1, a.getInt(0, 3));
        a.recycle();
    }

    public void setAdapter(NestFullAdapter<?> adapter) {
        this.adapter = adapter;
        updateUI();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Rebuilds the cells from the adapter's list. */
    public void updateUI() {
        removeAllViews();
        if (adapter != null) {
            build(adapter);
        }
    }

    private <T> void build(NestFullAdapter<T> adapter) {
        LinearLayout row = null;
        for (int i = 0; i < adapter.datas.size(); i++) {
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(columns);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            View cell = LayoutInflater.from(getContext()).inflate(adapter.itemLayoutId, row, false);
            adapter.convert(i, adapter.datas.get(i), new NestFullViewHolder(cell));
            final int position = i;
            cell.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(this, v, position);
            });
            cell.setOnLongClickListener(v -> {
                if (listener != null) listener.onItemLongClick(this, v, position);
                return listener != null;
            });
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            if (cell.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) cell.getLayoutParams();
                lp.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
            row.addView(cell, lp);
        }
    }

    public interface OnItemClickListener {
        /** position indexes the adapter's list. */
        void onItemClick(NestFullGridView parent, View view, int position);

        void onItemLongClick(NestFullGridView parent, View view, int position);
    }
}
