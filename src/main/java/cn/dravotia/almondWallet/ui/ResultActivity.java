package cn.dravotia.almondWallet.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseActivity;

/**
 * 功能: 活体检测结果页, result 为活体页返回的 {"result":文字,"resultcode":资源id}
 */
public class ResultActivity extends BaseActivity {

    public static void startActivity(Context context, String result) {
        context.startActivity(new Intent(context, ResultActivity.class).putExtra("result", result));
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_result);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(R.string.user_living_identify_title);
    }

    @Override
    public void initView() {
        String result;
        try {
            result = JSON.parseObject(getIntent().getStringExtra("result")).getString("result");
        } catch (Exception e) {
            result = null;
        }
        ((TextView) findViewById(R.id.tv_face_result)).setText(result != null ? result : getString(R.string.liveness_detection_failed));
        findViewById(R.id.btn_face_retry).setOnClickListener(v -> {
            startActivity(new Intent(this, MsgPreFaceActivity.class));
            finish();
        });
    }
}
