// Stand-in for Megvii's ID-card quality licence manager (not served): reports the cached licence,
// which the refusing licence stand-in never grants.
package com.megvii.idcardquality;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;
import com.megvii.licensemanager.Manager;

public class IDCardQualityLicenseManager implements ILicenseManager {

    public IDCardQualityLicenseManager(Context context) {
    }

    @Override
    public long checkCachedLicense() {
        return Manager.cachedExpiry();
    }
}
