/*
 * Holds integer constants sorted into nested classes named styleable, style, layout, string,
 * integer, drawable, dimen, anim, array, attr and bool. Every field is a public static final int
 * set from a literal, so each is a compile-time constant that the Java compiler copies into any
 * class that reads it. That lets these names appear wherever Java demands a constant expression,
 * such as case labels and annotation element values. There are no methods, no mutable state and no
 * required call order; code reaches a value only through its qualified name, so
 * R2.layout.activity_main yields 1843. Within each nested class the values form one run with no
 * gaps, and no two runs overlap, so no two fields in the file share a value.
 */
package com.bluetooth.bluetoothdemo;

/**
 * Declared final and holding nothing but nested classes, so it cannot be subclassed. Because every
 * field below is a constant variable, a class compiled against one value keeps that value until it
 * is itself recompiled, so changing any number here means rebuilding every reader. Taken in
 * numeric order, the values form five unbroken stretches: 1–461 (anim, array, attr, bool), 620–787
 * (dimen), 1179–1460 (drawable), 1810–2145 (integer, layout, string, style) and 2742–2971
 * (styleable). A new field needs a value outside all five stretches, or it will collide with an
 * existing one.
 */
public final class R2 {
  /**
   * Values run from 2742 to 2971 with no gaps, giving 230 fields, but the declarations are not in
   * numeric order. The body opens at 2774, and the block holding 2742 to 2773 is declared after
   * color_main_main_color. Java gives the declaration order of static constants no meaning, so
   * lookups by name are unaffected. The largest value in the whole file, 2971, lives in this
   * class.
   */
  public static final class styleable {
    /**
     * 2774 follows directly from MenuView_preserveIconSpacing (2773), which is declared near the
     * bottom of this class. The MenuView_ names therefore form the single run 2766–2774, split
     * across the two ends of the class body. Reading the body top to bottom hides that the run is
     * continuous.
     */
    public static final int MenuView_subMenuArrow = 2774;
    /**
     * The part after the underscore matches attr.foreground, but the numbers differ: 2775 here and
     * 211 there. The two are independent literals, so one cannot stand in for the other in an
     * equality test or a case label.
     */
    public static final int MultiSwipeRefreshLayout_foreground = 2775;
    public static final int PopupWindow_android_popupAnimationStyle = 2776;
    public static final int PopupWindow_android_popupBackground = 2777;
    /**
     * PopupWindow_overlapAnchor is 2778, while attr.overlapAnchor is 290; sharing a suffix gives
     * no shared or derivable value.
     */
    public static final int PopupWindow_overlapAnchor = 2778;
    /**
     * The prefix here is longer than PopupWindow_, yet this field sits after the PopupWindow_ run
     * at 2779, so values follow the whole name, prefix included. Its suffix matches
     * attr.state_above_anchor, which is 360, again unrelated to 2779.
     */
    public static final int PopupWindowBackgroundState_state_above_anchor = 2779;
    /**
     * The RatingBar_ names take the ten consecutive values 2780 through 2789. Inserting another
     * RatingBar_ name inside this run while keeping the class free of gaps would push every later
     * styleable value up by one, and every compiled caller would have to be rebuilt to see the
     * shift.
     */
    public static final int RatingBar_clickable = 2780;
    public static final int RatingBar_halfstart = 2781;
    /**
     * RatingBar_starCount is 2782, whereas attr.starCount is 348. A switch that mixes styleable
     * and attr constants still compiles, because no value repeats anywhere in the file.
     */
    public static final int RatingBar_starCount = 2782;
    public static final int RatingBar_starEmpty = 2783;
    public static final int RatingBar_starFill = 2784;
    public static final int RatingBar_starHalf = 2785;
    public static final int RatingBar_starImageHeight = 2786;
    public static final int RatingBar_starImagePadding = 2787;
    public static final int RatingBar_starImageSize = 2788;
    public static final int RatingBar_starImageWidth = 2789;
    /**
     * The two RecycleListView_ fields, 2790 and 2791, are a different prefix from the
     * RecyclerView_ run that follows. They differ by a single letter, so a mistyped prefix can
     * still compile and land on the wrong number.
     */
    public static final int RecycleListView_paddingBottomNoButtons = 2790;
    public static final int RecycleListView_paddingTopNoTitle = 2791;
    /**
     * The RecyclerView_ names fill 2792–2803, twelve fields, and the ones with android_ after the
     * prefix are part of the same run. In this file android_ is only part of a field's name; it
     * does not separate fields into their own range.
     */
    public static final int RecyclerView_android_clipToPadding = 2792;
    public static final int RecyclerView_android_descendantFocusability = 2793;
    public static final int RecyclerView_android_orientation = 2794;
    public static final int RecyclerView_fastScrollEnabled = 2795;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 2796;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 2797;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 2798;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 2799;
    /**
     * RecyclerView_layoutManager is 2800, while attr.layoutManager is 233, so the two names cannot
     * be swapped for one another.
     */
    public static final int RecyclerView_layoutManager = 2800;
    public static final int RecyclerView_reverseLayout = 2801;
    public static final int RecyclerView_spanCount = 2802;
    public static final int RecyclerView_stackFromEnd = 2803;
    /**
     * The seven RippleBackground_rb_ fields, 2804–2810, carry the same suffixes in the same order
     * as attr.rb_color through attr.rb_type (314–320). Each pair happens to differ by 2490; for
     * example, 2804 − 314 = 2490. Nothing enforces that offset, since every value is a separate
     * literal, so computing one group from the other holds only while both runs stay as written.
     */
    public static final int RippleBackground_rb_color = 2804;
    public static final int RippleBackground_rb_duration = 2805;
    public static final int RippleBackground_rb_radius = 2806;
    public static final int RippleBackground_rb_rippleAmount = 2807;
    public static final int RippleBackground_rb_scale = 2808;
    public static final int RippleBackground_rb_strokeWidth = 2809;
    public static final int RippleBackground_rb_type = 2810;
    /**
     * The SearchView_ names cover 2811–2827, seventeen fields. SearchView_android_focusable (2811)
     * and View_android_focusable (2932) end the same way but are distinct values, so the prefix
     * decides which constant a name picks.
     */
    public static final int SearchView_android_focusable = 2811;
    public static final int SearchView_android_imeOptions = 2812;
    public static final int SearchView_android_inputType = 2813;
    public static final int SearchView_android_maxWidth = 2814;
    public static final int SearchView_closeIcon = 2815;
    public static final int SearchView_commitIcon = 2816;
    public static final int SearchView_defaultQueryHint = 2817;
    public static final int SearchView_goIcon = 2818;
    public static final int SearchView_iconifiedByDefault = 2819;
    /**
     * SearchView_layout (2820) shares its suffix with the field attr.layout (232). It is also
     * unrelated to the nested class R2.layout, which is a type and not a number.
     */
    public static final int SearchView_layout = 2820;
    public static final int SearchView_queryBackground = 2821;
    public static final int SearchView_queryHint = 2822;
    public static final int SearchView_searchHintIcon = 2823;
    public static final int SearchView_searchIcon = 2824;
    public static final int SearchView_submitBackground = 2825;
    public static final int SearchView_suggestionRowLayout = 2826;
    public static final int SearchView_voiceIcon = 2827;
    /**
     * The SeekArc_ names take 2828–2840, thirteen fields, and SeekArcTheme_seekArcStyle follows at
     * 2841 as a separate prefix. Appending a SeekArc_ name while keeping the class free of gaps
     * would therefore shift the SeekArcTheme_ value and everything after it.
     */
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
    /**
     * SeekArcTheme_seekArcStyle is 2841, and attr.seekArcStyle is 329; the shared suffix carries
     * no numeric link.
     */
    public static final int SeekArcTheme_seekArcStyle = 2841;
    /**
     * The Spinner_ names take 2842–2846. Spinner_popupTheme (2846), Toolbar_popupTheme (2907) and
     * attr.popupTheme (299) share a suffix but are three different numbers, so any code that
     * compares against one of them will not match the other two.
     */
    public static final int Spinner_android_dropDownWidth = 2842;
    public static final int Spinner_android_entries = 2843;
    public static final int Spinner_android_popupBackground = 2844;
    public static final int Spinner_android_prompt = 2845;
    public static final int Spinner_popupTheme = 2846;
    /**
     * StateListDrawable_ covers 2847–2852, and StateListDrawableItem_android_drawable takes the
     * next value, 2853. As with SeekArcTheme_, the longer prefix sorts after the shorter one, so
     * the two runs are adjacent.
     */
    public static final int StateListDrawable_android_constantSize = 2847;
    public static final int StateListDrawable_android_dither = 2848;
    public static final int StateListDrawable_android_enterFadeDuration = 2849;
    public static final int StateListDrawable_android_exitFadeDuration = 2850;
    public static final int StateListDrawable_android_variablePadding = 2851;
    public static final int StateListDrawable_android_visible = 2852;
    public static final int StateListDrawableItem_android_drawable = 2853;
    /**
     * The SwitchCompat_ names fill 2854–2867, fourteen fields. The thumb… and track… entries each
     * come in plain, Tint and TintMode forms, each with its own value, for example
     * SwitchCompat_trackTint 2866 and SwitchCompat_trackTintMode 2867.
     */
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
     * The TextAppearance_ names run from 2868 to 2883, sixteen fields.
     * TextAppearance_android_fontFamily (2868) and TextAppearance_fontFamily (2880) are separate
     * constants, so the android_ part of a name has to be written exactly to reach the intended
     * value.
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
    /**
     * This is the second fontFamily entry under TextAppearance_; it has no android_ part, and its
     * value of 2880 places it after every android_ name in the group.
     */
    public static final int TextAppearance_fontFamily = 2880;
    public static final int TextAppearance_fontVariationSettings = 2881;
    public static final int TextAppearance_textAllCaps = 2882;
    public static final int TextAppearance_textLocale = 2883;
    /**
     * The six ToggleButton_toggle_ fields (2884–2889) line up in order with attr.toggle_animate
     * through attr.toggle_spotColor (425–430), each pair differing by 2459. Like the rb_ pairs,
     * that offset is a coincidence of two literal runs, not a rule the code keeps.
     */
    public static final int ToggleButton_toggle_animate = 2884;
    public static final int ToggleButton_toggle_borderWidth = 2885;
    public static final int ToggleButton_toggle_offBorderColor = 2886;
    public static final int ToggleButton_toggle_offColor = 2887;
    public static final int ToggleButton_toggle_onColor = 2888;
    public static final int ToggleButton_toggle_spotColor = 2889;
    /**
     * The Toolbar_ names span 2890–2919, thirty fields and the longest single prefix in this
     * class. Adding or removing one inside the span while keeping the class free of gaps renumbers
     * every Toolbar_ entry after it as well as all later prefixes.
     */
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
    /**
     * Toolbar_popupTheme is 2907, the second styleable entry with this suffix after
     * Spinner_popupTheme at 2846.
     */
    public static final int Toolbar_popupTheme = 2907;
    public static final int Toolbar_subtitle = 2908;
    public static final int Toolbar_subtitleTextAppearance = 2909;
    public static final int Toolbar_subtitleTextColor = 2910;
    public static final int Toolbar_title = 2911;
    public static final int Toolbar_titleMargin = 2912;
    public static final int Toolbar_titleMarginBottom = 2913;
    public static final int Toolbar_titleMarginEnd = 2914;
    public static final int Toolbar_titleMarginStart = 2915;
    public static final int Toolbar_titleMarginTop = 2916;
    /**
     * Toolbar_titleMargins (2917) and Toolbar_titleMargin (2912) differ only by a trailing s. The
     * Bottom, End, Start and Top variants sit between them, so the plural form ends up five values
     * away.
     */
    public static final int Toolbar_titleMargins = 2917;
    public static final int Toolbar_titleTextAppearance = 2918;
    public static final int Toolbar_titleTextColor = 2919;
    /**
     * The VelocimeterView_ names fill 2920–2931, twelve fields. Their suffixes use lowercase words
     * joined by underscores, which is why each one matches an attr field of the same spelling, for
     * example attr.needle_color at 288 against 2928 here.
     */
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
     * The View_ names fill 2932–2936. View_android_theme (2933) and View_theme (2936) are two
     * different constants that differ only in the android_ part.
     */
    public static final int View_android_focusable = 2932;
    public static final int View_android_theme = 2933;
    public static final int View_paddingEnd = 2934;
    public static final int View_paddingStart = 2935;
    public static final int View_theme = 2936;
    /**
     * The ViewBackgroundHelper_ names, 2937–2939, follow the View_ run directly, because the
     * longer prefix sorts after View_.
     */
    public static final int ViewBackgroundHelper_android_background = 2937;
    public static final int ViewBackgroundHelper_backgroundTint = 2938;
    public static final int ViewBackgroundHelper_backgroundTintMode = 2939;
    /**
     * The ViewStubCompat_ names take 2940–2942. ViewStubCompat_android_layout (2942) is a
     * styleable number, not a member of the nested class R2.layout.
     */
    public static final int ViewStubCompat_android_id = 2940;
    public static final int ViewStubCompat_android_inflatedId = 2941;
    public static final int ViewStubCompat_android_layout = 2942;
    /**
     * The WaveLoadingView_mlv_ names span 2943–2957, fifteen fields. They match
     * attr.mlv_borderColor through attr.mlv_waveColor (265–279) in name and order, with every pair
     * 2678 apart, for example 2943 − 265 = 2678.
     */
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
    /**
     * The WaveView_ names take 2958–2964. WaveView_backgroundColor (2959) and attr.backgroundColor
     * (98) share a suffix only.
     */
    public static final int WaveView_amplitude = 2958;
    public static final int WaveView_backgroundColor = 2959;
    public static final int WaveView_firstWaveColor = 2960;
    public static final int WaveView_secondWaveColor = 2961;
    public static final int WaveView_speed = 2962;
    public static final int WaveView_waterProgress = 2963;
    public static final int WaveView_waveSize = 2964;
    /**
     * These seven lowercase names, 2965–2971, come after every capitalised prefix in this class
     * and hold its highest values. The part after color_main_ repeats attr names such as
     * actionbar_color (77) and main_color (260), but no arithmetic links the two sets of numbers.
     */
    public static final int color_main_actionbar_color = 2965;
    public static final int color_main_background_my_color = 2966;
    public static final int color_main_default_arrow = 2967;
    public static final int color_main_default_button = 2968;
    public static final int color_main_list_color = 2969;
    public static final int color_main_main_background = 2970;
    public static final int color_main_main_color = 2971;
    /**
     * At 2742 this is the lowest styleable value, although it is declared near the end of the
     * class. MenuGroup_android_visible and MenuItem_android_visible (2759) end the same way yet
     * are distinct.
     */
    public static final int MenuGroup_android_visible = 2742;
    /**
     * The MenuItem_ names fill 2743–2765, twenty-three fields, and lead straight into
     * MenuView_android_headerBackground at 2766.
     */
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
    /**
     * The MenuView_ run starts here at 2766 and closes with MenuView_subMenuArrow (2774), which is
     * declared at the top of the class.
     */
    public static final int MenuView_android_headerBackground = 2766;
    public static final int MenuView_android_horizontalDivider = 2767;
    public static final int MenuView_android_itemBackground = 2768;
    public static final int MenuView_android_itemIconDisabledAlpha = 2769;
    public static final int MenuView_android_itemTextAppearance = 2770;
    public static final int MenuView_android_verticalDivider = 2771;
    public static final int MenuView_android_windowAnimationStyle = 2772;
    public static final int MenuView_preserveIconSpacing = 2773;
  }
  /**
   * The style values run from 2031 to 2145, 115 fields written as decimal literals. The run starts
   * one past string.yesterday_sleep (2030), so integer, layout, string and style together form the
   * unbroken stretch 1810–2145.
   */
  public static final class style {
    public static final int AlertDialog_AppCompat = 2031;
    public static final int AlertDialog_AppCompat_Light = 2032;
    public static final int Animation_AppCompat_Dialog = 2033;
    public static final int Animation_AppCompat_DropDownUp = 2034;
    public static final int Animation_AppCompat_Tooltip = 2035;
    /**
     * AppBaseTheme (2036) is the only name in this class with no underscore. Its value still falls
     * between the Animation_ names and the Base_ names, in line with its spelling.
     */
    public static final int AppBaseTheme = 2036;
    public static final int Base_AlertDialog_AppCompat = 2037;
    public static final int Base_AlertDialog_AppCompat_Light = 2038;
    public static final int Base_Animation_AppCompat_Dialog = 2039;
    public static final int Base_Animation_AppCompat_DropDownUp = 2040;
    public static final int Base_Animation_AppCompat_Tooltip = 2041;
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2042;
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
     * Base_ThemeOverlay_AppCompat (2092) comes before Base_Theme_AppCompat (2099) because the
     * letter O sorts before the underscore character. Values follow the exact characters of each
     * name, not a grouping a reader might expect.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2092;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2093;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2094;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2095;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2096;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2097;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2098;
    /**
     * Base_Theme_AppCompat is 2099. The Dialog, DialogWhenLarge and Light variants that follow are
     * each separate values (2101, 2102, 2106), so none of them can be reached by adding a fixed
     * amount to this one.
     */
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
     * The Base_V… names are ordered digit by digit, not by number: Base_V21_Theme_AppCompat is
     * 2114 while Base_V7_Theme_AppCompat is 2128, because the character 2 sorts before 7.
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
    /**
     * Base_V7_Theme_AppCompat (2128) sits after every Base_V2… name for the digit-ordering reason
     * given above.
     */
    public static final int Base_V7_Theme_AppCompat = 2128;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2129;
    public static final int Base_V7_Theme_AppCompat_Light = 2130;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2132;
    public static final int Base_V7_Widget_AppCompat_EditText = 2133;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 2134;
    /**
     * From 2135, the Base_Widget_AppCompat_ names finish the style run, which ends at
     * Base_Widget_AppCompat_AutoCompleteTextView (2145).
     */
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
     * 2145 is the last style value and the top of the 1810–2145 stretch shared with integer,
     * layout and string.
     */
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2145;
  }
	
	
	  /**
	   * The layout values run from 1815 to 1886, seventy-two fields written as decimal literals,
	   * starting one past integer.status_bar_notification_info_maxnum (1814). The tab indentation
	   * used here has no effect on meaning.
	   */
	  public static final class layout {
		    public static final int abc_action_bar_title_item = 1815;
		    public static final int abc_action_bar_up_container = 1816;
		    public static final int abc_action_menu_item_layout = 1817;
		    public static final int abc_action_menu_layout = 1818;
		    public static final int abc_action_mode_bar = 1819;
		    public static final int abc_action_mode_close_item_material = 1820;
		    public static final int abc_activity_chooser_view = 1821;
		    public static final int abc_activity_chooser_view_list_item = 1822;
		    public static final int abc_alert_dialog_button_bar_material = 1823;
		    public static final int abc_alert_dialog_material = 1824;
		    public static final int abc_alert_dialog_title_material = 1825;
		    public static final int abc_cascading_menu_item_layout = 1826;
		    public static final int abc_dialog_title_material = 1827;
		    public static final int abc_expanded_menu_layout = 1828;
		    public static final int abc_list_menu_item_checkbox = 1829;
		    public static final int abc_list_menu_item_icon = 1830;
		    public static final int abc_list_menu_item_layout = 1831;
		    public static final int abc_list_menu_item_radio = 1832;
		    public static final int abc_popup_menu_header_item_layout = 1833;
		    public static final int abc_popup_menu_item_layout = 1834;
		    public static final int abc_screen_content_include = 1835;
		    public static final int abc_screen_simple = 1836;
		    public static final int abc_screen_simple_overlay_action_mode = 1837;
		    public static final int abc_screen_toolbar = 1838;
		    public static final int abc_search_dropdown_item_icons_2line = 1839;
		    public static final int abc_search_view = 1840;
		    public static final int abc_select_dialog_material = 1841;
		    public static final int abc_tooltip = 1842;
		    /**
		     * activity_main is 1843. The three bluetooth_…_frag names follow it as 1844–1846, in
		     * the order connect, launch, scan, which is their spelling order.
		     */
		    public static final int activity_main = 1843;
		    public static final int bluetooth_connect_frag = 1844;
		    public static final int bluetooth_launch_frag = 1845;
		    public static final int bluetooth_scan_frag = 1846;
		    public static final int calendar_month_grid_layout = 1847;
		    public static final int calendar_square_cell_layout = 1848;
		    public static final int custom_dialog = 1849;
		    public static final int empty_act = 1850;
		    public static final int item_easy_caledar = 1851;
		    /**
		     * The female and male variants are not paired by a fixed offset.
		     * main_female_sleep_frag is 1856 and main_male_sleep_frag is 1858, while
		     * main_female_sport_frag is 1857 and main_male_sport_frag is 1859, so one cannot be
		     * computed from the other.
		     */
		    public static final int main_female_act = 1852;
		    public static final int main_female_calendar_frag = 1853;
		    public static final int main_female_fire_frag = 1854;
		    public static final int main_female_healthy_frag = 1855;
		    public static final int main_female_sleep_frag = 1856;
		    public static final int main_female_sport_frag = 1857;
		    public static final int main_male_sleep_frag = 1858;
		    public static final int main_male_sport_frag = 1859;
		    public static final int notification_action = 1860;
		    public static final int notification_action_tombstone = 1861;
		    public static final int notification_template_custom_big = 1862;
		    public static final int notification_template_icon_group = 1863;
		    public static final int notification_template_part_chronometer = 1864;
		    public static final int notification_template_part_time = 1865;
		    public static final int pop_grid = 1866;
		    public static final int pop_grid_habit = 1867;
		    public static final int pop_setstep = 1868;
		    public static final int pop_sex = 1869;
		    public static final int select_dialog_item_material = 1870;
		    public static final int select_dialog_multichoice_material = 1871;
		    public static final int select_dialog_singlechoice_material = 1872;
		    public static final int setting_ring_act = 1873;
		    /**
		     * The statistics_female_ names (1874–1876) and statistics_male_ names (1877–1879) each
		     * take three consecutive values, in the order act, sleep_frag, sport_frag.
		     */
		    public static final int statistics_female_act = 1874;
		    public static final int statistics_female_sleep_frag = 1875;
		    public static final int statistics_female_sport_frag = 1876;
		    public static final int statistics_male_act = 1877;
		    public static final int statistics_male_sleep_frag = 1878;
		    public static final int statistics_male_sport_frag = 1879;
		    public static final int support_simple_spinner_dropdown_item = 1880;
		    public static final int warman_head = 1881;
		    public static final int warman_images = 1882;
		    /**
		     * The zy_ names, 1883–1886, close the layout class. The string class begins at the
		     * very next value, 1887.
		     */
		    public static final int zy_fenxi = 1883;
		    public static final int zy_healthrecord = 1884;
		    public static final int zy_pingfen = 1885;
		    public static final int zy_rejiu = 1886;
		  }

		  /**
		   * The string values run from 1887 to 2030, 144 fields. The name month appears both here
		   * (1985) and in the array class (37); the two are separate constants, reached as
		   * R2.string.month and R2.array.month.
		   */
		  public static final class string {
		    /**
		     * OK (1887) and SleepTime (1888) come before the abc_ names because uppercase letters
		     * sort ahead of lowercase ones.
		     */
		    public static final int OK = 1887;
		    public static final int SleepTime = 1888;
		    public static final int abc_action_bar_home_description = 1889;
		    public static final int abc_action_bar_up_description = 1890;
		    public static final int abc_action_menu_overflow_description = 1891;
		    public static final int abc_action_mode_done = 1892;
		    public static final int abc_activity_chooser_view_see_all = 1893;
		    public static final int abc_activitychooserview_choose_application = 1894;
		    public static final int abc_capital_off = 1895;
		    public static final int abc_capital_on = 1896;
		    public static final int abc_font_family_body_1_material = 1897;
		    public static final int abc_font_family_body_2_material = 1898;
		    public static final int abc_font_family_button_material = 1899;
		    public static final int abc_font_family_caption_material = 1900;
		    public static final int abc_font_family_display_1_material = 1901;
		    public static final int abc_font_family_display_2_material = 1902;
		    public static final int abc_font_family_display_3_material = 1903;
		    public static final int abc_font_family_display_4_material = 1904;
		    public static final int abc_font_family_headline_material = 1905;
		    public static final int abc_font_family_menu_material = 1906;
		    public static final int abc_font_family_subhead_material = 1907;
		    public static final int abc_font_family_title_material = 1908;
		    public static final int abc_menu_alt_shortcut_label = 1909;
		    public static final int abc_menu_ctrl_shortcut_label = 1910;
		    public static final int abc_menu_delete_shortcut_label = 1911;
		    public static final int abc_menu_enter_shortcut_label = 1912;
		    public static final int abc_menu_function_shortcut_label = 1913;
		    public static final int abc_menu_meta_shortcut_label = 1914;
		    public static final int abc_menu_shift_shortcut_label = 1915;
		    public static final int abc_menu_space_shortcut_label = 1916;
		    public static final int abc_menu_sym_shortcut_label = 1917;
		    public static final int abc_prepend_shortcut_label = 1918;
		    public static final int abc_search_hint = 1919;
		    public static final int abc_searchview_description_clear = 1920;
		    public static final int abc_searchview_description_query = 1921;
		    public static final int abc_searchview_description_search = 1922;
		    public static final int abc_searchview_description_submit = 1923;
		    public static final int abc_searchview_description_voice = 1924;
		    public static final int abc_shareactionprovider_share_with = 1925;
		    public static final int abc_shareactionprovider_share_with_application = 1926;
		    public static final int abc_toolbar_collapse_description = 1927;
		    public static final int after_today = 1928;
		    /**
		     * app_name is 1929, placed between after_today (1928) and back_today (1930) purely by
		     * spelling.
		     */
		    public static final int app_name = 1929;
		    public static final int back_today = 1930;
		    public static final int batteryA = 1931;
		    public static final int bedTime = 1932;
		    public static final int calendar = 1933;
		    public static final int calendar_uncomfortable = 1934;
		    public static final int clear = 1935;
		    public static final int comfort = 1936;
		    /**
		     * Unit names are not in size order: day is 1937, month 1985 and week 2029. Comparing
		     * their values says nothing about the units themselves.
		     */
		    public static final int day = 1937;
		    public static final int deepSleepTime = 1938;
		    public static final int device_name = 1939;
		    public static final int device_unbind = 1940;
		    public static final int device_update = 1941;
		    public static final int device_version = 1942;
		    public static final int dialog_login_message = 1943;
		    public static final int dialog_login_tittle = 1944;
		    public static final int distanceUnit = 1945;
		    public static final int dysmenorrhea = 1946;
		    public static final int easy = 1947;
		    public static final int energyUnit = 1948;
		    public static final int fenxi_benci = 1949;
		    public static final int fenxi_chengdu = 1950;
		    public static final int fenxi_faxian = 1951;
		    public static final int fenxi_healthfx = 1952;
		    public static final int fenxi_liuliang = 1953;
		    public static final int fenxi_pingfen = 1954;
		    public static final int fenxi_report = 1955;
		    public static final int fenxi_zhidao = 1956;
		    public static final int fenxi_zhouqi = 1957;
		    public static final int forecast = 1958;
		    /**
		     * The weekday names are numbered by spelling, not by calendar: friday 1959, monday
		     * 1984, saturday 1998, sunday 2012, thursday 2017, tuesday 2022, wednesday 2028. For
		     * example, monday + 1 gives 1985, which is month, not tuesday, so a weekday constant
		     * must be chosen by name.
		     */
		    public static final int friday = 1959;
		    public static final int health_dno = 1960;
		    public static final int health_dyes = 1961;
		    public static final int health_dymcom = 1962;
		    public static final int health_dymgo = 1963;
		    public static final int health_fenxi = 1964;
		    public static final int health_jilu = 1965;
		    public static final int health_liuliang = 1966;
		    public static final int health_recored = 1967;
		    public static final int healthy_sport_activityTime = 1968;
		    public static final int healthy_sport_distance = 1969;
		    public static final int healthy_sport_energy = 1970;
		    public static final int healthy_sport_step = 1971;
		    public static final int launch_rule = 1972;
		    public static final int launch_rule_tittle = 1973;
		    public static final int launch_skip = 1974;
		    public static final int lightSleepTime = 1975;
		    public static final int lowBattery = 1976;
		    public static final int mac = 1977;
		    public static final int main_fire = 1978;
		    public static final int main_healthy = 1979;
		    public static final int main_my = 1980;
		    public static final int menstrual = 1981;
		    public static final int menstrual_name = 1982;
		    public static final int minute = 1983;
		    /**
		     * monday (1984) sits directly before month (1985).
		     */
		    public static final int monday = 1984;
		    public static final int month = 1985;
		    public static final int noFolk = 1986;
		    public static final int pop_habits = 1987;
		    public static final int pop_set_step_tittle = 1988;
		    public static final int pop_sex_tittle = 1989;
		    public static final int push_finish = 1990;
		    public static final int rejiu_bbd = 1991;
		    public static final int rejiu_bbd2 = 1992;
		    public static final int rejiu_nnd = 1993;
		    public static final int rejiu_nnd2 = 1994;
		    public static final int rejiu_title = 1995;
		    public static final int remaining = 1996;
		    public static final int safe = 1997;
		    public static final int saturday = 1998;
		    public static final int scan_connect = 1999;
		    public static final int scan_device = 2000;
		    public static final int scan_no = 2001;
		    public static final int scan_scan = 2002;
		    public static final int scan_stop = 2003;
		    public static final int search_menu_title = 2004;
		    public static final int shit = 2005;
		    public static final int sleep = 2006;
		    public static final int sleepQuality = 2007;
		    public static final int sleep_good = 2008;
		    public static final int sport = 2009;
		    /**
		     * status_bar_notification_info_overflow is 2010, while
		     * integer.status_bar_notification_info_maxnum is 1814. Related names in different
		     * nested classes do not share values.
		     */
		    public static final int status_bar_notification_info_overflow = 2010;
		    public static final int stepUnit = 2011;
		    public static final int sunday = 2012;
		    public static final int synchronization = 2013;
		    public static final int synchronization_finish = 2014;
		    public static final int target_step = 2015;
		    public static final int text_noRing = 2016;
		    public static final int thursday = 2017;
		    public static final int timeUnit = 2018;
		    public static final int tips_highTemp = 2019;
		    public static final int tittle_tips = 2020;
		    public static final int toast_exit = 2021;
		    public static final int tuesday = 2022;
		    public static final int uncomfortable = 2023;
		    public static final int wakeUp = 2024;
		    public static final int warman = 2025;
		    public static final int warning_disconnect = 2026;
		    public static final int warning_update = 2027;
		    public static final int wednesday = 2028;
		    public static final int week = 2029;
		    /**
		     * yesterday_sleep, at 2030, is the last string value; style picks up at 2031.
		     */
		    public static final int yesterday_sleep = 2030;
		  }
		  
		  /**
		   * The five integer values, 1810–1814, are the lowest part of the 1810–2145 stretch, and
		   * layout continues it at 1815.
		   */
		  public static final class integer {
			    public static final int abc_config_activityDefaultDur = 1810;
			    public static final int abc_config_activityShortDur = 1811;
			    public static final int cancel_button_image_alpha = 1812;
			    public static final int config_tooltipAnimTime = 1813;
			    /**
			     * At 1814, this is the largest integer value; it sits one below
			     * layout.abc_action_bar_title_item.
			     */
			    public static final int status_bar_notification_info_maxnum = 1814;
			  }
    /**
     * The drawable values are hex literals running from 0x49B to 0x5B4, which is 1179 to 1460 in
     * decimal, 282 fields. Hex and decimal give the same int, for example 0x49B = 4·256 + 9·16 +
     * 11 = 1179, so these compare directly with the decimal constants elsewhere. The whole run
     * lies above dimen (ending at 787) and below integer (starting at 1810).
     */
    public static final class drawable {
        /**
         * abc_ab_share_pack_mtrl_alpha, at 0x49B = 1179, is the lowest drawable value.
         */
        public static final int abc_ab_share_pack_mtrl_alpha=0x49B;
        public static final int abc_action_bar_item_background_material=0x49C;
        public static final int abc_btn_borderless_material=0x49D;
        public static final int abc_btn_check_material=0x49E;
        public static final int abc_btn_check_material_anim=0x49F;
        public static final int abc_btn_check_to_on_mtrl_000=0x4A0;
        public static final int abc_btn_check_to_on_mtrl_015=0x4A1;
        public static final int abc_btn_colored_material=0x4A2;
        public static final int abc_btn_default_mtrl_shape=0x4A3;
        public static final int abc_btn_radio_material=0x4A4;
        public static final int abc_btn_radio_material_anim=0x4A5;
        public static final int abc_btn_radio_to_on_mtrl_000=0x4A6;
        public static final int abc_btn_radio_to_on_mtrl_015=0x4A7;
        public static final int abc_btn_switch_to_on_mtrl_00001=0x4A8;
        public static final int abc_btn_switch_to_on_mtrl_00012=0x4A9;
        public static final int abc_cab_background_internal_bg=0x4AA;
        public static final int abc_cab_background_top_material=0x4AB;
        public static final int abc_cab_background_top_mtrl_alpha=0x4AC;
        public static final int abc_control_background_material=0x4AD;
        public static final int abc_dialog_material_background=0x4AE;
        public static final int abc_edit_text_material=0x4AF;
        public static final int abc_ic_ab_back_material=0x4B0;
        public static final int abc_ic_arrow_drop_right_black_24dp=0x4B1;
        public static final int abc_ic_clear_material=0x4B2;
        public static final int abc_ic_commit_search_api_mtrl_alpha=0x4B3;
        public static final int abc_ic_go_search_api_material=0x4B4;
        public static final int abc_ic_menu_copy_mtrl_am_alpha=0x4B5;
        public static final int abc_ic_menu_cut_mtrl_alpha=0x4B6;
        public static final int abc_ic_menu_overflow_material=0x4B7;
        public static final int abc_ic_menu_paste_mtrl_am_alpha=0x4B8;
        public static final int abc_ic_menu_selectall_mtrl_alpha=0x4B9;
        public static final int abc_ic_menu_share_mtrl_alpha=0x4BA;
        public static final int abc_ic_search_api_material=0x4BB;
        public static final int abc_ic_star_black_16dp=0x4BC;
        public static final int abc_ic_star_black_36dp=0x4BD;
        public static final int abc_ic_star_black_48dp=0x4BE;
        public static final int abc_ic_star_half_black_16dp=0x4BF;
        public static final int abc_ic_star_half_black_36dp=0x4C0;
        public static final int abc_ic_star_half_black_48dp=0x4C1;
        public static final int abc_ic_voice_search_api_material=0x4C2;
        public static final int abc_item_background_holo_dark=0x4C3;
        public static final int abc_item_background_holo_light=0x4C4;
        public static final int abc_list_divider_material=0x4C5;
        public static final int abc_list_divider_mtrl_alpha=0x4C6;
        public static final int abc_list_focused_holo=0x4C7;
        public static final int abc_list_longpressed_holo=0x4C8;
        public static final int abc_list_pressed_holo_dark=0x4C9;
        public static final int abc_list_pressed_holo_light=0x4CA;
        public static final int abc_list_selector_background_transition_holo_dark=0x4CB;
        public static final int abc_list_selector_background_transition_holo_light=0x4CC;
        public static final int abc_list_selector_disabled_holo_dark=0x4CD;
        public static final int abc_list_selector_disabled_holo_light=0x4CE;
        public static final int abc_list_selector_holo_dark=0x4CF;
        public static final int abc_list_selector_holo_light=0x4D0;
        public static final int abc_menu_hardkey_panel_mtrl_mult=0x4D1;
        public static final int abc_popup_background_mtrl_mult=0x4D2;
        public static final int abc_ratingbar_indicator_material=0x4D3;
        public static final int abc_ratingbar_material=0x4D4;
        public static final int abc_ratingbar_small_material=0x4D5;
        public static final int abc_scrubber_control_off_mtrl_alpha=0x4D6;
        public static final int abc_scrubber_control_to_pressed_mtrl_000=0x4D7;
        public static final int abc_scrubber_control_to_pressed_mtrl_005=0x4D8;
        public static final int abc_scrubber_primary_mtrl_alpha=0x4D9;
        public static final int abc_scrubber_track_mtrl_alpha=0x4DA;
        public static final int abc_seekbar_thumb_material=0x4DB;
        public static final int abc_seekbar_tick_mark_material=0x4DC;
        public static final int abc_seekbar_track_material=0x4DD;
        public static final int abc_spinner_mtrl_am_alpha=0x4DE;
        public static final int abc_spinner_textfield_background_material=0x4DF;
        public static final int abc_switch_thumb_material=0x4E0;
        public static final int abc_switch_track_mtrl_alpha=0x4E1;
        public static final int abc_tab_indicator_material=0x4E2;
        public static final int abc_tab_indicator_mtrl_alpha=0x4E3;
        public static final int abc_text_cursor_material=0x4E4;
        public static final int abc_text_select_handle_left_mtrl_dark=0x4E5;
        public static final int abc_text_select_handle_left_mtrl_light=0x4E6;
        public static final int abc_text_select_handle_middle_mtrl_dark=0x4E7;
        public static final int abc_text_select_handle_middle_mtrl_light=0x4E8;
        public static final int abc_text_select_handle_right_mtrl_dark=0x4E9;
        public static final int abc_text_select_handle_right_mtrl_light=0x4EA;
        public static final int abc_textfield_activated_mtrl_alpha=0x4EB;
        public static final int abc_textfield_default_mtrl_alpha=0x4EC;
        public static final int abc_textfield_search_activated_mtrl_alpha=0x4ED;
        public static final int abc_textfield_search_default_mtrl_alpha=0x4EE;
        public static final int abc_textfield_search_material=0x4EF;
        public static final int abc_vector_test=0x4F0;
        public static final int after_today_icon=0x4F1;
        public static final int anwei_normal=0x4F2;
        public static final int anwei_press=0x4F3;
        public static final int arrow_bar=0x4F4;
        public static final int arrow_male_bar=0x4F5;
        public static final int background_zj_close=0x4F6;
        public static final int background_zj_start=0x4F7;
        public static final int banner_calendar_middle=0x4F8;
        public static final int bbd=0x4F9;
        public static final int beijing2x=0x4FA;
        public static final int bg_calendar_conceive=0x4FB;
        public static final int bg_calendar_menstrual=0x4FC;
        public static final int bg_calendar_predictive=0x4FD;
        public static final int bg_calendar_save=0x4FE;
        public static final int bg_main=0x4FF;
        /**
         * blue_connect, blue_connecting and blue_disconnect are 0x500–0x502, or 1280–1282. The
         * middle value belongs to connecting only because of its spelling, not because of any
         * state order.
         */
        public static final int blue_connect=0x500;
        public static final int blue_connecting=0x501;
        public static final int blue_disconnect=0x502;
        public static final int bluetooth_add=0x503;
        public static final int bluetooth_min=0x504;
        public static final int border_violet_radius25dp=0x505;
        public static final int bt_console=0x506;
        public static final int bt_next_month=0x507;
        public static final int bt_past_month=0x508;
        public static final int bt_today=0x509;
        public static final int bt_today_normal=0x50A;
        public static final int bt_today_press=0x50B;
        public static final int btn_checkbox_checked_mtrl=0x50C;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x50D;
        public static final int btn_checkbox_unchecked_mtrl=0x50E;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x50F;
        public static final int btn_radio_off_mtrl=0x510;
        public static final int btn_radio_off_to_on_mtrl_animation=0x511;
        public static final int btn_radio_on_mtrl=0x512;
        public static final int btn_radio_on_to_off_mtrl_animation=0x513;
        public static final int button_calendar_next_month_normal=0x514;
        public static final int button_calendar_next_month_press=0x515;
        public static final int button_calendar_past_month_normal=0x516;
        public static final int button_calendar_past_month_press=0x517;
        public static final int button_fire_press=0x518;
        public static final int calendar_bad=0x519;
        public static final int calendar_cell_background=0x51A;
        public static final int calendar_habit=0x51B;
        public static final int calendar_menstruation=0x51C;
        public static final int calendar_pain=0x51D;
        public static final int calendar_sex=0x51E;
        /**
         * Each cell_…_normal name is directly followed by its cell_…_press name, one value higher;
         * for example, cell_easy_normal is 0x51F = 1311 and cell_easy_press is 0x520 = 1312. That
         * pairing comes from spelling order, not from any rule in this file.
         */
        public static final int cell_easy_normal=0x51F;
        public static final int cell_easy_press=0x520;
        public static final int cell_menstrual_normal=0x521;
        public static final int cell_menstrual_press=0x522;
        public static final int cell_predictive_normal=0x523;
        public static final int cell_predictive_press=0x524;
        public static final int cell_save_normal=0x525;
        public static final int cell_save_press=0x526;
        /**
         * The cell_today_ names (0x527–0x52A) come after all the normal/press pairs, so they do
         * not sit next to the cell names they share a middle word with.
         */
        public static final int cell_today_easy=0x527;
        public static final int cell_today_menstrual=0x528;
        public static final int cell_today_predictive=0x529;
        public static final int cell_today_save=0x52A;
        public static final int fruit_normal=0x52B;
        public static final int fruit_press=0x52C;
        public static final int guide_6_0=0x52D;
        public static final int guide_6_1=0x52E;
        public static final int guide_6_2=0x52F;
        public static final int ic_arrow_female=0x530;
        public static final int ic_arrow_male=0x531;
        public static final int ic_launcher=0x532;
        public static final int ico_action1=0x533;
        public static final int ico_action2=0x534;
        public static final int ico_action3=0x535;
        public static final int ico_new_kefu=0x536;
        public static final int ico_skin_left=0x537;
        public static final int ico_voder_info=0x538;
        public static final int icon_doubt=0x539;
        public static final int icon_health=0x53A;
        public static final int line_list_main=0x53B;
        public static final int line_male_list_main=0x53C;
        public static final int liuliang=0x53D;
        public static final int liuliangda=0x53E;
        public static final int liuliangxiao=0x53F;
        public static final int liuliangzhengchang=0x540;
        public static final int male_sleep1=0x541;
        public static final int male_sleep2=0x542;
        public static final int male_sleep3=0x543;
        public static final int my_color2=0x544;
        public static final int nnd=0x545;
        public static final int note=0x546;
        public static final int notification_action_background=0x547;
        public static final int notification_bg=0x548;
        public static final int notification_bg_low=0x549;
        public static final int notification_bg_low_normal=0x54A;
        public static final int notification_bg_low_pressed=0x54B;
        public static final int notification_bg_normal=0x54C;
        public static final int notification_bg_normal_pressed=0x54D;
        public static final int notification_icon_background=0x54E;
        public static final int notification_template_icon_bg=0x54F;
        public static final int notification_template_icon_low_bg=0x550;
        public static final int notification_tile_bg=0x551;
        public static final int notify_panel_notification_icon_bg=0x552;
        public static final int pain_1=0x553;
        public static final int pain_light=0x554;
        public static final int pen=0x555;
        /**
         * Across pop_bf_allpain through pop_bf_waist, each _press value is its _normal value plus
         * one; for example, pop_bf_allpain_normal is 0x556 = 1366 and pop_bf_allpain_press is
         * 0x557 = 1367. Adding a pop_bf_ name in between would break that arithmetic for every
         * pair after it.
         */
        public static final int pop_bf_allpain_normal=0x556;
        public static final int pop_bf_allpain_press=0x557;
        public static final int pop_bf_appetite_normal=0x558;
        public static final int pop_bf_appetite_press=0x559;
        public static final int pop_bf_breast_normal=0x55A;
        public static final int pop_bf_breast_press=0x55B;
        public static final int pop_bf_cold_normal=0x55C;
        public static final int pop_bf_cold_press=0x55D;
        public static final int pop_bf_diarrhea_normal=0x55E;
        public static final int pop_bf_diarrhea_press=0x55F;
        public static final int pop_bf_headpain_normal=0x560;
        public static final int pop_bf_headpain_press=0x561;
        public static final int pop_bf_leucorrhea_normal=0x562;
        public static final int pop_bf_leucorrhea_press=0x563;
        public static final int pop_bf_other_normal=0x564;
        public static final int pop_bf_other_press=0x565;
        public static final int pop_bf_pain_normal=0x566;
        public static final int pop_bf_pain_press=0x567;
        public static final int pop_bf_pox_normal=0x568;
        public static final int pop_bf_pox_press=0x569;
        public static final int pop_bf_sting_normal=0x56A;
        public static final int pop_bf_sting_press=0x56B;
        public static final int pop_bf_waist_normal=0x56C;
        public static final int pop_bf_waist_press=0x56D;
        /**
         * pop_bt_back_cancel (0x56E) and pop_button_back_ok (0x56F) start differently, yet they
         * are neighbours because "bt_" sorts just before "button".
         */
        public static final int pop_bt_back_cancel=0x56E;
        public static final int pop_button_back_ok=0x56F;
        public static final int pop_button_cancel_nomal=0x570;
        public static final int pop_button_cancel_press=0x571;
        public static final int pop_button_nomal=0x572;
        public static final int pop_button_press=0x573;
        public static final int pop_ca_background=0x574;
        public static final int qingdu=0x575;
        public static final int register_button=0x576;
        public static final int register_succeed_backgro=0x577;
        public static final int run_normal=0x578;
        public static final int run_press=0x579;
        public static final int seek_arc_control_selector=0x57A;
        /**
         * sex_1 to sex_4 are 0x57B–0x57E, which is 1403–1406, so at present sex_n equals 1402 + n.
         * The array constants sex_array (38) and sex_information_array (39) are unrelated numbers.
         */
        public static final int sex_1=0x57B;
        public static final int sex_2=0x57C;
        public static final int sex_3=0x57D;
        public static final int sex_4=0x57E;
        public static final int shit_normal=0x57F;
        public static final int shit_press=0x580;
        /**
         * sleep1 to sleep3 are 0x581–0x583 (1409–1411), separate from male_sleep1 to male_sleep3
         * at 0x541–0x543 (1345–1347). The two groups are sixty-four apart only because of the
         * names that lie between them.
         */
        public static final int sleep1=0x581;
        public static final int sleep2=0x582;
        public static final int sleep3=0x583;
        public static final int sport_food=0x584;
        public static final int sport_long=0x585;
        public static final int sport_male_cal=0x586;
        public static final int sport_male_distance=0x587;
        public static final int sport_male_run=0x588;
        public static final int sport_run=0x589;
        public static final int suspension=0x58A;
        public static final int tab_female_healthy_left=0x58B;
        public static final int tab_female_healthy_middle=0x58C;
        public static final int tab_female_healthy_right=0x58D;
        public static final int tab_female_statistics_radio_group=0x58E;
        public static final int tab_healthy_radio_group=0x58F;
        public static final int tab_healthy_radio_left_press=0x590;
        public static final int tab_healthy_radio_right_press=0x591;
        /**
         * The tab_main_ names form normal/press pairs at 0x592–0x597 (1426–1431), so fire, healthy
         * and my each occupy two consecutive values.
         */
        public static final int tab_main_fire_normal=0x592;
        public static final int tab_main_fire_press=0x593;
        public static final int tab_main_healthy_normal=0x594;
        public static final int tab_main_healthy_press=0x595;
        public static final int tab_main_my_normal=0x596;
        public static final int tab_main_my_press=0x597;
        public static final int tab_male_healthy_left=0x598;
        public static final int tab_male_healthy_middle=0x599;
        public static final int tab_male_healthy_radio_left_press=0x59A;
        public static final int tab_male_healthy_radio_right_press=0x59B;
        public static final int tab_male_healthy_right=0x59C;
        public static final int tab_selector_fire=0x59D;
        public static final int tab_selector_healthy=0x59E;
        public static final int tab_selector_my=0x59F;
        public static final int tiqian=0x5A0;
        public static final int tooltip_frame_dark=0x5A1;
        public static final int tooltip_frame_light=0x5A2;
        public static final int top=0x5A3;
        public static final int tuichi=0x5A4;
        /**
         * warman_1_image to warman_6_image are 0x5A5–0x5AA (1445–1450), so for now the n-th image
         * is 1444 + n.
         */
        public static final int warman_1_image=0x5A5;
        public static final int warman_2_image=0x5A6;
        public static final int warman_3_image=0x5A7;
        public static final int warman_4_image=0x5A8;
        public static final int warman_5_image=0x5A9;
        public static final int warman_6_image=0x5AA;
        public static final int warman_arrow_down=0x5AB;
        public static final int warman_canlender=0x5AC;
        public static final int warman_close=0x5AD;
        public static final int warman_start=0x5AE;
        public static final int warman_yichang=0x5AF;
        public static final int wutong=0x5B0;
        public static final int xiaci2x=0x5B1;
        public static final int zhongdu=0x5B2;
        public static final int zhongdu2=0x5B3;
        /**
         * At 0x5B4 = 1460, this is the highest drawable value.
         */
        public static final int zhouqizhengchang=0x5B4;
    }

    /**
     * The dimen values are hex literals from 0x26C to 0x313, which is 620 to 787, 168 fields. This
     * range lies between bool (ending at 461) and drawable (starting at 1179).
     */
    public static final class dimen {
        public static final int abc_action_bar_content_inset_material=0x26C;
        public static final int abc_action_bar_content_inset_with_nav=0x26D;
        public static final int abc_action_bar_default_height_material=0x26E;
        public static final int abc_action_bar_default_padding_end_material=0x26F;
        public static final int abc_action_bar_default_padding_start_material=0x270;
        public static final int abc_action_bar_elevation_material=0x271;
        public static final int abc_action_bar_icon_vertical_padding_material=0x272;
        public static final int abc_action_bar_overflow_padding_end_material=0x273;
        public static final int abc_action_bar_overflow_padding_start_material=0x274;
        public static final int abc_action_bar_stacked_max_height=0x275;
        public static final int abc_action_bar_stacked_tab_max_width=0x276;
        public static final int abc_action_bar_subtitle_bottom_margin_material=0x277;
        public static final int abc_action_bar_subtitle_top_margin_material=0x278;
        public static final int abc_action_button_min_height_material=0x279;
        public static final int abc_action_button_min_width_material=0x27A;
        public static final int abc_action_button_min_width_overflow_material=0x27B;
        public static final int abc_alert_dialog_button_bar_height=0x27C;
        public static final int abc_alert_dialog_button_dimen=0x27D;
        public static final int abc_button_inset_horizontal_material=0x27E;
        public static final int abc_button_inset_vertical_material=0x27F;
        public static final int abc_button_padding_horizontal_material=0x280;
        public static final int abc_button_padding_vertical_material=0x281;
        public static final int abc_cascading_menus_min_smallest_width=0x282;
        public static final int abc_config_prefDialogWidth=0x283;
        public static final int abc_control_corner_material=0x284;
        public static final int abc_control_inset_material=0x285;
        public static final int abc_control_padding_material=0x286;
        public static final int abc_dialog_corner_radius_material=0x287;
        public static final int abc_dialog_fixed_height_major=0x288;
        public static final int abc_dialog_fixed_height_minor=0x289;
        public static final int abc_dialog_fixed_width_major=0x28A;
        public static final int abc_dialog_fixed_width_minor=0x28B;
        public static final int abc_dialog_list_padding_bottom_no_buttons=0x28C;
        public static final int abc_dialog_list_padding_top_no_title=0x28D;
        public static final int abc_dialog_min_width_major=0x28E;
        public static final int abc_dialog_min_width_minor=0x28F;
        public static final int abc_dialog_padding_material=0x290;
        public static final int abc_dialog_padding_top_material=0x291;
        public static final int abc_dialog_title_divider_material=0x292;
        public static final int abc_disabled_alpha_material_dark=0x293;
        public static final int abc_disabled_alpha_material_light=0x294;
        public static final int abc_dropdownitem_icon_width=0x295;
        public static final int abc_dropdownitem_text_padding_left=0x296;
        public static final int abc_dropdownitem_text_padding_right=0x297;
        public static final int abc_edit_text_inset_bottom_material=0x298;
        public static final int abc_edit_text_inset_horizontal_material=0x299;
        public static final int abc_edit_text_inset_top_material=0x29A;
        public static final int abc_floating_window_z=0x29B;
        public static final int abc_list_item_height_large_material=0x29C;
        public static final int abc_list_item_height_material=0x29D;
        public static final int abc_list_item_height_small_material=0x29E;
        public static final int abc_list_item_padding_horizontal_material=0x29F;
        public static final int abc_panel_menu_list_width=0x2A0;
        public static final int abc_progress_bar_height_material=0x2A1;
        public static final int abc_search_view_preferred_height=0x2A2;
        public static final int abc_search_view_preferred_width=0x2A3;
        public static final int abc_seekbar_track_background_height_material=0x2A4;
        public static final int abc_seekbar_track_progress_height_material=0x2A5;
        public static final int abc_select_dialog_padding_start_material=0x2A6;
        public static final int abc_switch_padding=0x2A7;
        public static final int abc_text_size_body_1_material=0x2A8;
        public static final int abc_text_size_body_2_material=0x2A9;
        public static final int abc_text_size_button_material=0x2AA;
        public static final int abc_text_size_caption_material=0x2AB;
        public static final int abc_text_size_display_1_material=0x2AC;
        public static final int abc_text_size_display_2_material=0x2AD;
        public static final int abc_text_size_display_3_material=0x2AE;
        public static final int abc_text_size_display_4_material=0x2AF;
        public static final int abc_text_size_headline_material=0x2B0;
        public static final int abc_text_size_large_material=0x2B1;
        public static final int abc_text_size_medium_material=0x2B2;
        public static final int abc_text_size_menu_header_material=0x2B3;
        public static final int abc_text_size_menu_material=0x2B4;
        public static final int abc_text_size_small_material=0x2B5;
        public static final int abc_text_size_subhead_material=0x2B6;
        public static final int abc_text_size_subtitle_material_toolbar=0x2B7;
        public static final int abc_text_size_title_material=0x2B8;
        public static final int abc_text_size_title_material_toolbar=0x2B9;
        /**
         * common_margin is 0x2BA = 698, placed among the compat_ names by spelling.
         */
        public static final int common_margin=0x2BA;
        public static final int compat_button_inset_horizontal_material=0x2BB;
        public static final int compat_button_inset_vertical_material=0x2BC;
        public static final int compat_button_padding_horizontal_material=0x2BD;
        public static final int compat_button_padding_vertical_material=0x2BE;
        public static final int compat_control_corner_material=0x2BF;
        public static final int compat_notification_large_icon_max_height=0x2C0;
        public static final int compat_notification_large_icon_max_width=0x2C1;
        public static final int disabled_alpha_material_dark=0x2C2;
        public static final int disabled_alpha_material_light=0x2C3;
        /**
         * dp_0 is 0x2C4 = 708. The dp_ names that follow are ordered as text, so dp_0_1 (709) and
         * dp_0_5 (710) come before dp_1 (711).
         */
        public static final int dp_0=0x2C4;
        public static final int dp_0_1=0x2C5;
        public static final int dp_0_5=0x2C6;
        public static final int dp_1=0x2C7;
        /**
         * Because ordering is textual, dp_10 is 0x2C8 = 712 and dp_100 is 0x2C9 = 713, ahead of
         * dp_11. The number in a name says nothing about the size of its constant.
         */
        public static final int dp_10=0x2C8;
        public static final int dp_100=0x2C9;
        public static final int dp_101=0x2CA;
        public static final int dp_102=0x2CB;
        public static final int dp_103=0x2CC;
        public static final int dp_104=0x2CD;
        public static final int dp_105=0x2CE;
        public static final int dp_106=0x2CF;
        public static final int dp_107=0x2D0;
        public static final int dp_108=0x2D1;
        public static final int dp_109=0x2D2;
        /**
         * dp_11 is 0x2D3 = 723, one above dp_109 (0x2D2 = 722). Comparing dp_ values never tells
         * which suffix is larger.
         */
        public static final int dp_11=0x2D3;
        public static final int dp_110=0x2D4;
        public static final int dp_111=0x2D5;
        public static final int dp_112=0x2D6;
        public static final int dp_113=0x2D7;
        public static final int dp_114=0x2D8;
        public static final int dp_115=0x2D9;
        public static final int dp_116=0x2DA;
        public static final int dp_117=0x2DB;
        public static final int dp_118=0x2DC;
        public static final int dp_119=0x2DD;
        public static final int dp_12=0x2DE;
        public static final int dp_120=0x2DF;
        public static final int dp_121=0x2E0;
        public static final int dp_122=0x2E1;
        public static final int dp_123=0x2E2;
        public static final int dp_124=0x2E3;
        public static final int dp_125=0x2E4;
        public static final int dp_126=0x2E5;
        public static final int dp_127=0x2E6;
        public static final int dp_128=0x2E7;
        public static final int dp_129=0x2E8;
        public static final int dp_13=0x2E9;
        public static final int dp_130=0x2EA;
        public static final int dp_131=0x2EB;
        public static final int dp_132=0x2EC;
        public static final int dp_133=0x2ED;
        public static final int dp_134=0x2EE;
        public static final int dp_135=0x2EF;
        public static final int dp_136=0x2F0;
        public static final int dp_137=0x2F1;
        public static final int dp_138=0x2F2;
        public static final int dp_139=0x2F3;
        public static final int dp_14=0x2F4;
        public static final int dp_140=0x2F5;
        public static final int dp_141=0x2F6;
        public static final int dp_142=0x2F7;
        public static final int dp_143=0x2F8;
        public static final int dp_144=0x2F9;
        public static final int dp_145=0x2FA;
        public static final int dp_146=0x2FB;
        public static final int dp_147=0x2FC;
        public static final int dp_148=0x2FD;
        public static final int dp_149=0x2FE;
        public static final int dp_15=0x2FF;
        public static final int dp_150=0x300;
        public static final int dp_151=0x301;
        public static final int dp_152=0x302;
        public static final int dp_153=0x303;
        public static final int dp_154=0x304;
        public static final int dp_155=0x305;
        public static final int dp_156=0x306;
        public static final int dp_157=0x307;
        public static final int dp_158=0x308;
        public static final int dp_159=0x309;
        public static final int dp_16=0x30A;
        public static final int dp_160=0x30B;
        public static final int dp_161=0x30C;
        public static final int dp_162=0x30D;
        public static final int dp_163=0x30E;
        public static final int dp_164=0x30F;
        public static final int dp_165=0x310;
        public static final int dp_166=0x311;
        public static final int dp_167=0x312;
        /**
         * dp_168 is 0x313 = 787, the last dimen value. No dp_ name in this class has a larger
         * suffix.
         */
        public static final int dp_168=0x313;
    }
    /**
     * The anim values run from 1 to 32 and are the lowest in the file; none is zero or negative.
     */
    public static final class anim {
        /**
         * abc_fade_in holds 1, the smallest value declared anywhere in R2.
         */
        public static final int abc_fade_in = 1;
        public static final int abc_fade_out = 2;
        public static final int abc_grow_fade_in_from_bottom = 3;
        public static final int abc_popup_enter = 4;
        public static final int abc_popup_exit = 5;
        public static final int abc_shrink_fade_out_from_bottom = 6;
        public static final int abc_slide_in_bottom = 7;
        public static final int abc_slide_in_top = 8;
        public static final int abc_slide_out_bottom = 9;
        public static final int abc_slide_out_top = 10;
        public static final int abc_tooltip_enter = 11;
        public static final int abc_tooltip_exit = 12;
        public static final int basepopup_fade_in = 13;
        public static final int basepopup_fade_out = 14;
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 15;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 16;
        public static final int btn_checkbox_to_checked_icon_null_animation = 17;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 18;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 19;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 20;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 21;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 22;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 23;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 24;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 25;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 26;
        public static final int umeng_socialize_fade_in = 27;
        public static final int umeng_socialize_fade_out = 28;
        public static final int umeng_socialize_shareboard_animation_in = 29;
        public static final int umeng_socialize_shareboard_animation_out = 30;
        public static final int umeng_socialize_slide_in_from_bottom = 31;
        /**
         * The last anim value is 32; array continues at 33, so anim and array share one unbroken
         * run.
         */
        public static final int umeng_socialize_slide_out_from_bottom = 32;
    }

    /**
     * The array values run from 33 to 43, eleven fields, placed between anim (ending at 32) and
     * attr (starting at 44).
     */
    public static final class array {
        /**
         * habit_array is 33, followed by habit_information_array (34), habit_normal (35) and
         * habit_press (36). The normal/press pair sits one apart, in the same pattern as the
         * drawable pairs, but that pattern is spelling order only.
         */
        public static final int habit_array = 33;
        public static final int habit_information_array = 34;
        public static final int habit_normal = 35;
        public static final int habit_press = 36;
        public static final int month = 37;
        public static final int sex_array = 38;
        public static final int sex_information_array = 39;
        public static final int uncomfortable_array = 40;
        public static final int uncomfortable_information_array = 41;
        /**
         * uncomfortable_normal (42) and uncomfortable_press (43) close the array class;
         * attr.actionBarDivider continues at 44.
         */
        public static final int uncomfortable_normal = 42;
        public static final int uncomfortable_press = 43;
    }

    /**
     * The attr values run from 44 to 458, 415 fields, in plain character order: uppercase sorts
     * before underscore, which sorts before lowercase. For example, actionViewClass is 76 and
     * actionbar_color is 77 because V sorts before b.
     */
    public static final class attr {
        public static final int actionBarDivider = 44;
        public static final int actionBarItemBackground = 45;
        public static final int actionBarPopupTheme = 46;
        public static final int actionBarSize = 47;
        public static final int actionBarSplitStyle = 48;
        public static final int actionBarStyle = 49;
        public static final int actionBarTabBarStyle = 50;
        public static final int actionBarTabStyle = 51;
        public static final int actionBarTabTextStyle = 52;
        public static final int actionBarTheme = 53;
        public static final int actionBarWidgetTheme = 54;
        public static final int actionButtonStyle = 55;
        public static final int actionDropDownStyle = 56;
        public static final int actionLayout = 57;
        public static final int actionMenuTextAppearance = 58;
        public static final int actionMenuTextColor = 59;
        public static final int actionModeBackground = 60;
        public static final int actionModeCloseButtonStyle = 61;
        public static final int actionModeCloseDrawable = 62;
        public static final int actionModeCopyDrawable = 63;
        public static final int actionModeCutDrawable = 64;
        public static final int actionModeFindDrawable = 65;
        public static final int actionModePasteDrawable = 66;
        public static final int actionModePopupWindowStyle = 67;
        public static final int actionModeSelectAllDrawable = 68;
        public static final int actionModeShareDrawable = 69;
        public static final int actionModeSplitBackground = 70;
        public static final int actionModeStyle = 71;
        public static final int actionModeWebSearchDrawable = 72;
        public static final int actionOverflowButtonStyle = 73;
        public static final int actionOverflowMenuStyle = 74;
        public static final int actionProviderClass = 75;
        public static final int actionViewClass = 76;
        /**
         * actionbar_color (77) has the same spelling as the end of
         * styleable.color_main_actionbar_color (2965), but the values are unrelated.
         */
        public static final int actionbar_color = 77;
        public static final int activityChooserViewStyle = 78;
        public static final int alertDialogButtonGroupStyle = 79;
        public static final int alertDialogCenterButtons = 80;
        public static final int alertDialogStyle = 81;
        public static final int alertDialogTheme = 82;
        public static final int allowStacking = 83;
        public static final int alpha = 84;
        public static final int alphabeticModifiers = 85;
        public static final int amplitude = 86;
        public static final int arcColor = 87;
        public static final int arcWidth = 88;
        public static final int arrowHeadLength = 89;
        public static final int arrowShaftLength = 90;
        public static final int autoCompleteTextViewStyle = 91;
        public static final int autoSizeMaxTextSize = 92;
        public static final int autoSizeMinTextSize = 93;
        public static final int autoSizePresetSizes = 94;
        public static final int autoSizeStepGranularity = 95;
        public static final int autoSizeTextType = 96;
        public static final int background = 97;
        public static final int backgroundColor = 98;
        public static final int backgroundSplit = 99;
        public static final int backgroundStacked = 100;
        public static final int backgroundTint = 101;
        public static final int backgroundTintMode = 102;
        /**
         * background_my_color (103) sorts after backgroundTintMode (102) because T comes before
         * the underscore.
         */
        public static final int background_my_color = 103;
        public static final int barLength = 104;
        public static final int borderlessButtonStyle = 105;
        public static final int bottom_velocimeter_color = 106;
        public static final int buttonBarButtonStyle = 107;
        public static final int buttonBarNegativeButtonStyle = 108;
        public static final int buttonBarNeutralButtonStyle = 109;
        public static final int buttonBarPositiveButtonStyle = 110;
        public static final int buttonBarStyle = 111;
        public static final int buttonCompat = 112;
        public static final int buttonGravity = 113;
        public static final int buttonIconDimen = 114;
        public static final int buttonPanelSideLayout = 115;
        public static final int buttonStyle = 116;
        public static final int buttonStyleSmall = 117;
        public static final int buttonTint = 118;
        public static final int buttonTintMode = 119;
        public static final int checkboxStyle = 120;
        public static final int checkedTextViewStyle = 121;
        public static final int civ_border_color = 122;
        public static final int civ_border_overlay = 123;
        public static final int civ_border_width = 124;
        public static final int civ_fill_color = 125;
        public static final int clickable = 126;
        public static final int clockwise = 127;
        public static final int closeIcon = 128;
        public static final int closeItemLayout = 129;
        public static final int collapseContentDescription = 130;
        public static final int collapseIcon = 131;
        /**
         * The name color (132) is also the first word of the styleable color_main_ names; those
         * are separate fields in another class and do not depend on this value.
         */
        public static final int color = 132;
        public static final int colorAccent = 133;
        public static final int colorBackgroundFloating = 134;
        public static final int colorButtonNormal = 135;
        public static final int colorControlActivated = 136;
        public static final int colorControlHighlight = 137;
        public static final int colorControlNormal = 138;
        public static final int colorError = 139;
        public static final int colorPrimary = 140;
        public static final int colorPrimaryDark = 141;
        public static final int colorSwitchThumbNormal = 142;
        public static final int commitIcon = 143;
        public static final int contentDescription = 144;
        public static final int contentInsetEnd = 145;
        public static final int contentInsetEndWithActions = 146;
        public static final int contentInsetLeft = 147;
        public static final int contentInsetRight = 148;
        public static final int contentInsetStart = 149;
        public static final int contentInsetStartWithNavigation = 150;
        public static final int controlBackground = 151;
        public static final int coordinatorLayoutStyle = 152;
        public static final int customNavigationLayout = 153;
        public static final int decorateDatesOutsideMonth = 154;
        public static final int defaultQueryHint = 155;
        public static final int default_arrow = 156;
        public static final int default_button = 157;
        public static final int dialogCornerRadius = 158;
        public static final int dialogPreferredPadding = 159;
        public static final int dialogTheme = 160;
        public static final int digital_number_blur_color = 161;
        public static final int digital_number_color = 162;
        public static final int disableAutoDateSelection = 163;
        public static final int displayOptions = 164;
        public static final int divider = 165;
        public static final int dividerHorizontal = 166;
        public static final int dividerPadding = 167;
        public static final int dividerVertical = 168;
        public static final int drawableBottomCompat = 169;
        public static final int drawableEndCompat = 170;
        public static final int drawableLeftCompat = 171;
        public static final int drawableRightCompat = 172;
        public static final int drawableSize = 173;
        public static final int drawableStartCompat = 174;
        public static final int drawableTint = 175;
        public static final int drawableTintMode = 176;
        public static final int drawableTopCompat = 177;
        public static final int drawerArrowStyle = 178;
        public static final int dropDownListViewStyle = 179;
        public static final int dropdownListPreferredItemHeight = 180;
        public static final int editTextBackground = 181;
        public static final int editTextColor = 182;
        public static final int editTextStyle = 183;
        public static final int elevation = 184;
        public static final int event_background = 185;
        public static final int event_circle_padding = 186;
        public static final int event_count_radius = 187;
        public static final int event_count_text_color = 188;
        public static final int event_radius = 189;
        public static final int event_text_size = 190;
        public static final int expandActivityOverflowButtonDrawable = 191;
        public static final int external_progress_color = 192;
        public static final int fastScrollEnabled = 193;
        public static final int fastScrollHorizontalThumbDrawable = 194;
        public static final int fastScrollHorizontalTrackDrawable = 195;
        public static final int fastScrollVerticalThumbDrawable = 196;
        public static final int fastScrollVerticalTrackDrawable = 197;
        public static final int firstBaselineToTopHeight = 198;
        public static final int firstWaveColor = 199;
        public static final int font = 200;
        public static final int fontFamily = 201;
        public static final int fontProviderAuthority = 202;
        public static final int fontProviderCerts = 203;
        public static final int fontProviderFetchStrategy = 204;
        public static final int fontProviderFetchTimeout = 205;
        public static final int fontProviderPackage = 206;
        public static final int fontProviderQuery = 207;
        public static final int fontStyle = 208;
        public static final int fontVariationSettings = 209;
        public static final int fontWeight = 210;
        public static final int foreground = 211;
        public static final int gapBetweenBars = 212;
        public static final int goIcon = 213;
        public static final int halfstart = 214;
        public static final int height = 215;
        public static final int hideOnContentScroll = 216;
        public static final int homeAsUpIndicator = 217;
        public static final int homeLayout = 218;
        public static final int icon = 219;
        public static final int iconTint = 220;
        public static final int iconTintMode = 221;
        public static final int iconifiedByDefault = 222;
        public static final int imageButtonStyle = 223;
        public static final int indeterminateProgressStyle = 224;
        public static final int initialActivityCount = 225;
        public static final int inside_progress_color = 226;
        public static final int internal_velocimeter_color = 227;
        public static final int isLightTheme = 228;
        public static final int itemPadding = 229;
        public static final int keylines = 230;
        public static final int lastBaselineToBottomHeight = 231;
        /**
         * This field is named layout, and R2 also has a nested class named layout. Java keeps them
         * apart by scope: R2.attr.layout is the int 232, while R2.layout names a type.
         */
        public static final int layout = 232;
        public static final int layoutManager = 233;
        public static final int layout_anchor = 234;
        public static final int layout_anchorGravity = 235;
        public static final int layout_behavior = 236;
        public static final int layout_dodgeInsetEdges = 237;
        public static final int layout_insetEdge = 238;
        public static final int layout_keyline = 239;
        public static final int lineHeight = 240;
        public static final int listChoiceBackgroundIndicator = 241;
        public static final int listChoiceIndicatorMultipleAnimated = 242;
        public static final int listChoiceIndicatorSingleAnimated = 243;
        public static final int listDividerAlertDialog = 244;
        public static final int listItemLayout = 245;
        public static final int listLayout = 246;
        public static final int listMenuViewStyle = 247;
        public static final int listPopupWindowStyle = 248;
        public static final int listPreferredItemHeight = 249;
        public static final int listPreferredItemHeightLarge = 250;
        public static final int listPreferredItemHeightSmall = 251;
        public static final int listPreferredItemPaddingEnd = 252;
        public static final int listPreferredItemPaddingLeft = 253;
        public static final int listPreferredItemPaddingRight = 254;
        public static final int listPreferredItemPaddingStart = 255;
        public static final int list_color = 256;
        public static final int logo = 257;
        public static final int logoDescription = 258;
        public static final int main_background = 259;
        public static final int main_color = 260;
        public static final int max = 261;
        public static final int maxButtonHeight = 262;
        public static final int measureWithLargestChild = 263;
        public static final int menu = 264;
        /**
         * The mlv_ names fill 265–279, fifteen fields, matching WaveLoadingView_mlv_ in styleable
         * (2943–2957) name for name.
         */
        public static final int mlv_borderColor = 265;
        public static final int mlv_borderWidth = 266;
        public static final int mlv_progressValue = 267;
        public static final int mlv_shapeType = 268;
        public static final int mlv_titleBottom = 269;
        public static final int mlv_titleBottomColor = 270;
        public static final int mlv_titleBottomSize = 271;
        public static final int mlv_titleCenter = 272;
        public static final int mlv_titleCenterColor = 273;
        public static final int mlv_titleCenterSize = 274;
        public static final int mlv_titleTop = 275;
        public static final int mlv_titleTopColor = 276;
        public static final int mlv_titleTopSize = 277;
        public static final int mlv_waveAmplitude = 278;
        public static final int mlv_waveColor = 279;
        public static final int monthDayHorizontalSpacing = 280;
        public static final int monthDayVerticalSpacing = 281;
        public static final int monthViewBackground = 282;
        public static final int multiChoiceItemLayout = 283;
        public static final int navigationContentDescription = 284;
        public static final int navigationIcon = 285;
        public static final int navigationMode = 286;
        public static final int needle_blur_color = 287;
        public static final int needle_color = 288;
        public static final int numericModifiers = 289;
        public static final int overlapAnchor = 290;
        public static final int paddingBottomNoButtons = 291;
        public static final int paddingEnd = 292;
        public static final int paddingStart = 293;
        public static final int paddingTopNoTitle = 294;
        public static final int panelBackground = 295;
        public static final int panelMenuListTheme = 296;
        public static final int panelMenuListWidth = 297;
        public static final int popupMenuStyle = 298;
        public static final int popupTheme = 299;
        public static final int popupWindowStyle = 300;
        public static final int preserveIconSpacing = 301;
        public static final int progress = 302;
        public static final int progressBarPadding = 303;
        public static final int progressBarStyle = 304;
        public static final int progressColor = 305;
        public static final int progressWidth = 306;
        public static final int progress_blur_color = 307;
        public static final int queryBackground = 308;
        public static final int queryHint = 309;
        public static final int radioButtonStyle = 310;
        public static final int ratingBarStyle = 311;
        public static final int ratingBarStyleIndicator = 312;
        public static final int ratingBarStyleSmall = 313;
        /**
         * The rb_ names take 314–320; their styleable counterparts, RippleBackground_rb_, take
         * 2804–2810.
         */
        public static final int rb_color = 314;
        public static final int rb_duration = 315;
        public static final int rb_radius = 316;
        public static final int rb_rippleAmount = 317;
        public static final int rb_scale = 318;
        public static final int rb_strokeWidth = 319;
        public static final int rb_type = 320;
        public static final int recyclerViewStyle = 321;
        public static final int reverseLayout = 322;
        public static final int rotation = 323;
        public static final int roundEdges = 324;
        public static final int searchHintIcon = 325;
        public static final int searchIcon = 326;
        public static final int searchViewStyle = 327;
        public static final int secondWaveColor = 328;
        public static final int seekArcStyle = 329;
        public static final int seekBarStyle = 330;
        public static final int selectableItemBackground = 331;
        public static final int selectableItemBackgroundBorderless = 332;
        public static final int showAsAction = 333;
        public static final int showDatesOutsideMonth = 334;
        public static final int showDividers = 335;
        public static final int showText = 336;
        public static final int showTitle = 337;
        public static final int show_bottom_bar = 338;
        public static final int singleChoiceItemLayout = 339;
        public static final int spanCount = 340;
        public static final int speed = 341;
        public static final int spinBars = 342;
        public static final int spinnerDropDownItemStyle = 343;
        public static final int spinnerStyle = 344;
        public static final int splitTrack = 345;
        public static final int srcCompat = 346;
        public static final int stackFromEnd = 347;
        public static final int starCount = 348;
        public static final int starEmpty = 349;
        public static final int starFill = 350;
        public static final int starHalf = 351;
        public static final int starImageHeight = 352;
        public static final int starImagePadding = 353;
        public static final int starImageSize = 354;
        public static final int starImageWidth = 355;
        public static final int startAngle = 356;
        public static final int startDayOfTheWeek = 357;
        public static final int startDisplayMonth = 358;
        public static final int startDisplayYear = 359;
        /**
         * state_above_anchor (360) sorts after startDisplayYear (359) because r comes before t, so
         * it does not sit beside the state_date_ names because of its prefix alone.
         */
        public static final int state_above_anchor = 360;
        /**
         * The state_date_ names fill 361–376, sixteen fields. No styleable field in this file ends
         * with any of these names.
         */
        public static final int state_date_easy = 361;
        public static final int state_date_easy_selected = 362;
        public static final int state_date_menstrual = 363;
        public static final int state_date_menstrual_selected = 364;
        public static final int state_date_outside_month = 365;
        public static final int state_date_predictive = 366;
        public static final int state_date_predictive_selected = 367;
        public static final int state_date_regular = 368;
        public static final int state_date_save = 369;
        public static final int state_date_save_selected = 370;
        public static final int state_date_selected = 371;
        public static final int state_date_today = 372;
        public static final int state_date_today_easy = 373;
        public static final int state_date_today_menstrual = 374;
        public static final int state_date_today_predictive = 375;
        public static final int state_date_today_save = 376;
        public static final int statusBarBackground = 377;
        public static final int subMenuArrow = 378;
        public static final int submitBackground = 379;
        public static final int subtitle = 380;
        public static final int subtitleTextAppearance = 381;
        public static final int subtitleTextColor = 382;
        public static final int subtitleTextStyle = 383;
        public static final int suggestionRowLayout = 384;
        public static final int sweepAngle = 385;
        public static final int switchMinWidth = 386;
        public static final int switchPadding = 387;
        public static final int switchStyle = 388;
        public static final int switchTextAppearance = 389;
        public static final int text = 390;
        public static final int textAllCaps = 391;
        public static final int textAppearanceLargePopupMenu = 392;
        public static final int textAppearanceListItem = 393;
        public static final int textAppearanceListItemSecondary = 394;
        public static final int textAppearanceListItemSmall = 395;
        public static final int textAppearancePopupMenuHeader = 396;
        public static final int textAppearanceSearchResultSubtitle = 397;
        public static final int textAppearanceSearchResultTitle = 398;
        public static final int textAppearanceSmallPopupMenu = 399;
        public static final int textColorAlertDialogListItem = 400;
        public static final int textColorSearchUrl = 401;
        public static final int textLocale = 402;
        public static final int theme = 403;
        public static final int thickness = 404;
        public static final int thumb = 405;
        public static final int thumbOffset = 406;
        public static final int thumbTextPadding = 407;
        public static final int thumbTint = 408;
        public static final int thumbTintMode = 409;
        public static final int tickMark = 410;
        public static final int tickMarkTint = 411;
        public static final int tickMarkTintMode = 412;
        public static final int tint = 413;
        public static final int tintMode = 414;
        public static final int title = 415;
        public static final int titleMargin = 416;
        public static final int titleMarginBottom = 417;
        public static final int titleMarginEnd = 418;
        public static final int titleMarginStart = 419;
        public static final int titleMarginTop = 420;
        public static final int titleMargins = 421;
        public static final int titleTextAppearance = 422;
        public static final int titleTextColor = 423;
        public static final int titleTextStyle = 424;
        /**
         * The toggle_ names fill 425–430, in the same order as the ToggleButton_toggle_ names in
         * styleable (2884–2889).
         */
        public static final int toggle_animate = 425;
        public static final int toggle_borderWidth = 426;
        public static final int toggle_offBorderColor = 427;
        public static final int toggle_offColor = 428;
        public static final int toggle_onColor = 429;
        public static final int toggle_spotColor = 430;
        public static final int toolbarNavigationButtonStyle = 431;
        public static final int toolbarStyle = 432;
        public static final int tooltipForegroundColor = 433;
        public static final int tooltipFrameBackground = 434;
        public static final int tooltipText = 435;
        public static final int touchInside = 436;
        public static final int track = 437;
        public static final int trackTint = 438;
        public static final int trackTintMode = 439;
        public static final int ttcIndex = 440;
        public static final int units = 441;
        public static final int viewInflaterClass = 442;
        public static final int voiceIcon = 443;
        public static final int waterProgress = 444;
        public static final int waveSize = 445;
        public static final int weekDayHorizontalSpacing = 446;
        public static final int weekDayVerticalSpacing = 447;
        public static final int weekViewBackground = 448;
        public static final int windowActionBar = 449;
        public static final int windowActionBarOverlay = 450;
        public static final int windowActionModeOverlay = 451;
        public static final int windowFixedHeightMajor = 452;
        public static final int windowFixedHeightMinor = 453;
        public static final int windowFixedWidthMajor = 454;
        public static final int windowFixedWidthMinor = 455;
        public static final int windowMinWidthMajor = 456;
        public static final int windowMinWidthMinor = 457;
        /**
         * windowNoTitle (458) is the last attr value; bool continues directly at 459.
         */
        public static final int windowNoTitle = 458;
    }

    /**
     * The three bool values, 459–461, close the stretch 1–461 that starts with anim.
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 459;
        public static final int abc_allow_stacked_button_bar = 460;
        /**
         * At 461, this is the top of the lowest stretch of values. The next value used in the file
         * is dimen's 620.
         */
        public static final int abc_config_actionMenuItemAllCaps = 461;
    }
}
