/*
 * Lets the user pick a city from a list fetched from the address endpoint, either by tapping a row
 * or by tapping the current-city label when currentRegion is set. The alphabet bar jumps the list
 * to the first region whose getPyName value starts with the touched letter. Every pick goes
 * through selectRegion, which saves it, posts LOCATION_CHANGE and closes the screen. The regions
 * field is shared by the bar, the row clicks and the network callback.
 */
package com.qualanex.xlty.ui.user;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.event.EventBusUtil;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.net.basbean.ResultListBean;
import com.qualanex.toolslibrary.utils.ToastUtil;
import com.qualanex.toolslibrary.widget.AlphabetInviteScrollBar;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.RegionsBean;
import com.qualanex.xlty.util.LoginUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * @描述 城市列表
 */

public class ChoseCityListActivity extends BaseActivity implements View.OnClickListener {
    private Context                 context;
    private AlphabetInviteScrollBar scrollBar;
    private List<RegionsBean> regions = new ArrayList<>();
    private TextView currentCityTv;
    private ImageView backIv;
    private TextView  titleTv;
    private ListView  cityListView;
    /**
     * While this is null, tapping the current-city label only shows a toast.
     */
    private RegionsBean currentRegion;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_chose_city;
    }

    @Override
    protected void initView() {
        // Views are looked up before listeners are attached to them. context is set before the
        // request whose callback builds the adapter with it.
        initViews();
        initListeners();
        context = this;
        requestCityList();
    }

    protected void initViews() {
        scrollBar = findViewById(R.id.bar);
        scrollBar.setTextView(findViewById(R.id.select));
        currentCityTv = findViewById(R.id.city_tv_now);
        backIv = findViewById(R.id.top_left);
        titleTv = findViewById(R.id.top_title);
        cityListView = findViewById(R.id.listview);
        titleTv.setText("城市列表");
    }

    protected void initListeners() {
        currentCityTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        scrollBar.setOnTouchBarListener(new AlphabetInviteScrollBar.OnTouchBarListener() {
            @Override
            public void onTouchBar(String barValue) {
                // A linear scan stops at the first region whose first letter matches, ignoring
                // case. With regions starting B, B, C and the letter "c", the selection moves to
                // index 2; with no match, the list stays where it is.
                for (int i = 0; i < regions.size(); i++) {
                    if (regions.get(i).getPyName().substring(0, 1).compareToIgnoreCase(barValue) == 0) {
                        cityListView.setSelection(i);
                        return;
                    }
                }
            }
        });
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes regions directly, because the names list shown by the adapter
                // is built in the same order.
                selectRegion(regions.get(position));
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.city_tv_now) {
            if (null == currentRegion) {
                ToastUtil.show("暂无定位信息!");
                return;
            }
            selectRegion(currentRegion);
        } else if (id == R.id.top_left) {
            finish();
        }
    }

    private void requestCityList() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("id", "0");
        ApiClient.getService()
                .getAddressList(map)
                .compose(ApiClient.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<ResultListBean<RegionsBean>>>() {

                    @Override
                    public void onResult(BaseResultBean<ResultListBean<RegionsBean>> result) {
                        // The whole list is replaced, so later bar touches and row taps index the
                        // new data; an empty result shows no rows.
                        regions = result.getData().getList();
                        List<String> names = new ArrayList<>();
                        for (RegionsBean region : regions) names.add(region.getName());
                        cityListView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * The order is: persist, then post LOCATION_CHANGE, then finish. Row picks and the
     * current-city label share this path.
     */
    private void selectRegion(RegionsBean region) {
        LoginUtil.saveRegion(region);
        EventBusUtil.post("LOCATION_CHANGE");
        finish();
    }

    @AfterPermissionGranted(10010)
    private void getCity() {
    }
}
