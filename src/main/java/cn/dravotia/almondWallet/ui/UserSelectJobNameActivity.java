/*
 * Lists job titles from the job_title string array so the user can pick one, then opens
 * UserEduOrWorkInfoActivity with the chosen name. No network is used. initView sets up the adapter
 * and calls onRefresh, which rebuilds the whole list from resources. Each onLoadMore call appends
 * the same titles again after the rows already shown.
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

public class UserSelectJobNameActivity extends BaseRVActivity<UserSelectListInfo> {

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

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        // Passes the new intent to the GrowingIO agent before the normal handling runs.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    private void getDataList(Boolean isRefresh) {
        List<UserSelectListInfo> list = new ArrayList<>();
        jobTitles = getResources().getStringArray(R.array.job_title);
        for (int i = 0; i < jobTitles.length; i++) {
            UserSelectListInfo provinceInfo = new UserSelectListInfo();
            provinceInfo.setName(jobTitles[i]);
            // The code is the index followed by the text 1023: index 0 gives "01023" and index 12
            // gives "121023".
            provinceInfo.setCode(i +"1023");
            list.add(provinceInfo);
        }
        if (isRefresh) {
            mAdapter.clear();
            // start belongs to the base class. A refresh resets it to 1, and it then moves forward
            // by the number of rows added; with 20 titles it becomes 21.
            start = 1;
        }
        mAdapter.addAll(list);
        start += list.size();
        if (isRefresh) {
            mRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void initView() {
        initAdapter(UserSelectJobNameAdapter.class, true, false);
        // Loads the first page right away through the same path a pull-to-refresh uses.
        onRefresh();
    }

    @Override
    public void onItemClick(int position) {
        // Only the tapped title and the caller's intent_form_isedu flag are forwarded; no code is
        // sent.
        if (mAdapter.getAllData() != null && mAdapter.getAllData().size() > 0) {
            Intent intent = new Intent(UserSelectJobNameActivity.this, UserEduOrWorkInfoActivity.class);
            intent.putExtra("intent_form_isedu", getIntent().getBooleanExtra("intent_form_isedu", false));
            intent.putExtra("jobName", mAdapter.getAllData().get(position).getName());
            startActivity(intent);
        }
    }
}
