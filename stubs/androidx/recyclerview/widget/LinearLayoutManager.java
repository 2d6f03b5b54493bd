// Stand-in for androidx.recyclerview's LinearLayoutManager: the direction in which the stand-in RecyclerView lays out its items.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    final int orientation;

    /**
     * reverseLayout is ignored; in androidx it reverses item order.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
