package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the Alipay mobile payment SDK (AliPay), which no registry serves; no money moves.
 * pay() answers as the SDK does ("resultStatus={..};memo={..};result={..}"): unpaid (6001, given
 * up) unless setResultStatus chose another code; with 9000 the result echoes the signed order text
 * with success="true".
 */
public class AliPay {
    private static volatile String resultStatus = "6001";

    public AliPay(Activity activity, Handler handler) {
    }

    /** The code the next payments answer; 6001 unless set (a test sets 9000 to pay). */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /** Pays an order text; runs on a worker thread, as the SDK's call does. */
    public String pay(String orderInfo) {
        String status = resultStatus;
        if (status.equals("9000"))
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        return "resultStatus={" + status + "};memo={};result={}";
    }
}
