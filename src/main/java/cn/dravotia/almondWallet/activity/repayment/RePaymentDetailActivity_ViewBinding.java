/*
 * Binds the EasyRecyclerView with id recyclerview into RePaymentDetailActivity after the base
 * binding has set up the inherited views, and clears it on unbind. The one-argument constructor
 * binds against the window's decor view. unbind nulls the field before delegating to the base and
 * throws if called twice.
 */
package cn.dravotia.almondWallet.activity.repayment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseRVActivity_ViewBinding;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;

public class RePaymentDetailActivity_ViewBinding extends BaseRVActivity_ViewBinding {
  private RePaymentDetailActivity target;

  @UiThread
  public RePaymentDetailActivity_ViewBinding(RePaymentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RePaymentDetailActivity_ViewBinding(RePaymentDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with the field name in its message if the layout lacks this id or the view has another
    // type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    RePaymentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    super.unbind();
  }
}
