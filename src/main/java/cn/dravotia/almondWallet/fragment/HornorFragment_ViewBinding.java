/*
 * Binds HornorFragment's annotated view fields to views in the inflated layout and clears them
 * again on unbind. The constructor looks up each view by id in the source view and casts it to the
 * field's type. unbind nulls the same nine fields and can run only once.
 */
package cn.dravotia.almondWallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;

/**
 * fragment绑定
 */
public class HornorFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what marks the binding as already cleared.
   */
  private HornorFragment target;

  @UiThread
  public HornorFragment_ViewBinding(HornorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so the layout must contain all nine ids.
    target.btnToAuth = Utils.findRequiredViewAsType(source, R.id.btn_to_auth, "field 'btnToAuth'", Button.class);
    target.hornorAvailableAmount = Utils.findRequiredViewAsType(source, R.id.hornor_available_amount, "field 'hornorAvailableAmount'", TextView.class);
    target.hornorTotleAmount = Utils.findRequiredViewAsType(source, R.id.hornor_totle_amount, "field 'hornorTotleAmount'", TextView.class);
    target.fgHasauth = Utils.findRequiredViewAsType(source, R.id.fg_hasauth, "field 'fgHasauth'", LinearLayout.class);
    target.fgNoauth = Utils.findRequiredViewAsType(source, R.id.fg_noauth, "field 'fgNoauth'", RelativeLayout.class);
    target.hornor_noauth_nomoney = Utils.findRequiredViewAsType(source, R.id.hornor_noauth_nomoney, "field 'hornor_noauth_nomoney'", TextView.class);
    target.hornor_scrollview = Utils.findRequiredViewAsType(source, R.id.hornor_scrollview, "field 'hornor_scrollview'", ScrollView.class);
    target.btnToCash = Utils.findRequiredViewAsType(source, R.id.btn_to_cash, "field 'btnToCash'", Button.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HornorFragment target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from keeping its old views alive after they are
    // destroyed.
    target.btnToAuth = null;
    target.hornorAvailableAmount = null;
    target.hornorTotleAmount = null;
    target.fgHasauth = null;
    target.fgNoauth = null;
    target.hornor_noauth_nomoney = null;
    target.hornor_scrollview = null;
    target.btnToCash = null;
    target.llBtn = null;
  }
}
