// Stand-in for androidx.loader's CursorLoader, an AAR that no registry here serves:
// it hands on to the framework's android.content.CursorLoader.
package androidx.loader.content;

import android.content.Context;

public class CursorLoader extends android.content.CursorLoader {

    /**
     * androidx also offers a constructor taking query arguments.
     */
    public CursorLoader(Context context) {
        super(context);
    }
}
