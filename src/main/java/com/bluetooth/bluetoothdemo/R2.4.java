package com.bluetooth.bluetoothdemo;

/**
 * Holds int constants grouped by nested class, one nested class per kind of entry. Every field is
 * a static final int with a literal value, so Java treats it as a compile-time constant. Code that
 * reads one gets the number copied into its own class file when it is compiled, not looked up at
 * run time. If any number here changes, every class that uses it must be recompiled, or it keeps
 * the old value without any error. Because they are constants, these fields can also be used as
 * annotation arguments and as case labels in a switch.
 */
public final class R2 {
    /**
     * The nested classes are static, so a field is reached by a qualified name such as
     * R2.anim.abc_fade_in, with no R2 instance needed. Reading a constant field does not trigger
     * initialization of its nested class, because the value is already inlined at the use site.
     */
    public static final class anim {
        /**
         * Numbering starts at 1, not 0, and goes up by exactly one per field. It runs on across
         * the nested classes instead of starting again in each one: anim uses 1 to 32, array 33 to
         * 43, attr 44 to 458, and bool 459 to 461. No two fields anywhere in R2 share a number. A
         * switch that mixes constants from different nested classes therefore cannot end up with
         * duplicate case labels, which Java rejects at compile time.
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
         * The last anim value is 32. The first array value must follow on from it, so adding an
         * anim entry moves every later number in the file.
         */
        public static final int umeng_socialize_slide_out_from_bottom = 32;
    }

    /**
     * The array numbers continue from anim. Within this class, as in the others, fields are in
     * alphabetical order by name, and each number is one more than the one before. For example,
     * habit_array is 33, the first after anim's 32, and uncomfortable_press is 43.
     */
    public static final class array {
        /**
         * Inserting a name here in its alphabetical place would shift every value after it by one,
         * including all of attr and bool. Every class that uses any of these constants would then
         * need recompiling.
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
        public static final int uncomfortable_normal = 42;
        public static final int uncomfortable_press = 43;
    }

    /**
     * This is the largest group, with 415 entries from 44 to 458 (458 − 44 + 1 = 415). Fields are
     * ordered by name, and uppercase letters sort before lowercase ones. That is why
     * actionViewClass (76) comes before actionbar_color (77), and windowNoTitle (458) ends the
     * list.
     */
    public static final class attr {
        /**
         * attr numbering starts at 44, one past array's last value, uncomfortable_press at 43.
         */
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
         * actionbar_color follows actionViewClass because lowercase 'b' sorts after uppercase 'V'.
         * The numbers keep the sorted order, not any grouping by meaning.
         */
        public static final int actionbar_color = 77;
        public static final int activityChooserViewStyle = 78;
        public static final int alertDialogButtonGroupStyle = 79;
        public static final int alertDialogCenterButtons = 80;
        public static final int alertDialogStyle = 81;
        public static final int alertDialogTheme = 82;
        public static final int allowStacking = 83;
        /**
         * Short names such as alpha, color, height or text can appear in more than one nested
         * class. The nested class name keeps them apart: attr.alpha is a different field from any
         * alpha in another group, and only the nested class distinguishes the two.
         */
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
        public static final int state_above_anchor = 360;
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
         * windowNoTitle holds 458, the highest attr value. bool starts at the next number.
         */
        public static final int windowNoTitle = 458;
    }

    /**
     * This class holds the three highest numbers in R2, 459 to 461. Any entry added to an earlier
     * nested class pushes all three up.
     */
    public static final class bool {
        /**
         * bool numbering starts at 459, one past attr's windowNoTitle at 458.
         */
        public static final int abc_action_bar_embed_tabs = 459;
        public static final int abc_allow_stacked_button_bar = 460;
        /**
         * 461 is the highest value in R2. A new last field in bool would take 462 without shifting
         * any other number, so no other class needs recompiling.
         */
        public static final int abc_config_actionMenuItemAllCaps = 461;
    }
}
