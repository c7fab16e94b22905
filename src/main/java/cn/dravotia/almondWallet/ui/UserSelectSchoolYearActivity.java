/*
 * Offers the last eleven enrollment years and forwards the picked one to
 * UserEduOrWorkInfoActivity. initView stores the school, campus, degree, place names and codes
 * from the intent, sets up the adapter and calls onRefresh. onRefresh builds the year list from
 * the device clock, with no network call. A tap sends every stored value plus the chosen year
 * onward.
 */
package cn.dravotia.almondWallet.ui;

import android.content.Intent;
import android.os.Bundle;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.GeneralEducationAdapter;
import cn.dravotia.almondWallet.base.BaseRVActivity;
import cn.dravotia.almondWallet.bean.UserSelectListInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *  user_select_school_year_title
 *  选择入学年份
 */
public class UserSelectSchoolYearActivity extends BaseRVActivity<UserSelectListInfo> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_select_school_year);

    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(R.string.user_select_school_year_title);
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();

        // Load-more rebuilds the same list, because getDataList always clears the adapter first.
        getDataList(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();


        getDataList(true);

    }

    private String[] enrollment;

    private void getDataList(Boolean isRefresh) {
        //初始化
        if (mAdapter != null) {
            mAdapter.clear();
        }
        // The current year is taken from the device clock, formatted as four digits and parsed to
        // an int.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        int nowYear =Integer.parseInt(formatter.format(curDate));
        enrollment = new String[11];

        // Years count down from the current one: for a current year N the entries are N, N-1 and
        // so on down to N-10.
        for (int i = 0; i < enrollment.length; i++) {
            enrollment[i] = String.valueOf(nowYear - i);
        }

        List<UserSelectListInfo> list = new ArrayList<>();
        for (int i = 0; i < enrollment.length; i++) {
            UserSelectListInfo provinceInfo = new UserSelectListInfo();
            provinceInfo.setName(enrollment[i]);
            // Codes are the index followed by 1023, such as 01023 for the current year and 101023
            // for the oldest.
            provinceInfo.setCode(i + "1023");
            list.add(provinceInfo);
        }


        if (isRefresh) {
            mAdapter.clear();
            start=1;
        }

        mAdapter.addAll(list);
        // start is reset to 1 on refresh and then advanced by 11, the list size.
        start+=list.size();
        if (isRefresh) {
            mRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void initView() {
        university=getIntent().getStringExtra("school_name");
        campus=getIntent().getStringExtra("schoolZone");
        degreeCategory=getIntent().getStringExtra("education");
        province = getIntent().getStringExtra("province_name");
        city = getIntent().getStringExtra("city_name");
        provinceCode = getIntent().getStringExtra("province_code");
        cityCode = getIntent().getStringExtra("city_code");
        initAdapter(GeneralEducationAdapter.class, true, false);

        onRefresh();

    }
    private String university;
    private String campus;
    private String city;
    private String province;
    private String provinceCode;

    private String cityCode;
    private String degreeCategory;
    @Override
    public void onItemClick(int position) {

        if(mAdapter.getAllData()!=null&&mAdapter.getAllData().size()>0){
            Intent intent;


            intent = new Intent(this, UserEduOrWorkInfoActivity.class);
            intent.putExtra("intent_form_isedu", getIntent().getBooleanExtra("intent_form_isedu",false));
            // The degree comes from the intent, not the list; the list supplies only the year.
            intent.putExtra("education", degreeCategory);
            intent.putExtra("school_name", university);
            intent.putExtra("schoolZone", campus);
            intent.putExtra("schoolYear", mAdapter.getAllData().get(position).getName());
            intent.putExtra("city_name", city);
            intent.putExtra("province_name", province);
            intent.putExtra("city_code",cityCode);
            intent.putExtra("province_code",provinceCode);
            startActivity(intent);



        }
    }
}
