package com.qualanex.toolslibrary.library.nestfulllistview;

import android.view.View;

import androidx.annotation.IdRes;

/**
 * One cell of a NestFullGridView.
 */
public class NestFullViewHolder {
    private final View itemView;

    NestFullViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public <V extends View> V getView(@IdRes int id) {
        return itemView.findViewById(id);
    }
}
