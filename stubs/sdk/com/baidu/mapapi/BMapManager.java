package com.baidu.mapapi;

import android.content.Context;

/**
 * Stands in for the Baidu Map SDK 2.x engine manager. There is no key server here: any non-empty
 * key is taken, and an empty one is refused as the real one does (permission state 300).
 */
public class BMapManager {
    public BMapManager(Context context) {
    }

    public boolean init(String key, MKGeneralListener listener) {
        if (key != null && key.length() > 0)
            return true;
        if (listener != null)
            listener.onGetPermissionState(300);
        return false;
    }
}
