/*
 * Binds the activity's recycler view with ButterKnife and releases it again, on top of the views
 * the base binding handles.
 */
package cn.dravotia.almondWallet.activity.auth;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseRVActivity_ViewBinding;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;

public class GetOldCityActivity_ViewBinding extends BaseRVActivity_ViewBinding {
  private GetOldCityActivity target;

  @UiThread
  public GetOldCityActivity_ViewBinding(GetOldCityActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole content set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetOldCityActivity_ViewBinding(GetOldCityActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    GetOldCityActivity target = this.target;
    // unbind may run only once; a second call throws because the target reference has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;

    // The subclass field is cleared before the base binding releases its own views.
    super.unbind();
  }
}
