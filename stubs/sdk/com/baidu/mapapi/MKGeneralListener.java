package com.baidu.mapapi;

/**
 * Stands in for the Baidu Map SDK 2.x general listener: told of network and key (permission)
 * errors; 300 means the key was refused.
 */
public interface MKGeneralListener {
    void onGetNetworkState(int state);

    void onGetPermissionState(int state);
}
