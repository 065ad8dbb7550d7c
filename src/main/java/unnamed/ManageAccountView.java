package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client91940.ManageAccountActivity;

public final class ManageAccountView extends RelativeLayout {
    final ManageAccountActivity activity;

    public ManageAccountView(ManageAccountActivity manageaccountactivity, Context context) {
        super(context);
        activity = manageaccountactivity;
        inflate(context, 0x7f030061, this);
        manageaccountactivity.listView = (ListView) findViewById(0x7f09014e);
        manageaccountactivity.listView.setDividerHeight(1);
        manageaccountactivity.listView.setAdapter(new ArrayAdapter(manageaccountactivity, 0x1090003, (new String[] { manageaccountactivity.getString(0x7f0700a2),
                manageaccountactivity.getString(0x7f070041), manageaccountactivity.getString(0x7f0700a4), manageaccountactivity.getString(0x7f0700a5) })));
        manageaccountactivity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, manageaccountactivity));
        manageaccountactivity.setHeaderTitle(getResources().getString(0x7f070060), null);
    }
}
