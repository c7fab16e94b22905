package cn.dravotia.almondWallet.activity.paypwd;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.SetTranReqPassword;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.gridpasswordview.GridPasswordView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 记得原交易密码：输入原密码，再两次输入新密码后修改
 */
public class RememberTransPasswordActivity extends BaseActivity {

    @BindView(R.id.tvPwdTitle)
    TextView tvPwdTitle;
    @BindView(R.id.viewPassword)
    GridPasswordView viewPassword;

    private ReactNativeReqBean reactNativeReqBean;
    /**
     * null marks a step not yet entered. Steps run in order: old password, new password, then the
     * new password again.
     */
    private String oldPwd, newPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remember_trans_password);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("修改交易密码");
    }

    @Override
    public void initView() {
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null) {
            Login(true);
            return;
        }
        viewPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // Each finished entry fills the first empty step. The title then changes and the
                // grid is cleared for the next entry.
                if (oldPwd == null) {
                    oldPwd = psw;
                    nextStep("请输入新的交易密码", false);
                } else if (newPwd == null) {
                    newPwd = psw;
                    nextStep("请再次输入新的交易密码", false);
                } else if (!newPwd.equals(psw)) {
                    newPwd = null;
                    nextStep(getString(R.string.password_no_equal) + "，请重新输入新的交易密码", true);
                } else {
                    updatePassword();
                }
            }
        });
    }

    private void nextStep(String title, boolean warn) {
        tvPwdTitle.setText(title);
        tvPwdTitle.setTextColor(getResources().getColor(warn ? R.color.red : R.color.common_text_color));
        viewPassword.clearPassword();
    }

    /**
     * 用原密码修改交易密码
     */
    private void updatePassword() {
        SetTranReqPassword reqBean = new SetTranReqPassword();
        reqBean.setToken(reactNativeReqBean.getData().getToken());
        reqBean.setUserId(reactNativeReqBean.getData().getUserId());
        reqBean.setTel(reactNativeReqBean.getData().getUserName());
        reqBean.setOrgId("M000029");
        reqBean.setProductId("P000261");
        reqBean.setOldPwd(oldPwd);
        reqBean.setPwd(newPwd);
        reqBean.setType("2");
        showProDialog();
        UserRetrofit.builder().setTransactionPassword(reqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resBean -> {
                    dismissProDialog();
                    // On success the page closes. A timeout sends the user to login with the
                    // entries kept.
                    if (resBean.issuccess()) {
                        ToastUtil.showShort("交易密码修改成功");
                        finish();
                    } else if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                        Login(true);
                    } else {
                        ToastUtil.showShort(resBean.getMsg());
                        // Any other failure clears both entries and restarts from the old
                        // password.
                        oldPwd = null;
                        newPwd = null;
                        nextStep("请输入原交易密码", false);
                    }
                }, throwable -> error(throwable, true));
    }
}
