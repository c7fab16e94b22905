/*
 * Binds ShowCouponActivity's annotated fields to views in its layout and sends clicks on both
 * coupon text views to onViewClicked through debouncing listeners. Views are looked up under the
 * given root, so the activity's content must be set before construction. unbind clears the fields
 * and listeners and works only once.
 */
package cn.dravotia.almondWallet.activity.mycenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseRVActivity_ViewBinding;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;

public class ShowCouponActivity_ViewBinding extends BaseRVActivity_ViewBinding {
  private ShowCouponActivity target;

  private View viewDontUseCoupon;
  private View viewTvFindotherCoupon;

  @UiThread
  public ShowCouponActivity_ViewBinding(ShowCouponActivity target) {
    // The window's decor view is used as the search root for the required views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowCouponActivity_ViewBinding(final ShowCouponActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dont_use_coupon, "field 'dontUseCoupon' and method 'onViewClicked'");
    target.dontUseCoupon = Utils.castView(view, R.id.dont_use_coupon, "field 'dontUseCoupon'", TextView.class);
    // The view is kept here so unbind can remove its listener after the target's field has been
    // cleared.
    viewDontUseCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_findother_coupon, "field 'tvFindotherCoupon' and method 'onViewClicked'");
    target.tvFindotherCoupon = Utils.castView(view, R.id.tv_findother_coupon, "field 'tvFindotherCoupon'", TextView.class);
    viewTvFindotherCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShowCouponActivity target = this.target;
    // target is nulled below, so a second unbind call throws here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.dontUseCoupon = null;
    target.tvFindotherCoupon = null;

    viewDontUseCoupon.setOnClickListener(null);
    viewDontUseCoupon = null;
    viewTvFindotherCoupon.setOnClickListener(null);
    viewTvFindotherCoupon = null;

    super.unbind();
  }
}
