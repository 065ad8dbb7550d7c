/*
 * Holds the name view of one CityListAdapter row.
 */
package unnamed;

import android.widget.TextView;

/**
 * Caches a region row's name view. The constructor arguments are not kept.
 */
final class CityViewHolder {
    TextView nameView;

    CityViewHolder(CityListAdapter adapter, byte unused) {
    }
}
