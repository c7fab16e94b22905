/*
 * Binds the views of UpdateLoginPwdActivity to its annotated fields and releases them again, for
 * use with ButterKnife.
 */
package cn.dravotia.almondWallet.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.widget.DelEditText;

public class UpdateLoginPwdActivity_ViewBinding implements Unbinder {
    private UpdateLoginPwdActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's content must be set before this
     * binding is created.
     */
    @UiThread
    public UpdateLoginPwdActivity_ViewBinding(UpdateLoginPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup finds the view by id and casts it to the field's type, throwing with the field
     * description if the view is missing.
     */
    @UiThread
    public UpdateLoginPwdActivity_ViewBinding(UpdateLoginPwdActivity target, View source) {
        this.target = target;

        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.etOldPwd, "field 'etOldPwd'", DelEditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", DelEditText.class);
        target.etNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.etNewPwdAgain, "field 'etNewPwdAgain'", DelEditText.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", Button.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateLoginPwdActivity target = this.target;
        // Unbinding is one-shot: target is cleared first, so a second call throws instead of
        // silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOldPwd = null;
        target.etNewPwd = null;
        target.etNewPwdAgain = null;
        target.btnCommit = null;
        target.scrollView = null;
    }
}
