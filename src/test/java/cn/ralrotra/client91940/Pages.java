/*
 * Drives navigation the way a user does: tapHome launches main and clicks home list rows by title,
 * started waits on the activity's shadow for the intent it launched for a result, and next builds
 * a BaseActivity from that intent; openFromHome chains them. started peeks first so waiting leaves
 * the queue untouched, then takes the intent, so each call consumes one launch.
 */
package cn.ralrotra.client91940;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import cn.ralrotra.client91940.view.ModulePageView;
import unnamed.ChoiceGroup;
import unnamed.ListHostView;

/** Opens pages the way a user does: from the home page's list rows, through the router. */
final class Pages {

    private Pages() {
    }

    /** Launches main, waits for its home page and taps the list row with this title. */
    static main tapHome(String title) {
        main home = Robolectric.buildActivity(main.class).setup().get();
        // Exactly one child means the home page is attached; the cast on the next line relies on
        // it.
        Wait.until(() -> home.mainLayout.getChildCount() == 1);
        ModulePageView page = (ModulePageView) home.mainLayout.getChildAt(0);
        for (int i = 0; i < page.pageLayout.getChildCount(); i++) {
            if (!(page.pageLayout.getChildAt(i) instanceof ListHostView))
                continue;
            AdapterView<?> list = ((ListHostView) page.pageLayout.getChildAt(i)).list;
            for (int row = 0; row < list.getAdapter().getCount(); row++)
                if (((ChoiceGroup) list.getAdapter().getItem(row)).title.equals(title))
                    list.performItemClick(null, row, row);
        }
        return home;
    }

    /** The intent of the page the activity started for a result. */
    static Intent started(Activity from) {
        ShadowActivity shadow = shadowOf(from);
        Wait.until(() -> shadow.peekNextStartedActivityForResult() != null);
        return shadow.getNextStartedActivityForResult().intent;
    }

    /** The page host the activity started for a result, created. */
    static BaseActivity next(Activity from) {
        return Robolectric.buildActivity(BaseActivity.class, started(from)).setup().get();
    }

    static BaseActivity openFromHome(String title) {
        return next(tapHome(title));
    }
}
