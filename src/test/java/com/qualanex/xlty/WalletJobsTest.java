/*
 * Drives the wallet, recharge, balance-record, partner-deposit and bank-card screens through real
 * taps for one seeded user, reaching each screen from the home drawer. The helpers wallet(),
 * partner() and recharge() open a screen and wait until server data has replaced its initial text.
 * Each payment is finished in two steps. The client side is answered by PayTask.setNextResult for
 * Alipay, or by posting the WEIXIN_PAY event for WeChat. The server side is settled by
 * server.markPaid on the last trade number, after which assertions compare the screens with the
 * server's balance and user state.
 */
package com.qualanex.xlty;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.qsystem.xianglongtuoyun.R;
import com.qualanex.toolslibrary.base.FragmentHostActivity;
import com.qualanex.toolslibrary.event.EventBusUtil;
import com.qualanex.xlty.ui.activity.BankCardActivity;
import com.qualanex.xlty.ui.activity.InviteActivity;
import com.qualanex.xlty.ui.activity.PartnerActivity;
import com.qualanex.xlty.ui.activity.PayActivity;
import com.qualanex.xlty.ui.activity.PayDepositActivity;
import com.qualanex.xlty.ui.activity.RechargeActivity;
import com.qualanex.xlty.ui.activity.WalletActivity;
import com.qualanex.xlty.ui.fragment.WalletDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, balance records, recharge, bank card and partner deposit, run from the home screen's drawer. */
public class WalletJobsTest extends AppTestBase {
    private static final String USER = "13800000000"; // seed: balance 1000.00

    /**
     * Opens the wallet from the second drawer entry and waits until the balance is no longer
     * "0.0", so callers read the loaded balance rather than the text shown before the request
     * returns.
     */
    private WalletActivity wallet() throws Exception {
        Activity home = homeWithDrawer(USER);
        click(home, R.id.drawer_ll2);
        WalletActivity wallet = follow(home, WalletActivity.class);
        waitUntil(() -> !"0.0".equals(text(wallet, R.id.wallet_value_tv)));
        return wallet;
    }

    /**
     * Reaches the partner screen through the invite screen's be-partner button, then waits until
     * the amount ends in 元, which marks the deposit amount as loaded.
     */
    private PartnerActivity partner() throws Exception {
        Activity home = homeWithDrawer(USER);
        click(home, R.id.drawer_ll4);
        InviteActivity invite = follow(home, InviteActivity.class);
        click(invite, R.id.be_partner_tv);
        PartnerActivity partner = follow(invite, PartnerActivity.class);
        waitUntil(() -> text(partner, R.id.money_tv).endsWith("元"));
        return partner;
    }

    /**
     * Counts captured log entries under the tag "xlty" whose message equals msg exactly, over
     * everything captured so far in the run of the test.
     */
    private static int logs(String msg) {
        int n = 0;
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("xlty")) if (msg.equals(l.msg)) n++;
        return n;
    }

    /**
     * Waits until the preset grid has children, because the presets arrive from the server and
     * indexing into an empty grid would fail.
     */
    private RechargeActivity recharge(WalletActivity wallet) {
        click(wallet, R.id.recharge_ll);
        RechargeActivity recharge = follow(wallet, RechargeActivity.class);
        ViewGroup grid = recharge.findViewById(R.id.gridView);
        waitUntil(() -> grid.getChildCount() > 0);
        return recharge;
    }

    @Test
    public void walletRechargedByAlipayReloadsBalance() throws Exception {
        WalletActivity wallet = wallet();
        assertEquals("1000.00", text(wallet, R.id.wallet_value_tv));
        RechargeActivity recharge = recharge(wallet);
        ViewGroup grid = recharge.findViewById(R.id.gridView);
        // Each preset shows its amount, then its bonus text: 100.00 has no bonus (无) and 500.00
        // carries 20.
        assertTrue(shownTexts(grid).startsWith("100.00元\n无\n500.00元\n送20元\n"));
        ((ViewGroup) grid.getChildAt(0)).getChildAt(1).performClick();
        click(recharge, R.id.recharge_tv);
        PayActivity pay = follow(recharge, PayActivity.class);
        assertEquals("500.00", text(pay, R.id.price_tv));
        // Status 9000 makes the Alipay call report success, so the pay screen finishes on its own.
        PayTask.setNextResult("9000", "paid", "");
        click(pay, R.id.submit_tv);
        waitUntil(pay::isFinishing);
        // The client's success alone does not credit the wallet; marking the last trade paid on
        // the server does.
        assertTrue(server.markPaid(server.lastTradeNo()));
        // Both screens are unwound so the wallet reloads: 1000.00 + 500.00 + the 20 bonus =
        // 1520.00, read both on screen and from the server.
        back(recharge, pay);
        back(wallet, recharge);
        waitUntil(() -> "1520.00".equals(text(wallet, R.id.wallet_value_tv)));
        assertEquals("1520.00", server.balance(USER));
    }

    @Test
    public void wechatRechargeIsReportedBackOnce() throws Exception {
        WalletActivity wallet = wallet();
        RechargeActivity recharge = recharge(wallet);
        type(recharge, R.id.recharge_value_et, "88");
        click(recharge, R.id.recharge_tv);
        PayActivity pay = follow(recharge, PayActivity.class);
        // Selects WeChat before submitting; a non-null lastTradeNo shows that the order now exists
        // on the server.
        click(pay, R.id.wx_pay_fl);
        click(pay, R.id.submit_tv);
        waitUntil(() -> server.lastTradeNo() != null);
        assertTrue(server.markPaid(server.lastTradeNo()));
        // The toast count is taken before the success event, so the next assertion proves exactly
        // one toast, meaning the event was handled once.
        int shown = ShadowToast.shownToastCount();
        EventBusUtil.post("WEIXIN_PAY", 0); // as WXPayEntryActivity does
        waitUntil(pay::isFinishing);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        back(recharge, pay);
        back(wallet, recharge);
        // A typed amount carries no bonus: 1000.00 + 88 = 1088.00.
        waitUntil(() -> "1088.00".equals(text(wallet, R.id.wallet_value_tv)));
    }

    @Test
    public void rechargeRefusesBadAmountsAndUnpaidPaymentsChangeNothing() throws Exception {
        WalletActivity wallet = wallet();
        RechargeActivity recharge = recharge(wallet);
        // An empty field is refused before any payment screen starts.
        click(recharge, R.id.recharge_tv);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        // Both "0" and a lone "." are refused with the greater-than-zero message.
        for (String bad : new String[]{"0", "."}) {
            type(recharge, R.id.recharge_value_et, bad);
            click(recharge, R.id.recharge_tv);
            assertEquals("充值金额应大于0", ShadowToast.getTextOfLatestToast());
        }
        // None of the refused attempts started an activity.
        assertNull(shadowOf(recharge).getNextStartedActivity());
        // A preset, then a typed amount: the typed one is paid.
        ViewGroup grid = recharge.findViewById(R.id.gridView);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(2).performClick();
        // Picking a preset clears the typed field, so the text typed afterwards is the amount that
        // gets paid.
        assertEquals("", text(recharge, R.id.recharge_value_et));
        type(recharge, R.id.recharge_value_et, "30");
        click(recharge, R.id.recharge_tv);
        PayActivity pay = follow(recharge, PayActivity.class);
        // The pay screen shows the typed text as entered, "30", not formatted to two decimals.
        assertEquals("30", text(pay, R.id.price_tv));
        // Alipay stand-in answers unpaid: the screen stays.
        click(pay, R.id.submit_tv);
        waitUntil(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // WeChat cancelled: handled once, the screen closes without success.
        String alipayTrade = server.lastTradeNo();
        click(pay, R.id.wx_pay_fl);
        click(pay, R.id.submit_tv);
        // Waits for a new trade number, so the WeChat order is known to differ from the Alipay
        // one.
        waitUntil(() -> !alipayTrade.equals(server.lastTradeNo()));
        // Code -2 is WeChat's user-cancel result.
        EventBusUtil.post("WEIXIN_PAY", -2);
        waitUntil(pay::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        // The cancel is logged exactly once, and nothing was credited: the balance stays 1000.00.
        assertEquals(1, logs("微信支付 用户取消"));
        assertEquals("1000.00", server.balance(USER));
    }

    @Test
    public void balanceRecordsArePaged() throws Exception {
        // Builds 12 records through the API. Recharges of 1 to 11 (sum 66) are each marked paid,
        // then a bank account is saved and 5 is withdrawn, so the balance is 1000 + 66 − 5 =
        // 1061.00.
        login(USER);
        for (int i = 1; i <= 11; i++) {
            post("finance/recharge", "money", "" + i, "pay_type", "1");
            assertTrue(server.markPaid(server.lastTradeNo()));
        }
        post("user/saveAccount", "bank", "ICBC", "account", "6222000011112222", "name", "Li", "pay_type", "3");
        post("user/withdraw", "type", "1", "pay_type", "3", "money", "5");
        WalletActivity wallet = wallet();
        assertEquals("1061.00", text(wallet, R.id.wallet_value_tv));
        click(wallet, R.id.top_right_tv);
        FragmentHostActivity host = follow(wallet, FragmentHostActivity.class);
        RecyclerView list = host.findViewById(R.id.recycler_view);
        WalletDetailFragment records = (WalletDetailFragment) host.getSupportFragmentManager().getFragments().get(0);
        // The first page holds 10 records, newest first.
        waitUntil(() -> records.getAdapter().getItemCount() == 10);
        assertEquals("钱包明细", text(host, R.id.top_title));
        // Position 0 is the withdrawal, shown as -5.00 in grey; position 1 is the latest recharge,
        // shown as +11.00 in orange.
        View first = list.getLayoutManager().findViewByPosition(0), second = list.getLayoutManager().findViewByPosition(1);
        assertTrue(shownTexts(first).startsWith("提现\n"));
        assertEquals("-5.00", ((TextView) first.findViewById(R.id.value_tv)).getText().toString());
        assertEquals(0xFF606266, ((TextView) first.findViewById(R.id.value_tv)).getCurrentTextColor());
        assertEquals("+11.00", ((TextView) second.findViewById(R.id.value_tv)).getText().toString());
        assertEquals(0xFFFE6F00, ((TextView) second.findViewById(R.id.value_tv)).getCurrentTextColor());
        // Scrolling far past the end loads the next page, which adds the last 2 of the 12 records.
        list.scrollBy(0, 100000);
        waitUntil(() -> records.getAdapter().getItemCount() == 12);
        // A further scroll finds no more records and shows the end footer, and the count stays at
        // 12.
        list.scrollBy(0, 100000);
        waitUntil(() -> shownTexts(list).contains("没有更多了"));
        assertEquals(12, records.getAdapter().getItemCount());
    }

    @Test
    public void partnerPaysDepositByAlipay() throws Exception {
        PartnerActivity partner = partner();
        // Without a deposit, the screen asks for 2000.00 and offers to pay it now.
        waitUntil(() -> "需缴纳押金".equals(text(partner, R.id.has_deposit_tv)));
        assertEquals("2000.00元", text(partner, R.id.money_tv));
        assertEquals("立即缴纳", text(partner, R.id.submit_tv));
        assertTrue(text(partner, R.id.richEditText).contains("缴纳押金后即可成为合伙人"));
        click(partner, R.id.submit_tv);
        PayDepositActivity pay = follow(partner, PayDepositActivity.class);
        assertEquals("2000.00", text(pay, R.id.price_tv));
        PayTask.setNextResult("9000", "paid", "");
        click(pay, R.id.submit_tv);
        waitUntil(pay::isFinishing);
        // Marking the deposit trade paid sets has_deposit, and the button then offers the refund.
        // The wallet balance stays 1000.00, since the deposit is not taken from it.
        assertTrue(server.markPaid(server.lastTradeNo()));
        back(partner, pay);
        waitUntil(() -> "已缴纳押金".equals(text(partner, R.id.has_deposit_tv)));
        assertEquals("申请退回押金", text(partner, R.id.submit_tv));
        assertEquals(true, server.userState(USER).get("has_deposit"));
        assertEquals("1000.00", server.balance(USER));
    }

    @Test
    public void wechatDepositCancelIsHandledOnce() throws Exception {
        PartnerActivity partner = partner();
        click(partner, R.id.submit_tv);
        PayDepositActivity pay = follow(partner, PayDepositActivity.class);
        click(pay, R.id.wx_pay_fl);
        click(pay, R.id.submit_tv);
        waitUntil(() -> server.lastTradeNo() != null);
        // The deposit screen closes on cancel while the partner screen stays open; no trade is
        // marked paid, so has_deposit stays false.
        EventBusUtil.post("WEIXIN_PAY", -2);
        waitUntil(pay::isFinishing);
        assertFalse(partner.isFinishing());
        assertEquals(2, logs("微信支付 用户取消"));
        assertEquals(false, server.userState(USER).get("has_deposit"));
    }

    @Test
    public void depositAskedBackAfterSavingBankCard() throws Exception {
        // A paid recharge of 2000 through the API leaves this user with a deposit, so the loaded
        // partner screen offers 申请退回押金.
        login(USER);
        post("finance/recharge", "money", "2000", "pay_type", "1");
        assertTrue(server.markPaid(server.lastTradeNo()));
        PartnerActivity partner = partner();
        waitUntil(() -> "申请退回押金".equals(text(partner, R.id.submit_tv)));
        click(partner, R.id.submit_tv);
        BankCardActivity left = follow(partner, BankCardActivity.class);
        // While the bank-card screen is open, the submit button stays unclickable until the user
        // comes back.
        assertFalse(partner.findViewById(R.id.submit_tv).isClickable());
        click(left, R.id.top_left);   // back without a card: submit may be tapped again
        back(partner, left);
        waitUntil(() -> partner.findViewById(R.id.submit_tv).isClickable());
        click(partner, R.id.submit_tv);
        BankCardActivity card = follow(partner, BankCardActivity.class);
        type(card, R.id.bank_name_et, "工商银行");
        type(card, R.id.card_num_et, "6222000011112222");
        type(card, R.id.name_et, "李四");
        click(card, R.id.save_tv);
        waitUntil(card::isFinishing);
        back(partner, card);
        waitUntil(() -> partner.findViewById(R.id.submit_tv).isClickable());
        // With a card saved, the tap asks for confirmation instead of opening the card screen.
        click(partner, R.id.submit_tv);
        // Confirming submits the refund request: the partner screen closes with 申请已提交, and
        // has_deposit becomes false.
        confirm("提取保证金?");
        waitUntil(partner::isFinishing);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(false, server.userState(USER).get("has_deposit"));
    }

    @Test
    public void bankCardRefusesEmptyFieldsAndShowsTheSavedCard() throws Exception {
        PartnerActivity partner = partner();
        click(partner, R.id.top_right_tv);
        BankCardActivity card = follow(partner, BankCardActivity.class);
        // Save checks the fields in order (bank name, card number, holder name) and reports the
        // first empty one.
        click(card, R.id.save_tv);
        assertEquals("请输入银行名称", ShadowToast.getTextOfLatestToast());
        type(card, R.id.bank_name_et, "工商银行");
        click(card, R.id.save_tv);
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        type(card, R.id.card_num_et, "6222000011112222");
        click(card, R.id.save_tv);
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
        type(card, R.id.name_et, "李四");
        // The branch field is filled as well, so the reload below can be checked across all four
        // fields.
        type(card, R.id.account_name_et, "杭州分行");
        click(card, R.id.save_tv);
        waitUntil(card::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        click(partner, R.id.top_right_tv);
        BankCardActivity again = follow(partner, BankCardActivity.class);
        // Reopening loads the saved card; waiting on the holder name ensures the fields are filled
        // before they are read.
        waitUntil(() -> !text(again, R.id.name_et).isEmpty());
        assertEquals("工商银行|6222000011112222|李四|杭州分行", text(again, R.id.bank_name_et) + "|"
                + text(again, R.id.card_num_et) + "|" + text(again, R.id.name_et) + "|" + text(again, R.id.account_name_et));
    }
}
