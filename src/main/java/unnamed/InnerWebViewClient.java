/*
 * Page-loading client for the inner web view. It posts error and page-finished work to the view's
 * handler, refuses pages with certificate errors, and records visited URLs in the back history.
 * When a page finishes it stores the title, syncs cookies and starts a visit-record task. Link
 * loads go through ApiClient.handleUrl, and one redirect host is also offered to a specific
 * installed app.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client91940.view.InnerWebView;

public final class InnerWebViewClient extends WebViewClient {
	
	final InnerWebView innerWebView;

	public InnerWebViewClient(InnerWebView innerWebView){
		super();
		this.innerWebView = innerWebView;
	}
	
	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		innerWebView.mHandler.post(new InnerWebErrorPoster(this, description));
		
	}

	@Override
	@TargetApi(Build.VERSION_CODES.FROYO)
	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// 证书无效时不继续加载
		handler.cancel();
	}

	@Override
	public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		// A URL is skipped only when it is a Jump.aspx page on the app's own base URL, so a
		// Jump.aspx URL on another host is still pushed.
		if(url.indexOf("Jump.aspx?") < 0 || !url.startsWith(UrlHelper.getBaseUrl(view.getContext(), ""))){
			innerWebView.historyback.push(new HistoryItem(url, false, true));
		}
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		view.getSettings().setBlockNetworkImage(false);
    	//设置标题
    	innerWebView.OrgTitle = view.getTitle();
    	if(innerWebView.OrgTitle == null){
    		// A page without a title becomes an empty string, so OrgTitle is not null after a
    		// finished load.
    		innerWebView.OrgTitle = "";
    	}
    	innerWebView.mHandler.post(new InnerWebPageFinishPoster(this));       
    	//同步cookie
        CookieSyncManager.getInstance().sync();
        new VisitRecordTask(innerWebView.context, url, 0).execute();
        super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, final String url) {
		// Returning true stops the web view from loading the URL, and it stays true only when
		// handleUrl says the URL is not for the view.
		boolean flag = true;
		
    	UrlResult urlResult = ApiClient.handleUrl(innerWebView.context, url);
    	
    	if(url.startsWith("http://redirect.simba.taobao.com")){
    		Uri uri = Uri.parse(url);
    		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
    		// 获取所有可以处理该Intent的Activity
    		List<ResolveInfo> infos = innerWebView.context.getPackageManager().queryIntentActivities(intent, 0);
    		Iterator<ResolveInfo> it = infos.iterator();
    		while (it.hasNext()) {
    			ResolveInfo info = it.next();
    			String pn = info.activityInfo.packageName;
    			// 找到包名为com.taobao.taobao的应用程序并用它启动该Intent
    			if (pn.equals("com.taobao.taobao")) {
    				intent.setPackage(info.activityInfo.packageName);
    				innerWebView.context.startActivity(intent);
    				break;
    			}
    		}
    		
    		// The web view still loads the redirect URL itself, whether or not a matching app was
    		// found and started.
    		flag = false;
    		
    	}else{
    		
        	if(urlResult.loadInWebView){
        		
        		flag = false;
            	
            	super.shouldOverrideUrlLoading(view, url);
            	
        	}else{
        		
        		if(urlResult.actionType == UrlActionType.ACTIONGROUP){
        			
        			// For an action group, the id is parsed as an int and resubmitted as an
        			// actionitems: URL; a non-numeric id throws NumberFormatException.
        			int actionItemID = Integer.parseInt(urlResult.actionId);

                    ApiClient.handleUrl(innerWebView.context, "actionitems:" + actionItemID);

        			
        		}
        		
        	}
        	
    	}

    	return flag;
	}

}
