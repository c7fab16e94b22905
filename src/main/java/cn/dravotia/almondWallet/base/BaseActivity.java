package cn.dravotia.almondWallet.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.ProgressDialogUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.MyToolBar;

import butterknife.ButterKnife;

/**
 * Base of the screens. setContentView binds the views, finds the toolbar (id common_toolbar, with
 * a back action) and runs initStatusBar, initToolBar and initView.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Static and not final, so all subclasses log under "BaseActivity". Assigning it in one
     * subclass changes it for every screen.
     */
    public static String TAG = "BaseActivity";
    public static final String SUCCESS_RESPONSE = AppConfig.SUCCESS_RESPONSE;
    public static final String TIMEOUT_RESPONSE = AppConfig.TIMEOUT_RESPONSE;
    protected BaseActivity mContext;
    protected MyToolBar mCommonToolbar;
    protected View titlebottomViewLine;
    private View stateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any subclass calls setContentView, so initToolBar and initView can already
        // use mContext.
        mContext = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Bound right after inflation and before the init hooks, so @BindView fields are filled
        // when initToolBar and initView run.
        ButterKnife.bind(this);
        mCommonToolbar = findViewById(R.id.common_toolbar);
        titlebottomViewLine = findViewById(R.id.title_bottom_line);
        // A layout may leave out the toolbar; mCommonToolbar is then null and no back action is
        // set.
        if (mCommonToolbar != null) {
            mCommonToolbar.setLeftOnClickListener(v -> finish());
        }
        initStatusBar();
        initToolBar();
        initView();
    }

    public void initStatusBar() {
    }

    public abstract void initToolBar();

    public abstract void initView();

    public void showProDialog() {
        ProgressDialogUtils.showProDialog(this);
    }

    public void dismissProDialog() {
        ProgressDialogUtils.dismissProDialog();
    }

    protected void error(Throwable t) {
        error(t, true);
    }

    /** Error of an Rx request: closes the progress dialog, logs, and shows the network error if showToast. */
    protected void error(Throwable t, boolean showToast) {
        dismissProDialog();
        LogUtil.e(TAG, String.valueOf(t));
        if (showToast) ToastUtil.showShort(getString(R.string.net_work_error));
    }

    /** Login expired: signs out, opens the login screen and, if finishSelf, closes this one. */
    public void Login(boolean finishSelf) {
        ToastUtil.showShort("登录已过期，请重新登录");
        MainApplication.getInstance().LogOut();
        LaunchOperate.openLoginVerifyActivity(this);
        if (finishSelf) finish();
    }

    public void setViewsVisible(int visibility, View... views) {
        for (View view : views) {
            // Null entries are skipped, so views that a layout may lack can be passed.
            if (view != null) view.setVisibility(visibility);
        }
    }

    public void showNoData() {
        showState(0, "暂无数据", null);
    }

    public void showNetError() {
        showState(0, getString(R.string.net_work_error), null);
    }

    /**
     * Covers the content below the toolbar with a centred image and text; a click runs onClick
     * after the cover is removed.
     */
    protected void showState(int imgRes, String text, final Runnable onClick) {
        FrameLayout content = findViewById(android.R.id.content);
        // Only one cover at a time: the previous one is removed before the new one is added.
        if (stateView != null) content.removeView(stateView);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        // An imgRes of 0 shows text only, with no drawable.
        view.setCompoundDrawablesWithIntrinsicBounds(0, imgRes, 0, 0);
        view.setBackgroundColor(0xFFFFFFFF);
        // Clickable even without onClick, so touches never reach the content underneath.
        view.setClickable(true);
        if (onClick != null) {
            view.setOnClickListener(v -> {
                // The cover is removed before onClick runs, so onClick may show a new cover.
                content.removeView(stateView);
                stateView = null;
                onClick.run();
            });
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // getBottom is 0 until the toolbar is laid out, so a cover shown before layout hides the
        // toolbar too.
        lp.topMargin = mCommonToolbar == null ? 0 : mCommonToolbar.getBottom();
        content.addView(view, lp);
        stateView = view;
    }
}
