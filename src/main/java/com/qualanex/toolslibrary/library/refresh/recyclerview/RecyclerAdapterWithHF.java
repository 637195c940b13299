/*
 * Presents the inner adapter's rows followed by an optional footer row that shows text. The footer
 * is present whenever footerText is non-null. Every count, view-type, create and bind call is
 * checked against the footer position and otherwise handed to the inner adapter. The bound footer
 * view is remembered so that later text changes can be applied in place.
 */
package com.qualanex.toolslibrary.library.refresh.recyclerview;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps an adapter and adds the load-more footer row. The inner adapter's notifications are
 * passed on, so callers notify the inner adapter only.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // The inner adapter must never use this view type, or its rows would be built as footers.
    private static final int TYPE_FOOTER = Integer.MAX_VALUE;
    private final RecyclerView.Adapter inner;
    private String footerText;
    private TextView footer;

    public RecyclerAdapterWithHF(RecyclerView.Adapter inner) {
        this.inner = inner;
        // Every change to the inner adapter becomes a full refresh of the wrapper, so the footer
        // index, which tracks the inner count, stays correct.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyDataSetChanged();
            }
        });
    }

    /** Shows the footer with this text, or hides it for null. */
    public void setFooter(String text) {
        boolean shown = footerText != null;
        footerText = text;
        // Adding or removing the footer changes getItemCount by one (for example 5 becomes 6), so
        // a full refresh is needed. Changing only the text updates the bound view directly.
        if (shown != (text != null)) {
            notifyDataSetChanged();
        } else if (footer != null && text != null) {
            footer.setText(text);
        }
    }

    private boolean isFooter(int position) {
        // The footer comes right after the last inner row. With 5 inner items it is at position 5.
        return footerText != null && position == inner.getItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Forwarded so the inner adapter still receives the attach callback, since RecyclerView
        // only calls it on the wrapper.
        inner.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + (footerText != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : inner.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return inner.onCreateViewHolder(parent, viewType);
        }
        TextView tv = new TextView(parent.getContext());
        tv.setGravity(Gravity.CENTER);
        // Converts 12dp to pixels. At density 2 this gives 24px above and below the text.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An anonymous subclass is used because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isFooter(position)) {
            // Kept so that setFooter can change the text without rebinding.
            footer = (TextView) holder.itemView;
            footer.setText(footerText);
        } else {
            inner.onBindViewHolder(holder, position);
        }
    }
}
