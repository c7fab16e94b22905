package cn.dravotia.almondWallet;

import android.Manifest;
import android.app.Activity;

import cn.dravotia.almondWallet.activity.MainActivity;
import cn.dravotia.almondWallet.activity.WelcomActivity;
import cn.dravotia.almondWallet.activity.WelcomeGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): runs the launcher under Robolectric against the stand-in server and goes on
 * from the splash by itself, printing each screen and writing a PNG of it into screens/.
 * Run with: mvn -q test -Dtest=StartApp -Dredirect.out=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File("screens");
        AppDriver app = new AppDriver();
        app.start(WelcomActivity.class);
        // Screen counter used to number the PNG files.
        int i = 0;
        app.print(dir, i++);
        // Continues while a new screen opens within 8000 ms, or the guide was paged through; ends
        // when neither happens.
        for (Activity next; (next = app.follow(8000)) != null || advanceGuide(app, dir); ) {
            // A guide pass yields no screen here, since advanceGuide prints its own image.
            if (next != null) app.print(dir, i++);
            // Stops at the main screen so the tab loop below runs on it.
            if (next instanceof MainActivity) break;
        }
        // The main screen's other tabs, as a person taps them.
        for (int tab : new int[]{R.id.i_hornor, R.id.i_mycenter}) {
            app.click(tab);
            app.print(dir, i++);
        }
    }

    /** On the guide, pages to the last image and taps the enter button, as a person does. */
    private boolean advanceGuide(AppDriver app, File dir) {
        // False once the guide is finishing, so the enter button is never tapped twice and the
        // loop can end.
        if (!(app.current instanceof WelcomeGuideActivity) || app.current.isFinishing()) return false;
        android.support.v4.view.ViewPager pager = app.current.findViewById(R.id.pager);
        // Last page is count - 1; the pager needs its adapter set by now.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        app.settle();
        // Fixed number 90 keeps the guide image apart from the running sequence.
        app.print(dir, 90);
        app.click(R.id.btn_enter);
        return true;
    }
}
