package cn.dravotia.almondWallet.activity.auth;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.BaseReqBean;
import cn.dravotia.almondWallet.bean.request.GetLocationReqBean;
import cn.dravotia.almondWallet.bean.request.GetTDReqBean;
import cn.dravotia.almondWallet.bean.response.GetLocationResBean;
import cn.dravotia.almondWallet.bean.response.GetTDResBean;
import cn.dravotia.almondWallet.bean.response.DravotiaUserstatusResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.UserStateResBean;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.http.httpapi.HttpApi;
import cn.dravotia.almondWallet.http.httpapi.callback.JsonCallback;
import cn.dravotia.almondWallet.http.okhttputils.request.BaseRequest;
import cn.dravotia.almondWallet.ui.CashRealNameAuthenticationActivity;
import cn.dravotia.almondWallet.ui.CashUserContactInfoActivity;
import cn.dravotia.almondWallet.ui.CashUserEduOrWorkInfoActivity;
import cn.dravotia.almondWallet.ui.MsgPreFaceActivity;
import cn.dravotia.almondWallet.ui.ServiceProviderAuthActivity;
import cn.dravotia.almondWallet.utils.AppUtil;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.MyLocationUtil;
import cn.dravotia.almondWallet.utils.QuickClickUtils;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.exception.FMException;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Screen listing the four verification steps (identity, education/work, contacts, carrier). It
 * checks them against the server on every resume and submits location plus a device fingerprint
 * once all of them are done.
 */
public class QuickAuthActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.image_auth_idcard_icon)  // 身份认证 图标
    ImageView imageAuthIdcardIcon;
    @BindView(R.id.image_auth_contact_icon)  // 联系人 图标
    ImageView imageAuthContactIcon;
    @BindView(R.id.image_auth_idcard)  // 身份直边框 图片
    ImageView imageAuthIdcard;
    @BindView(R.id.image_auth_contact)  // 联系人 图片
    ImageView imageAuthContact;
    @BindView(R.id.image_auth_job)  // 学历工作 图片
    ImageView imageAuthJob;
    @BindView(R.id.image_auth_job_icon)  // 学历身份认证 图标
    ImageView imageAuthJobIcon;
    @BindView(R.id.image_auth_serviceprivider)  // 运营商 图片
    ImageView imageAuthServiceprivider;
    @BindView(R.id.image_auth_serviceprivider_icon)  // 运营商 图标
    ImageView imageAuthServiceprividerIcon;
    @BindView(R.id.ll_auth_idcard)
    LinearLayout llAuthIdcard;
    @BindView(R.id.ll_auth_job)
    LinearLayout llAuthJob;
    @BindView(R.id.ll_auth_contact)
    LinearLayout llAuthContact;
    @BindView(R.id.ll_auth_serviceprivider)
    LinearLayout llAuthServiceprivider;
    @BindView(R.id.btn_auth_confirm)
    Button btnConfirm;
    private boolean isNormalAuth = true;  //是否为一般认证
    private int normalAuthStatus = 0;  //一般认证 流程状态
    private int cardIdStatus;  // 身份认证 状态
    private int graduateStatus;  // 学历或者工作信息 状态
    private int contactStatus;  // 联系人 状态
    private int mobileAuthStatus;  // 运营商 状态
    /**
     * Not read in this class.
     */
    private int editAuthStatus = 0;

    private int status_auth_ok = R.mipmap.auth_ok;
    private int status_auth_light = R.mipmap.auth_light;
    private int status_auth_go = R.mipmap.btn_go;
    private Myhandler myhandler = new Myhandler();
    /**
     * Written in getAuth: 0 for notcommit, 11 for refuse, 1 for anything else. It is not read in
     * this class.
     */
    private int mainStatus = -1;

    private UserStateResBean.DravotiaUserStateBean userStateResBean;
    private DravotiaUserstatusResBean.DravotiaUserStateBean dravotiaUserstatusResBean;
    private ReactNativeReqBean reactNativeReqBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_auth);
        ButterKnife.bind(this);
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        userStateResBean = MainApplication.getInstance().getUserStateResBean();
        // A placeholder until getAuth replaces it with the server's state.
        dravotiaUserstatusResBean = new DravotiaUserstatusResBean.DravotiaUserStateBean();
        initPermission();
    }

    /**
     * getAuth runs on every resume, so the status request repeats each time the user comes back
     * from a step screen. The permission prompt is asked once, in onCreate, as closing it resumes
     * this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAuth();
    }

    private void initPermission() {

        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean hasPermission) throws Exception {
                // The fingerprint SDK is started whether or not the permissions are granted, and
                // also when the request fails. Only the toast differs.
                if (hasPermission) {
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
     * FMAgent.init runs off the main thread. Debug builds use the sandbox environment and release
     * builds use production. An init failure is only printed, and getTongDunInfo still calls
     * onEvent afterward.
     */
    private void initFM() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(AppUtil.isDebug(MainApplication.getInstance().getApplicationContext())) {
                        FMAgent.init(MainApplication.getInstance().getApplicationContext(),
                                FMAgent.ENV_SANDBOX);
                    }else{
                        FMAgent.init(MainApplication.getInstance().getApplicationContext(),
                                FMAgent.ENV_PRODUCTION);
                    }
                } catch (FMException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Maps a server step status to a flag. Only "notcommit" and "refuse" count as not done (0).
     * Any other value, including null or an unknown string, counts as done (1).
     */
    private int changeTextTonum(String Status) {
        int num;
        if ("notcommit".equals(Status) || "refuse".equals(Status)) {
            num = 0;
        } else {
            num = 1;
        }
        return num;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("极速申请");

    }

    @Override
    public void initStatusBar() {

    }

    @Override
    public void initView() {
        initOntouchListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 身份认证 流程
            case R.id.ll_auth_idcard:
                if (!QuickClickUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, CashRealNameAuthenticationActivity.class);
                    startActivity(intent);
                }
                break;
            // 联系人 流程
            case R.id.ll_auth_contact:
                if (!QuickClickUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, CashUserContactInfoActivity.class);
                    startActivity(intent);
                }
                break;
            // 运营商 流程
            case R.id.ll_auth_serviceprivider:
                if (!QuickClickUtils.isFastClick()) {

                    Intent intent = new Intent(mContext, ServiceProviderAuthActivity.class);
                    startActivity(intent);
                }
                break;
            // 学历或者工作信息 流程
            case R.id.ll_auth_job:
                if (!QuickClickUtils.isFastClick()) {
                    Intent intent = new Intent(mContext, CashUserEduOrWorkInfoActivity.class);
                    startActivity(intent);
                }
                break;
            // 下一步/确定
            case R.id.btn_auth_confirm:
                if (!QuickClickUtils.isFastClick()) {
                    // Without the cached user state the screen cannot decide, so it closes.
                    if (reactNativeReqBean.getQcUserState() == null) {
                        this.finish();
                        ToastUtil.showLong("数据异常");
                    } else {
                        // If the server already reports commit or accept, resubmitting is refused.
                        // getAuthStatus() and getMainStatus() are called without null checks, so a
                        // null there throws here.
                        if (reactNativeReqBean.getQcUserState().getAuthStatus().getMainStatus().equals("commit") ||
                                reactNativeReqBean.getQcUserState().getAuthStatus().getMainStatus().equals("accept")) {
                            ToastUtil.showLong("认证完成,无需重复认证");

                        } else {
                            // normalAuthStatus 4 is set only when setAuthStatus saw the carrier
                            // step done. Any lower value means a step is still open, so submission
                            // is blocked with the same toast.
                            if (isNormalAuth) {
                                // Submission order is: spinner, then GPS fix, then location
                                // upload, then fingerprint upload, then the face step. Each
                                // failure along the way closes the spinner.
                                if (normalAuthStatus == 4) {
                                    showProDialog();
                                    getLocation();
                                } else if (normalAuthStatus == 3) {  // 运营商
                                    ToastUtil.showLong("还有认证项未完成");
                                } else if (normalAuthStatus == 2) {  // 联系人
                                    ToastUtil.showLong("还有认证项未完成");
                                } else if (normalAuthStatus == 1) {  // 工作
                                    ToastUtil.showLong("还有认证项未完成");
                                } else {  // 身份
                                    ToastUtil.showLong("还有认证项未完成");
                                }
                            } else {
                                if (cardIdStatus != 1) {
                                    ToastUtil.showLong("身份认证项未完成");
                                } else if (graduateStatus != 1) {
                                    ToastUtil.showLong("工作信息项未完成");
                                } else if (contactStatus != 1) {
                                    ToastUtil.showLong("联系人信息未完成");
                                } else if (mobileAuthStatus != 1) {
                                    ToastUtil.showLong("运营商项未完成");
                                } else {
                                    showProDialog();
                                    getLocation();
                                }
                            }
                        }
                    }
                }
                break;
            default:
        }
    }

    /**
     * A one-button notice dialog. Its button callback does nothing, so dismissing the dialog is
     * the only action.
     */
    private void showDialog(String msg) {
        DialogUtil.showDialog(mContext,
                "", msg, "知道了", "",
                new OnDialogButtonListener() {
                    @Override
                    public void onLeftButton() {
                    }
                });
    }

    private void updateLocation(String Location) {
        GetLocationReqBean ReqBean = new GetLocationReqBean();
        // With no session or an empty token, the chain stops quietly and only the spinner is
        // closed.
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null ||
                StringUtils.isEmpty(reactNativeReqBean.getData().getToken())) {
            dismissProDialog();
        } else {
            // An empty location comes from a failed fix. The dialog is shown, but on this path the
            // spinner is not closed.
            if (StringUtils.isEmpty(Location)) {
                showDialog("获取地理位置失败,请查看是否打开权限");
            } else {
                ReqBean.setToken(reactNativeReqBean.getData().getToken());
                ReqBean.setUserId(reactNativeReqBean.getData().getUserId());
                ReqBean.setPosition(Location);
                UserRetrofit.builder().getLocation(ReqBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Consumer<ResponseBean<GetLocationResBean>>() {
                            @Override
                            public void accept(ResponseBean<GetLocationResBean> resBean) {
                                if (resBean != null) {
                                    // Only a success code moves on to the fingerprint upload.
                                    // getTongDunInfo takes over the spinner and closes it.
                                    if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                        getTongDunInfo();
                                    } else {
                                        dismissProDialog();
                                        ToastUtil.showLong(resBean.getMsg());
                                    }
                                } else {
                                    dismissProDialog();
                                    ToastUtil.showShort("服务端异常，请稍后再试");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissProDialog();
                                error(throwable, true);
                            }
                        });
            }
        }

    }

    private void getTongDunInfo() {
        // The fingerprint blob is read on the main thread, after the location upload has
        // succeeded.
        String blackBox = FMAgent.onEvent(this);
        GetTDReqBean ReqBean = new GetTDReqBean();
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null ||
                StringUtils.isEmpty(reactNativeReqBean.getData().getToken())) {
            dismissProDialog();
        } else {
            ReqBean.setToken(reactNativeReqBean.getData().getToken());
            ReqBean.setUserId(reactNativeReqBean.getData().getUserId());
            ReqBean.setClientInfo(blackBox);

            UserRetrofit.builder().getTDCollect2(ReqBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Consumer<ResponseBean<GetTDResBean>>() {
                        @Override
                        public void accept(ResponseBean<GetTDResBean> resBean) {
                            mContext.dismissProDialog();
                            if (resBean != null) {
                                if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                    Intent intent = new Intent(QuickAuthActivity.this,
                                            MsgPreFaceActivity.class);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showLong(resBean.getMsg());
                                }
                            } else {
                                ToastUtil.showShort("服务端异常，请稍后再试");
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissProDialog();
                            error(throwable, true);
                        }
                    });
        }
    }

    /**
     * The Baidu callback may come on another thread. The result is passed through myhandler so
     * that updateLocation and the dialogs run on the main thread.
     */
    private void getLocation() {
        MyLocationUtil.GetBaiduLocate(mContext, "", new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                if (null != location) {
                    // 获取纬度信息
                    double lat = location.getLatitude();
                    // 获取经度信息
                    double lon = location.getLongitude();
                    Message msg = Message.obtain();
                    msg.what = 0;
                    // The position is sent as "longitude,latitude", for example "116.40,39.90".
                    // The log line below prints it in the other order.
                    msg.obj = String.valueOf(lon) + "," + String.valueOf(lat);
                    myhandler.sendMessage(msg);
                    LogUtil.e("经纬度", String.valueOf(lat) + "," + String.valueOf(lon));
                } else {
                    LogUtil.e(TAG, "定位失败");
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = "";
                    myhandler.sendMessage(msg);
                }

            }
        });
    }

    /**
     * Created as a field in the activity, so it is bound to the main looper. what 0 carries the
     * location string, and what 1 means the fix failed.
     */
    private class Myhandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String Location = (String) msg.obj;
                    updateLocation(Location);
                    break;
                case 1:
                    dismissProDialog();
                    showDialog("获取地理位置失败,请查看是否打开权限");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Loads the step states from the server each time the screen resumes, so progress made in
     * child screens shows up on return. With no session data the screen closes and goes to login.
     */
    private void getAuth() {
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null) {
            finish();
            Login(false);
        } else {
            BaseReqBean reqBean = new BaseReqBean();
            // Client type 1 is sent with every status request.
            reqBean.setClient(1);
            reqBean.setToken(reactNativeReqBean.getData().getToken());
            reqBean.setUserId(reactNativeReqBean.getData().getUserId());
            HttpApi.getCertificationState(mContext, reqBean, new JsonCallback<ResponseBean<DravotiaUserstatusResBean>>(mContext) {

                @Override
                public void onBefore(BaseRequest request) {
                    showProDialog();
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // 网络异常处理
                    ToastUtil.showLong("网络异常,请稍后重试");
                    dismissProDialog();
                }

                @Override
                public void onSuccess(ResponseBean<DravotiaUserstatusResBean> bean, Call call, Response response) {
                    super.onSuccess(bean, call, response);
                    // A missing field in the response (for example a null getPersonStatus())
                    // throws here and shows a data error toast. The finally block still closes the
                    // spinner.
                    try {
                        if (bean != null && bean.getData() != null) {
                            // Code "0" means success. "P100" triggers a re-login. Any other code
                            // is silently ignored, and the previous state is kept.
                            if (bean.getCode().equals("0")) {
                                dravotiaUserstatusResBean = bean.getData().getDravotia_user_state();
                                // 判断是否是 永久拒绝
                                if (dravotiaUserstatusResBean.getPersonStatus().equals("forever_refuse")) {
                                    Intent intent = new Intent(mContext, RejectForeverActivity.class);
                                    startActivity(intent);
                                    QuickAuthActivity.this.finish();
                                } else {  // 从这里判断是否认证了  或者 认证了几个流程
                                    // notcommit selects the ordered flow and refuse selects the
                                    // free flow. Any other main status sets mainStatus to 1 but
                                    // leaves isNormalAuth as it was from the last load.
                                    if (dravotiaUserstatusResBean.getMainStatus().equals("notcommit")) {  // 未认证
                                        mainStatus = 0;
                                        isNormalAuth = true;
                                    } else if (dravotiaUserstatusResBean.getMainStatus().equals("refuse")) {  // 拒绝需要再一次认证
                                        mainStatus = 11;
                                        isNormalAuth = false;
                                    } else {  // 认证完成
                                        mainStatus = 1;

                                    }
                                    cardIdStatus = changeTextTonum(dravotiaUserstatusResBean.getCardIdStatus());   //身份信息
                                    graduateStatus = changeTextTonum(dravotiaUserstatusResBean.getUserGraduateStatus());  //学历或工作
                                    contactStatus = changeTextTonum(dravotiaUserstatusResBean.getContactStatus());//紧急联系人认证
                                    mobileAuthStatus = changeTextTonum(dravotiaUserstatusResBean.getMobileAuthStatus());//运营商认证
                                    setAuthStatus(cardIdStatus, graduateStatus, contactStatus, mobileAuthStatus);
                                }

                            } else {
                                if (bean.getCode().equals("P100")) {
                                    mContext.Login(true);
                                }
                            }

                        }
                    } catch (Exception e) {
                        ToastUtil.showLong("数据异常,请稍后重试");
                    } finally {
                        dismissProDialog();
                    }
                }
            });
        }
    }

    /**
     * The parameters are 0/1 flags from changeTextTonum. This also sets normalAuthStatus, which
     * the confirm button relies on.
     */
    private void setAuthStatus(int idcardStatus, int jobStatus, int contactStatus,
                               int servicePrividerStatus) {

        // A first-time applicant (isNormalAuth) must finish the steps in order. Every row is first
        // greyed and disabled, then only the next step is opened. The chain is tested from the
        // last step backward, so the furthest completed step decides the state. For example, with
        // contacts done and carrier not done, normalAuthStatus becomes 3 and only the carrier row
        // is enabled.
        if (isNormalAuth) {
            imageAuthIdcardIcon.setBackgroundResource(R.mipmap.idcard_on);
            imageAuthIdcard.setBackgroundResource(status_auth_light);
            imageAuthJobIcon.setBackgroundResource(R.mipmap.persongrey_on);
            imageAuthJob.setBackgroundResource(status_auth_go);
            imageAuthContactIcon.setBackgroundResource(R.mipmap.persongrey_on);
            imageAuthContact.setBackgroundResource(status_auth_go);
            imageAuthServiceprividerIcon.setBackgroundResource(R.mipmap.iphonegrey_on);
            imageAuthServiceprivider.setBackgroundResource(status_auth_go);
            llAuthIdcard.setEnabled(false);
            llAuthJob.setEnabled(false);
            llAuthContact.setEnabled(false);
            llAuthServiceprivider.setEnabled(false);
            if (servicePrividerStatus == 1) {
                imageAuthIdcardIcon.setBackgroundResource(R.mipmap.idcard_on);
                imageAuthIdcard.setBackgroundResource(status_auth_ok);
                imageAuthJobIcon.setBackgroundResource(R.mipmap.person_on);
                imageAuthJob.setBackgroundResource(status_auth_ok);
                imageAuthContactIcon.setBackgroundResource(R.mipmap.person_on);
                imageAuthContact.setBackgroundResource(status_auth_ok);
                imageAuthServiceprividerIcon.setBackgroundResource(R.mipmap.iphone_on);
                imageAuthServiceprivider.setBackgroundResource(status_auth_ok);
                normalAuthStatus = 4;
                btnConfirm.setText("确定,下一步");
            } else if (contactStatus == 1) {
                llAuthServiceprivider.setEnabled(true);
                imageAuthIdcardIcon.setBackgroundResource(R.mipmap.idcard_on);
                imageAuthIdcard.setBackgroundResource(status_auth_ok);
                imageAuthJobIcon.setBackgroundResource(R.mipmap.person_on);
                imageAuthJob.setBackgroundResource(status_auth_ok);
                imageAuthContactIcon.setBackgroundResource(R.mipmap.person_on);
                imageAuthContact.setBackgroundResource(status_auth_ok);
                imageAuthServiceprividerIcon.setBackgroundResource(R.mipmap.iphone_on);
                imageAuthServiceprivider.setBackgroundResource(status_auth_light);
                normalAuthStatus = 3;
            } else if (jobStatus == 1) {
                llAuthContact.setEnabled(true);
                imageAuthIdcardIcon.setBackgroundResource(R.mipmap.idcard_on);
                imageAuthIdcard.setBackgroundResource(status_auth_ok);
                imageAuthJobIcon.setBackgroundResource(R.mipmap.person_on);
                imageAuthJob.setBackgroundResource(status_auth_ok);
                imageAuthContactIcon.setBackgroundResource(R.mipmap.person_on);
                imageAuthContact.setBackgroundResource(status_auth_light);
                normalAuthStatus = 2;
            } else if (idcardStatus == 1) {
                llAuthJob.setEnabled(true);
                imageAuthIdcardIcon.setBackgroundResource(R.mipmap.idcard_on);
                imageAuthIdcard.setBackgroundResource(status_auth_ok);
                imageAuthJobIcon.setBackgroundResource(R.mipmap.person_on);
                imageAuthJob.setBackgroundResource(status_auth_light);
                normalAuthStatus = 1;
            }
            else {
                normalAuthStatus = 0;
                llAuthIdcard.setEnabled(true);
            }
        } else {
            llAuthIdcard.setEnabled(false);
            llAuthJob.setEnabled(false);
            llAuthContact.setEnabled(false);
            llAuthServiceprivider.setEnabled(false);
            if (idcardStatus == 0) {
                llAuthIdcard.setEnabled(true);
                imageAuthIdcardIcon.setBackgroundResource(R.mipmap.idcard_on);
                imageAuthIdcard.setBackgroundResource(status_auth_light);
            } else {
                imageAuthIdcardIcon.setBackgroundResource(R.mipmap.idcard_on);
                imageAuthIdcard.setBackgroundResource(status_auth_ok);
            }
            if (jobStatus == 0) {
                llAuthJob.setEnabled(true);
                imageAuthJobIcon.setBackgroundResource(R.mipmap.person_on);
                imageAuthJob.setBackgroundResource(status_auth_light);
            } else {
                imageAuthJobIcon.setBackgroundResource(R.mipmap.person_on);
                imageAuthJob.setBackgroundResource(status_auth_ok);
            }
            if (contactStatus == 0) {
                llAuthContact.setEnabled(true);
                imageAuthContactIcon.setBackgroundResource(R.mipmap.person_on);
                imageAuthContact.setBackgroundResource(status_auth_light);
            } else {
                imageAuthContactIcon.setBackgroundResource(R.mipmap.person_on);
                imageAuthContact.setBackgroundResource(status_auth_ok);
            }
            if (servicePrividerStatus == 0) {
                llAuthServiceprivider.setEnabled(true);
                imageAuthServiceprividerIcon.setBackgroundResource(R.mipmap.iphone_on);
                imageAuthServiceprivider.setBackgroundResource(status_auth_light);
            } else {
                imageAuthServiceprividerIcon.setBackgroundResource(R.mipmap.iphone_on);
                imageAuthServiceprivider.setBackgroundResource(status_auth_ok);
            }

        }

    }

    /**
     * Click handling for the rows depends on this registration and on each row's enabled state set
     * in setAuthStatus.
     */
    private void initOntouchListener() {
        btnConfirm.setOnClickListener(this);
        llAuthServiceprivider.setOnClickListener(this);
        llAuthIdcard.setOnClickListener(this);
        llAuthJob.setOnClickListener(this);
        llAuthContact.setOnClickListener(this);

    }

    /**
     * Back simply finishes this screen. Returning false reports the key as not handled, but the
     * activity is already closing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            // Returning false here still lets the finish go ahead.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
