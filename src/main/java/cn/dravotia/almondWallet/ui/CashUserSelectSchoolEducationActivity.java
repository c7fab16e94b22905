/*
 * Offers a fixed list of education levels from a string resource and sends the choice onward,
 * together with the school, campus and region data received from earlier screens. initView copies
 * those extras into fields and calls onRefresh, which rebuilds the list locally through
 * getDataList with no network call. onItemClick routes on intent_from_type: 2 goes to
 * enrollment-year selection, anything else straight to the education/work info form. The toolbar
 * back button and the Back key both call startNewActivity, which opens that info form without an
 * education value and finishes this screen.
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

import java.util.ArrayList;
import java.util.List;

/**
 * @description 学校学历选择
 **/
public class CashUserSelectSchoolEducationActivity extends BaseRVActivity<UserSelectListInfo> {
    int start = 1;
    int count = 1;
    private String university;
    private String city;
    private String province;
    private String provinceCode;
    private String cityCode;
    private String enrollment_year;//入学年份
    private int intentFromType;
    /**
     * Refilled from R.array.degree_category on every getDataList call.
     */
    private String[] degree_category;
    /**
     * Campus name from the schoolZone extra; null when the caller did not send one.
     */
    private String campus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_select_school_education);
    }

    /**
     * 设置导航栏的属性
     */
    @Override
    public void initToolBar() {
        mCommonToolbar.setLeftOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the analytics agent before handling it.
                VdsAgent.onClick(this, v);
                // Leaving via the toolbar opens the info form without an education value, the same
                // as the Back key.
                startNewActivity(new Intent());

            }
        });
        mCommonToolbar.setCenterTitle(R.string.user_select_school_edu_title);
    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startNewActivity(new Intent());
            // Returning false leaves the Back event unconsumed, after startNewActivity has already
            // finished this screen.
            ret = false;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }


    /**
     * Sets the target and extras on the given intent, so callers pass an empty Intent; it sends
     * the same extras as onItemClick's default branch except the chosen education level.
     */
    public void startNewActivity(Intent intent) {
        intent.setClass(this, CashUserEduOrWorkInfoActivity.class);
        intent.putExtra("intent_form_isedu", getIntent().getBooleanExtra("intent_form_isedu", false));
        intent.putExtra("school_name", university);
        intent.putExtra("schoolZone", campus);//学校校区
        intent.putExtra("schoolYear", enrollment_year);
        intent.putExtra("city_name", city);
        intent.putExtra("province_name", province);
        // Sent as 1 on every path out of this screen that reaches the info form.
        intent.putExtra("isStuden", 1);//是否学生
        intent.putExtra("city_code", cityCode);
        intent.putExtra("province_code", provinceCode);
        startActivity(intent);
        // Finishing removes this screen from the back stack.
        finish();
    }

    /**
     * 设置状态栏
     */
    @Override
    public void initStatusBar() {
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Load-more rebuilds the same list; since getDataList clears the adapter first, the
        // entries are not duplicated.
        getDataList(false);
    }

    /**
     * 刷新的时候会执行
     */
    @Override
    public void onRefresh() {
        super.onRefresh();

        getDataList(true);
    }

    private void getDataList(Boolean isRefresh) {
        if (mAdapter != null) {
            // Cleared whichever path called, so a refresh and a load-more end with the same items.
            mAdapter.clear();
        }
        degree_category = getResources().getStringArray(R.array.degree_category); //获取学历标题
        List<UserSelectListInfo> later = new ArrayList<>();
        for (int i = 0; i < degree_category.length; i++) {
            UserSelectListInfo info = new UserSelectListInfo();
            info.setName(degree_category[i]);
            // The code is the index followed by the literal text, so index 0 gives "01023" and
            // index 2 gives "21023".
            info.setCode(i + "1023");
            later.add(info);
        }

        count++;
        if (isRefresh) {
            mAdapter.clear();
            // start resets to 1 and then grows by the list size, so with three levels it becomes
            // 4.
            start = 1;
        }
        mAdapter.addAll(later);
        start = start + later.size();
        if (isRefresh) {
            // Only the refresh path stops the refresh spinner.
            mRecyclerView.setRefreshing(false);
        }
    }

    /**
     * 加载各种控件
     */
    @Override
    public void initView() {
        // Defaults to 1, which falls to the default branch in onItemClick.
        intentFromType = getIntent().getIntExtra("intent_from_type", 1);//获取是从哪个页面跳转过来
        university = getIntent().getStringExtra("school_name");//学校
        campus = getIntent().getStringExtra("schoolZone");//校区名
        province = getIntent().getStringExtra("province_name");//省名
        city = getIntent().getStringExtra("city_name");//城市名
        provinceCode = getIntent().getStringExtra("province_code");//省代码
        cityCode = getIntent().getStringExtra("city_code");//城市代码
        // Null unless an earlier screen sent it; the default branch and the back path forward it
        // as received.
        enrollment_year = getIntent().getStringExtra("schoolYear");//入学年份
        initAdapter(GeneralEducationAdapter.class, true, false);//初始化Adapter.
        // The first list is built through the refresh path, clearing and filling the adapter
        // before any tap.
        onRefresh();
    }

    /**
     * 点击列表条目事件
     */
    @Override
    public void onItemClick(int position) {
        // No in-flight flag is needed here because the list is built synchronously.
        if (mAdapter.getAllData() != null && mAdapter.getAllData().size() > 0) {
            switch (intentFromType) {
                // Type 2 is what the campus screen sends, so that flow continues to
                // enrollment-year selection instead of the form.
                case 2:
                    Intent intentY = new Intent(this, CashUserSelectSchoolYearActivity.class);//选择入学年份
                    intentY.putExtra("intent_form_isedu", getIntent().getBooleanExtra("intent_form_isedu", false));
                    // Only the level's name is passed on; the code generated in getDataList is not
                    // sent.
                    intentY.putExtra("education", mAdapter.getAllData().get(position).getName());//选择的学历
                    intentY.putExtra("school_name", university);//学校
                    intentY.putExtra("schoolZone", campus);//校区
                    intentY.putExtra("city_name", city);//城市名
                    intentY.putExtra("province_name", province);//省名
                    intentY.putExtra("city_code", cityCode);//城市代码
                    intentY.putExtra("province_code", provinceCode);//省代码
                    startActivity(intentY);
                    finish();
                    break;
                default:
                    Intent intent = new Intent(this, CashUserEduOrWorkInfoActivity.class);//学校教育信息选择
                    intent.putExtra("intent_form_isedu", getIntent().getBooleanExtra("intent_form_isedu", false));
                    intent.putExtra("education", mAdapter.getAllData().get(position).getName());//选择的学历
                    intent.putExtra("school_name", university);//学校
                    intent.putExtra("schoolZone", campus);//校区
                    // Forwards the year as received, which may be null.
                    intent.putExtra("schoolYear", enrollment_year);//入学年份
                    intent.putExtra("city_name", city);//城市名
                    intent.putExtra("province_name", province);//省名
                    intent.putExtra("isStuden", 1);//是否学生
                    intent.putExtra("city_code", cityCode);//城市代码
                    intent.putExtra("province_code", provinceCode);//省代码
                    startActivity(intent);
                    finish();
                    break;

            }
        }
    }
}
