package cn.dravotia.almondWallet.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.dravotia.almondWallet.callback.OnNetErrorListener;

/**
 * Screen whose layout is getContentResId(): it is set, bound and initialised in onCreate, before
 * the subclass's own onCreate code runs.
 */
public abstract class BaseNewActivity extends BaseActivity {

    protected abstract int getContentResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After super.onCreate returns, views are bound and initToolBar and initView have run.
        setContentView(getContentResId());
    }

    public void showNoData(int imgRes, String text) {
        showState(imgRes, text, null);
    }

    /** Network error cover; a tap removes it and calls reloadData when this screen is an OnNetErrorListener. */
    public void showNetErrorReload() {
        showState(0, "网络错误，点击重试", () -> {
            // If this screen is not an OnNetErrorListener, a tap only removes the cover.
            if (this instanceof OnNetErrorListener) ((OnNetErrorListener) this).reloadData();
        });
    }

    /** The fragment this screen shows; none by default. */
    protected Fragment getFragment() {
        return null;
    }
}
