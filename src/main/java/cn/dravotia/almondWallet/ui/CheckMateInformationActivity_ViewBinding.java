/*
 * Binds and releases the view fields of CheckMateInformationActivity. The constructor looks up
 * every view by id under a root view and assigns it to the matching field. unbind sets each field
 * and its own target back to null. Binding has to happen after setContentView, since the views are
 * looked up in the inflated hierarchy.
 */
package cn.dravotia.almondWallet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.widget.DelEditText;
import cn.dravotia.almondWallet.widget.UnderLineLinearLayout;

public class CheckMateInformationActivity_ViewBinding implements Unbinder {
  private CheckMateInformationActivity target;

  @UiThread
  public CheckMateInformationActivity_ViewBinding(CheckMateInformationActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckMateInformationActivity_ViewBinding(CheckMateInformationActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes findRequiredViewAsType
    // throw with the field named in the message, and the fields after it stay unassigned.
    target.mUnderLineLinearLayout = Utils.findRequiredViewAsType(source, R.id.mUnderLineLinearLayout, "field 'mUnderLineLinearLayout'", UnderLineLinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", DelEditText.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.ivName, "field 'ivName'", ImageView.class);
    target.etAdress = Utils.findRequiredViewAsType(source, R.id.etAdress, "field 'etAdress'", DelEditText.class);
    target.ivEditAdress = Utils.findRequiredViewAsType(source, R.id.ivEditAdress, "field 'ivEditAdress'", ImageView.class);
    target.tvIdCardNum = Utils.findRequiredViewAsType(source, R.id.tvIdCardNum, "field 'tvIdCardNum'", TextView.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tvNation, "field 'tvNation'", TextView.class);
    target.tvValidateTime = Utils.findRequiredViewAsType(source, R.id.tvValidateTime, "field 'tvValidateTime'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    target.ivContactBook = Utils.findRequiredViewAsType(source, R.id.ivContactBook, "field 'ivContactBook'", ImageView.class);
    target.radioYes = Utils.findRequiredViewAsType(source, R.id.radioYes, "field 'radioYes'", RadioButton.class);
    target.radioNo = Utils.findRequiredViewAsType(source, R.id.radioNo, "field 'radioNo'", RadioButton.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rgSex, "field 'rgSex'", RadioGroup.class);
    target.etIdCardNumOrOtherNum = Utils.findRequiredViewAsType(source, R.id.etIdCardNumOrOtherNum, "field 'etIdCardNumOrOtherNum'", DelEditText.class);
    target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tvErrorHint, "field 'tvErrorHint'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", Button.class);
    target.etChildName = Utils.findRequiredViewAsType(source, R.id.etChildName, "field 'etChildName'", DelEditText.class);
    target.layoutChildInfo = Utils.findRequiredViewAsType(source, R.id.layoutChildInfo, "field 'layoutChildInfo'", LinearLayout.class);
    target.layoutContact = Utils.findRequiredViewAsType(source, R.id.layoutContact, "field 'layoutContact'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckMateInformationActivity target = this.target;
    // A null target means unbind has already run, so a second call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any repeat call hit the check above.
    this.target = null;

    // Nulling every field drops the activity's references to its views; after this the fields must
    // not be used.
    target.mUnderLineLinearLayout = null;
    target.etName = null;
    target.ivName = null;
    target.etAdress = null;
    target.ivEditAdress = null;
    target.tvIdCardNum = null;
    target.tvNation = null;
    target.tvValidateTime = null;
    target.tvPhoneNum = null;
    target.ivContactBook = null;
    target.radioYes = null;
    target.radioNo = null;
    target.rgSex = null;
    target.etIdCardNumOrOtherNum = null;
    target.tvErrorHint = null;
    target.btnCommit = null;
    target.etChildName = null;
    target.layoutChildInfo = null;
    target.layoutContact = null;
  }
}
