// Stand-in for DatePicker (cn.aigestudio.datepicker): the theme manager that holds the date picker's colour theme.
// Only the members the app calls.
package cn.aigestudio.datepicker.bizs.themes;

public class DPTManager {

    private static DPTManager sInstance;
    private DPTheme mTheme;

    private DPTManager() {
    }

    public static synchronized DPTManager getInstance() {
        if (sInstance == null) sInstance = new DPTManager();
        return sInstance;
    }

    /** Sets the theme the date picker is drawn with. */
    public void initCalendar(DPTheme theme) {
        mTheme = theme;
    }

    /** The theme set by initCalendar, or null. */
    public DPTheme getTheme() {
        return mTheme;
    }
}
