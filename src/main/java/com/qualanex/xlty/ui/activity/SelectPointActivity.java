package com.qualanex.xlty.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.xlty.bean.RegionsBean;
import com.qualanex.xlty.ui.user.ChoseCityListActivity;
import com.qualanex.xlty.util.LoginUtil;

import java.util.Locale;

/**
 * 选择地点: the point is the map's centre. No geocoder is used, so its name is "地图选点", its
 * address the chosen city with the coordinates, and its province and city those of the nearest
 * city in PLACES. Confirm returns 400 with the point and point_type = the order_type it was
 * started with (1 start, 2 end).
 */
public class SelectPointActivity extends BaseActivity {

    @BindView(R.id.bd_map_view)
    TextureMapView mapView;
    @BindView(R.id.top_city_tv)
    TextView topCityTv;
    @BindView(R.id.bottom_location_ll)
    LinearLayout bottomLocLl;
    @BindView(R.id.building_name_tv)
    TextView buildingNameTv;
    @BindView(R.id.building_address_tv)
    TextView buildingAddressTv;

    /** Stand-in of the geocoder: {lat, lng, province, city} of a few cities. */
    private static final Object[][] PLACES = {{39.915, 116.404, "北京市", "北京市"}, {31.230, 121.473, "上海市", "上海市"},
            {30.274, 120.155, "浙江省", "杭州市"}, {29.868, 121.544, "浙江省", "宁波市"},
            {32.060, 118.797, "江苏省", "南京市"}, {31.299, 120.585, "江苏省", "苏州市"}};

    /** The centre the map opened at; there is no location source, so "my location" goes back to it. */
    private MapStatus startStatus;
    private LatLng point;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_point;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        startStatus = mapView.getMap().getMapStatus();
    }

    /** Shows the region ChoseCityListActivity saved, also after coming back from it. */
    @Override
    protected void onResume() {
        super.onResume();
        RegionsBean region = LoginUtil.getRegion();
        topCityTv.setText(region == null ? "" : region.getName());
        showPoint();
    }

    private void showPoint() {
        point = mapView.getMap().getMapStatus().target;
        buildingNameTv.setText("地图选点");
        buildingAddressTv.setText(String.format(Locale.US, "%s %.6f,%.6f", topCityTv.getText(), point.latitude, point.longitude).trim());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_my_loc_iv:
                mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(startStatus));
                showPoint();
                break;
            case R.id.top_city_ll:
                startActivity(new Intent(this, ChoseCityListActivity.class));
                break;
            case R.id.select_point_tv:
                showPoint();
                break;
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.confirm_tv:
                Object[] place = PLACES[0];
                for (Object[] p : PLACES) {
                    if (Math.hypot((double) p[0] - point.latitude, (double) p[1] - point.longitude)
                            < Math.hypot((double) place[0] - point.latitude, (double) place[1] - point.longitude)) place = p;
                }
                Intent data = new Intent().putExtra("province_name", (String) place[2])
                        .putExtra("city_name", (String) place[3])
                        .putExtra("building_name", buildingNameTv.getText().toString())
                        .putExtra("point_address", buildingAddressTv.getText().toString())
                        .putExtra("point_type", getIntent().getIntExtra("order_type", 1))
                        .putExtra("LatLng", point);
                setResult(400, data);
                finish();
                break;
        }
    }
}
