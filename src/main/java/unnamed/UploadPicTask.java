/*
 * Uploads one evaluation picture, chosen by its index in the grid adapter, and records the server
 * result on the view. The constructor marks the item unfinished and not removable and redraws the
 * grid, so it is built on the thread that owns the grid. doInBackground reads and encodes the file
 * for type 1 items and posts it to the picture upload URL; onPostExecute adds the result to the
 * uploaded list and marks the item 100. A thrown error posts ResetUploadRunnable instead.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.view.WeShopEvaluationView;

public final class UploadPicTask extends AsyncTask {
    /**
     * Package-visible index into the adapter, also read by ResetUploadRunnable; it must point at
     * the same item for the whole upload.
     */
    int index;
    /**
     * Stays null until the upload result is built, so the catch path returns null.
     */
    private UploadResult photo;
    final WeShopEvaluationView page;

    public UploadPicTask(WeShopEvaluationView paramWeShopEvaluationView, int paramInt) {
        this.page = paramWeShopEvaluationView;
        this.index = paramInt;

        WeShopEvaluationView.getPicAdapter(paramWeShopEvaluationView).getPic(this.index).removable = 0;
        WeShopEvaluationView.getPicAdapter(paramWeShopEvaluationView).getPic(this.index).progress = 0;
        WeShopEvaluationView.getPicAdapter(paramWeShopEvaluationView).notifyDataSetChanged();
    }

    private UploadResult uploadPic() {
        byte[] imageData = null;
        try {
            // Only type 1 items are read from disk; other types upload with null image data.
            if (WeShopEvaluationView.getPicAdapter(this.page).getPic(this.index).type == 1) {
                String path = WeShopEvaluationView.resolvePath(this.page, WeShopEvaluationView.getPicAdapter(this.page).getPic(this.index).id);
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                imageData = DisplayUtil.toBytes(bitmap, false);
            }
            UploadFile uploadFile = new UploadFile("Camera.jpg", imageData, "" + WeShopEvaluationView.getPicAdapter(this.page).getPic(this.index).id, "image/jpeg");
            BaseActivity activity = WeShopEvaluationView.getActivity(this.page);
            UploadFile[] arrayOfUploadFile = new UploadFile[1];
            arrayOfUploadFile[0] = uploadFile;
            Handler handler = WeShopEvaluationView.getHandler(this.page);
            PicGridAdapter picAdapter = WeShopEvaluationView.getPicAdapter(this.page);
            PicItem pic = WeShopEvaluationView.getPicAdapter(this.page).getPic(this.index);

            String url = UrlHelper.getBaseUrl(activity, "/api/PicUpload.") + UrlHelper.pageExtension;

            StringBuilder localStringBuilder = new StringBuilder();
            localStringBuilder.append("itemId=0&picType=2");
            localStringBuilder.append(UrlHelper.getCommonParams(activity));
            this.photo = new UploadResult(HttpClientHelper.upload(activity, url, localStringBuilder.toString(), arrayOfUploadFile, handler, picAdapter, pic));
            return this.photo;
        } catch (Exception e) {
            e.printStackTrace();
            WeShopEvaluationView.getHandler(this.page).post(new ResetUploadRunnable(this));
            return this.photo;
        }
    }

    protected final Object doInBackground(Object[] params) {
        return uploadPic();
    }

    protected final void onPostExecute(Object localUploadResult) {
        // a failed upload keeps the failed state set by ResetUploadRunnable
        if (localUploadResult == null) {
            return;
        }
        WeShopEvaluationView.getUploadedPics(this.page).add((UploadResult) localUploadResult);
        WeShopEvaluationView.getPicAdapter(this.page).getPic(this.index).progress = 100;
        WeShopEvaluationView.getPicAdapter(this.page).notifyDataSetChanged();
    }
}
