/*
 * Binds the province activity's recycler view with ButterKnife and releases it, on top of the
 * views handled by the base binding.
 */
package cn.dravotia.almondWallet.activity.auth;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseRVActivity_ViewBinding;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;

public class GetOldProvinceActivity_ViewBinding extends BaseRVActivity_ViewBinding {
  private GetOldProvinceActivity target;

  @UiThread
  public GetOldProvinceActivity_ViewBinding(GetOldProvinceActivity target) {
    // The window's decor view is the search root, so any view in the content set in onCreate can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetOldProvinceActivity_ViewBinding(GetOldProvinceActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    GetOldProvinceActivity target = this.target;
    // unbind must run only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;

    // The subclass field is released first, then the base binding clears its own views.
    super.unbind();
  }
}
