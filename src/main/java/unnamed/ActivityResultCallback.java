/*
 * One method, called with the request code, the result code and the returned intent.
 */
package unnamed;

import android.content.Intent;

/**
 * Receives the results that BaseActivity forwards from onActivityResult.
 */
public interface ActivityResultCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
