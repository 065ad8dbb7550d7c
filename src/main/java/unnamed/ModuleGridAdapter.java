/*
 * Supplies grid cells for a list of content items, each an image with an optional title. The
 * constructor fixes one cell width from the page's content width and column count, and one height
 * from the configured aspect ratio. getView applies both sizes to the image view and to the image
 * request. Cells are reused through a tag holder, so anything bound per item has to be set on
 * every call, not only when a cell is inflated.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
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
 * 内容项组成的网格列表
 *
 */

public final class ModuleGridAdapter extends BaseAdapter
{
    private ArrayList items;
    private Context context;
    private ModuleConfig config;
    private LayoutInflater inflater;
    private int style;
    
    private int itemWidth;
	private int itemHeight;
	
    private ModulePageLayout layout;
	
    public ModuleGridAdapter(ModulePageLayout layout,
                              Context pageContext, ArrayList itemList, int gridStyle,
                              ModuleConfig moduleConfig) {
        super();
        style = 0;
        
        items = itemList;
        this.layout = layout;
        context = pageContext;
		inflater = (LayoutInflater)pageContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		config = moduleConfig;
		
		// Zero or negative columns fall back to the full width. With a 720 px width and 3 columns,
		// each cell is 240 px wide.
		if(config.columns > 0)
        	itemWidth = ModulePageLayout.getContentWidth(ModuleGridAdapter.this.layout) / config.columns;  // 按列数确定宽度
		else
			 itemWidth = ModulePageLayout.getContentWidth(ModuleGridAdapter.this.layout);
		
		// 处理宽高比例
        switch(config.aspectRatio) { 
			// Example for ratio 0 or 5: a 240 px cell gets 240 * 1000 / 1618 = 148 px, because
			// integer division drops the fraction.
			case 0: // 1.618:1
			case 5:
				itemHeight = itemWidth * 1000 / 1618;
				break;
				
			case 1: // 1:1
				itemHeight = itemWidth;
				break;
				
			case 2: // 4:3
				itemHeight = itemWidth * 3 / 4;
				break;
				
			case 3: // 2:1
				itemHeight = itemWidth / 2;
				break;
				
			case 4:
				itemHeight = itemWidth * 9 / 16;  // 16:9
				break;
				
			case 6:
				itemHeight = itemWidth / 6;  // 6:1
				break;
				
			case 7:
				itemHeight = itemWidth / 3;  // 3:1
				break;
				
			// Ratio codes not listed above get the 4:3 height.
			default:
				itemHeight = itemWidth * 3 / 4;
				break;
        }
        
        style = gridStyle;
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

    public final int getItemWidth() {
        return itemWidth;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
    	
        ChoiceGroup item = (ChoiceGroup)items.get(position);
        ImageTextHolder holder;
        
        // A new cell has its image sized and its title visibility set once; later calls reuse
        // those settings through the tag.
        if(convertView == null) {
            holder = new ImageTextHolder(this, (byte) 0);
            convertView = inflater.inflate(R.layout.module_grid_cell, null);
            holder.image = (ImageView)convertView.findViewById(R.id.module_cell_image);
            
            holder.image.getLayoutParams().width = itemWidth;  // 处理宽高比例
			holder.image.getLayoutParams().height = itemHeight;
			
            holder.text = (TextView)convertView.findViewById(R.id.module_title);
            
            // Styles 0, 1 and 3 show a title as wide as the cell unless hideTitle is set, and
            // style 2 hides it. Any other style keeps the visibility from the layout file.
            switch(style) {
				case 0:
				case 1:
				case 3:
					if(!config.hideTitle) {
			            holder.text.setVisibility(View.VISIBLE);
						holder.text.getLayoutParams().width = itemWidth;
						break;
					}
					holder.text.setVisibility(View.GONE);
					break;
				case 2:
					holder.text.setVisibility(View.GONE);
					break;
            }
            
            convertView.setTag(holder);
        } else {
            holder = (ImageTextHolder)convertView.getTag();
        }
        
        {
        	// The URL comes from the item itself, except when the item has none and its link has
        	// type 2 with a target. In that case it comes from the target's media when media is
        	// present, otherwise from the target.
        	String imageUrl = "";
        	
			if(item.link.type == 2 && item.link.target != null && item.imageUrl.equals("")) {
				if(item.link.target.media != null) {
					if(!item.link.target.media.imageUrl.equals("")) {
						imageUrl = item.link.target.media.imageUrl;
					}
				} else {
					if(!item.link.target.imageUrl.equals("")) {
						imageUrl = item.link.target.imageUrl;
					}
				}
			} else {
	            imageUrl = item.imageUrl;
			}
        	
			// 图片地址不为空时加载图片
			if(!imageUrl.equals("")) {
	            // Requests the image scaled to the cell's width and height, passing the page's
	            // default image and the same size to the loader.
	            ModulePageLayout.getImageLoader(layout).loadImage(context, ApiClient.getImageUrl(context, imageUrl, itemWidth, itemHeight),
	            		holder.image, ModulePageLayout.getDefaultImage(layout), itemWidth, itemHeight, null, 0);
			} else {
				// 无图片地址时清除复用格子里的旧图片
				holder.image.setImageDrawable(null);
			}
        }

        // Title text is set only for styles 0, 1 and 3 with titles shown. Other cases keep the
        // visibility set at inflate time.
        if(style == 2 || style > 3 || config.hideTitle)
        	return convertView;
        
        // An empty title hides the text view; otherwise the title is rendered as HTML.
        if(!item.title.equals("")) {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(Html.fromHtml(item.title));
        } else {
            holder.text.setVisibility(View.GONE);
        }
        
		return convertView;
    }
}
