// Stand-in for Megvii's liveness licence manager (not served): reports the cached licence, which
// the refusing licence stand-in never grants.
package com.megvii.livenessdetection;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;
import com.megvii.licensemanager.Manager;

public class LivenessLicenseManager implements ILicenseManager {

    public LivenessLicenseManager(Context context) {
    }

    @Override
    public long checkCachedLicense() {
        return Manager.cachedExpiry();
    }
}
