/*
 * Builds an Umeng share board for an activity after asking for storage read/write permission
 * through RxPermissions, and reports each share's outcome through toasts and a progress dialog.
 * initUmSdk is the entry point. It requests the permissions and, if the grant flag is set, creates
 * a CustomShareListener and a ShareAction. The board callback of that action either copies the
 * link to the clipboard or starts a second ShareAction for the chosen platform. The listener and
 * the action are stored in the singleton's fields, so each successful call replaces the previous
 * ones. getPlatFormString supplies the platform label used in the listener's toasts.
 */
package cn.dravotia.almondWallet.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import cn.dravotia.almondWallet.R;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public final class UMShareUtil {

    /**
     * Created lazily by getInstance on the first call and reused after that.
     */
    private static UMShareUtil instance = null;

    /**
     * Replaced on each initUmSdk call that passes the permission check; the same object is
     * returned to the caller.
     */
    private ShareAction mShareAction;
    /**
     * Shared by every per-platform ShareAction started from the board callback, so all of them
     * report to the same listener.
     */
    private UMShareListener mShareListener;

    private UMShareUtil() {

    }

    public static UMShareUtil getInstance() {
        if (instance == null) {
            instance = new UMShareUtil();
        }

        return instance;
    }

    public ShareAction initUmSdk(final Activity mContext, final String loadUrl, String mTitle, String mContent) {
        RxPermissions rxBackPermissions = new RxPermissions(mContext);
        // A one-element array lets the subscriber write a flag that the method reads after
        // subscribe returns; if the flag is still false at the check below, nothing is built and
        // null is returned.
        final boolean[] hasGrand = {false};
        rxBackPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            hasGrand[0] = true;
                        } else {
                            // A denial of the requested permissions arrives as false and shows a
                            // long toast asking for storage access.
                            hasGrand[0] = false;
                            ToastUtil.showLong("获取权限失败,请允许sd卡读写权限");
                        }
                    }
                });
        if (hasGrand[0]) {
            // An empty title or content, as judged by StringUtils.isEmpty, falls back to fixed
            // promotional text so the shared card is never blank.
            final String title = StringUtils.isEmpty(mTitle) ? "推荐你一个借款神器，5分钟借5000！" : mTitle;
            final String content = StringUtils.isEmpty(mContent) ? "高通过率，极速放款，8000000+用户都在用！" : mContent;
            mShareListener = new CustomShareListener(mContext);
            // The board shows five platforms plus a custom copy-link button, whose keyword
            // "umeng_sharebutton_copyurl" is what the callback below matches to detect that
            // button.
            mShareAction = new ShareAction(mContext)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .addButton("复制链接", "umeng_sharebutton_copyurl", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                    .setShareboardclickCallback((snsPlatform, share_media) -> {
                        if (snsPlatform.mShowWord.equals("umeng_sharebutton_copy")) {
                            ToastUtil.showLong("复制文本按钮");

                        } else if (snsPlatform.mKeyword.equals("umeng_sharebutton_copyurl")) {
                            // The clipboard is written only when loadUrl is non-empty; otherwise a
                            // toast reports that the link does not exist.
                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            if (!StringUtils.isEmpty(loadUrl)) {
                                ClipData mClipData = ClipData.newPlainText(null, loadUrl);
                                cm.setPrimaryClip(mClipData);
                                cm.setText(loadUrl);
                                ToastUtil.showLong("复制链接成功");
                            } else {
                                ToastUtil.showLong("链接不存在");
                            }

                        } else if (share_media == SHARE_MEDIA.SMS) {
                            // SMS gets only the title as plain text, not the web card.
                            new ShareAction(mContext)
                                    .withText(title)
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener)
                                    .share();

                        } else {
                            // Every other platform gets a web card built from loadUrl, the
                            // resolved title and content, and the bundled share logo as its
                            // thumbnail.
                            UMWeb web = new UMWeb(loadUrl);
                            web.setTitle(title);
                            web.setDescription(content);
                            web.setThumb(new UMImage(mContext, R.mipmap.umeng_share_logo));
                            new ShareAction(mContext)
                                    .withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(mShareListener)
                                    .share();
                        }
                    });
            return mShareAction;
        } else {
            return null;
        }
    }

    /**
     * Holds the activity through a WeakReference so a pending share callback does not keep a
     * finished activity reachable; mActivity.get() can therefore return null.
     */
    private static class CustomShareListener implements UMShareListener {
        private WeakReference<Activity> mActivity;

        private CustomShareListener(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The dialog opened here is closed in onResult and onCancel, but in onError only for
            // platforms outside the exclusion list.
            ProgressDialogUtils.showProDialog(mActivity.get());

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ProgressDialogUtils.dismissProDialog();
            // WEIXIN_FAVORITE is matched by its enum name and reported as a successful favorite
            // rather than a share.
            if (platform.name().equals("WEIXIN_FAVORITE")) {

                String typePlatForm = getPlatFormString(platform);
                ToastUtil.showShort(typePlatForm + " 收藏成功啦");
            } else {
                // Platforms in this list finish without any success toast.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    String typePlatForm = getPlatFormString(platform);
                    ToastUtil.showShort(typePlatForm + " 分享成功啦");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                ProgressDialogUtils.dismissProDialog();
                String typePlatForm = getPlatFormString(platform);
                // When AppUtil.isAPPInstall returns false for the three package names, the user is
                // asked to install the platform; otherwise a short failure toast is shown.
                if (!(AppUtil.isAPPInstall("com.tencent.mm", "com.sina.weibo", "com.tencent.mobileqq"))) {
                    ToastUtil.showLong("请先安装 " + typePlatForm);
                } else {
                    ToastUtil.showShort(typePlatForm + " 分享失败");
                }
                // The error message is logged only when a Throwable is supplied.
                if (t != null) {
                    LogUtil.i("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ProgressDialogUtils.dismissProDialog();
            String typePlatForm = getPlatFormString(platform);
            ToastUtil.showShort(typePlatForm + " 分享取消了");
        }
    }

    /**
     * Maps four of the five board platforms to Chinese display names; any other value, including
     * QQ, falls back to platform.toString().
     */
    private static String getPlatFormString(SHARE_MEDIA platform) {
        String typePlatForm = "";
        switch (platform) {
            case WEIXIN:
                typePlatForm = "微信";
                break;
            case WEIXIN_CIRCLE:
                typePlatForm = "微信朋友圈";
                break;
            case QZONE:
                typePlatForm = "QQ空间";
                break;
            case SINA:
                typePlatForm = "新浪微博";
                break;
            default:
                typePlatForm = platform.toString();
                break;
        }
        return typePlatForm;
    }
}
