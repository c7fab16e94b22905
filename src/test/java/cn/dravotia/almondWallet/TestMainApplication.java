package cn.dravotia.almondWallet;

import cn.dravotia.almondWallet.config.UrlConfig;
import cn.dravotia.almondWallet.http.httpapi.HttpApi;
import cn.dravotia.almondWallet.http.httpapi.HttpRequestURL;
import cn.dravotia.almondWallet.stubserver.StubServer;

import java.lang.reflect.Field;

/**
 * The Application Robolectric runs in tests: starts the backend stand-in (once per class loader)
 * and points every host of the app at it, so no test reaches the code's own hosts.
 */
public class TestMainApplication extends MainApplication {

    /**
     * One server is shared by every test in the loader, so users persist across tests; each test
     * uses its own phone number.
     */
    public static StubServer server() {
        return StubServer.shared();
    }

    @Override
    public void onCreate() {
        StubServer server = server();
        // UrlConfig's static block reads SharedPreferences through MainApplication.getContext(),
        // which the base onCreate sets up, so the hosts are set right after it and before any
        // screen or request runs. HttpApi's private copy of the host is set too, in case HttpApi
        // was loaded already.
        // Glide's ViewTarget tag id is static and may be set once per class loader; each test makes
        // a new Application in the same loader, so the tag id is cleared before onCreate sets it.
        try {
            // Both fields are reset: tagId to null and isTagUsedAtLeastOnce to false.
            for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
                Field f = com.bumptech.glide.request.target.ViewTarget.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, name.equals("tagId") ? null : Boolean.FALSE);
            }
        } catch (ReflectiveOperationException e) {
            // A missing field fails Application creation instead of leaving the old tag id set.
            throw new IllegalStateException(e);
        }
        super.onCreate();
        UrlConfig.UserHostUrl = server.userBase();
        UrlConfig.AgreementUrl = server.userBase();
        UrlConfig.RongApiDoMain = server.rongBase();
        UrlConfig.endpoint = server.ossEndpoint();
        // HttpApi's base URL takes the rong host, while its private domain field below takes the
        // user host.
        HttpApi.mHttpApiBaseURL = server.rongBase();
        HttpRequestURL.GET_FACE_ID_OCR = server.faceOcrUrl();
        try {
            // The field is private, so it is set by reflection; a failure stops the test before
            // any request can reach another host.
            Field f = HttpApi.class.getDeclaredField("dravotiaApiDomain");
            f.setAccessible(true);
            f.set(null, server.userBase());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
