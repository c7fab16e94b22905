/*
 * Binds nine views of the layout to fields of CashRealNameAuthenticationActivity, mapping
 * snake_case ids such as layout_tab onto camel-case fields such as layoutTab, and clears them on
 * unbind. The constructor fills every field from a root view. unbind reverses that exactly once,
 * using the stored activity as its single piece of state.
 */
package cn.dravotia.almondWallet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.widget.UnderLineLinearLayout;

public class CashRealNameAuthenticationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind call.
     */
    private CashRealNameAuthenticationActivity target;

    @UiThread
    public CashRealNameAuthenticationActivity_ViewBinding(CashRealNameAuthenticationActivity target) {
        // The decor view is the window's top view, so every id below is searched in the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashRealNameAuthenticationActivity_ViewBinding(CashRealNameAuthenticationActivity target, View source) {
        this.target = target;

        // Fails at bind time, not later, if any required view is missing or of another type,
        // naming the field in the message.
        target.mUnderLineLinearLayout = Utils.findRequiredViewAsType(source, R.id.mUnderLineLinearLayout, "field 'mUnderLineLinearLayout'", UnderLineLinearLayout.class);
        target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", FrameLayout.class);
        target.tvPositiveCardText = Utils.findRequiredViewAsType(source, R.id.tv_positive_card_text, "field 'tvPositiveCardText'", TextView.class);
        target.mLayoutPositiveIdCard = Utils.findRequiredViewAsType(source, R.id.layout_positive_id_card, "field 'mLayoutPositiveIdCard'", LinearLayout.class);
        target.tvBackCardText = Utils.findRequiredViewAsType(source, R.id.tv_back_card_text, "field 'tvBackCardText'", TextView.class);
        target.mLayoutBackIdCard = Utils.findRequiredViewAsType(source, R.id.layout_back_id_card, "field 'mLayoutBackIdCard'", LinearLayout.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        target.ivPostiveIcon = Utils.findRequiredViewAsType(source, R.id.iv_postive_icon, "field 'ivPostiveIcon'", ImageView.class);
        target.ivBackIcon = Utils.findRequiredViewAsType(source, R.id.iv_back_icon, "field 'ivBackIcon'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CashRealNameAuthenticationActivity target = this.target;
        // Guards against unbinding twice; the check relies on target being nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Must list the same fields as the constructor, or a view would stay referenced after
        // unbinding.
        target.mUnderLineLinearLayout = null;
        target.layoutTab = null;
        target.tvPositiveCardText = null;
        target.mLayoutPositiveIdCard = null;
        target.tvBackCardText = null;
        target.mLayoutBackIdCard = null;
        target.mBtnConfirm = null;
        target.ivPostiveIcon = null;
        target.ivBackIcon = null;
    }
}
