// Stand-in for Megvii's licence Manager (face/ID-card SDK, not served). The licence server cannot be
// reached here, so it always refuses: no licence is ever cached unless a test sets licenceExpiry.
package com.megvii.licensemanager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Manager {
    /** Expiry of the cached licence; 0 means none. Only a test sets it. */
    public static volatile long licenceExpiry;

    /** The cached licence's expiry while it is still in force, else 0. */
    public static long cachedExpiry() {
        return licenceExpiry > System.currentTimeMillis() ? licenceExpiry : 0;
    }

    private final List<ILicenseManager> managers = new ArrayList<>();

    public Manager(Context context) {
    }

    public void registerLicenseManager(ILicenseManager manager) {
        managers.add(manager);
    }

    public void takeLicenseFromNetwork(String uuid) {
        // refused: nothing is cached
    }

    public String getContext(String uuid) {
        return uuid;
    }
}
