/*
 * Binds the done button and the banner pager into RePaymentResultActivity by id, looking them up
 * under the window's decor view when no source view is given. The class implements Unbinder
 * directly, so unbind only nulls these two fields. unbind throws IllegalStateException if called a
 * second time.
 */
package cn.dravotia.almondWallet.activity.repayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;

import com.jude.rollviewpager.RollPagerView;

public class RePaymentResultActivity_ViewBinding implements Unbinder {
  private RePaymentResultActivity target;

  @UiThread
  public RePaymentResultActivity_ViewBinding(RePaymentResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RePaymentResultActivity_ViewBinding(RePaymentResultActivity target, View source) {
    this.target = target;

    target.btnGone = Utils.findRequiredViewAsType(source, R.id.btnGone, "field 'btnGone'", Button.class);
    target.rollViewpager = Utils.findRequiredViewAsType(source, R.id.roll_viewpager, "field 'rollViewpager'", RollPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RePaymentResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGone = null;
    target.rollViewpager = null;
  }
}
