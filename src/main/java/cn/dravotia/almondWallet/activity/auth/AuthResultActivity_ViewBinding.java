/*
 * Connects AuthResultActivity's annotated fields to the views under a root view and routes clicks
 * on the button to onViewClicked, while unbind later clears them. The one-argument constructor
 * uses the activity window's decor view as that root. The button is also kept in a field so unbind
 * can detach its listener.
 */
package cn.dravotia.almondWallet.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;

public class AuthResultActivity_ViewBinding implements Unbinder {
  private AuthResultActivity target;

  /**
   * Holds the button itself so unbind can remove the click listener from the same view.
   */
  private View view2131755264;

  @UiThread
  public AuthResultActivity_ViewBinding(AuthResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthResultActivity_ViewBinding(final AuthResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has another type, and the
    // quoted text names the field in that message.
    target.showTitle = Utils.findRequiredViewAsType(source, R.id.show_title, "field 'showTitle'", TextView.class);
    target.waitTime = Utils.findRequiredViewAsType(source, R.id.wait_time, "field 'waitTime'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.llAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'llAmount'", LinearLayout.class);
    target.tvBalancesettle = Utils.findRequiredViewAsType(source, R.id.tv_balancesettle, "field 'tvBalancesettle'", TextView.class);
    target.llBalancesettle = Utils.findRequiredViewAsType(source, R.id.ll_balancesettle, "field 'llBalancesettle'", LinearLayout.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.showImage = Utils.findRequiredViewAsType(source, R.id.show_image, "field 'showImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_i_know_btn, "field 'tvIKnowBtn' and method 'onViewClicked'");
    target.tvIKnowBtn = Utils.castView(view, R.id.tv_i_know_btn, "field 'tvIKnowBtn'", Button.class);
    view2131755264 = view;
    // DebouncingOnClickListener drops clicks that come too soon after one it accepted, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthResultActivity target = this.target;
    // Because target is nulled right after this check, a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showTitle = null;
    target.waitTime = null;
    target.tvAmount = null;
    target.llAmount = null;
    target.tvBalancesettle = null;
    target.llBalancesettle = null;
    target.ll_bg = null;
    target.showImage = null;
    target.tvIKnowBtn = null;

    // Detaching the listener stops clicks from reaching the activity after its fields are cleared.
    view2131755264.setOnClickListener(null);
    view2131755264 = null;
  }
}
