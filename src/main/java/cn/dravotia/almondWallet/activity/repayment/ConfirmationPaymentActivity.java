/*
 * Confirms a repayment of one order: it shows the amount, loads the payment methods the server
 * allows, lets the user pick one and submits the payment either with a transaction password or
 * through a quick-pay page. onCreate reads amount, stage, loan type and order id from the Intent
 * and the session bean from MainApplication, then getPaymentInfo loads the methods and initAdapter
 * builds the list. The adapter reports a choice through click, which sets payment_name,
 * payment_type and indexCheck for onBtnCommitClicked to route on. Both submit paths post a
 * PayBillReqBean to getPayResult. A screen opened with request code 100 that returns RESULT_OK
 * makes this activity return RESULT_OK and finish.
 */
package cn.dravotia.almondWallet.activity.repayment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.ConfirmationPaymenyAdapter;
import cn.dravotia.almondWallet.base.BaseNewActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.BaseReqBean;
import cn.dravotia.almondWallet.bean.request.PayBillReqBean;
import cn.dravotia.almondWallet.bean.response.ConfirmPaymentResBean;
import cn.dravotia.almondWallet.bean.response.PayBillResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.passwordpopuwindow.PasswordPopupWindow;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmationPaymentActivity extends BaseNewActivity implements ConfirmationPaymenyAdapter.Callback {

    @BindView(R.id.tv_payment_amount)
    TextView tvPaymentAmount;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    private ConfirmationPaymenyAdapter adapter;
    private List<ConfirmPaymentResBean.DataBean> list;
    /**
     * Repayment amount in fen as passed in the Intent; it is displayed in yuan via
     * StringUtils.fenToYuan but sent to the server unconverted in both submit paths.
     */
    private int amount;
    private int stage;
    private String orderId;
    private int loan_type;
    private String payment_name;
    private int payment_type;
    ReactNativeReqBean reactNativeReqBean;
    /**
     * Starting at 0 means that until click runs, the commit button takes the password path.
     */
    private int indexCheck=0; //-1：未选择；0：输入交易密码支付；1：快捷支付

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData();
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        getPaymentInfo();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_confirmation_payment;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("确认还款");
    }

    @Override
    public void initView() {

    }

    void getIntentData(){
        amount=getIntent().getIntExtra("amount",0);
        stage=getIntent().getIntExtra("stage",0);
        // Missing extras fall back to 0 for amount and stage and to 2 for the loan type; orderId
        // stays null, which onBtnCommitClicked catches.
        loan_type=getIntent().getIntExtra("type",2);
        orderId=getIntent().getStringExtra("orderId");
        tvPaymentAmount.setText("￥"+StringUtils.fenToYuan(amount));
    }

    /**
     * 获取支付方式
     */
    private void getPaymentInfo() {
        // Without a session token the user is logged out and sent to login verification, and no
        // payment methods are requested.
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null || StringUtils.isEmpty(reactNativeReqBean.getData().getToken())) {
            MainApplication.getInstance().LogOut();
            LaunchOperate.openLoginVerifyActivity(mContext);
            return;
        }
        showProDialog();
        String token = reactNativeReqBean.getData().getToken();
        String userId = reactNativeReqBean.getData().getUserId();
        BaseReqBean payListReqBean = new BaseReqBean();
        payListReqBean.setToken(token);
        payListReqBean.setUserId(userId);
        UserRetrofit.builder().getPaymentInfo(payListReqBean)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Consumer<ConfirmPaymentResBean>() {
                       @Override
                       public void accept(ConfirmPaymentResBean resBean) throws Exception {
                           dismissProDialog();
                           if (resBean != null) {
                               if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                   // list is rebuilt on every successful response, copying each
                                   // entry field by field into a new DataBean and keeping only
                                   // those with is_show true. Example: three methods flagged true,
                                   // false, true give a list of two. showNoData runs only when the
                                   // server returns no entries at all; if every entry is hidden
                                   // the adapter is still built over an empty list.
                                   list = new ArrayList<>();
                                   if (resBean.getData() == null || resBean.getData().size() == 0) {
                                       showNoData();
                                       return;
                                   }
                                   for (int i = 0; i < resBean.getData().size(); i++) {
                                       ConfirmPaymentResBean.DataBean bean = new ConfirmPaymentResBean.DataBean();
                                       bean.setExplain(resBean.getData().get(i).getExplain());
                                       bean.setDisplay_name(resBean.getData().get(i).getDisplay_name());
                                       bean.setName(resBean.getData().get(i).getName());
                                       bean.setType(resBean.getData().get(i).getType());
                                       bean.setIs_show(resBean.getData().get(i).isIs_show());
                                       if (resBean.getData().get(i).isIs_show()){
                                           list.add(bean);
                                       }

                                   }

                                   initAdapter();
                               } else if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                                   Login(true);
                               } else {
                                   ToastUtil.showLong(resBean.getMsg());
                               }
                           } else {
                               ToastUtil.showLong("数据异常,请稍后重试");
                           }
                       }
                   },
                          new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                               error(throwable);
                            }
                      });
    }

    /**
     * 支付方式列表的适配器
     */
    private void initAdapter() {
        adapter = new ConfirmationPaymenyAdapter(R.layout.item_confirmpayment, list,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        adapter.setCheckedDefault();
    }

    /**
     * position indexes the same list given to the adapter. An empty name means nothing is chosen
     * (-1); otherwise a method of type 1 uses the password path (0) and any other type uses quick
     * pay (1). Example: name "x" with type 1 sets indexCheck to 0.
     */
    @Override
    public void click(int position,String name,int type) {
        payment_name=name;
        payment_type=type;
        int isCard= list.get(position).getType();
        if (StringUtils.isEmpty(payment_name)){
            indexCheck=-1; //未选择操作
        }else if (isCard==1){
            indexCheck=0;
        }else {
            indexCheck=1;
        }
    }

    @OnClick(R.id.btnCommit)
    public void onBtnCommitClicked() {
        // Without an order id nothing is submitted; the dialog's button closes the activity.
        if (StringUtils.isEmpty(orderId)){
            String msg = getResources().getString(R.string.no_orderid);
            DialogUtil.showDialog(mContext, "", msg, "知道了", "", new OnDialogButtonListener() {
                @Override
                public void onLeftButton() {
                    finish();
                }
            });
            return;
        }
        if (indexCheck==-1){
            ToastUtil.showShort("请选择支付方式");
        }else if (indexCheck==0){
            showConfirmInputpwd();
        }else {
            submitPayKjzf();
        }
    }


    /**
     * 快捷支付
     */
    private void submitPayKjzf() {
        // Quick pay sends an empty password and passes order id, stage and amount as separate
        // fields, unlike the password path, which packs them into collection_str.
        if(reactNativeReqBean==null||reactNativeReqBean.getData()==null) {
            Login(true);
            return;
        }
        mContext.showProDialog();
        String userId= reactNativeReqBean.getData().getUserId();
        String token = reactNativeReqBean.getData().getToken();
        PayBillReqBean payBillReqBean=new PayBillReqBean();
        payBillReqBean.setToken(token);
        payBillReqBean.setUserId(userId);

        payBillReqBean.setStage(stage);
        payBillReqBean.setOrderId(orderId);//订单编号
        payBillReqBean.setAmount(amount);//还款
        payBillReqBean.setLoan_type(loan_type);

        payBillReqBean.setPwd("");//交易密码
        payBillReqBean.setPayment_type(payment_type);
        payBillReqBean.setPayment_name(payment_name);

        UserRetrofit.builder().getPayResult(payBillReqBean)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Consumer<ResponseBean<PayBillResBean>>() {
                     @Override
                     public void accept(ResponseBean<PayBillResBean> payBillResBean) throws Exception {
                          mContext.dismissProDialog();
                          if(payBillResBean!=null){
                              if(SUCCESS_RESPONSE.equals(payBillResBean.getCode())){
                                  // A successful response carries a quick-pay URL that is opened
                                  // in a result screen with request code 100, so its outcome comes
                                  // back through onActivityResult.
                                  String url=payBillResBean.getData().getQuick_pay().getUrl();
                                  LaunchOperate.openRelevantResultAgreeActivity(mContext,"快捷支付",url,100);
                              }else if(TIMEOUT_RESPONSE.equals(payBillResBean.getCode())){
                                   Login(true);
                              }else{
                                  ToastUtil.showShort(payBillResBean.getMsg());
                              }
                          }else{
                              ToastUtil.showShort("服务端异常，请稍后再试");
                          }
                     }
                 }, new Consumer<Throwable>() {
                      @Override
                      public void accept(Throwable throwable) throws Exception {
                            error(throwable,true);
                      }
                   });

    }

    /**
     * 确认输入密码弹框
     */
    private void showConfirmInputpwd() {
        // The forget link opens the account and security screen; entering a password closes the
        // popup before submitMyPayBill sends it. The popup is shown against tvPaymentAmount.
        PasswordPopupWindow passwordPopupWindow = new PasswordPopupWindow(mContext)
                .setForgetListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LaunchOperate.openAccountAndSafeActivity(mContext);
                    }
                })
                .setPasswordChangedListener((pop, psw) ->
                {
                    pop.cancel();
                    submitMyPayBill(psw);
                });
        passwordPopupWindow.setTitle("请输入交易密码");
        passwordPopupWindow.show(tvPaymentAmount);
    }

    /**
     * 提交还款
     */
    private void submitMyPayBill(String psw) {
        if(reactNativeReqBean==null||reactNativeReqBean.getData()==null) {
            Login(true);
            return;
        }
        String userId= reactNativeReqBean.getData().getUserId();
        String token = reactNativeReqBean.getData().getToken();
        PayBillReqBean payBillReqBean=new PayBillReqBean();
        payBillReqBean.setToken(token);
        payBillReqBean.setUserId(userId);

        payBillReqBean.setLoan_type(loan_type);
        payBillReqBean.setPwd(psw);//交易密码
        payBillReqBean.setPayment_type(payment_type);
        payBillReqBean.setPayment_name(payment_name);

        //collection_str 为只含一个订单的 JSON 数组
        Map<String,Object> map=new HashMap<>();
        map.put("order_id",orderId);
        map.put("stage",stage);
        map.put("amount",amount);
        // Gson serializes the map as one JSON object, e.g. order id "A1", stage 2, amount 1500
        // give {"order_id":"A1","stage":2,"amount":1500}; key order follows HashMap iteration, not
        // the order of the puts.
        String collection_str=new Gson().toJson(map);
        payBillReqBean.setCollection_str("["+collection_str+"]");

        UserRetrofit.builder().getPayResult(payBillReqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<PayBillResBean>>() {
                               @Override
                               public void accept(ResponseBean<PayBillResBean> payBillResBean) throws Exception {
                                   if(payBillResBean!=null){
                                       if(SUCCESS_RESPONSE.equals(payBillResBean.getCode())){

                                           // Only a withhold status of "1" counts as success: the
                                           // rate templates are cleared from the session bean,
                                           // which is stored back before the success screen opens
                                           // with request code 100.
                                           String status=payBillResBean.getData().getWithhold().getStatus();

                                           if ("1".equals(status)) {
                                               //成功
                                               reactNativeReqBean.setRateTemplates(null);
                                               MainApplication.getInstance().setReactNativeReqBean(reactNativeReqBean);
                                               LaunchOperate.openPaymentSuccessActivity(mContext, 100);
                                           }else if (TIMEOUT_RESPONSE.equals(payBillResBean.getCode())){
                                               Login(true);
                                           } else {
                                               // The withhold reason is preferred; when it is empty
                                               // the response message is shown instead.
                                               String reason = payBillResBean.getData().getWithhold().getReason();
                                               if (StringUtils.isEmpty(reason)){
                                                   reason=payBillResBean.getMsg();
                                               }
                                               ToastUtil.showShort(reason);
                                           }
                                       }else{
                                           ToastUtil.showShort(payBillResBean.getMsg());
                                       }
                                   }else{
                                       ToastUtil.showShort("服务端异常，请稍后再试");
                                   }
                                   // The progress dialog is dismissed after the response is
                                   // handled, whatever its code; stream errors go to
                                   // error(throwable,true) instead.
                                   mContext.dismissProDialog();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   error(throwable,true);
                               }
                           });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is shared by the quick-pay page and the success screen, so RESULT_OK
        // from either passes up to the caller and closes this screen.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
