/*
 * Holds the two zoom animation ids in mutable static fields read from R.
 */
package ids;

import res.R;

/** Page transition animations. */
public abstract class AnimatorResourceIds {

    public static int zoom_in = R.anim.zoom_in;
    public static int zoom_out = R.anim.zoom_out;
}
