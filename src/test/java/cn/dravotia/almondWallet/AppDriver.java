package cn.dravotia.almondWallet;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens as a person does, for the tests and the start: starts an Activity, lets the
 * main looper and the stand-in server's answers run, follows the screens the app opens, taps and types.
 */
public class AppDriver {
    public Activity current;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the Activity through create, start and resume until it is visible.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        // Kept so follow can hand an intent to a running singleTask screen.
        controllers.add(c);
        current = c.get();
        settle();
        return c.get();
    }

    public <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Runs what is due on the main looper, giving background threads (network, timers) time to post. */
    public void settle() {
        // Five rounds of 30 ms give background threads about 150 ms to post. The last idle runs
        // what they posted.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the clock of the main looper on, as time passes for a person. */
    public void advance(long millis) {
        // Moves the looper's clock forward, so delayed messages due within millis run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /** Lets the main looper's clock run on (timers fire) until the condition holds. */
    public boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        // The timeout is in wall time, while each round moves the looper's clock 50 ms. A 1000 ms
        // timeout gives about 13 rounds, or about 650 ms of looper time.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            sleep(25);
        }
        // One last check after the deadline.
        return condition.getAsBoolean();
    }

    /** The next Activity the app started, built and shown (a running singleTask one gets the intent); null when none was started. */
    public Activity follow(long timeoutMillis) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // Intents that name no screen of the app (a permission request, a system page) are passed over.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent() != null, timeoutMillis);
        // If time ran out, the last intent seen may still name no screen.
        if (next[0] != null && next[0].getComponent() == null) next[0] = null;
        if (next[0] == null) return null;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
            // A running singleTask screen receives the intent instead of starting a second one.
            if (app.getPackageManager().getActivityInfo(next[0].getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                for (ActivityController<?> c : controllers) {
                    // Screens that are finishing are skipped. The first live match wins.
                    if (c.get().getClass() == type && !c.get().isFinishing()) {
                        c.newIntent(next[0]);
                        current = c.get();
                        settle();
                        return current;
                    }
                }
            }
            return start(type, next[0]);
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public void click(int id) {
        View v = current.findViewById(id);
        if (v == null) throw new IllegalStateException("no view " + id + " on " + current);
        v.performClick();
        settle();
        // An extra 10 ms of looper time lets short delays after a tap run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    public void type(int id, String text) {
        ((TextView) current.findViewById(id)).setText(text);
        settle();
    }

    public String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** The texts a person sees on the screen, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence s = ((TextView) v).getText();
            // Texts are trimmed, and blank ones are left out.
            if (s != null && s.toString().trim().length() > 0) out.add(s.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    public List<String> texts() {
        return texts(current.getWindow().getDecorView());
    }

    /** Prints the screen's name, title and visible texts, and writes a PNG of it into dir. */
    public void print(File dir, int index) {
        View decor = current.getWindow().getDecorView();
        String name = current.getClass().getSimpleName();
        System.out.println("== screen " + index + ": " + name + " | title: " + current.getTitle());
        System.out.println("   " + texts());
        if (dir == null) return;
        dir.mkdirs();
        // Before layout the decor view has zero size, and createBitmap rejects zero. 1080 × 1920
        // is used instead.
        int w = decor.getWidth() > 0 ? decor.getWidth() : 1080, h = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Index 3 gives a file like "03-" followed by the class name and ".png".
        File png = new File(dir, String.format("%02d-%s.png", index, name));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.out.println("   png: " + png.getPath());
    }

    private static void sleep(long ms) {
        // Restores the interrupt flag so callers can still see it.
        try { Thread.sleep(ms); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }
}
