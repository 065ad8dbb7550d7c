/*
 * Inflates the header layout into itself and keeps its content area and title text view in public
 * fields, so owners can fill or hide them directly without looking them up again. The activity
 * argument is not stored.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client91940.BaseActivity;
import cn.ralrotra.client91940.R;

public final class HeaderView extends LinearLayout {
    public View contentView;
    public TextView titleView;

    public HeaderView(BaseActivity baseactivity, Context context) {
        super(context);
        inflate(context, R.layout.header_view, this);
        contentView = findViewById(R.id.header_content);
        titleView = (TextView) findViewById(R.id.header_title);
    }
}
