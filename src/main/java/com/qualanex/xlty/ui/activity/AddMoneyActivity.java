/*
 * Takes an extra amount for an order and passes it on to PayForAddMoneyActivity. The order number
 * comes in the launching intent. The pay button checks the typed amount, then starts the payment
 * screen for a result under request code 101. When that screen answers 400, this activity returns
 * 400 to its own caller and closes.
 */
package com.qualanex.xlty.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;

/**
 * description：加价
 */
public class AddMoneyActivity extends BaseActivity {

    @BindView(R.id.add_price_et)
    EditText addPriceEt;
    @BindView(R.id.pay_tv)
    TextView payTv;
    /**
     * Holds the activity itself so the anonymous click listener can build the Intent without
     * reaching for the outer this.
     */
    private Context context;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        context = this;
        setTopTitle("加价");

        // Read once here and captured by the listener. It is null if the caller sent no order_no,
        // and it is forwarded unchanged.
        String orderNo = getIntent().getStringExtra("order_no");

        payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String addPrice = addPriceEt.getText().toString().trim();
                // The text is trimmed before this test, so input made only of spaces counts as
                // empty.
                if (TextUtils.isEmpty(addPrice)) {
                    showToast("请输入加价金额");
                    return;
                }

                // Rejects text that is no number (a lone ".") and zero; the trimmed text, not the
                // parsed number, is what gets passed on.
                if (!addPrice.matches("\\d+\\.?\\d*|\\.\\d+") || Double.parseDouble(addPrice) <= 0) {
                    // Input such as "abc", "1e3" or "0.00" ends here, while "12." and ".5" go on
                    // to the payment screen.
                    showToast("加价金额应大于0");
                    return;
                }

                Intent intent = new Intent(context, PayForAddMoneyActivity.class);
                intent.putExtra("order_no", orderNo);
                intent.putExtra("add_price", addPrice);
                // onActivityResult matches this 101 and ignores results for any other request
                // code.
                startActivityForResult(intent, 101);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 加价已支付: the order detail reloads on this result.
        if (requestCode == 101 && resultCode == 400) {
            setResult(400);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_price;
    }
}
