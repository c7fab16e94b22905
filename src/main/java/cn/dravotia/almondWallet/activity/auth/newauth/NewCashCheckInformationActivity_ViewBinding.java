/*
 * ButterKnife view binding for NewCashCheckInformationActivity: the constructor looks up each
 * required view by id in the source view and assigns it, typed, to the target's field. unbind
 * later nulls those same fields and drops the target, so it may only be called once per binding.
 */
package cn.dravotia.almondWallet.activity.auth.newauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.widget.DelEditText;
import cn.dravotia.almondWallet.widget.UnderLineLinearLayout;

public class NewCashCheckInformationActivity_ViewBinding implements Unbinder {
  private NewCashCheckInformationActivity target;

  @UiThread
  public NewCashCheckInformationActivity_ViewBinding(NewCashCheckInformationActivity target) {
    // With no view given, lookups start from the activity window's decor view, so the activity's
    // content must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCashCheckInformationActivity_ViewBinding(NewCashCheckInformationActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is of another
    // type; the quoted field name is used in that failure message.
    target.mUnderLineLinearLayout = Utils.findRequiredViewAsType(source, R.id.mUnderLineLinearLayout, "field 'mUnderLineLinearLayout'", UnderLineLinearLayout.class);
    target.layoutFocus = Utils.findRequiredViewAsType(source, R.id.layoutFocus, "field 'layoutFocus'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", DelEditText.class);
    target.ivEditName = Utils.findRequiredViewAsType(source, R.id.ivEditName, "field 'ivEditName'", ImageView.class);
    target.etAdress = Utils.findRequiredViewAsType(source, R.id.etAdress, "field 'etAdress'", DelEditText.class);
    target.ivEditAdress = Utils.findRequiredViewAsType(source, R.id.ivEditAdress, "field 'ivEditAdress'", ImageView.class);
    target.tvIdCardNum = Utils.findRequiredViewAsType(source, R.id.tvIdCardNum, "field 'tvIdCardNum'", TextView.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tvNation, "field 'tvNation'", TextView.class);
    target.tvValidateTime = Utils.findRequiredViewAsType(source, R.id.tvValidateTime, "field 'tvValidateTime'", TextView.class);
    target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tvErrorHint, "field 'tvErrorHint'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCashCheckInformationActivity target = this.target;
    // A second unbind finds the target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnderLineLinearLayout = null;
    target.layoutFocus = null;
    target.etName = null;
    target.ivEditName = null;
    target.etAdress = null;
    target.ivEditAdress = null;
    target.tvIdCardNum = null;
    target.tvNation = null;
    target.tvValidateTime = null;
    target.tvErrorHint = null;
    target.btnCommit = null;
  }
}
