/*
 * Opens the full image viewer and passes this dialog's source ID as the "SourceID" extra. The
 * dialog then finishes so back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client91940.ImageViewDialogActivity;
import cn.ralrotra.client91940.ImageViewerActivity;

public final class ImageViewDialogClickListener
  implements View.OnClickListener
{
  private ImageViewDialogActivity activity;

  public ImageViewDialogClickListener(ImageViewDialogActivity paramImageViewDialogActivity)
  {
    this.activity = paramImageViewDialogActivity;
  }

  public final void onClick(View paramView)
  {
    Intent CIntent = new Intent(this.activity, ImageViewerActivity.class);
    CIntent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(this.activity));
    this.activity.startActivity(CIntent);
    this.activity.finish();
  }
}
