/*
 * Shows the customer-service phone number and service hours fetched from the server, and opens the
 * dialer for that number. initView starts loadServiceInfo. Its callback writes the phone into
 * phoneTv, or a "no phone" placeholder when it is empty. The confirm handler reads phoneTv back
 * and dials it only when it holds neither an empty value nor that placeholder.
 */
package com.qualanex.xlty.ui.activity;

import android.content.Intent;
import android.net.Uri;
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
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.xlty.api.ApiClient;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class ContactServiceActivity extends BaseActivity {

    @BindView(R.id.service_phone_tv)
    TextView phoneTv;
    @BindView(R.id.service_time_tv)
    TextView timeTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_service;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        setTopTitle("联系客服");
        loadServiceInfo();
    }

    /**
     * The result body is untyped, so its data field is read as a generic map keyed by
     * "service_tel" and "time_range".
     */
    private void loadServiceInfo() {
        ApiClient.getService()
                .getServiceInfo()
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean result) {
                        // Gson deserializes a JSON object into an untyped field as a
                        // LinkedTreeMap. Both keys must be present, because toString is called on
                        // each value.
                        LinkedTreeMap map = (LinkedTreeMap) result.getData();
                        String phone = map.get("service_tel").toString();
                        String time = map.get("time_range").toString();
                        // This placeholder text doubles as a marker that onViewClicked checks
                        // before dialing.
                        phoneTv.setText(TextUtils.isEmpty(phone) ? "暂无电话" : phone);
                        // An empty time leaves the line blank; otherwise it is wrapped as
                        // "（服务时间：…）".
                        timeTv.setText(TextUtils.isEmpty(time) ? "" : "（服务时间：" + time + "）");

                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionHandle.ResponseThrowable t = ExceptionHandle.handleException(e);
                        String tips = t.message;
                        showToast(tips);

                    }
                });
    }

    @OnClick({R.id.confirm_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_tv:
                String phone = phoneTv.getText().toString().trim();
                // Skips both an empty value and the placeholder, so a fetch that never arrived or
                // returned no number never produces "tel:" with a bad number.
                if (!TextUtils.isEmpty(phone) && !"暂无电话".equals(phone)) {
                    // ACTION_DIAL only opens the dialer with the number prefilled, so no call
                    // permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    showToast("暂无电话号码");
                }
                break;
        }

    }

}
