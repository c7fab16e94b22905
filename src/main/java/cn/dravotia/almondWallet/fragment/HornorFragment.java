/*
 * Shows the user's credit panel, switching between an authorised view with credit and available
 * amounts and an unauthorised view with an authenticate button. On each resume, onResume reads the
 * auth state cached in MainApplication to pick a panel at once, then getUserAuthStatus fetches
 * fresh state, writes it back to the cache and redraws through setFgHasauth. Views are bound by
 * ButterKnife in onCreateView and released in onDestroyView, so view updates must fall between
 * those calls. onClick routes the auth button to an activity chosen from the cached state, and
 * passes the cash button to the host activity through HormorFragmentSkipListener.
 */
package cn.dravotia.almondWallet.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.activity.auth.AuthResultActivity;
import cn.dravotia.almondWallet.activity.auth.QuickAuthActivity;
import cn.dravotia.almondWallet.activity.auth.RejectForeverActivity;
import cn.dravotia.almondWallet.activity.auth.newauth.NewQuickAuthActivity;
import cn.dravotia.almondWallet.base.BaseFragment;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.GetqcAuthStatusReqBean;
import cn.dravotia.almondWallet.bean.response.GetqcAuthStatusResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.NetworkUtils;
import cn.dravotia.almondWallet.utils.QuickClickUtils;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The host activity must implement HormorFragmentSkipListener, because onAttach casts the context
 * to it.
 */
public class HornorFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.btn_to_auth)
    Button btnToAuth;
    @BindView(R.id.hornor_available_amount)
    TextView hornorAvailableAmount;
    @BindView(R.id.hornor_totle_amount)
    TextView hornorTotleAmount;
    @BindView(R.id.fg_hasauth)
    LinearLayout fgHasauth;
    @BindView(R.id.fg_noauth)
    RelativeLayout fgNoauth;
    @BindView(R.id.hornor_noauth_nomoney)
    TextView hornor_noauth_nomoney;
    @BindView(R.id.hornor_scrollview)
    ScrollView hornor_scrollview;
    @BindView(R.id.btn_to_cash)
    Button btnToCash;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    /**
     * Set in onCreateView and used in onDestroyView to null out every bound view field.
     */
    Unbinder unbinder;
    /**
     * The last auth state read from MainApplication in onResume; onClick and getUserAuthStatus
     * both read it, so onClick sees whatever state onResume or the last successful response left.
     */
    private ReactNativeReqBean reactNativeReqBean;
    private GetqcAuthStatusResBean getqcAuthStatusResBean;
    /**
     * Credit limit passed through StringUtils.fenToYuan when shown; it holds this default until a
     * successful server reply replaces it.
     */
    private String CreditAmount = "10000";
    /**
     * Available balance, shown through StringUtils.fenToYuan; it stays "0" until the server
     * replies.
     */
    private String balancesettle = "0";
    private boolean hasAuth = false;
    /**
     * True only when hasAuth is true and accountState is "complete"; this, not hasAuth, picks the
     * panel.
     */
    private boolean hasaccountStatus=false;

    /**
     * Holds the attached context after onAttach, cast to the listener type.
     */
    private HormorFragmentSkipListener hormorFragmentSkipListener = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here, after the base class has built the view through findView, fills the
        // @BindView fields that initView and setFgHasauth use.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override

    protected View findView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing false leaves attaching the view to the fragment framework.
        View view = inflater.inflate(R.layout.fragment_hornor, container, false);


        return view;
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    protected void initView() {
        // Both buttons share this fragment's onClick, which tells them apart by view id.
        btnToAuth.setOnClickListener(this);
        btnToCash.setOnClickListener(this);
    }

    /**
     * 创建fragment
     *
     * @param param1
     * @return
     */
    public static HornorFragment newInstance(String param1) {
        HornorFragment fragment = new HornorFragment();
        Bundle args = new Bundle();
        // Stored under the key "param1"; no method shown here reads it back.
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Throws ClassCastException if the host does not implement HormorFragmentSkipListener.
        hormorFragmentSkipListener = (HormorFragmentSkipListener) context;
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which is why the network callback checks them
        // before redrawing.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // State runs in this order: no cached data means the unauthorised panel, cached auth
            // status redraws at once, and the network call then refreshes it.
            reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();

            if (reactNativeReqBean == null || reactNativeReqBean.getData() == null) {

                setFgHasauth(false);

            } else {//login
                if ((reactNativeReqBean.getQcUserState() != null) && (reactNativeReqBean.getQcUserState().getAuthStatus() != null)) {

                    // Reads the cached state so the right panel shows at once, before the network
                    // answer arrives. Here "commit" or "accept" both count, as in the server
                    // reply below.
                    hasAuth = reactNativeReqBean.getQcUserState().getAuthStatus().getMainStatus().equals("commit") || reactNativeReqBean.getQcUserState().getAuthStatus().getMainStatus().equals("accept");
                    // Example: mainStatus "commit" with accountState "pending" gives false, so the
                    // unauthorised panel shows although hasAuth is true.
                    hasaccountStatus=(reactNativeReqBean.getQcUserState().getAuthStatus().getAccountState().equals("complete")&&hasAuth)?true:false;
                    setFgHasauth(hasaccountStatus);

                }
                // Without a network only a toast is shown, and the panel keeps the cached state.
                if (NetworkUtils.isAvailable(getActivity())) {
                    getUserAuthStatus();
                } else {

                    ToastUtil.showLong("网络连接失败,请检查网络");
                }
            }

        } catch (Exception e) {

            // Runs when the try block throws, for example on a null mainStatus or accountState;
            // the constant-first equals calls treat nulls as false, and no network request is made
            // on this path.
            reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
            if ((reactNativeReqBean != null) && (reactNativeReqBean.getData() != null) && (reactNativeReqBean.getQcUserState() != null) && (reactNativeReqBean.getQcUserState().getAuthStatus() != null)) {
                hasAuth = "commit".equals(reactNativeReqBean.getQcUserState().getAuthStatus().getMainStatus()) || "accept".equals(reactNativeReqBean.getQcUserState().getAuthStatus().getMainStatus());
                hasaccountStatus=("complete".equals(reactNativeReqBean.getQcUserState().getAuthStatus().getAccountState())&&hasAuth)?true:false;

                setFgHasauth(hasaccountStatus);
            }
        }


    }

    @Override
    protected void lazyLoadData() {
    }

    /**
     * 控制页面显示
     *
     * @param mHasAuth
     */
    private void setFgHasauth(boolean mHasAuth) {
        // The authorised branch fills both amounts from CreditAmount and balancesettle, so it
        // shows whatever values those fields hold at the time of the call.
        if (mHasAuth) {
            fgHasauth.setVisibility(View.VISIBLE);
            fgNoauth.setVisibility(View.GONE);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // setMargins takes pixels, so this top offset of 260 is not scaled for screen density.
            layoutParams.setMargins(0, 260, 0, 0);
            llBtn.setLayoutParams(layoutParams);

            hornorTotleAmount.setText("授信额度" + StringUtils.fenToYuan(CreditAmount) + "元");
            hornorAvailableAmount.setText(StringUtils.fenToYuan(balancesettle) + "元");
            btnToAuth.setText("更高额度");
            btnToAuth.setBackground(getResources().getDrawable(R.drawable.bg_yellow_shape));
            btnToAuth.setTextColor(getResources().getColor(R.color.btn_nomal_color));
            btnToCash.setVisibility(View.VISIBLE);
            btnToCash.setText("去提现");

        } else {//not auth

            // The unauthorised branch hides the cash button and makes the auth button read "去认证".
            fgHasauth.setVisibility(View.GONE);
            fgNoauth.setVisibility(View.VISIBLE);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
            llBtn.setLayoutParams(layoutParams);
            btnToAuth.setText("去认证");
            btnToAuth.setTextColor(getActivity().getResources().getColor(R.color.white));
            btnToAuth.setBackground(getResources().getDrawable(R.drawable.btn_common_shape));
            btnToCash.setVisibility(View.GONE);


        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO analytics agent before handling it.
        VdsAgent.onClick(this, v);

        switch (v.getId()) {

            case R.id.btn_to_auth://认证
                // Repeated taps within QuickClickUtils' interval are ignored, which avoids opening
                // the same activity twice.
                if (!QuickClickUtils.isFastClick()) {//快速点击检验
                    boolean isnull = false;
                    try {

                        // Any missing piece of cached state, from the bean down to its auth
                        // status, is treated as logged out.
                        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null || (reactNativeReqBean.getQcUserState() == null) || (reactNativeReqBean.getQcUserState().getAuthStatus() == null)) {

                            isnull = true;
                        }

                        if (isnull) {

                            // Clears the session before Login() opens the login flow.
                            MainApplication.getInstance().LogOut();
                            Login();
                        } else {

                            if ((reactNativeReqBean != null) && (reactNativeReqBean.getQcUserState() != null) && ((reactNativeReqBean.getQcUserState().getAuthStatus() != null))) {

                                // Checks run in order: a permanent refusal wins over isNew, and
                                // isNew wins over the main status, so a refused user never reaches
                                // an auth screen.
                                if (reactNativeReqBean.getQcUserState().getAuthStatus().getPersonStatus().equals("forever_refuse")) {//钱包系统永久拒绝过该用户


                                    Intent intent = new Intent(mContext, RejectForeverActivity.class);
                                    startActivity(intent);
                                    return;
                                } else if (reactNativeReqBean.getQcUserState().getAuthStatus().isNew()) {

                                    Intent intent = new Intent(getActivity(), NewQuickAuthActivity.class);
                                    startActivity(intent);
                                    return;
                                } else {//返回未认证（后台拒绝过的用户重新认证）
                                    String mainstaatus = reactNativeReqBean.getQcUserState().getAuthStatus().getMainStatus();
                                    // A user who has committed or been accepted sees the result
                                    // screen, opened with intentType 1; every other status
                                    // restarts authentication in QuickAuthActivity.
                                    if (mainstaatus.equals("accept") || mainstaatus.equals("commit")) {

                                        Intent intent = new Intent(getActivity(), AuthResultActivity.class);
                                        intent.putExtra("intentType", 1);
                                        startActivity(intent);
                                        return;
                                    }
                                    Intent intent = new Intent(getActivity(), QuickAuthActivity.class);
                                    startActivity(intent);
                                    return;
                                }

                            }

                        }
                    } catch (Exception e) {


                    }

                }

                break;
            case R.id.btn_to_cash://提现
                // Position 0 is handed to the host activity, which decides what it opens.
                if (hormorFragmentSkipListener != null) {

                    hormorFragmentSkipListener.hormorFragmentSkipto(0);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 获取用户认证状态
     */
    private void getUserAuthStatus() {
        GetqcAuthStatusReqBean ReqBean = new GetqcAuthStatusReqBean();
        // The request needs both a non-empty token and a user id; without them the method returns
        // and the panel keeps its cached state.
        if ((reactNativeReqBean != null) && (reactNativeReqBean.getData() != null) && (!StringUtils.isEmpty(reactNativeReqBean.getData().getToken())) && (!StringUtils.isEmpty(reactNativeReqBean.getData().getUserId()))) {
            ReqBean.setToken(reactNativeReqBean.getData().getToken());
            ReqBean.setUserId(reactNativeReqBean.getData().getUserId());
        } else {

            return;
        }

        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the callback can touch views.
        UserRetrofit.builder()
                .getQCAuthstatus(ReqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<GetqcAuthStatusResBean>>() {
                    @Override
                    public void accept(ResponseBean<GetqcAuthStatusResBean> getqcAuthStatusResBeanResponseBean) {

                        if (getqcAuthStatusResBeanResponseBean != null) {

                            // On success the cache in MainApplication is overwritten, so later
                            // resumes and clicks use the server's state.
                            if (SUCCESS_RESPONSE.equals(getqcAuthStatusResBeanResponseBean.getCode())) {

                                //刷新缓存中的认证状态
                                reactNativeReqBean.setQcUserState(getqcAuthStatusResBeanResponseBean.getData());
                                MainApplication.getInstance().setReactNativeReqBean(reactNativeReqBean);
                                getqcAuthStatusResBean = getqcAuthStatusResBeanResponseBean.getData();

                                // Numbers from the response are stored as strings by concatenating
                                // them with an empty string.
                                CreditAmount = getqcAuthStatusResBean.getAmount() + "";
                                balancesettle = getqcAuthStatusResBean.getBalancesettle() + "";
                                hasAuth = getqcAuthStatusResBean.getAuthStatus().getMainStatus().equals("accept") || getqcAuthStatusResBean.getAuthStatus().getMainStatus().equals("commit");
                                hasaccountStatus=(getqcAuthStatusResBean.getAuthStatus().getAccountState().equals("complete")&&hasAuth)?true:false;
                                // The reply can arrive after onDestroyView has nulled the views;
                                // the redraw is skipped then, while the cached state and amounts
                                // are still updated.
                                if ((fgHasauth != null) && (fgNoauth != null)) {
                                    setFgHasauth(hasaccountStatus);
                                }

                            } else if (TIMEOUT_RESPONSE.equals(getqcAuthStatusResBeanResponseBean.getCode())) {

                                // A timeout code shows the server message and logs the user out.
                                ToastUtil.showShort(getqcAuthStatusResBeanResponseBean.getMsg());
                                MainApplication.getInstance().LogOut();
                            } else {//其他返回码

                                ToastUtil.showLong(getqcAuthStatusResBeanResponseBean.getMsg());
                            }
                        } else {

                            // A null body gets a generic server-error toast, with no logout.
                            ToastUtil.showShort("服务端异常，请稍后再试");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Request failures go to the base class's error handler.
                        error(throwable);

                    }
                });
    }


    private void showDialog(String content) {

        // One-button notice with the title left empty; its button listener does nothing beyond
        // what DialogUtil does itself.
        DialogUtil.showDialog(mContext, "", content, "知道了", "", new OnDialogButtonListener() {
            @Override
            public void onLeftButton() {

            }

        });
    }

    /**
     * fragment跳转接口
     */
    public interface HormorFragmentSkipListener {

        /**
         * fragment跳转方法
         *
         * @param position
         */
        void hormorFragmentSkipto(int position);
    }


}
