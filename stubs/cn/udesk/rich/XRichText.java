// Stand-in for the Udesk customer-service chat SDK (cn.udesk), which no Maven registry serves.
// A plain TextView that shows HTML text as styled text (Html.fromHtml); images are not loaded.
package cn.udesk.rich;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class XRichText extends TextView {
    public XRichText(Context context) {
        super(context);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void text(Context context, String text) {
        setText(text == null ? "" : Html.fromHtml(text));
    }
}
