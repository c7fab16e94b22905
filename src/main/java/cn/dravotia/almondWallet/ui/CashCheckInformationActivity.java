/*
 * Shows the identity-card details from an earlier scan so the user can check and edit them,
 * validates them, submits them with two stored image paths, and then opens the first verification
 * step still left to do. initView fills the fields from the intent's CashCardIdReqBean and the
 * React Native request bean that MainApplication holds. commitData validates the input and writes
 * the result into both beans and SharedPreferences, then showCommitDialog branches on the main
 * auth status: "notcommit" submits at once, "refuse" first matches the server's recorded name and
 * card, and "commit" or "accept" sends the user back. After a successful submit, submitIdCard
 * checks the education/work, contact and mobile statuses in that order, using the user-state bean
 * kept in a field.
 */
package cn.dravotia.almondWallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeResBean;
import cn.dravotia.almondWallet.bean.request.CashCardIdReqBean;
import cn.dravotia.almondWallet.bean.request.GetCardIdReqBean;
import cn.dravotia.almondWallet.bean.request.IdentityAuthOrderPicReqBean;
import cn.dravotia.almondWallet.bean.response.CashCardIdResBean;
import cn.dravotia.almondWallet.bean.response.GetCardIdResBean;
import cn.dravotia.almondWallet.bean.response.IdentityAuthOrderPicResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.UserStateResBean;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.http.httpapi.HttpApi;
import cn.dravotia.almondWallet.http.httpapi.callback.JsonCallback;
import cn.dravotia.almondWallet.http.okhttputils.request.BaseRequest;
import cn.dravotia.almondWallet.utils.AppUtil;
import cn.dravotia.almondWallet.utils.CrashlyticsUtil;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.IdCardUtils;
import cn.dravotia.almondWallet.utils.KeyBoardUtils;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.SharedPreferencesUtils;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.utils.VerifyCheck;
import cn.dravotia.almondWallet.widget.DelEditText;
import cn.dravotia.almondWallet.widget.UnderLineLinearLayout;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 核对信息
 */
public class CashCheckInformationActivity extends BaseActivity implements  View.OnClickListener {
    /**
     * Request bean from React Native, read from MainApplication in initView. Its data supplies the
     * user id and token for every request here, and its type is set before each navigation so the
     * next screen can read it.
     */
    private ReactNativeReqBean reactNativeReqBean;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    @BindView(R.id.etName)
    DelEditText etName;
    @BindView(R.id.etAdress)
    DelEditText etAdress;
    @BindView(R.id.tvNation)
    TextView tvNation;
    @BindView(R.id.tvIdCardNum)
    TextView tvIdCardNum;
    @BindView(R.id.tvValidateTime)
    TextView tvValidateTime;
    @BindView(R.id.tvErrorHint)
    TextView tvErrorHint;
    @BindView(R.id.ivEditName)
    ImageView ivEditName;
    @BindView(R.id.ivEditAdress)
    ImageView ivEditAdress;
    @BindView(R.id.mUnderLineLinearLayout)
    UnderLineLinearLayout mUnderLineLinearLayout;

    @BindView(R.id.layoutFocus)
    LinearLayout layoutFocus;
    /**
     * Intent extra key under which the caller passes the scanned CashCardIdReqBean.
     */
    public static String intentKey = "CashCardIdReqBean";
       /**
        * Scanned card data. commitData overwrites its name, address, card id and start and end
        * dates, and the submit and check requests later read those values back.
        */
       CashCardIdReqBean cardIdReqBean;
    private String serialNumberOcr = "";
    /**
     * Snapshot of the user's verification statuses. It can still be null at submit time, in which
     * case submitIdCard fetches it again.
     */
    private UserStateResBean.DravotiaUserStateBean userStateResBean;
    private boolean canGo =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_information);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("身份信息");
    }

    /**
     * Overrides the base hook with an empty body, so this screen changes nothing about the status
     * bar.
     */
    @Override
    public void initStatusBar() {
    }

    @Override
    public void initView() {
        // All four clickable views share this activity's onClick, which dispatches on the view id.
        ivEditName.setOnClickListener(this);
        ivEditAdress.setOnClickListener(this);
        tvErrorHint.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        // Builds the two-step indicator before any data is loaded, so it shows even when the card
        // data is missing.
        addItem();
        //获取react-native传递过来的对象
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        // Asks MainApplication to refresh the user state. The bean read below is whatever
        // MainApplication holds at that moment.
        MainApplication.getInstance().getUserState();
        // The card data comes from the intent under intentKey; if it or the React Native bean is
        // missing, the fields stay empty; without the card data commitData asks for a new scan.
        cardIdReqBean=(CashCardIdReqBean) getIntent().getSerializableExtra(intentKey);
        // Both beans must be present before the fields are filled. If either is missing, only a
        // non-fatal report is sent and the screen stays open with empty fields.
        if(cardIdReqBean!=null&&reactNativeReqBean!=null){
            userStateResBean = MainApplication.getInstance().getUserStateResBean();

            LogUtil.e(TAG,reactNativeReqBean.toString()+cardIdReqBean.toString());
            etName.setText(cardIdReqBean.getName());
            etAdress.setText(cardIdReqBean.getAddress());
            tvNation.setText(cardIdReqBean.getNation());
            tvIdCardNum.setText(cardIdReqBean.getCardId());
            // The validity text is shown exactly as stored. commitData later splits it into start
            // and end dates.
            tvValidateTime.setText(cardIdReqBean.getIdCardValidity());
        }else{
            CrashlyticsUtil.sendCrashNoFinish(this,"getIdCardInfoResBean或者reactNativeReqBean为null");
        }
    }

    /**
     * Adds one row per step label to the custom layout. Each view is inflated with the parent but
     * attachToRoot false, so it gets the parent's layout params and is then added explicitly, in
     * display order.
     */
    private void addItem() {
        mUnderLineLinearLayout.setOnlyDrawCircle(true);

        View v = LayoutInflater.from(this)
                .inflate(R.layout.item_check_info_horizontal, mUnderLineLinearLayout, false);

        TextView tvMsg = (TextView) v.findViewById(R.id.tv_msg);
        tvMsg.setText("身份扫描");

        mUnderLineLinearLayout.addView(v);

        v = LayoutInflater.from(this)
                .inflate(R.layout.item_check_info_horizontal, mUnderLineLinearLayout, false);
        tvMsg = (TextView) v.findViewById(R.id.tv_msg);
        tvMsg.setText("核对信息");
        mUnderLineLinearLayout.addView(v);
    }

    /**
     * 校验输入的信息，通过后弹出提交确认框
     */
    private void commitData() {
        // Name and address are trimmed, so whitespace-only input counts as empty. The card number
        // is read from the view, while nation and validity are read from the bean.
        String realName = etName.getText().toString().trim();
        String adress = etAdress.getText().toString().trim();
        String idCardNum = tvIdCardNum.getText().toString().trim();
        // Guard placed before the bean's validity is read. Without it, a missing intent extra
        // would crash on the next line.
        if (cardIdReqBean == null) {
            showSingleDialog("身份证号不符合，请重新扫描", false);
            return;
        }
        String valiadeDateStr= cardIdReqBean.getIdCardValidity();

        // Checks run in this order and only the first failure is shown. For example, an empty
        // address combined with an invalid name reports the name. Address length counts characters
        // after trimming: 9 is rejected, 10 through 100 pass, and 101 is rejected.
        if (StringUtils.isEmpty(realName)) {
            showSingleDialog("姓名不能为空", false);
        } else if(!VerifyCheck.isNewRealnameVerify(realName)){
            showSingleDialog("请输入正确的姓名", false);
        } else if(StringUtils.isEmpty(adress)){
            showSingleDialog("地址不能为空", false);
        } else if(StringUtils.isEmpty(cardIdReqBean.getNation())){
            showSingleDialog("民族不能为空", false);
        } else if(adress.length()<10){
            showSingleDialog("地址至少10个字符", false);
        } else if(adress.length()>100){
            showSingleDialog("地址最多100个字符", false);
        } else if (!VerifyCheck.isIDCardVerify(idCardNum)) {
            showSingleDialog("身份证号不符合，请重新扫描", false);
        }  else if (!VerifyCheck.isIdCardValidVerify(valiadeDateStr)) {
            showSingleDialog("身份证已过期，不能申请", false);
        } else {

            // The number is passed through IdCardUtils.transFormxToX before it is stored, and the
            // same call is applied again wherever the card id is sent or compared.
            idCardNum =new IdCardUtils(idCardNum).transFormxToX();
            cardIdReqBean.setAddress(adress);
            //存到内存中取
            cardIdReqBean.setCardId(idCardNum);
            cardIdReqBean.setName(realName);
            // Validity is checked again after trimming, because the split below depends on the
            // exact string.
            String idCardValidity = cardIdReqBean.getIdCardValidity().trim();
            if (!VerifyCheck.isIdCardValidVerify(idCardValidity)) {
                showSingleDialog("身份证有效期不正确", false);
                return;
            }
            // Needs a "-" between the two dates, or reading index 1 throws. For example,
            // "2015.01.02-2035.01.02" yields a start of "2015-01-02" and an end of "2035-01-02".
            String[] idCardValiditys = idCardValidity.split("-");

            cardIdReqBean.setStartDate(idCardValiditys[0].replace(".", "-"));
            cardIdReqBean.setEndDate(idCardValiditys[1].replace(".", "-"));
           // When the React Native data is null, only a report is sent and no dialog appears, so
           // the tap on commit shows no result.
           if(reactNativeReqBean.getData()==null){
               CrashlyticsUtil.sendCrashNoFinish(this,reactNativeReqBean.toString());
           }else {
               reactNativeReqBean.getData().setUserRealName(cardIdReqBean.getName());
               reactNativeReqBean.getData().setIdCard(cardIdReqBean.getCardId()); //更新内存中的值
               // These preference keys are stored exactly as spelled here, including "useid".
               // Other code reading them must use the same spelling.
               SharedPreferencesUtils.setParam(this,"useid",reactNativeReqBean.getData().getUserId());
               SharedPreferencesUtils.setParam(this,"userRealName",cardIdReqBean.getName());
               SharedPreferencesUtils.setParam(this,"idCard",cardIdReqBean.getCardId());
               // The confirmation shows the name and card number separated by a tab.
               showCommitDialog(cardIdReqBean.getName(),cardIdReqBean.getCardId());
           }
        }
    }

    /**
     * The left button only closes the dialog. The right button branches on the main auth status by
     * exact, case-sensitive string match, and any unlisted value shows a parameter-error toast.
     */
    private void showCommitDialog(String name,String idcard) {
        String msgStr = name + "\t" + idcard;
        DialogUtil.showDialog(mContext, "身份信息提交后不可修改", msgStr, "取消", "确认无误", new OnDialogButtonListener() {
            @Override
            public void onLeftButton() {
                //马上取消提交数据
            }

            @Override
            public void onRightButton() {
                //check auth state
               switch (reactNativeReqBean.getQcUserState().getAuthStatus().getMainStatus()){
                   case "notcommit":
                       // First-time submission: passing true selects the stricter notcommit/refuse
                       // rule for the education/work step in submitIdCard.
                       submitIdCard(true);
                       break;
                   case "commit":
                   case "accept":
                       // Already submitted or accepted: a one-button dialog closes this screen
                       // instead of submitting again.
                       DialogUtil.showDialog(mContext, "", "信息已经提交,请返回刷新认证状态", "知道了", "", new OnDialogButtonListener() {
                           @Override
                           public void onLeftButton() {
                          finish();
                           }
                      }
                       );
                       break;
                   case "refuse":
                       // A previously refused user may resubmit only if the name and card id match
                       // what the server already holds.
                       CheckUserNameAndIdCard();
                       break;
                   default:
                       ToastUtil.showLong(R.string.common_error_params);
                       break;
               }
            }
        });
    }

    /**
     * Fetches the recorded identity with client 1 and the user's token and id, then compares it
     * with the local values. On a match it calls submitIdCard(false) and leaves the progress
     * dialog for that method to manage.
     */
    private void CheckUserNameAndIdCard() {
        GetCardIdReqBean reqBean = new GetCardIdReqBean();
        reqBean.setClient(1);
        reqBean.setToken(reactNativeReqBean.getData().getToken());
        reqBean.setUserId(reactNativeReqBean.getData().getUserId());

        HttpApi.GET_CARDID(mContext, reqBean, new JsonCallback<ResponseBean<GetCardIdResBean>>(mContext) {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showProDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProDialog();
            }

            @Override
            public void onSuccess(ResponseBean<GetCardIdResBean> bean, Call call, Response response) {
                super.onSuccess(bean, call, response);
                // A null body or null data is treated as a network failure. Code "0" means
                // success, and any other code shows the server message or a default one.
                if (bean != null && bean.getData() != null) {
                    if (bean.getCode().equals("0")) {

                        String username = bean.getData().getName();
                        String userCardId = bean.getData().getCardId();
                        // The local card id is normalized the same way as on submit. The server
                        // value is compared as received, so both strings must be exactly equal,
                        // letter case included.
                        String newCardId = new IdCardUtils(cardIdReqBean.getCardId()).transFormxToX();
                        String newName = cardIdReqBean.getName();

                        if (!StringUtils.isEmpty(newCardId) && !StringUtils.isEmpty(newName)) {
                            if (newName.equals(username) && newCardId.equals(userCardId)) {
                                submitIdCard(false);
                            } else {
                                dismissProDialog();
                                showSingleDialog("姓名和身份证号必须和之前认证相同", false);
                            }
                        } else {
                            showSingleDialog("姓名或者身份证不能为空", false);
                        }
                    } else {
                        dismissProDialog();
                        String msg = "证件验证失败,请稍后重试";
                        if (!StringUtils.isEmpty(bean.getMsg())) {
                            msg = bean.getMsg();
                        }
                        showSingleDialog(msg, false);
                    }
                } else {
                    showSingleDialog("网络异常,请稍后重试", false);
                    dismissProDialog();
                }
            }
        });
    }

    /**
     * The cango flag picks the education/work routing rule after success. Both image paths come
     * from the preferences keys "filenameA" and "filenameB"; if either is empty, a dialog closes
     * the screen and nothing is sent. The outer try/catch covers building and sending the request,
     * and its finally dismisses the progress dialog on every exit, including that early return.
     */
    private void submitIdCard(final boolean cango) {
        try {
            showProDialog();
            String filepathnameA = (String) SharedPreferencesUtils.getParam(mContext, "filenameA", "");
            String filepathnameB = (String) SharedPreferencesUtils.getParam(mContext, "filenameB", "");

            if(StringUtils.isEmpty(filepathnameA)||StringUtils.isEmpty(filepathnameB)){
                DialogUtil.showDialog(mContext, "", "网络异常,请稍后重试", "知道了", "", new OnDialogButtonListener() {
                    @Override
                    public void onLeftButton() {
                        finish();
                    }
                });
                return;
            }

        // A new request bean is built instead of sending cardIdReqBean, so the user id, token and
        // image paths are added only to this request.
        CashCardIdReqBean entity =new CashCardIdReqBean();
            entity.setUserId(reactNativeReqBean.getData().getUserId());
            entity.setToken(reactNativeReqBean.getData().getToken());
            entity.setAddress(cardIdReqBean.getAddress());
            entity.setCardId(new IdCardUtils(cardIdReqBean.getCardId()).transFormxToX());
            entity.setStartDate(cardIdReqBean.getStartDate());
            entity.setEndDate(cardIdReqBean.getEndDate());

            entity.setName(cardIdReqBean.getName());
            entity.setNation(cardIdReqBean.getNation());
            entity.setFrontImage(filepathnameA);
            entity.setReverseImage(filepathnameB);

            HttpApi.submitCardId(mContext, entity, new JsonCallback<ResponseBean<CashCardIdResBean>>(mContext) {
                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                    showProDialog();
                }

                @Override
                public void onSuccess(ResponseBean<CashCardIdResBean> bean, Call call, Response response) {
                    super.onSuccess(bean, call, response);
                    try {
                        // Only code "0" counts as success. Any other code shows the server message
                        // as a toast, and the user stays on this screen.
                        if (bean != null && "0".equals(bean.getCode())) {
                            //依次检查后续认证步骤：工作学习、联系人、运营商
                            Intent intent = new Intent();
                            // If the state bean is still null, a refresh is requested and the bean
                            // is read again. If it is still null after that, both this screen and
                            // the real-name screen close without any further routing.
                            if(userStateResBean==null){
                                MainApplication.getInstance().getUserState();
                                userStateResBean = MainApplication.getInstance().getUserStateResBean();
                                if (userStateResBean == null) {
                                    GoFinishActivity();
                                    return;
                                }
                            }
                            String userGraduateState = userStateResBean.getUserGraduateStatus();
                            String contactState = userStateResBean.getContactStatus();
                            String mobileAuthState = userStateResBean.getMobileAuthStatus();


                            // With cango true, the education/work screen opens only for
                            // "notcommit" or "refuse". With cango false, it opens for anything
                            // except "commit" or "accept". For example, a status of "pending"
                            // continues to the contact check in the first case but opens the
                            // education/work screen in the second.
                            if(cango){
                                if (userGraduateState.equals("notcommit")||userGraduateState.equals("refuse")) {
                                    // The type is set and the bean is put back into
                                    // MainApplication before the next screen starts, so that
                                    // screen reads the updated type.
                                    reactNativeReqBean.setType(51);
                                    MainApplication.getInstance().setReactNativeReqBean(reactNativeReqBean);
                                    intent.setClass(mContext,CashUserEduOrWorkInfoActivity.class);
                                    startActivity(intent);
                                    GoFinishActivity();
                                    return;
                                }

                            }else{
                                if (!userGraduateState.equals("commit")&&!userGraduateState.equals("accept")) {
                                    reactNativeReqBean.setType(51);
                                    MainApplication.getInstance().setReactNativeReqBean(reactNativeReqBean);
                                    intent.setClass(mContext,CashUserEduOrWorkInfoActivity.class);
                                    startActivity(intent);
                                    GoFinishActivity();
                                    return;
                                }
                            }



                            // Contacts are checked next and use type 52. Each routing branch
                            // returns, so at most one next screen is opened.
                            if (contactState.equals("notcommit")||contactState.equals("refuse")) {
                                reactNativeReqBean.setType(52);
                                MainApplication.getInstance().setReactNativeReqBean(reactNativeReqBean);
                                intent.setClass(mContext,CashUserContactInfoActivity.class);
                                startActivity(intent);
                                GoFinishActivity();
                                return;
                            }

                            // If mobile auth does not need work, this closes without opening
                            // anything. Otherwise it opens the service-provider screen with type
                            // 7.
                            if(!mobileAuthState.equals("notcommit")&&!mobileAuthState.equals("refuse")){
                                GoFinishActivity();
                                return;
                            }
                            reactNativeReqBean.setType(7);
                            MainApplication.getInstance().setReactNativeReqBean(reactNativeReqBean);
                            intent.setClass(mContext,ServiceProviderAuthActivity.class);
                            startActivity(intent);
                            GoFinishActivity();
                        } else {
                            ToastUtil.showLong(bean.getMsg());
                        }

                    } catch (Exception e) {
                        LogUtil.e(TAG,e.toString());
                        ToastUtil.showLong(e.toString());
                    } finally {
                        dismissProDialog();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    dismissProDialog();
                }
            });
        } catch (Exception e) {
            showSingleDialog("提交信息失败，请重试", false);
        } finally {
            dismissProDialog();
        }
    }

    /**
     * Closes the real-name authentication activity through MainApplication and then this one, so
     * Back returns to neither screen.
     */
    private void GoFinishActivity(){
        MainApplication.getInstance().finishActivity(CashRealNameAuthenticationActivity.class);
        finish();
    }

    /**
     * 身份证信息合并生成订单接口
     */
    private void identityAuthOrderPic() {
        IdentityAuthOrderPicReqBean entity = new IdentityAuthOrderPicReqBean();
        entity.setUserId(reactNativeReqBean.getData().getUserId());
        entity.setToken(reactNativeReqBean.getData().getToken());

        entity.setUserRealName(cardIdReqBean.getName());
        entity.setAddr(cardIdReqBean.getAddress());
        entity.setIdCard(new IdCardUtils(cardIdReqBean.getCardId()).transFormxToX());
        entity.setIdCardValidity(cardIdReqBean.getIdCardValidity());
        entity.setNation(cardIdReqBean.getNation());
        entity.setOrderId(reactNativeReqBean.getData().getOrderId());

        HttpApi.identityAuthOrderPicAPI(mContext, entity, new JsonCallback<ResponseBean<IdentityAuthOrderPicResBean>>(mContext) {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showProDialog();
            }

            @Override
            public void onSuccess(ResponseBean<IdentityAuthOrderPicResBean> bean, Call call, Response response) {
                super.onSuccess(bean, call, response);
                try {
                    if (bean != null && bean.issuccess()) {
                        Intent intent = new Intent();
                        String status = reactNativeReqBean.getStatus().getBasic();
                        String operator = reactNativeReqBean.getStatus().getOperator();

                        if (StringUtils.isEmpty(status) || StringUtils.isEmpty(operator)) {
                            ToastUtil.showLong(mContext.getResources().getString(R.string.net_work_error));
                        } else if ((status.equals("1") || status.equals("4"))) {
                                reactNativeReqBean.setType(5);
                                MainApplication.getInstance().setReactNativeReqBean(reactNativeReqBean);
                                intent.setClass(mContext,CashUserEduOrWorkInfoActivity.class);
                                startActivity(intent);

                        } else if ((operator.equals("1") || operator.equals("4"))) {
                            reactNativeReqBean.setType(7);
                            MainApplication.getInstance().setReactNativeReqBean(reactNativeReqBean);
                            intent.setClass(mContext, ServiceProviderAuthActivity.class);
                            startActivity(intent);


                        } else {
                              /*
                               发送认证结束广播*/
                            Intent broadcastIntent = new Intent();
                            broadcastIntent.putExtra("result", JSON.toJSONString(new ReactNativeResBean(100, new ReactNativeResBean.ReactNativeResData())));
                            // The broadcast action is the app package name followed by
                            // AppConfig.BROADCASE_ADDRESS, so a receiver must register that same
                            // combined string.
                            broadcastIntent.setAction(AppUtil.getAppPkgName() + AppConfig.BROADCASE_ADDRESS);
                            sendBroadcast(broadcastIntent);
                        }

                    } else {
                        // Code "A3000" is matched case-insensitively and gets its own mismatch
                        // message. Other failures show the server message, or the default when
                        // that message is empty.
                        if (bean.getCode() != null && bean.getCode().equalsIgnoreCase("A3000")) {
                            DialogUtil.showDialog(mContext, "", "身份证信息与实名认证信息不一致", "知道了", "", new OnDialogButtonListener() {
                                @Override
                                public void onLeftButton() {
                                }
                            });

                        } else {
                            String msg = "信息提交失败,请稍后重试";
                            if (!StringUtils.isEmpty(bean.getMsg())) {
                                msg = bean.getMsg();
                            }
                            DialogUtil.showDialog(mContext, "", msg, "知道了", "", new OnDialogButtonListener() {
                                @Override
                                public void onLeftButton() {
                                }
                            });
                        }
                    }

                } catch (Exception e) {
                    LogUtil.e(TAG, e.toString());
                    ToastUtil.showLong(mContext.getResources().getString(R.string.net_work_error));
                } finally {
                    dismissProDialog();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProDialog();
            }
        });
    }


    /**
     * When isFinish is true, tapping the button also closes the screen. Every call in this class
     * passes false, so these dialogs only dismiss.
     */
    private void showSingleDialog(String msg, final boolean isFinish) {
        DialogUtil.showDialog(mContext, "", msg, "知道了", "", new OnDialogButtonListener() {
            @Override
            public void onLeftButton() {
                if (isFinish)
                    finish();
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The click is passed to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // Clears focus from the other field, makes the target focusable in touch mode, focuses
            // it and opens the soft keyboard. The address case below mirrors this.
            case R.id.ivEditName:
                etAdress.clearFocus();
                etName.setFocusable(true);
                etName.setFocusableInTouchMode(true);
                etName.requestFocus();
                etName.findFocus();
                KeyBoardUtils.showSoftInput(etName);
                break;
            case R.id.ivEditAdress:
                etName.clearFocus();
                etAdress.setFocusable(true);
                etAdress.setFocusableInTouchMode(true);
                etAdress.requestFocus();
                etAdress.findFocus();
                KeyBoardUtils.showSoftInput(etAdress);
                break;
            // Tapping the error hint just closes this screen.
            case R.id.tvErrorHint:
                finish();
                break;
            case R.id.btnCommit:
                commitData();
                break;
            default:
                break;
        }
    }

}
