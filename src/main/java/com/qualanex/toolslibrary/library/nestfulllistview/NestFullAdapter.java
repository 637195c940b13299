package com.qualanex.toolslibrary.library.nestfulllistview;

import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * Cells of a NestFullGridView: one layout, one list (kept, never replaced).
 */
public abstract class NestFullAdapter<T> {
    final int itemLayoutId;
    final List<T> datas;

    public NestFullAdapter(@LayoutRes int itemLayoutId, List<T> datas) {
        this.itemLayoutId = itemLayoutId;
        this.datas = datas;
    }

    public abstract void convert(int position, T item, NestFullViewHolder holder);
}
