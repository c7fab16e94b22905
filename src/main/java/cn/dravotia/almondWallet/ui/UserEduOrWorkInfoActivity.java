/*
 * Collects either student details or employment details on two tabs and forwards the chosen set to
 * CashUserContactInfoActivity. Tab switches go through selectEduOrWorkInfo, which flips isEduTab
 * and wipes the other tab's fields and labels, because province and city are shared by both tabs.
 * Row clicks start picker activities. Their results come back as extras to onNewIntent, which
 * reads them under the same keys the pickers were sent and refreshes the labels. The student
 * commit relies on the enabled state that onNewIntent sets, while the work commit checks the
 * on-screen text itself when clicked.
 */
package cn.dravotia.almondWallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.DelEditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class UserEduOrWorkInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvStrudentTab)
    TextView mTvStrudentTab;
    @BindView(R.id.viewStrudentTabLine)
    View mViewStrudentTabLine;
    @BindView(R.id.tvWorkInfoTab)
    TextView mTvWorkInfoTab;
    @BindView(R.id.viewWorkInfoTabline)
    View mViewWorkInfoTabline;
    @BindView(R.id.layout_Tab)
    RelativeLayout mLayoutTab;
    @BindView(R.id.tv_school_campus)
    TextView mTvSchoolCampus;
    @BindView(R.id.ll_school_campus_layout)
    LinearLayout mLlSchoolCampusLayout;
    @BindView(R.id.tv_education_information)
    TextView mTvEducationInformation;
    @BindView(R.id.ll_education_information_layout)
    LinearLayout mLlEducationInformationLayout;
    @BindView(R.id.tv_enrollment_year)
    TextView mTvEnrollmentYear;
    @BindView(R.id.ll_enrollment_year_layout)
    LinearLayout mLlEnrollmentYearLayout;
    @BindView(R.id.btnStudentCommit)
    Button mBtnStudentCommit;
    @BindView(R.id.layoutStudent)
    LinearLayout mLayoutStudent;
    @BindView(R.id.dt_organization_name)
    DelEditText mDtOrganizationName;
    @BindView(R.id.tv_job_name)
    TextView mTvJobName;
    @BindView(R.id.ll_job_name_layout)
    LinearLayout mLlJobNameLayout;
    @BindView(R.id.dt_monthly_income)
    DelEditText mDtMonthlyIncome;
    @BindView(R.id.tv_unit_address)
    TextView mTvUnitAddress;
    @BindView(R.id.ll_unit_address_layout)
    LinearLayout mLlUnitAddressLayout;
    @BindView(R.id.dt_detailed_address)
    DelEditText mDtDetailedAddress;
    @BindView(R.id.tv_home_address)
    TextView mTvHomeAddress;
    @BindView(R.id.ll_home_address_layout)
    LinearLayout mLlHomeAddressLayout;
    @BindView(R.id.dt_home_detail_address)
    DelEditText mDtHomeDetailAddress;
    @BindView(R.id.btnWorkCommit)
    Button mBtnWorkCommit;
    @BindView(R.id.layoutWork)
    LinearLayout mLayoutWork;
    /**
     * Which tab is shown. It starts true, but initView sets it to false just before the toggle, so
     * the student tab ends up selected.
     */
    private boolean isEduTab = true;
    private String campus;
    /**
     * Both flags are read from the address picker's result and tell onNewIntent which region
     * label, unit or home, the returned province, city and district fill. When both are false,
     * neither label is touched.
     */
    private boolean isHomeAddress = false;
    private boolean isJobAddress = false;
    private String university;
    private String degreeCategory;
    private String enrollment_year;
    /**
     * Province and city are shared by both tabs, and every tab switch sets them to empty strings
     * so one tab's picks do not carry into the other tab's commit.
     */
    private String province;
    private String city;
    private String district;
    private String jobName;
    /**
     * The codes are used only by the student flow and are cleared when switching to the work tab.
     */
    private String provinceCode;
    private String cityCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edu_or_work_info);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(R.string.select_job_or_school_title);
    }

    @Override
    public void initStatusBar() {
    }

    /**
     * Sets listeners and labels on the bound views, so it needs the views bound before it runs.
     */
    @Override
    public void initView() {
        // Toggling from the work tab opens the student tab first
        isEduTab = false;
        // After this call isEduTab is true, the student layout is visible and all work inputs are
        // empty.
        selectEduOrWorkInfo();

        mTvStrudentTab.setOnClickListener(this);
        mBtnStudentCommit.setOnClickListener(this);
        mLlSchoolCampusLayout.setOnClickListener(this);
        mLlEducationInformationLayout.setOnClickListener(this);
        mLlEnrollmentYearLayout.setOnClickListener(this);

        mTvWorkInfoTab.setOnClickListener(this);
        mBtnWorkCommit.setOnClickListener(this);
        mLlJobNameLayout.setOnClickListener(this);
        mLlUnitAddressLayout.setOnClickListener(this);
        mLlHomeAddressLayout.setOnClickListener(this);

        // Shows the school label only when both parts are present, joined by one space; for
        // example university "U" and campus "C" give "U C".
        if (!StringUtils.isEmpty(university) && !StringUtils.isEmpty(campus)) {
            mTvSchoolCampus.setText(university + " " + campus);
        }

        if (isEduTab) {
            // This is only a null check. On a first launch university and the other three values
            // are still null, because the student-tab switch never assigns them, so the button
            // starts disabled. onNewIntent later applies a stricter emptiness check over eight
            // values.
            if (university != null && campus != null && degreeCategory != null && enrollment_year != null) {
                mBtnStudentCommit.setEnabled(true);
            } else {
                mBtnStudentCommit.setEnabled(false);
            }
        }
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        // The instrumentation agent is notified before the superclass handles the intent.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);

        // The flag defaults to false, so an intent without it is handled as a work-tab result.
        isEduTab = intent.getBooleanExtra("intent_form_isedu", false);
        if (isEduTab) {
            // Every student value is replaced. A key missing from the intent clears that value and
            // its label instead of keeping the old one.
            province = intent.getStringExtra("province_name");
            city = intent.getStringExtra("city_name");
            provinceCode = intent.getStringExtra("province_code");
            cityCode = intent.getStringExtra("city_code");
            university = intent.getStringExtra("school_name");
            campus = intent.getStringExtra("schoolZone");
            degreeCategory = intent.getStringExtra("education");
            enrollment_year = intent.getStringExtra("schoolYear");
            if (!StringUtils.isEmpty(university) && !StringUtils.isEmpty(campus)) {
                mTvSchoolCampus.setText(university + " " + campus);
            } else {
                mTvSchoolCampus.setText("");
            }
            if (!StringUtils.isEmpty(degreeCategory)) {
                mTvEducationInformation.setText(degreeCategory);
            } else {
                mTvEducationInformation.setText("");
            }

            if (!StringUtils.isEmpty(enrollment_year)) {
                mTvEnrollmentYear.setText(enrollment_year);
            } else {
                mTvEnrollmentYear.setText("");
            }
            // Commit is allowed only when all eight values, including both codes, are non-empty.
            // For example, a school picked without an enrollment year keeps the button disabled.
            if (StringUtils.isEmpty(province) || StringUtils.isEmpty(city) || StringUtils.isEmpty(provinceCode) || StringUtils.isEmpty(cityCode)
                    || StringUtils.isEmpty(university) || StringUtils.isEmpty(campus)
                    || StringUtils.isEmpty(degreeCategory) || StringUtils.isEmpty(enrollment_year)) {
                mBtnStudentCommit.setEnabled(false);
            } else {
                mBtnStudentCommit.setEnabled(true);
            }
        } else {
            // Region and job name are re-read on every result. A result without a jobName extra
            // leaves the job label unchanged, because of the emptiness check below.
            isHomeAddress = intent.getBooleanExtra("isHomeAddress", false);
            isJobAddress = intent.getBooleanExtra("isJobAddress", false);
            province = intent.getStringExtra("province_name");
            city = intent.getStringExtra("city_name");
            district = intent.getStringExtra("district");
            jobName = intent.getStringExtra("jobName");
            // The flags choose one label: the unit address if isJobAddress is set, otherwise the
            // home address if isHomeAddress is set. Province "P", city "C" and district "D" become
            // "PCD", with no separator.
            if (isJobAddress) {
                mTvUnitAddress.setText(province + city + district);
            } else if (isHomeAddress) {
                mTvHomeAddress.setText(province + city + district);
            }
            if (!StringUtils.isEmpty(jobName)) {
                // The job name is trimmed for display, and the work commit trims the label text
                // again when it sends it.
                mTvJobName.setText(jobName.trim());
            }
        }
    }

    /**
     * Flips isEduTab and swaps the visible tab. The selected tab gets the normal text color and a
     * visible underline. The other tab gets the hint color and an invisible underline, which still
     * takes space, and its form is hidden with GONE. Whatever was entered on the tab being left is
     * discarded.
     */
    private void selectEduOrWorkInfo() {
        if (!isEduTab) {
            isEduTab = true;
            mTvStrudentTab.setTextColor(getResources().getColor(R.color.common_text_color));
            mViewStrudentTabLine.setVisibility(View.VISIBLE);
            mTvWorkInfoTab.setTextColor(getResources().getColor(R.color.common_text_hint_color));
            mViewWorkInfoTabline.setVisibility(View.INVISIBLE);
            mLayoutStudent.setVisibility(View.VISIBLE);
            mLayoutWork.setVisibility(View.GONE);
            // Resetting the work values and both address flags means the work tab starts from
            // empty labels, and onNewIntent will not fill a label because of a flag left from
            // earlier.
            province = "";
            city = "";
            district = "";
            jobName = "";
            isJobAddress = false;
            isHomeAddress = false;
            mDtOrganizationName.setText("");
            mTvJobName.setText("");
            mDtMonthlyIncome.setText("");
            mTvUnitAddress.setText("");
            mDtDetailedAddress.setText("");
            mTvHomeAddress.setText("");
            mDtHomeDetailAddress.setText("");

        } else {
            isEduTab = false;
            mTvStrudentTab.setTextColor(getResources().getColor(R.color.common_text_hint_color));
            mViewStrudentTabLine.setVisibility(View.INVISIBLE);
            mTvWorkInfoTab.setTextColor(getResources().getColor(R.color.common_text_color));
            mViewWorkInfoTabline.setVisibility(View.VISIBLE);
            mLayoutStudent.setVisibility(View.GONE);
            mLayoutWork.setVisibility(View.VISIBLE);

            // The student values and both codes become empty and the commit button is disabled.
            // Coming back to the student tab therefore requires every pick again.
            province = "";
            city = "";
            provinceCode = "";
            cityCode = "";
            university = "";
            campus = "";
            degreeCategory = "";
            enrollment_year = "";
            mTvSchoolCampus.setText("");
            mTvEducationInformation.setText("");
            mTvEnrollmentYear.setText("");
            mBtnStudentCommit.setEnabled(false);
        }
        LogUtil.e(TAG, "是否选择我是学生tab" + isEduTab);
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        // Dispatches by view id. Picker rows only start another activity, and their choices come
        // back through onNewIntent.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tvStrudentTab:
                // The guard stops a click on the tab that is already selected from toggling away
                // and clearing its entries.
                if (!isEduTab) {
                    selectEduOrWorkInfo();
                }
                break;
            case R.id.tvWorkInfoTab:
                if (isEduTab) {
                    selectEduOrWorkInfo();
                }
                break;
            case R.id.ll_school_campus_layout:
                Intent school = new Intent(this, UserSelectSchoolProvinceActivity.class);
                // Only the tab flag and the flow type are sent; the school picker gets none of the
                // current student values.
                school.putExtra("intent_form_isedu", isEduTab);
                // "intent_from_type" 3 marks the student flow and 4 marks the work flow. The same
                // value is passed to CashUserContactInfoActivity on commit.
                school.putExtra("intent_from_type", 3);
                startActivity(school);
                break;
            case R.id.ll_education_information_layout:
                Intent studentInstruction = new Intent(this, UserSelectSchoolEducationActivity.class);
                // Sends the full current student state under the keys onNewIntent reads, so values
                // already chosen can come back together with the new education choice.
                studentInstruction.putExtra("intent_form_isedu", isEduTab);
                studentInstruction.putExtra("school_name", university);
                studentInstruction.putExtra("schoolZone", campus);
                studentInstruction.putExtra("education", degreeCategory);
                studentInstruction.putExtra("schoolYear", enrollment_year);
                studentInstruction.putExtra("city_name", city);
                studentInstruction.putExtra("province_name", province);
                studentInstruction.putExtra("isStuden", 1);
                studentInstruction.putExtra("city_code", cityCode);
                studentInstruction.putExtra("province_code", provinceCode);
                startActivity(studentInstruction);
                break;
            case R.id.ll_enrollment_year_layout:
                Intent schoolYear = new Intent(this, UserSelectSchoolYearActivity.class);
                // Sends the same extras as the education row, using the same round-trip keys.
                schoolYear.putExtra("intent_form_isedu", isEduTab);
                schoolYear.putExtra("school_name", university);
                schoolYear.putExtra("schoolZone", campus);
                schoolYear.putExtra("education", degreeCategory);
                schoolYear.putExtra("schoolYear", enrollment_year);
                schoolYear.putExtra("city_name", city);
                schoolYear.putExtra("province_name", province);
                schoolYear.putExtra("isStuden", 1);
                schoolYear.putExtra("city_code", cityCode);
                schoolYear.putExtra("province_code", provinceCode);
                startActivity(schoolYear);


                break;
            case R.id.btnStudentCommit:
                // Nothing is checked here, because onNewIntent enables the button only once all
                // eight student values are non-empty. orderId is an empty string, and isStuden 1
                // marks the student payload.
                Intent contact = new Intent(this, CashUserContactInfoActivity.class);
                contact.putExtra("intent_from_type", 3);
                contact.putExtra("orderId", "");
                contact.putExtra("school_name", university);
                contact.putExtra("schoolZone", campus);
                contact.putExtra("education", degreeCategory);
                contact.putExtra("schoolYear", enrollment_year);
                contact.putExtra("city_name", city);
                contact.putExtra("province_name", province);
                contact.putExtra("isStuden", 1);
                contact.putExtra("city_code", cityCode);
                contact.putExtra("province_code", provinceCode);
                LogUtil.e(TAG, "教育信息" + province + provinceCode + city + cityCode + university + campus + degreeCategory + enrollment_year);
                startActivity(contact);
                break;
            case R.id.ll_job_name_layout:
                // Only the tab flag is sent; the job name comes back in the jobName extra read by
                // onNewIntent.
                Intent jumpPosition = new Intent(this, UserSelectJobNameActivity.class);
                jumpPosition.putExtra("intent_form_isedu", isEduTab);
                startActivity(jumpPosition);
                break;
            case R.id.ll_unit_address_layout:
                // The unit and home address rows reuse the province picker. onNewIntent reads the
                // true flag back to decide which label to fill.
                Intent jumpUnit = new Intent(this, UserSelectSchoolProvinceActivity.class);
                jumpUnit.putExtra("intent_form_isedu", isEduTab);
                jumpUnit.putExtra("isJobAddress", true);
                jumpUnit.putExtra("intent_from_type", 4);
                startActivity(jumpUnit);
                break;
            case R.id.ll_home_address_layout:
                Intent jumpAddress = new Intent(this, UserSelectSchoolProvinceActivity.class);
                jumpAddress.putExtra("intent_form_isedu", isEduTab);
                jumpAddress.putExtra("isHomeAddress", true);
                jumpAddress.putExtra("intent_from_type", 4);
                startActivity(jumpAddress);
                break;
            case R.id.btnWorkCommit:
                // Checks the on-screen text, not the fields, in form order. The first empty entry
                // shows a toast and nothing is sent.
                if (StringUtils.isEmpty(mDtOrganizationName.getText().toString())) {
                    ToastUtil.showLong("单位名称不能为空");
                } else if (StringUtils.isEmpty(mTvJobName.getText().toString())) {
                    ToastUtil.showLong("职位名称不能为空");
                } else if (StringUtils.isEmpty(mDtMonthlyIncome.getText().toString())) {
                    ToastUtil.showLong("月收入不能为空");
                } else if (StringUtils.isEmpty(mTvUnitAddress.getText().toString())) {
                    ToastUtil.showLong("单位所在地不能为空");
                } else if (StringUtils.isEmpty(mDtDetailedAddress.getText().toString())) {
                    ToastUtil.showLong("单位详细地址不能为空");
                } else if (StringUtils.isEmpty(mTvHomeAddress.getText().toString())) {
                    ToastUtil.showLong("现居住地不能为空");
                } else if (StringUtils.isEmpty(mDtHomeDetailAddress.getText().toString())) {
                    ToastUtil.showLong("现居住地详细地址不能为空");
                } else {
                    Intent commit = new Intent(this, CashUserContactInfoActivity.class);
                    commit.putExtra("intent_from_type", 4);
                    commit.putExtra("orderId", "");
                    commit.putExtra("work_company_name", mDtOrganizationName.getText().toString().trim());
                    commit.putExtra("position", mTvJobName.getText().toString().trim());
                    commit.putExtra("monthlyIncome", mDtMonthlyIncome.getText().toString().trim());
                    // The region label and the detail are trimmed and joined without a separator;
                    // for example "PCD" and "Room 5" give "PCDRoom 5". The home address is built
                    // the same way.
                    commit.putExtra("companyaddress", mTvUnitAddress.getText().toString().trim() + mDtDetailedAddress.getText().toString().trim());
                    commit.putExtra("nowPlace", mTvHomeAddress.getText().toString().trim() + mDtHomeDetailAddress.getText().toString().trim());
                    // 0 marks the work payload, against 1 for the student commit.
                    commit.putExtra("isStuden", 0);
                    LogUtil.e(TAG, "工作信息" + mDtOrganizationName.getText().toString().trim() + mTvJobName.getText().toString().trim() + mDtMonthlyIncome.getText().toString().trim() + mTvUnitAddress.getText().toString().trim() + mDtDetailedAddress.getText().toString().trim() + mTvHomeAddress.getText().toString().trim() + mDtHomeDetailAddress.getText().toString().trim());
                    startActivity(commit);
                }
                break;
            default:
                break;
        }

    }


    /**
     * Back closes the screen directly and returns false; all other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
