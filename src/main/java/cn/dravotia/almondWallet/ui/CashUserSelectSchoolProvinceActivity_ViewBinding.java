/*
 * Connects the activity's mRecyclerview field to the view with id recyclerview and clears it again
 * on unbind. The one-argument constructor searches the window's decor view. The two-argument form
 * searches the given source view and fails if the view is missing or has the wrong type.
 */
package cn.dravotia.almondWallet.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseRVActivity_ViewBinding;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;

public class CashUserSelectSchoolProvinceActivity_ViewBinding extends BaseRVActivity_ViewBinding {
  private CashUserSelectSchoolProvinceActivity target;

  @UiThread
  public CashUserSelectSchoolProvinceActivity_ViewBinding(
      CashUserSelectSchoolProvinceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashUserSelectSchoolProvinceActivity_ViewBinding(
      CashUserSelectSchoolProvinceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    CashUserSelectSchoolProvinceActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;

    super.unbind();
  }
}
