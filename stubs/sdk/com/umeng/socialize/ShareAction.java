// Stand-in for Umeng share's ShareAction (not served). open() shows a plain list of the board's
// entries and passes the tapped one to the board callback; share() has no platform client to
// reach here, so it reports start and then an error to the share listener (Weibo's answer comes
// back through the app's Weibo callback Activity, as the Weibo SDK returns it).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.WBShareCallBackActivity;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private final List<SnsPlatform> board = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private String text;
    private UMWeb web;
    private AlertDialog dialog;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        for (SHARE_MEDIA media : list) {
            board.add(new SnsPlatform(media.getShowWord(), media.name().toLowerCase(), media));
        }
        return this;
    }

    /**
     * icon and grayIcon are ignored: the entry shows only its word and has no platform.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        board.add(new SnsPlatform(showWord, keyword, null));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener boardListener) {
        this.boardListener = boardListener;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Without a callback nothing happens, unlike Umeng's ShareAction, which shares all the same.
     */
    public void share() {
        if (listener != null) {
            listener.onStart(platform);
            Intent back = new Intent(WBShareCallBackActivity.ACTION).setPackage(activity.getPackageName());
            ComponentName callback = platform == SHARE_MEDIA.SINA ? back.resolveActivity(activity.getPackageManager()) : null;
            if (callback != null) {
                WBShareCallBackActivity.pending = listener;
                activity.startActivity(back.setComponent(callback));
                return;
            }
            listener.onError(platform, new Throwable("未安装" + platform.getShowWord() + "客户端"));
        }
    }

    /**
     * config is ignored: the board is a plain list dialog.
     */
    public void open(ShareBoardConfig config) {
        String[] words = new String[board.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = board.get(i).mShowWord;
        }
        dialog = new AlertDialog.Builder(activity).setTitle("分享到").setItems(words, (d, which) -> {
            SnsPlatform sns = board.get(which);
            if (boardListener != null) {
                boardListener.onclick(sns, sns.mPlatform);
            } else if (sns.mPlatform != null) {
                setPlatform(sns.mPlatform).share();
            }
        }).show();
    }

    public void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
