/*
 * Background task that fetches a page for an action item and then shows it, either in a new
 * activity or as a view embedded in a container. The constructor shows a loading dialog at once.
 * doInBackground picks the ApiClient call from the item's view type and stores the result in a
 * field. onPostExecute then reads that field on the main thread to launch or embed the page, or to
 * show an error, and finally dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;
import cn.ralrotra.client91940.component.LayoutRelative;
import cn.ralrotra.client91940.view.CommodityDetailPageView;
import cn.ralrotra.client91940.view.ContentShowView;
import cn.ralrotra.client91940.view.PersonDetailPageView;
import cn.ralrotra.client91940.view.WeiboDetailPageView;

/**
 * 加载页面数据后打开页面
 * openMode 小于0时嵌入到container中显示，为0时启动新页面，为1时以startActivityForResult启动新页面
 */
public final class PageOpenTask extends AsyncTask{

	private ActionItem actionItem;
	private Context context;
	private int openMode;
	private Intent intent;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private HtmlPageResult result;
	private LoadingDialog loadingDialog;
	private String url;
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return loadContent();
	}	
	
	@Override
	protected final void onPostExecute(Object result) {

        HtmlPageResult res = (HtmlPageResult) result;
       	
        if(this.result != null){
        	
        	if(this.result.status.success){
        		
        		if(openMode >= 0){
        			
        			// The launched activity receives the page result, the action item with its ids
        			// and parameter, and the inner item as extras.
        			intent = new Intent(context, BaseActivity.class);
    				intent.putExtra("HtmlPageInfo", this.result);
    				intent.putExtra("ActionItem", actionItem); 
    				intent.putExtra("ZID", actionItem.zid);
    				intent.putExtra("ActionID", actionItem.actionId);
    				intent.putExtra("SourceID", actionItem.sourceId);
    				intent.putExtra("ActionParam", actionItem.actionParam);
    				intent.putExtra("InnerItem", innerItem);
    				
    				// When keepHistory is false, the new activity is not kept in the back stack
    				// once the user leaves it.
    				if(!actionItem.keepHistory){
    					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);			
    				}
    				
    				// Mode 1 starts the activity with request code 60234, which the caller's
    				// result handler receives.
    				if(openMode == 0){	
    					
    					context.startActivity(intent);
    					
    				}else if(openMode == 1){
    					
    					((Activity) context).startActivityForResult(intent, 60234);
    					
    				}
        			
        		}else{
        			
        			//在视图中嵌入
                	switch(actionItem.viewType){
                	// Types 3, 2 and 301 each get their own detail view, while 0, 1 and any other
                	// value get a content view. Every view receives the layout params and the
                	// loaded result before it is added, and context must be a BaseActivity for the
                	// cast.
                	case 3:
                		WeiboDetailPageView weiboShowView = new WeiboDetailPageView(context);
                		weiboShowView.setLayoutParams(layoutParams);
                		weiboShowView.init((BaseActivity) context, actionItem, this.result);
                		container.addView(weiboShowView);
                		break;
                	case 2:
                		CommodityDetailPageView detailPageView = new CommodityDetailPageView(context);
                		detailPageView.setLayoutParams(layoutParams);
                		detailPageView.init((BaseActivity) context, actionItem, this.result);
                		container.addView(detailPageView);
                		break;
                	case 0:
                		ContentShowView contentShowView = new ContentShowView(context);
                		contentShowView.setLayoutParams(layoutParams);
                		contentShowView.init((BaseActivity) context, actionItem, this.result);
                		container.addView(contentShowView);
                		break;
                	case 1:	
                	default:
                		ContentShowView contentShowView2= new ContentShowView(context);
                		contentShowView2.setLayoutParams(layoutParams);
                		contentShowView2.init((BaseActivity) context, actionItem, this.result);
                		container.addView(contentShowView2);
                		break;
                	case 301:
                		PersonDetailPageView personShowView = new PersonDetailPageView(context);
                		personShowView.setLayoutParams(layoutParams);
                		personShowView.init((BaseActivity) context, actionItem, this.result);
                		container.addView(personShowView);
                		break;
                		
                	}
        			
        		}
        		
        	}else{
        		
        		// A failed fetch shows the server's status message, while a null result shows a
        		// generic error.
        		ProductListLauncher.showError((Activity) context, this.result.status.message, this.result.status);
        		
        	}
        	
        }else{
        	ProductListLauncher.showError((Activity) context, context.getString(R.string.exception_getinfo), null);
        }
        
        // The dialog is dismissed on every path, after the page has been launched, embedded or
        // reported as an error.
        loadingDialog.dismiss();
		
		super.onPostExecute(res);
		
	}//结束onPostExecute
	
	public PageOpenTask(Context context, ActionItem actionItem, String url, int openMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams){
		
		this.context = context;
		this.actionItem = actionItem;
		this.openMode = openMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.url = url;
		// The loading dialog appears as soon as the task is constructed, before execute is called,
		// and stays until onPostExecute.
		this.loadingDialog = LoadingDialog.create(this.context);
        this.loadingDialog.show();
		
	}
	
	private HtmlPageResult loadContent(){
				
		try{
			
			// Types 3 and 301 call getDetailPageInfo and type 2 calls getPageInfo, each with an
			// empty source id and fixed 200 and true arguments. Other types pass the item's source
			// id, a display-based width, the stored NoOptimize value and false.
			switch(actionItem.viewType){
			
			case 3://微博
			case 301://账户
				
				this.result = ApiClient.getDetailPageInfo(context, actionItem.zid,
				        actionItem.actionId, "", actionItem
				        .actionParam
				                + url,
				        1, 0, "", "", 200,
				        actionItem, true);
				
				break;
			case 2://商品
				
				this.result = ApiClient.getPageInfo(context, actionItem.zid,
				        actionItem.actionId, "", actionItem
				        .actionParam
				                + url,
				        1, 0, "", "", 200,
				        actionItem, true);
				
				break;
			default:
				DisplayMetrics  dm = new DisplayMetrics();      
		        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		        // 40 pixels are taken off the display width, so a 720-pixel display gives 680. If
		        // the result is exactly 0, 280 is used instead.
		        int screenWidth = dm.widthPixels - 40;
		        
		        if(screenWidth == 0){
		        	screenWidth = 280;
		        }
		        
		        // NoOptimize is read from the private htmlshow preferences and defaults to 0 when
		        // unset.
		        int noOpt = context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE)
				.getInt("NoOptimize", 0);
		        
		        // In every branch, the URL sent is the item's action parameter with the url
		        // argument appended.
		        this.result = ApiClient.getPageInfo(context, actionItem.zid,
				        actionItem.actionId, actionItem.sourceId, actionItem
				        .actionParam
				                + url,
				        1, noOpt, "",
				        "", screenWidth, actionItem, false);
		        
				break;
			}
			
		}catch(Exception e){
			// Exceptions are only logged. The result field then keeps its earlier value, null for
			// a fresh task, and onPostExecute shows the generic error.
			e.printStackTrace();
		}
		
		return result;
	}

}
