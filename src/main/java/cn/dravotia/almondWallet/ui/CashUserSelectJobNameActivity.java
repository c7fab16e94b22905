/*
 * Lists job titles from the job_title string array resource and sends the chosen one to the
 * education or work info screen. initView creates the adapter and calls onRefresh, which rebuilds
 * the list locally through getDataList with no network request.
 */
package cn.dravotia.almondWallet.ui;

import android.content.Intent;
import android.os.Bundle;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.UserSelectJobNameAdapter;
import cn.dravotia.almondWallet.base.BaseRVActivity;
import cn.dravotia.almondWallet.bean.UserSelectListInfo;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class CashUserSelectJobNameActivity extends BaseRVActivity<UserSelectListInfo> {

    private String[] jobTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_select_job_name_info);
    }


    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(R.string.user_select_job_name_title);
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        getDataList(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getDataList(true);
    }


    /**
     * Passes the new intent to VdsAgent before the normal handling; the list is not rebuilt here.
     */
    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);

    }

    /**
     * Builds one entry per array item, with a code made by appending "1023" to the index as text:
     * index 0 gives "01023", index 12 gives "121023". A refresh clears the adapter and resets
     * start to 1 before adding. start then grows by the list size, e.g. 1 + 20 = 21 for twenty
     * titles.
     */
    private void getDataList(final Boolean isRefresh) {
        List<UserSelectListInfo> cacheList = new ArrayList<>();
        jobTitles = this.getResources().getStringArray(R.array.job_title);
        for (int i = 0; i < jobTitles.length; i++) {
            UserSelectListInfo pi = new UserSelectListInfo();
            pi.setName(jobTitles[i]);
            pi.setCode(i + "1023");
            cacheList.add(pi);
        }
        if (isRefresh) {
            mAdapter.clear();
            start = 1;
        }
        mAdapter.addAll(cacheList); //不分页
        start += cacheList.size();
        if (isRefresh) {
            mRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void initView() {
        initAdapter(UserSelectJobNameAdapter.class, true, false);
        onRefresh();
    }

    /**
     * Does nothing on an empty list. Otherwise it passes the tapped title as jobName, with the
     * intent_form_isedu flag copied from this screen's intent.
     */
    @Override
    public void onItemClick(int position) {
        if (mAdapter.getAllData() == null || mAdapter.getAllData().size() <= 0) {
            return;
        }

        Intent intent = new Intent(this, CashUserEduOrWorkInfoActivity.class);
        intent.putExtra("intent_form_isedu", getIntent().getBooleanExtra("intent_form_isedu", false));
        intent.putExtra("jobName", mAdapter.getAllData().get(position).getName());
        startActivity(intent);
    }
}
