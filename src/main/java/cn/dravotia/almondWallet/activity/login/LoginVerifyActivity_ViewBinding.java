/*
 * Connects the activity's annotated view fields to the views inside the inflated layout, and
 * clears them again on unbind. The constructor looks up each id in the source view and casts it to
 * the declared field type. If a view is missing, the error message names the field.
 */
package cn.dravotia.almondWallet.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.widget.DelEditText;

public class LoginVerifyActivity_ViewBinding implements Unbinder {
  private LoginVerifyActivity target;

  @UiThread
  public LoginVerifyActivity_ViewBinding(LoginVerifyActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginVerifyActivity_ViewBinding(LoginVerifyActivity target, View source) {
    this.target = target;

    // A required lookup: a missing id or a view of another type fails here, at bind time, instead
    // of later as a null field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", DelEditText.class);
    target.tvSendSMS = Utils.findRequiredViewAsType(source, R.id.tvSendSMS, "field 'tvSendSMS'", TextView.class);
    target.tvPwdLogin = Utils.findRequiredViewAsType(source, R.id.tvPwdLogin, "field 'tvPwdLogin'", TextView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", DelEditText.class);
    target.btnLoginVerify = Utils.findRequiredViewAsType(source, R.id.btnLoginVerify, "field 'btnLoginVerify'", Button.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginVerifyActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.etUserName = null;
    target.tvSendSMS = null;
    target.tvPwdLogin = null;
    target.etVerifyCode = null;
    target.btnLoginVerify = null;
    target.tvAgreement = null;
  }
}
