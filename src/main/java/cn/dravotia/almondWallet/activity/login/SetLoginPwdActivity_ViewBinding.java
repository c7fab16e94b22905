/*
 * Binds the six annotated view fields of SetLoginPwdActivity to views found by id, and clears them
 * through ButterKnife's Unbinder interface. The one-argument constructor searches the activity's
 * window decor view, while the two-argument one searches any given root view.
 * findRequiredViewAsType throws when a required view is missing or has another type.
 */
package cn.dravotia.almondWallet.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.widget.DelEditText;

public class SetLoginPwdActivity_ViewBinding implements Unbinder {
  private SetLoginPwdActivity target;

  @UiThread
  public SetLoginPwdActivity_ViewBinding(SetLoginPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLoginPwdActivity_ViewBinding(SetLoginPwdActivity target, View source) {
    this.target = target;

    target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tvBindPhone, "field 'tvBindPhone'", TextView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", DelEditText.class);
    target.tvSendSMS = Utils.findRequiredViewAsType(source, R.id.tvSendSMS, "field 'tvSendSMS'", TextView.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", DelEditText.class);
    target.etNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.etNewPwdAgain, "field 'etNewPwdAgain'", DelEditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetLoginPwdActivity target = this.target;
    // unbind may run only once. The target reference is nulled first, so a second call throws
    // IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to its views after unbinding.
    target.tvBindPhone = null;
    target.etVerifyCode = null;
    target.tvSendSMS = null;
    target.etNewPwd = null;
    target.etNewPwdAgain = null;
    target.btnCommit = null;
  }
}
