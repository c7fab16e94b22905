/*
 * Static launchers that open the app's screens. Each method builds an explicit Intent for one
 * target Activity, attaches its arguments as extras under fixed key names (some from AppConfig,
 * others literal strings), and starts it. The receiving screen must read the same keys with
 * matching types. Methods that expect a result take an Activity, because startActivityForResult
 * belongs to Activity, and the result returns to that Activity's onActivityResult.
 */
package cn.dravotia.almondWallet.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.dravotia.almondWallet.activity.MainActivity;
import cn.dravotia.almondWallet.activity.WebviewActivity;
import cn.dravotia.almondWallet.activity.borrowing.BorrowingConfirmationActivity;
import cn.dravotia.almondWallet.activity.borrowing.ShowBannerDetailActivity;
import cn.dravotia.almondWallet.activity.borrowing.WebviewBuyVipActivity;
import cn.dravotia.almondWallet.activity.login.LoginActivity;
import cn.dravotia.almondWallet.activity.login.LoginPwdResultActivity;
import cn.dravotia.almondWallet.activity.login.LoginVerifyActivity;
import cn.dravotia.almondWallet.activity.login.SetLoginPwdActivity;
import cn.dravotia.almondWallet.activity.login.UpdateLoginPwdActivity;
import cn.dravotia.almondWallet.activity.message.MessageDetailWebviewActivity;
import cn.dravotia.almondWallet.activity.mycenter.AboutActivity;
import cn.dravotia.almondWallet.activity.mycenter.AccountAndSafeActivity;
import cn.dravotia.almondWallet.activity.mycenter.MembershipCardActivity;
import cn.dravotia.almondWallet.activity.mycenter.MembershipCardOverActivity;
import cn.dravotia.almondWallet.activity.mycenter.SettingActivity;
import cn.dravotia.almondWallet.activity.mycenter.UserBankCardActivity;
import cn.dravotia.almondWallet.activity.paypwd.RememberTransPasswordActivity;
import cn.dravotia.almondWallet.activity.paypwd.ResetTransactionPasswordActivity;
import cn.dravotia.almondWallet.activity.repayment.ConfirmationPaymentActivity;
import cn.dravotia.almondWallet.activity.repayment.RePaymentDetailActivity;
import cn.dravotia.almondWallet.activity.repayment.RePaymentResultActivity;
import cn.dravotia.almondWallet.activity.repayment.ReimbursementActivity;
import cn.dravotia.almondWallet.bean.response.GetRateTemplatesResBean;
import cn.dravotia.almondWallet.bean.response.UserCardCheckResBean;

import java.io.Serializable;
import java.util.List;

/**
 * @Decription: Activity跳转操作
 */

public class LaunchOperate {

    /**
     * 打开主界面
     */
    public static void openMainActivity(Context context, int position) {
        // The main screen reads the int tab position from the MAINACTIVITY_POSITION key.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(AppConfig.MAINACTIVITY_POSITION, position);
        context.startActivity(intent);
    }

    /**
     * 打开登录
     */
    public static void openLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开登录验证界面
     */
    public static void openLoginVerifyActivity(Context context) {
        // Sends no isFirst extra, so the receiver gets whatever default it supplies when reading
        // that key; use the overload below to set it explicitly.
        Intent intent = new Intent(context, LoginVerifyActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开登录验证界面
     */
    public static void openLoginVerifyActivity(Context context, boolean isFirst) {
        // Stores isFirst as a boolean under the literal key "isFirst", so the receiver must read
        // it with getBooleanExtra.
        Intent intent = new Intent(context, LoginVerifyActivity.class);
        intent.putExtra("isFirst", isFirst);
        context.startActivity(intent);
    }

    /**
     * 打开展示协议webview
     */
    public static void openWebviewActivity(Context context, String agreementName, String agreementUrl) {
        // Title and page address travel under the two RELEVANT_AGREEMENT keys; the other web-view
        // launchers in this class reuse the same pair.
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra(AppConfig.RELEVANT_AGREEMENT_NAME, agreementName);
        intent.putExtra(AppConfig.RELEVANT_AGREEMENT_URL, agreementUrl);
        context.startActivity(intent);
    }

    /**
     * 打开展示协议webview
     */
    public static void openWebviewBuyVipActivity(Context context, String agreementName, String agreementUrl) {
        // Same extras as openWebviewActivity but aimed at the VIP purchase web view; it is started
        // normally, so no result comes back.
        Intent intent = new Intent(context, WebviewBuyVipActivity.class);
        intent.putExtra(AppConfig.RELEVANT_AGREEMENT_NAME, agreementName);
        intent.putExtra(AppConfig.RELEVANT_AGREEMENT_URL, agreementUrl);
        context.startActivity(intent);
    }
    /**
     * 打开展示协议webview
     */
    public static void openWebviewBuyVipActivityForResult(Activity context, String agreementName, String agreementUrl, int requestCode) {
        // The requestCode comes back in the calling Activity's onActivityResult, so the caller
        // must test for the same code there.
        Intent intent = new Intent(context, WebviewBuyVipActivity.class);
        intent.putExtra(AppConfig.RELEVANT_AGREEMENT_NAME, agreementName);
        intent.putExtra(AppConfig.RELEVANT_AGREEMENT_URL, agreementUrl);
        context.startActivityForResult(intent, requestCode);
    }


    /**
     * 打开展示协议webview
     */
    public static void openRelevantResultAgreeActivity(Activity context, String agreementName, String agreementUrl,int reqCode) {
        // Same target and extras as openWebviewActivity, but started for a result under reqCode.
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra(AppConfig.RELEVANT_AGREEMENT_NAME, agreementName);
        intent.putExtra(AppConfig.RELEVANT_AGREEMENT_URL, agreementUrl);
        context.startActivityForResult(intent,reqCode);
    }
    /**
     * 打开关于我们页面
     */
    public static void openAboutActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开设置页面
     */
    public static void openSettingActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开我的银行卡页面
     */
    public static void openUserBankActivity(Context context) {
        Intent intent = new Intent(context, UserBankCardActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开账户与安全页面
     */
    public static void openAccountAndSafeActivity(Context context) {
        Intent intent = new Intent(context, AccountAndSafeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 修改登入密码页面
     */
    public static void openUpdateLoginPwdActivity(Context context) {
        Intent intent = new Intent(context, UpdateLoginPwdActivity.class);
        context.startActivity(intent);
    }

    /**
     * 设置登录密码页面
     */
    public static void openSetLoginPwdActivity(Context context) {
        Intent intent = new Intent(context, SetLoginPwdActivity.class);
        context.startActivity(intent);
    }

    /**
     * 设置/修改 密码结果页面
     */
    public static void openLoginPwdResultActivity(Context context, String title) {
        // The title string is passed under "title" so that one result screen can show whichever
        // heading the caller chooses.
        Intent intent = new Intent(context, LoginPwdResultActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 打开 忘记交易密码页面
     */
    public static void openUpdatePayPwdNeedIdcardAndPhoneActivity(Context context, int type) {
        // The int goes under "type"; the receiving screen decides what each value means.
        Intent intent = new Intent(context, ResetTransactionPasswordActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 打开还款详情页面
     */
    public static void openRePaymentDetailActivity(Context context, String orderId, String userOrderId, int loanStatus, int type, String businessProductNo) {
        // Five extras with literal keys: loanStatus and type are ints and the rest are strings, so
        // the receiver must use getIntExtra and getStringExtra to match.
        Intent intent = new Intent(context, RePaymentDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("userOrderId", userOrderId);
        intent.putExtra("loanStatus", loanStatus);
        intent.putExtra("businessProductNo", businessProductNo);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 打开还款列表
     */
    public static void openRePaymentListActivity(Context context) {
        Intent intent = new Intent(context, ReimbursementActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开确认还款界面
     */
    public static void openConfirmPaymentActivity(Activity context, int amount, int stage, String orderId, int type) {
        // The request code is fixed at 100, so the caller's onActivityResult must test for 100 to
        // recognise this screen's result; amount and stage are sent as ints.
        Intent intent = new Intent(context, ConfirmationPaymentActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("stage", stage);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, 100);
    }

    /**
     * 还款成功结果页面
     */
    public static void openPaymentSuccessActivity(Activity context, int requestCode) {
        // No extras are sent; only the caller-supplied request code links the result back.
        Intent intent = new Intent(context, RePaymentResultActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转记住交易密码
     */
    public static void rememberTransPassword(Activity context) {
        // Takes an Activity but calls plain startActivity, so no result is delivered back.
        Intent intent = new Intent(context, RememberTransPasswordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转消息详情
     */
    public static void openMessageDetailActivity(Context context, String type, String id) {
        // Reuses the agreement keys: type goes under the name key and id under the URL key, so the
        // detail screen reads them from those two keys.
        Intent intent = new Intent(context, MessageDetailWebviewActivity.class);
        intent.putExtra(AppConfig.RELEVANT_AGREEMENT_NAME, type);
        intent.putExtra(AppConfig.RELEVANT_AGREEMENT_URL, id);
        context.startActivity(intent);
    }

    /**
     * 跳转消息详情
     */
    public static void openMessageDetailActivity(Context context, String title, String url, int sharetype, String share_title, String share_content) {
        // Adds share settings to the title and url pair: share_type as an int, and share_title and
        // share_content as strings.
        Intent intent = new Intent(context, MessageDetailWebviewActivity.class);
        intent.putExtra(AppConfig.RELEVANT_AGREEMENT_NAME, title);
        intent.putExtra(AppConfig.RELEVANT_AGREEMENT_URL, url);
        intent.putExtra("share_type", sharetype);
        intent.putExtra("share_title", share_title);
        intent.putExtra("share_content", share_content);
        context.startActivity(intent);
    }

    /**
     * 跳转Banner>>详情
     *
     * @param context   上下文
     * @param title     标题
     * @param isTougHui 是否投汇
     * @param url       内容
     * @param isShare   是否分享
     */
    public static void openShowBannerDetailActivity(Context context, String title, String isTougHui, String url, boolean isShare) {
        // Key names differ from the parameter names: isTougHui is stored under "type" and the
        // boolean isShare under "shareUrl", so the receiver must read "shareUrl" with
        // getBooleanExtra.
        Intent intent = new Intent(context, ShowBannerDetailActivity.class);
        intent.putExtra("title", title);//标题
        intent.putExtra("type", isTougHui);//是否投汇
        intent.putExtra("url", url);//url
        intent.putExtra("shareUrl", isShare);//是否分享
        context.startActivity(intent);
    }

    /**
     * @param context        上下文
     * @param money          借款金额
     * @param term           借款期限
     * @param rateid         rateid
     * @param bsLoanUseList  借款用途列表
     * @param certification 绑定银行卡信息
     *                       <p>
     *                       打开借款确认页界面
     */
    public static void openBorrowingConfirmationActivity(Context context, int money, int term, String
            rateid, List<GetRateTemplatesResBean.OrderPurposeBean> bsLoanUseList, List<UserCardCheckResBean.DetailsBean> certification) {
        // Both lists are cast to Serializable, and the cast throws ClassCastException if the List
        // passed in does not implement Serializable (ArrayList does). They travel inside a nested
        // Bundle stored under "bundleuselist", so the receiver must first get that Bundle and then
        // read "uselist" and "details" from it. Money, term and rateid sit directly on the Intent.
        Intent intent = new Intent(context, BorrowingConfirmationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("uselist", (Serializable) bsLoanUseList);
        bundle.putSerializable("details", (Serializable) certification);
        intent.putExtra("borrowingmoney", money);
        intent.putExtra("LoanCycle", term);
        intent.putExtra("rateid", rateid);
        intent.putExtra("bundleuselist", bundle);
        context.startActivity(intent);
    }

    /**
     * 我的会员卡成功
     */
    public static void openMembershipCardActivity(Context context) {
        // Opens the card screen with no extras; the expired-card variant below works the same way.
        Intent intent = new Intent(context, MembershipCardActivity.class);
        context.startActivity(intent);
    }
    /**
     * 我的会员卡过期
     */
    public static void openMembershipCardOverActivity(Context context) {
        Intent intent = new Intent(context, MembershipCardOverActivity.class);
        context.startActivity(intent);
    }
}
