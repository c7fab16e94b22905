package cn.dravotia.almondWallet.widget.liveface;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.UUID;

import cn.dravotia.almondWallet.R;

/**
 * Liveness helpers: the detector's model file and the device id sent with the licence request.
 */
public class ConUtil {

    /** The model bytes from res/raw, or null when they cannot be read. */
    public static byte[] readModel(Context context) {
        // Any failure, from opening or reading the resource, returns null rather than a partial
        // model.
        try (InputStream in = context.getResources().openRawResource(R.raw.meglive_model)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /** A random id made once per install and kept in preferences. */
    public static String getUUIDString(Context context) {
        // Kept in private preferences, so the id survives restarts but not a wipe of app data.
        SharedPreferences sp = context.getSharedPreferences("meglive_uuid", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            // 32 hex characters once the dashes are removed.
            uuid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
