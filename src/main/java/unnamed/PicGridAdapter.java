/*
 * Backs the evaluation screen's picture grid with PicItem entries, drawn either as an add button
 * or as a thumbnail with upload progress and a delete button. Items of type 3 always get a freshly
 * inflated add button wired to AddPicClickListener. Other items reuse a PicViewHolder stored as
 * the row tag. Upload state lives in each PicItem's progress and removable fields, which
 * UploadPicTask and ResetUploadRunnable change before calling notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class PicGridAdapter
        extends
        BaseAdapter {
    /**
     * The constructor keeps the caller's list itself, so the adapter and the evaluation view work
     * on one list.
     */
    private ArrayList<PicItem> items = new ArrayList();
    private LayoutInflater inflater;
    final WeShopEvaluationView page;

    public PicGridAdapter(WeShopEvaluationView paramWeShopEvaluationView,ArrayList<PicItem> localArrayList)
    {
        page = paramWeShopEvaluationView;
        this.items = localArrayList;
        this.inflater = LayoutInflater.from(WeShopEvaluationView.getActivity(paramWeShopEvaluationView));
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int paramInt) {
        return getPic(paramInt);
    }

    public final long getItemId(int paramInt) {
        return paramInt;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        PicItem localPicItem = (PicItem) this.items.get(paramInt);
        // A null entry hands back the recycled view unchanged.
        if (localPicItem == null) {
            return paramView;
        }
        PicViewHolder holder;
        if (localPicItem.type == 3) {
            View localView = this.inflater.inflate(R.layout.weshop_evaluation_add_pic, null);
            ImageView addButton = (ImageView) localView.findViewById(R.id.add_pic);
            addButton.setImageResource(R.drawable.additem_btn_bg);
            addButton.setOnClickListener(new AddPicClickListener(this));
            return localView;
        }
        // Reuse only when the recycled view carries a PicViewHolder tag; add-button views are
        // never tagged, so passing one back here leads to a fresh inflate.
        if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof PicViewHolder))) {
            holder = (PicViewHolder) paramView.getTag();

        } else {
            holder = new PicViewHolder(this);
            paramView = this.inflater.inflate(R.layout.weshop_evaluation_pic_item, null);
            holder.thumb = ((ImageView) paramView.findViewById(R.id.pic));
            holder.percentText = ((TextView) paramView.findViewById(R.id.percent_text));
            holder.progressMask = paramView.findViewById(R.id.progress_mask);
            holder.deleteButton = ((ImageView) paramView.findViewById(R.id.delete_pic));
            paramView.setTag(holder);
        }
        if (localPicItem.type == 1) {
            // Only type 1 items load a thumbnail, keyed by the item id as a string.
            WeShopEvaluationView.getActivity(page).imageLoader.loadImage(WeShopEvaluationView.getActivity(page), "" + localPicItem.id, holder.thumb, null, 0, 0, null, 5);
        }

        // Any progress other than 100 counts as unfinished, including the 0 set when an upload
        // starts or fails.
        if (localPicItem.progress != 100) {
            holder.percentText.setVisibility(View.VISIBLE);
            holder.progressMask.setVisibility(View.VISIBLE);
            holder.percentText.setText(localPicItem.progress + "%");
            try {
                // The mask covers the unfinished share of the thumbnail height, e.g. progress 30
                // on a 200-pixel thumb gives 70 * 200 / 100 = 140.
                holder.progressMask.getLayoutParams().height = (100 - localPicItem.progress) * holder.thumb.getLayoutParams().height / 100;
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        } else {
            holder.percentText.setVisibility(View.GONE);
            holder.progressMask.setVisibility(View.GONE);
        }


        // Nonzero removable shows the delete button; UploadPicTask sets it to 0 while uploading
        // and ResetUploadRunnable sets it to 1 after a failure.
        if (localPicItem.removable != 0) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new DeletePicClickListener(this, paramInt));
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }

        return paramView;
    }

    public final ArrayList<PicItem> getItems() {
        return this.items;
    }

    public final PicItem getPic(int paramInt) {
        return items.get(paramInt);
    }
}
