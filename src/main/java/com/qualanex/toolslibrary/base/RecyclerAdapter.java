package com.qualanex.toolslibrary.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over a list it keeps (and never replaces). While the list is empty it shows one
 * row holding the empty view: the one given to setEmptyView, else getEmptyView's.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    private static final int TYPE_EMPTY = -1;
    private final List<T> data;
    /** Made by subclasses or onCreateViewHolder, from the parent's context. */
    protected LayoutInflater inflater;
    private RecyclerView parent;
    private View emptyView;
    private View defaultEmptyView;
    private OnItemClickListener listener;

    public RecyclerAdapter(List<T> data) {
        this.data = data;
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract void convert(RecyclerViewHolder holder, T item, int position);

    /** The view shown while the list is empty; none by default. */
    public View getEmptyView(ViewGroup parent) {
        return null;
    }

    public List<T> getData() {
        return data;
    }

    /** Goes back to getEmptyView's view for an empty list; the caller notifies. */
    public void showEmpty() {
        emptyView = null;
    }

    /** Shows this view while the list is empty (e.g. a network error). */
    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private View empty() {
        if (emptyView != null) {
            return emptyView;
        }
        if (defaultEmptyView == null && parent != null) {
            defaultEmptyView = getEmptyView(parent);
        }
        return defaultEmptyView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        parent = recyclerView;
    }

    @Override
    public int getItemCount() {
        return !data.isEmpty() ? data.size() : empty() != null ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return data.isEmpty() ? TYPE_EMPTY : 0;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerViewHolder(box);
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new RecyclerViewHolder(inflater.inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        if (data.isEmpty()) {
            FrameLayout box = (FrameLayout) holder.itemView;
            View view = empty();
            if (view != null && view.getParent() != box) {
                box.removeAllViews();
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                box.addView(view);
            }
            return;
        }
        convert(holder, data.get(position), position);
        holder.itemView.setOnClickListener(listener == null ? null : v -> listener.onItemClick(v, position));
    }

    public interface OnItemClickListener {
        /** position indexes the data list. */
        void onItemClick(View view, int position);
    }
}
