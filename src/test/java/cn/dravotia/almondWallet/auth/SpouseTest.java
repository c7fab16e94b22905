package cn.dravotia.almondWallet.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import cn.dravotia.almondWallet.AppDriver;
import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.TestMainApplication;
import cn.dravotia.almondWallet.activity.auth.newauth.NewCashRealNameAuthenticationActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.contacts.ContactInfoTest;
import cn.dravotia.almondWallet.ui.CheckMateInformationActivity;
import cn.dravotia.almondWallet.ui.UploadLogoAndContract;
import cn.dravotia.almondWallet.utils.AppUtil;

import com.megvii.licensemanager.Manager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpouseTest {
    private final AppDriver app = new AppDriver();

    /**
     * Manager.licenceExpiry is static and outlives a test, so it goes back to 0 after each one and
     * the next test starts from the same value.
     */
    @After
    public void noLicence() {
        Manager.licenceExpiry = 0;
    }

    /** Picks what the intent the screen just started asks for: a contact or a picture. */
    private void answer(int view, Uri uri) {
        app.click(view);
        // The click must have started an activity for a result, or there is nothing to take here;
        // taking it also removes it from the queue.
        Intent asked = shadowOf(app.current).getNextStartedActivityForResult().intent;
        // Robolectric does not send results between screens itself, so the answer is delivered
        // straight to the screen that asked.
        shadowOf(app.current).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(uri));
        app.settle();
    }

    private static Uri photo(int color) throws Exception {
        // A solid 60 x 40 picture, stored as a JPEG at quality 90.
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        // nanoTime in the name gives the logo and the contract photos of one test separate files.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(f);
    }

    @Test
    public void spouseCardPhoneThenLogoAndContract() throws Exception {
        Robolectric.setupContentProvider(ContactInfoTest.Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        // Sets up the account and ID data for this phone before the screens open.
        IdCardTest.ready(app, "13911500021");
        // the host side opens the ID screens for the spouse (type 4) of an order in the pci product
        ReactNativeReqBean rn = MainApplication.getInstance().getReactNativeReqBean();
        rn.setType(4);
        rn.setStatus(new ReactNativeReqBean.ReactNativeReqState());
        rn.getStatus().setPci("1");
        rn.getData().setOrderId("O13911500021");
        NewCashRealNameAuthenticationActivity real = app.start(NewCashRealNameAuthenticationActivity.class);
        assertTrue(app.texts().contains("配偶证件"));
        IdCardTest.scan(app, real, R.id.layout_positive_id_card, null);
        IdCardTest.scan(app, real, R.id.layout_back_id_card, null);
        Thread.sleep(1100);
        app.click(R.id.btn_confirm);
        assertTrue(app.follow(10000) instanceof CheckMateInformationActivity);
        // The ID number filled in from the scan must be 18 characters long.
        assertTrue(((TextView) app.current.findViewById(R.id.tvIdCardNum)).getText().length() == 18);
        answer(R.id.ivContactBook, Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1"));
        assertEquals("138 0013 8000", ((TextView) app.current.findViewById(R.id.tvPhoneNum)).getText().toString());
        app.click(R.id.radioNo);
        app.click(R.id.btnCommit);
        IdCardTest.confirm(app);
        assertTrue(app.follow(5000) instanceof UploadLogoAndContract);
        // Committing the spouse details changes the request type from 4 to 9.
        assertEquals(9, MainApplication.getInstance().getReactNativeReqBean().getType());

        // Counted before the uploads, so the check below needs exactly two new objects, one for
        // the logo and one for the contract.
        int stored = TestMainApplication.server().state.objects.size();
        answer(R.id.ivLogo, photo(Color.BLUE));
        answer(R.id.ivContract, photo(Color.GREEN));
        app.click(R.id.btnCommit);
        // The upload screen closes itself after a commit that succeeds; this waits up to 8 s for
        // that.
        assertTrue(app.waitFor(() -> app.current.isFinishing(), 8000));
        assertEquals(stored + 2, TestMainApplication.server().state.objects.size());
        // The finish broadcast uses the package name followed by AppConfig.BROADCASE_ADDRESS as
        // its action.
        String action = AppUtil.getAppPkgName() + AppConfig.BROADCASE_ADDRESS;
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> action.equals(i.getAction())));
    }

    @Test
    public void logoAndContractBothNeeded() throws Exception {
        app.start(UploadLogoAndContract.class);
        answer(R.id.ivLogo, photo(Color.BLUE));
        // With only the logo given, the commit is refused and the screen shows a toast.
        app.click(R.id.btnCommit);
        assertEquals("请上传门店logo和合同照片", app.lastToast());
    }
}
