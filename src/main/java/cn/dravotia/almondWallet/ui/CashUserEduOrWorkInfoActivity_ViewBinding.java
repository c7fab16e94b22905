/*
 * Connects CashUserEduOrWorkInfoActivity to its layout with Butter Knife. The constructor looks up
 * each view by resource id under a root view and stores it in the matching activity field.
 * unbind() later sets those same fields back to null. The binder holds the activity in target from
 * construction until unbind(), so binding must happen after the layout is set, and unbind() may
 * run only once. The views form a tab row and two panels, each panel with its own commit button.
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

public class CashUserEduOrWorkInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null once unbind() has run, and that null is how
   * a second unbind() call is detected.
   */
  private CashUserEduOrWorkInfoActivity target;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity layout. The content view must already be set, or the required lookups fail.
   */
  @UiThread
  public CashUserEduOrWorkInfoActivity_ViewBinding(CashUserEduOrWorkInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: Butter Knife's Utils throws if the id is absent under source or the
   * view is not of the requested class, and the quoted field description is what appears in that
   * error. Fields typed as plain View use findRequiredView, which does no cast.
   */
  @UiThread
  public CashUserEduOrWorkInfoActivity_ViewBinding(CashUserEduOrWorkInfoActivity target,
      View source) {
    this.target = target;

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
    // DelEditText is a project widget, so the layout must declare these ids with that widget class
    // or the typed lookup throws.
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

  @Override
  @CallSuper
  public void unbind() {
    CashUserEduOrWorkInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields assigned in the constructor, so the activity keeps no view
    // references after unbinding. A field added to one list must also be added to the other.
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
