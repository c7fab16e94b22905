package cn.dravotia.almondWallet.activity.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import cn.dravotia.almondWallet.widget.jsbridge.BridgeWebView;
import cn.dravotia.almondWallet.base.BaseActivity;

// SKELETON: placeholder so the build's import cycle compiles; the issue that owns this screen replaces it.
public class MessageDetailWebviewActivity extends BaseActivity {
    BridgeWebView webView;
    TextView tvMessageDetail;
    FrameLayout detailLayout;
    View netErrorLayout;

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
    }
}
