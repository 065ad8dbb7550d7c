package com.baidu.location;

/**
 * Stands in for the Baidu location SDK's listener: told of each fix.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
