/*
 * Wires eleven views of the layout into fields of CashCheckInformationActivity and later clears
 * them, following the ButterKnife binding pattern. The constructor looks each view up by id under
 * a root view and stores it on the activity. unbind nulls the same fields and can run only once.
 * The activity is the binding's only state.
 */
package cn.dravotia.almondWallet.ui;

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

public class CashCheckInformationActivity_ViewBinding implements Unbinder {
    /**
     * Set while bound; null after unbind marks the binding as cleared.
     */
    private CashCheckInformationActivity target;

    @UiThread
    public CashCheckInformationActivity_ViewBinding(CashCheckInformationActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashCheckInformationActivity_ViewBinding(CashCheckInformationActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under the root or the view is not of the given
        // class; the quoted field name appears in that error.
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

    @CallSuper
    @Override
    public void unbind() {
        CashCheckInformationActivity target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding holds no reference to the activity once
        // unbound.
        this.target = null;

        // Drops the activity's references to the views, so it no longer holds them after
        // unbinding.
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
