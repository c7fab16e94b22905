/*
 * Connects twelve views of the layout to CashUserContactInfoActivity: DelEditText fields, TextView
 * labels and numbers, LinearLayout containers and a commit button. Construction looks each one up
 * under a root view and assigns it to the activity. unbind sets the same fields back to null and
 * throws if called again, so each binding object is used for exactly one bind and one unbind.
 */
package cn.dravotia.almondWallet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.widget.DelEditText;

public class CashUserContactInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind; its null state is what the double-unbind check tests.
     */
    private CashUserContactInfoActivity target;

    @UiThread
    public CashUserContactInfoActivity_ViewBinding(CashUserContactInfoActivity target) {
        // Delegates with the decor view as root, so this form must run after the content view is
        // in place.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes any root view; passing a view that lacks one of the twelve ids makes construction
     * throw.
     */
    @UiThread
    public CashUserContactInfoActivity_ViewBinding(CashUserContactInfoActivity target, View source) {
        this.target = target;

        // Each call returns the view already cast to the stated class, throwing if the id is
        // absent or the type differs; the field name string is only for that message.
        target.mDtParentsName = Utils.findRequiredViewAsType(source, R.id.dt_parents_name, "field 'mDtParentsName'", DelEditText.class);
        target.mTvParentsNumber = Utils.findRequiredViewAsType(source, R.id.tv_parents_number, "field 'mTvParentsNumber'", TextView.class);
        target.mDtFriendName = Utils.findRequiredViewAsType(source, R.id.dt_friend_name, "field 'mDtFriendName'", DelEditText.class);
        target.mTvFriendNumber = Utils.findRequiredViewAsType(source, R.id.tv_friend_number, "field 'mTvFriendNumber'", TextView.class);
        target.mDtMyQqNumber = Utils.findRequiredViewAsType(source, R.id.dt_my_qq_number, "field 'mDtMyQqNumber'", DelEditText.class);
        // The id here is btn_Commit with a capital C, so the layout id must match that spelling
        // exactly.
        target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_Commit, "field 'mBtnCommit'", Button.class);
        target.mLlParentsMailListLayout = Utils.findRequiredViewAsType(source, R.id.ll_parents_mail_list_layout, "field 'mLlParentsMailListLayout'", LinearLayout.class);
        target.mLlFriendMailListLayout = Utils.findRequiredViewAsType(source, R.id.ll_friend_mail_list_layout, "field 'mLlFriendMailListLayout'", LinearLayout.class);
        target.tvFirstrelationName = Utils.findRequiredViewAsType(source, R.id.tv_firstrelation_name, "field 'tvFirstrelationName'", TextView.class);
        target.llFirstrelationNameLayout = Utils.findRequiredViewAsType(source, R.id.ll_firstrelation_name_layout, "field 'llFirstrelationNameLayout'", LinearLayout.class);
        target.tvSecondrelationName = Utils.findRequiredViewAsType(source, R.id.tv_secondrelation_name, "field 'tvSecondrelationName'", TextView.class);
        target.llSecondrelationNameLayout = Utils.findRequiredViewAsType(source, R.id.ll_secondrelation_name_layout, "field 'llSecondrelationNameLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads target into a local so the field can be cleared before the activity's views are
        // nulled.
        CashUserContactInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first makes any later unbind hit the exception above.
        this.target = null;

        // Nulls every field set in the constructor, in the same order, so none keeps a view alive
        // after unbinding.
        target.mDtParentsName = null;
        target.mTvParentsNumber = null;
        target.mDtFriendName = null;
        target.mTvFriendNumber = null;
        target.mDtMyQqNumber = null;
        target.mBtnCommit = null;
        target.mLlParentsMailListLayout = null;
        target.mLlFriendMailListLayout = null;
        target.tvFirstrelationName = null;
        target.llFirstrelationNameLayout = null;
        target.tvSecondrelationName = null;
        target.llSecondrelationNameLayout = null;
    }
}
