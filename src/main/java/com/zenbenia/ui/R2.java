package com.zenbenia.ui;
import androidx.annotation.StyleableRes;

/**
 * Styleable attribute resource constants.
 */
public final class R2 {
    /**
     * Every constant below is a compile-time constant, so the compiler copies its value into each
     * class that reads it. If a value here changes, every class that uses it must be recompiled,
     * or it keeps the old number. Being constant expressions, these fields can also be used as
     * annotation arguments and switch case labels, where a non-final field would not compile.
     */
    public static final class styleable {
        /**
         * The values rise by exactly one per declaration, from 16306 here to 16556 on the last
         * entry, which gives 251 distinct constants. A new entry needs a value not used elsewhere
         * in this class, or two attributes would compare equal. Lint uses the StyleableRes
         * annotation to check that only values marked this way are passed where a styleable is
         * expected.
         */
        @StyleableRes
        public static final int ActionBar_background = 16306;
        @StyleableRes
        public static final int ActionBar_backgroundSplit = 16307;
        @StyleableRes
        public static final int ActionBar_backgroundStacked = 16308;
        @StyleableRes
        public static final int ActionBar_contentInsetEnd = 16309;
        @StyleableRes
        public static final int ActionBar_contentInsetEndWithActions = 16310;
        @StyleableRes
        public static final int ActionBar_contentInsetLeft = 16311;
        @StyleableRes
        public static final int ActionBar_contentInsetRight = 16312;
        @StyleableRes
        public static final int ActionBar_contentInsetStart = 16313;
        @StyleableRes
        public static final int ActionBar_contentInsetStartWithNavigation = 16314;
        @StyleableRes
        public static final int ActionBar_customNavigationLayout = 16315;
        @StyleableRes
        public static final int ActionBar_displayOptions = 16316;
        @StyleableRes
        public static final int ActionBar_divider = 16317;
        @StyleableRes
        public static final int ActionBar_elevation = 16318;
        @StyleableRes
        public static final int ActionBar_height = 16319;
        @StyleableRes
        public static final int ActionBar_hideOnContentScroll = 16320;
        @StyleableRes
        public static final int ActionBar_homeAsUpIndicator = 16321;
        @StyleableRes
        public static final int ActionBar_homeLayout = 16322;
        @StyleableRes
        public static final int ActionBar_icon = 16323;
        @StyleableRes
        public static final int ActionBar_indeterminateProgressStyle = 16324;
        @StyleableRes
        public static final int ActionBar_itemPadding = 16325;
        @StyleableRes
        public static final int ActionBar_logo = 16326;
        @StyleableRes
        public static final int ActionBar_navigationMode = 16327;
        @StyleableRes
        public static final int ActionBar_popupTheme = 16328;
        @StyleableRes
        public static final int ActionBar_progressBarPadding = 16329;
        @StyleableRes
        public static final int ActionBar_progressBarStyle = 16330;
        @StyleableRes
        public static final int ActionBar_subtitle = 16331;
        @StyleableRes
        public static final int ActionBar_subtitleTextStyle = 16332;
        @StyleableRes
        public static final int ActionBar_title = 16333;
        @StyleableRes
        public static final int ActionBar_titleTextStyle = 16334;
        /**
         * Entries are grouped by the name before the first underscore, and each group keeps its
         * own contiguous range. ActionBarLayout starts right after the last ActionBar entry
         * (16334), so the two groups share no values. A name segment of android_ marks an
         * attribute from the platform namespace, not one declared by the app or a library.
         */
        @StyleableRes
        public static final int ActionBarLayout_android_layout_gravity = 16335;
        @StyleableRes
        public static final int ActionMenuItemView_android_minWidth = 16336;
        @StyleableRes
        public static final int ActionMode_background = 16337;
        @StyleableRes
        public static final int ActionMode_backgroundSplit = 16338;
        @StyleableRes
        public static final int ActionMode_closeItemLayout = 16339;
        @StyleableRes
        public static final int ActionMode_height = 16340;
        @StyleableRes
        public static final int ActionMode_subtitleTextStyle = 16341;
        @StyleableRes
        public static final int ActionMode_titleTextStyle = 16342;
        @StyleableRes
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 16343;
        @StyleableRes
        public static final int ActivityChooserView_initialActivityCount = 16344;
        @StyleableRes
        public static final int AlertDialog_android_layout = 16345;
        @StyleableRes
        public static final int AlertDialog_buttonIconDimen = 16346;
        @StyleableRes
        public static final int AlertDialog_buttonPanelSideLayout = 16347;
        @StyleableRes
        public static final int AlertDialog_listItemLayout = 16348;
        @StyleableRes
        public static final int AlertDialog_listLayout = 16349;
        @StyleableRes
        public static final int AlertDialog_multiChoiceItemLayout = 16350;
        @StyleableRes
        public static final int AlertDialog_showTitle = 16351;
        @StyleableRes
        public static final int AlertDialog_singleChoiceItemLayout = 16352;
        @StyleableRes
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 16353;
        @StyleableRes
        public static final int AnimatedStateListDrawableCompat_android_dither = 16354;
        @StyleableRes
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 16355;
        @StyleableRes
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 16356;
        @StyleableRes
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 16357;
        @StyleableRes
        public static final int AnimatedStateListDrawableCompat_android_visible = 16358;
        @StyleableRes
        public static final int AnimatedStateListDrawableItem_android_drawable = 16359;
        @StyleableRes
        public static final int AnimatedStateListDrawableItem_android_id = 16360;
        @StyleableRes
        public static final int AnimatedStateListDrawableTransition_android_drawable = 16361;
        @StyleableRes
        public static final int AnimatedStateListDrawableTransition_android_fromId = 16362;
        @StyleableRes
        public static final int AnimatedStateListDrawableTransition_android_reversible = 16363;
        @StyleableRes
        public static final int AnimatedStateListDrawableTransition_android_toId = 16364;
        @StyleableRes
        public static final int AppBarLayout_android_background = 16365;
        @StyleableRes
        public static final int AppBarLayout_android_keyboardNavigationCluster = 16366;
        @StyleableRes
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 16367;
        @StyleableRes
        public static final int AppBarLayout_elevation = 16368;
        @StyleableRes
        public static final int AppBarLayout_expanded = 16369;
        @StyleableRes
        public static final int AppBarLayout_liftOnScroll = 16370;
        @StyleableRes
        public static final int AppBarLayout_liftOnScrollTargetViewId = 16371;
        @StyleableRes
        public static final int AppBarLayout_statusBarForeground = 16372;
        /**
         * AppBarLayoutStates and AppBarLayout_Layout are separate groups from AppBarLayout, even
         * though the names share a prefix. Each gets its own run: 16373 to 16376 for the states
         * and 16377 to 16378 for the layout parameters.
         */
        @StyleableRes
        public static final int AppBarLayoutStates_state_collapsed = 16373;
        @StyleableRes
        public static final int AppBarLayoutStates_state_collapsible = 16374;
        @StyleableRes
        public static final int AppBarLayoutStates_state_liftable = 16375;
        @StyleableRes
        public static final int AppBarLayoutStates_state_lifted = 16376;
        @StyleableRes
        public static final int AppBarLayout_Layout_layout_scrollFlags = 16377;
        @StyleableRes
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 16378;
        @StyleableRes
        public static final int AppCompatImageView_android_src = 16379;
        @StyleableRes
        public static final int AppCompatImageView_srcCompat = 16380;
        @StyleableRes
        public static final int AppCompatImageView_tint = 16381;
        @StyleableRes
        public static final int AppCompatImageView_tintMode = 16382;
        @StyleableRes
        public static final int AppCompatSeekBar_android_thumb = 16383;
        @StyleableRes
        public static final int AppCompatSeekBar_tickMark = 16384;
        @StyleableRes
        public static final int AppCompatSeekBar_tickMarkTint = 16385;
        @StyleableRes
        public static final int AppCompatSeekBar_tickMarkTintMode = 16386;
        @StyleableRes
        public static final int AppCompatTextHelper_android_drawableBottom = 16387;
        @StyleableRes
        public static final int AppCompatTextHelper_android_drawableEnd = 16388;
        @StyleableRes
        public static final int AppCompatTextHelper_android_drawableLeft = 16389;
        @StyleableRes
        public static final int AppCompatTextHelper_android_drawableRight = 16390;
        @StyleableRes
        public static final int AppCompatTextHelper_android_drawableStart = 16391;
        @StyleableRes
        public static final int AppCompatTextHelper_android_drawableTop = 16392;
        @StyleableRes
        public static final int AppCompatTextHelper_android_textAppearance = 16393;
        @StyleableRes
        public static final int AppCompatTextView_android_textAppearance = 16394;
        @StyleableRes
        public static final int AppCompatTextView_autoSizeMaxTextSize = 16395;
        @StyleableRes
        public static final int AppCompatTextView_autoSizeMinTextSize = 16396;
        @StyleableRes
        public static final int AppCompatTextView_autoSizePresetSizes = 16397;
        @StyleableRes
        public static final int AppCompatTextView_autoSizeStepGranularity = 16398;
        @StyleableRes
        public static final int AppCompatTextView_autoSizeTextType = 16399;
        @StyleableRes
        public static final int AppCompatTextView_drawableBottomCompat = 16400;
        @StyleableRes
        public static final int AppCompatTextView_drawableEndCompat = 16401;
        @StyleableRes
        public static final int AppCompatTextView_drawableLeftCompat = 16402;
        @StyleableRes
        public static final int AppCompatTextView_drawableRightCompat = 16403;
        @StyleableRes
        public static final int AppCompatTextView_drawableStartCompat = 16404;
        @StyleableRes
        public static final int AppCompatTextView_drawableTint = 16405;
        @StyleableRes
        public static final int AppCompatTextView_drawableTintMode = 16406;
        @StyleableRes
        public static final int AppCompatTextView_drawableTopCompat = 16407;
        @StyleableRes
        public static final int AppCompatTextView_firstBaselineToTopHeight = 16408;
        @StyleableRes
        public static final int AppCompatTextView_fontFamily = 16409;
        @StyleableRes
        public static final int AppCompatTextView_fontVariationSettings = 16410;
        @StyleableRes
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 16411;
        @StyleableRes
        public static final int AppCompatTextView_lineHeight = 16412;
        @StyleableRes
        public static final int AppCompatTextView_textAllCaps = 16413;
        @StyleableRes
        public static final int AppCompatTextView_textLocale = 16414;
        /**
         * AppCompatTheme is the largest group, running from 16415 to 16539, which is 125
         * constants. Adding an attribute to it means renumbering every later constant, which moves
         * ArcProgress and Badge as well. The recompilation rule above then applies to all their
         * users.
         */
        @StyleableRes
        public static final int AppCompatTheme_actionBarDivider = 16415;
        @StyleableRes
        public static final int AppCompatTheme_actionBarItemBackground = 16416;
        @StyleableRes
        public static final int AppCompatTheme_actionBarPopupTheme = 16417;
        @StyleableRes
        public static final int AppCompatTheme_actionBarSize = 16418;
        @StyleableRes
        public static final int AppCompatTheme_actionBarSplitStyle = 16419;
        @StyleableRes
        public static final int AppCompatTheme_actionBarStyle = 16420;
        @StyleableRes
        public static final int AppCompatTheme_actionBarTabBarStyle = 16421;
        @StyleableRes
        public static final int AppCompatTheme_actionBarTabStyle = 16422;
        @StyleableRes
        public static final int AppCompatTheme_actionBarTabTextStyle = 16423;
        @StyleableRes
        public static final int AppCompatTheme_actionBarTheme = 16424;
        @StyleableRes
        public static final int AppCompatTheme_actionBarWidgetTheme = 16425;
        @StyleableRes
        public static final int AppCompatTheme_actionButtonStyle = 16426;
        @StyleableRes
        public static final int AppCompatTheme_actionDropDownStyle = 16427;
        @StyleableRes
        public static final int AppCompatTheme_actionMenuTextAppearance = 16428;
        @StyleableRes
        public static final int AppCompatTheme_actionMenuTextColor = 16429;
        @StyleableRes
        public static final int AppCompatTheme_actionModeBackground = 16430;
        @StyleableRes
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 16431;
        @StyleableRes
        public static final int AppCompatTheme_actionModeCloseDrawable = 16432;
        @StyleableRes
        public static final int AppCompatTheme_actionModeCopyDrawable = 16433;
        @StyleableRes
        public static final int AppCompatTheme_actionModeCutDrawable = 16434;
        @StyleableRes
        public static final int AppCompatTheme_actionModeFindDrawable = 16435;
        @StyleableRes
        public static final int AppCompatTheme_actionModePasteDrawable = 16436;
        @StyleableRes
        public static final int AppCompatTheme_actionModePopupWindowStyle = 16437;
        @StyleableRes
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 16438;
        @StyleableRes
        public static final int AppCompatTheme_actionModeShareDrawable = 16439;
        @StyleableRes
        public static final int AppCompatTheme_actionModeSplitBackground = 16440;
        @StyleableRes
        public static final int AppCompatTheme_actionModeStyle = 16441;
        @StyleableRes
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 16442;
        @StyleableRes
        public static final int AppCompatTheme_actionOverflowButtonStyle = 16443;
        @StyleableRes
        public static final int AppCompatTheme_actionOverflowMenuStyle = 16444;
        @StyleableRes
        public static final int AppCompatTheme_activityChooserViewStyle = 16445;
        @StyleableRes
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 16446;
        @StyleableRes
        public static final int AppCompatTheme_alertDialogCenterButtons = 16447;
        @StyleableRes
        public static final int AppCompatTheme_alertDialogStyle = 16448;
        @StyleableRes
        public static final int AppCompatTheme_alertDialogTheme = 16449;
        @StyleableRes
        public static final int AppCompatTheme_android_windowAnimationStyle = 16450;
        @StyleableRes
        public static final int AppCompatTheme_android_windowIsFloating = 16451;
        @StyleableRes
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 16452;
        @StyleableRes
        public static final int AppCompatTheme_borderlessButtonStyle = 16453;
        @StyleableRes
        public static final int AppCompatTheme_buttonBarButtonStyle = 16454;
        @StyleableRes
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 16455;
        @StyleableRes
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 16456;
        @StyleableRes
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 16457;
        @StyleableRes
        public static final int AppCompatTheme_buttonBarStyle = 16458;
        @StyleableRes
        public static final int AppCompatTheme_buttonStyle = 16459;
        @StyleableRes
        public static final int AppCompatTheme_buttonStyleSmall = 16460;
        @StyleableRes
        public static final int AppCompatTheme_checkboxStyle = 16461;
        @StyleableRes
        public static final int AppCompatTheme_checkedTextViewStyle = 16462;
        @StyleableRes
        public static final int AppCompatTheme_colorAccent = 16463;
        @StyleableRes
        public static final int AppCompatTheme_colorBackgroundFloating = 16464;
        @StyleableRes
        public static final int AppCompatTheme_colorButtonNormal = 16465;
        @StyleableRes
        public static final int AppCompatTheme_colorControlActivated = 16466;
        @StyleableRes
        public static final int AppCompatTheme_colorControlHighlight = 16467;
        @StyleableRes
        public static final int AppCompatTheme_colorControlNormal = 16468;
        @StyleableRes
        public static final int AppCompatTheme_colorError = 16469;
        @StyleableRes
        public static final int AppCompatTheme_colorPrimary = 16470;
        @StyleableRes
        public static final int AppCompatTheme_colorPrimaryDark = 16471;
        @StyleableRes
        public static final int AppCompatTheme_colorSwitchThumbNormal = 16472;
        @StyleableRes
        public static final int AppCompatTheme_controlBackground = 16473;
        @StyleableRes
        public static final int AppCompatTheme_dialogCornerRadius = 16474;
        @StyleableRes
        public static final int AppCompatTheme_dialogPreferredPadding = 16475;
        @StyleableRes
        public static final int AppCompatTheme_dialogTheme = 16476;
        @StyleableRes
        public static final int AppCompatTheme_dividerHorizontal = 16477;
        @StyleableRes
        public static final int AppCompatTheme_dividerVertical = 16478;
        @StyleableRes
        public static final int AppCompatTheme_dropDownListViewStyle = 16479;
        @StyleableRes
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 16480;
        @StyleableRes
        public static final int AppCompatTheme_editTextBackground = 16481;
        @StyleableRes
        public static final int AppCompatTheme_editTextColor = 16482;
        @StyleableRes
        public static final int AppCompatTheme_editTextStyle = 16483;
        @StyleableRes
        public static final int AppCompatTheme_homeAsUpIndicator = 16484;
        @StyleableRes
        public static final int AppCompatTheme_imageButtonStyle = 16485;
        @StyleableRes
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 16486;
        @StyleableRes
        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 16487;
        @StyleableRes
        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 16488;
        @StyleableRes
        public static final int AppCompatTheme_listDividerAlertDialog = 16489;
        @StyleableRes
        public static final int AppCompatTheme_listMenuViewStyle = 16490;
        @StyleableRes
        public static final int AppCompatTheme_listPopupWindowStyle = 16491;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemHeight = 16492;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 16493;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 16494;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemPaddingEnd = 16495;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 16496;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 16497;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemPaddingStart = 16498;
        @StyleableRes
        public static final int AppCompatTheme_panelBackground = 16499;
        @StyleableRes
        public static final int AppCompatTheme_panelMenuListTheme = 16500;
        @StyleableRes
        public static final int AppCompatTheme_panelMenuListWidth = 16501;
        @StyleableRes
        public static final int AppCompatTheme_popupMenuStyle = 16502;
        @StyleableRes
        public static final int AppCompatTheme_popupWindowStyle = 16503;
        @StyleableRes
        public static final int AppCompatTheme_radioButtonStyle = 16504;
        @StyleableRes
        public static final int AppCompatTheme_ratingBarStyle = 16505;
        @StyleableRes
        public static final int AppCompatTheme_ratingBarStyleIndicator = 16506;
        @StyleableRes
        public static final int AppCompatTheme_ratingBarStyleSmall = 16507;
        @StyleableRes
        public static final int AppCompatTheme_searchViewStyle = 16508;
        @StyleableRes
        public static final int AppCompatTheme_seekBarStyle = 16509;
        @StyleableRes
        public static final int AppCompatTheme_selectableItemBackground = 16510;
        @StyleableRes
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 16511;
        @StyleableRes
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 16512;
        @StyleableRes
        public static final int AppCompatTheme_spinnerStyle = 16513;
        @StyleableRes
        public static final int AppCompatTheme_switchStyle = 16514;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 16515;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceListItem = 16516;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 16517;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceListItemSmall = 16518;
        @StyleableRes
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 16519;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 16520;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 16521;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 16522;
        @StyleableRes
        public static final int AppCompatTheme_textColorAlertDialogListItem = 16523;
        @StyleableRes
        public static final int AppCompatTheme_textColorSearchUrl = 16524;
        @StyleableRes
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 16525;
        @StyleableRes
        public static final int AppCompatTheme_toolbarStyle = 16526;
        @StyleableRes
        public static final int AppCompatTheme_tooltipForegroundColor = 16527;
        @StyleableRes
        public static final int AppCompatTheme_tooltipFrameBackground = 16528;
        @StyleableRes
        public static final int AppCompatTheme_viewInflaterClass = 16529;
        @StyleableRes
        public static final int AppCompatTheme_windowActionBar = 16530;
        @StyleableRes
        public static final int AppCompatTheme_windowActionBarOverlay = 16531;
        @StyleableRes
        public static final int AppCompatTheme_windowActionModeOverlay = 16532;
        @StyleableRes
        public static final int AppCompatTheme_windowFixedHeightMajor = 16533;
        @StyleableRes
        public static final int AppCompatTheme_windowFixedHeightMinor = 16534;
        @StyleableRes
        public static final int AppCompatTheme_windowFixedWidthMajor = 16535;
        @StyleableRes
        public static final int AppCompatTheme_windowFixedWidthMinor = 16536;
        @StyleableRes
        public static final int AppCompatTheme_windowMinWidthMajor = 16537;
        @StyleableRes
        public static final int AppCompatTheme_windowMinWidthMinor = 16538;
        @StyleableRes
        public static final int AppCompatTheme_windowNoTitle = 16539;
        /**
         * Attribute names in the ArcProgress and Badge groups are kept exactly as declared,
         * including their spelling and case. Code refers to them by these identifiers, so renaming
         * one here breaks every reference to it.
         */
        @StyleableRes
        public static final int ArcProgress_arcCapRound = 16540;
        @StyleableRes
        public static final int ArcProgress_arcbgColor = 16541;
        @StyleableRes
        public static final int ArcProgress_bgShow = 16542;
        @StyleableRes
        public static final int ArcProgress_borderWidth = 16543;
        @StyleableRes
        public static final int ArcProgress_degree = 16544;
        @StyleableRes
        public static final int ArcProgress_progressColor = 16545;
        @StyleableRes
        public static final int ArcProgress_progressStyle = 16546;
        @StyleableRes
        public static final int ArcProgress_radius = 16547;
        @StyleableRes
        public static final int ArcProgress_tickDensity = 16548;
        @StyleableRes
        public static final int ArcProgress_tickWidth = 16549;
        @StyleableRes
        public static final int ArcProgress_unprogresColor = 16550;
        @StyleableRes
        public static final int Badge_backgroundColor = 16551;
        @StyleableRes
        public static final int Badge_badgeGravity = 16552;
        @StyleableRes
        public static final int Badge_badgeTextColor = 16553;
        @StyleableRes
        public static final int Badge_horizontalOffset = 16554;
        @StyleableRes
        public static final int Badge_maxCharacterCount = 16555;
        /**
         * This is the highest value in the class at 16556. The next free value for a new attribute
         * placed after it is 16557.
         */
        @StyleableRes
        public static final int Badge_number = 16556;
    }
}
