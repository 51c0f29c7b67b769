package com.bluetooth.bluetoothdemo;

/**
 * Holds only nested classes of public static final int fields, each set from a literal. That makes
 * every field a compile-time constant, so javac copies the value into each class that reads it.
 * After changing any number here, recompile every user, or those users keep the old value. Since
 * the values are constants, they can also serve as annotation element values and switch case
 * labels.
 */
public final class R2 {
  /**
   * The 230 fields in this class cover 2742 through 2971 with no gaps and no repeats. The run
   * starting here holds 2774 to 2971, and the run at the bottom holds 2742 to 2773. Code should
   * refer to these fields by name and never by their position in the file, because their order in
   * the file does not follow their numeric order.
   */
  public static final class styleable {
    /**
     * This is the first value after 2773, which is the last field of the class. Any field added to
     * either run must take a value not already used in this class or in style. If two fields with
     * the same value appear as case labels in one switch, the compiler rejects it.
     */
    public static final int MenuView_subMenuArrow = 2774;
    public static final int MultiSwipeRefreshLayout_foreground = 2775;
    public static final int PopupWindow_android_popupAnimationStyle = 2776;
    public static final int PopupWindow_android_popupBackground = 2777;
    public static final int PopupWindow_overlapAnchor = 2778;
    public static final int PopupWindowBackgroundState_state_above_anchor = 2779;
    public static final int RatingBar_clickable = 2780;
    public static final int RatingBar_halfstart = 2781;
    public static final int RatingBar_starCount = 2782;
    public static final int RatingBar_starEmpty = 2783;
    public static final int RatingBar_starFill = 2784;
    public static final int RatingBar_starHalf = 2785;
    public static final int RatingBar_starImageHeight = 2786;
    public static final int RatingBar_starImagePadding = 2787;
    public static final int RatingBar_starImageSize = 2788;
    public static final int RatingBar_starImageWidth = 2789;
    public static final int RecycleListView_paddingBottomNoButtons = 2790;
    public static final int RecycleListView_paddingTopNoTitle = 2791;
    public static final int RecyclerView_android_clipToPadding = 2792;
    public static final int RecyclerView_android_descendantFocusability = 2793;
    public static final int RecyclerView_android_orientation = 2794;
    public static final int RecyclerView_fastScrollEnabled = 2795;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 2796;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 2797;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 2798;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 2799;
    public static final int RecyclerView_layoutManager = 2800;
    public static final int RecyclerView_reverseLayout = 2801;
    public static final int RecyclerView_spanCount = 2802;
    public static final int RecyclerView_stackFromEnd = 2803;
    /**
     * Names in this class start with a group name followed by an underscore. The prefix is part of
     * the identifier, and the compiler attaches no meaning to it.
     */
    public static final int RippleBackground_rb_color = 2804;
    public static final int RippleBackground_rb_duration = 2805;
    public static final int RippleBackground_rb_radius = 2806;
    public static final int RippleBackground_rb_rippleAmount = 2807;
    public static final int RippleBackground_rb_scale = 2808;
    public static final int RippleBackground_rb_strokeWidth = 2809;
    public static final int RippleBackground_rb_type = 2810;
    public static final int SearchView_android_focusable = 2811;
    public static final int SearchView_android_imeOptions = 2812;
    public static final int SearchView_android_inputType = 2813;
    public static final int SearchView_android_maxWidth = 2814;
    public static final int SearchView_closeIcon = 2815;
    public static final int SearchView_commitIcon = 2816;
    public static final int SearchView_defaultQueryHint = 2817;
    public static final int SearchView_goIcon = 2818;
    public static final int SearchView_iconifiedByDefault = 2819;
    public static final int SearchView_layout = 2820;
    public static final int SearchView_queryBackground = 2821;
    public static final int SearchView_queryHint = 2822;
    public static final int SearchView_searchHintIcon = 2823;
    public static final int SearchView_searchIcon = 2824;
    public static final int SearchView_submitBackground = 2825;
    public static final int SearchView_suggestionRowLayout = 2826;
    public static final int SearchView_voiceIcon = 2827;
    public static final int SeekArc_arcColor = 2828;
    public static final int SeekArc_arcWidth = 2829;
    public static final int SeekArc_clockwise = 2830;
    public static final int SeekArc_progress = 2831;
    public static final int SeekArc_progressColor = 2832;
    public static final int SeekArc_progressWidth = 2833;
    public static final int SeekArc_rotation = 2834;
    public static final int SeekArc_roundEdges = 2835;
    public static final int SeekArc_startAngle = 2836;
    public static final int SeekArc_sweepAngle = 2837;
    public static final int SeekArc_thumb = 2838;
    public static final int SeekArc_thumbOffset = 2839;
    public static final int SeekArc_touchInside = 2840;
    public static final int SeekArcTheme_seekArcStyle = 2841;
    public static final int Spinner_android_dropDownWidth = 2842;
    public static final int Spinner_android_entries = 2843;
    public static final int Spinner_android_popupBackground = 2844;
    public static final int Spinner_android_prompt = 2845;
    public static final int Spinner_popupTheme = 2846;
    public static final int StateListDrawable_android_constantSize = 2847;
    public static final int StateListDrawable_android_dither = 2848;
    public static final int StateListDrawable_android_enterFadeDuration = 2849;
    public static final int StateListDrawable_android_exitFadeDuration = 2850;
    public static final int StateListDrawable_android_variablePadding = 2851;
    public static final int StateListDrawable_android_visible = 2852;
    public static final int StateListDrawableItem_android_drawable = 2853;
    public static final int SwitchCompat_android_textOff = 2854;
    public static final int SwitchCompat_android_textOn = 2855;
    public static final int SwitchCompat_android_thumb = 2856;
    public static final int SwitchCompat_showText = 2857;
    public static final int SwitchCompat_splitTrack = 2858;
    public static final int SwitchCompat_switchMinWidth = 2859;
    public static final int SwitchCompat_switchPadding = 2860;
    public static final int SwitchCompat_switchTextAppearance = 2861;
    public static final int SwitchCompat_thumbTextPadding = 2862;
    public static final int SwitchCompat_thumbTint = 2863;
    public static final int SwitchCompat_thumbTintMode = 2864;
    public static final int SwitchCompat_track = 2865;
    public static final int SwitchCompat_trackTint = 2866;
    public static final int SwitchCompat_trackTintMode = 2867;
    /**
     * Some fields differ only by an "android_" segment, yet they are separate constants with
     * separate values. For example, TextAppearance_android_fontFamily is 2868 and
     * TextAppearance_fontFamily is 2880. Pick the exact name; the two are not interchangeable.
     */
    public static final int TextAppearance_android_fontFamily = 2868;
    public static final int TextAppearance_android_shadowColor = 2869;
    public static final int TextAppearance_android_shadowDx = 2870;
    public static final int TextAppearance_android_shadowDy = 2871;
    public static final int TextAppearance_android_shadowRadius = 2872;
    public static final int TextAppearance_android_textColor = 2873;
    public static final int TextAppearance_android_textColorHint = 2874;
    public static final int TextAppearance_android_textColorLink = 2875;
    public static final int TextAppearance_android_textFontWeight = 2876;
    public static final int TextAppearance_android_textSize = 2877;
    public static final int TextAppearance_android_textStyle = 2878;
    public static final int TextAppearance_android_typeface = 2879;
    public static final int TextAppearance_fontFamily = 2880;
    public static final int TextAppearance_fontVariationSettings = 2881;
    public static final int TextAppearance_textAllCaps = 2882;
    public static final int TextAppearance_textLocale = 2883;
    public static final int ToggleButton_toggle_animate = 2884;
    public static final int ToggleButton_toggle_borderWidth = 2885;
    public static final int ToggleButton_toggle_offBorderColor = 2886;
    public static final int ToggleButton_toggle_offColor = 2887;
    public static final int ToggleButton_toggle_onColor = 2888;
    public static final int ToggleButton_toggle_spotColor = 2889;
    public static final int Toolbar_android_gravity = 2890;
    public static final int Toolbar_android_minHeight = 2891;
    public static final int Toolbar_buttonGravity = 2892;
    public static final int Toolbar_collapseContentDescription = 2893;
    public static final int Toolbar_collapseIcon = 2894;
    public static final int Toolbar_contentInsetEnd = 2895;
    public static final int Toolbar_contentInsetEndWithActions = 2896;
    public static final int Toolbar_contentInsetLeft = 2897;
    public static final int Toolbar_contentInsetRight = 2898;
    public static final int Toolbar_contentInsetStart = 2899;
    public static final int Toolbar_contentInsetStartWithNavigation = 2900;
    public static final int Toolbar_logo = 2901;
    public static final int Toolbar_logoDescription = 2902;
    public static final int Toolbar_maxButtonHeight = 2903;
    public static final int Toolbar_menu = 2904;
    public static final int Toolbar_navigationContentDescription = 2905;
    public static final int Toolbar_navigationIcon = 2906;
    public static final int Toolbar_popupTheme = 2907;
    public static final int Toolbar_subtitle = 2908;
    public static final int Toolbar_subtitleTextAppearance = 2909;
    public static final int Toolbar_subtitleTextColor = 2910;
    public static final int Toolbar_title = 2911;
    /**
     * Toolbar_titleMargin (2912) and Toolbar_titleMargins (2917) differ by one letter, and both
     * exist with different values. An autocomplete slip here still compiles and simply picks up
     * the other value.
     */
    public static final int Toolbar_titleMargin = 2912;
    public static final int Toolbar_titleMarginBottom = 2913;
    public static final int Toolbar_titleMarginEnd = 2914;
    public static final int Toolbar_titleMarginStart = 2915;
    public static final int Toolbar_titleMarginTop = 2916;
    public static final int Toolbar_titleMargins = 2917;
    public static final int Toolbar_titleTextAppearance = 2918;
    public static final int Toolbar_titleTextColor = 2919;
    public static final int VelocimeterView_bottom_velocimeter_color = 2920;
    public static final int VelocimeterView_digital_number_blur_color = 2921;
    public static final int VelocimeterView_digital_number_color = 2922;
    public static final int VelocimeterView_external_progress_color = 2923;
    public static final int VelocimeterView_inside_progress_color = 2924;
    public static final int VelocimeterView_internal_velocimeter_color = 2925;
    public static final int VelocimeterView_max = 2926;
    public static final int VelocimeterView_needle_blur_color = 2927;
    public static final int VelocimeterView_needle_color = 2928;
    public static final int VelocimeterView_progress_blur_color = 2929;
    public static final int VelocimeterView_show_bottom_bar = 2930;
    public static final int VelocimeterView_units = 2931;
    /**
     * View_android_theme (2933) and View_theme (2936) are distinct constants. The same is true of
     * View_android_focusable (2932) and SearchView_android_focusable (2811). Each name keeps its
     * own value.
     */
    public static final int View_android_focusable = 2932;
    public static final int View_android_theme = 2933;
    public static final int View_paddingEnd = 2934;
    public static final int View_paddingStart = 2935;
    public static final int View_theme = 2936;
    public static final int ViewBackgroundHelper_android_background = 2937;
    public static final int ViewBackgroundHelper_backgroundTint = 2938;
    public static final int ViewBackgroundHelper_backgroundTintMode = 2939;
    public static final int ViewStubCompat_android_id = 2940;
    public static final int ViewStubCompat_android_inflatedId = 2941;
    public static final int ViewStubCompat_android_layout = 2942;
    public static final int WaveLoadingView_mlv_borderColor = 2943;
    public static final int WaveLoadingView_mlv_borderWidth = 2944;
    public static final int WaveLoadingView_mlv_progressValue = 2945;
    public static final int WaveLoadingView_mlv_shapeType = 2946;
    public static final int WaveLoadingView_mlv_titleBottom = 2947;
    public static final int WaveLoadingView_mlv_titleBottomColor = 2948;
    public static final int WaveLoadingView_mlv_titleBottomSize = 2949;
    public static final int WaveLoadingView_mlv_titleCenter = 2950;
    public static final int WaveLoadingView_mlv_titleCenterColor = 2951;
    public static final int WaveLoadingView_mlv_titleCenterSize = 2952;
    public static final int WaveLoadingView_mlv_titleTop = 2953;
    public static final int WaveLoadingView_mlv_titleTopColor = 2954;
    public static final int WaveLoadingView_mlv_titleTopSize = 2955;
    public static final int WaveLoadingView_mlv_waveAmplitude = 2956;
    public static final int WaveLoadingView_mlv_waveColor = 2957;
    public static final int WaveView_amplitude = 2958;
    public static final int WaveView_backgroundColor = 2959;
    public static final int WaveView_firstWaveColor = 2960;
    public static final int WaveView_secondWaveColor = 2961;
    public static final int WaveView_speed = 2962;
    public static final int WaveView_waterProgress = 2963;
    public static final int WaveView_waveSize = 2964;
    /**
     * Names starting with a lowercase letter come last in this run and take its highest values,
     * 2965 to 2971. The "color_main_" prefix here belongs to the identifier only. The constant is
     * still a plain int in styleable, like every other field.
     */
    public static final int color_main_actionbar_color = 2965;
    public static final int color_main_background_my_color = 2966;
    public static final int color_main_default_arrow = 2967;
    public static final int color_main_default_button = 2968;
    public static final int color_main_list_color = 2969;
    public static final int color_main_main_background = 2970;
    public static final int color_main_main_color = 2971;
    /**
     * This run restarts below the run above it: 2742 here, counting up to 2773 at the end of the
     * class. It then continues without a gap at 2774 at the top of the class. A new field belongs
     * at the point where its number falls, not at the end of the file.
     */
    public static final int MenuGroup_android_visible = 2742;
    public static final int MenuItem_actionLayout = 2743;
    public static final int MenuItem_actionProviderClass = 2744;
    public static final int MenuItem_actionViewClass = 2745;
    public static final int MenuItem_alphabeticModifiers = 2746;
    public static final int MenuItem_android_alphabeticShortcut = 2747;
    public static final int MenuItem_android_checkable = 2748;
    public static final int MenuItem_android_checked = 2749;
    public static final int MenuItem_android_enabled = 2750;
    public static final int MenuItem_android_icon = 2751;
    public static final int MenuItem_android_id = 2752;
    public static final int MenuItem_android_menuCategory = 2753;
    public static final int MenuItem_android_numericShortcut = 2754;
    public static final int MenuItem_android_onClick = 2755;
    public static final int MenuItem_android_orderInCategory = 2756;
    public static final int MenuItem_android_title = 2757;
    public static final int MenuItem_android_titleCondensed = 2758;
    public static final int MenuItem_android_visible = 2759;
    public static final int MenuItem_contentDescription = 2760;
    public static final int MenuItem_iconTint = 2761;
    public static final int MenuItem_iconTintMode = 2762;
    public static final int MenuItem_numericModifiers = 2763;
    public static final int MenuItem_showAsAction = 2764;
    public static final int MenuItem_tooltipText = 2765;
    public static final int MenuView_android_headerBackground = 2766;
    public static final int MenuView_android_horizontalDivider = 2767;
    public static final int MenuView_android_itemBackground = 2768;
    public static final int MenuView_android_itemIconDisabledAlpha = 2769;
    public static final int MenuView_android_itemTextAppearance = 2770;
    public static final int MenuView_android_verticalDivider = 2771;
    public static final int MenuView_android_windowAnimationStyle = 2772;
    /**
     * 2773 is the last value of this run, and the first field of the class continues from it with
     * 2774.
     */
    public static final int MenuView_preserveIconSpacing = 2773;
  }
  /**
   * The 115 fields in this class run from 2031 to 2145, one apart, in the order listed. None of
   * these values falls inside the 2742 to 2971 range used by styleable. Among the values shown, a
   * number therefore belongs to exactly one of the two classes.
   */
  public static final class style {
    /**
     * Values go up by one per line, so an entry's position gives its number: entry n (counting
     * from 0) has 2031 + n. For example, the eleventh entry,
     * Base_DialogWindowTitleBackground_AppCompat, has 2031 + 11 = 2042. Inserting a field in the
     * middle would mean renumbering every field after it.
     */
    public static final int AlertDialog_AppCompat = 2031;
    public static final int AlertDialog_AppCompat_Light = 2032;
    public static final int Animation_AppCompat_Dialog = 2033;
    public static final int Animation_AppCompat_DropDownUp = 2034;
    public static final int Animation_AppCompat_Tooltip = 2035;
    public static final int AppBaseTheme = 2036;
    public static final int Base_AlertDialog_AppCompat = 2037;
    public static final int Base_AlertDialog_AppCompat_Light = 2038;
    public static final int Base_Animation_AppCompat_Dialog = 2039;
    public static final int Base_Animation_AppCompat_DropDownUp = 2040;
    public static final int Base_Animation_AppCompat_Tooltip = 2041;
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2042;
    /**
     * Base_DialogWindowTitleBackground_AppCompat (2042) comes before
     * Base_DialogWindowTitle_AppCompat (2043) even though its name is longer. Do not assume that a
     * shorter prefix means a lower value.
     */
    public static final int Base_DialogWindowTitle_AppCompat = 2043;
    public static final int Base_TextAppearance_AppCompat = 2044;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2045;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2046;
    public static final int Base_TextAppearance_AppCompat_Button = 2047;
    public static final int Base_TextAppearance_AppCompat_Caption = 2048;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2049;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2050;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2051;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2052;
    public static final int Base_TextAppearance_AppCompat_Headline = 2053;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2054;
    public static final int Base_TextAppearance_AppCompat_Large = 2055;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2056;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2057;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2058;
    public static final int Base_TextAppearance_AppCompat_Medium = 2059;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2060;
    public static final int Base_TextAppearance_AppCompat_Menu = 2061;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2062;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2063;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2064;
    public static final int Base_TextAppearance_AppCompat_Small = 2065;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2066;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2067;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2068;
    public static final int Base_TextAppearance_AppCompat_Title = 2069;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2070;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 2071;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2072;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2073;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2074;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2075;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2076;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2077;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2078;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2079;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2080;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2081;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2082;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2083;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2084;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2085;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2086;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2087;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2088;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2089;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2090;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2091;
    /**
     * The Base_ThemeOverlay_ fields (2092 to 2098) come before the Base_Theme_ fields (2099 to
     * 2112). Code that loops over a numeric range, and expects one group to sit inside it, must
     * use these exact bounds.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2092;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2093;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2094;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2095;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2096;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2097;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2098;
    public static final int Base_Theme_AppCompat = 2099;
    public static final int Base_Theme_AppCompat_CompactMenu = 2100;
    public static final int Base_Theme_AppCompat_Dialog = 2101;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2102;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2103;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2104;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2105;
    public static final int Base_Theme_AppCompat_Light = 2106;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2107;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2108;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2109;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2110;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2111;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2112;
    /**
     * The digits in Base_V21, Base_V22 and similar names do not set the numeric order. The Base_V7
     * fields (2127 to 2134) have higher values than the Base_V28 fields (2125 and 2126). Compare
     * these fields only by identity, never by size.
     */
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2113;
    public static final int Base_V21_Theme_AppCompat = 2114;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2115;
    public static final int Base_V21_Theme_AppCompat_Light = 2116;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2117;
    public static final int Base_V22_Theme_AppCompat = 2118;
    public static final int Base_V22_Theme_AppCompat_Light = 2119;
    public static final int Base_V23_Theme_AppCompat = 2120;
    public static final int Base_V23_Theme_AppCompat_Light = 2121;
    public static final int Base_V26_Theme_AppCompat = 2122;
    public static final int Base_V26_Theme_AppCompat_Light = 2123;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 2124;
    public static final int Base_V28_Theme_AppCompat = 2125;
    public static final int Base_V28_Theme_AppCompat_Light = 2126;
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2127;
    public static final int Base_V7_Theme_AppCompat = 2128;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2129;
    public static final int Base_V7_Theme_AppCompat_Light = 2130;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2132;
    public static final int Base_V7_Widget_AppCompat_EditText = 2133;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 2134;
    public static final int Base_Widget_AppCompat_ActionBar = 2135;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2136;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2137;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2138;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2139;
    public static final int Base_Widget_AppCompat_ActionButton = 2140;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2141;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2142;
    public static final int Base_Widget_AppCompat_ActionMode = 2143;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2144;
    /**
     * 2145 is the highest value in style. A new field appended after it would take 2146, which is
     * still below styleable's lowest value of 2742.
     */
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2145;
  }
}
