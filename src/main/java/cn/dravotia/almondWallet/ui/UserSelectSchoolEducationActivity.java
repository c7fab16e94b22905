/*
 * Lists degree categories from a string resource and forwards the chosen one along the
 * school-selection flow. initView stores the school, campus, city, province, codes and enrollment
 * year passed in, builds the adapter and calls onRefresh. onRefresh builds the list locally, with
 * no network call. A tap opens the year screen when intentFromType is 2; otherwise it goes
 * straight to UserEduOrWorkInfoActivity with the enrollment year that arrived here.
 */
package cn.dravotia.almondWallet.ui;

import android.content.Intent;
import android.os.Bundle;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.GeneralEducationAdapter;
import cn.dravotia.almondWallet.base.BaseRVActivity;
import cn.dravotia.almondWallet.bean.UserSelectListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * user_select_school_edu_title
 *选择学历
 */
public class UserSelectSchoolEducationActivity extends BaseRVActivity<UserSelectListInfo> {

    int start = 1;
    int count = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_select_school_education);

    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(R.string.user_select_school_edu_title);
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();

        // Load-more also rebuilds the whole list, since getDataList clears the adapter at its
        // start whatever the flag.
        getDataList(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();


        getDataList(true);

    }

    private String[] degree_category;

    private void getDataList(Boolean isRefresh) {
        //初始化
        if (mAdapter != null) {
            // The adapter is cleared here for both refresh and load-more, so the list holds a
            // single copy of the categories.
            mAdapter.clear();
        }

        degree_category = getResources().getStringArray(R.array.degree_category);
        List<UserSelectListInfo> list = new ArrayList<>();
        for (int i = 0; i < degree_category.length; i++) {
            UserSelectListInfo provinceInfo = new UserSelectListInfo();
            provinceInfo.setName(degree_category[i]);
            // Each code is the index followed by 1023, so index 0 gives 01023 and index 3 gives
            // 31023.
            provinceInfo.setCode(i + "1023");
            list.add(provinceInfo);
        }
        count++;


        if (isRefresh) {
            mAdapter.clear();
            start=1;
        }

        mAdapter.addAll(list);
        // start advances by the list size after each fill, and a refresh first resets it to 1;
        // after one refresh with five categories it is 6.
        start+=list.size();
        if (isRefresh) {
            mRecyclerView.setRefreshing(false);
        }
    }


    private int intentFromType;
    @Override
    public void initView() {
    // Defaults to 1 when absent, which falls to the default branch in onItemClick.
    intentFromType=getIntent().getIntExtra("intent_from_type",1);
    university=getIntent().getStringExtra("school_name");
    campus=getIntent().getStringExtra("schoolZone");
    province = getIntent().getStringExtra("province_name");
    city = getIntent().getStringExtra("city_name");
    provinceCode = getIntent().getStringExtra("province_code");
    cityCode = getIntent().getStringExtra("city_code");
    enrollment_year = getIntent().getStringExtra("schoolYear");

    // Must run before onRefresh, which fills mAdapter.
    initAdapter(GeneralEducationAdapter.class, true, false);

    onRefresh();

    }
    private String university;
    private String campus;
    private String city;
    private String province;
    private String provinceCode;

    private String cityCode;
    private String enrollment_year;

    @Override
    public void onItemClick(int position) {
        if(mAdapter.getAllData()!=null&&mAdapter.getAllData().size()>0){
            Intent intent;

            switch (intentFromType){


                // Type 2 still needs an enrollment year, so the year screen receives every stored
                // value except it and later forwards the year picked there.
                case 2:
                    intent = new Intent(this, UserSelectSchoolYearActivity.class);
                    intent.putExtra("intent_form_isedu", getIntent().getBooleanExtra("intent_form_isedu",false));
                    intent.putExtra("education", mAdapter.getAllData().get(position).getName());
                    intent.putExtra("school_name", university);
                    intent.putExtra("schoolZone", campus);

                    intent.putExtra("city_name", city);
                    intent.putExtra("province_name", province);
                    intent.putExtra("city_code",cityCode);
                    intent.putExtra("province_code",provinceCode);
                    startActivity(intent);



                    break;
                default:
                    intent = new Intent(this, UserEduOrWorkInfoActivity.class);
                    intent.putExtra("intent_form_isedu", getIntent().getBooleanExtra("intent_form_isedu",false));
                    intent.putExtra("education", mAdapter.getAllData().get(position).getName());
                    intent.putExtra("school_name", university);
                    intent.putExtra("schoolZone", campus);

                    intent.putExtra("city_name", city);
                    intent.putExtra("province_name", province);
                    // The default branch marks the record with isStuden set to 1 and carries the
                    // enrollment year that came with this screen.
                    intent.putExtra("isStuden", 1);
                    intent.putExtra("schoolYear", enrollment_year);
                    intent.putExtra("city_code",cityCode);
                    intent.putExtra("province_code",provinceCode);
                    startActivity(intent);

                    break;

            }



        }

    }
}
