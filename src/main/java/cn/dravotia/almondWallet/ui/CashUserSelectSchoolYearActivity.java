/*
 * Lists the current year and the ten years before it as enrollment years. Picking one opens
 * CashUserEduOrWorkInfoActivity with the chosen year and then finishes this screen. Along with the
 * year it passes the school, campus, education, province and city details this screen received.
 * Leaving through the toolbar arrow or the Back key also goes to that activity through
 * startNewActivity, with the same details but no year. Refresh and load-more both rebuild the same
 * list locally; there is no network call.
 */
package cn.dravotia.almondWallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.GeneralEducationAdapter;
import cn.dravotia.almondWallet.base.BaseRVActivity;
import cn.dravotia.almondWallet.bean.UserSelectListInfo;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CashUserSelectSchoolYearActivity extends BaseRVActivity<UserSelectListInfo> {

    private String university;

    private String campus;

    private String degreeCategory;

    private String province;

    private String city;

    private String provinceCode;

    private String cityCode;

    /**
     * Rebuilt on every getDataList call from the current clock.
     */
    private String[] enrollment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_select_school_year);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // startNewActivity fills this empty intent with the target class and the forwarded
                // details.
                startNewActivity(new Intent());
            }
        });
        mCommonToolbar.setCenterTitle(R.string.user_select_school_year_title);
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // getDataList clears the adapter first even when isRefresh is false, so load-more replaces
        // the list with the same 11 years rather than appending.
        getDataList(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getDataList(true);
    }

    /**
     * 获取数据
     *
     * @param isRefresh
     */
    private void getDataList(Boolean isRefresh) {
        // The adapter is cleared whatever isRefresh is, so it never holds more than one set of
        // years.
        if (mAdapter != null) {
            mAdapter.clear();
        }
        // The "yyyy" pattern formats the current time as a four-digit year, which is then parsed
        // as an int.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        int nowYear = Integer.parseInt(formatter.format(curDate));
        // Eleven entries, i from 0 to 10: if the current year is N, they are N, N-1, down to N-10,
        // newest first.
        enrollment = new String[11];
        for (int i = 0; i < enrollment.length; i++) {
            enrollment[i] = String.valueOf(nowYear - i);
        }
        List<UserSelectListInfo> list = new ArrayList<>();
        for (int i = 0; i < enrollment.length; i++) {
            UserSelectListInfo provinceInfo = new UserSelectListInfo();
            provinceInfo.setName(enrollment[i]);
            // The code is the index followed by "1023", for example i = 2 gives "21023".
            provinceInfo.setCode(i + "1023");
            list.add(provinceInfo);
        }
        if (isRefresh) {
            mAdapter.clear();
            // start restarts at 1 on refresh and then grows by the list size, so after a refresh
            // it is 12.
            start = 1;
        }
        mAdapter.addAll(list);
        start = start + list.size();
        if (isRefresh) {
            // Only a refresh stops the pull-to-refresh spinner.
            mRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void initView() {
        university = getIntent().getStringExtra("school_name");
        campus = getIntent().getStringExtra("schoolZone");
        degreeCategory = getIntent().getStringExtra("education");
        province = getIntent().getStringExtra("province_name");
        city = getIntent().getStringExtra("city_name");
        provinceCode = getIntent().getStringExtra("province_code");
        cityCode = getIntent().getStringExtra("city_code");
        // The adapter must be built before onRefresh, because getDataList calls mAdapter.addAll
        // without a null check.
        initAdapter(GeneralEducationAdapter.class, true, false);
        onRefresh();
    }

    @Override
    public void onItemClick(int position) {
        if (mAdapter.getAllData() != null && mAdapter.getAllData().size() > 0) {
            Intent intent = new Intent(this, CashUserEduOrWorkInfoActivity.class);
            intent.putExtra("intent_form_isedu", getIntent().getBooleanExtra("intent_form_isedu", false));
            intent.putExtra("education", degreeCategory);
            intent.putExtra("school_name", university);
            intent.putExtra("schoolZone", campus);
            // Only the year text of the tapped row is sent; the generated code is not forwarded.
            intent.putExtra("schoolYear", mAdapter.getAllData().get(position).getName());
            intent.putExtra("city_name", city);
            intent.putExtra("province_name", province);
            intent.putExtra("city_code", cityCode);
            intent.putExtra("province_code", provinceCode);
            startActivity(intent);
            // Finishing here means going back from the next screen does not return to this list.
            finish();

        }
    }

    //    返回键：回到教育/工作信息页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startNewActivity(new Intent());
            // For Back, super is not called, so the default handling is skipped; startNewActivity
            // finishes this screen itself.
            return false;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Sets the given intent's target to CashUserEduOrWorkInfoActivity and adds every detail this
     * screen received except a school year, then finishes this screen.
     */
    public void startNewActivity(Intent intent) {
        intent.setClass(this, CashUserEduOrWorkInfoActivity.class);
        intent.putExtra("intent_form_isedu", getIntent().getBooleanExtra("intent_form_isedu", false));
        intent.putExtra("education", degreeCategory);
        intent.putExtra("school_name", university);
        intent.putExtra("schoolZone", campus);
        intent.putExtra("city_name", city);
        intent.putExtra("province_name", province);
        intent.putExtra("city_code", cityCode);
        intent.putExtra("province_code", provinceCode);
        startActivity(intent);
        finish();
    }
}
