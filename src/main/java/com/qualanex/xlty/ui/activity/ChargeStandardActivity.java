/*
 * Displays the fee rules passed in by the caller: starting price with its included kilometres,
 * per-kilometre price for the chosen car type, and the service phone. initView reads the
 * "fee_standard" Parcelable and the "selected_car_type" string, then fills five text views from
 * them once.
 */
package com.qualanex.xlty.ui.activity;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.xlty.bean.PrePlaceOrderBean;

public class ChargeStandardActivity extends BaseActivity {


    @BindView(R.id.start_title_tv)
    TextView startTitleTv;
    @BindView(R.id.start_price_tv)
    TextView priceTv;
    @BindView(R.id.mileage_fee_tv)//里程费
    TextView mileageFeeTv;
    @BindView(R.id.mileage_price_tv)
    TextView mileagePriceTv;
    @BindView(R.id.service_tel_tv)
    TextView serviceTelTv;
    private Context context;
    /**
     * Required; refreshFeeTexts dereferences it without a check.
     */
    private PrePlaceOrderBean feeStandard;
    private String selectedCarType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_standard;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        context = this;

        setTopTitle("收费标准");

        feeStandard = getIntent().getParcelableExtra("fee_standard");
        selectedCarType = getIntent().getStringExtra("selected_car_type");
        refreshFeeTexts();
    }


    /**
     * For example, init_km 5 and start_price 30 give "起步价(5公里内)" and "30元". A missing
     * selected_car_type is concatenated as "null".
     */
    private void refreshFeeTexts() {
        startTitleTv.setText("起步价(" + feeStandard.getInit_km() + "公里内)");
        priceTv.setText(feeStandard.getStart_price() + "元");
        mileageFeeTv.setText("里程费(" + selectedCarType + ")");
        mileagePriceTv.setText(feeStandard.getSecond_price() + "元/km");
        serviceTelTv.setText("客服电话：" + feeStandard.getService_tel());
    }
}
