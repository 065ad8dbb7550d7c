/*
 * Runnable that fades the HTML activity's root layout from fully opaque to transparent over 1000
 * ms and sets it to GONE. It is handed to a handler or thread to run.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client91940.HtmlModeActivity;

public final class HtmlFadeOutTask
implements Runnable
{
private HtmlModeActivity activity;

public HtmlFadeOutTask(HtmlModeActivity paramHtmlModeActivity)
{
  this.activity = paramHtmlModeActivity;
}

public final void run()
{
  AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
  localAlphaAnimation.setDuration(1000L);
  HtmlModeActivity.getRootLayout(this.activity).startAnimation(localAlphaAnimation);
  HtmlModeActivity.getRootLayout(this.activity).setVisibility(View.GONE);
}
}
