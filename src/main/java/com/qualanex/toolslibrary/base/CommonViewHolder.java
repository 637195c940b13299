package com.qualanex.toolslibrary.base;

import android.view.View;

import androidx.annotation.IdRes;

/**
 * A row of CommonListAdapter.
 */
public class CommonViewHolder {
    final View itemView;
    final int layoutId;

    CommonViewHolder(View itemView, int layoutId) {
        this.itemView = itemView;
        this.layoutId = layoutId;
        itemView.setTag(this);
    }

    public <V extends View> V getView(@IdRes int id) {
        return itemView.findViewById(id);
    }
}
