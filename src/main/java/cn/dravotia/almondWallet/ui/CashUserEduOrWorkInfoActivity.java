package cn.dravotia.almondWallet.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.dravotia.almondWallet.widget.DelEditText;
import cn.dravotia.almondWallet.base.BaseActivity;

// SKELETON: placeholder so the build's import cycle compiles; the issue that owns this screen replaces it.
public class CashUserEduOrWorkInfoActivity extends BaseActivity {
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

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
    }
}
