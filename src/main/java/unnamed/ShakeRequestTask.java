/*
 * Runs one shake request in the background. It marks the view as requesting and fetches the page
 * for the view's category. On success it stores the first result item and posts the view's updater
 * to its handler; on an unsuccessful status or any exception it calls onRequestFailed.
 */
package unnamed;

import cn.ralrotra.client91940.view.CShakeView;

public final class ShakeRequestTask
    implements Runnable
{

    public ShakeRequestTask(CShakeView cshakeview)
    {
        view = cshakeview;
    }

    public final void run()
    {
        try
        {
            CShakeView.setRequesting(view, true);
            CShakeView.setResult(view, ApiClient.requestPage(CShakeView.getActivity(view), CShakeView.getCategoryId(view), "", 0, CShakeView.getImageSize(view), false));
            if(CShakeView.getResult(view).status.success)
            {
                // An empty items list throws here, and the catch below handles it as a failure.
                CShakeView.setShakeItem(view, (ListItem)CShakeView.getResult(view).items.get(0));
                CShakeView.getHandlerView(view).post(CShakeView.getUpdater(view));
            } else
            {
                view.onRequestFailed();
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            view.onRequestFailed();
        }
    }

    private CShakeView view;
}
