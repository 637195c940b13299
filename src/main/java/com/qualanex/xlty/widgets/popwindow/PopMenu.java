package com.qualanex.xlty.widgets.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down menu under an anchor view: a list of PopMenuItem rows. A tap closes the menu and
 * then reports the row.
 */
public class PopMenu extends PopupWindow {
    private final Context context;
    private final ListView listView;
    private List<PopMenuItem> items = new ArrayList<>();
    private int accentColor = Color.LTGRAY;
    private int itemTextColor = Color.BLACK;
    private boolean showDivider = true;
    private OnItemClickListener listener;

    public PopMenu(Context context) {
        super(context);
        this.context = context;
        listView = new ListView(context);
        setContentView(listView);
        setWidth((int) (140 * context.getResources().getDisplayMetrics().density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /** The colour of the lines between rows. */
    public void setAccentColor(int color) {
        accentColor = color;
    }

    public void setMenuBackground(@DrawableRes int resId) {
        listView.setBackgroundResource(resId);
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
    }

    public void setShowDivider(boolean show) {
        showDivider = show;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setMenuItems(List<PopMenuItem> items) {
        this.items = items;
    }

    public void show(View anchor) {
        listView.setDivider(showDivider ? new ColorDrawable(accentColor) : null);
        listView.setDividerHeight(showDivider ? 1 : 0);
        listView.setAdapter(new ArrayAdapter<PopMenuItem>(context, 0, items) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView tv = (TextView) convertView;
                if (tv == null) {
                    tv = new TextView(context);
                    int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
                    tv.setPadding(pad, pad, pad, pad);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(14);
                }
                tv.setTextColor(itemTextColor);
                tv.setText(getItem(position).getTitle());
                return tv;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (listener != null) {
                listener.onItemClick(parent, view, position, id, items.get(position));
            }
        });
        showAsDropDown(anchor);
    }

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id, PopMenuItem item);
    }
}
