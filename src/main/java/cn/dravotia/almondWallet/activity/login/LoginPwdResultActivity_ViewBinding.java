/*
 * Connects the four @BindView fields of LoginPwdResultActivity to views in its layout and clears
 * them on unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType fails with the quoted field name if an id is missing or its view has
 * another type.
 */
package cn.dravotia.almondWallet.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;

public class LoginPwdResultActivity_ViewBinding implements Unbinder {
  private LoginPwdResultActivity target;

  @UiThread
  public LoginPwdResultActivity_ViewBinding(LoginPwdResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPwdResultActivity_ViewBinding(LoginPwdResultActivity target, View source) {
    this.target = target;

    target.ivFindPwdResult = Utils.findRequiredViewAsType(source, R.id.ivFindPwdResult, "field 'ivFindPwdResult'", ImageView.class);
    target.tvFindPwdResult = Utils.findRequiredViewAsType(source, R.id.tvFindPwdResult, "field 'tvFindPwdResult'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.btnGoLogin = Utils.findRequiredViewAsType(source, R.id.btnGoLogin, "field 'btnGoLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPwdResultActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFindPwdResult = null;
    target.tvFindPwdResult = null;
    target.tvResult = null;
    target.btnGoLogin = null;
  }
}
