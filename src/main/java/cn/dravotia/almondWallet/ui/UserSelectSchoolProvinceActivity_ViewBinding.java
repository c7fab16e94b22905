/*
 * Connects the recycler view with id recyclerview to the province screen's mRecyclerview field, on
 * top of the base screen's bindings, and clears that field again on unbind.
 */
package cn.dravotia.almondWallet.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseRVActivity_ViewBinding;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;

public class UserSelectSchoolProvinceActivity_ViewBinding extends BaseRVActivity_ViewBinding {
  private UserSelectSchoolProvinceActivity target;

  @UiThread
  public UserSelectSchoolProvinceActivity_ViewBinding(UserSelectSchoolProvinceActivity target) {
    // With no source view given, the lookup runs against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSelectSchoolProvinceActivity_ViewBinding(UserSelectSchoolProvinceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // The lookup throws if no view with that id exists or it has another type, naming the field in
    // the message.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserSelectSchoolProvinceActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;

    super.unbind();
  }
}
