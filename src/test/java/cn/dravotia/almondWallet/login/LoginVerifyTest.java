package cn.dravotia.almondWallet.login;

import cn.dravotia.almondWallet.AppDriver;
import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.Session;
import cn.dravotia.almondWallet.TestMainApplication;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.stubserver.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LoginVerifyTest {

    @Test
    public void smsLoginRegistersNewPhoneAndStoresSession() {
        Session.login(new AppDriver(), "13800000001");
        State.User u = TestMainApplication.server().state.byPhone.get("13800000001");
        assertNotNull(u);
        assertEquals(u.id, MainApplication.getInstance().getUserstrByKey(AppConfig.USER_ID));
        assertEquals(u.token, MainApplication.getInstance().getReactNativeReqBean().getData().getToken());
    }
}
