/*
 * Connects the recycler view field of GetProvinceActivity to the view with id recyclerview and
 * clears that field again on unbind, leaving the inherited fields to BaseRVActivity_ViewBinding.
 */
package cn.dravotia.almondWallet.activity.auth.newauth;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseRVActivity_ViewBinding;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;

public class GetProvinceActivity_ViewBinding extends BaseRVActivity_ViewBinding {
    private GetProvinceActivity target;

    @UiThread
    public GetProvinceActivity_ViewBinding(GetProvinceActivity target) {
        // The decor view is used as the lookup root, so this constructor only finds the list after
        // the layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetProvinceActivity_ViewBinding(GetProvinceActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if no view with that id exists or if it is not an EasyRecyclerView.
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        GetProvinceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target makes a second unbind fail on the check above instead of nulling
        // fields twice.
        this.target = null;

        target.mRecyclerview = null;

        super.unbind();
    }
}
