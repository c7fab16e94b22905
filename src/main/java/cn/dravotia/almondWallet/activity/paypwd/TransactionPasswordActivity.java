package cn.dravotia.almondWallet.activity.paypwd;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.UserStateFindReqBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.UserStateFindResBean;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.http.api.RongRetrofit;
import cn.dravotia.almondWallet.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 交易密码：未设置时去设置；已设置时记得原密码去修改，忘记则凭身份证和短信重置
 */
public class TransactionPasswordActivity extends BaseActivity {

    @BindView(R.id.tvPayPwdState)
    TextView tvPayPwdState;
    @BindView(R.id.tvSetPayPwd)
    TextView tvSetPayPwd;
    @BindView(R.id.tvRememberPayPwd)
    TextView tvRememberPayPwd;
    @BindView(R.id.tvForgetPayPwd)
    TextView tvForgetPayPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_password);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("交易密码");
    }

    @Override
    public void initView() {
    }

    @Override
    protected void onResume() {
        // The state is queried on every resume, so returning from the set or change pages shows
        // the current state.
        super.onResume();
        getPayPwdState();
    }

    /**
     * 查询是否已设置交易密码
     */
    private void getPayPwdState() {
        ReactNativeReqBean reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        // Without a session the user is sent to login and no request is made.
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null) {
            Login(true);
            return;
        }
        UserStateFindReqBean reqBean = new UserStateFindReqBean();
        reqBean.setToken(reactNativeReqBean.getData().getToken());
        reqBean.setUserId(reactNativeReqBean.getData().getUserId());
        reqBean.setOrgId("M000029");
        showProDialog();
        RongRetrofit.builder().userStateFind(reqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resBean -> {
                    dismissProDialog();
                    if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                        // Only "1" means a password exists; any other value, including null, reads
                        // as not set.
                        boolean exists = "1".equals(resBean.getData().getExistsPayPwd());
                        tvPayPwdState.setText(exists ? "已设置交易密码" : "未设置交易密码");
                        // "Set" is shown only when no password exists, and "remember" and "forget"
                        // only when one does.
                        setViewsVisible(exists ? View.GONE : View.VISIBLE, tvSetPayPwd);
                        setViewsVisible(exists ? View.VISIBLE : View.GONE, tvRememberPayPwd, tvForgetPayPwd);
                    } else if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                        Login(true);
                    } else {
                        ToastUtil.showShort(resBean.getMsg());
                    }
                }, throwable -> error(throwable, true));
    }

    @OnClick(R.id.tvSetPayPwd)
    public void goSetPayPwd() {
        // Mode 1 opens the ID card and SMS page to set a first password.
        LaunchOperate.openUpdatePayPwdNeedIdcardAndPhoneActivity(mContext, 1);
    }

    @OnClick(R.id.tvRememberPayPwd)
    public void goRememberPayPwd() {
        LaunchOperate.rememberTransPassword(mContext);
    }

    @OnClick(R.id.tvForgetPayPwd)
    public void goForgetPayPwd() {
        // Mode 2 opens the same page to reset a forgotten password.
        LaunchOperate.openUpdatePayPwdNeedIdcardAndPhoneActivity(mContext, 2);
    }
}
