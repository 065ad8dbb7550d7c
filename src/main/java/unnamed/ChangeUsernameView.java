package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.ChangeUsernameActivity;

public final class ChangeUsernameView extends RelativeLayout {
    final ChangeUsernameActivity activity;

    public ChangeUsernameView(ChangeUsernameActivity changeusernameactivity, Context context) {
        super(context);
        activity = changeusernameactivity;
        inflate(context, 0x7f030011, this);
        ((TextView) findViewById(0x7f09004b)).setOnClickListener(new UsernameSubmitListener(this, changeusernameactivity,
                (EditText) findViewById(0x7f090048), (EditText) findViewById(0x7f090049)));
        changeusernameactivity.setHeaderTitle(getResources().getString(0x7f0700a2), null);
    }
}
