package cn.dravotia.almondWallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.BaseReqBean;
import cn.dravotia.almondWallet.bean.request.CashSaveEducationReqBean;
import cn.dravotia.almondWallet.bean.request.CashSaveUserGraduateReqBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.UserStateResBean;
import cn.dravotia.almondWallet.http.httpapi.HttpApi;
import cn.dravotia.almondWallet.http.httpapi.callback.JsonCallback;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.DelEditText;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Education-or-work step of the checklist, two tabs (student / worker). The Cash pickers start it
 * again (singleTask) and their values come back through onNewIntent. Commit saves the record
 * (Certification.educationInfo for a student, Certification.userGraduate for a worker) and moves on
 * to the contacts step.
 */
public class CashUserEduOrWorkInfoActivity extends BaseActivity implements View.OnClickListener {
    TextView mTvStrudentTab;
    TextView mTvWorkInfoTab;
    RelativeLayout mLayoutTab;
    TextView mTvSchoolCampus;
    LinearLayout mLlSchoolCampusLayout;
    TextView mTvEducationInformation;
    LinearLayout mLlEducationInformationLayout;
    TextView mTvEnrollmentYear;
    LinearLayout mLlEnrollmentYearLayout;
    Button mBtnStudentCommit;
    LinearLayout mLayoutStudent;
    DelEditText mDtOrganizationName;
    TextView mTvJobName;
    LinearLayout mLlJobNameLayout;
    DelEditText mDtMonthlyIncome;
    TextView mTvUnitAddress;
    LinearLayout mLlUnitAddressLayout;
    DelEditText mDtDetailedAddress;
    TextView mTvHomeAddress;
    LinearLayout mLlHomeAddressLayout;
    DelEditText mDtHomeDetailAddress;
    Button mBtnWorkCommit;
    LinearLayout mLayoutWork;
    View mViewStrudentTabLine;
    View mViewWorkInfoTabline;

    private boolean isEduTab;
    private String province;
    private String city;
    private String provinceCode;
    private String cityCode;
    private String university;
    private String campus;
    private String degreeCategory;
    private String enrollmentYear;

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
    public void initView() {
        for (View v : new View[]{mTvStrudentTab, mTvWorkInfoTab, mLlSchoolCampusLayout, mLlEducationInformationLayout,
                mLlEnrollmentYearLayout, mBtnStudentCommit, mLlJobNameLayout, mLlUnitAddressLayout, mLlHomeAddressLayout, mBtnWorkCommit}) {
            v.setOnClickListener(this);
        }
        selectTab(true);
    }

    /** Shows one tab; the values of the other are cleared. */
    private void selectTab(boolean edu) {
        isEduTab = edu;
        mTvStrudentTab.setTextColor(getResources().getColor(edu ? R.color.common_text_color : R.color.common_text_hint_color));
        mTvWorkInfoTab.setTextColor(getResources().getColor(edu ? R.color.common_text_hint_color : R.color.common_text_color));
        mViewStrudentTabLine.setVisibility(edu ? View.VISIBLE : View.INVISIBLE);
        mViewWorkInfoTabline.setVisibility(edu ? View.INVISIBLE : View.VISIBLE);
        mLayoutStudent.setVisibility(edu ? View.VISIBLE : View.GONE);
        mLayoutWork.setVisibility(edu ? View.GONE : View.VISIBLE);
        province = city = provinceCode = cityCode = university = campus = degreeCategory = enrollmentYear = "";
        for (TextView t : new TextView[]{mTvSchoolCampus, mTvEducationInformation, mTvEnrollmentYear, mDtOrganizationName,
                mTvJobName, mDtMonthlyIncome, mTvUnitAddress, mDtDetailedAddress, mTvHomeAddress, mDtHomeDetailAddress}) {
            t.setText("");
        }
        mBtnStudentCommit.setEnabled(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("intent_form_isedu", false)) {
            province = intent.getStringExtra("province_name");
            city = intent.getStringExtra("city_name");
            provinceCode = intent.getStringExtra("province_code");
            cityCode = intent.getStringExtra("city_code");
            university = intent.getStringExtra("school_name");
            campus = intent.getStringExtra("schoolZone");
            degreeCategory = intent.getStringExtra("education");
            enrollmentYear = intent.getStringExtra("schoolYear");
            mTvSchoolCampus.setText(StringUtils.isEmpty(university) || StringUtils.isEmpty(campus) ? "" : university + " " + campus);
            mTvEducationInformation.setText(StringUtils.isEmpty(degreeCategory) ? "" : degreeCategory);
            mTvEnrollmentYear.setText(StringUtils.isEmpty(enrollmentYear) ? "" : enrollmentYear);
            mBtnStudentCommit.setEnabled(!(StringUtils.isEmpty(provinceCode) || StringUtils.isEmpty(cityCode) || StringUtils.isEmpty(university)
                    || StringUtils.isEmpty(campus) || StringUtils.isEmpty(degreeCategory) || StringUtils.isEmpty(enrollmentYear)));
        } else {
            String place = intent.getStringExtra("province_name") + intent.getStringExtra("city_name") + intent.getStringExtra("district");
            if (intent.getBooleanExtra("isJobAddress", false)) {
                mTvUnitAddress.setText(place);
            } else if (intent.getBooleanExtra("isHomeAddress", false)) {
                mTvHomeAddress.setText(place);
            }
            if (!StringUtils.isEmpty(intent.getStringExtra("jobName"))) {
                mTvJobName.setText(intent.getStringExtra("jobName").trim());
            }
        }
    }

    /** The student values carried to a picker and back. */
    private Intent withSchool(Intent intent) {
        return intent.putExtra("intent_form_isedu", isEduTab).putExtra("school_name", university).putExtra("schoolZone", campus)
                .putExtra("education", degreeCategory).putExtra("schoolYear", enrollmentYear).putExtra("city_name", city)
                .putExtra("province_name", province).putExtra("isStuden", 1).putExtra("city_code", cityCode).putExtra("province_code", provinceCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvStrudentTab:
            case R.id.tvWorkInfoTab:
                if (isEduTab != (v.getId() == R.id.tvStrudentTab)) {
                    selectTab(!isEduTab);
                }
                break;
            case R.id.ll_school_campus_layout:
                startActivity(new Intent(this, CashUserSelectSchoolProvinceActivity.class)
                        .putExtra("intent_form_isedu", isEduTab).putExtra("intent_from_type", 3));
                break;
            case R.id.ll_education_information_layout:
                startActivity(withSchool(new Intent(this, CashUserSelectSchoolEducationActivity.class)));
                break;
            case R.id.ll_enrollment_year_layout:
                startActivity(withSchool(new Intent(this, CashUserSelectSchoolYearActivity.class)));
                break;
            case R.id.ll_job_name_layout:
                startActivity(new Intent(this, CashUserSelectJobNameActivity.class).putExtra("intent_form_isedu", isEduTab));
                break;
            case R.id.ll_unit_address_layout:
            case R.id.ll_home_address_layout:
                startActivity(new Intent(this, CashUserSelectSchoolProvinceActivity.class).putExtra("intent_form_isedu", isEduTab)
                        .putExtra(v.getId() == R.id.ll_unit_address_layout ? "isJobAddress" : "isHomeAddress", true)
                        .putExtra("intent_from_type", 4));
                break;
            case R.id.btnStudentCommit:
                CashSaveEducationReqBean edu = user(new CashSaveEducationReqBean());
                if (edu != null) {
                    edu.setProvinceCode(provinceCode);
                    edu.setCityCode(cityCode);
                    edu.setSchoolName(university);
                    edu.setSchoolZone(campus);
                    edu.setEducation(degreeCategory);
                    edu.setSchoolYear(enrollmentYear);
                    HttpApi.submitEducationInfo(this, edu, new SaveCallback<>());
                }
                break;
            case R.id.btnWorkCommit:
                commitWork();
                break;
            default:
                break;
        }
    }

    private void commitWork() {
        String[][] fields = {{mDtOrganizationName.getText().toString(), "单位名称不能为空"}, {mTvJobName.getText().toString(), "职位名称不能为空"},
                {mDtMonthlyIncome.getText().toString(), "月收入不能为空"}, {mTvUnitAddress.getText().toString(), "单位所在地不能为空"},
                {mDtDetailedAddress.getText().toString(), "单位详细地址不能为空"}, {mTvHomeAddress.getText().toString(), "现居住地不能为空"},
                {mDtHomeDetailAddress.getText().toString(), "现居住地详细地址不能为空"}};
        for (String[] f : fields) {
            if (StringUtils.isEmpty(f[0].trim())) {
                ToastUtil.showLong(f[1]);
                return;
            }
        }
        CashSaveUserGraduateReqBean work = user(new CashSaveUserGraduateReqBean());
        if (work == null) {
            return;
        }
        work.setUnitName(fields[0][0].trim());
        work.setJobTitle(fields[1][0].trim());
        work.setSalary(fields[2][0].trim());
        work.setUnitAddress(fields[3][0].trim());
        work.setUnitFullAddress(fields[3][0].trim() + fields[4][0].trim());
        work.setCurrentAddress(fields[5][0].trim());
        work.setCurrentFullAddress(fields[5][0].trim() + fields[6][0].trim());
        HttpApi.submitUserGraduate(this, work, new SaveCallback<>());
    }

    /** The request with the session's token and user id; null (and the login screen) without a session. */
    private <T extends BaseReqBean> T user(T bean) {
        ReactNativeReqBean session = MainApplication.getInstance().getReactNativeReqBean();
        if (session == null || session.getData() == null) {
            Login(true);
            return null;
        }
        bean.setToken(session.getData().getToken());
        bean.setUserId(session.getData().getUserId());
        return bean;
    }

    /** Saved: the contacts step follows unless it is known to be done. */
    private class SaveCallback<T> extends JsonCallback<ResponseBean<T>> {
        SaveCallback() {
            super(CashUserEduOrWorkInfoActivity.this);
        }

        @Override
        public void onBefore(cn.dravotia.almondWallet.http.okhttputils.request.BaseRequest request) {
            showProDialog();
        }

        @Override
        public void onSuccess(ResponseBean<T> bean, Call call, Response response) {
            dismissProDialog();
            if (bean == null || !SUCCESS_RESPONSE.equals(bean.getCode())) {
                ToastUtil.showLong(bean == null ? getString(R.string.net_work_error) : bean.getMsg());
                return;
            }
            ToastUtil.showShort(bean.getMsg());
            UserStateResBean.DravotiaUserStateBean state = MainApplication.getInstance().getUserStateResBean();
            if (state == null || "notcommit".equals(state.getContactStatus()) || "refuse".equals(state.getContactStatus())) {
                startActivity(new Intent(CashUserEduOrWorkInfoActivity.this, CashUserContactInfoActivity.class));
            }
            finish();
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            dismissProDialog();
            ToastUtil.showLong(R.string.net_work_error);
        }
    }
}
