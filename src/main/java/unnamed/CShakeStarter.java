/*
 * Starts the detector that CShakeView.getDetector returns for the wrapped view; the view is fixed
 * when the starter is built.
 */
package unnamed;

import cn.ralrotra.client91940.view.CShakeView;

public class CShakeStarter {
    public final CShakeView shakeView;

    public CShakeStarter(CShakeView cshakeview) {
        shakeView = cshakeview;
    }

    public void start() {
        CShakeView.getDetector(shakeView).start();
    }
}
