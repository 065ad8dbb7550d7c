package unnamed;

import android.os.Binder;

import cn.ralrotra.client91940.CheckNewService;

/**
 * The binder of CheckNewService. Only what compiling the service needs.
 */
public final class CheckNewBinder extends Binder {

    public CheckNewBinder(CheckNewService service) {
    }
}
