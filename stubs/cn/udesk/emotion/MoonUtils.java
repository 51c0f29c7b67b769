// Stand-in for the Udesk customer-service chat SDK (cn.udesk), which no Maven registry serves.
// A plain stand-in for the emoticon parser: it knows no emoticons, so no text has any and text
// comes back as it was.
package cn.udesk.emotion;

import android.content.Context;

public class MoonUtils {
    public static boolean isHasEmotions(String text) {
        return false;
    }

    public static CharSequence replaceEmoticons(Context context, String text, int size) {
        return text;
    }
}
