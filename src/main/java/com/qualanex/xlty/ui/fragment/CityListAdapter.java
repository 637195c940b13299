/*
 * Binds city rows for a list, each showing the item's initial as a header above its name. The
 * header shows on the first row and wherever the initial differs from the row before, so a run of
 * cities sharing a letter sits under one header. Every row uses the same layout.
 */
package com.qualanex.xlty.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qsystem.xianglongtuoyun.R;

import com.qualanex.toolslibrary.base.CommonListAdapter;
import com.qualanex.toolslibrary.base.CommonViewHolder;
import com.qualanex.xlty.bean.CityCommonBean;

import java.util.List;

public class CityListAdapter extends CommonListAdapter<CityCommonBean> {

    public CityListAdapter(Context context, List<CityCommonBean> list) {
        super(context, list);
    }

    @Override
    public void convert(CommonViewHolder holder, CityCommonBean item, int position) {
        TextView title = holder.getView(R.id.title);
        TextView cityName = holder.getView(R.id.city_name_tv);
        final String first = item.getFirst();
        final String name = item.getName();
        title.setText(TextUtils.isEmpty(first) ? "" : first);
        cityName.setText(TextUtils.isEmpty(name) ? "" : name);

        // The current initial is compared exactly as stored, without truncating or upper-casing
        // it. So "B" hides the header after a previous "b…", but a current "b" does not.
        String currentStr = item.getFirst();
        if (position == 0) {
            title.setVisibility(View.VISIBLE);
        } else {
            // The previous row's initial, upper-cased unless null or empty. For example, "b"
            // becomes "B", and a current value of "B" then hides the header.
            String previousStr = dataList.get(position - 1).getFirst();
            previousStr = TextUtils.isEmpty(previousStr) ? previousStr : previousStr.substring(0, 1).toUpperCase();
            if (TextUtils.equals(currentStr, previousStr)) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_select_city;
    }

}
