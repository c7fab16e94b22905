// Stand-in for Umeng share's Weibo callback Activity (not served): the share stand-in opens it for a
// Weibo share, as the Weibo SDK returns to the app; no Weibo client answers here, so it hands the
// pending share listener the error of a missing client and closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WBShareCallBackActivity extends Activity {

    /** The action the app's manifest declares for its Weibo callback screen. */
    public static final String ACTION = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";
    public static UMShareListener pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMShareListener listener = pending;
        pending = null;
        if (listener != null) {
            listener.onError(SHARE_MEDIA.SINA, new Throwable("未安装" + SHARE_MEDIA.SINA.getShowWord() + "客户端"));
        }
        finish();
    }
}
