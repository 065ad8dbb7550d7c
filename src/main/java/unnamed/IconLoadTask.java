/*
 * AsyncTask that loads an image from a URL into an ImageView. It uses a PNG cached in the app's
 * private files, keyed by the URL. After loading it sets the bitmap and, when adInfo.type is 0,
 * makes the image clickable. It always releases the activity's ready latch, so code waiting on the
 * latch goes on even when loading fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.Display;
import android.widget.ImageView;

import cn.ralrotra.client91940.HtmlModeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask
{
private Context context;
private ImageView imageView;
ArrayList items;
final HtmlModeActivity activity;

/**
 * Only the first string in the parameters is used, as the URL.
 */
protected final Object doInBackground(Object[] paramArrayOfObject)
{
  return loadIcon((String[])paramArrayOfObject);
}

protected final void onPostExecute(Object paramObject)
{
  Bitmap localBitmap = (Bitmap)paramObject;
  if (localBitmap != null)
  {
    this.imageView.setImageBitmap(localBitmap);
    if (this.activity.adInfo.type==0)
      this.imageView.setOnClickListener(new IconClickListener(this));
    HtmlModeActivity.setLoaded(this.activity,true);
  }
  // Runs even when the bitmap is null, so a failed load never blocks the latch.
  HtmlModeActivity.getReadyLatch().countDown();
}

public IconLoadTask(HtmlModeActivity paramHtmlModeActivity, Context paramContext, ImageView paramImageView, ArrayList paramArrayList)
{
  this.activity = paramHtmlModeActivity;
  this.context = paramContext;
  this.imageView = paramImageView;
  this.items = paramArrayList;
}

private Bitmap loadIcon(String[] paramArrayOfString)
{
  Bitmap icon = null;
  try
  {
    String url = paramArrayOfString[0];
    String file = "ZHUI_ICONCACHE_" + DisplayUtil.toCacheKey(url) + ".png";
    File localFile = this.activity.getFileStreamPath(file);
    if (localFile.exists())
    {
     icon = BitmapFactory.decodeFile(this.activity.getFileStreamPath(file).getAbsolutePath());
    }
    else
    {
    	Bitmap bitmap = HttpClientHelper.fetchBitmap(this.context,url);	
    	/*得到图片原长宽*/
    	int picheight=bitmap.getHeight();
        // If the fetched bitmap were null, the getHeight call above would throw, and the catch
        // below would turn that into a null result.
        int picwidth=bitmap.getWidth();
        /*得到要显示的长宽*/
        Display display = this.activity.getWindowManager() .getDefaultDisplay();
        // The width is 60% of the display width and the aspect ratio is kept. Example: a 1080 px
        // display with a 400×200 picture gives 648×324.
        int neww = (display.getWidth() * 60) / 100;
        int newh = (picheight*neww)/picwidth;
        /*得到新的bitmap*/
        icon = Bitmap.createScaledBitmap(bitmap, neww, newh, true);
        // The full-size original is no longer needed after scaling, so its memory is released.
        bitmap.recycle();
        /*只存储新的*/
        FileOutputStream localFileOutputStream = this.activity.openFileOutput(file, Context.MODE_PRIVATE);
        icon.compress(Bitmap.CompressFormat.PNG, 90, localFileOutputStream);
        // Only the scaled copy is saved. PNG ignores the quality 90, and MODE_PRIVATE keeps the file
        // private to the app.
        localFileOutputStream.close();      

    }
  }catch (Exception localException){	  
	  // Every failure is printed and swallowed. A failure after scaling, such as a write error,
	  // still returns the scaled icon; a failure before that returns null.
	  localException.printStackTrace();  
  }
  return icon;
}
}
