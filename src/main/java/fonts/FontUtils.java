/*
 * Loads a font resource through Resources.getFont, which needs API level 26 and throws for an
 * unknown id.
 */
package fonts;

import android.content.Context;
import android.graphics.Typeface;

/** The app's own fonts. */
public class FontUtils {

    public static Typeface getTypeface(Context context, int fontResId) {
        return context.getResources().getFont(fontResId);
    }
}
