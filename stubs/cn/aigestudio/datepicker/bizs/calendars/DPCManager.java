// Stand-in for DatePicker (cn.aigestudio.datepicker): the calendar manager that holds the dates to be marked
// ("decorated") in the date picker, as unpadded "y-M-d" strings. Only the members the app calls.
package cn.aigestudio.datepicker.bizs.calendars;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DPCManager {

    private static DPCManager sInstance;
    private final Set<String> mDecorT = new LinkedHashSet<>();

    private DPCManager() {
    }

    public static synchronized DPCManager getInstance() {
        if (sInstance == null) sInstance = new DPCManager();
        return sInstance;
    }

    /** Forgets the marked dates. */
    public void clearCache() {
        mDecorT.clear();
    }

    /** Marks these dates ("y-M-d", e.g. "2024-3-4") with the DPDecor's drawDecorT. */
    public void setDecorT(List<String> dates) {
        if (dates != null) mDecorT.addAll(dates);
    }

    /** Whether the day is marked, written either unpadded ("2024-3-4") or padded ("2024-03-04"). */
    public boolean isDecorT(int year, int month, int day) {
        return mDecorT.contains(year + "-" + month + "-" + day)
                || mDecorT.contains(String.format(java.util.Locale.US, "%d-%02d-%02d", year, month, day));
    }
}
