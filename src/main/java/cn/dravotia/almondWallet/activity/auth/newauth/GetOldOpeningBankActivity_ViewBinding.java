/*
 * Connects GetOldOpeningBankActivity to its layout. The constructors look up the recyclerview view
 * and store it in the activity field, and unbind releases it. The one-argument form searches the
 * window's decor view, so it works only after the content view has been set.
 */
package cn.dravotia.almondWallet.activity.auth.newauth;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseRVActivity_ViewBinding;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;

public class GetOldOpeningBankActivity_ViewBinding extends BaseRVActivity_ViewBinding {
  private GetOldOpeningBankActivity target;

  @UiThread
  public GetOldOpeningBankActivity_ViewBinding(GetOldOpeningBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetOldOpeningBankActivity_ViewBinding(GetOldOpeningBankActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws when R.id.recyclerview is missing or is not an EasyRecyclerView.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    GetOldOpeningBankActivity target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;

    super.unbind();
  }
}
