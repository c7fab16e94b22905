// Stand-in for Baidu location's BDLocationListener (not served): receives a position fix.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
