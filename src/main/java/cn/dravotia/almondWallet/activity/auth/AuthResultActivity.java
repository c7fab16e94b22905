/*
 * Shows the result of a quick authentication. It reads the auth status held on the application's
 * ReactNativeReqBean and draws one of two states: passed, with amount, balance and a cash-out
 * button, or under review, with a wait hint and a refresh button. It then asks the server for a
 * fresh status. initView picks the starting state from the stored status and the "intentType"
 * extra. Each successful reply rewrites both the shared bean's status and the local field, then
 * redraws through showinvisible, while the button either opens MainActivity when hasAlomout is set
 * or repeats the request.
 */
package cn.dravotia.almondWallet.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.activity.MainActivity;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.GetqcAuthStatusReqBean;
import cn.dravotia.almondWallet.bean.response.GetqcAuthStatusResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description : 认证结果页面
 */
public class AuthResultActivity extends BaseActivity {

    @BindView(R.id.show_title)
    TextView showTitle;
    @BindView(R.id.wait_time)
    LinearLayout waitTime;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.ll_amount)
    LinearLayout llAmount;
    @BindView(R.id.tv_balancesettle)
    TextView tvBalancesettle;
    @BindView(R.id.ll_balancesettle)
    LinearLayout llBalancesettle;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.show_image)
    ImageView showImage;
    @BindView(R.id.tv_i_know_btn)
    Button tvIKnowBtn;
    /**
     * Shared bean from MainApplication: it supplies the token and user id for each request, and
     * the server's latest status is written back into it, so other readers of the bean see the
     * update.
     */
    private ReactNativeReqBean reactNativeReqBean;
    /**
     * True only after a main status of "accept" has been seen; it decides what the button does in
     * onViewClicked.
     */
    boolean hasAlomout = false;
    /**
     * Read from the "intentType" extra, defaulting to 1; only the value 1 lets the passed state
     * show before the server replies.
     */
    int intentType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android throws if a
        // window feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_auth_result);
        ButterKnife.bind(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("极速认证");
    }

    @Override
    public void initStatusBar() {

    }

    @Override
    public void initView() {
        // The content stays hidden until showinvisible has set one of the two states and made it
        // visible.
        ll_bg.setVisibility(View.GONE);
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        if (reactNativeReqBean != null) {
            getqcAuthStatusResBean = reactNativeReqBean.getQcUserState();
        }
        if (getqcAuthStatusResBean != null) {
            // Only the "accept" main status counts as having an amount here; any other
            // status leaves the flag false. A null auth status or null main status throws a
            // NullPointerException.
            hasAlomout = getqcAuthStatusResBean.getAuthStatus().getMainStatus().equals("accept");
        }
        intentType = getIntent().getIntExtra("intentType", 1);
        // Example: intentType 2 with an accepted stored status still shows the under-review state
        // until the request below returns "accept".
        if (intentType == 1 && hasAlomout) {
            showinvisible(true);
        } else {
            showinvisible(false);
        }
        // The status is requested even when the stored one has already passed, so the screen
        // follows the server's answer.
        getUserAuthStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event closes the screen; repeats from a held key (repeat count above
        // 0) go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Latest status: taken from the shared bean in initView and replaced on each successful reply;
     * showinvisible reads the amounts from it.
     */
    private GetqcAuthStatusResBean getqcAuthStatusResBean;

    @OnClick(R.id.tv_i_know_btn)
    public void onViewClicked() {
        // In the passed state, opens MainActivity on position 0 and closes this screen; otherwise
        // the button acts as a refresh.
        if (hasAlomout) {
            Intent intent = new Intent(AuthResultActivity.this, MainActivity.class);
            intent.putExtra("mainactivity_position",0);
            startActivity(intent);
            finish();
        } else {
            getUserAuthStatus();
        }
    }

    /**
     * 获取用户认证状态
     */
    private void getUserAuthStatus() {
        GetqcAuthStatusReqBean reqBean = new GetqcAuthStatusReqBean();
        // Without a bean, its data or a non-empty token, no request is sent and no progress dialog
        // appears, so the screen keeps its current state.
        if (reactNativeReqBean != null && reactNativeReqBean.getData() != null && !StringUtils.isEmpty(reactNativeReqBean.getData().getToken())) {
            reqBean.setToken(reactNativeReqBean.getData().getToken());
            reqBean.setUserId(reactNativeReqBean.getData().getUserId());
        } else {
            return;
        }
        showProDialog();
        UserRetrofit.builder()
                .getQCAuthstatus(reqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ResponseBean<GetqcAuthStatusResBean> resBean) -> {
                    // The dialog is dismissed before any branch, so it closes on every reply path,
                    // including the error dialog below.
                    mContext.dismissProDialog();
                    // Any exception while reading the reply, such as a null status inside it,
                    // shows a dialog whose button closes this screen.
                    try {
                        if (resBean != null) {
                            if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                // Writing the reply back keeps the shared bean's status the same
                                // as this screen's.
                                reactNativeReqBean.setQcUserState(resBean.data);//更新RN传入的值
                                getqcAuthStatusResBean = resBean.data;
                                String mainstatus = getqcAuthStatusResBean.getAuthStatus().getMainStatus();
                                String Personstatus = getqcAuthStatusResBean.getAuthStatus().getPersonStatus();
                                // A "forever_refuse" person status takes priority over the main
                                // status, and the dialog's button closes the screen.
                                if ("forever_refuse".equals(Personstatus)) {
                                      DialogUtil.showDialog(mContext, "", "您的认证被拒绝,如有疑问,请咨询点借客服", "知道了", "", new OnDialogButtonListener() {
                                          @Override
                                          public void onLeftButton() {
                                                finish();
                                          }
                                      });
                                } else {
                                    // Main statuses other than "accept" and "commit" leave the
                                    // current layout and flag unchanged.
                                    if (mainstatus.equals("accept")) {
                                        //认证通过
                                        hasAlomout = true;
                                        showinvisible(true);

                                    } else if (mainstatus.equals("commit")) {
                                        //审核中
                                        hasAlomout = false;
                                        showinvisible(false);
                                    }
                                }
                            } else {
                                showNetError();
                                ToastUtil.showLong(resBean.getMsg());
                            }
                        } else {
                            showNetError();
                            ToastUtil.showShort("服务端异常，请稍后再试");
                        }
                    } catch (Exception e) {
                        DialogUtil.showDialog(mContext, "", "数据加载异常,请返回重试", "知道了", "", new OnDialogButtonListener() {
                            @Override
                            public void onLeftButton() {
                                finish();
                            }
                        });
                    }

                }, throwable -> {
                    // Failures of the request itself, as opposed to a non-success reply code, go
                    // to the inherited error handler.
                    error(throwable, true);
                });
    }

    /**
     * The parameter shadows the field of the same name; only the argument chooses the layout.
     */
    private void showinvisible(boolean hasAlomout) {
        if (hasAlomout) {
            waitTime.setVisibility(View.GONE);
            showTitle.setText("认证通过");
            showTitle.setTextColor(getResources().getColor(R.color.green));
            llAmount.setVisibility(View.VISIBLE);
            llBalancesettle.setVisibility(View.VISIBLE);
            if (getqcAuthStatusResBean != null) {
                // Amount and balance arrive as strings in fen, at 100 fen per yuan.
                // Integer.valueOf parses them before StringUtils.fenToYuan converts, and a
                // non-numeric value throws NumberFormatException, which inside the reply handler
                // leads to the error dialog.
                tvAmount.setText(StringUtils.fenToYuan(Integer.valueOf(getqcAuthStatusResBean.getAmount())) + "元");
                tvBalancesettle.setText(StringUtils.fenToYuan(Integer.valueOf(getqcAuthStatusResBean.getBalancesettle())) + "元");
            }
            tvIKnowBtn.setText("立即取现");
            showImage.setBackgroundResource(R.mipmap.auth_result_star);
        } else {
            waitTime.setVisibility(View.VISIBLE);
            showTitle.setText("认证审核中");
            showTitle.setTextColor(getResources().getColor(R.color.common_error_text_color));
            llAmount.setVisibility(View.GONE);
            llBalancesettle.setVisibility(View.GONE);
            tvIKnowBtn.setText("刷新");
            showImage.setBackgroundResource(R.mipmap.auth_result_timer);
        }
        // Reveals the content hidden in initView now that one state is set.
        ll_bg.setVisibility(View.VISIBLE);
    }
}
