package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;

public final class HeaderView extends LinearLayout {
    public View contentView;
    public TextView titleView;

    public HeaderView(BaseActivity baseactivity, Context context) {
        super(context);
        inflate(context, 0x7f0300a1, this);
        contentView = findViewById(0x7f0902b0);
        titleView = (TextView) findViewById(0x7f0902af);
    }
}
