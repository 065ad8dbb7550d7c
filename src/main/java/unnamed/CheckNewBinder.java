/*
 * Is returned to clients of CheckNewService; it offers no methods of its own.
 */
package unnamed;

import android.os.Binder;

import cn.ralrotra.client91940.CheckNewService;

/**
 * The binder CheckNewService hands to clients that bind to it; no caller asks it for anything.
 */
public class CheckNewBinder extends Binder {

    /**
     * The service is not kept.
     */
    public CheckNewBinder(CheckNewService service) {
    }
}
