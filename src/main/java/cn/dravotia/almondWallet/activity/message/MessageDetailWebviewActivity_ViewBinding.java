/*
 * Binds the web view, the error layout, the detail text and the detail container of
 * MessageDetailWebviewActivity to its fields by id, and clears them again on unbind for use with
 * ButterKnife.
 */
package cn.dravotia.almondWallet.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.widget.jsbridge.BridgeWebView;

public class MessageDetailWebviewActivity_ViewBinding implements Unbinder {
    private MessageDetailWebviewActivity target;

    @UiThread
    public MessageDetailWebviewActivity_ViewBinding(MessageDetailWebviewActivity target) {
        // Uses the window's decor view as the root, so the activity's content must be set before
        // this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageDetailWebviewActivity_ViewBinding(MessageDetailWebviewActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
        // Bound as a plain View with no type check, unlike the other three fields, which are cast
        // to their declared classes.
        target.netErrorLayout = Utils.findRequiredView(source, R.id.netErrorLayout, "field 'netErrorLayout'");
        target.tvMessageDetail = Utils.findRequiredViewAsType(source, R.id.tvMessageDetail, "field 'tvMessageDetail'", TextView.class);
        target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageDetailWebviewActivity target = this.target;
        // Unbinding is one-shot: target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.netErrorLayout = null;
        target.tvMessageDetail = null;
        target.detailLayout = null;
    }
}
