/*
 * Renders each saved car user as "name (mobile)" with a pin icon. Tapping the icon asks for
 * confirmation and then calls the owning activity's setTop with the user's id, which reloads the
 * list. Tapping a whole row is handled by the click listener that CarOrderInfoActivity sets on
 * this adapter.
 */
package com.qualanex.xlty.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.RecyclerAdapter;
import com.qualanex.toolslibrary.base.RecyclerViewHolder;
import com.qualanex.toolslibrary.widget.ConfirmDialog;
import com.qualanex.xlty.bean.OrderParamsBean;

import java.util.List;

class UserAdapter extends RecyclerAdapter<OrderParamsBean.CarUsersBean> {
    /**
     * Needed for its context field to build dialogs and for setTop; both are package-visible
     * members of CarOrderInfoActivity.
     */
    final CarOrderInfoActivity activity;

    /**
     * The list is the activity's own users instance, so refills made there show up here after
     * notifyDataSetChanged.
     */
    UserAdapter(CarOrderInfoActivity activity, List datas) {
        super(datas);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_car_order_info;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, OrderParamsBean.CarUsersBean carUsersBean, int position) {
        TextView userInfoTv = holder.getView(R.id.car_user_info_tv);
        ImageView setTopIv = holder.getView(R.id.set_top_iv);
        // Shows the user as name followed by mobile in parentheses, for example "Li
        // (13800000000)".
        userInfoTv.setText(carUsersBean.getName() + " (" + carUsersBean.getMobile() + ")");

        // The listener is replaced on every bind because holders are reused; each new one captures
        // the bean for the current position.
        setTopIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ConfirmDialog(activity.context, "将联系人" + carUsersBean.getName() + "置顶?") {
                    @Override
                    public void onConfirm() {
                        // Pins this user by id; setTop reloads the list only if the server answers
                        // with code 1.
                        activity.setTop(carUsersBean.getId());
                        super.onConfirm();
                    }
                }.show();
            }
        });
    }
}
