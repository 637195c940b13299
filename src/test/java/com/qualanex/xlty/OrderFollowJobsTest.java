/*
 * Robolectric tests for following orders. Each test places orders through the server's HTTP API
 * with post and moves them through statuses with server.setOrderStatus. It then drives the order
 * list, detail, modify, order-again, add-money and remainder screens and checks both what they
 * show and the order state the server keeps. The @Before step logs in and raises the balance so
 * balance payments don't run short. The helpers supply the waits the screens need, such as
 * loaded's 250 ms idle past the list's 200 ms delayed refresh, row's scroll into view and menu's
 * wait for the popup rows.
 */
package com.qualanex.xlty;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.event.EventBusUtil;
import com.qualanex.xlty.ui.activity.AddMoneyActivity;
import com.qualanex.xlty.ui.activity.OrderActivity;
import com.qualanex.xlty.ui.activity.OrderAgainActivity;
import com.qualanex.xlty.ui.activity.OrderDetailActivity;
import com.qualanex.xlty.ui.activity.OrderModifyActivity;
import com.qualanex.xlty.ui.activity.PayForAddMoneyActivity;
import com.qualanex.xlty.ui.activity.PayNewActivity;
import com.qualanex.xlty.ui.activity.PayRemainderActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Following orders from the home screen's drawer: list by status, detail, cancel, delete, confirm,
 * modify, order again, add money and pay the remainder. Orders are placed through the server
 * stand-in's HTTP API as the logged-in user; driver steps come from the server object.
 */
public class OrderFollowJobsTest extends AppTestBase {
    private static final String USER = "13800000000"; // seed: balance 1000.00

    /**
     * Runs before each test: logged in, with a balance large enough for every payment below.
     */
    @Before
    public void userWithMoney() {
        login(USER);
        server.setBalance(USER, "100000.00");
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void listsOrdersByStatusRefreshesLoadsMoreAndOpensDetail() throws Exception {
        // One paid order, then ten unpaid ones: eleven orders, one more than a page of ten.
        String paid = order(1, "车0");
        post("user_order/pay", "no", paid, "pay_type", "3", "payment_type", "1");
        // Keeps the last order's number; the newest is shown in row 0.
        String order10 = null;
        for (int i = 1; i <= 10; i++) order10 = order(1, "车" + i);
        OrderActivity orders = orders();
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        assertEquals(11, list.getAdapter().getItemCount()); // 10 rows and the load-more footer
        // Row 0 in view order: time, status, the two cities with provinces, distance, car, price
        // and the three actions an unpaid order offers.
        String row = shownTexts(row(list, 0));
        assertTrue(row, row.startsWith("发布时间：") && row.contains("待付款\n杭州市\n浙江省\n") && row.contains("上海市\n上海市\n")
                && row.contains("km\n") && row.endsWith("车型：车10\n¥" + state(order10).get("pay_money") + "\n联系客服\n取消订单\n再来一单\n"));

        server.setDown(true); // a pull that fails keeps the rows, and load-more still asks for the next page
        pull(orders.findViewById(R.id.refresh_layout));
        // Waits until the header is idle again, so the failed pull has ended before the server
        // comes back.
        loaded(orders);
        server.setDown(false);
        assertEquals(11, list.getAdapter().getItemCount());
        // Scrolling far past the end reaches the footer and asks for the second page, which holds
        // the oldest, paid order.
        list.scrollBy(0, 100000); // to the end: the second page
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // Twelve items: eleven rows and the footer, which now says there is no more.
        assertEquals("没有更多了\n", shownTexts(row(list, 11)));

        tab(orders, 2); // 待接单
        RecyclerView waiting = orders.findViewById(R.id.recycler_view);
        // Only the paid order waits for a driver.
        assertEquals(1, count(waiting));
        String waitingRow = shownTexts(row(waiting, 0));
        assertTrue(waitingRow, waitingRow.contains("待接单") && waitingRow.endsWith("联系客服\n取消订单\n"));
        // A second paid order must appear in this tab after a pull.
        String other = order(1, "车11");
        post("user_order/pay", "no", other, "pay_type", "3", "payment_type", "1");
        pull(orders.findViewById(R.id.refresh_layout));
        waitUntil(() -> count(waiting) == 2);
        assertTrue(shownTexts(waiting).contains("车型：车11"));

        tab(orders, 5); // 已取消: none
        assertEquals("暂无数据\n", shownTexts(orders.findViewById(R.id.recycler_view)));

        // The list is looked up again after the tab switch; row 1 is the older paid order, since
        // the newest comes first.
        tab(orders, 2);
        RecyclerView again = orders.findViewById(R.id.recycler_view);
        assertEquals(2, count(again));
        row(again, 1).performClick();
        // The detail is started with the row's order number as the order_no extra.
        assertEquals(paid, follow(orders, OrderDetailActivity.class).getIntent().getStringExtra("order_no"));
    }

    @Test
    public void cancelsDeletesAndConfirmsArrivalFromTheListAndCancelsFromTheDetail() throws Exception {
        // unpaid is older, so it sits in row 1; arrived, paid and at status 5, sits in row 0.
        String unpaid = order(1, "车A");
        String arrived = order(1, "车B");
        post("user_order/pay", "no", arrived, "pay_type", "3", "payment_type", "1");
        server.setOrderStatus(arrived, 5);
        OrderActivity orders = orders();
        RecyclerView list = orders.findViewById(R.id.recycler_view);

        // Cancelling row 1 after its question sets the server status to -1 and leaves delete and
        // order-again as its actions.
        tap(list, 1, R.id.cancel_tv, "是否取消该订单?");
        waitUntil(() -> shownTexts(row(list, 1)).contains("已取消"));
        assertTrue(shownTexts(row(list, 1)).endsWith("删除订单\n再来一单\n"));
        assertEquals(-1, state(unpaid).get("status"));
        tap(list, 1, R.id.delete_tv, "是否删除该订单?");
        // A deleted order is flagged on the server and leaves the list.
        waitUntil(() -> count(list) == 1);
        assertEquals(true, state(unpaid).get("deleted"));

        assertTrue(shownTexts(row(list, 0)).endsWith("联系客服\n再来一单\n确认送达\n")); // paid in full: no remainder
        // Confirming arrival moves status 5 to 6, shown as completed.
        tap(list, 0, R.id.arrived_tv, "该订单已到达?");
        waitUntil(() -> shownTexts(list).contains("已完成"));
        assertEquals(6, state(arrived).get("status"));

        String fromDetail = order(1, "车C");
        OrderDetailActivity detail = detail(fromDetail);
        // The top-right icon opens the popup menu whose rows menu() taps by title.
        click(detail, R.id.top_right_iv);
        menu("取消订单");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        // Cancelling from the detail closes the screen with a toast.
        waitUntil(detail::isFinishing);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, state(fromDetail).get("status"));
    }

    @Test
    public void detailShowsOrderRouteDriverAndItsPositionAndConfirmsLoading() throws Exception {
        String no = order(1, "宝马X5");
        // At status 3 the detail shows the driver and the load-done button.
        server.setOrderStatus(no, 3);
        OrderDetailActivity detail = detail(no);
        // The time text is the start_tim string the order was placed with.
        assertEquals("装车时间：明天 08:00-10:00", text(detail, R.id.time_tv));
        assertEquals("西湖文化广场", text(detail, R.id.start_point_name_tv));
        assertEquals("东方明珠", text(detail, R.id.end_point_name_tv));
        assertEquals("车型：宝马X5", text(detail, R.id.car_type_tv));
        assertEquals("要求：轿车/拼车运输/小板车", text(detail, R.id.requirement_tv));
        assertEquals("备注：钥匙在前台", text(detail, R.id.remark_tv));
        assertTrue(text(detail, R.id.distance_tv).endsWith("km"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.driver_info_ll).getVisibility());
        assertEquals("李师傅", text(detail, R.id.driver_name_tv));
        assertEquals("浙A12345", text(detail, R.id.car_number_iv));
        // The map starts centred on the start point, 30.27, at zoom 18; the route ends at the
        // order's last_lat, 31.24.
        BaiduMap map = ((TextureMapView) detail.findViewById(R.id.bd_map_view)).getMap();
        assertEquals(30.27, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(18, map.getMapStatus().zoom, 0);
        // The route overlay comes after a search, so wait for it.
        waitUntil(() -> !map.getOverlays().isEmpty());
        assertEquals(31.24, ((DrivingRouteLine) map.getOverlays().get(0)).end.latitude, 1e-9);

        // Confirming loading moves status 3 to 31 and hides the button.
        click(detail, R.id.load_done_tv);
        confirm("是否已完成装车?");
        waitUntil(() -> detail.findViewById(R.id.load_done_tv).getVisibility() == View.GONE);
        assertEquals(31, state(no).get("status"));

        // Status 4 with a driver position: a new detail centres on the driver and shows an info
        // window with the distance to the end.
        server.setOrderStatus(no, 4);
        server.setDriverPosition(no, 30.8, 120.9);
        OrderDetailActivity moving = detail(no);
        waitUntil(() -> map(moving).getInfoWindow() != null);
        assertEquals(30.8, map(moving).getMapStatus().target.latitude, 1e-9);
        String window = ((TextView) map(moving).getInfoWindow().view).getText().toString();
        assertTrue(window, window.startsWith("运输途中\n距离终点:") && window.endsWith("km"));
        // A new position shows only at the next poll, which the 60 s idle below runs.
        server.setDriverPosition(no, 31.1, 121.3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)); // the next poll
        waitUntil(() -> map(moving).getMapStatus().target.latitude == 31.1);
    }

    @Test
    public void modifiesAnUnpaidOrderWithAHigherAmount() throws Exception {
        String no = order(1, "车1");
        // The original price: the fee dialog starts with it, and a new amount must exceed it.
        String pay = (String) state(no).get("pay_money");
        OrderDetailActivity detail = detail(no);
        click(detail, R.id.top_right_iv);
        menu("修改订单");
        OrderModifyActivity modify = follow(detail, OrderModifyActivity.class);
        // The form is filled from the order once it has loaded.
        waitUntil(() -> text(modify, R.id.car_type_et).equals("车1"));
        assertEquals("轿车/拼车运输/小板车", text(modify, R.id.requirement_tv));
        assertEquals(Color.WHITE, ((TextView) modify.findViewById(R.id.pay_type2_tv)).getCurrentTextColor()); // 全款

        type(modify, R.id.car_type_et, "奔驰E300");
        // Requirements are picked by name; the server later stores these three names.
        requirements(modify, "SUV", "专车运输", "大板车");
        click(modify, R.id.real_money_tv);
        Dialog fee = ShadowDialog.getLatestDialog();
        EditText feeEt = fee.findViewById(R.id.fee_et);
        assertEquals(pay, feeEt.getText().toString());
        // An empty fee and then the unchanged fee are each refused with their own toast.
        feeEt.setText("");
        fee.findViewById(R.id.confirm_tv).performClick();
        assertEquals("请输入里程费", ShadowToast.getTextOfLatestToast());
        feeEt.setText(pay);
        fee.findViewById(R.id.confirm_tv).performClick();
        assertEquals("请输入大于原金额的金额", ShadowToast.getTextOfLatestToast());
        // pay + 1000, e.g. 500.00 becomes 1500.00; BigDecimal keeps the larger scale, so the text
        // matches the server's form.
        String higher = new BigDecimal(pay).add(new BigDecimal("1000")).toPlainString();
        feeEt.setText(higher);
        fee.findViewById(R.id.confirm_tv).performClick();
        assertEquals(higher, text(modify, R.id.real_money_tv));
        // pay + 500 is refused though it is above the original, so the check compares with the
        // amount last accepted.
        click(modify, R.id.real_money_tv);
        fee = ShadowDialog.getLatestDialog();
        ((EditText) fee.findViewById(R.id.fee_et)).setText(new BigDecimal(pay).add(new BigDecimal("500")).toPlainString());
        fee.findViewById(R.id.confirm_tv).performClick();
        assertEquals("请输入大于原金额的金额", ShadowToast.getTextOfLatestToast());

        // Submitting needs the agreement ticked; the first tap only toasts.
        click(modify, R.id.submit_tv);
        assertEquals("请仔细阅读并同意《车托托用户协议》", ShadowToast.getTextOfLatestToast());
        click(modify, R.id.agreement_ll);
        click(modify, R.id.submit_tv);
        // The pay screen starts only after the server has the change, so wait for its intent.
        waitUntil(() -> shadowOf(modify).peekNextStartedActivity() != null);
        Map<String, Object> o = state(no);
        assertEquals("奔驰E300", o.get("car_name"));
        // The three requirement names joined with slashes, as the form shows them.
        assertEquals("SUV/专车运输/大板车", o.get("category_name") + "/" + o.get("freight_name") + "/" + o.get("plate_name"));
        assertEquals(higher, o.get("pay_money"));
        // The pay screen gets the same order number and the new price.
        PayNewActivity payNew = follow(modify, PayNewActivity.class);
        assertEquals(no, payNew.getIntent().getStringExtra("order_no"));
        assertEquals(higher, text(payNew, R.id.price_tv));
    }

    @Test
    public void ordersAgainAtTheQuoteShownOrTheAmountTypedThenPays() throws Exception {
        // A paid order at status 6; its order-again button is in row 0.
        String old = order(1, "车1");
        post("user_order/pay", "no", old, "pay_type", "3", "payment_type", "1");
        server.setOrderStatus(old, 6);
        OrderActivity orders = orders();
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        row(list, 0).findViewById(R.id.again_tv).performClick();
        OrderAgainActivity again = follow(orders, OrderAgainActivity.class);
        waitUntil(() -> text(again, R.id.car_type_et).equals("车1"));
        assertEquals(Color.WHITE, ((TextView) again.findViewById(R.id.pay_type2_tv)).getCurrentTextColor()); // 全款
        // Ticks the agreement once; both submits below rely on it.
        click(again, R.id.agreement_ll);

        // A dearer quote first, then a cheaper one: the order costs the cheaper one, shown when sent.
        requirements(again, "MPV", "专车运输", "大板车");
        // The ids passed to quote are taken as those of the requirements picked on the line above.
        String dearer = quote("3", "2", "2");
        waitUntil(() -> text(again, R.id.real_money_tv).equals(dearer));
        requirements(again, "轿车", "拼车运输", "小板车");
        String cheaper = quote("1", "1", "1");
        waitUntil(() -> text(again, R.id.real_money_tv).equals(cheaper));
        // A new number: ordering again creates a new order, not a change to the old one.
        String first = submitAgain(again);
        assertFalse(old.equals(first));
        assertEquals(cheaper, state(first).get("pay_money"));
        assertEquals("轿车", state(first).get("category_name"));

        // Back without paying: an amount typed in the mileage dialog is what the next order costs.
        shadowOf(again).getNextStartedActivity();
        click(again, R.id.real_money_tv);
        Dialog fee = ShadowDialog.getLatestDialog();
        // dearer + 100, above the quote the screen now shows.
        String typed = new BigDecimal(dearer).add(new BigDecimal("100")).toPlainString();
        ((EditText) fee.findViewById(R.id.fee_et)).setText(typed);
        fee.findViewById(R.id.confirm_tv).performClick();
        click(again, R.id.real_money_tv); // a lower amount is refused and not sent
        fee = ShadowDialog.getLatestDialog();
        ((EditText) fee.findViewById(R.id.fee_et)).setText(dearer);
        fee.findViewById(R.id.confirm_tv).performClick();
        assertEquals("请输入大于原金额的金额", ShadowToast.getTextOfLatestToast());
        // The second order costs the typed amount.
        String no = submitAgain(again);
        assertEquals(typed, state(no).get("pay_money"));

        // Follows the second pay intent; the first was dropped above.
        PayNewActivity payNew = follow(again, PayNewActivity.class);
        assertEquals(typed, text(payNew, R.id.price_tv));
        // Balance payment, once confirmed, takes the order from status 1 to 2.
        click(payNew, R.id.balance_pay_fl);
        click(payNew, R.id.submit_tv);
        confirm("支付该订单?");
        waitUntil(payNew::isFinishing);
        assertEquals(2, state(no).get("status"));
        // Returning from the pay screen closes the order-again screen too.
        back(again, payNew);
        assertTrue(again.isFinishing());
    }

    @Test
    public void screensWhoseOrderDidNotLoadOpenNoCouponsAndCancelByTheirNumber() throws Exception {
        String no = order(1, "车1");
        OrderActivity orders = orders();
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        server.stop(); // every request from here on fails
        row(list, 0).findViewById(R.id.again_tv).performClick();
        OrderAgainActivity again = follow(orders, OrderAgainActivity.class);
        // With no order loaded, the coupon row starts nothing.
        click(again, R.id.coupon_tv);
        assertNull(shadowOf(again).getNextStartedActivity());

        // The detail is opened while the server is down, so its order never loads.
        row(list, 0).performClick();
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        click(detail, R.id.top_right_iv);
        menu("修改订单");
        OrderModifyActivity modify = follow(detail, OrderModifyActivity.class);
        click(modify, R.id.coupon_tv);
        assertNull(shadowOf(modify).getNextStartedActivity());

        // Cancel fails with the server down: the screen stays open and the status stays 1.
        click(detail, R.id.top_right_iv);
        menu("取消订单");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        // Lets the failed request's callbacks run before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(detail.isFinishing());
        assertEquals(1, state(no).get("status"));
    }

    @Test
    public void addsMoneyToTheOrderItWasOpenedForAndTheDetailReloads() throws Exception {
        // Two paid orders; the added money must go only to no, not to other.
        String other = order(1, "车1");
        String no = order(1, "车2");
        for (String o : new String[]{other, no}) post("user_order/pay", "no", o, "pay_type", "3", "payment_type", "1");
        String pay = (String) state(no).get("pay_money"), otherPay = (String) state(other).get("pay_money");
        // Balance after both payments: what the pay screen shows and what loses the 50.
        String balance = server.balance(USER);
        OrderDetailActivity detail = detail(no);
        click(detail, R.id.add_money_tv);
        AddMoneyActivity add = follow(detail, AddMoneyActivity.class);
        click(add, R.id.pay_tv);
        // Empty input is refused; 0 and a lone "." are refused as not above zero.
        assertEquals("请输入加价金额", ShadowToast.getTextOfLatestToast());
        for (String bad : new String[]{"0", "."}) {
            type(add, R.id.add_price_et, bad);
            click(add, R.id.pay_tv);
            assertEquals("加价金额应大于0", ShadowToast.getTextOfLatestToast());
        }
        type(add, R.id.add_price_et, "50");
        click(add, R.id.pay_tv);

        PayForAddMoneyActivity payAdd = follow(add, PayForAddMoneyActivity.class);
        // The typed amount is shown as typed, without a scale.
        assertEquals("50", text(payAdd, R.id.price_tv));
        waitUntil(() -> text(payAdd, R.id.balance_tv).equals("剩余¥" + balance));
        click(payAdd, R.id.balance_pay_fl);
        click(payAdd, R.id.submit_tv);
        confirm("确认加价?");
        waitUntil(payAdd::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // pay plus 50.00, e.g. 500.00 + 50.00 = 550.00.
        assertEquals(new BigDecimal(pay).add(new BigDecimal("50.00")).toPlainString(), state(no).get("pay_money"));
        assertEquals(otherPay, state(other).get("pay_money"));
        assertEquals(new BigDecimal(balance).subtract(new BigDecimal("50.00")).toPlainString(), server.balance(USER));

        server.setOrderStatus(no, 3); // a driver takes it meanwhile
        // Back from the pay screen closes add; back on the detail it reloads, now at status 3,
        // showing load-done and hiding add-money.
        back(add, payAdd);
        assertTrue(add.isFinishing());
        back(detail, add);
        waitUntil(() -> detail.findViewById(R.id.load_done_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.add_money_tv).getVisibility());
    }

    @Test
    public void addMoneyByWechatClosesOncePaid() throws Exception {
        String no = order(1, "车1");
        post("user_order/pay", "no", no, "pay_type", "3", "payment_type", "1");
        String pay = (String) state(no).get("pay_money");
        OrderDetailActivity detail = detail(no);
        click(detail, R.id.add_money_tv);
        AddMoneyActivity add = follow(detail, AddMoneyActivity.class);
        type(add, R.id.add_price_et, "20");
        click(add, R.id.pay_tv);
        PayForAddMoneyActivity payAdd = follow(add, PayForAddMoneyActivity.class);
        // Choosing the wx option creates a trade on the server, which the test then marks paid.
        click(payAdd, R.id.wx_pay_fl);
        click(payAdd, R.id.submit_tv);
        waitUntil(() -> server.lastTradeNo() != null);
        assertTrue(server.markPaid(server.lastTradeNo()));
        EventBusUtil.post("WEIXIN_PAY", 0); // as WXPayEntryActivity does
        // The screen closes after that event.
        waitUntil(payAdd::isFinishing);
        back(add, payAdd);
        assertTrue(add.isFinishing());
        assertEquals(new BigDecimal(pay).add(new BigDecimal("20.00")).toPlainString(), state(no).get("pay_money"));
    }

    @Test
    public void paysTheRemainderOfADepositOrder() throws Exception {
        // payment_type 2 pays only part up front; at status 5 the remainder is pay_money −
        // part_money, e.g. 500.00 − 100.00 = 400.00.
        String no = order(2, "车1");
        post("user_order/pay", "no", no, "pay_type", "3", "payment_type", "2");
        server.setOrderStatus(no, 5);
        Map<String, Object> o = state(no);
        String rest = new BigDecimal((String) o.get("pay_money")).subtract(new BigDecimal((String) o.get("part_money"))).toPlainString();
        OrderActivity orders = orders();
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        // A part-paid order at status 5 offers the remainder payment instead of arrival.
        assertTrue(shownTexts(row(list, 0)).endsWith("联系客服\n再来一单\n支付尾款\n"));
        row(list, 0).findViewById(R.id.pay_remainder_tv).performClick();
        PayRemainderActivity remainder = follow(orders, PayRemainderActivity.class);
        assertEquals(rest, text(remainder, R.id.price_tv));
        String balance = server.balance(USER);
        waitUntil(() -> text(remainder, R.id.balance_tv).equals("剩余¥" + balance));

        click(remainder, R.id.submit_tv); // Alipay, left unpaid
        // The cancelled payment only toasts: the screen stays and the status stays 5.
        waitUntil(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(remainder.isFinishing());
        assertEquals(5, state(no).get("status"));

        click(remainder, R.id.balance_pay_fl);
        click(remainder, R.id.submit_tv);
        confirm("支付该订单?");
        waitUntil(remainder::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Paying the remainder completes the order at status 6, and the balance drops by rest.
        assertEquals(6, state(no).get("status"));
        assertEquals(new BigDecimal(balance).subtract(new BigDecimal(rest)).toPlainString(), server.balance(USER));
    }

    // ------------------------------------------------------------------ helpers

    /** Places an order from Hangzhou to Shanghai as the logged-in user, as the home form sends it. */
    private String order(int paymentType, String car) throws Exception {
        // The loading window starts a day from now in Unix seconds and lasts 7200 s; start_tim is
        // the text the detail shows.
        long day = System.currentTimeMillis() / 1000 + 86400;
        // The same fields every time except payment type and car; returns the new order's number
        // from data.no.
        return post("user_order/submit", "no", "", "first_lat", "30.27", "first_lng", "120.15", "first_province", "浙江省",
                "first_city", "杭州市", "first_building", "西湖文化广场", "first_address", "中山北路", "first_username", "张三",
                "first_mobile", "13811112222", "last_lat", "31.24", "last_lng", "121.49", "last_province", "上海市",
                "last_city", "上海市", "last_building", "东方明珠", "last_address", "世纪大道1号", "last_username", "李四",
                "last_mobile", "13833334444", "start_tim", "明天 08:00-10:00", "start_time", "" + day, "end_time", "" + (day + 7200),
                "car_name", car, "is_fault", "0", "is_electricity", "0", "is_fill", "0", "is_oil", "0", "category_id", "1",
                "freight_id", "1", "plate_id", "1", "fee", "0", "remark", "钥匙在前台", "second_price", "0",
                "payment_type", "" + paymentType, "coupon_id", "").getAsJsonObject("data").get("no").getAsString();
    }

    /** The server's quote for the Hangzhou–Shanghai order with these requirement ids and no conditions. */
    private String quote(String category, String freight, String plate) throws Exception {
        // Asks user_order/prepare for a price between the same two points; data.money is returned
        // as text to compare with the screen.
        return post("user_order/prepare", "first_lat", "30.27", "first_lng", "120.15", "last_lat", "31.24", "last_lng",
                "121.49", "category_id", category, "freight_id", freight, "plate_id", plate).getAsJsonObject("data")
                .get("money").getAsString();
    }

    /** Submits the order-again form and returns the new order's number, which the pay screen is asked for with. */
    private static String submitAgain(OrderAgainActivity again) {
        click(again, R.id.submit_tv);
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        // peek, not get, so the caller can still follow the pay screen with this intent.
        return shadowOf(again).peekNextStartedActivity().getStringExtra("order_no");
    }

    private Map<String, Object> state(String no) {
        // The server's record of the order as field name to value.
        return server.orderState(no);
    }

    /** Home → drawer → 我的订单, once the first page is shown. */
    private OrderActivity orders() throws Exception {
        Activity home = homeWithDrawer(USER);
        click(home, R.id.drawer_ll1);
        OrderActivity orders = follow(home, OrderActivity.class);
        // Returns only once the first page is shown.
        loaded(orders);
        return orders;
    }

    /** The order's detail, opened from its row in the 全部 tab. */
    private OrderDetailActivity detail(String no) throws Exception {
        OrderActivity orders = orders();
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        // Tries each row's tap until its intent names this order; non-matching intents are removed
        // so the next peek sees a fresh one.
        for (int i = 0; i < count(list); i++) {
            row(list, i).performClick();
            Intent next = shadowOf(orders).peekNextStartedActivity();
            if (next != null && no.equals(next.getStringExtra("order_no"))) {
                OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
                // The car line appears once the detail's data have loaded.
                waitUntil(() -> text(detail, R.id.car_type_tv).startsWith("车型："));
                return detail;
            }
            shadowOf(orders).getNextStartedActivity();
        }
        // No row for this number: the test fails here.
        throw new AssertionError("no row for " + no);
    }

    private static BaiduMap map(Activity a) {
        return ((TextureMapView) a.findViewById(R.id.bd_map_view)).getMap();
    }

    /** The number of order rows in the list (not the footer or the empty view). */
    private static int count(RecyclerView list) {
        int n = 0;
        // View type 0 marks order rows; with ten rows and the footer getItemCount is 11 and this
        // returns 10.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) if (list.getAdapter().getItemViewType(i) == 0) n++;
        return n;
    }

    /** Row i of the list, scrolled into view. */
    private static View row(RecyclerView list, int i) {
        // Holders exist only for laid-out rows, so scroll there first.
        list.scrollToPosition(i);
        waitUntil(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void tab(OrderActivity orders, int i) {
        ((LinearLayout) orders.findViewById(R.id.tab_ll)).getChildAt(i).performClick();
        loaded(orders);
    }

    /** Waits for the list's first page: the refresh starts 200 ms after the page is made and ends with the answer. */
    private static void loaded(OrderActivity orders) {
        // Idling 250 ms passes the 200 ms delay, so the refresh has begun before its header text
        // is waited on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // The header is the refresh layout's first child; it reads 下拉刷新 when idle.
        TextView header = (TextView) ((ViewGroup) orders.findViewById(R.id.refresh_layout)).getChildAt(0);
        waitUntil(() -> header.getText().toString().equals("下拉刷新"));
    }

    /** Taps an action of a row and confirms its dialog, then waits for the reload. */
    private static void tap(RecyclerView list, int row, int action, String question) {
        // The row is scrolled into view first, then the action view inside it is tapped.
        row(list, row).findViewById(action).performClick();
        confirm(question);
    }

    /** Taps the row of the "more" menu with this title. */
    private static void menu(String title) {
        // The menu is the latest popup window, whose content is a ListView of TextView rows.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // More than one child means the rows have been laid out.
        waitUntil(() -> items.getChildCount() > 1);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().toString().equals(title)) {
                items.performItemClick(items.getChildAt(i), i, i);
                // Runs the chosen item's action before returning.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu row " + title);
    }

    /** A pull on the list, past the refresh header, and let go. */
    private static void pull(View refresh) {
        // All events share one time; the moves go from y 100 to 500, a 400 px drag, then release.
        long t = System.currentTimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 150, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 500, 0));
    }
}
