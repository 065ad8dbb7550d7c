package unnamed;

import android.content.Context;

/**
 * Screen measure helpers.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The layout resource of the given name. */
    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
