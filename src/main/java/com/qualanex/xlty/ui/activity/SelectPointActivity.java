/*
 * Lets the user pick a place by panning a Baidu map; the picked point is read from the map centre
 * in showPoint, which then asks the GeoCoder to reverse-geocode it. The reverse reply fills
 * province, city and the address line, and confirm packs these, the label and the point into
 * result code 400. A city picked in ChoseCityListActivity comes back as a LOCATION_CHANGE EventBus
 * event, is forward-geocoded, and the map animates to it. The EventBus registration and geocoder
 * set up in initView are released in onDestroy.
 */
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
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.event.MessageEvent;
import com.qualanex.xlty.bean.RegionsBean;
import com.qualanex.xlty.ui.user.ChoseCityListActivity;
import com.qualanex.xlty.util.LoginUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择地点: the point is the map's centre, named "地图选点"; the geocoder gives its province, city
 * and address. Confirm returns 400 with the point and point_type = the order_type it was started
 * with (1 start, 2 end). A city picked in ChoseCityListActivity moves the map to its centre.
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

    /** The centre the map opened at; there is no location source, so "my location" goes back to it. */
    private MapStatus startStatus;
    /**
     * Set only by showPoint; onResume calls it, so it holds a value before any click.
     */
    private LatLng point;
    /**
     * Empty until a reverse-geocode reply arrives; confirming before that returns empty names.
     */
    private String province = "";
    private String city = "";
    /**
     * One geocoder serves both forward and reverse lookups through the single listener set in
     * initView, and it is destroyed in onDestroy.
     */
    private final GeoCoder geoCoder = GeoCoder.newInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_point;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Captured before any panning, so it holds the map's opening view.
        startStatus = mapView.getMap().getMapStatus();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // A city the geocoder does not know leaves the map where it is.
                if (result.getLocation() == null) {
                    return;
                }
                // A status built with only a target moves the centre to the city's location.
                mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.Builder().target(result.getLocation()).build()));
                showPoint();
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // These values feed the confirm result; only the address line is shown on screen.
                province = result.getAddressDetail().province;
                city = result.getAddressDetail().city;
                buildingAddressTv.setText(result.getAddress());
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        geoCoder.destroy();
        super.onDestroy();
    }

    /** ChoseCityListActivity saved the picked city before posting LOCATION_CHANGE. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if ("LOCATION_CHANGE".equals(event.type)) {
            // The same name is passed as both city and address, so the geocoder looks up the city
            // itself.
            String city = LoginUtil.getRegion().getName();
            geoCoder.geocode(new GeoCodeOption().city(city).address(city));
        }
    }

    /** Shows the region ChoseCityListActivity saved, also after coming back from it. */
    @Override
    protected void onResume() {
        super.onResume();
        RegionsBean region = LoginUtil.getRegion();
        // A null region, when nothing has been saved yet, shows an empty city label.
        topCityTv.setText(region == null ? "" : region.getName());
        // Re-reads the centre on every return to this screen, for example after
        // ChoseCityListActivity closes.
        showPoint();
    }

    private void showPoint() {
        // The point is wherever the map is centred now, not a tapped spot.
        point = mapView.getMap().getMapStatus().target;
        // Each refresh resets the label to the fixed map-pick name, and confirm reads the label
        // back from this view.
        buildingNameTv.setText("地图选点");
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_my_loc_iv:
                // Goes back to the opening view, then re-reads the centre and requests its
                // address.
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
                Intent data = new Intent().putExtra("province_name", province)
                        .putExtra("city_name", city)
                        .putExtra("building_name", buildingNameTv.getText().toString())
                        .putExtra("point_address", buildingAddressTv.getText().toString())
                        .putExtra("point_type", getIntent().getIntExtra("order_type", 1))
                        .putExtra("LatLng", point);
                // Callers match on 400 to take this result; cancel finishes without setting one.
                setResult(400, data);
                finish();
                break;
        }
    }
}
