/*
 * On click, URL-encodes the typed search text, puts it in place of the {zhuiword} placeholder in
 * the configured search URL, and launches the resulting address as an action.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client91940.component.ModulePageLayout;

import java.net.URLEncoder;

/**
 * 搜索模块的提交请求点击事件监听器
 *
 */

public final class SearchSubmitClickListener implements View.OnClickListener
{
	
    private ModuleConfig config;
    private SearchBoxView searchView;
    private ModulePageLayout layout;

    public SearchSubmitClickListener(ModulePageLayout layout, SearchBoxView w, ModuleConfig d) {
        super();
        this.layout = layout;
        searchView = w;
        config = d;
    }

    public final void onClick(View view) {
        try {
            // The one-argument URLEncoder.encode uses the platform default charset. Spaces become
            // "+", so "red shoe" turns into "red+shoe".
            String input = URLEncoder.encode(searchView.input.getText().toString());
            UrlSource u = new UrlSource(config.searchUrl.replace("{zhuiword}", input));
            ActionItem actionItem = new ActionItem(u);
            ProductListLauncher.launch(ModulePageLayout.getActivity(layout), actionItem, null);
        } catch(Exception exception) {
            exception.printStackTrace();
        }
    }
}
