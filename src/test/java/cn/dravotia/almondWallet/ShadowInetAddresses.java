package cn.dravotia.almondWallet;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric answers android.net.InetAddresses.isNumericAddress by resolving the name, so "localhost"
 * counts as numeric there; on a device only an IPv4 or IPv6 literal does (the OSS SDK reads it to
 * address the stand-in's OSS endpoint).
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        // A pattern check only: four dot-separated groups of one to three digits, or any text with
        // a colon; "localhost" matches neither.
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":");
    }
}
