/*
 * Shows the recharge presets fetched from the API in a grid, lets the user pick one or type an
 * amount, and opens PayActivity with the chosen amount. Selection lives in each RechargeItemBean's
 * selected flag inside rechargeItems, the list the grid adapter is built over, so every change
 * mutates that list and then calls updateUI. Picking a preset empties the amount field, and typing
 * a positive amount clears the selection; if a preset is still selected when recharge_tv is
 * pressed, its money wins over the typed text. PayActivity is started with request code 1001, and
 * a 400 result from it is passed up before this page finishes.
 */
package com.qualanex.xlty.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullAdapter;
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullViewHolder;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.RechargeItemBean;
import com.qualanex.xlty.util.LogUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.recharge_value_et)
    EditText rechargeValueEt;
    @BindView(R.id.gridView)
    NestFullGridView nestFullGridView;
    private Context context;
    /**
     * Shared by the adapter, the grid click handler, the text watcher and the recharge button; its
     * items' selected flags are the only record of which preset is chosen.
     */
    private List<RechargeItemBean> rechargeItems = new ArrayList<>();
    private NestFullAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    /**
     * 获取充值选项
     */
    private void loadRechargeItems() {
        // Bound to DESTROY so the callbacks below do not run against the views of an activity that
        // has already been destroyed.
        ApiClient.getService().getRechargeList().compose(ApiClient.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<List<RechargeItemBean>>>() {
                    @Override
                    public void onResult(BaseResultBean<List<RechargeItemBean>> result) {
                        // A null or empty list leaves the current items and grid as they are
                        // instead of blanking them.
                        if (result.getData() != null && result.getData().size() > 0) {
                            RechargeActivity.this.rechargeItems.clear();
                            RechargeActivity.this.rechargeItems.addAll(result.getData());
                            nestFullGridView.updateUI();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = ExceptionHandle.handleException(e).message;
                        showToast(message);
                    }
                });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        context = this;
        setTopTitle("充值");
        // The request is issued before initGridView attaches the adapter; its result reaches the
        // grid only through updateUI.
        loadRechargeItems();
        initGridView();

        rechargeValueEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String rechargeInput = s.toString().trim();
                // Whitespace-only or deleted text is ignored, so emptying the field never clears a
                // preset. The pattern below accepts forms such as "12", "12." and ".5" and rejects
                // "-5" or "1.2.3", so parseDouble only sees text it can parse.
                if (!TextUtils.isEmpty(rechargeInput)) {
                    LogUtil.log("", "afterTextChanged 充值金额 = " + rechargeInput);
                    // Only a positive amount clears the preset; typing "0" or a lone "." leaves the
                    // selection in place.
                    if (rechargeInput.matches("\\d+\\.?\\d*|\\.\\d+") && Double.parseDouble(rechargeInput) > 0) {
                        clearSelection();
                    }
                }
            }
        });
    }

    /**
     * 初始化表格
     */
    private void initGridView() {
        adapter = new NestFullAdapter<RechargeItemBean>(R.layout.item_recharge_grid_view, rechargeItems) {
            @Override
            public void convert(int position, RechargeItemBean rechargeItem, NestFullViewHolder viewHolder) {
                LinearLayout rechargeValueLl = viewHolder.getView(R.id.recharge_value_ll);
                TextView rechargeValueTv = viewHolder.getView(R.id.recharge_value_tv);
                TextView presentTv = viewHolder.getView(R.id.recharge_present_tv);

                // Empty money shows "无"; otherwise "元" is appended, so money "50" shows as "50元".
                // Empty content likewise falls back to "无".
                rechargeValueTv.setText(TextUtils.isEmpty(rechargeItem.getMoney()) ? "无" : rechargeItem.getMoney() + "元");
                presentTv.setText(!TextUtils.isEmpty(rechargeItem.getContent()) ? rechargeItem.getContent() : "无");

                // Each branch sets the background and both text colours, so a cell's look follows
                // only its current selected flag.
                if (rechargeItem.isSelected()) {
                    rechargeValueLl.setBackground(getResources().getDrawable(R.drawable.bg_yellow_gradient_radius_2));
                    rechargeValueTv.setTextColor(Color.parseColor("#FF0D0D0D"));
                    presentTv.setTextColor(Color.parseColor("#FF0D0D0D"));
                } else {
                    rechargeValueLl.setBackground(getResources().getDrawable(R.drawable.bg_gray_gradient_radius_2));
                    rechargeValueTv.setTextColor(Color.parseColor("#FF666666"));
                    presentTv.setTextColor(Color.parseColor("#FF666666"));
                }
            }
        };
        nestFullGridView.setAdapter(adapter);
        nestFullGridView.setOnItemClickListener(new NestFullGridView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullGridView parent, View view, int position) {
                // Deselects every item before selecting the clicked one, keeping at most one item
                // selected.
                for (int i = 0; i < rechargeItems.size(); i++) {
                    rechargeItems.get(i).setSelected(false);
                }
                rechargeItems.get(position).setSelected(true);
                nestFullGridView.updateUI();
                // Runs after the selection is set; the resulting afterTextChanged sees empty text
                // and skips clearSelection, so the new choice survives.
                rechargeValueEt.setText("");
            }

            @Override
            public void onItemLongClick(NestFullGridView parent, View view, int position) {
            }
        });
    }

    /**
     * 清除选择
     */
    private void clearSelection() {
        // Called from the text watcher so a typed positive amount replaces any preset; the grid is
        // redrawn with every cell unselected.
        for (int i = 0; i < rechargeItems.size(); i++) {
            rechargeItems.get(i).setSelected(false);
        }
        nestFullGridView.updateUI();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the PayActivity launch in onViewClicked uses 1001; when it returns 400 the same
        // code goes to this page's caller and the page closes, while any other result leaves it
        // open.
        if (resultCode == 400 && requestCode == 1001) {
            setResult(400);
            finish();
        }
    }


    @OnClick({R.id.recharge_tv})
    public void onViewClicked(View view) {
        // startClass stays null for ids other than recharge_tv, which skips navigation; a
        // requestCode of 0 would mean a plain startActivity.
        Class<?> startClass = null;
        Intent intent = new Intent();
        String rechargeValue = null;
        int requestCode = 0;
        switch (view.getId()) {
            case R.id.recharge_tv://充值
                // Takes the money of the first selected item; the grid click handler leaves at
                // most one selected.
                for (RechargeItemBean rechargeItemBean : rechargeItems) {
                    if (rechargeItemBean.isSelected()) {
                        rechargeValue = rechargeItemBean.getMoney();
                        break;
                    }
                }

                // The typed amount is used only when no preset is selected or the selected one has
                // empty money. The empty, number and greater-than-zero checks apply only to typed
                // input; a preset's money is passed unchecked.
                if (TextUtils.isEmpty(rechargeValue)) {
                    rechargeValue = rechargeValueEt.getText().toString().trim();
                    if (TextUtils.isEmpty(rechargeValue)) {
                        showToast("请输入充值金额");
                        return;
                    } else if (!rechargeValue.matches("\\d+\\.?\\d*|\\.\\d+") || Double.parseDouble(rechargeValue) <= 0) {
                        showToast("充值金额应大于0");
                        return;
                    }
                }
                // The value goes as a String exactly as read, so a typed "12." is sent as "12.".
                intent.putExtra("recharge_value", rechargeValue);
                startClass = PayActivity.class;
                requestCode = 1001;
                break;
            default:
                break;
        }

        if (startClass != null) {
            intent.setClass(context, startClass);
            if (requestCode != 0) {
                startActivityForResult(intent, requestCode);
            } else {
                startActivity(intent);
            }
        }
    }
}
