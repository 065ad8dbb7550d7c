/*
 * Stops the shake view's detector when stop is called; it is the counterpart of
 * ShakeStartListener.
 */
package unnamed;

import cn.ralrotra.client91940.view.CShakeView;

public final class ShakeStopListener
    implements ActionCallback
{

    public ShakeStopListener(CShakeView cshakeview)
    {
        view = cshakeview;
    }

    @Override
    public final void stop()
    {
        CShakeView.getDetector(view).stop();
    }

    private CShakeView view;
}
