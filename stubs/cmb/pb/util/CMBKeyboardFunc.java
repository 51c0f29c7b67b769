// Stand-in for China Merchants Bank's secure-keyboard SDK (cmb.pb.util): a payment SDK, so a plain stand-in: it
// handles no URL itself, and the WebView loads every URL as usual.
package cmb.pb.util;

import android.app.Activity;
import android.webkit.WebView;

public class CMBKeyboardFunc {

    public CMBKeyboardFunc(Activity activity) {
    }

    /** Whether the SDK took over this URL (to show its keyboard); this stand-in never does. */
    public boolean HandleUrlCall(WebView view, String url) {
        return false;
    }
}
