/*
 * Shows a full-screen dialog that lists requirement groups, each as a row holding a grid of
 * options, and lets the user pick one option per group. The caller must pass a callback and the
 * group list through setData before the dialog resumes, because onResume builds the adapter from
 * that list and confirm reads it again. Grid taps change the selected flags directly on the shared
 * beans, so confirm sees those choices and the caller's list keeps them after the dialog closes.
 * Confirm collects one result per selected option and reports them only when every group has a
 * pick; cancel just dismisses.
 */
package com.qualanex.xlty.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.RecyclerAdapter;
import com.qualanex.toolslibrary.base.RecyclerViewHolder;
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullAdapter;
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullViewHolder;
import com.qualanex.toolslibrary.utils.ToastUtil;
import com.qualanex.xlty.bean.CarRequireBean;
import com.qualanex.xlty.bean.OrderParamsBean.SpecListBean;
import com.qualanex.xlty.ui.activity.listener.CarRequireCallback;
import com.qualanex.xlty.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 车要求
 */
public class CarRequireDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * One row per requirement group; found in onCreateView and given its adapter in initAdapter.
     */
    private RecyclerView recyclerView;
    private TextView confirmTv, cancelTv;
    private RecyclerAdapter adapter;
    /**
     * Held by reference from setData and null until then; the adapter and the confirm handler both
     * read it without a null check.
     */
    private List<SpecListBean> specList;
    /**
     * May be null, in which case a complete confirm still dismisses without reporting anything.
     */
    private CarRequireCallback listener;

    /**
     * Builds the outer adapter over specList, and each bound row installs a new grid adapter over
     * that group's options. Runs on every onResume, so the adapter is rebuilt each time while the
     * selections survive because they live in the beans.
     */
    private void initAdapter() {
        adapter = new RecyclerAdapter<SpecListBean>(specList) {
            @Override
            protected void convert(RecyclerViewHolder holder, SpecListBean item, int position) {
                TextView typeNameTv = holder.getView(R.id.type_name_tv);
                String typeName = item.getName();
                typeNameTv.setText(TextUtils.isEmpty(typeName) ? "" : typeName);

                NestFullGridView gridView = holder.getView(R.id.gridView);
                // Each option is styled only from its selected flag, so redrawing the grid after a
                // flag changes is enough to update how it looks.
                gridView.setAdapter(new NestFullAdapter<SpecListBean.ItemBean>(R.layout.item_car_type_grid_view, item.getItem()) {
                    @Override
                    public void convert(int position, SpecListBean.ItemBean item, NestFullViewHolder holder) {
                        TextView titleTv = holder.getView(R.id.title_tv);
                        String title = item.getName();
                        titleTv.setText(TextUtils.isEmpty(title) ? "" : title);
                        if (item.isSelected()) {
                            titleTv.setBackground(getResources().getDrawable(R.drawable.bg_yellow_gradient_radius_2));
                            titleTv.setTextColor(Color.parseColor("#FF0D0D0D"));
                        } else {
                            titleTv.setBackground(getResources().getDrawable(R.drawable.bg_gray_gradient_radius_2));
                            titleTv.setTextColor(Color.parseColor("#FF666666"));
                        }
                    }
                });
                gridView.setOnItemClickListener(new NestFullGridView.OnItemClickListener() {
                    @Override
                    public void onItemClick(NestFullGridView gridview, View view, int position) {
                        // Clears every flag in the group before setting the tapped one, which
                        // keeps a single choice per group; tapping index 2 in a group of four
                        // leaves only index 2 true.
                        for (int i = 0; i < item.getItem().size(); i++) {
                            item.getItem().get(i).setSelected(false);
                        }
                        item.getItem().get(position).setSelected(true);
                        // Redraws the grid so the backgrounds and text colors follow the new
                        // flags.
                        gridView.updateUI();
                    }

                    @Override
                    public void onItemLongClick(NestFullGridView gridView, View view, int position) {

                    }
                });
            }

            @Override
            protected int getLayoutId(int viewType) {
                return R.layout.item_car_type;
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Must run before the fragment resumes, since initAdapter and onClick use specList directly.
     */
    public void setData(CarRequireCallback listener, List<SpecListBean> specList) {
        this.listener = listener;
        this.specList = specList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //保存
            case R.id.confirm_tv:
                // Walks the groups in order and adds a result for each selected option whose group
                // name, option id and option name are all non-empty; the group's value is carried
                // along unchanged.
                List<CarRequireBean> selectedRequires = new ArrayList<>();
                for (int i = 0; i < specList.size(); i++) {
                    String typeName = specList.get(i).getName();
                    boolean isTypeSelected = false;
                    for (int j = 0; j < specList.get(i).getItem().size(); j++) {
                        if (specList.get(i).getItem().get(j).isSelected()) {
                            String value = specList.get(i).getValue();
                            String itemId = specList.get(i).getItem().get(j).getId();
                            String name = specList.get(i).getItem().get(j).getName();
                            if (!TextUtils.isEmpty(typeName) && !TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(name)) {
                                selectedRequires.add(new CarRequireBean(typeName, value, itemId, name));
                            }
                            isTypeSelected = true;
                        }
                    }
                    // Names the first group with no selection in a toast and stops the walk there,
                    // so later groups are neither checked nor collected.
                    if (!isTypeSelected) {
                        ToastUtil.show(typeName + "未选择");
                        break;
                    }
                }
                LogUtil.log("", "已选择类型 = " + selectedRequires.size());

                // Reports only when the result count equals the group count. With three groups
                // each having one complete selected option, there are three results and the
                // callback fires; if group two has nothing selected, the walk stops with one
                // result, 1 is not 3, and the dialog stays open.
                if (specList.size() == selectedRequires.size()) {
                    if (listener != null) {
                        listener.onSelected(selectedRequires);
                    }
                    dismiss();
                }
                break;
            //取消
            case R.id.cancel_tv:
                dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates into the dialog's container, then stretches the window to fill the screen with
        // a transparent background.
        View view = inflater.inflate(R.layout.fragment_car_require_dialog, container);
        final Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Applies the full-screen width and height again once the dialog is shown, so the size
        // holds after showing as well.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
        });
        // Back presses and taps outside dismiss the dialog without calling the listener.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        recyclerView = view.findViewById(R.id.recyclerView);
        confirmTv = view.findViewById(R.id.confirm_tv);
        confirmTv.setOnClickListener(this);
        cancelTv = view.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the adapter is built here rather than in onCreateView, specList must already be
        // set when the fragment resumes.
        initAdapter();
    }
}
