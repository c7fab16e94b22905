/*
 * Binds each view of UserEduOrWorkInfoActivity to its annotated field by id and clears those
 * fields again on unbind. A constructor runs first, looking up every id under a root view and
 * writing the result into the activity's package-visible fields. unbind may be called only once,
 * and afterwards the activity holds no references to these views. Both constructors are marked for
 * the UI thread.
 */
package cn.dravotia.almondWallet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.widget.DelEditText;

public class UserEduOrWorkInfoActivity_ViewBinding implements Unbinder {
    /**
     * This field is null once unbind has run, which is how a second unbind call is detected.
     */
    private UserEduOrWorkInfoActivity target;

    @UiThread
    public UserEduOrWorkInfoActivity_ViewBinding(UserEduOrWorkInfoActivity target) {
        // Uses the window's decor view as the root, so the lookup covers the whole activity layout
        // and must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserEduOrWorkInfoActivity_ViewBinding(UserEduOrWorkInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing under the root.
        // The AsType variant also casts to the declared class, while the plain View fields skip
        // the cast.
        target.mTvStrudentTab = Utils.findRequiredViewAsType(source, R.id.tvStrudentTab, "field 'mTvStrudentTab'", TextView.class);
        target.mViewStrudentTabLine = Utils.findRequiredView(source, R.id.viewStrudentTabLine, "field 'mViewStrudentTabLine'");
        target.mTvWorkInfoTab = Utils.findRequiredViewAsType(source, R.id.tvWorkInfoTab, "field 'mTvWorkInfoTab'", TextView.class);
        target.mViewWorkInfoTabline = Utils.findRequiredView(source, R.id.viewWorkInfoTabline, "field 'mViewWorkInfoTabline'");
        target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_Tab, "field 'mLayoutTab'", RelativeLayout.class);
        target.mTvSchoolCampus = Utils.findRequiredViewAsType(source, R.id.tv_school_campus, "field 'mTvSchoolCampus'", TextView.class);
        target.mLlSchoolCampusLayout = Utils.findRequiredViewAsType(source, R.id.ll_school_campus_layout, "field 'mLlSchoolCampusLayout'", LinearLayout.class);
        target.mTvEducationInformation = Utils.findRequiredViewAsType(source, R.id.tv_education_information, "field 'mTvEducationInformation'", TextView.class);
        target.mLlEducationInformationLayout = Utils.findRequiredViewAsType(source, R.id.ll_education_information_layout, "field 'mLlEducationInformationLayout'", LinearLayout.class);
        target.mTvEnrollmentYear = Utils.findRequiredViewAsType(source, R.id.tv_enrollment_year, "field 'mTvEnrollmentYear'", TextView.class);
        target.mLlEnrollmentYearLayout = Utils.findRequiredViewAsType(source, R.id.ll_enrollment_year_layout, "field 'mLlEnrollmentYearLayout'", LinearLayout.class);
        target.mBtnStudentCommit = Utils.findRequiredViewAsType(source, R.id.btnStudentCommit, "field 'mBtnStudentCommit'", Button.class);
        target.mLayoutStudent = Utils.findRequiredViewAsType(source, R.id.layoutStudent, "field 'mLayoutStudent'", LinearLayout.class);
        target.mDtOrganizationName = Utils.findRequiredViewAsType(source, R.id.dt_organization_name, "field 'mDtOrganizationName'", DelEditText.class);
        target.mTvJobName = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'mTvJobName'", TextView.class);
        target.mLlJobNameLayout = Utils.findRequiredViewAsType(source, R.id.ll_job_name_layout, "field 'mLlJobNameLayout'", LinearLayout.class);
        target.mDtMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.dt_monthly_income, "field 'mDtMonthlyIncome'", DelEditText.class);
        target.mTvUnitAddress = Utils.findRequiredViewAsType(source, R.id.tv_unit_address, "field 'mTvUnitAddress'", TextView.class);
        target.mLlUnitAddressLayout = Utils.findRequiredViewAsType(source, R.id.ll_unit_address_layout, "field 'mLlUnitAddressLayout'", LinearLayout.class);
        target.mDtDetailedAddress = Utils.findRequiredViewAsType(source, R.id.dt_detailed_address, "field 'mDtDetailedAddress'", DelEditText.class);
        target.mTvHomeAddress = Utils.findRequiredViewAsType(source, R.id.tv_home_address, "field 'mTvHomeAddress'", TextView.class);
        target.mLlHomeAddressLayout = Utils.findRequiredViewAsType(source, R.id.ll_home_address_layout, "field 'mLlHomeAddressLayout'", LinearLayout.class);
        target.mDtHomeDetailAddress = Utils.findRequiredViewAsType(source, R.id.dt_home_detail_address, "field 'mDtHomeDetailAddress'", DelEditText.class);
        target.mBtnWorkCommit = Utils.findRequiredViewAsType(source, R.id.btnWorkCommit, "field 'mBtnWorkCommit'", Button.class);
        target.mLayoutWork = Utils.findRequiredViewAsType(source, R.id.layoutWork, "field 'mLayoutWork'", LinearLayout.class);
    }

    /**
     * Subclasses that override this must call it. A second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserEduOrWorkInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call reaches the exception above.
        this.target = null;

        // Every bound field is set to null, so the activity object no longer keeps any of these
        // views reachable.
        target.mTvStrudentTab = null;
        target.mViewStrudentTabLine = null;
        target.mTvWorkInfoTab = null;
        target.mViewWorkInfoTabline = null;
        target.mLayoutTab = null;
        target.mTvSchoolCampus = null;
        target.mLlSchoolCampusLayout = null;
        target.mTvEducationInformation = null;
        target.mLlEducationInformationLayout = null;
        target.mTvEnrollmentYear = null;
        target.mLlEnrollmentYearLayout = null;
        target.mBtnStudentCommit = null;
        target.mLayoutStudent = null;
        target.mDtOrganizationName = null;
        target.mTvJobName = null;
        target.mLlJobNameLayout = null;
        target.mDtMonthlyIncome = null;
        target.mTvUnitAddress = null;
        target.mLlUnitAddressLayout = null;
        target.mDtDetailedAddress = null;
        target.mTvHomeAddress = null;
        target.mLlHomeAddressLayout = null;
        target.mDtHomeDetailAddress = null;
        target.mBtnWorkCommit = null;
        target.mLayoutWork = null;
    }
}
