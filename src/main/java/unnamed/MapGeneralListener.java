/*
 * Reports map SDK errors from the Baidu MKGeneralListener callbacks. Every code is logged, and the
 * user sees a long toast with the map error text.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client91940.MyApplication;

import com.baidu.mapapi.MKGeneralListener;
import cn.ralrotra.client91940.R;

public final class MapGeneralListener implements MKGeneralListener {
    public final void onGetNetworkState(int i) {
        ApiClient.log("MyGeneralListener", (new StringBuilder()).append("onGetNetworkState error is ").append(i).toString());
        Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.map_error), Toast.LENGTH_LONG).show();
    }

    public final void onGetPermissionState(int i) {
        ApiClient.log("MyGeneralListener", (new StringBuilder()).append("onGetPermissionState error is ").append(i).toString());
        // Only permission code 300 shows the toast and marks the map key invalid on the
        // application; other permission codes are only logged.
        if (i == 300) {
            Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.map_error), Toast.LENGTH_LONG).show();
            MyApplication.instance.mapKeyValid = false;
        }
    }
}
