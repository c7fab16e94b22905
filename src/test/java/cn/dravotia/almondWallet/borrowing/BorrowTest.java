package cn.dravotia.almondWallet.borrowing;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import cn.dravotia.almondWallet.AppDriver;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.Session;
import cn.dravotia.almondWallet.activity.borrowing.SuccessOrderApplyActivity;
import cn.dravotia.almondWallet.activity.order.OrderListActivity;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static cn.dravotia.almondWallet.borrowing.Borrow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BorrowTest {

    @Test
    public void borrowToOrderList() {
        AppDriver app = new AppDriver();
        State.User u = approved(app, "13950000001", true, "gold");
        confirm(app, 1000, "rate-14");
        tap(app, R.id.btn_confirm);
        pay(app, "123456");
        assertTrue(app.follow(3000) instanceof SuccessOrderApplyActivity);
        // The text is checked exactly as the screen writes it, with the spaces and "\r\n".
        assertTrue(app.texts().toString(), app.texts().contains("借款成功 \r\n ¥1000"));
        app.click(R.id.btnborrowgone);
        assertTrue(app.follow(3000) instanceof OrderListActivity);
        // The amount is shown with two decimals, and the days come from rate-14.
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("1000.00元", "(借14天)", "放款成功")));
        // The purpose shown when the page opens is the one sent if the user does not change it.
        assertEquals("旅游", u.orders.get(0).getString("purpose"));
    }

    @Test
    public void figuresOfTheChosenTemplate() {
        AppDriver app = new AppDriver();
        approved(app, "13950000002", true, "gold");
        confirm(app, 2000, "rate-30");
        // rate-30: fee 10%, interest 0.04% a day for 30 days
        assertEquals("200.00元", text(app, R.id.TextView_consult));
        assertEquals("24.00元", text(app, R.id.TextView_service));
        assertEquals("到账金额1800.00元", text(app, R.id.receive_amount));
        assertEquals("2024.00元", text(app, R.id.repayment_amount));
    }

    @Test
    public void couponLowersTheFeeUntilDropped() {
        AppDriver app = new AppDriver();
        approved(app, "13950000003", true, "gold");
        Activity page = confirm(app, 1000, "rate-14");
        // rate-14 offers two coupons, while rate-30 below offers one.
        assertEquals("2张优惠劵", text(app, R.id.TextView_coupon));
        tap(app, R.id.TextView_coupon);
        app.follow(3000);
        RecyclerView list = app.current.findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(app, list, 0, R.id.image_check); // the cash coupon: 10 yuan off the fee
        back(app, page);
        assertEquals("减免咨询费10.00元", text(app, R.id.TextView_coupon));
        // The rate-14 fee on 1000 is 80 (see the check further down); 80 - 10 = 70, and 1000 - 70
        // = 930 received.
        assertEquals("70.00元", text(app, R.id.TextView_consult));
        assertEquals("到账金额930.00元", text(app, R.id.receive_amount));
        tap(app, R.id.TextView_coupon);
        app.follow(3000);
        // Dropping the coupon brings the fee back to 80.
        app.click(R.id.dont_use_coupon);
        back(app, page);
        assertEquals("未使用优惠劵", text(app, R.id.TextView_coupon));
        assertEquals("80.00元", text(app, R.id.TextView_consult));
    }

    @Test
    public void couponsOfAnotherTemplateCannotBePicked() {
        AppDriver app = new AppDriver();
        approved(app, "13950000004", true, "gold");
        confirm(app, 1000, "rate-30");
        assertEquals("1张优惠劵", text(app, R.id.TextView_coupon));
        tap(app, R.id.TextView_coupon);
        Activity coupons = app.follow(3000);
        tapRow(app, coupons.findViewById(R.id.recyclerview), 1, R.id.image_check); // interest-free, for rate-7/14 only
        // A coupon that does not apply to the chosen template cannot be picked, so the list stays
        // open.
        assertFalse(coupons.isFinishing());
    }

    @Test
    public void noBankCardLeadsToBinding() {
        AppDriver app = new AppDriver();
        State.User u = approved(app, "13950000005", false, "gold");
        Activity page = confirm(app, 1000, "rate-14");
        assertEquals("请先绑定银行卡", text(app, R.id.bankcardid));
        tap(app, R.id.btn_confirm);
        assertTrue(dialog().contains("银行卡未绑定,请先绑定银行卡"));
        tapDialog(app);
        Intent bind = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("BindBankCardActivity", bind.getComponent().getClassName().replaceAll(".*\\.", ""));
        // The binding screen is told where it was opened from through fromType 1.
        assertEquals(1, bind.getIntExtra("fromType", 0));
        // The binding screen is not run, so the card is put into the server state by hand and its
        // answer is delivered here.
        u.cards.add(card()); // bound there; the binding screen answers with the card
        shadowOf(page).receiveResult(bind, 999, new Intent().putExtra("bankcardName", "招商银行").putExtra("bankcardNum", "6225880112345678"));
        app.settle();
        // The card is shown as its bank name plus the last four digits of 6225880112345678.
        assertEquals("招商银行(5678)", text(app, R.id.bankcardid));
        tap(app, R.id.btn_confirm);
        pay(app, "123456");
        assertTrue(app.follow(3000) instanceof SuccessOrderApplyActivity);
    }

    @Test
    public void purposePicked() {
        AppDriver app = new AppDriver();
        State.User u = approved(app, "13950000006", true, "gold");
        confirm(app, 1000, "rate-14");
        assertEquals("旅游", text(app, R.id.usage_of_loan_conten));
        tap(app, R.id.ll_usage_of_loan_conten);
        // Picks the third purpose in the dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        app.settle();
        assertEquals("日常消费", text(app, R.id.usage_of_loan_conten));
        tap(app, R.id.btn_confirm);
        pay(app, "123456");
        assertEquals("日常消费", u.orders.get(0).getString("purpose"));
    }

    @Test
    public void membershipCardPicked() {
        AppDriver app = new AppDriver();
        State.User u = approved(app, "13950000007", true, "silver", "gold");
        Activity page = confirm(app, 1000, "rate-14");
        // The silver card is shown when the page opens; row 1 of the list is the gold card.
        assertEquals("白银会员卡", text(app, R.id.TextView_vipcard));
        tap(app, R.id.TextView_vipcard);
        app.follow(3000);
        tapRow(app, app.current.findViewById(R.id.recyclerview), 1, 0);
        back(app, page);
        assertEquals("黄金会员卡", text(app, R.id.TextView_vipcard));
        tap(app, R.id.btn_confirm);
        pay(app, "123456");
        assertEquals("gold", u.orders.get(0).getString("memberCardCode"));
    }

    @Test
    public void pickedCardShownBeforeABankCardIsBound() {
        AppDriver app = new AppDriver();
        approved(app, "13950000014", false, "silver", "gold");
        Activity page = confirm(app, 1000, "rate-14");
        tap(app, R.id.TextView_vipcard);
        app.follow(3000);
        tapRow(app, app.current.findViewById(R.id.recyclerview), 1, 0);
        back(app, page);
        assertEquals("黄金会员卡", text(app, R.id.TextView_vipcard));
    }

    @Test
    public void withdrawalAgreements() {
        AppDriver app = new AppDriver();
        approved(app, "13950000008", true, "gold");
        Activity page = confirm(app, 1000, "rate-14");
        tap(app, R.id.agreement);
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(AppDriver.texts(w.getContentView()).containsAll(Arrays.asList("《借款协议》", "《委托扣款授权书》")));
        tapRow(app, find(w.getContentView(), RecyclerView.class), 1, 0);
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals("WebviewActivity", web.getComponent().getClassName().replaceAll(".*\\.", ""));
        // Row 1 is the debit authorisation, whose page has the code entrust.
        assertTrue(web.getStringExtra(AppConfig.RELEVANT_AGREEMENT_URL).endsWith("service=Cms.getAgreementDetails&code=entrust"));
        assertFalse(w.isShowing());
    }

    @Test
    public void depositoryAccountOpenedFirst() {
        AppDriver app = new AppDriver();
        approved(app, "13950000009", true, "gold");
        // The server data is shared by all tests, so the finally block puts the flag back.
        server().data.put("depositoryRequired", true);
        try {
            Activity page = confirm(app, 1000, "rate-14");
            tap(app, R.id.btn_confirm);
            Intent bank = shadowOf(page).getNextStartedActivityForResult().intent;
            assertEquals("WebviewBuyVipActivity", bank.getComponent().getClassName().replaceAll(".*\\.", ""));
            // The account-opening page gets the user's phone in its address.
            assertTrue(bank.getStringExtra(AppConfig.RELEVANT_AGREEMENT_URL).contains("bank/dist/index.html#/Home?mobile=13950000009"));
            // the opening page's bridge answers num 2: the next tap asks for the trade password at once
            shadowOf(page).receiveResult(bank, 996, new Intent().putExtra("num", 2));
            tap(app, R.id.btn_confirm);
            pay(app, "123456");
            assertTrue(app.follow(3000) instanceof SuccessOrderApplyActivity);
        } finally {
            server().data.put("depositoryRequired", false);
        }
    }

    @Test
    public void wrongTradePassword() {
        AppDriver app = new AppDriver();
        State.User u = approved(app, "13950000010", true, "gold");
        confirm(app, 1000, "rate-14");
        tap(app, R.id.btn_confirm);
        pay(app, "654321");
        assertTrue(dialog().contains("交易密码错误"));
        // A wrong password creates no order and leaves the page open.
        assertTrue(u.orders.isEmpty());
        assertFalse(app.current.isFinishing());
    }

    @Test
    public void noTradePasswordAsksToSetOne() {
        AppDriver app = new AppDriver();
        // With no trade password, the confirm button asks the user to set one.
        approved(app, "13950000011", true, "gold").tradePwd = null;
        Activity page = confirm(app, 1000, "rate-14");
        tap(app, R.id.btn_confirm);
        assertTrue(dialog().contains("还没有设置交易密码,请先设置交易密码"));
        tapDialog(app);
        assertEquals("AccountAndSafeActivity", shadowOf(page).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void amountOverTheCreditLineRefused() {
        AppDriver app = new AppDriver();
        State.User u = approved(app, "13950000012", true, "gold");
        // 50000 is 500 yuan, below the 1000 asked for.
        u.creditLimit = 50000;
        confirm(app, 1000, "rate-14");
        tap(app, R.id.btn_confirm);
        pay(app, "123456");
        assertTrue(dialog().contains("借款金额超出可用额度"));
        assertTrue(u.orders.isEmpty());
    }

    @Test
    public void emptyOrderList() {
        AppDriver app = new AppDriver();
        Session.login(app, "13950000013");
        app.start(OrderListActivity.class);
        // With no orders, the list shows its empty message.
        assertTrue(app.texts().contains("您还没有借款记录"));
    }
}
