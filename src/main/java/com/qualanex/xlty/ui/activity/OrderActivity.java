/*
 * Builds a row of equal-width tabs from two parallel arrays and swaps in an OrderFragment for the
 * status string of the tapped tab. showTab recolours the tabs and replaces the fragment in
 * order_container. initView calls it for the first tab, so the "全部" list, with an empty status,
 * shows on open.
 */
package com.qualanex.xlty.ui.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.xlty.ui.fragment.OrderFragment;

/**
 * 我的订单: a row of tabs, each showing OrderFragment for its status ("" = all; 3, 31, 4 and 5 are
 * all "进行中").
 */
public class OrderActivity extends BaseActivity {
    private static final String[] TAB_NAMES = {"全部", "待付款", "待接单", "进行中", "已完成", "已取消"};
    /**
     * Must keep the same length and order as TAB_NAMES, because index i of each array describes
     * the same tab. A comma-separated value passes several statuses to one tab.
     */
    private static final String[] TAB_STATUS = {"", "1", "2", "3,31,4,5", "6", "-1"};

    @BindView(R.id.tab_ll)
    LinearLayout tabLl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTopTitle("我的订单");
        for (int i = 0; i < TAB_NAMES.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(TAB_NAMES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 30, 0, 30);
            // Held in a local so the lambda captures this tab's value; the loop variable i cannot
            // be captured.
            String status = TAB_STATUS[i];
            tab.setOnClickListener(v -> showTab(v, status));
            // Width 0 with weight 1 gives each of the six tabs an equal share of the row.
            tabLl.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        showTab(tabLl.getChildAt(0), TAB_STATUS[0]);
    }

    private void showTab(View tab, String status) {
        for (int i = 0; i < tabLl.getChildCount(); i++) {
            ((TextView) tabLl.getChildAt(i)).setTextColor(Color.parseColor(tabLl.getChildAt(i) == tab ? "#FFFEBD00" : "#FF333333"));
        }
        // replace drops the previous tab's fragment, so each tap shows a newly built
        // OrderFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.order_container, OrderFragment.newInstance(status)).commit();
    }
}
