/*
 * Connects UserSelectSchoolActivity's search field to its view in the layout, and releases it
 * again on unbind.
 */
package cn.dravotia.almondWallet.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseRVActivity_ViewBinding;
import cn.dravotia.almondWallet.widget.DelEditText;

public class UserSelectSchoolActivity_ViewBinding extends BaseRVActivity_ViewBinding {
    private UserSelectSchoolActivity target;

    @UiThread
    public UserSelectSchoolActivity_ViewBinding(UserSelectSchoolActivity target) {
        // The one-argument form looks up views in the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSelectSchoolActivity_ViewBinding(UserSelectSchoolActivity target, View source) {
        super(target, source);

        this.target = target;

        // Fails with an error that names mDtSchoolSearch if the source has no dt_school_search
        // view of type DelEditText.
        target.mDtSchoolSearch = Utils.findRequiredViewAsType(source, R.id.dt_school_search, "field 'mDtSchoolSearch'", DelEditText.class);
    }

    @Override
    public void unbind() {
        UserSelectSchoolActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The field is set to null before the base binding releases its own views.
        target.mDtSchoolSearch = null;

        super.unbind();
    }
}
