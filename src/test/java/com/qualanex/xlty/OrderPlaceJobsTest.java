/*
 * Drives the order flow under Robolectric, from the home form to the pay screen, and checks what
 * reaches the server's stored order. Each test starts with home(), which logs in and grants
 * location and contact permissions before launching the main screen. The tests then fill the form
 * through the helper steps, which open the point picker, requirement dialog, time wheels or
 * contact screen and come back. order() fills only the fields still empty, so a test can set some
 * fields itself first. submit() clears old toasts, waits for the success toast and follows to
 * PayNewActivity, whose order number leads to server.orderState for the assertions.
 */
package com.qualanex.xlty;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.contrarywind.view.WheelView;
import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.event.EventBusUtil;
import com.qualanex.xlty.api.ApiClient;
import com.qualanex.xlty.ui.MainActivity;
import com.qualanex.xlty.ui.activity.CarOrderInfoActivity;
import com.qualanex.xlty.ui.activity.ChargeStandardActivity;
import com.qualanex.xlty.ui.activity.CouponActivity;
import com.qualanex.xlty.ui.activity.PayNewActivity;
import com.qualanex.xlty.ui.activity.RichTextActivity;
import com.qualanex.xlty.ui.activity.SelectPointActivity;
import com.qualanex.xlty.ui.user.ChoseCityListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.WRITE_CONTACTS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order jobs: an order placed on the home screen and paid on PayNewActivity. */
public class OrderPlaceJobsTest extends AppTestBase {
    /**
     * Account passed to login() in home() and used as the key for server.balance in the payment
     * tests, whose balance starts at 1000.00 there.
     */
    private static final String USER = "13800000000";

    // ---------------------------------------------------------------- jobs

    @Test
    public void pickStartAndEndShowsPointsAndDistance() throws Exception {
        // The first point alone leaves the distance row hidden, because a distance needs both
        // ends.
        MainActivity home = home();
        pickPoint(home, R.id.select_start_point_tv, 30.27, 120.16);
        assertEquals(View.VISIBLE, home.findViewById(R.id.selected_start_point_ll).getVisibility());
        assertEquals("地图选点", text(home, R.id.start_point_name_tv));
        // The address text carries the picked coordinates formatted to six decimals, so 30.27
        // shows as 30.270000.
        assertTrue(text(home, R.id.start_point_address_tv).contains("30.270000,120.160000"));
        assertEquals(View.GONE, home.findViewById(R.id.distance_ll).getVisibility());
        pickPoint(home, R.id.select_end_point_tv, 31.23, 121.47);
        assertTrue(text(home, R.id.end_point_address_tv).contains("31.230000,121.470000"));
        waitUntil(() -> home.findViewById(R.id.distance_ll).getVisibility() == View.VISIBLE);
        // The regex accepts 160.x to 179.x km for this start and end, so the route distance need
        // not match one exact figure; the text itself is the failure message.
        assertTrue(text(home, R.id.distance_tv), text(home, R.id.distance_tv).matches("1[67]\\d\\.\\d+km"));
        // With requirements chosen, a new point asks for the price again.
        requirements(home, "轿车", "拼车运输", "小板车");
        // Wait for the first nonzero price, so that `before` holds a real quote and not the
        // initial 0.00.
        waitUntil(() -> !"0.00".equals(text(home, R.id.real_money_tv)));   // the first price, before the new point
        String before = text(home, R.id.real_money_tv);
        pickPoint(home, R.id.select_end_point_tv, 32.06, 118.80);
        // Moving only the end point must trigger a fresh price request while the requirements stay
        // chosen; the wait passes once the shown money differs from `before`.
        waitUntil(() -> !text(home, R.id.real_money_tv).equals(before));
    }

    @Test
    public void cityPickedInThePointPickerMovesTheMapToIt() throws Exception {
        // Region 6 is registered only for the city list; the pick of this city at the end checks
        // that the map and point stay where they opened.
        server.addRegion(6, "无锡市", "wuxi");   // a city the geocoder does not know
        MainActivity home = home();
        SelectPointActivity start = pickCity(home, R.id.select_start_point_tv, "苏州市");
        click(start, R.id.confirm_tv);
        back(home, start);
        // The known city gives a province-and-city prefix followed by the six-decimal centre
        // coordinates.
        assertTrue(text(home, R.id.start_point_address_tv).startsWith("江苏省苏州市 31.299000,120.585000"));
        SelectPointActivity end = pickCity(home, R.id.select_end_point_tv, "南京市");
        click(end, R.id.confirm_tv);
        back(home, end);
        assertTrue(text(home, R.id.end_point_address_tv).startsWith("江苏省南京市"));
        waitUntil(() -> home.findViewById(R.id.distance_ll).getVisibility() == View.VISIBLE);
        // Between the two city centres the screen must show exactly 189.17km, unlike the range
        // check in the first test.
        assertEquals("189.17km", text(home, R.id.distance_tv));

        // The map stays where it opened (北京), and so does the point.
        SelectPointActivity unknown = pickCity(home, R.id.select_start_point_tv, "无锡市");
        // Zero tolerance: the map target latitude must still be exactly the opening value after
        // picking the unknown city.
        assertEquals(39.915, ((TextureMapView) unknown.findViewById(R.id.bd_map_view)).getMap().getMapStatus().target.latitude, 0);
        assertTrue(text(unknown, R.id.building_address_tv).startsWith("北京市北京市 39.915000,116.404000"));
    }

    @Test
    public void formFieldsReachPriceAndOrder() throws Exception {
        MainActivity home = home();
        points(home);
        requirements(home, "SUV", "专车运输", "大板车");
        waitUntil(() -> !"0.00".equals(text(home, R.id.real_money_tv)));
        // The base price is read once, and each extra below is checked as an offset from it with a
        // 0.001 tolerance.
        double base = Double.parseDouble(text(home, R.id.real_money_tv));
        click(home, R.id.broken_down_iv);   // +100
        waitUntil(() -> Math.abs(money(home) - base - 100) < 0.001);
        click(home, R.id.oil_ll);           // +30
        waitUntil(() -> Math.abs(money(home) - base - 130) < 0.001);
        // A second click on the same row toggles the extra off, so the total drops from base+130
        // back to base+100.
        click(home, R.id.oil_ll);           // off again
        waitUntil(() -> Math.abs(money(home) - base - 100) < 0.001);
        // Wheel picks are child indexes: day index 1, start index 8, end index 2; the assertion
        // shows this combination gives the 08:00-11:00 slot.
        String slot = departure(home, 1, 8, 2);
        assertTrue(slot, slot.endsWith(" 08:00-11:00"));
        type(home, R.id.car_type_et, "大众帕萨特");
        type(home, R.id.fee_et, "50");
        type(home, R.id.remarks_et, "小心轻放");
        // Fills sender and receiver only if the form has none yet.
        contacts(home);
        click(home, R.id.pay_type1_tv);     // 付定金
        click(home, R.id.agreement_ll);
        // submit() also waits for the success toast, so the order exists on the server when
        // orderState is read.
        PayNewActivity pay = submit(home);
        Map<String, Object> o = server.orderState(pay.getIntent().getStringExtra("order_no"));
        assertEquals(slot, o.get("start_tim"));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        // Rebuilds tomorrow at 08:00:00; milliseconds are left from now, but the division by 1000
        // below drops them, so the seconds compare exactly.
        day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE), 8, 0, 0);
        assertEquals(day.getTimeInMillis() / 1000, ((Number) o.get("start_time")).longValue());
        // End time is start plus 3 hours, 10800 seconds, matching the 08:00-11:00 slot.
        assertEquals(day.getTimeInMillis() / 1000 + 3 * 3600, ((Number) o.get("end_time")).longValue());
        assertEquals("大众帕萨特", o.get("car_name"));
        assertEquals("小心轻放", o.get("remark"));
        assertEquals("50.00", o.get("fee"));
        assertEquals(1, o.get("is_fault"));
        // The oil extra was toggled off above, so it is stored as 0 while the breakdown extra
        // stays 1.
        assertEquals(0, o.get("is_oil"));
        assertEquals("SUV", o.get("category_name"));
        assertEquals("专车运输", o.get("freight_name"));
        assertEquals("大板车", o.get("plate_name"));
        assertEquals(2, o.get("payment_type"));
        // The stored pay money is base plus the 100 extra plus the 50 fee, at two decimals; for a
        // base of 393.60 it would be "543.60".
        assertEquals(String.format("%.2f", base + 100 + 50), o.get("pay_money"));
        // The plan of the button shown reaches the pay screen: deposit, with the part amount.
        assertEquals("付定金", text(pay, R.id.pay_type_tv));
        // The deposit plan shows the server's part_money on the pay screen, not the full
        // pay_money.
        assertEquals(o.get("part_money"), text(pay, R.id.price_tv));
        // After the order the form is empty again.
        assertEquals("", text(home, R.id.requirement_tv));
        assertEquals("", text(home, R.id.select_departure_time_tv));
    }

    @Test
    public void requirementsNeedOneOptionPerGroup() throws Exception {
        MainActivity home = home();
        View dialog = openRequirements(home);
        tap(dialog, "SUV");
        // Tapping a second option in the same group replaces the first, so the confirmed text
        // shows MPV, not SUV.
        tap(dialog, "MPV");                 // one per group: MPV replaces SUV
        tap(dialog, "大板车");
        tap(dialog, "确定");
        // Confirming with one group unchosen is refused with a toast, and the form text stays
        // empty.
        assertEquals("运输方式未选择", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(home, R.id.requirement_tv));
        tap(dialog, "拼车运输");
        tap(dialog, "确定");
        assertEquals("MPV/拼车运输/大板车", text(home, R.id.requirement_tv));
        // order() fills the rest of the form around the chosen requirements, so the stored order
        // carries exactly the three picks.
        Map<String, Object> o = server.orderState(order(home).getIntent().getStringExtra("order_no"));
        assertEquals("MPV", o.get("category_name"));
        assertEquals("拼车运输", o.get("freight_name"));
        assertEquals("大板车", o.get("plate_name"));
    }

    @Test
    public void senderAndReceiverTypedFromPhoneBookSavedAndPinned() throws Exception {
        MainActivity home = home();
        // Typed in, with the empty fields refused first.
        click(home, R.id.sender_ll);
        CarOrderInfoActivity info = follow(home, CarOrderInfoActivity.class);
        assertEquals("发车人信息", text(info, R.id.top_title));
        // Confirm is refused first for the empty name, then for the empty phone, in that order.
        click(info, R.id.confirm_tv);
        assertEquals("请输入发车人姓名", ShadowToast.getTextOfLatestToast());
        type(info, R.id.user_name_et, "张三");
        click(info, R.id.confirm_tv);
        assertEquals("请输入发车人电话", ShadowToast.getTextOfLatestToast());
        type(info, R.id.user_phone_et, "13811112222");
        click(info, R.id.confirm_tv);
        back(home, info);
        assertEquals("张三(13811112222)", text(home, R.id.sender_name_tv));
        // From the phone book: the picker's answer fills the fields.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        click(home, R.id.receiver_ll);
        info = follow(home, CarOrderInfoActivity.class);
        assertEquals("接车人信息", text(info, R.id.top_title));
        click(info, R.id.select_contacts_iv);
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Hands back contact 7 as the picked URI; the screen then reads the name and the phone
        // rows for that id from PhoneBook.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("李四", text(info, R.id.user_name_et));
        // PhoneBook returns two numbers for id 7, and the screen keeps the second, the mobile
        // number.
        assertEquals("13933334444", text(info, R.id.user_phone_et));
        click(info, R.id.confirm_tv);
        back(home, info);
        assertEquals("李四(13933334444)", text(home, R.id.receiver_name_tv));
        // The order saves both; a second sender makes two saved ones.
        order(home);
        contact(home, R.id.sender_ll, "王五", "13855556666");
        order(home);
        // Saved contacts: the latest first; pinning the older one moves it to the top.
        click(home, R.id.sender_ll);
        info = follow(home, CarOrderInfoActivity.class);
        RecyclerView list = info.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Newest first: the sender saved by the second order heads the list.
        assertEquals("王五 (13855556666)\n张三 (13811112222)\n", rows(list));
        // Row 1 is the older contact; its pin button asks for confirmation before moving it to the
        // top.
        list.getChildAt(1).findViewById(R.id.set_top_iv).performClick();
        confirm("将联系人张三置顶?");
        waitUntil(() -> rows(list).startsWith("张三"));
        assertEquals("置顶成功", ShadowToast.getTextOfLatestToast());
        // Tapping a saved row asks to choose that contact, and confirming fills the home form's
        // sender.
        list.getChildAt(0).performClick();
        confirm("选择联系人张三?");
        back(home, info);
        assertEquals("张三(13811112222)", text(home, R.id.sender_name_tv));
    }

    @Test
    public void couponLowersThePrice() throws Exception {
        MainActivity home = home();
        click(home, R.id.coupon_tv);            // no price yet: nothing opens
        // Without a price the coupon row opens no screen.
        assertNull(shadowOf(home).getNextStartedActivity());
        points(home);
        requirements(home, "SUV", "拼车运输", "小板车");
        waitUntil(() -> !"0.00".equals(text(home, R.id.real_money_tv)));
        String price = text(home, R.id.real_money_tv);
        click(home, R.id.coupon_tv);
        CouponActivity coupons = follow(home, CouponActivity.class);
        // The current price is passed to the coupon screen as text, which it uses to filter the
        // coupons.
        assertEquals(price, coupons.getIntent().getStringExtra("order_price"));
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        // Waits until the list has bound a row with a text view, so the item count and the click
        // below see loaded data.
        waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(android.R.id.text1) != null);
        // Only the coupons the price reaches are offered: not 满1000减50.
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        back(home, coupons);
        assertEquals("优惠券:-20.00", text(home, R.id.coupon_tv));
        // The shown money becomes price minus 20 once the coupon is applied; e.g. 393.60 becomes
        // 373.60.
        waitUntil(() -> Math.abs(money(home) - Double.parseDouble(price) + 20) < 0.001);
        String shown = text(home, R.id.real_money_tv);
        Map<String, Object> o = server.orderState(order(home).getIntent().getStringExtra("order_no"));
        assertEquals("20.00", o.get("coupon_money"));
        // The server stores the discounted total as pay money, matching the screen.
        assertEquals(shown, o.get("pay_money"));
    }

    @Test
    public void agreementIsReadAndTicked() throws Exception {
        MainActivity home = home();
        click(home, R.id.agreement_tv);
        RichTextActivity agreement = follow(home, RichTextActivity.class);
        assertEquals("用户协议", text(agreement, R.id.top_title));
        WebView web = agreement.findViewById(R.id.rich_text_webView);
        // The agreement text loads asynchronously into the WebView, so the content is checked only
        // after loadDataWithBaseURL has run.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("使用本平台即表示您同意本协议"));
        // Untick / tick: submit is refused without it.
        click(home, R.id.submit_tv);
        assertEquals("请仔细阅读并同意《星云用户协议》", ShadowToast.getTextOfLatestToast());
        click(home, R.id.agreement_ll);
        click(home, R.id.submit_tv);
        assertEquals("请选择起点", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void priceFillsFeePanelAndChargeStandard() throws Exception {
        MainActivity home = home();
        click(home, R.id.fee_detail_ll);        // no price yet: the panel stays shut
        assertEquals(View.GONE, home.findViewById(R.id.bottom_fee_detail_fl).getVisibility());
        // Example: for 25.6 km the price is 300 + 15.6 × 6 = 393.60, and the freight part is
        // 93.60.
        points(home);   // about 25.6 km: 300 start + (km - 10) x 6 per km

        requirements(home, "轿车", "拼车运输", "小板车");
        waitUntil(() -> !"0.00".equals(text(home, R.id.real_money_tv)));
        // The distance is parsed from the screen, so the formula check follows whatever route
        // length the map returns; tolerance is 0.1.
        double km = Double.parseDouble(text(home, R.id.distance_tv).replace("km", ""));
        assertEquals(300 + (km - 10) * 6, Double.parseDouble(text(home, R.id.real_money_tv)), 0.1);
        assertEquals((km - 10) * 6, Double.parseDouble(text(home, R.id.freight_fee_tv)), 0.1);
        click(home, R.id.fee_detail_ll);
        assertEquals(View.VISIBLE, home.findViewById(R.id.bottom_fee_detail_fl).getVisibility());
        assertEquals("起步价(10公里内)", text(home, R.id.start_price1_tv));
        assertEquals("¥300.00", text(home, R.id.start_price2_tv));
        click(home, R.id.charge_detail_tv);
        ChargeStandardActivity std = follow(home, ChargeStandardActivity.class);
        assertEquals("起步价(10公里内)", text(std, R.id.start_title_tv));
        assertEquals("300.00元", text(std, R.id.start_price_tv));
        // The mileage title names the three chosen requirements in the order they were picked.
        assertEquals("里程费(轿车/拼车运输/小板车)", text(std, R.id.mileage_fee_tv));
        assertEquals("6.00元/km", text(std, R.id.mileage_price_tv));
        assertEquals("客服电话：400-000-0000", text(std, R.id.service_tel_tv));
    }

    @Test
    public void submitRefusesEachMissingItemInOrder() throws Exception {
        MainActivity home = home();
        click(home, R.id.agreement_ll);
        // Each refusal names the first missing item, so filling them one by one walks the checks
        // in their fixed order.
        refused(home, "请选择起点");
        pickPoint(home, R.id.select_start_point_tv, 30.27, 120.16);
        refused(home, "请选择终点");
        pickPoint(home, R.id.select_end_point_tv, 31.23, 121.47);
        refused(home, "请选择装车时间");
        departure(home, 0, 20, 1);
        refused(home, "请输入车辆型号");
        // Whitespace alone counts as no car type.
        type(home, R.id.car_type_et, "   ");
        refused(home, "请输入车辆型号");
        type(home, R.id.car_type_et, "奥迪A4");
        refused(home, "请选择发车人");
        contact(home, R.id.sender_ll, "张三", "13811112222");
        refused(home, "请选择接车人");
        contact(home, R.id.receiver_ll, "李四", "13933334444");
        refused(home, "请选择板车要求");
        // No refused submit has started an activity.
        assertNull(shadowOf(home).getNextStartedActivity());
        requirements(home, "轿车", "拼车运输", "小板车");
        PayNewActivity pay = submit(home);
        // With no plan clicked on the form, the order defaults to full payment, payment type 1,
        // and the pay screen shows the whole pay money.
        assertEquals("全款", text(pay, R.id.pay_type_tv));
        Map<String, Object> o = server.orderState(pay.getIntent().getStringExtra("order_no"));
        assertEquals(1, o.get("status"));
        assertEquals(1, o.get("payment_type"));
        assertEquals(o.get("pay_money"), text(pay, R.id.price_tv));
    }

    @Test
    public void payFromBalance() throws Exception {
        MainActivity home = home();
        PayNewActivity pay = order(home);
        String no = pay.getIntent().getStringExtra("order_no");
        String money = (String) server.orderState(no).get("pay_money");
        // The balance loads asynchronously; paying before it shows would read a stale amount.
        waitUntil(() -> text(pay, R.id.balance_tv).equals("剩余¥1000.00"));
        click(pay, R.id.balance_pay_fl);
        click(pay, R.id.submit_tv);
        confirm("支付该订单?");
        waitUntil(pay::isFinishing);
        // Balance payment finishes the pay screen with result code 400.
        assertEquals(400, shadowOf(pay).getResultCode());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> o = server.orderState(no);
        assertEquals(2, o.get("status"));
        assertEquals(money, o.get("real_money"));
        // The paid amount is taken from the 1000.00 starting balance; e.g. paying 393.60 leaves
        // 606.40.
        assertEquals(String.format("%.2f", 1000 - Double.parseDouble(money)), server.balance(USER));
    }

    @Test
    public void payPlansCashOnDeliveryAndDeposit() throws Exception {
        MainActivity home = home();
        // The user has passed the real-name check (the verification screen's two calls).
        String certifyId = ApiClient.getService().getAliAuthToken("张三", "330102199001011234", "{}")
                .blockingFirst().getData().getCertifyId();
        assertEquals(1, ApiClient.getService().getAuthResult(certifyId).blockingFirst().getCode());
        // Cash on delivery: only the balance row, amount 0.00, nothing taken from the balance.
        click(home, R.id.pay_type3_tv);
        PayNewActivity pay = order(home);
        String no = pay.getIntent().getStringExtra("order_no");
        assertEquals("到付（需实名）", text(pay, R.id.pay_type_tv));
        assertEquals("0.00", text(pay, R.id.price_tv));
        // For cash on delivery the pay method rows are hidden and the amount shown is 0.00.
        assertEquals(View.INVISIBLE, pay.findViewById(R.id.pay_ll).getVisibility());
        click(pay, R.id.submit_tv);
        confirm("支付该订单?");
        waitUntil(pay::isFinishing);
        assertEquals(2, server.orderState(no).get("status"));
        assertEquals(3, server.orderState(no).get("payment_type"));
        // The balance is unchanged after paying on delivery.
        assertEquals("1000.00", server.balance(USER));
        // Full payment chosen on the form, switched to a deposit on the pay screen: the part is paid.
        PayNewActivity pay2 = order(home);
        String no2 = pay2.getIntent().getStringExtra("order_no");
        assertEquals("全款", text(pay2, R.id.pay_type_tv));
        assertEquals(server.orderState(no2).get("pay_money"), text(pay2, R.id.price_tv));
        click(pay2, R.id.pay_type_ll);
        // The plan dialog is looked up by the empty tag it is shown under, then its deposit option
        // is tapped.
        tap(((DialogFragment) pay2.getSupportFragmentManager().findFragmentByTag("")).getView(), "付定金");
        String part = (String) server.orderState(no2).get("part_money");
        assertEquals("付定金", text(pay2, R.id.pay_type_tv));
        // Switching to deposit on the pay screen changes the shown amount to part_money before
        // paying.
        assertEquals(part, text(pay2, R.id.price_tv));
        click(pay2, R.id.balance_pay_fl);
        click(pay2, R.id.submit_tv);
        confirm("支付该订单?");
        waitUntil(pay2::isFinishing);
        Map<String, Object> o = server.orderState(no2);
        assertEquals(2, o.get("status"));
        assertEquals(2, o.get("payment_type"));
        assertEquals(part, o.get("real_money"));
        // Only the deposit part is taken from the balance.
        assertEquals(String.format("%.2f", 1000 - Double.parseDouble(part)), server.balance(USER));
    }

    @Test
    public void alipayAndWechatStandInsLeaveItUnpaid() throws Exception {
        MainActivity home = home();
        PayNewActivity pay = order(home);
        String no = pay.getIntent().getStringExtra("order_no");
        // The pay screen opens with the Alipay option checked, so the first submit goes down that
        // path.
        assertTrue(((android.widget.CheckBox) pay.findViewById(R.id.zhi_cb)).isChecked());
        click(pay, R.id.submit_tv);
        waitUntil(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // A cancelled payment leaves the screen open and the order at status 1, though a trade
        // number was created.
        assertEquals(1, server.orderState(no).get("status"));
        assertNotNull(server.lastTradeNo());
        // WeChat: the request is made; the user cancels in WeChat.
        click(pay, R.id.wx_pay_fl);
        // Keeps the Alipay trade number so the wait below can tell when the WeChat request has
        // made a new one.
        String alipayTrade = server.lastTradeNo();
        click(pay, R.id.submit_tv);
        waitUntil(() -> !alipayTrade.equals(server.lastTradeNo()));
        // Posts the WeChat pay result the screen listens for; this value makes it finish as
        // cancelled.
        EventBusUtil.post("WEIXIN_PAY", -2);
        // Runs the main looper so the posted event is delivered before the finishing checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        assertEquals(1, server.orderState(no).get("status"));
        assertEquals("1000.00", server.balance(USER));
    }

    // ---------------------------------------------------------------- steps

    private MainActivity home() throws Exception {
        // Login must come before launch so the main screen starts signed in.
        login(USER);
        // Granting location and contact permissions up front keeps permission requests from
        // blocking the map and phone book steps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION,
                READ_CONTACTS, WRITE_CONTACTS);
        return (MainActivity) launch();
    }

    /** Picks a point on the select-point screen: the map moved there, then confirmed. */
    private void pickPoint(MainActivity home, int row, double lat, double lng) {
        // Opens the picker from the given form row, so the same helper serves start and end.
        click(home, row);
        SelectPointActivity sp = follow(home, SelectPointActivity.class);
        TextureMapView map = sp.findViewById(R.id.bd_map_view);
        // Moves the map to the wanted point at zoom 15; the picker uses the map centre as the
        // chosen point.
        map.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(new LatLng(lat, lng)).zoom(15).build()));
        // The point is first selected, then confirmed; back() returns the result to the home form.
        click(sp, R.id.select_point_tv);
        click(sp, R.id.confirm_tv);
        back(home, sp);
    }

    /** From the form row to the point picker, its city row → 城市列表 → the named city, and the answers that follow. */
    private SelectPointActivity pickCity(MainActivity home, int row, String city) {
        click(home, row);
        SelectPointActivity sp = follow(home, SelectPointActivity.class);
        click(sp, R.id.top_city_ll);
        ChoseCityListActivity cities = follow(sp, ChoseCityListActivity.class);
        ListView list = cities.findViewById(R.id.listview);
        // The city list loads asynchronously, so the adapter is awaited before searching it.
        waitUntil(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Clicks every item whose value equals the city name; the assertion below expects the
            // click to close the list.
            if (city.equals(list.getAdapter().getItem(i))) list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
        assertTrue(cities.isFinishing());
        // Runs the main looper so the picker handles the list's result, and the geocoding answers
        // after it, before the caller checks the map.
        shadowOf(Looper.getMainLooper()).idle();
        return sp;
    }

    private void points(MainActivity home) {
        pickPoint(home, R.id.select_start_point_tv, 30.27, 120.16);
        // Two points about 0.23 degrees of latitude apart, which gives the roughly 25.6 km route
        // used by the price test.
        pickPoint(home, R.id.select_end_point_tv, 30.50, 120.16);
    }

    /** Picks day, start slot and end slot on the wheels and confirms; returns the text shown. */
    private String departure(MainActivity home, int day, int start, int end) {
        click(home, R.id.select_departure_time_tv);
        int[] wheels = {R.id.options1, R.id.options2, R.id.options3};
        int[] picks = {day, start, end};
        // Each wheel's child at the given index is clicked; the indexes are positions in the
        // wheel, not hours.
        for (int i = 0; i < 3; i++) ((WheelView) home.findViewById(wheels[i])).getChildAt(picks[i]).performClick();
        click(home, R.id.tv_finish);
        // The picker's finish button is gone once confirmed, showing the wheels closed.
        assertNull(home.findViewById(R.id.tv_finish));
        return text(home, R.id.select_departure_time_tv);
    }

    private void contact(MainActivity home, int row, String name, String phone) {
        // Same screen for sender and receiver; the row clicked decides which one is filled.
        click(home, row);
        CarOrderInfoActivity info = follow(home, CarOrderInfoActivity.class);
        type(info, R.id.user_name_et, name);
        type(info, R.id.user_phone_et, phone);
        click(info, R.id.confirm_tv);
        back(home, info);
    }

    private void contacts(MainActivity home) {
        // Only empty rows are filled, so contacts chosen by a test are kept.
        if (text(home, R.id.sender_name_tv).isEmpty()) contact(home, R.id.sender_ll, "张三", "13811112222");
        if (text(home, R.id.receiver_name_tv).isEmpty()) contact(home, R.id.receiver_ll, "李四", "13933334444");
    }

    private PayNewActivity submit(MainActivity home) {
        // Clearing toasts keeps a success toast from an earlier order from satisfying the wait at
        // once.
        ShadowToast.reset();
        click(home, R.id.submit_tv);
        waitUntil(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        // The success toast comes before the pay screen starts, so following it after the wait
        // finds PayNewActivity.
        return follow(home, PayNewActivity.class);
    }

    /** Fills what the form still lacks, ticks the agreement and submits. */
    private PayNewActivity order(MainActivity home) {
        // Checks only the start name before picking both points, so a form with a start point is
        // left as it is.
        if (text(home, R.id.start_point_name_tv).isEmpty()) points(home);
        if (text(home, R.id.requirement_tv).isEmpty()) requirements(home, "轿车", "拼车运输", "小板车");
        // Departure default: day index 1, start index 9, end index 0.
        if (text(home, R.id.select_departure_time_tv).isEmpty()) departure(home, 1, 9, 0);
        if (text(home, R.id.car_type_et).isEmpty()) type(home, R.id.car_type_et, "丰田凯美瑞");
        contacts(home);
        // One click on the agreement row per order; the row toggles the tick, as
        // agreementIsReadAndTicked shows.
        click(home, R.id.agreement_ll);
        return submit(home);
    }

    private static double money(MainActivity home) {
        // Parses the shown total; the text is a plain number, so the tests compare it within
        // 0.001.
        return Double.parseDouble(text(home, R.id.real_money_tv));
    }

    private void refused(MainActivity home, String msg) {
        click(home, R.id.submit_tv);
        // Compares with the latest toast, so each call checks only the refusal from this submit.
        assertEquals(msg, ShadowToast.getTextOfLatestToast());
    }

    /** The phone book: contact 7 李四 with two numbers (the last one is taken). */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true lets the provider load when registered.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Phone queries are told apart by URI prefix; the contact id comes in the first
            // selection argument.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                // Any id other than 7 gets an empty cursor with the NUMBER column.
                if ("7".equals(args[0])) {
                    c.addRow(new Object[]{"010-12345678"});
                    c.addRow(new Object[]{"13933334444"});
                }
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            // The id comes from the picked URI's last segment, so the returned row matches the
            // contact handed back by the test.
            c.addRow(new Object[]{uri.getLastPathSegment(), "李四"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME types, inserts, deletes or updates are provided; only query() has behaviour.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
