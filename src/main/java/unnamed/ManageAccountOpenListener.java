/*
 * Dialog button handler that opens ManageAccountActivity from the parent activity of
 * MenuItem5ClickListener. It passes isExtends set to true in the intent extras.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client91940.ManageAccountActivity;

final class ManageAccountOpenListener implements DialogInterface.OnClickListener {
    private MenuItem5ClickListener owner;

    ManageAccountOpenListener(MenuItem5ClickListener menuitem5clicklistener) {
        super();
        this.owner = menuitem5clicklistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which) {
        Intent intent = new Intent(owner.parent.activity, ManageAccountActivity.class);
        intent.putExtra("isExtends", true);
        owner.parent.activity.startActivity(intent);
    }
}
