package cn.dravotia.almondWallet.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import cn.dravotia.almondWallet.push.CustomNotificationBar;
import cn.dravotia.almondWallet.push.CustomNotificationHandler;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the application context, the push agent (with the app's push handlers) and the stack of
 * open activities.
 */
public class BaseApplication extends Application {
    /**
     * Static so any code can reach it; null until onCreate runs.
     */
    private static Context context;
    private final List<Activity> activities = new ArrayList<>();

    public static Context getContext() {
        return context;
    }

    public static PushAgent getPushAgent() {
        // Uses the context set in onCreate, so call this only after onCreate.
        return PushAgent.getInstance(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // A tapped notification opens the screen it names; an arriving message lights the red dots.
        getPushAgent().setNotificationClickHandler(new CustomNotificationHandler());
        getPushAgent().setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                // super runs first to keep the library's own handling; observers are told
                // afterwards.
                super.dealWithNotificationMessage(context, msg);
                CustomNotificationBar.getInstance().notifyObservers(msg);
            }
        });
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are kept in creation order and dropped when destroyed, so the list
                // holds only live ones.
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** Finishes every open activity of the given classes. */
    public void finishActivity(Class<?>... classes) {
        List<Class<?>> list = Arrays.asList(classes);
        // The loop runs over a copy, so lifecycle callbacks that add or remove entries cannot
        // disturb it.
        for (Activity activity : new ArrayList<>(activities)) {
            // Classes must match exactly: a subclass of a listed class is not finished.
            if (list.contains(activity.getClass())) activity.finish();
        }
    }

    public void finishAllActivityExceptCurrent(Activity current) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Compared by identity, so another instance of the current class is still finished.
            if (activity != current) activity.finish();
        }
    }

    public void exitApplication() {
        // Only finishes the open activities; nothing here ends the process.
        for (Activity activity : new ArrayList<>(activities)) activity.finish();
    }
}
