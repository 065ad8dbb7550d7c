/*
 * Builds the account-management screen: a list of four fixed entries whose taps go to
 * ManageAccountItemClickListener, plus the header title. The ListView is stored on the activity's
 * listView field, so the activity can reach it after construction.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client91940.ManageAccountActivity;
import cn.ralrotra.client91940.R;

public final class ManageAccountView extends RelativeLayout {
    final ManageAccountActivity activity;

    public ManageAccountView(ManageAccountActivity manageaccountactivity, Context context) {
        super(context);
        activity = manageaccountactivity;
        inflate(context, R.layout.manage_account, this);
        manageaccountactivity.listView = (ListView) findViewById(R.id.manage_account_list);
        manageaccountactivity.listView.setDividerHeight(1);
        // The order of the titles here is the position order the click listener switches on.
        // Adding or moving an entry needs a matching case change in
        // ManageAccountItemClickListener, or taps open the wrong screen.
        manageaccountactivity.listView.setAdapter(new ArrayAdapter(manageaccountactivity, android.R.layout.simple_list_item_1, (new String[] { manageaccountactivity.getString(R.string.change_username_title),
                manageaccountactivity.getString(R.string.manage_change_password), manageaccountactivity.getString(R.string.manage_switch_account), manageaccountactivity.getString(R.string.user_info_title) })));
        manageaccountactivity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, manageaccountactivity));
        manageaccountactivity.setHeaderTitle(getResources().getString(R.string.manage_account_title), null);
    }
}
