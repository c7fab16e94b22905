/*
 * Lets a signed-in user reach the login-password and payment-password screens, and lets them log
 * out. A click on the login-password row sends the cached session's user name, token and id to the
 * server, which reports whether a login password exists; the reply opens either the update screen
 * or the set screen. The payment-password row opens its screen directly. The exit row asks for
 * confirmation in a dialog, then clears the session and returns to the main screen. The session
 * bean is read once in initView and reused by later clicks, so a missing session sends the user to
 * login without any request.
 */
package cn.dravotia.almondWallet.activity.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.activity.MainActivity;
import cn.dravotia.almondWallet.activity.paypwd.TransactionPasswordActivity;
import cn.dravotia.almondWallet.base.BaseNewActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.UserJudgeSetPwdReqBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.UserJudgeSetPwdResBean;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.CustomDialog;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 账户与安全界面
 */

public class AccountAndSafeActivity extends BaseNewActivity {

    /**
     * Session snapshot taken in initView. If it is null or its data is null, judgeSetOrUpdatePwd
     * calls Login(false) and makes no network call.
     */
    ReactNativeReqBean userInfoResBean;

    @BindView(R.id.layoutUpdateLoginPwd)
    LinearLayout layoutUpdateLoginPwd;
    @BindView(R.id.layoutUpdatePayPwd)
    LinearLayout layoutUpdatePayPwd;
    @BindView(R.id.btnExit)
    Button btnExit;


    private CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_account_and_safe;
    }


    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("账户与安全");
    }


    @Override
    public void initView() {
        //获取用户信息
        userInfoResBean = MainApplication.getInstance().getReactNativeReqBean();
    }


    /**
     * 判断用户是否已设置登录密码 0：未设置，1：已设置
     */
    private void judgeSetOrUpdatePwd() {
        if (userInfoResBean != null && userInfoResBean.getData() != null) {
            UserJudgeSetPwdReqBean reqBean = new UserJudgeSetPwdReqBean();
            reqBean.setUserName(userInfoResBean.getData().getUserName());
            reqBean.setToken(userInfoResBean.getData().getToken());
            reqBean.setUserId(userInfoResBean.getData().getUserId());
            // The progress dialog is shown before subscribing and is dismissed first thing in the
            // success consumer; the error consumer only hands the throwable to error(throwable,
            // true).
            mContext.showProDialog();
            // The request runs on the IO scheduler and both consumers run on the main thread, so
            // they can open activities and show toasts directly.
            UserRetrofit.builder().judgeSetPwd(reqBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean<UserJudgeSetPwdResBean>>() {
                @Override
                public void accept(ResponseBean<UserJudgeSetPwdResBean> resBean) throws Exception {
                    mContext.dismissProDialog();
                    if (resBean != null) {
                        if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                            // Only a flag of exactly 1 opens the update screen; 0 or any other
                            // value opens the set-password screen.
                            if (resBean.getData().getPwd_user_set() == 1) {
                                //修改登录密码activity
                                LaunchOperate.openUpdateLoginPwdActivity(mContext);
                            } else {
                                //设置登录密码activity
                                LaunchOperate.openSetLoginPwdActivity(mContext);
                            }
                        } else if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                            // A timeout code leads to Login(false) instead of showing the server
                            // message.
                            Login(false);
                        } else {
                            ToastUtil.showLong(resBean.getMsg());
                        }
                    } else {
                        // A null response body gets a fixed toast, since there is no code or
                        // message to read.
                        ToastUtil.showShort("服务端异常，请稍后再试");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    error(throwable, true);
                }
            });
        } else {
            Login(false);
        }
    }


    /**
     * 修改登录密码
     */
    @OnClick(R.id.layoutUpdateLoginPwd)
    public void goUpdateLoginPwd() {
        judgeSetOrUpdatePwd();
    }


    /**
     * 修改支付密码/设置支付密码
     */
    @OnClick(R.id.layoutUpdatePayPwd)
    public void goUpdatePayPwd() {
        Intent intent = new Intent(mContext, TransactionPasswordActivity.class);
        // Opens the payment-password screen with request code 100 for its result.
        startActivityForResult(intent, 100);
    }


    /**
     * 退出登录
     */
    @OnClick(R.id.btnExit)
    public void goLogOut() {
        DialogUtil.showDialog(mContext, "", "确定退出登录", "确定", "取消", new OnDialogButtonListener() {
            @Override
            public void onLeftButton() {
                // The session is cleared before MainActivity is started. The extra
                // finishAllActivityExceptCurrent is set to true on the intent for MainActivity to
                // read.
                MainApplication.getInstance().LogOut();
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("finishAllActivityExceptCurrent", true);
                startActivity(intent);
            }
        });
    }


}
