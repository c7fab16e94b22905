/*
 * Shows a form for changing the login password of the signed-in user and sends the change to the
 * server. The session is read from MainApplication, and the user is sent to login if it is
 * missing. Three text watchers keep the submit button enabled only while all three fields have
 * text. On click, the new password is checked locally and the request runs through UserRetrofit
 * with RxJava. On success the user sees a result screen, the session is logged out and this screen
 * closes.
 */
package cn.dravotia.almondWallet.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.UserUpdateLoginPwdReqBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.UserUpdateLoginPwdResBean;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.StatusbarUtil;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.utils.VerifyCheck;
import cn.dravotia.almondWallet.widget.DelEditText;
import cn.dravotia.almondWallet.widget.gridpasswordview.Util;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改登陆密码
 */
public class UpdateLoginPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by UpdateLoginPwdActivity_ViewBinding, which looks each view up by the same id and
     * fails if it is absent; unbind sets these fields back to null.
     */
    @BindView(R.id.etOldPwd)
    DelEditText etOldPwd;
    @BindView(R.id.etNewPwd)
    DelEditText etNewPwd;
    @BindView(R.id.etNewPwdAgain)
    DelEditText etNewPwdAgain;
    @BindView(R.id.btnCommit)
    Button btnCommit;

    @BindView(R.id.scrollView)
    ScrollView scrollView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_login_pwd);
        // Watchers are attached right after the layout is set, so the three DelEditText fields
        // must already be bound at this point.
        initEdtitext();
    }


    @Override
    public void initToolBar() {
        mCommonToolbar.setLeftImageview(R.mipmap.whtie_back, 12, 20);
        mCommonToolbar.setCenterTitle("修改登录密码");
        mCommonToolbar.setCenterTitleColor(R.color.white);

    }

    @Override
    public void initStatusBar() {
        StatusbarUtil.setColor(this, getResources().getColor(R.color.btn_nomal_color));

    }

    @Override
    public void initView() {

        // With no session bean or no data, the user is sent to login and neither the click
        // listener nor the layout listener is attached, so the submit button does nothing on this
        // screen.
        ReactNativeReqBean userInfoResBean = MainApplication.getInstance().getReactNativeReqBean();
        if (userInfoResBean == null || userInfoResBean.getData() == null) {
            Login(true);
            return;
        }

        btnCommit.setOnClickListener(this);

        // The root view height minus the scroll view height approximates the space taken by the
        // soft keyboard; e.g. 1920 - 1100 = 820 px, which is above 200 dp at density 3 (600 px),
        // so the form scrolls down 600 px. The listener runs on each layout pass, not only when
        // the keyboard opens or closes.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int heightDiff = scrollView.getRootView().getHeight() - scrollView.getHeight();
            if (heightDiff > Util.dp2px(mContext, 200)) {
                // 大于200，一般为显示虚拟键盘事件
                scrollView.smoothScrollBy(0, 600);

            } else {
                scrollView.smoothScrollBy(0, -600);
            }

        });


    }

    private void initEdtitext() {
        // All three watchers run the same check and reread every field rather than only s. The
        // button is enabled only while all three are non-empty after trimming, so a field holding
        // only spaces, such as "  ", counts as empty and disables it.
        etOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {

                    if (!StringUtils.isEmpty(etOldPwd.getText().toString().trim())
                            && !StringUtils.isEmpty(etNewPwd.getText().toString().trim())
                            && !StringUtils.isEmpty(etNewPwdAgain.getText().toString().trim())) {
                        btnCommit.setEnabled(true);
                    } else {
                        btnCommit.setEnabled(false);

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {

                    if (!StringUtils.isEmpty(etOldPwd.getText().toString().trim())
                            && !StringUtils.isEmpty(etNewPwd.getText().toString().trim())
                            && !StringUtils.isEmpty(etNewPwdAgain.getText().toString().trim())) {
                        btnCommit.setEnabled(true);
                    } else {
                        btnCommit.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etNewPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {

                    if (!StringUtils.isEmpty(etOldPwd.getText().toString().trim())
                            && !StringUtils.isEmpty(etNewPwd.getText().toString().trim())
                            && !StringUtils.isEmpty(etNewPwdAgain.getText().toString().trim())) {
                        btnCommit.setEnabled(true);
                    } else {
                        btnCommit.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btnCommit:
                updateLoginPwd();
                break;
            default:
                break;
        }
    }

    /**
     * 修改登陆密码
     */
    void updateLoginPwd() {

        // The session is checked again at submit time, not only in initView, so a session cleared
        // while the form is open sends the user to login instead of building a request without
        // userId and token.
        ReactNativeReqBean reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null) {
            Login(true);
            return;
        }

        String userid = reactNativeReqBean.getData().getUserId();
        String token = reactNativeReqBean.getData().getToken();

        final String oldPwd = etOldPwd.getText().toString().trim();
        final String newPwd = etNewPwd.getText().toString().trim();
        final String confirmPwd = etNewPwdAgain.getText().toString().trim();


        // Only the new password is validated here; the old one is known to be non-blank only
        // through the button state and is sent unchanged as pwd.
        if (!VerifyCheck.isPasswordVerify(newPwd)) {
            ToastUtil.showLong("新密码长度在6-20位数字/字母/符号组合");
            return;
        }

        // The format rule runs before the match check, so a new password that fails VerifyCheck
        // reports the format message even when the two entries also differ.
        if (!newPwd.equals(confirmPwd)) {
            ToastUtil.showShort("两次密码输入不一致，请核对");
            return;
        }

        // The dialog is dismissed at the start of the success consumer, before any branch on the
        // response.
        mContext.showProDialog();
        UserUpdateLoginPwdReqBean bean = new UserUpdateLoginPwdReqBean();

        bean.setToken(token);
        bean.setUserId(userid);
        bean.setPwd(oldPwd);
        // After the equality check, confirmPwd and newPwd hold the same text, so either can be
        // sent as the new password.
        bean.setNewPwd(confirmPwd);

        // The request runs on the io scheduler and both consumers run on the main thread, which
        // lets them show toasts, start activities and finish this screen.
        UserRetrofit.builder().updateLoginPwd(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<UserUpdateLoginPwdResBean>>() {
                    @Override
                    public void accept(ResponseBean<UserUpdateLoginPwdResBean> response) {
                        mContext.dismissProDialog();
                        if (response != null) {
                            // On success the result screen opens first, then the session is logged
                            // out and this activity finishes, so it does not stay on the back
                            // stack.
                            if (SUCCESS_RESPONSE.equals(response.getCode())) {
                                ToastUtil.showShort("登录密码设置成功");
                                LaunchOperate.openLoginPwdResultActivity(mContext, "修改密码成功");
                                //退出登录
                                MainApplication.getInstance().LogOut();
                                finish();

                            } else {
                                ToastUtil.showShort(response.getMsg());
                            }
                        } else {
                            ToastUtil.showShort("服务端异常，请稍后再试");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed call never reaches the success consumer, so the dialog
                        // dismissal there does not run; the base class error handler receives the
                        // throwable with true as its flag.
                        error(throwable, true);
                    }
                });

    }


}
