// Stand-in for Megvii's licence-manager interface (face/ID-card SDK, not served).
package com.megvii.licensemanager;

public interface ILicenseManager {
    /** Expiry time of the cached licence, or 0 when there is none. */
    long checkCachedLicense();
}
