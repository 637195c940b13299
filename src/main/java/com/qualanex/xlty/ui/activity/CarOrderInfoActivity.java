/*
 * Lets the user choose the sender (type 1) or receiver (type 2) of a car order and hands the
 * chosen name and phone back to the calling screen. A person can be entered in three ways: typed
 * into the two edit fields and confirmed, tapped in the list of saved users from the server, or
 * picked from the device contacts once permission is granted. The contacts path only fills the
 * edit fields, so it still ends at the confirm button. Each path ends in returnResult, which sets
 * result code 400 and finishes. The users list is shared by reference with UserAdapter; loadUsers
 * refills it in place, and UserAdapter calls setTop, which pins a user on the server and then
 * calls loadUsers again.
 */
package com.qualanex.xlty.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.base.RecyclerAdapter;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.widget.ConfirmDialog;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.bean.OrderParamsBean;
import com.qualanex.xlty.util.LogUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class CarOrderInfoActivity extends BaseActivity {

    /**
     * Set to this in initView; UserAdapter reads it directly as activity.context to build its
     * dialogs, so it must stay package-visible.
     */
    Context context;
    @BindView(R.id.user_name_et)
    EditText nameEt;
    @BindView(R.id.user_phone_et)
    EditText phoneEt;

    @BindView(R.id.car_user_ll)
    LinearLayout carUserLl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RecyclerAdapter adapter;

    /**
     * 1 means sender and 2 means receiver; it is read once from the intent and defaults to -1, in
     * which case no title is set and the confirm button does nothing.
     */
    private int carOrderType;

    /**
     * pickContact is tied to the same request code 10001 used with these permissions in
     * onViewClicked.
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
    };

    /**
     * This same instance is handed to UserAdapter, so loadUsers must clear and refill it rather
     * than replace it, or the adapter would keep showing the old list.
     */
    private List<OrderParamsBean.CarUsersBean> users = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_order_info;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        context = this;

        // The caller must pass "car_order_type"; it is also echoed back in the result so the
        // caller can tell which person was picked.
        carOrderType = getIntent().getIntExtra("car_order_type", -1);
        if (carOrderType == 1) {
            setTopTitle("发车人信息");
        } else if (carOrderType == 2) {
            setTopTitle("接车人信息");
        }

        if (titleTv != null) {
            titleTv.setTextColor(Color.parseColor("#FF01E06D"));
        }

        // Started before setupRecyclerView; the result handler uses the adapter that
        // setupRecyclerView creates on the next line.
        loadUsers();


        setupRecyclerView(users);
    }

    /**
     * Final step for every path: rejects an empty name or phone with a toast and stays open,
     * otherwise returns both values with the order type. Any type other than 1 gets the receiver
     * wording in the toasts.
     */
    private void returnResult(String username, String phone) {
        Intent i = new Intent();
        if (TextUtils.isEmpty(username)) {
            showToast(carOrderType == 1 ? "请输入发车人姓名" : "请输入接车人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(carOrderType == 1 ? "请输入发车人电话" : "请输入接车人电话");
            return;
        }

        i.putExtra("contacts_username", username);
        i.putExtra("contacts_phone", phone);
        i.putExtra("car_order_type", carOrderType);
        // The custom code 400 is used instead of RESULT_OK, so the caller must compare against
        // 400.
        setResult(400, i);
        finish();
    }

    /**
     * Fetches the order parameters and shows send_users for type 1 or receive_users for type 2. A
     * null or empty list hides the saved-users block without clearing users, so any earlier rows
     * stay in the adapter while hidden.
     */
    private void loadUsers() {
        ApiClient.getService()
                .getOrderParams()
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<OrderParamsBean>>() {
                    @Override
                    public void onResult(BaseResultBean<OrderParamsBean> result) {

                        // When data is null, the visibility of the block and the list are both
                        // left as they were.
                        if (result.getData() != null) {

                            if (carOrderType == 1) {
                                if (result.getData().getSend_users() == null || result.getData().getSend_users().size() <= 0) {
                                    carUserLl.setVisibility(View.GONE);
                                } else {
                                    carUserLl.setVisibility(View.VISIBLE);
                                    users.clear();
                                    users.addAll(result.getData().getSend_users());
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (carOrderType == 2) {
                                if (result.getData().getReceive_users() == null || result.getData().getReceive_users().size() <= 0) {
                                    carUserLl.setVisibility(View.GONE);
                                } else {
                                    carUserLl.setVisibility(View.VISIBLE);
                                    users.clear();
                                    users.addAll(result.getData().getReceive_users());
                                    adapter.notifyDataSetChanged();
                                }
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // ExceptionHandle turns any failure into a ResponseThrowable whose message
                        // is shown as a toast.
                        ExceptionHandle.ResponseThrowable te = ExceptionHandle.handleException(e);
                        String tips = te.message;
                        showToast(tips);
                    }
                });
    }

    /**
     * Builds a vertical list over the shared users list; a tapped row asks for confirmation and
     * then returns that user directly, skipping the edit fields.
     */
    private void setupRecyclerView(List<OrderParamsBean.CarUsersBean> users) {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new UserAdapter(this, users);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int i) {
                // The index is looked up in the shared list at tap time, so it reflects the most
                // recent refill by loadUsers.
                String username = users.get(i).getName();
                String phone = users.get(i).getMobile();

                new ConfirmDialog(context, "选择联系人" + username + "?") {
                    @Override
                    public void onConfirm() {
                        returnResult(username, phone);
                        // returnResult has already called finish by this point, when both values
                        // are non-empty.
                        super.onConfirm();
                    }
                }.show();

            }
        });
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.confirm_tv, R.id.select_contacts_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_tv:
                // The confirm branch checks for empty values with type-specific messages before
                // calling returnResult. returnResult checks again, so both checks must be changed
                // together.
                String username = "";
                String phone = "";

                if (carOrderType == 1) {
                    username = nameEt.getText().toString().trim();
                    phone = phoneEt.getText().toString().trim();
                    if (TextUtils.isEmpty(username)) {
                        showToast("请输入发车人姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(phone)) {
                        showToast("请输入发车人电话");
                        return;
                    }
                    returnResult(username, phone);
                } else if (carOrderType == 2) {
                    username = nameEt.getText().toString().trim();
                    phone = phoneEt.getText().toString().trim();
                    if (TextUtils.isEmpty(username)) {
                        showToast("请输入接车人姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(phone)) {
                        showToast("请输入接车人电话");
                        return;
                    }
                    returnResult(username, phone);
                }


                break;
            case R.id.select_contacts_iv:
                // 10001 must match the @AfterPermissionGranted code on pickContact.
                checkPermissions(10001, permissions);
                break;
        }
    }


    /**
     * EasyPermissions runs this once every permission requested with code 10001 is granted; it
     * opens the system contact picker with request code 0.
     */
    @AfterPermissionGranted(10001)
    private void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, so any activity result with RESULT_OK is read as a
        // contact pick.
        if (resultCode == Activity.RESULT_OK) {
            ContentResolver contentResolver = getContentResolver();
            Uri contactData = data.getData();
            // managedQuery ties the cursor to the activity lifecycle, which is why it is not
            // closed here; only its first row is read, for the display name and the contact id.
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            cursor.moveToFirst();
            String username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Looks up every phone row whose CONTACT_ID equals the picked id.
            Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
            String phoneNumber = "";
            // Each row overwrites the previous value, so the last number wins. For example, a
            // contact with numbers A then B yields B, and a contact with no numbers yields an
            // empty string.
            while (phoneCursor.moveToNext()) {
                phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            phoneCursor.close();
            // The picked values only fill the fields; the user still has to press confirm to
            // return them.
            nameEt.setText(TextUtils.isEmpty(username) ? "" : username);
            phoneEt.setText(TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber);
            LogUtil.log("", "手机号：" + username + ", " + phoneNumber);
        }
    }

    //置顶联系人
    final void setTop(String id) {
        // Package-private so that UserAdapter can call it. On code 1 it shows the server message,
        // or a default "pinned" text if that is empty, and reloads the list so the new order
        // appears. Other codes produce no feedback.
        ApiClient.getService()
                .setTop(id)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {

                    @Override
                    public void onResult(BaseResultBean result) {
                        if (result.getCode() == 1) {
                            String message = result.getMsg();
                            showToast(TextUtils.isEmpty(message) ? "置顶成功" : message);
                            loadUsers();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionHandle.ResponseThrowable t = ExceptionHandle.handleException(e);
                        String tips = t.message;
                        showToast(tips);
                    }
                });
    }


}
