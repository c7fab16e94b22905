/*
 * Handles taps on Umeng push notifications by sending the launch, open-activity, open-URL and
 * custom-action callbacks to one method that picks a screen from the message and starts it. Fixed
 * keys in the message's activity field open main-screen tabs, the order list or the repayment
 * screen. Any other non-empty value is loaded as a class name. Otherwise a message URL opens a
 * detail page, or the main screen opens. Any exception along the way is caught and printed, so a
 * bad message opens nothing rather than crashing.
 */
package cn.dravotia.almondWallet.push;

import android.content.Context;
import android.content.Intent;

import cn.dravotia.almondWallet.activity.MainActivity;
import cn.dravotia.almondWallet.activity.borrowing.ShowBannerDetailActivity;
import cn.dravotia.almondWallet.activity.order.OrderListActivity;
import cn.dravotia.almondWallet.activity.repayment.ReimbursementActivity;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.StringUtils;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class CustomNotificationHandler extends UmengNotificationClickHandler {

    private static final String TAG = CustomNotificationHandler.class.getName();

    @Override
    public void dismissNotification(Context context, UMessage msg) {
    }

    @Override
    public void launchApp(Context context, UMessage msg) {
        jumpActivity(context, msg);
    }

    @Override
    public void openActivity(Context context, UMessage msg) {

        jumpActivity(context, msg);
    }

    @Override
    public void openUrl(Context context, UMessage msg) {
        // Runs the base URL handling first, then also starts a screen through jumpActivity.
        super.openUrl(context, msg);
        jumpActivity(context, msg);
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        super.dealWithCustomAction(context, msg);
        jumpActivity(context, msg);
    }

    @Override
    public void autoUpdate(Context context, UMessage msg) {
        super.autoUpdate(context, msg);
    }

    public void jumpActivity(Context context, UMessage msg) {
        try {
            Intent intent = null;
            String args = msg.activity;
            // A null activity field throws here and the outer catch swallows it; the URL and
            // fallback branches are reached only when the field is an empty string.
            if (args.equalsIgnoreCase("loan_index")) {
                intent = new Intent(context, MainActivity.class);
                // The extra picks the main screen's tab: 0 for loan_index, 1 for auth_index.
                intent.putExtra("mainactivity_position", 0);
            } else if (args.equalsIgnoreCase("auth_index")) {
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("mainactivity_position", 1);
            } else if (args.equalsIgnoreCase("order_list")) {
                intent = new Intent(context, OrderListActivity.class);
            } else if (args.equalsIgnoreCase("bill_list")) {
                intent = new Intent(context, ReimbursementActivity.class);
            } else if (!StringUtils.isEmpty(args)) {
                try {
                    // If the class is not found, intent stays null, so addFlags below throws and
                    // the outer catch ends the call without opening anything.
                    Class cls = Class.forName(args);
                    intent = new Intent(context, cls);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    LogUtil.d("error", e.toString());
                }
            } else if (!StringUtils.isEmpty(msg.url)) {
                intent = new Intent(context, ShowBannerDetailActivity.class);
                intent.putExtra("title", msg.title);
                intent.putExtra("type", "1");
                intent.putExtra("url", msg.url);
                intent.putExtra("shareUrl", false);
            } else {
                intent = new Intent(context, MainActivity.class);
            }
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
    }
}
