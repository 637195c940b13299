package com.qualanex.toolslibrary.base;

import android.view.View;

import androidx.annotation.IdRes;

/**
 * A row of CommonListAdapter.
 */
public class CommonViewHolder {
    final View itemView;

    CommonViewHolder(View itemView) {
        this.itemView = itemView;
        itemView.setTag(this);
    }

    public <V extends View> V getView(@IdRes int id) {
        return itemView.findViewById(id);
    }
}
