/*
 * Shows the loan confirmation screen and submits the loan order. initView reads the amount, loan
 * term, rate id, purpose list and membership cards from the launching intent; onCreate then
 * requests the fee breakdown and the coupon count, starts a location fix, and asks for
 * permissions, which leads to FMAgent setup. Child screens started with request code 1001 return
 * coupon, membership card, bank card and flow choices through onActivityResult, which rewrites the
 * shared fields. Confirming checks the bank card and rate id, then runs the account-opening check
 * or goes straight to the password-status check, then the password popup, then submitLoanOrder,
 * which needs the location and the FMAgent blackbox.
 */
package cn.dravotia.almondWallet.activity.borrowing;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.activity.auth.BindBankCardActivity;
import cn.dravotia.almondWallet.activity.mycenter.AccountAndSafeActivity;
import cn.dravotia.almondWallet.activity.mycenter.SelectMembershipCardActivity;
import cn.dravotia.almondWallet.activity.mycenter.SelectMyCouponActivity;
import cn.dravotia.almondWallet.adapter.UserBorrowingAgreementAdapter;
import cn.dravotia.almondWallet.base.BaseNewActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.BaseReqBean;
import cn.dravotia.almondWallet.bean.request.CalInstAmountNewReqBean;
import cn.dravotia.almondWallet.bean.request.LoanOrderReqBean;
import cn.dravotia.almondWallet.bean.request.MyCouponReqBean;
import cn.dravotia.almondWallet.bean.request.UserStateFindReqBean;
import cn.dravotia.almondWallet.bean.response.CalInstAmountNewResBean;
import cn.dravotia.almondWallet.bean.response.CheckNeedAccountResBean;
import cn.dravotia.almondWallet.bean.response.GetRateTemplatesResBean;
import cn.dravotia.almondWallet.bean.response.LoanOrderResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.UserAgreementResBean;
import cn.dravotia.almondWallet.bean.response.UserBankCardResBean;
import cn.dravotia.almondWallet.bean.response.UserCardCheckResBean;
import cn.dravotia.almondWallet.bean.response.UserStateFindResBean;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.config.UrlConfig;
import cn.dravotia.almondWallet.http.api.RongRetrofit;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.AppUtil;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.KeyBoardUtils;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.MyLocationUtil;
import cn.dravotia.almondWallet.utils.PopWindowUtil;
import cn.dravotia.almondWallet.utils.QuickClickUtils;
import cn.dravotia.almondWallet.utils.ScreenUtil;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.passwordpopuwindow.PasswordPopupWindow;
import cn.dravotia.almondWallet.widget.recyclerview.decoration.DividerDecoration;
import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.exception.FMException;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 借款确认
 */
public class BorrowingConfirmationActivity extends BaseNewActivity implements View.OnClickListener {


    /**
     * ButterKnife binds these views to ids in the layout returned by getContentResId; taps on
     * several of them are routed to onViewClicked.
     */
    @BindView(R.id.borrowingmoney)
    TextView borrowingmoney;
    @BindView(R.id.borrowingtime)
    TextView borrowingtime;
    /**
     * Shows the poundage value from the fee breakdown that getcalInstAmountNew loads.
     */
    @BindView(R.id.TextView_consult)
    TextView TextViewConsult;
    /**
     * Shows the shouldInterest value from the fee breakdown that getcalInstAmountNew loads.
     */
    @BindView(R.id.TextView_service)
    TextView TextViewService;
    /**
     * Shows the name of the selected membership card: the first entry of detailsList at start,
     * then whatever result code 997 returns.
     */
    @BindView(R.id.TextView_vipcard)
    TextView TextViewVipcard;
    /**
     * Shows either the available coupon count from queryCouponCount or the text returned with a
     * chosen coupon under result code 998.
     */
    @BindView(R.id.TextView_coupon)
    TextView TextViewCoupon;
    /**
     * Shows "bank name(last four digits)" once a card is known, or a prompt to bind a card;
     * tapping it opens BindBankCardActivity.
     */
    @BindView(R.id.bankcardid)
    TextView bankcardid;
    @BindView(R.id.usage_of_loan_conten)
    TextView usageOfLoanConten;  //借款用途
    /**
     * Total repayment amount from the fee breakdown, converted with fenToYuan before display.
     */
    @BindView(R.id.repayment_amount)
    TextView repaymentAmount;
    /**
     * Amount actually received, prefixed with a label, from the fee breakdown's orderAmount.
     */
    @BindView(R.id.receive_amount)
    TextView receiveAmount;
    @BindView(R.id.ll_usage_of_loan_conten)
    LinearLayout llUsageOfLoanConten;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.layoutvipcoupon)
    LinearLayout layoutvipcoupon;
    @BindView(R.id.layoutcoupon)
    LinearLayout layoutcoupon;

    /**
     * Agreement entries loaded by getAgreement; handleListView indexes this list by the tapped
     * position to build the detail URL, so it must stay the list the adapter was built on.
     */
    private List<UserAgreementResBean.DataBean.WithdrawConfirmationBean> listRelation;
    /**
     * Rebuilt from listRelation on each successful getAgreement, just before the popup that shows
     * it is created.
     */
    private UserBorrowingAgreementAdapter adapter;
    /**
     * Loan amount in yuan from the intent extra; every request multiplies it by 100, so 1500 is
     * sent as the string "150000" (fen).
     */
    private int mBorrowingMoney = 0;
    /**
     * Loan term in days; initView replaces the default 30 with the intent extra, and a missing
     * extra (0) stops setup with a closing dialog.
     */
    private int LoanCycle = 30;
    /**
     * Rate template id from the intent; the fee calculation, coupon count, coupon picker and loan
     * order all send it, and confirm refuses to continue while it is empty.
     */
    private String rateid = "";            //产品计算利率id
    /**
     * Session data held by MainApplication; token, userId, orgId and userName for requests are
     * read from its getData().
     */
    private ReactNativeReqBean reactNativeReqBean;

    /**
     * Purpose options from the intent bundle; usageLoan holds their descriptions in the same
     * order, so a picker index matches both lists.
     */
    List<GetRateTemplatesResBean.OrderPurposeBean> bsLoanUseList;
    /**
     * Membership cards from the intent bundle; entry 0 is the initial choice, and the whole list
     * is passed to SelectMembershipCardActivity.
     */
    List<UserCardCheckResBean.DetailsBean> detailsList; //vip卡列表
    /**
     * Last four characters of the first card in banklist, set in initView only when banklist
     * already has entries.
     */
    private String bankCardId;
    String bankName;
    /**
     * Replaced by searchBindCard with copies holding only the bank name and account number of each
     * card in the response.
     */
    private List<UserBankCardResBean.DataBean.CardsBean> banklist;

    /**
     * Coupon code chosen in SelectMyCouponActivity; an empty value means no coupon, so the fee
     * request leaves coupons unset and the order JSON carries an empty coupons value.
     */
    String Coupon_number = "";  //优惠券编一码
    /**
     * Display text returned with the chosen coupon, written to TextViewCoupon when it is not
     * empty.
     */
    String tv_money;            //显示金额

    /**
     * Popup that shows the agreement list; created in showPopListView and closed by the cancel
     * button or by tapping an agreement.
     */
    private PopWindowUtil mListPopWindow;
    private int loanFee = 0;
    /**
     * Purpose descriptions shown by the picker, filled in initView in the same order as
     * bsLoanUseList.
     */
    private ArrayList<String> usageLoan = new ArrayList<>();
    /**
     * Picker for the loan purpose, rebuilt by initNoLinkOptionsPicker on every tap before show is
     * called.
     */
    private OptionsPickerView pvNoLinkOptions;
    /**
     * Index of the selected purpose; initView sets it to 0 and the picker uses it to preselect the
     * current choice when reopened.
     */
    private int timeDataPosition = -1;   // 借款用途下标
    /**
     * Position as "longitude,latitude", set by Myhandler after a successful fix; it stays null
     * when the fix fails, and submitLoanOrder stops while it is empty.
     */
    private String location;
    /**
     * Flow flag from result code 996; the value 2 makes confirm skip the account-opening check and
     * go straight to the password-status query, while 0 (the default) runs CheckNeedAccount.
     */
    private int webNum = 0;
    /**
     * Full account number of the payout card, from result code 999 or the first card found by
     * searchBindCard; confirm is blocked while it is empty, and the order sends it as
     * outBankCardNum.
     */
    private String outBankCardNum;
    private String outBankCardName;
    /**
     * Selected membership card: vipCardNum is sent as memberCardCode, and submitLoanOrder stops
     * with a closing dialog while it is empty.
     */
    private String vipCardName, vipCardNum, vipcardDiscountPrice;
    /**
     * Position of the chosen card in detailsList, passed back to the selection screen; result code
     * 997 sets it to -1 when the extra is missing.
     */
    private int vipcardPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The super call runs first; the calls below read fields such as rateid and the session,
        // and each returns early when its input is missing.
        super.onCreate(savedInstanceState);
        // An empty coupon code requests the fee breakdown with no coupon applied.
        getcalInstAmountNew(""); //获取借款金额
        getLocation();        //初始化获取经纬度
        queryCouponCount();   //获取优惠券数量
        // Whether permissions are granted, denied or fail, the callback always ends in initFM.
        initPermission();     //检测权限并初始化同盾

    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_borrowing_confirmation;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("借款确认");
    }

    @Override
    public void initView() {
        // Cached once here; getcalInstAmountNew, getUserStatePayPwdFind, CheckNeedAccount and the
        // account-opening URL use this field, while the other requests fetch the session again
        // from MainApplication.
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        Intent bundle = getIntent();
        Bundle bundleuselist = bundle.getBundleExtra("bundleuselist");
        mBorrowingMoney = bundle.getIntExtra("borrowingmoney", 0);
        LoanCycle = bundle.getIntExtra("LoanCycle", 0);
        rateid = bundle.getStringExtra("rateid");
        // An empty rate id, a zero term or a zero amount shows a dialog whose button closes the
        // screen, and the rest of the setup is skipped.
        if (StringUtils.isEmpty(rateid) || LoanCycle == 0 || mBorrowingMoney == 0) {
            showDialog("数据查询失败,请返回重试", true);
            return;
        }
        if (bundleuselist == null) {
            showDialog("数据查询失败,请返回重试", true);
            return;
        }
        // Unchecked cast of the bundle value; a missing "uselist" entry yields null and is handled
        // just below.
        bsLoanUseList = (List<GetRateTemplatesResBean.OrderPurposeBean>) bundleuselist.get("uselist");
        if (bsLoanUseList == null) {

            showDialog("数据查询失败,请返回重试", true);
            return;
        }
        // Copies each description so that the picker's list index equals the bsLoanUseList index.
        for (int i = 0; i < bsLoanUseList.size(); i++) {
            usageLoan.add(bsLoanUseList.get(i).getUseDescript());
        }
        // Preselects the first purpose and records index 0, so the picker opens on it and
        // submitLoanOrder has a purpose to send.
        usageOfLoanConten.setText(bsLoanUseList.get(0).getUseDescript());
        timeDataPosition = 0;

        detailsList = (List<UserCardCheckResBean.DetailsBean>) bundleuselist.get("details");
        // A null or empty card list ends setup with a closing dialog, because the code below reads
        // entry 0.
        if (detailsList == null || detailsList.size() <= 0) {
            showDialog("数据查询失败,请返回重试", true);
            return;
        }
        // Entry 0 supplies the default card name, code and discount price until result code 997
        // replaces them.
        vipCardName = detailsList.get(0).getCardName();
        vipCardNum = detailsList.get(0).getCode();
        vipcardDiscountPrice = detailsList.get(0).getDiscountPrice();
        if (!StringUtils.isEmpty(vipCardName)) {
            TextViewVipcard.setText(vipCardName);
        }
        // Amount and term are shown with their unit suffixes, for example 1500 yuan and 30 days.
        borrowingmoney.setText(mBorrowingMoney + "元");
        borrowingtime.setText(LoanCycle + "天");

        if (banklist != null && banklist.size() > 0) {
            // Keeps the last four characters of the account number; for a 16-character number,
            // substring(12) returns its final four digits.
            bankCardId = banklist.get(0).getAccount_number().substring(banklist.get(0).getAccount_number().length() - 4);
            bankName = banklist.get(0).getBankheadname();
        }
        // With a known card the label reads "bank(last four)"; otherwise the card query runs and
        // fills the label when its response arrives.
        if (!StringUtils.isEmpty(bankCardId)) {
            bankcardid.setText(bankName + "(" + bankCardId + ")");
            setBindBankCardenable(false);
        } else {
            searchBindCard();  // 查询用户绑定的银行卡
            setBindBankCardenable(true);
        }

    }

    /**
     * 重新布局 banknumberid 的设置
     */
    private void setBindBankCardenable(boolean HasBindCard) {
        // Resets gravity and padding, then removes every compound drawable when HasBindCard is
        // true, or puts the arrow on the right with 24 px padding when it is false.
        bankcardid.setGravity(Gravity.CENTER_VERTICAL);
        bankcardid.setPadding(0, 0, 0, 0);
        if (HasBindCard) {
            bankcardid.setCompoundDrawables(null, null, null, null);
        } else {
            // The drawable needs bounds before setCompoundDrawables, which draws using the bounds
            // already set; here they are the image's own minimum size.
            Drawable dwLeft = getResources().getDrawable(R.mipmap.arrow);
            dwLeft.setBounds(0, 0, dwLeft.getMinimumWidth(), dwLeft.getMinimumHeight());
            bankcardid.setCompoundDrawablePadding(24);
            bankcardid.setCompoundDrawables(null, null, dwLeft, null);
        }
    }

    /**
     * Every branch first returns without action when QuickClickUtils.isFastClick reports a rapid
     * repeat, so a double tap does not start two screens or send two requests.
     */
    @OnClick({R.id.agreement, R.id.TextView_consult, R.id.bankcardid, R.id.TextView_vipcard, R.id.TextView_coupon, R.id.ll_usage_of_loan_conten, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bankcardid:  //绑定银行卡
                if (QuickClickUtils.isFastClick()) {
                    return;
                }
                // The binding screen returns with result code 999, which onActivityResult uses to
                // set outBankCardNum and the label.
                goToBindCard();
                break;
            case R.id.ll_usage_of_loan_conten:  //借款用途
                if (QuickClickUtils.isFastClick()) {
                    return;
                }
                // Hides the soft keyboard before the bottom picker opens.
                KeyBoardUtils.hideSoftInput(mContext);
                if (bsLoanUseList == null || bsLoanUseList.size() == 0) {
                    ToastUtil.showLong("数据加载异常,请返回重试");
                    return;
                }
                // Type 0 makes the picker listener write the chosen description back and update
                // timeDataPosition.
                initNoLinkOptionsPicker("请选择借款用途", usageLoan, 0, timeDataPosition);

                pvNoLinkOptions.show();
                break;
            case R.id.TextView_vipcard:  //vip卡
                if (QuickClickUtils.isFastClick()) {
                    return;
                }
                // The membership card screen returns its choice with result code 997.
                Intent intent = new Intent(this, SelectMembershipCardActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("vipcardPosition", vipcardPosition);
                // The card list travels as a Serializable inside a nested Bundle extra, and the
                // current position tells the screen which card is selected.
                bundle.putSerializable("detailsList", (Serializable) detailsList);
                intent.putExtra("bundledetailsList", bundle);
                startActivityForResult(intent, 1001);
                break;
            case R.id.TextView_coupon:  //优惠券
                if (QuickClickUtils.isFastClick()) {
                    return;
                }
                TextViewCoupon.setCompoundDrawables(null, null, mContext.getResources().getDrawable(R.mipmap.arrow), null);
                Intent intent1 = new Intent(this, SelectMyCouponActivity.class);
                // The coupon screen receives the amount in fen, for example 2000 yuan becomes
                // 200000, along with the current coupon code and rate id; it returns with result
                // code 998.
                intent1.putExtra("LoanAmount", mBorrowingMoney * 100);
                intent1.putExtra("Coupon_number", Coupon_number);
                intent1.putExtra("rateid", rateid);
                // All child screens share request code 1001; onActivityResult tells them apart by
                // result code.
                startActivityForResult(intent1, 1001);
                break;
            case R.id.agreement:
                if (QuickClickUtils.isFastClick()) {
                    return;
                }
                // Loads the agreement list from the server and opens the popup only when the list
                // arrives.
                getAgreement();
                break;
            case R.id.btn_confirm:  //点击确认借款
                if (QuickClickUtils.isFastClick()) {
                    return;
                }
                // No payout card yet: the dialog's button opens the card binding screen instead of
                // continuing.
                if (StringUtils.isEmpty(outBankCardNum)) {
                    DialogUtil.showDialog(mContext, "", "银行卡未绑定,请先绑定银行卡", "知道了", "", new OnDialogButtonListener() {
                        @Override
                        public void onLeftButton() {
                            goToBindCard();
                        }
                    });
                    return;
                }
                // Without a rate id the order cannot be priced, so the dialog's button closes the
                // screen.
                if (StringUtils.isEmpty(rateid)) {
                    DialogUtil.showDialog(mContext, "", "数据获取失败,请返回重试", "知道了", "", new OnDialogButtonListener() {
                        @Override
                        public void onLeftButton() {
                            finish();
                        }
                    });
                    return;
                }
                // webNum comes from result code 996; 2 bypasses the account-opening check, and any
                // other value, including the default 0, runs it first.
                if (webNum == 2) {
                    //秒借.直接调交易密码
                    getUserStatePayPwdFind();
                }else{
                    CheckNeedAccount();
                }
                break;
        }
    }

    /**
     * 借款用途数据
     */
    private void initNoLinkOptionsPicker(String title, List list, final int type, int position) {// 不联动的多级选项
        // Builds a new picker on each call; the listener acts only for type 0, where it shows the
        // chosen description and saves its index so the next opening preselects it.
        pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (type == 0) {   //借款用途
                    usageOfLoanConten.setText(usageLoan.get(options1));
                    timeDataPosition = options1;
                } else if (type == 1) {

                }
            }
        }).setTitleText(title)
                .setSelectOptions(position)
                .build();

        // A single list gives a one-column picker, so only options1 carries a meaningful index.
        pvNoLinkOptions.setPicker(list);

    }


    private void goToBindCard() {//进入绑定银行卡页面
        // Passes fromType 1 and waits on request 1001; onActivityResult reads bankcardName and
        // bankcardNum when the result code is 999.
        Intent bankcardIntent = new Intent(this, BindBankCardActivity.class);
        bankcardIntent.putExtra("fromType", 1);
        startActivityForResult(bankcardIntent, 1001);
    }

    /**
     * 确认提现密码弹框
     */

    private void showConfirmInputpwd() {  //初始化  交易密码弹窗


        // The forgot link opens AccountAndSafeActivity; when the popup reports finished input, it
        // is cancelled and the typed password goes straight to submitLoanOrder.
        PasswordPopupWindow passwordPopupWindow = new PasswordPopupWindow(mContext).setForgetListener(new View.OnClickListener() {   //借款二次验证密码
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,   //跳转至密码设置页面
                        AccountAndSafeActivity.class);
                startActivity(intent);
            }
        }).setPasswordChangedListener(new PasswordPopupWindow.PasswordFinishedListener() {
            @Override
            public void onInputFinish(PasswordPopupWindow window, String psw) {
                window.cancel();
                //提交借款申请

                submitLoanOrder(psw);
            }
        });

        passwordPopupWindow.setTitle("请输入交易密码");
        // The popup is anchored to the confirm button.
        passwordPopupWindow.show(btnConfirm);  //弹出密码窗口


    }

    /**
     * 查询用户是否设置交易密码 秒借
     */
    private void getUserStatePayPwdFind() {
        // Asks the server whether a payment password exists; existsPayPwd equal to "1" opens the
        // password popup, and any other value shows a dialog leading to the account settings
        // screen. A missing session goes to login instead.
        UserStateFindReqBean reqBean = new UserStateFindReqBean();
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null) {
            Login(true);
            return;
        }
        reqBean.setToken(reactNativeReqBean.getData().getToken());
        reqBean.setUserId(reactNativeReqBean.getData().getUserId());
        // Sends a fixed org id, the same value queryCouponCount sends as rootInstCd.
        reqBean.setOrgId("M000029");
        showProDialog();
        RongRetrofit.builder().userStateFind(reqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<UserStateFindResBean>>() {
                    @Override
                    public void accept(ResponseBean<UserStateFindResBean> resBean) {
                        if (resBean != null) {
                            // Only a success code reads getData(); other codes use the message
                            // carried by the response.
                            if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                if (resBean.getData().getExistsPayPwd().equals("1")) {
                                    dismissProDialog();
                                    showConfirmInputpwd();
                                } else {
                                    DialogUtil.showDialog(mContext, "", "还没有设置交易密码,请先设置交易密码", "知道了", "", new OnDialogButtonListener() {
                                        @Override
                                        public void onLeftButton() {
                                            Intent intent = new Intent(mContext,
                                                    AccountAndSafeActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            } else if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                                // A timeout code shows the message and logs the user out through
                                // MainApplication.
                                ToastUtil.showShort(resBean.getMsg());
                                MainApplication.getInstance().LogOut();
                            } else {
                                ToastUtil.showLong(resBean.getMsg());
                            }
                        } else {
                            ToastUtil.showShort("服务端异常，请稍后再试");
                        }
                        // Closes the progress dialog on every response path; the
                        // success-with-password path has already closed it before the popup
                        // opened.
                        dismissProDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        error(throwable, true);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { // 捕获返回键的方法 1
        // The first back press finishes the screen; repeated key events from holding the key go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {   // 判断是否返回优惠券的选择界面 ，修改优惠券
        super.onActivityResult(requestCode, resultCode, data);
        // Every child screen is started with 1001, so the result code tells them apart: 998
        // coupon, 997 membership card, 999 bank card, 996 flow flag. Any other result code, such
        // as a cancelled child, changes nothing.
        if (requestCode == 1001) {
            switch (resultCode) {
                case 998: //优惠券
                    Coupon_number = data.getStringExtra("Coupon_number");
                    tv_money = data.getStringExtra("tv_money");
                    if (!StringUtils.isEmpty(tv_money)) {
                        TextViewCoupon.setText(tv_money);
                    }

                    // An empty code replaces any text with the no-coupon label, and the fee
                    // request below then runs without a coupon.
                    if (StringUtils.isEmpty(Coupon_number)) {
                        TextViewCoupon.setText("未使用优惠劵");
                    }
                    // The breakdown is requested again so the fee, interest, received and
                    // repayment figures match the newly chosen coupon.
                    getcalInstAmountNew(Coupon_number);
                    setArrow(TextViewCoupon);
                    break;
                case 997:
                    vipCardName = data.getStringExtra("vipcardName");
                    vipCardNum = data.getStringExtra("vipcardNum");
                    vipcardDiscountPrice = data.getStringExtra("vipcardDiscountPrice");
                    vipcardPosition = data.getIntExtra("vipcardPosition", -1);
                    if (!StringUtils.isEmpty(vipCardName)) {
                        TextViewVipcard.setText(vipCardName);
                    }
                    setArrow(TextViewVipcard);
                    break;
                case 999:
                    outBankCardName = data.getStringExtra("bankcardName");
                    outBankCardNum = data.getStringExtra("bankcardNum");
                    // Shows the returned name with the last four digits of the number and disables
                    // the label.
                    if (!StringUtils.isEmpty(outBankCardNum)) {
                        bankcardid.setEnabled(false);
                        bankcardid.setText(outBankCardName + "(" + outBankCardNum.substring(outBankCardNum.length() - 4) + ")");
                        bankcardid.setEnabled(false);
                    }
                    break;
                case 996:   //秒借执行
                    // Stores the flow flag; a missing extra gives 0, which sends confirm through
                    // CheckNeedAccount.
                    webNum = data.getIntExtra("num", 0);

                    break;
            }
        }
    }


    //通过产品ID，获取服务费，利息，实际到账金额，应还款总额
    private void getcalInstAmountNew(String Coupon_number) {
        // With no session token it returns without any message; an empty rateid instead shows a
        // dialog that closes the screen.
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null || StringUtils.isEmpty(reactNativeReqBean.getData().getToken())) {
            return;
        }
        if (StringUtils.isEmpty(rateid)) { //没有产品，查询数据异常
            showDialog("数据加载异常,请重试!", true);
            return;
        }
        CalInstAmountNewReqBean reqbean = new CalInstAmountNewReqBean();
        reqbean.setToken(reactNativeReqBean.getData().getToken());
        reqbean.setOrgId(reactNativeReqBean.getData().getOrgId());
        // Amount goes out in fen, for example 800 yuan is sent as "800".
        reqbean.setAmount(mBorrowingMoney * 100 + "");
        reqbean.setUserId(reactNativeReqBean.getData().getUserId());
        // The coupons field is set only when a code is present, so an empty code means the
        // breakdown has no discount applied.
        if (!StringUtils.isEmpty(Coupon_number)) {
            reqbean.setCoupons(Coupon_number);  //优惠券
        }
        reqbean.setRateId(rateid);
        showProDialog();
        RongRetrofit.builder().CalInstAmountNew(reqbean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<CalInstAmountNewResBean>>() {
                    @Override
                    public void accept(ResponseBean<CalInstAmountNewResBean> resBean) {
                        //成功时
                        if (resBean == null) {
                            showDialog("获取数据异常，请返回再试", true);
                        } else {
                            if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                CalInstAmountNewResBean response = resBean.getData();
                                // The response maps keys to rate entries; each entry overwrites
                                // the same four labels, so with several keys the labels show
                                // whichever entry the loop visits last.
                                Map<String, CalInstAmountNewResBean.RateArray> mapRateArray = response.getAmountInfo();
                                for (Map.Entry<String, CalInstAmountNewResBean.RateArray> pair : mapRateArray.entrySet()) {
                                    LogUtil.e(TAG, "key:" + pair.getKey());
                                    LogUtil.e(TAG, pair.getValue().toString());
                                    // Server amounts are converted with fenToYuan before display,
                                    // matching the fen amount sent in the request.
                                    TextViewConsult.setText(StringUtils.fenToYuan(pair.getValue().getPoundage()) + "元"); //服务费
                                    TextViewService.setText(StringUtils.fenToYuan(pair.getValue().getShouldInterest()) + "元");//利息;
                                    receiveAmount.setText("到账金额" + StringUtils.fenToYuan(pair.getValue().getOrderAmount()) + "元");//实际到账金额
                                    repaymentAmount.setText(StringUtils.fenToYuan(pair.getValue().getShouldAmount()) + "元");//应还款总额
                                }
                            } else {
                                String msg = "获取数据异常，请返回再试";
                                if (!StringUtils.isEmpty(resBean.getMsg())) {
                                    msg = resBean.getMsg();
                                }
                                showDialog(msg, true);
                            }
                        }
                        // Closes the progress dialog for both successful and failed responses.
                        mContext.dismissProDialog();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A network error shows a dialog whose button closes the screen.
                        showDialog("获取数据异常，请返回再试", true);
                    }
                });

    }

    private void searchBindCard() {
        // Fetches the session again rather than using the field; without it the user is sent to
        // login.
        ReactNativeReqBean reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null) {
            Login(true);
            return;
        }
        String userid = reactNativeReqBean.getData().getUserId(); //获取userid
        String token = reactNativeReqBean.getData().getToken();   //获取token
        BaseReqBean bean = new BaseReqBean();  //参数列表
        bean.setToken(token);
        bean.setUserId(userid);
        mContext.showProDialog();
        UserRetrofit.builder()
                .getUserBankCard(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserBankCardResBean>() {

                    @Override
                    public void accept(UserBankCardResBean resBean) {
                        if (resBean != null) {
                            if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                // Each successful response replaces banklist, so cards from an
                                // earlier query do not remain.
                                banklist = new ArrayList<>();
                                // With no cards the label asks the user to bind one and gains the
                                // arrow; the dialog is closed here because the return skips the
                                // closing call at the end.
                                if (resBean.getData().getCards().size() == 0) {
                                    bankcardid.setText("请先绑定银行卡");
                                    setArrow(bankcardid);
                                    mContext.dismissProDialog();
                                    return;
                                }
                                // Copies only the bank name and account number of each card into
                                // new beans.
                                for (int i = 0; i < resBean.getData().getCards().size(); i++) {
                                    UserBankCardResBean.DataBean.CardsBean resbean = new UserBankCardResBean.DataBean.CardsBean();
                                    resbean.setBankheadname(resBean.getData().getCards().get(i).getBankheadname());
                                    resbean.setAccount_number(resBean.getData().getCards().get(i).getAccount_number());
                                    banklist.add(resbean);
                                }
                                // The first card becomes the payout card, so confirm can proceed
                                // without opening the binding screen.
                                outBankCardNum = banklist.get(0).getAccount_number();
                                // Displays "bank(last four)", for example a 16-character number
                                // shows characters 13 to 16.
                                bankcardid.setText(banklist.get(0).getBankheadname() + "(" + banklist.get(0).getAccount_number().substring(banklist.get(0).getAccount_number().length() - 4) + ")");
                                bankcardid.setEnabled(false);
                            } else if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                                // A timeout code sends the user to login rather than showing the
                                // message.
                                Login(true);
                            } else if (StringUtils.isEmpty(resBean.getMsg())) {
                                ToastUtil.showLong("银行卡查询失败,请返回重试");
                            } else {
                                ToastUtil.showLong(resBean.getMsg());
                            }
                        } else {
                            ToastUtil.showShort("服务端异常，请稍后再试");
                        }
                        mContext.dismissProDialog();
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        error(throwable);
                    }
                });
    }

    /**
     * 获取优惠券数
     */
    private void queryCouponCount() {   //查询优惠卷
        // Needs a session and a rate id; without a rate id the dialog's button closes the screen.
        ReactNativeReqBean reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null) {
            Login(true);
            return;
        }
        if (StringUtils.isEmpty(rateid)) {
            DialogUtil.showDialog(mContext, "", "数据获取失败,请返回重试", "知道了", "", new OnDialogButtonListener() {
                @Override
                public void onLeftButton() {
                    finish();
                }
            });
            return;
        }
        String userid = reactNativeReqBean.getData().getUserId(); //获取userid
        String token = reactNativeReqBean.getData().getToken();   //获取token
        MyCouponReqBean bean = new MyCouponReqBean();  //参数列表
        bean.setToken(token);
        bean.setRootInstCd("M000029");
        bean.setUserId(userid);
        // Sends status "1" and the rate id together with the user credentials.
        bean.setStatus("1");
        bean.setRateId(rateid);
        mContext.showProDialog();
        RongRetrofit.builder().queryCouponCount(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<Integer>>() {
                    @Override
                    public void accept(ResponseBean<Integer> resBean) {
                        if (resBean != null) {
                            // The try also covers unboxing: a null count makes the comparison
                            // throw a NullPointerException, which lands in the catch and shows a
                            // toast.
                            try {
                                if (resBean.issuccess()) {
                                    // A positive count shows it with the arrow, for example 3
                                    // becomes "3张优惠劵"; zero shows the no-coupon text without the
                                    // arrow.
                                    if (resBean.getData() > 0) {
                                        TextViewCoupon.setText(String.valueOf(resBean.getData()) + "张优惠劵");
                                        setArrow(TextViewCoupon);
                                    } else {
                                        TextViewCoupon.setText("无可用优惠券");
                                    }
                                } else {  //返回异常

                                    // Failure codes: a timeout goes to login, an empty message
                                    // gets a fallback toast, and otherwise the server message is
                                    // shown.
                                    if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                                        Login(true);
                                    } else if (StringUtils.isEmpty(resBean.getMsg())) {
                                        ToastUtil.showLong("可用红包查询失败,请返回重试");
                                    } else {
                                        ToastUtil.showLong(resBean.getMsg());
                                    }
                                }
                            } catch (Exception e) {
                                ToastUtil.showShort("数据异常，请返回再试");
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showShort("服务端异常，请稍后再试");
                        }
                        mContext.dismissProDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        error(throwable);
                    }
                });
    }

    //判断是否需要进行银行存管开户
    private void CheckNeedAccount() {
        // Without a session token it logs out and opens the login verification screen instead of
        // making the request.
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null || StringUtils.isEmpty(reactNativeReqBean.getData().getToken())) {
            MainApplication.getInstance().LogOut();
            LaunchOperate.openLoginVerifyActivity(mContext);
            return;
        }
        showProDialog();
        String token = reactNativeReqBean.getData().getToken();
        String userId = reactNativeReqBean.getData().getUserId();
        BaseReqBean bean = new BaseReqBean();
        bean.setToken(token);
        bean.setUserId(userId);
        UserRetrofit.builder()
                .checkNeedAccount(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<CheckNeedAccountResBean>>() {
                    @Override
                    public void accept(ResponseBean<CheckNeedAccountResBean> resBean) throws Exception {
                        // The progress dialog is closed first, so every response path below leaves
                        // it closed.
                        dismissProDialog();
                        if (resBean == null) {
                            showDialog("数据异常,请稍后重试", true);
                            return;
                        }
                        if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                            // When the account must be opened, a web page is started for result
                            // with request 1001, passing the user name as the mobile query
                            // parameter; otherwise the flow continues to the password-status
                            // check.
                            if (resBean.getData() != null && resBean.getData().isOpen_account()) {
                                //需要开户
                                LaunchOperate.openWebviewBuyVipActivityForResult(mContext, "银行开户", UrlConfig.AgreementUrl + "bank/dist/index.html#/Home?mobile="
                                        + reactNativeReqBean.getData().getUserName() + "&", 1001);
                            } else {
                                //不需要开户
                                getUserStatePayPwdFind();
                            }

                        } else if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                            Login(true);
                        } else {
                            // Other codes show the server message with a dialog that leaves the
                            // screen open.
                            showDialog(resBean.getMsg(), false);
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network error shows a dialog whose button closes the screen.
                        showDialog("数据异常,请稍后重试", true);
                    }
                });

    }


    /**
     * 根据输入交易密码,提交借款申请
     */
    private void submitLoanOrder(String psw) {
        // Checks, in order, the session, location, blackbox, purpose and membership card; each
        // failure shows a dialog, and only the purpose check leaves the screen open.
        ReactNativeReqBean reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null) {
            Login(true);
            return;
        }
        if (StringUtils.isEmpty(location)) {
            showDialog("获取地理位置失败,请查看是否打开权限", true);
            return;
        }
        // The string returned by FMAgent.onEvent is sent as blackBox; initFM runs FMAgent.init on
        // a background thread, and an empty value here stops the order with a closing dialog.
        String blackbox = FMAgent.onEvent(mContext);

        if (StringUtils.isEmpty(blackbox)) {
            showDialog("获取手机信息失败,请查看手机权限是否打开", true);
            return;
        }
        String loanUsegeStr = usageOfLoanConten.getText().toString().trim();
        if (StringUtils.isEmpty(loanUsegeStr)) {
            showDialog("请选择借款用途", false);
            return;
        }
        if (StringUtils.isEmpty(vipCardNum)) {
            showDialog("下单前请先购买陛下卡享受超额福利!", true);
            return;
        }

        // Builds a JSON string holding a nested jsondata object (blackBox, client "1", position),
        // then geographicalPosition, courseName, corporation and coupons; a location of
        // "116.4,39.9" fills both position fields.
        String userJson = "{\"jsondata\":" + "{\"blackBox\":\"" + blackbox + "\" , \"client\": \"1\",\"position\":\"" + location + "\"}" + "," +
                "\"geographicalPosition\":\"" + location + "\"," + "\"courseName\":\"点借\"," + "\"corporation\":\"智立信\"," + "\"coupons\":\"" + Coupon_number + "\"}";
        String userid = reactNativeReqBean.getData().getUserId(); //获取userid
        String token = reactNativeReqBean.getData().getToken();   //获取token
        LoanOrderReqBean bean = new LoanOrderReqBean();  //参数列表
        bean.setToken(token);
        bean.setUserId(userid);
        bean.setPurpose(usageOfLoanConten.getText().toString().trim());//借款目的
        bean.setMemberCardCode(vipCardNum);   //会员卡的编码
        // Amount in fen and term in days as strings, for example 1000 yuan and 30 days give
        // "100000" and "30".
        bean.setAmount(mBorrowingMoney * 100 + "");  //借款金额
        bean.setRequestTimes(LoanCycle + "");    //借款期限
        bean.setPayPassword(psw);       // 支付密码
        bean.setJsondata(userJson);   //json数据
        bean.setRateTemplate(rateid);   //产品编码
        bean.setOutBankCardNum(outBankCardNum); //  转出银行卡卡号
        mContext.showProDialog();
        UserRetrofit.builder()
                .loanOrder(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<LoanOrderResBean>>() {
                    @Override
                    public void accept(ResponseBean<LoanOrderResBean> resBean) throws Exception {
                        if (resBean != null) {
                            if (SUCCESS_RESPONSE.equals(resBean.getCode())) {  // 下单成功
                                // On success the result screen receives the amount, and this
                                // screen finishes so the back button cannot return to a submitted
                                // order.
                                Intent intent = new Intent(mContext, SuccessOrderApplyActivity.class); //进入借款成功页面
                                intent.putExtra("LoanAmount", mBorrowingMoney);  // 借款金额
                                intent.putExtra("orderId", mBorrowingMoney * 100);   //  订单id

                                startActivity(intent);
                                finish();

                            } else if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                                Login(true);
                            } else if ("40001".equals(resBean.getCode())) {
                                showDialog(resBean.getMsg(), false);
                            } else if (StringUtils.isEmpty(resBean.getMsg())) {
                                showDialog("下单失败,请返回重试", true);
                            } else {
                                showDialog(resBean.getMsg(), false);
                            }
                        } else {
                            ToastUtil.showShort("服务端异常，请稍后再试");
                        }
                        mContext.dismissProDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network error the progress dialog shown before the request is
                        // closed here.
                        mContext.dismissProDialog();
                        ToastUtil.showShort("服务器异常，请稍后再试");
                    }
                });
    }

    /**
     * 获取地理位置
     */
    private void getLocation() {
        // The progress dialog shown here is closed by Myhandler for both a successful and a failed
        // fix.
        showProDialog();
        MyLocationUtil.GetBaiduLocate(mContext, "", new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location != null) {
                    // Longitude comes first in the stored string: latitude 39.9 and longitude
                    // 116.4 give "116.4,39.9".
                    double lat = location.getLatitude();
                    double lon = location.getLongitude();
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = String.valueOf(lon) + "," + String.valueOf(lat);
                    // Posting to myhandler moves the result onto the main thread, where Myhandler
                    // writes the location field.
                    myhandler.sendMessage(msg);
                    LogUtil.e("经纬度", String.valueOf(lat) + "," + String.valueOf(lon));
                } else {
                    LogUtil.e(TAG, "定位失败");
                    Message msg = Message.obtain();
                    msg.what = 1;
                    // what 1 marks a failed fix; the handler only shows a toast and leaves
                    // location as it was.
                    msg.obj = "";
                    myhandler.sendMessage(msg);
                }
            }
        });

    }


    /*
    获取位置信息
     */
    private class Myhandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // what 0 stores the "longitude,latitude" string that submitLoanOrder needs; what 1
            // leaves location unset, so ordering stays blocked until a later fix succeeds.
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    dismissProDialog();
                    location = (String) msg.obj;
                    break;
                case 1:
                    dismissProDialog();
                    ToastUtil.showLong("获取地理位置失败,请查看是否打开权限");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置箭头
     */

    private void setArrow(TextView textView) {
        // Adds the arrow image on the right with 24 px padding, the same drawing used by
        // setBindBankCardenable when it shows the arrow.
        Drawable dwLeft = getResources().getDrawable(R.mipmap.arrow);
        dwLeft.setBounds(0, 0, dwLeft.getMinimumWidth(), dwLeft.getMinimumHeight());
        textView.setCompoundDrawablePadding(24);
        textView.setCompoundDrawables(null, null, dwLeft, null);
    }

    /**
     * 显示弹窗
     */
    private void showDialog(String message, boolean canFinish) {
        // With canFinish true the dialog's button closes the screen; with false it leaves the
        // screen open.
        DialogUtil.showDialog(mContext, "", message, "知道了", "", new OnDialogButtonListener() {
            @Override
            public void onLeftButton() {
                if (canFinish) {
                    finish();
                }
            }
        });
    }

    /**
     * Created during construction on the main thread, so the no-argument Handler is tied to the
     * main looper and handles location messages there.
     */
    private Myhandler myhandler = new Myhandler();

    ///////////PopuWindow/////////////

    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to VdsAgent first; the only id handled is the popup's cancel button,
        // which closes the agreement list.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_relation_cancel:
                mListPopWindow.dissmiss();
                break;
        }
    }

    private void showPopListView() {
        // The popup spans the full screen width, wraps its height, and is shown at the bottom of
        // the decor view over a dimmed background.
        int screenWidth = ScreenUtil.getScreenWidth(mContext);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popw_list, null);
        Button btn = (Button) contentView.findViewById(R.id.btn_relation_cancel);
        LinearLayout ll_title = (LinearLayout) contentView.findViewById(R.id.borrow_ll_title);
        ll_title.setVisibility(View.VISIBLE);
        btn.setOnClickListener(this);
        handleListView(contentView);
        mListPopWindow = new PopWindowUtil.PopupWindowBuilder(this)
                .setView(contentView)
                .size(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)//设置显示的大小，不设置就默认包裹内容
                .setFocusable(true)//是否获取焦点，默认为ture
                .setAnimationStyle(R.style.agreement_anim_style)//设置显示和隐藏的动画
                .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                .setBgDarkAlpha(0.7f) // 控制亮度
                .enableBackgroundDark(true) //让popupWindow 背景变暗
                .create()//建造
                .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    private void handleListView(View contentView) {
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.userinforecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // One-pixel dividers between agreement rows.
        recyclerView.addItemDecoration(new DividerDecoration(R.color.line_color, 1));
        recyclerView.setAdapter(adapter);
        // A tap builds the detail URL from the entry's code, opens it in a web view titled with
        // the entry's name, and closes the popup.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            String detailUrl = UrlConfig.AgreementUrl + "index.php?service=Cms.getAgreementDetails&code=" + listRelation.get(position).getCode();
            LaunchOperate.openWebviewActivity(mContext, listRelation.get(position).getName(), detailUrl); //查看协议详情
            mListPopWindow.dissmiss();
        });
    }

    private void getAgreement() {
        mContext.showProDialog();
        UserRetrofit.builder()
                .getAgreement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resBean -> {
                    // The progress dialog is closed before the response is inspected; a missing
                    // data object or agreement list only shows a toast and opens no popup.
                    mContext.dismissProDialog();
                    if (resBean != null) {
                        if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                            if (resBean.getData() == null
                                    || resBean.getData().getWithdraw_confirmation() == null) {
                                ToastUtil.showShort("获取信息失败");
                            } else {
                                // Builds a new list and adapter each time, then a new popup, so
                                // each tap shows the freshly loaded agreements.
                                listRelation = new ArrayList<>();
                                listRelation.addAll(resBean.getData().getWithdraw_confirmation());
                                adapter = new UserBorrowingAgreementAdapter(R.layout.item_useragreement, listRelation);
                                showPopListView();
                            }
                        } else {
                            ToastUtil.showLong(resBean.getMsg());
                        }
                    } else {
                        ToastUtil.showShort("服务端异常，请稍后再试");
                    }
                }, throwable -> error(throwable, true));

    }


    /**
     * 权限申请
     */
    private void initPermission() {
        // Requests location, phone state and storage permissions together; RxPermissions emits a
        // single boolean that is true only when all of them are granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        //读取sd卡，地理位置，手机信息
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Granted or not, FMAgent is still initialized; a denial only adds a toast
                        // asking the user to enable the permissions.
                        if (aBoolean) {
                            initFM();
                        } else {
                            ToastUtil.showLong("请打开联系人读取,地理位置,读写sd卡等权限");
                            initFM();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        initFM();
                    }
                });
    }

    /**
     * 同盾初始化
     */
    private void initFM() {
        // Initialization runs on a new thread off the main thread; debug builds use the sandbox
        // environment and others the production one, and an FMException is only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (AppUtil.isDebug(MainApplication.getInstance().getApplicationContext())) {
                        //debug开启使用沙箱环境
                        FMAgent.init(MainApplication.getInstance().getApplicationContext(), FMAgent.ENV_SANDBOX);
                    } else {
                        FMAgent.init(MainApplication.getInstance().getApplicationContext(), FMAgent.ENV_PRODUCTION);
                    }
                } catch (FMException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }
}
