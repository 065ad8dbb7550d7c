package com.nd.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the NdAnalytics SDK, which no registry serves. Analytics is not rebuilt: a session
 * start or stop is only written to the log.
 */
public final class NdAnalytics {

    private NdAnalytics() {
    }

    public static void onStartSession(Context context) {
        Log.d("NdAnalytics", "start " + context.getClass().getSimpleName());
    }

    public static void onStopSession(Context context) {
        Log.d("NdAnalytics", "stop " + context.getClass().getSimpleName());
    }
}
