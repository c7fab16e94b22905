package cn.dravotia.almondWallet.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.callback.BackHandledInterface;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.ProgressDialogUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;

import butterknife.Unbinder;

/**
 * Base of the tab pages. onCreateView returns findView(); initView runs once the view exists.
 * When the page becomes visible it becomes the activity's back handler and loads its data.
 */
public abstract class BaseFragment extends Fragment {
    public static final String SUCCESS_RESPONSE = AppConfig.SUCCESS_RESPONSE;
    public static final String TIMEOUT_RESPONSE = AppConfig.TIMEOUT_RESPONSE;
    protected final String TAG = getClass().getSimpleName();
    protected Activity mContext;
    protected Unbinder unbinder;
    /**
     * Guards setUserVisibleHint calls that come before onViewCreated or after onDestroyView;
     * onViewCreated checks the hint itself for the first case.
     */
    private boolean viewCreated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity; any other context fails with a ClassCastException.
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return findView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        initStatusBar();
        initView();
        // A page already visible when its view is created was skipped by setUserVisibleHint, so
        // onVisible runs here instead.
        if (getUserVisibleHint()) onVisible();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so hint changes during teardown no longer reach the view hooks.
        viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!viewCreated) return;
        // Runs on every change to visible, so lazyLoadData runs each time the page is shown, not
        // only once.
        if (isVisibleToUser) onVisible();
        else onInvisible();
    }

    protected void onVisible() {
        // A host that is not a BackHandledInterface gets no back handler.
        if (mContext instanceof BackHandledInterface) {
            ((BackHandledInterface) mContext).setSelectedFragment(this);
        }
        lazyLoadData();
    }

    protected void onInvisible() {
    }

    protected abstract View findView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    public abstract void initStatusBar();

    protected abstract void lazyLoadData();

    /** Back key: true when this page handled it. */
    public abstract boolean onBackPressed();

    public void showProDialog() {
        ProgressDialogUtils.showProDialog(mContext);
    }

    public void dismissProDialog() {
        ProgressDialogUtils.dismissProDialog();
    }

    protected void error(Throwable t) {
        dismissProDialog();
        LogUtil.e(TAG, String.valueOf(t));
        ToastUtil.showShort(getString(R.string.net_work_error));
    }

    /** No valid session: signs out and opens the login screen. */
    protected void Login() {
        // Unlike BaseActivity.Login, this shows no toast and leaves the host open.
        MainApplication.getInstance().LogOut();
        LaunchOperate.openLoginVerifyActivity(mContext);
    }
}
