/*
 * Loads the user's saved bank account into a form and saves the edited form back. initView wires
 * the save button and then calls loadBankCard right away. submitBankCard checks the required
 * fields in order and collects them into formParams. It then posts them through saveAccount. On
 * success it shows a message, returns 400 to the caller and closes.
 */
package com.qualanex.xlty.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.BankCardBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * description： 银行卡
 */
public class BankCardActivity extends BaseActivity {

    @BindView(R.id.bank_name_et)
    EditText bankNameEt;
    @BindView(R.id.card_num_et)
    EditText cardNumEt;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.account_name_et)
    EditText accountNameEt;
    @BindView(R.id.save_tv)
    TextView saveTv;

    /**
     * Kept across save attempts, so every key is overwritten on each try. A failed check leaves
     * the values put before it in place.
     */
    private Map<String, String> formParams = new HashMap<>();


    /**
     * Fills the form only when the response code is 1 and an account is present. Other codes leave
     * the fields as the user sees them.
     */
    private void loadBankCard() {
        ApiClient.getService()
                .getMyBank()
                .compose(ApiClient.applySchedulers())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<BankCardBean>>() {
                    @Override
                    public void onResult(BaseResultBean<BankCardBean> data) {
                        if (1 == data.getCode()) {
                            BankCardBean.AccountBean account = data.getData().getAccount();
                            if (account != null) {
                                String bank = account.getBank();
                                // Null and empty values both become empty text, so a missing value
                                // shows as a blank field.
                                bankNameEt.setText(TextUtils.isEmpty(bank) ? "" : bank);

                                String cardNumber = account.getAccount();
                                cardNumEt.setText(TextUtils.isEmpty(cardNumber) ? "" : cardNumber);

                                String name = account.getName();
                                nameEt.setText(TextUtils.isEmpty(name) ? "" : name);

                                // This value fills accountNameEt, which submitBankCard sends back
                                // under the same bank_name key.
                                String bank_name = account.getBank_name();
                                accountNameEt.setText(TextUtils.isEmpty(bank_name) ? "" : bank_name);
                            }
                        }
                    }
                });
    }


    /**
     * Checks bank, card number and holder name in that order. The first empty one shows its own
     * prompt and stops the save. bank_name is optional and is sent as empty text when blank.
     */
    private void submitBankCard() {
        String bankName = bankNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            showToast("请输入银行名称");
            return;
        }
        formParams.put("bank", bankName);

        String cardNum = cardNumEt.getText().toString().trim();
        if (TextUtils.isEmpty(cardNum)) {
            showToast("请输入卡号");
            return;
        }
        formParams.put("account", cardNum);


        String holderName = nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(holderName)) {
            showToast("请输入持卡人姓名");
            return;
        }
        formParams.put("name", holderName);

        String accountName = accountNameEt.getText().toString().trim();
        formParams.put("bank_name", TextUtils.isEmpty(accountName) ? "":accountName);
        // pay_type and id are sent with these fixed values on every save.
        formParams.put("pay_type", "3");
        formParams.put("id", "");



        ApiClient.getService()
                .saveAccount(formParams)
                .compose(ApiClient.applySchedulers())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean data) {
                        // Only code 1 shows a message and closes the screen. Any other code leaves
                        // the form open without a message from this callback.
                        if (data.getCode() == 1) {
                            BankCardActivity.this.showToast(TextUtils.isEmpty(data.getMsg()) ? "提交成功" : data.getMsg());
                            // 400 tells the caller that the account was saved.
                            BankCardActivity.this.setResult(400);
                            BankCardActivity.this.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ExceptionHandle turns the throwable into the message shown to the user.
                        String message = ExceptionHandle.handleException(e).message;
                        BankCardActivity.this.showToast(message);
                    }
                });
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTopTitle("我的银行卡");

        // Each tap runs a full validation and, if every check passes, a new save request.
        saveTv.setOnClickListener(v -> submitBankCard());

        loadBankCard();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }
}
