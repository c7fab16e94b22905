/*
 * Connects the thirteen view fields of QuickAuthActivity to their layout views and clears them
 * again, following the ButterKnife binder pattern. The one-argument constructor searches the
 * activity's decor view. The two-argument constructor looks up each required view by id and casts
 * it to the field's type. unbind drops the activity reference and sets every bound field back to
 * null.
 */
package cn.dravotia.almondWallet.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;

/**
 * Implements Unbinder directly instead of extending a base binding, so no base-class views are
 * bound or released here.
 */
public class QuickAuthActivity_ViewBinding implements Unbinder {
  private QuickAuthActivity target;

  @UiThread
  public QuickAuthActivity_ViewBinding(QuickAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickAuthActivity_ViewBinding(QuickAuthActivity target, View source) {
    this.target = target;

    // The views come in groups of three, an icon image, a second image and a LinearLayout row, for
    // idcard, job, contact and serviceprivider, followed by the confirm button.
    // findRequiredViewAsType fails if an id is missing or has another view type, and the quoted
    // field name appears in that error.
    target.imageAuthIdcardIcon = Utils.findRequiredViewAsType(source, R.id.image_auth_idcard_icon, "field 'imageAuthIdcardIcon'", ImageView.class);
    target.imageAuthIdcard = Utils.findRequiredViewAsType(source, R.id.image_auth_idcard, "field 'imageAuthIdcard'", ImageView.class);
    target.llAuthIdcard = Utils.findRequiredViewAsType(source, R.id.ll_auth_idcard, "field 'llAuthIdcard'", LinearLayout.class);
    target.imageAuthJobIcon = Utils.findRequiredViewAsType(source, R.id.image_auth_job_icon, "field 'imageAuthJobIcon'", ImageView.class);
    target.imageAuthJob = Utils.findRequiredViewAsType(source, R.id.image_auth_job, "field 'imageAuthJob'", ImageView.class);
    target.llAuthJob = Utils.findRequiredViewAsType(source, R.id.ll_auth_job, "field 'llAuthJob'", LinearLayout.class);
    target.imageAuthContactIcon = Utils.findRequiredViewAsType(source, R.id.image_auth_contact_icon, "field 'imageAuthContactIcon'", ImageView.class);
    target.imageAuthContact = Utils.findRequiredViewAsType(source, R.id.image_auth_contact, "field 'imageAuthContact'", ImageView.class);
    target.llAuthContact = Utils.findRequiredViewAsType(source, R.id.ll_auth_contact, "field 'llAuthContact'", LinearLayout.class);
    target.imageAuthServiceprividerIcon = Utils.findRequiredViewAsType(source, R.id.image_auth_serviceprivider_icon, "field 'imageAuthServiceprividerIcon'", ImageView.class);
    target.imageAuthServiceprivider = Utils.findRequiredViewAsType(source, R.id.image_auth_serviceprivider, "field 'imageAuthServiceprivider'", ImageView.class);
    target.llAuthServiceprivider = Utils.findRequiredViewAsType(source, R.id.ll_auth_serviceprivider, "field 'llAuthServiceprivider'", LinearLayout.class);
    // The field btnConfirm is bound to the id btn_auth_confirm; the two names differ, so renaming
    // either means changing this line.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_auth_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickAuthActivity target = this.target;
    // A second unbind throws, so the owner must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAuthIdcardIcon = null;
    target.imageAuthIdcard = null;
    target.llAuthIdcard = null;
    target.imageAuthJobIcon = null;
    target.imageAuthJob = null;
    target.llAuthJob = null;
    target.imageAuthContactIcon = null;
    target.imageAuthContact = null;
    target.llAuthContact = null;
    target.imageAuthServiceprividerIcon = null;
    target.imageAuthServiceprivider = null;
    target.llAuthServiceprivider = null;
    target.btnConfirm = null;
  }
}
