/*
 * Shows the account balance and links to recharge and to balance history. initView binds the view,
 * sets a title whose right-hand text opens WalletDetailFragment, and calls loadBalance. A recharge
 * screen that returns result 400 for request 1001 triggers another loadBalance.
 */
package com.qualanex.xlty.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.ui.fragment.WalletDetailFragment;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class WalletActivity extends BaseActivity {

    @BindView(R.id.wallet_value_tv)
    TextView walletValueTv;
    private Context activityContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {

        ButterKnife.bind(this);

        activityContext = WalletActivity.this;

        setTitleWithRightText("我的钱包", "余额记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startFragment(WalletDetailFragment.class);
            }
        });

        loadBalance();
    }

    private void loadBalance() {

        // bindUntilEvent(DESTROY) drops the response if the activity has been destroyed.
        ApiClient.getService().getFinanceIndex()
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {

                        // The data is untyped, so Gson delivers it as a map and money is read by
                        // key; a JSON number such as 12 arrives as a Double and shows as 12.0,
                        // while a JSON string keeps its text. Empty text falls back to 0.0.
                        String money = ((LinkedTreeMap) bean.getData()).get("money").toString();

                        walletValueTv.setText(TextUtils.isEmpty(money) ? "0.0" : money);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the recharge request 1001 with result 400 reloads; any other result leaves the
        // shown balance.
        if (resultCode == 400) {

            if (requestCode == 1001) {
                loadBalance();
            }
        }
    }

    @OnClick(R.id.recharge_ll)
    public void onViewClicked(View view) {

        Intent jump = new Intent();
        Class<?> targetClass = null;
        // Request code 1001 routes the recharge screen's result back to onActivityResult.
        int requestCode = 0;
        switch (view.getId()) {
            case R.id.recharge_ll:
                targetClass = RechargeActivity.class;
                requestCode = 1001;
                break;
            default:
                break;
        }

        if (targetClass != null) {
            jump.setClass(activityContext, targetClass);
            if (requestCode != 0) {
                startActivityForResult(jump, requestCode);
            } else {
                startActivity(jump);
            }
        }
    }
}
