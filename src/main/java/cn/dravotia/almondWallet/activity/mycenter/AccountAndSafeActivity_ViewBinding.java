/*
 * Connects AccountAndSafeActivity's three annotated views to its fields and click methods, and
 * undoes that link on unbind. The constructor looks up each required view under the source view,
 * casts it into the matching activity field and attaches a debouncing listener that calls the
 * matching handler. It keeps its own reference to each view so that unbind can still detach the
 * listeners after the activity's fields have been nulled.
 */
package cn.dravotia.almondWallet.activity.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;

public class AccountAndSafeActivity_ViewBinding implements Unbinder {
  private AccountAndSafeActivity target;

  private View layoutUpdateLoginPwdView;
  private View layoutUpdatePayPwdView;
  private View btnExitView;

  @UiThread
  public AccountAndSafeActivity_ViewBinding(AccountAndSafeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAndSafeActivity_ViewBinding(final AccountAndSafeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error if the id is absent; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.layoutUpdateLoginPwd, "field 'layoutUpdateLoginPwd' and method 'goUpdateLoginPwd'");
    target.layoutUpdateLoginPwd = Utils.castView(view, R.id.layoutUpdateLoginPwd, "field 'layoutUpdateLoginPwd'", LinearLayout.class);
    layoutUpdateLoginPwdView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // settled, so a double tap does not start two requests or two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUpdateLoginPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutUpdatePayPwd, "field 'layoutUpdatePayPwd' and method 'goUpdatePayPwd'");
    target.layoutUpdatePayPwd = Utils.castView(view, R.id.layoutUpdatePayPwd, "field 'layoutUpdatePayPwd'", LinearLayout.class);
    layoutUpdatePayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUpdatePayPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'goLogOut'");
    target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", Button.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogOut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountAndSafeActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutUpdateLoginPwd = null;
    target.layoutUpdatePayPwd = null;
    target.btnExit = null;

    // Removing the listeners stops the views from calling back into an activity whose bindings are
    // gone.
    layoutUpdateLoginPwdView.setOnClickListener(null);
    layoutUpdateLoginPwdView = null;
    layoutUpdatePayPwdView.setOnClickListener(null);
    layoutUpdatePayPwdView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
  }
}
