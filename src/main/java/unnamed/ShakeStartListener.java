/*
 * Starts the shake view's detector whenever onDataChanged fires, so shake detection begins from
 * this callback.
 */
package unnamed;

import cn.ralrotra.client91940.view.CShakeView;

public final class ShakeStartListener
    implements DataCallback
{

    public ShakeStartListener(CShakeView cshakeview)
    {
        view = cshakeview;
    }

    @Override
    public final void onDataChanged()
    {
        CShakeView.getDetector(view).start();
    }

    private CShakeView view;
}
