/*
 * Supplies list rows for content items, each with an optional image, title and tag. The
 * constructor picks one square image size from the configured size type. getView reuses rows
 * through their tag holder and sets the visibility of every part on each call, so a recycled row
 * shows only the parts the current item has.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client91940.component.ModulePageLayout;

import java.util.ArrayList;
import cn.ralrotra.client91940.R;

/**
 * ModuleListAdapter.java
 *
 */

public final class ModuleListAdapter extends BaseAdapter
{
    private Context context;
    private ArrayList items;
    private ModuleConfig config;
    private LayoutInflater inflater;
    private ModulePageLayout layout;
    private int itemSize;
	
    public ModuleListAdapter(ModulePageLayout layout, Context pageContext, ArrayList itemList, ModuleConfig moduleConfig) {
        super();
        this.layout = layout;
        context = pageContext;
        items = itemList;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		config = moduleConfig;
		// Type 1 gives 32 dp, type 2 gives 64 dp, and 3 or any other value gives 96 dp, each
		// converted to pixels. At a density of 2.0, 64 dp becomes 128 px.
		switch(config.imageSizeType) { // 处理图片的尺寸
	        default:
	        	itemSize = DisplayUtil.dipToPx(context, 96F);
	        	break;
		
	        case 1:
	        	itemSize = DisplayUtil.dipToPx(context, 32F);
	        	break;

	        case 2:
	        	itemSize = DisplayUtil.dipToPx(context, 64F);
	        	break;

	        case 3:
	        	itemSize = DisplayUtil.dipToPx(context, 96F);
	        	break;
        }
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int i) {
        return items.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int position, View view, ViewGroup viewgroup) {
        ChoiceGroup item = (ChoiceGroup)items.get(position);
        TextHolder holder;
        
		// A recycled view without a tag is treated as new and inflated again.
		if(view == null || view.getTag() == null) {
            holder = new TextHolder(this);
            view = inflater.inflate(R.layout.module_list_row, null);
            holder.title = (TextView)view.findViewById(R.id.module_title);
            holder.tag = (TextView)view.findViewById(R.id.module_row_tag);
            holder.image = (ImageView)view.findViewById(R.id.module_row_image);
            view.setTag(holder);
        } else {
            holder = (TextHolder)view.getTag();
        }
        
        // 图片处理
        if(!item.imageUrl.equals("")) {
            // The URL is built from the single item size, which is passed to the loader as the
            // width, with 0 as the height.
            holder.image.setVisibility(View.VISIBLE);  // 图片显示
			// 加载图片
            ModulePageLayout.getImageLoader(layout).loadImage(context, ApiClient.getImageUrl(context, item.imageUrl, itemSize),
                    holder.image, ModulePageLayout.getDefaultImage(layout), itemSize, 0, null, 0);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        
        // 文字内容处理
        if(item.title != null && !item.title.equals("")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(item.title);
            // The colors come from the module config and are applied on every bind.
            holder.title.setTextColor(config.titleColor);
        } else {
            holder.title.setVisibility(View.GONE);  // 不显示
        }
		
        // 标签内容处理
        if(item.tag != null && !item.tag.equals("")) {
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setText(item.tag);
            holder.tag.setTextColor(config.tagColor);
        } else {
            holder.tag.setVisibility(View.GONE);
        }
        
        return view;
    }
}
