package cn.dravotia.almondWallet.contacts;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import cn.dravotia.almondWallet.AppDriver;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.Session;
import cn.dravotia.almondWallet.TestMainApplication;
import cn.dravotia.almondWallet.activity.auth.QuickAuthActivity;
import cn.dravotia.almondWallet.stubserver.State;
import cn.dravotia.almondWallet.ui.CashUserContactInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactInfoTest {

    /** The phone book: contact id, name, phone ("" = a contact with no phone). */
    static String[][] book = {{"1", "张秀英", "138 0013 8000"}, {"2", "王磊", "13900139000"}, {"3", "快递站", ""}};

    /** The device's contacts provider, over the phone book above. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Phone lookups come in under "/data/phones"; any other path is a lookup of one
            // contact whose id is the last path segment.
            boolean phones = uri.getPath().startsWith("/data/phones");
            MatrixCursor c = new MatrixCursor(projection);
            for (String[] p : book) {
                // A phone query skips contacts whose phone is "" and returns every phone when args
                // is null (the whole-book upload); otherwise args[0] is the contact id to match.
                boolean match = phones ? !p[2].isEmpty() && (args == null || args[0].equals(p[0])) : p[0].equals(uri.getLastPathSegment());
                if (!match) continue;
                Object[] row = new Object[projection.length];
                // Columns are filled by name: "data1" gets the phone, "display_name" the name, and
                // any other column the id. For example, {"_id", "display_name"} yields {"1",
                // "张秀英"}.
                for (int i = 0; i < row.length; i++) row[i] = projection[i].equals("data1") ? p[2] : projection[i].equals("display_name") ? p[1] : p[0];
                c.addRow(row);
            }
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** A logged-in user on the contacts screen, opened from the auth checklist. */
    static State.User open(AppDriver app, String phone) {
        // The provider must be registered and READ_CONTACTS granted before the screen opens, so
        // the picker and the upload read this book without a permission prompt.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Session.login(app, phone);
        app.start(QuickAuthActivity.class);
        app.click(R.id.ll_auth_contact);
        assertTrue(app.follow(3000) instanceof CashUserContactInfoActivity);
        return TestMainApplication.server().state.byPhone.get(phone);
    }

    /**
     * Taps a relation row and picks the item-th entry of the list dialog it shows; item 0 is shown
     * as "父母".
     */
    static void relation(AppDriver app, int row, int item) {
        app.click(row);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        app.settle();
    }

    /** Taps the phone row and picks the contact with this id in the phone book. */
    static void pick(AppDriver app, int row, String id) {
        app.click(row);
        Intent asked = shadowOf(app.current).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        // The picker's answer is a Contacts URI ending in the id, which the provider resolves
        // through its last path segment.
        shadowOf(app.current).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id)));
        app.settle();
    }

    static String text(AppDriver app, int id) {
        return ((TextView) app.current.findViewById(id)).getText().toString();
    }

    static void fill(AppDriver app) {
        relation(app, R.id.ll_firstrelation_name_layout, 0);
        app.type(R.id.dt_parents_name, "张秀英");
        pick(app, R.id.ll_parents_mail_list_layout, "1");
        relation(app, R.id.ll_secondrelation_name_layout, 1);
        app.type(R.id.dt_friend_name, "王磊");
        // Contact "3" has no phone, so the pick is refused with a toast and the number stays empty
        // until "2" is picked.
        pick(app, R.id.ll_friend_mail_list_layout, "3");
        assertEquals("该联系人没有手机号，请重新选择", app.lastToast());
        assertEquals("", text(app, R.id.tv_friend_number));
        pick(app, R.id.ll_friend_mail_list_layout, "2");
    }

    @Test
    public void savesTwoContactsAndUploadsThePhoneBook() {
        AppDriver app = new AppDriver();
        State.User u = open(app, "13911300001");
        fill(app);
        assertEquals("父母", text(app, R.id.tv_firstrelation_name));
        assertEquals("138 0013 8000", text(app, R.id.tv_parents_number));
        app.click(R.id.btn_Commit);
        assertTrue(app.waitFor(() -> "提交成功".equals(app.lastToast()), 5000));
        assertTrue(app.current.isFinishing());
        assertEquals("commit", u.auth.get("contact"));
        assertEquals("commit", u.auth.get("contactsList"));
    }

    @Test
    public void emptyPhoneBookIsRefusedAndScreenStays() {
        AppDriver app = new AppDriver();
        State.User u = open(app, "13911300002");
        fill(app);
        // The book is static and shared by every test, so it is restored in finally even when the
        // assertion fails.
        String[][] kept = book;
        book = new String[0][];
        try {
            app.click(R.id.btn_Commit);
            assertTrue(app.waitFor(() -> "通讯录为空，请授权读取通讯录".equals(app.lastToast()), 5000));
        } finally {
            book = kept;
        }
        assertEquals("commit", u.auth.get("contact"));
        // The two contacts were committed, but with an empty book the contacts list is never
        // uploaded.
        assertEquals(null, u.auth.get("contactsList"));
        assertTrue(!app.current.isFinishing());
    }
}
