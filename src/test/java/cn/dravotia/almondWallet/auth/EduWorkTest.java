package cn.dravotia.almondWallet.auth;

import android.view.View;
import android.widget.TextView;

import cn.dravotia.almondWallet.AppDriver;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.Session;
import cn.dravotia.almondWallet.TestMainApplication;
import cn.dravotia.almondWallet.activity.auth.QuickAuthActivity;
import cn.dravotia.almondWallet.activity.auth.newauth.NewQuickAuthActivity;
import cn.dravotia.almondWallet.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Year;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EduWorkTest {

    /**
     * Enrollment year offered by the picker: if the current year is N, this is N - 2. Computed
     * once per class load.
     */
    static final String YEAR = String.valueOf(Year.now().getValue() - 2);

    /** Logs in (location, storage and phone permissions granted) and marks the given steps as handed in on the stand-in. */
    static State.User user(AppDriver app, String phone, String... done) {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_WIFI_STATE");
        Session.login(app, phone);
        // Users are keyed by phone on the server; login has already thrown if the account did not
        // appear.
        State.User u = TestMainApplication.server().state.byPhone.get(phone);
        // With no steps given, none are marked.
        for (String s : done) u.auth.put(s, "commit");
        return u;
    }

    /** Taps the row showing this text (a list row, a tab) once it is shown. */
    static void tap(AppDriver app, String text) {
        // A one-element array lets the lambda hand the found view out.
        View[] v = new View[1];
        // Waits up to 5000 ms for a shown view whose text equals this exactly.
        assertTrue(text + " not on " + app.current, app.waitFor(() -> (v[0] = find(app.current.getWindow().getDecorView(), text)) != null, 5000));
        while (!v[0].isClickable() && v[0].getParent() instanceof View) v[0] = (View) v[0].getParent();
        // The label itself is often not clickable, so the click goes to the nearest clickable
        // ancestor, or the root if none is.
        v[0].performClick();
        app.settle();
    }

    private static View find(View v, String text) {
        // Depth-first; the first shown exact match wins and hidden copies are skipped.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** From the form: school row, then province, city, school, campus, level, year. */
    static void pickSchool(AppDriver app, String level) {
        app.click(R.id.ll_school_campus_layout);
        // Each tap opens the next picker screen, so follow waits for it before the next row is
        // tapped.
        for (String row : new String[]{"浙江省", "杭州市", "浙江大学", "玉泉校区", level, YEAR}) {
            app.follow(3000);
            tap(app, row);
        }
        // After the year, the pickers close and the form is current again.
        app.follow(3000);
    }

    static String text(AppDriver app, int id) {
        // The id must name a TextView, or the cast fails.
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    @Test
    public void studentCommitsFromChecklist() {
        AppDriver app = new AppDriver();
        State.User u = user(app, "13910120001", "cardId");
        app.start(QuickAuthActivity.class);
        assertTrue(app.waitFor(() -> app.current.findViewById(R.id.ll_auth_job).isEnabled(), 5000));
        app.click(R.id.ll_auth_job);
        app.follow(3000);
        pickSchool(app, "本科");
        // The form joins school and campus with a space.
        assertEquals("浙江大学 玉泉校区", text(app, R.id.tv_school_campus));
        // re-picking the level keeps the year
        app.click(R.id.ll_education_information_layout);
        app.follow(3000);
        tap(app, "硕士");
        app.follow(3000);
        assertEquals("硕士", text(app, R.id.tv_education_information));
        // The level change must not reset the year picked earlier.
        assertEquals(YEAR, text(app, R.id.tv_enrollment_year));
        app.click(R.id.btnStudentCommit);
        assertEquals("CashUserContactInfoActivity", app.follow(5000).getClass().getSimpleName());
        assertEquals("commit", u.auth.get("userGraduate"));
    }

    @Test
    public void workerNeedsEveryFieldThenCommits() {
        AppDriver app = new AppDriver();
        State.User u = user(app, "13910120002", "cardId");
        app.start(QuickAuthActivity.class);
        assertTrue(app.waitFor(() -> app.current.findViewById(R.id.ll_auth_job).isEnabled(), 5000));
        app.click(R.id.ll_auth_job);
        app.follow(3000);
        // The student tab shows first, so the work form's fields are hidden.
        assertFalse(app.current.findViewById(R.id.dt_organization_name).isShown());
        app.click(R.id.tvWorkInfoTab);
        // each tab shows its own form only
        assertFalse(app.current.findViewById(R.id.ll_school_campus_layout).isShown());
        assertTrue(app.current.findViewById(R.id.btnWorkCommit).isShown());
        app.type(R.id.dt_organization_name, "杭州某某科技有限公司");
        app.click(R.id.ll_job_name_layout);
        app.follow(3000);
        tap(app, "教师");
        app.follow(3000);
        app.type(R.id.dt_monthly_income, "6000");
        // Both address rows go through the same three pickers: province, city, district.
        for (int row : new int[]{R.id.ll_unit_address_layout, R.id.ll_home_address_layout}) {
            app.click(row);
            for (String place : new String[]{"北京市", "北京市", "海淀区"}) {
                app.follow(3000);
                tap(app, place);
            }
            app.follow(3000);
        }
        // The form joins the three picks with no separator.
        assertEquals("北京市北京市海淀区", text(app, R.id.tv_home_address));
        app.type(R.id.dt_detailed_address, "中关村大街1号");
        app.click(R.id.btnWorkCommit);
        // A missing home detail address stops the commit before anything reaches the server.
        assertEquals("现居住地详细地址不能为空", app.lastToast());
        assertFalse("commit".equals(u.auth.get("userGraduate")));
        app.type(R.id.dt_home_detail_address, "学院路2号");
        app.click(R.id.btnWorkCommit);
        assertEquals("CashUserContactInfoActivity", app.follow(5000).getClass().getSimpleName());
        assertEquals("commit", u.auth.get("userGraduate"));
    }

    @Test
    public void newFlowFormKeepsYearAndGoesToContacts() {
        AppDriver app = new AppDriver();
        State.User u = user(app, "13910120003", "cardId", "biodetect");
        app.start(NewQuickAuthActivity.class);
        assertTrue(app.waitFor(() -> app.current.findViewById(R.id.ll_auth_job).isEnabled(), 5000));
        app.click(R.id.ll_auth_job);
        app.follow(3000);
        pickSchool(app, "大专");
        app.click(R.id.ll_education_information_layout);
        app.follow(3000);
        tap(app, "本科");
        app.follow(3000);
        assertEquals(YEAR, text(app, R.id.tv_enrollment_year));
        assertTrue(app.current.findViewById(R.id.btnStudentCommit).isEnabled());
        // Nothing is handed in before the submit; the record is saved from the contacts screen.
        assertFalse("commit".equals(u.auth.get("userGraduate")));
        app.click(R.id.btnStudentCommit);
        // the contacts screen saves the record the form hands it
        assertEquals(YEAR, app.follow(5000).getIntent().getStringExtra("schoolYear"));
        assertEquals("CashUserContactInfoActivity", app.current.getClass().getSimpleName());
        // The save reaches the server after the contacts screen opens, so it is waited for.
        assertTrue(app.waitFor(() -> "commit".equals(u.auth.get("userGraduate")), 5000));
    }
}
