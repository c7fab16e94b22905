/*
 * Binds the success screen's result text, its button and its rolling pager from a view tree into
 * the activity's fields, and sends button clicks to the activity's click handler. The constructor
 * must run after the layout has been set. unbind clears the fields and the listener and may run
 * only once.
 */
package cn.dravotia.almondWallet.activity.borrowing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;

import com.jude.rollviewpager.RollPagerView;

public class SuccessOrderApplyActivity_ViewBinding implements Unbinder {
  private SuccessOrderApplyActivity target;

  private View btnborrowgoneView;

  @UiThread
  public SuccessOrderApplyActivity_ViewBinding(SuccessOrderApplyActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessOrderApplyActivity_ViewBinding(final SuccessOrderApplyActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvborrowresult = Utils.findRequiredViewAsType(source, R.id.tvborrowresult, "field 'tvborrowresult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnborrowgone, "field 'btnborrowgone' and method 'onbtnborrowgoneClicked'");
    target.btnborrowgone = Utils.castView(view, R.id.btnborrowgone, "field 'btnborrowgone'", Button.class);
    // The view is kept here so unbind can still detach the listener after the target's field has
    // been cleared.
    btnborrowgoneView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap does
    // not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbtnborrowgoneClicked();
      }
    });
    target.rollViewpager = Utils.findRequiredViewAsType(source, R.id.roll_viewpager, "field 'rollViewpager'", RollPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessOrderApplyActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvborrowresult = null;
    target.btnborrowgone = null;
    target.rollViewpager = null;

    btnborrowgoneView.setOnClickListener(null);
    btnborrowgoneView = null;
  }
}
