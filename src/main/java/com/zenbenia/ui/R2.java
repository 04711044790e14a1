/*
 * Gives each resource a Java constant, grouped by resource kind, that can appear in annotation
 * arguments and switch labels, which accept only constants. There are no methods, no mutable state
 * and no call order, so reading a field runs nothing. Each kind's values occupy a separate band,
 * and the bands rise in the order of the kind names, from dimen at 1844 up to styleable at 16306.
 * The one exception is a second id block starting at 17657. Java copies these values into every
 * class that reads them, so a changed number takes effect only after those classes are recompiled.
 */
package com.zenbenia.ui;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * ButterKnife's R2: compile-time constant resource ids, one nested class a resource kind.
 */
public final class R2 {
    
    /**
     * Constants here are named Group_attribute, and their values rise down the class from 16306 to
     * 0x44f8 (17656). Groups appear in the character-code order of their names. In that order a
     * prefix sorts first and capitals sort before '_' and lowercase letters, so ActionBar precedes
     * ActionBarLayout, TabLayout precedes TableView, and the lowercase-initial groups
     * custom_relative_layout_header, es_klineNavButton and pickerview come last. Inside a group
     * the attributes follow the same order.
     */
    public static final class styleable {
        /**
         * ActionBar uses 16306 to 16334, which is 29 values, running from background to
         * titleTextStyle.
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
         * Sorting is by group name first and attribute second. Sorting whole constant names
         * instead would put ActionBarLayout_ before ActionBar_, since 'L' (76) precedes '_' (95).
         * ActionBarLayout (16335) and ActionMenuItemView (16336) each hold one android_-prefixed
         * attribute.
         */
        @StyleableRes
        public static final int ActionBarLayout_android_layout_gravity = 16335;
        @StyleableRes
        public static final int ActionMenuItemView_android_minWidth = 16336;
        /**
         * ActionMode takes 16337 to 16342, six attributes, and shares attribute names such as
         * background and height with ActionBar while keeping its own values.
         */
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
        /**
         * ActivityChooserView takes 16343 and 16344.
         */
        @StyleableRes
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 16343;
        @StyleableRes
        public static final int ActivityChooserView_initialActivityCount = 16344;
        /**
         * AlertDialog takes 16345 to 16352, eight attributes; android_layout comes first because
         * "an" sorts before "bu".
         */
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
        /**
         * AnimatedStateListDrawableCompat takes 16353 to 16358. Its six android_ attributes have
         * the same names as the StateListDrawable group at 17414 to 17419, but the two groups
         * share no values, so one cannot stand in for the other.
         */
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
        /**
         * AnimatedStateListDrawableItem (16359 to 16360) precedes
         * AnimatedStateListDrawableTransition (16361 to 16364) because 'I' (73) sorts before 'T'
         * (84).
         */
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
        /**
         * AppBarLayout takes 16365 to 16372; its three android_ attributes come before elevation
         * because 'a' sorts before 'e'.
         */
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
         * AppBarLayoutStates (16373 to 16376) sits between AppBarLayout and AppBarLayout_Layout
         * (16377 to 16378), because in the group names 'S' (83) sorts before '_' (95).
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
        /**
         * AppCompatImageView takes 16379 to 16382; android_src sorts ahead of srcCompat.
         */
        @StyleableRes
        public static final int AppCompatImageView_android_src = 16379;
        @StyleableRes
        public static final int AppCompatImageView_srcCompat = 16380;
        @StyleableRes
        public static final int AppCompatImageView_tint = 16381;
        @StyleableRes
        public static final int AppCompatImageView_tintMode = 16382;
        /**
         * AppCompatSeekBar takes 16383 to 16386, so its three tickMark entries are 16384 to 16386.
         */
        @StyleableRes
        public static final int AppCompatSeekBar_android_thumb = 16383;
        @StyleableRes
        public static final int AppCompatSeekBar_tickMark = 16384;
        @StyleableRes
        public static final int AppCompatSeekBar_tickMarkTint = 16385;
        @StyleableRes
        public static final int AppCompatSeekBar_tickMarkTintMode = 16386;
        /**
         * AppCompatTextHelper takes 16387 to 16393, seven android_ attributes. The
         * SkinCompatTextHelper group at 17360 to 17366 repeats the same seven names with different
         * values.
         */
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
        /**
         * AppCompatTextView takes 16394 to 16414, which is 21 attributes. drawableTint (16405) and
         * drawableTintMode (16406) fall between drawableStartCompat and drawableTopCompat because
         * "Ti" sorts before "To".
         */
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
         * AppCompatTheme is the largest group in this class, with 125 values from 16415 to 16539.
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
        /**
         * The two android_ attributes here (16450, 16451) sit between alertDialogTheme and
         * autoCompleteTextViewStyle rather than at the front of the group, because "an" sorts
         * after "al" and before "au".
         */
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
         * ArcProgress takes 16540 to 16550, eleven attributes. arcCapRound (16540) precedes
         * arcbgColor (16541) because capital 'C' (67) sorts before lowercase 'b' (98).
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
        /**
         * Badge takes 16551 to 16557, seven attributes, including verticalOffset after the blank
         * lines.
         */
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
        @StyleableRes
        public static final int Badge_number = 16556;
    
    
        /**
         * Values continue across the blank lines above, from Badge_number at 16556 to
         * Badge_verticalOffset at 16557.
         */
        @StyleableRes
        public static final int Badge_verticalOffset = 16557;
        /**
         * BottomAppBar takes 16558 to 16568, eleven attributes. backgroundTint and elevation also
         * appear in BottomNavigationView at 16569 and 16570, and each group keeps its own value.
         */
        @StyleableRes
        public static final int BottomAppBar_backgroundTint = 16558;
        @StyleableRes
        public static final int BottomAppBar_elevation = 16559;
        @StyleableRes
        public static final int BottomAppBar_fabAlignmentMode = 16560;
        @StyleableRes
        public static final int BottomAppBar_fabAnimationMode = 16561;
        @StyleableRes
        public static final int BottomAppBar_fabCradleMargin = 16562;
        @StyleableRes
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 16563;
        @StyleableRes
        public static final int BottomAppBar_fabCradleVerticalOffset = 16564;
        @StyleableRes
        public static final int BottomAppBar_hideOnScroll = 16565;
        @StyleableRes
        public static final int BottomAppBar_paddingBottomSystemWindowInsets = 16566;
        @StyleableRes
        public static final int BottomAppBar_paddingLeftSystemWindowInsets = 16567;
        @StyleableRes
        public static final int BottomAppBar_paddingRightSystemWindowInsets = 16568;
        /**
         * BottomNavigationView takes 16569 to 16580, twelve attributes.
         */
        @StyleableRes
        public static final int BottomNavigationView_backgroundTint = 16569;
        @StyleableRes
        public static final int BottomNavigationView_elevation = 16570;
        @StyleableRes
        public static final int BottomNavigationView_itemBackground = 16571;
        @StyleableRes
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 16572;
        @StyleableRes
        public static final int BottomNavigationView_itemIconSize = 16573;
        @StyleableRes
        public static final int BottomNavigationView_itemIconTint = 16574;
        @StyleableRes
        public static final int BottomNavigationView_itemRippleColor = 16575;
        @StyleableRes
        public static final int BottomNavigationView_itemTextAppearanceActive = 16576;
        @StyleableRes
        public static final int BottomNavigationView_itemTextAppearanceInactive = 16577;
        @StyleableRes
        public static final int BottomNavigationView_itemTextColor = 16578;
        @StyleableRes
        public static final int BottomNavigationView_labelVisibilityMode = 16579;
        @StyleableRes
        public static final int BottomNavigationView_menu = 16580;
        /**
         * BottomSheetBehavior_Layout takes 16581 to 16593, thirteen attributes, with
         * android_elevation first.
         */
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_android_elevation = 16581;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_backgroundTint = 16582;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_draggable = 16583;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 16584;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 16585;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 16586;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 16587;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 16588;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 16589;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 16590;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 16591;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 16592;
        @StyleableRes
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 16593;
        /**
         * ButtonBarLayout has a single attribute, 16594.
         */
        @StyleableRes
        public static final int ButtonBarLayout_allowStacking = 16594;
        /**
         * CakeSurfaceView takes 16595 to 16601; isDrawByAnim (16598) precedes isSolid (16599)
         * because 'D' sorts before 'S'.
         */
        @StyleableRes
        public static final int CakeSurfaceView_defaultColor = 16595;
        @StyleableRes
        public static final int CakeSurfaceView_duration = 16596;
        @StyleableRes
        public static final int CakeSurfaceView_fineTuningWidth = 16597;
        @StyleableRes
        public static final int CakeSurfaceView_isDrawByAnim = 16598;
        @StyleableRes
        public static final int CakeSurfaceView_isSolid = 16599;
        @StyleableRes
        public static final int CakeSurfaceView_ringWidth = 16600;
        @StyleableRes
        public static final int CakeSurfaceView_solidWidth = 16601;
        /**
         * CalendarLayout takes 16602 to 16605 and comes ahead of CalendarView because 'L' sorts
         * before 'V'.
         */
        @StyleableRes
        public static final int CalendarLayout_calendar_content_view_id = 16602;
        @StyleableRes
        public static final int CalendarLayout_calendar_show_mode = 16603;
        @StyleableRes
        public static final int CalendarLayout_default_status = 16604;
        @StyleableRes
        public static final int CalendarLayout_gesture_mode = 16605;
        /**
         * CalendarView takes 60 values, 16606 to 16665. Its underscored names sort with a prefix
         * first, so max_year (16617) precedes max_year_day (16618).
         */
        @StyleableRes
        public static final int CalendarView_calendar_height = 16606;
        @StyleableRes
        public static final int CalendarView_calendar_match_parent = 16607;
        @StyleableRes
        public static final int CalendarView_calendar_padding = 16608;
        @StyleableRes
        public static final int CalendarView_current_day_lunar_text_color = 16609;
        @StyleableRes
        public static final int CalendarView_current_day_text_color = 16610;
        @StyleableRes
        public static final int CalendarView_current_month_lunar_text_color = 16611;
        @StyleableRes
        public static final int CalendarView_current_month_text_color = 16612;
        @StyleableRes
        public static final int CalendarView_day_text_size = 16613;
        @StyleableRes
        public static final int CalendarView_lunar_text_size = 16614;
        @StyleableRes
        public static final int CalendarView_max_multi_select_size = 16615;
        @StyleableRes
        public static final int CalendarView_max_select_range = 16616;
        @StyleableRes
        public static final int CalendarView_max_year = 16617;
        @StyleableRes
        public static final int CalendarView_max_year_day = 16618;
        @StyleableRes
        public static final int CalendarView_max_year_month = 16619;
        @StyleableRes
        public static final int CalendarView_min_select_range = 16620;
        @StyleableRes
        public static final int CalendarView_min_year = 16621;
        @StyleableRes
        public static final int CalendarView_min_year_day = 16622;
        @StyleableRes
        public static final int CalendarView_min_year_month = 16623;
        @StyleableRes
        public static final int CalendarView_month_view = 16624;
        @StyleableRes
        public static final int CalendarView_month_view_auto_select_day = 16625;
        @StyleableRes
        public static final int CalendarView_month_view_scrollable = 16626;
        @StyleableRes
        public static final int CalendarView_month_view_show_mode = 16627;
        @StyleableRes
        public static final int CalendarView_other_month_lunar_text_color = 16628;
        @StyleableRes
        public static final int CalendarView_other_month_text_color = 16629;
        @StyleableRes
        public static final int CalendarView_scheme_lunar_text_color = 16630;
        @StyleableRes
        public static final int CalendarView_scheme_month_text_color = 16631;
        @StyleableRes
        public static final int CalendarView_scheme_text = 16632;
        @StyleableRes
        public static final int CalendarView_scheme_text_color = 16633;
        @StyleableRes
        public static final int CalendarView_scheme_theme_color = 16634;
        @StyleableRes
        public static final int CalendarView_select_mode = 16635;
        @StyleableRes
        public static final int CalendarView_selected_lunar_text_color = 16636;
        @StyleableRes
        public static final int CalendarView_selected_text_color = 16637;
        @StyleableRes
        public static final int CalendarView_selected_theme_color = 16638;
        @StyleableRes
        public static final int CalendarView_week_background = 16639;
        @StyleableRes
        public static final int CalendarView_week_bar_height = 16640;
        @StyleableRes
        public static final int CalendarView_week_bar_view = 16641;
        @StyleableRes
        public static final int CalendarView_week_line_background = 16642;
        @StyleableRes
        public static final int CalendarView_week_line_margin = 16643;
        @StyleableRes
        public static final int CalendarView_week_start_with = 16644;
        @StyleableRes
        public static final int CalendarView_week_text_color = 16645;
        @StyleableRes
        public static final int CalendarView_week_text_size = 16646;
        @StyleableRes
        public static final int CalendarView_week_view = 16647;
        @StyleableRes
        public static final int CalendarView_week_view_scrollable = 16648;
        @StyleableRes
        public static final int CalendarView_year_view = 16649;
        @StyleableRes
        public static final int CalendarView_year_view_background = 16650;
        @StyleableRes
        public static final int CalendarView_year_view_current_day_text_color = 16651;
        @StyleableRes
        public static final int CalendarView_year_view_day_text_color = 16652;
        @StyleableRes
        public static final int CalendarView_year_view_day_text_size = 16653;
        @StyleableRes
        public static final int CalendarView_year_view_month_height = 16654;
        @StyleableRes
        public static final int CalendarView_year_view_month_margin_bottom = 16655;
        @StyleableRes
        public static final int CalendarView_year_view_month_margin_top = 16656;
        @StyleableRes
        public static final int CalendarView_year_view_month_text_color = 16657;
        @StyleableRes
        public static final int CalendarView_year_view_month_text_size = 16658;
        @StyleableRes
        public static final int CalendarView_year_view_padding = 16659;
        @StyleableRes
        public static final int CalendarView_year_view_scheme_color = 16660;
        @StyleableRes
        public static final int CalendarView_year_view_scrollable = 16661;
        @StyleableRes
        public static final int CalendarView_year_view_select_text_color = 16662;
        @StyleableRes
        public static final int CalendarView_year_view_week_height = 16663;
        @StyleableRes
        public static final int CalendarView_year_view_week_text_color = 16664;
        @StyleableRes
        public static final int CalendarView_year_view_week_text_size = 16665;
        /**
         * CardView takes 16666 to 16678, thirteen attributes. The two android_ sizes come first,
         * then the card entries, then the contentPadding entries.
         */
        @StyleableRes
        public static final int CardView_android_minHeight = 16666;
        @StyleableRes
        public static final int CardView_android_minWidth = 16667;
        @StyleableRes
        public static final int CardView_cardBackgroundColor = 16668;
        @StyleableRes
        public static final int CardView_cardCornerRadius = 16669;
        @StyleableRes
        public static final int CardView_cardElevation = 16670;
        @StyleableRes
        public static final int CardView_cardMaxElevation = 16671;
        @StyleableRes
        public static final int CardView_cardPreventCornerOverlap = 16672;
        @StyleableRes
        public static final int CardView_cardUseCompatPadding = 16673;
        @StyleableRes
        public static final int CardView_contentPadding = 16674;
        @StyleableRes
        public static final int CardView_contentPaddingBottom = 16675;
        @StyleableRes
        public static final int CardView_contentPaddingLeft = 16676;
        @StyleableRes
        public static final int CardView_contentPaddingRight = 16677;
        @StyleableRes
        public static final int CardView_contentPaddingTop = 16678;
        /**
         * Chip takes 16679 to 16719, which is 41 attributes, with its six android_ attributes
         * first.
         */
        @StyleableRes
        public static final int Chip_android_checkable = 16679;
        @StyleableRes
        public static final int Chip_android_ellipsize = 16680;
        @StyleableRes
        public static final int Chip_android_maxWidth = 16681;
        @StyleableRes
        public static final int Chip_android_text = 16682;
        @StyleableRes
        public static final int Chip_android_textAppearance = 16683;
        @StyleableRes
        public static final int Chip_android_textColor = 16684;
        @StyleableRes
        public static final int Chip_checkedIcon = 16685;
        @StyleableRes
        public static final int Chip_checkedIconEnabled = 16686;
        @StyleableRes
        public static final int Chip_checkedIconTint = 16687;
        @StyleableRes
        public static final int Chip_checkedIconVisible = 16688;
        @StyleableRes
        public static final int Chip_chipBackgroundColor = 16689;
        @StyleableRes
        public static final int Chip_chipCornerRadius = 16690;
        @StyleableRes
        public static final int Chip_chipEndPadding = 16691;
        @StyleableRes
        public static final int Chip_chipIcon = 16692;
        @StyleableRes
        public static final int Chip_chipIconEnabled = 16693;
        @StyleableRes
        public static final int Chip_chipIconSize = 16694;
        @StyleableRes
        public static final int Chip_chipIconTint = 16695;
        @StyleableRes
        public static final int Chip_chipIconVisible = 16696;
        @StyleableRes
        public static final int Chip_chipMinHeight = 16697;
        @StyleableRes
        public static final int Chip_chipMinTouchTargetSize = 16698;
        @StyleableRes
        public static final int Chip_chipStartPadding = 16699;
        @StyleableRes
        public static final int Chip_chipStrokeColor = 16700;
        @StyleableRes
        public static final int Chip_chipStrokeWidth = 16701;
        @StyleableRes
        public static final int Chip_chipSurfaceColor = 16702;
        @StyleableRes
        public static final int Chip_closeIcon = 16703;
        @StyleableRes
        public static final int Chip_closeIconEnabled = 16704;
        @StyleableRes
        public static final int Chip_closeIconEndPadding = 16705;
        @StyleableRes
        public static final int Chip_closeIconSize = 16706;
        @StyleableRes
        public static final int Chip_closeIconStartPadding = 16707;
        @StyleableRes
        public static final int Chip_closeIconTint = 16708;
        @StyleableRes
        public static final int Chip_closeIconVisible = 16709;
        @StyleableRes
        public static final int Chip_ensureMinTouchTargetSize = 16710;
        @StyleableRes
        public static final int Chip_hideMotionSpec = 16711;
        @StyleableRes
        public static final int Chip_iconEndPadding = 16712;
        @StyleableRes
        public static final int Chip_iconStartPadding = 16713;
        @StyleableRes
        public static final int Chip_rippleColor = 16714;
        @StyleableRes
        public static final int Chip_shapeAppearance = 16715;
        @StyleableRes
        public static final int Chip_shapeAppearanceOverlay = 16716;
        @StyleableRes
        public static final int Chip_showMotionSpec = 16717;
        @StyleableRes
        public static final int Chip_textEndPadding = 16718;
        @StyleableRes
        public static final int Chip_textStartPadding = 16719;
        /**
         * ChipGroup takes 16720 to 16726; singleLine (16725) precedes singleSelection (16726)
         * because 'L' sorts before 'S'.
         */
        @StyleableRes
        public static final int ChipGroup_checkedChip = 16720;
        @StyleableRes
        public static final int ChipGroup_chipSpacing = 16721;
        @StyleableRes
        public static final int ChipGroup_chipSpacingHorizontal = 16722;
        @StyleableRes
        public static final int ChipGroup_chipSpacingVertical = 16723;
        @StyleableRes
        public static final int ChipGroup_selectionRequired = 16724;
        @StyleableRes
        public static final int ChipGroup_singleLine = 16725;
        @StyleableRes
        public static final int ChipGroup_singleSelection = 16726;
        /**
         * CollapsingToolbarLayout takes 16727 to 16743, seventeen attributes, and
         * CollapsingToolbarLayout_Layout follows with 16744 and 16745.
         */
        @StyleableRes
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 16727;
        @StyleableRes
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 16728;
        @StyleableRes
        public static final int CollapsingToolbarLayout_contentScrim = 16729;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 16730;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 16731;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 16732;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 16733;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 16734;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 16735;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 16736;
        @StyleableRes
        public static final int CollapsingToolbarLayout_maxLines = 16737;
        @StyleableRes
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 16738;
        @StyleableRes
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 16739;
        @StyleableRes
        public static final int CollapsingToolbarLayout_statusBarScrim = 16740;
        @StyleableRes
        public static final int CollapsingToolbarLayout_title = 16741;
        @StyleableRes
        public static final int CollapsingToolbarLayout_titleEnabled = 16742;
        @StyleableRes
        public static final int CollapsingToolbarLayout_toolbarId = 16743;
        @StyleableRes
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 16744;
        @StyleableRes
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 16745;
        /**
         * ColorStateListItem takes 16746 to 16748. The plain alpha (16746) and android_alpha
         * (16747) are distinct constants with distinct values.
         */
        @StyleableRes
        public static final int ColorStateListItem_alpha = 16746;
        @StyleableRes
        public static final int ColorStateListItem_android_alpha = 16747;
        @StyleableRes
        public static final int ColorStateListItem_android_color = 16748;
        /**
         * CompoundButton takes 16749 to 16752.
         */
        @StyleableRes
        public static final int CompoundButton_android_button = 16749;
        @StyleableRes
        public static final int CompoundButton_buttonCompat = 16750;
        @StyleableRes
        public static final int CompoundButton_buttonTint = 16751;
        @StyleableRes
        public static final int CompoundButton_buttonTintMode = 16752;
        /**
         * ConstraintLayout_Layout runs from 16753 to layout_goneMarginBottom at 16807, which is 55
         * values. Each _creator entry sorts ahead of the to-entries that share its prefix, because
         * 'c' precedes 't'.
         */
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_maxHeight = 16753;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_maxWidth = 16754;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_minHeight = 16755;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_minWidth = 16756;
        @StyleableRes
        public static final int ConstraintLayout_Layout_android_orientation = 16757;
        @StyleableRes
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 16758;
        @StyleableRes
        public static final int ConstraintLayout_Layout_barrierDirection = 16759;
        @StyleableRes
        public static final int ConstraintLayout_Layout_chainUseRtl = 16760;
        @StyleableRes
        public static final int ConstraintLayout_Layout_constraintSet = 16761;
        @StyleableRes
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 16762;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layoutDescription = 16763;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 16764;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 16765;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 16766;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 16767;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 16768;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 16769;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 16770;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 16771;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 16772;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 16773;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 16774;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 16775;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 16776;
        /**
         * The three Guide entries take 16777 to 16779 in alphabetical order (begin, end, percent),
         * not in positional order.
         */
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 16777;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 16778;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 16779;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 16780;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 16781;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 16782;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 16783;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 16784;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 16785;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 16786;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 16787;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 16788;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 16789;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 16790;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 16791;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 16792;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 16793;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 16794;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 16795;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 16796;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 16797;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 16798;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 16799;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 16800;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 16801;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 16802;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 16803;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 16804;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 16805;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 16806;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 16807;
    
    
        /**
         * KeyCycle's entries are 17063 and 17064; waveShape precedes waveVariesBy because 'S' (83)
         * sorts before 'V' (86).
         */
        @StyleableRes
        public static final int KeyCycle_waveShape = 17063;
        @StyleableRes
        public static final int KeyCycle_waveVariesBy = 17064;
        /**
         * KeyPosition takes 17065 to 17074, ten attributes.
         */
        @StyleableRes
        public static final int KeyPosition_curveFit = 17065;
        @StyleableRes
        public static final int KeyPosition_drawPath = 17066;
        @StyleableRes
        public static final int KeyPosition_framePosition = 17067;
        @StyleableRes
        public static final int KeyPosition_keyPositionType = 17068;
        @StyleableRes
        public static final int KeyPosition_pathMotionArc = 17069;
        @StyleableRes
        public static final int KeyPosition_percentX = 17070;
        @StyleableRes
        public static final int KeyPosition_percentY = 17071;
        @StyleableRes
        public static final int KeyPosition_sizePercent = 17072;
        @StyleableRes
        public static final int KeyPosition_target = 17073;
        @StyleableRes
        public static final int KeyPosition_transitionEasing = 17074;
        /**
         * KeyTimeCycle takes 17075 to 17093, nineteen attributes, with its ten android_ transform
         * attributes (alpha through translationZ) first, at 17075 to 17084.
         */
        @StyleableRes
        public static final int KeyTimeCycle_android_alpha = 17075;
        @StyleableRes
        public static final int KeyTimeCycle_android_elevation = 17076;
        @StyleableRes
        public static final int KeyTimeCycle_android_rotation = 17077;
        @StyleableRes
        public static final int KeyTimeCycle_android_rotationX = 17078;
        @StyleableRes
        public static final int KeyTimeCycle_android_rotationY = 17079;
        @StyleableRes
        public static final int KeyTimeCycle_android_scaleX = 17080;
        @StyleableRes
        public static final int KeyTimeCycle_android_scaleY = 17081;
        @StyleableRes
        public static final int KeyTimeCycle_android_translationX = 17082;
        @StyleableRes
        public static final int KeyTimeCycle_android_translationY = 17083;
        @StyleableRes
        public static final int KeyTimeCycle_android_translationZ = 17084;
        @StyleableRes
        public static final int KeyTimeCycle_curveFit = 17085;
        @StyleableRes
        public static final int KeyTimeCycle_framePosition = 17086;
        @StyleableRes
        public static final int KeyTimeCycle_progress = 17087;
        @StyleableRes
        public static final int KeyTimeCycle_target = 17088;
        @StyleableRes
        public static final int KeyTimeCycle_transitionEasing = 17089;
        @StyleableRes
        public static final int KeyTimeCycle_transitionPathRotate = 17090;
        @StyleableRes
        public static final int KeyTimeCycle_waveOffset = 17091;
        @StyleableRes
        public static final int KeyTimeCycle_wavePeriod = 17092;
        @StyleableRes
        public static final int KeyTimeCycle_waveShape = 17093;
        /**
         * LinearConstraintLayout has one attribute, 17094, and sorts ahead of LinearLayoutCompat
         * because 'C' precedes 'L'.
         */
        @StyleableRes
        public static final int LinearConstraintLayout_android_orientation = 17094;
        /**
         * LinearLayoutCompat takes 17095 to 17103, and LinearLayoutCompat_Layout follows at 17104
         * to 17107.
         */
        @StyleableRes
        public static final int LinearLayoutCompat_android_baselineAligned = 17095;
        @StyleableRes
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 17096;
        @StyleableRes
        public static final int LinearLayoutCompat_android_gravity = 17097;
        @StyleableRes
        public static final int LinearLayoutCompat_android_orientation = 17098;
        @StyleableRes
        public static final int LinearLayoutCompat_android_weightSum = 17099;
        @StyleableRes
        public static final int LinearLayoutCompat_divider = 17100;
        @StyleableRes
        public static final int LinearLayoutCompat_dividerPadding = 17101;
        @StyleableRes
        public static final int LinearLayoutCompat_measureWithLargestChild = 17102;
        @StyleableRes
        public static final int LinearLayoutCompat_showDividers = 17103;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 17104;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_height = 17105;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 17106;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_width = 17107;
        /**
         * ListPopupWindow takes 17108 and 17109.
         */
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 17108;
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 17109;
        /**
         * MaterialAlertDialog takes 17110 to 17113, and MaterialAlertDialogTheme takes 17114 to
         * 17118; the shorter group name sorts first.
         */
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetBottom = 17110;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetEnd = 17111;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetStart = 17112;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetTop = 17113;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 17114;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 17115;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 17116;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 17117;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 17118;
        /**
         * MaterialAutoCompleteTextView has one attribute, 17119.
         */
        @StyleableRes
        public static final int MaterialAutoCompleteTextView_android_inputType = 17119;
        /**
         * MaterialButton takes 17120 to 17140, which is 21 attributes.
         */
        @StyleableRes
        public static final int MaterialButton_android_background = 17120;
        @StyleableRes
        public static final int MaterialButton_android_checkable = 17121;
        @StyleableRes
        public static final int MaterialButton_android_insetBottom = 17122;
        @StyleableRes
        public static final int MaterialButton_android_insetLeft = 17123;
        @StyleableRes
        public static final int MaterialButton_android_insetRight = 17124;
        @StyleableRes
        public static final int MaterialButton_android_insetTop = 17125;
        @StyleableRes
        public static final int MaterialButton_backgroundTint = 17126;
        @StyleableRes
        public static final int MaterialButton_backgroundTintMode = 17127;
        @StyleableRes
        public static final int MaterialButton_cornerRadius = 17128;
        @StyleableRes
        public static final int MaterialButton_elevation = 17129;
        @StyleableRes
        public static final int MaterialButton_icon = 17130;
        @StyleableRes
        public static final int MaterialButton_iconGravity = 17131;
        @StyleableRes
        public static final int MaterialButton_iconPadding = 17132;
        @StyleableRes
        public static final int MaterialButton_iconSize = 17133;
        @StyleableRes
        public static final int MaterialButton_iconTint = 17134;
        @StyleableRes
        public static final int MaterialButton_iconTintMode = 17135;
        @StyleableRes
        public static final int MaterialButton_rippleColor = 17136;
        @StyleableRes
        public static final int MaterialButton_shapeAppearance = 17137;
        @StyleableRes
        public static final int MaterialButton_shapeAppearanceOverlay = 17138;
        @StyleableRes
        public static final int MaterialButton_strokeColor = 17139;
        @StyleableRes
        public static final int MaterialButton_strokeWidth = 17140;
        /**
         * MaterialButtonToggleGroup takes 17141 to 17143. selectionRequired and singleSelection
         * also name ChipGroup attributes at 16724 and 16726, and the values differ per group.
         */
        @StyleableRes
        public static final int MaterialButtonToggleGroup_checkedButton = 17141;
        @StyleableRes
        public static final int MaterialButtonToggleGroup_selectionRequired = 17142;
        @StyleableRes
        public static final int MaterialButtonToggleGroup_singleSelection = 17143;
        /**
         * MaterialCalendar takes 17144 to 17152, and MaterialCalendarItem takes 17153 to 17162.
         */
        @StyleableRes
        public static final int MaterialCalendar_android_windowFullscreen = 17144;
        @StyleableRes
        public static final int MaterialCalendar_dayInvalidStyle = 17145;
        @StyleableRes
        public static final int MaterialCalendar_daySelectedStyle = 17146;
        @StyleableRes
        public static final int MaterialCalendar_dayStyle = 17147;
        @StyleableRes
        public static final int MaterialCalendar_dayTodayStyle = 17148;
        @StyleableRes
        public static final int MaterialCalendar_rangeFillColor = 17149;
        @StyleableRes
        public static final int MaterialCalendar_yearSelectedStyle = 17150;
        @StyleableRes
        public static final int MaterialCalendar_yearStyle = 17151;
        @StyleableRes
        public static final int MaterialCalendar_yearTodayStyle = 17152;
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetBottom = 17153;
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetLeft = 17154;
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetRight = 17155;
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetTop = 17156;
        @StyleableRes
        public static final int MaterialCalendarItem_itemFillColor = 17157;
        @StyleableRes
        public static final int MaterialCalendarItem_itemShapeAppearance = 17158;
        @StyleableRes
        public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 17159;
        @StyleableRes
        public static final int MaterialCalendarItem_itemStrokeColor = 17160;
        @StyleableRes
        public static final int MaterialCalendarItem_itemStrokeWidth = 17161;
        @StyleableRes
        public static final int MaterialCalendarItem_itemTextColor = 17162;
        /**
         * MaterialCardView takes 17163 to 17172. state_dragged (17170) sorts before strokeColor
         * (17171) because its third letter 'a' precedes 'r'.
         */
        @StyleableRes
        public static final int MaterialCardView_android_checkable = 17163;
        @StyleableRes
        public static final int MaterialCardView_cardForegroundColor = 17164;
        @StyleableRes
        public static final int MaterialCardView_checkedIcon = 17165;
        @StyleableRes
        public static final int MaterialCardView_checkedIconTint = 17166;
        @StyleableRes
        public static final int MaterialCardView_rippleColor = 17167;
        @StyleableRes
        public static final int MaterialCardView_shapeAppearance = 17168;
        @StyleableRes
        public static final int MaterialCardView_shapeAppearanceOverlay = 17169;
        @StyleableRes
        public static final int MaterialCardView_state_dragged = 17170;
        @StyleableRes
        public static final int MaterialCardView_strokeColor = 17171;
        @StyleableRes
        public static final int MaterialCardView_strokeWidth = 17172;
        /**
         * MaterialCheckBox takes 17173 and 17174. MaterialRadioButton uses the same two attribute
         * names at 17207 and 17208.
         */
        @StyleableRes
        public static final int MaterialCheckBox_buttonTint = 17173;
        @StyleableRes
        public static final int MaterialCheckBox_useMaterialThemeColors = 17174;
        /**
         * MaterialComponentsTheme takes 17175 to 17206, which is 32 attributes. Its colorAccent
         * (17180) and colorPrimary (17182) are separate constants from the AppCompatTheme ones at
         * 16463 and 16470.
         */
        @StyleableRes
        public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 17175;
        @StyleableRes
        public static final int MaterialComponentsTheme_bottomSheetStyle = 17176;
        @StyleableRes
        public static final int MaterialComponentsTheme_chipGroupStyle = 17177;
        @StyleableRes
        public static final int MaterialComponentsTheme_chipStandaloneStyle = 17178;
        @StyleableRes
        public static final int MaterialComponentsTheme_chipStyle = 17179;
        @StyleableRes
        public static final int MaterialComponentsTheme_colorAccent = 17180;
        @StyleableRes
        public static final int MaterialComponentsTheme_colorBackgroundFloating = 17181;
        @StyleableRes
        public static final int MaterialComponentsTheme_colorPrimary = 17182;
        @StyleableRes
        public static final int MaterialComponentsTheme_colorPrimaryDark = 17183;
        @StyleableRes
        public static final int MaterialComponentsTheme_colorSecondary = 17184;
        @StyleableRes
        public static final int MaterialComponentsTheme_editTextStyle = 17185;
        @StyleableRes
        public static final int MaterialComponentsTheme_floatingActionButtonStyle = 17186;
        @StyleableRes
        public static final int MaterialComponentsTheme_materialButtonStyle = 17187;
        @StyleableRes
        public static final int MaterialComponentsTheme_materialCardViewStyle = 17188;
        @StyleableRes
        public static final int MaterialComponentsTheme_navigationViewStyle = 17189;
        @StyleableRes
        public static final int MaterialComponentsTheme_scrimBackground = 17190;
        @StyleableRes
        public static final int MaterialComponentsTheme_snackbarButtonStyle = 17191;
        @StyleableRes
        public static final int MaterialComponentsTheme_tabStyle = 17192;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceBody1 = 17193;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceBody2 = 17194;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceButton = 17195;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceCaption = 17196;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 17197;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 17198;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 17199;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 17200;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 17201;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 17202;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceOverline = 17203;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 17204;
        @StyleableRes
        public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 17205;
        @StyleableRes
        public static final int MaterialComponentsTheme_textInputStyle = 17206;
        @StyleableRes
        public static final int MaterialRadioButton_buttonTint = 17207;
        @StyleableRes
        public static final int MaterialRadioButton_useMaterialThemeColors = 17208;
        /**
         * MaterialShape (17209 to 17210), MaterialTextAppearance (17211 to 17212) and
         * MaterialTextView (17213 to 17215) follow one another in character order of their group
         * names.
         */
        @StyleableRes
        public static final int MaterialShape_shapeAppearance = 17209;
        @StyleableRes
        public static final int MaterialShape_shapeAppearanceOverlay = 17210;
        @StyleableRes
        public static final int MaterialTextAppearance_android_lineHeight = 17211;
        @StyleableRes
        public static final int MaterialTextAppearance_lineHeight = 17212;
        @StyleableRes
        public static final int MaterialTextView_android_lineHeight = 17213;
        @StyleableRes
        public static final int MaterialTextView_android_textAppearance = 17214;
        @StyleableRes
        public static final int MaterialTextView_lineHeight = 17215;
        /**
         * MenuGroup takes 17216 to 17221; all six of its attributes carry the android_ prefix.
         */
        @StyleableRes
        public static final int MenuGroup_android_checkableBehavior = 17216;
        @StyleableRes
        public static final int MenuGroup_android_enabled = 17217;
        @StyleableRes
        public static final int MenuGroup_android_id = 17218;
        @StyleableRes
        public static final int MenuGroup_android_menuCategory = 17219;
        @StyleableRes
        public static final int MenuGroup_android_orderInCategory = 17220;
        @StyleableRes
        public static final int MenuGroup_android_visible = 17221;
        /**
         * MenuItem takes 17222 to 17244, which is 23 attributes. alphabeticModifiers (17225)
         * precedes android_alphabeticShortcut (17226) since "al" sorts before "an".
         */
        @StyleableRes
        public static final int MenuItem_actionLayout = 17222;
        @StyleableRes
        public static final int MenuItem_actionProviderClass = 17223;
        @StyleableRes
        public static final int MenuItem_actionViewClass = 17224;
        @StyleableRes
        public static final int MenuItem_alphabeticModifiers = 17225;
        @StyleableRes
        public static final int MenuItem_android_alphabeticShortcut = 17226;
        @StyleableRes
        public static final int MenuItem_android_checkable = 17227;
        @StyleableRes
        public static final int MenuItem_android_checked = 17228;
        @StyleableRes
        public static final int MenuItem_android_enabled = 17229;
        @StyleableRes
        public static final int MenuItem_android_icon = 17230;
        @StyleableRes
        public static final int MenuItem_android_id = 17231;
        @StyleableRes
        public static final int MenuItem_android_menuCategory = 17232;
        @StyleableRes
        public static final int MenuItem_android_numericShortcut = 17233;
        @StyleableRes
        public static final int MenuItem_android_onClick = 17234;
        @StyleableRes
        public static final int MenuItem_android_orderInCategory = 17235;
        @StyleableRes
        public static final int MenuItem_android_title = 17236;
        @StyleableRes
        public static final int MenuItem_android_titleCondensed = 17237;
        @StyleableRes
        public static final int MenuItem_android_visible = 17238;
        @StyleableRes
        public static final int MenuItem_contentDescription = 17239;
        @StyleableRes
        public static final int MenuItem_iconTint = 17240;
        @StyleableRes
        public static final int MenuItem_iconTintMode = 17241;
        @StyleableRes
        public static final int MenuItem_numericModifiers = 17242;
        @StyleableRes
        public static final int MenuItem_showAsAction = 17243;
        @StyleableRes
        public static final int MenuItem_tooltipText = 17244;
        /**
         * MenuView takes 17245 to 17253, nine attributes.
         */
        @StyleableRes
        public static final int MenuView_android_headerBackground = 17245;
        @StyleableRes
        public static final int MenuView_android_horizontalDivider = 17246;
        @StyleableRes
        public static final int MenuView_android_itemBackground = 17247;
        @StyleableRes
        public static final int MenuView_android_itemIconDisabledAlpha = 17248;
        @StyleableRes
        public static final int MenuView_android_itemTextAppearance = 17249;
        @StyleableRes
        public static final int MenuView_android_verticalDivider = 17250;
        @StyleableRes
        public static final int MenuView_android_windowAnimationStyle = 17251;
        @StyleableRes
        public static final int MenuView_preserveIconSpacing = 17252;
        @StyleableRes
        public static final int MenuView_subMenuArrow = 17253;
        /**
         * MockView takes 17254 to 17259, and each name begins with mock_.
         */
        @StyleableRes
        public static final int MockView_mock_diagonalsColor = 17254;
        @StyleableRes
        public static final int MockView_mock_label = 17255;
        @StyleableRes
        public static final int MockView_mock_labelBackgroundColor = 17256;
        @StyleableRes
        public static final int MockView_mock_labelColor = 17257;
        @StyleableRes
        public static final int MockView_mock_showDiagonals = 17258;
        @StyleableRes
        public static final int MockView_mock_showLabel = 17259;
        /**
         * MotionHelper (17260 to 17261), MotionLayout (17262 to 17266) and MotionScene (17267)
         * follow one another. MotionLayout_layoutDescription (17264) is a different constant from
         * ConstraintLayout_Layout_layoutDescription (16763).
         */
        @StyleableRes
        public static final int MotionHelper_onHide = 17260;
        @StyleableRes
        public static final int MotionHelper_onShow = 17261;
        @StyleableRes
        public static final int MotionLayout_applyMotionScene = 17262;
        @StyleableRes
        public static final int MotionLayout_currentState = 17263;
        @StyleableRes
        public static final int MotionLayout_layoutDescription = 17264;
        @StyleableRes
        public static final int MotionLayout_progress = 17265;
        @StyleableRes
        public static final int MotionLayout_showPaths = 17266;
        @StyleableRes
        public static final int MotionScene_duration = 17267;
        /**
         * NavigationView takes 17268 to 17288, which is 21 attributes. Its four itemShapeInset
         * entries run 17282 to 17285 in the order Bottom, End, Start, Top.
         */
        @StyleableRes
        public static final int NavigationView_android_background = 17268;
        @StyleableRes
        public static final int NavigationView_android_fitsSystemWindows = 17269;
        @StyleableRes
        public static final int NavigationView_android_maxWidth = 17270;
        @StyleableRes
        public static final int NavigationView_elevation = 17271;
        @StyleableRes
        public static final int NavigationView_headerLayout = 17272;
        @StyleableRes
        public static final int NavigationView_itemBackground = 17273;
        @StyleableRes
        public static final int NavigationView_itemHorizontalPadding = 17274;
        @StyleableRes
        public static final int NavigationView_itemIconPadding = 17275;
        @StyleableRes
        public static final int NavigationView_itemIconSize = 17276;
        @StyleableRes
        public static final int NavigationView_itemIconTint = 17277;
        @StyleableRes
        public static final int NavigationView_itemMaxLines = 17278;
        @StyleableRes
        public static final int NavigationView_itemShapeAppearance = 17279;
        @StyleableRes
        public static final int NavigationView_itemShapeAppearanceOverlay = 17280;
        @StyleableRes
        public static final int NavigationView_itemShapeFillColor = 17281;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetBottom = 17282;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetEnd = 17283;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetStart = 17284;
        @StyleableRes
        public static final int NavigationView_itemShapeInsetTop = 17285;
        @StyleableRes
        public static final int NavigationView_itemTextAppearance = 17286;
        @StyleableRes
        public static final int NavigationView_itemTextColor = 17287;
        @StyleableRes
        public static final int NavigationView_menu = 17288;
        /**
         * OnClick takes 17289 and 17290, and OnSwipe takes 17291 to 17297.
         */
        @StyleableRes
        public static final int OnClick_mode = 17289;
        @StyleableRes
        public static final int OnClick_target = 17290;
        @StyleableRes
        public static final int OnSwipe_dragDirection = 17291;
        @StyleableRes
        public static final int OnSwipe_dragScale = 17292;
        @StyleableRes
        public static final int OnSwipe_maxAcceleration = 17293;
        @StyleableRes
        public static final int OnSwipe_maxVelocity = 17294;
        @StyleableRes
        public static final int OnSwipe_moveWhenScrollAtTop = 17295;
        @StyleableRes
        public static final int OnSwipe_touchAnchorId = 17296;
        @StyleableRes
        public static final int OnSwipe_touchAnchorSide = 17297;
        /**
         * PieView takes 17298 to 17302, five attributes.
         */
        @StyleableRes
        public static final int PieView_centerTextColor = 17298;
        @StyleableRes
        public static final int PieView_centerTextSize = 17299;
        @StyleableRes
        public static final int PieView_circleWidth = 17300;
        @StyleableRes
        public static final int PieView_dataTextColor = 17301;
        @StyleableRes
        public static final int PieView_dataTextSize = 17302;
        /**
         * PopupWindow (17303 to 17305) precedes PopupWindowBackgroundState (17306) because its
         * name is a prefix of the other.
         */
        @StyleableRes
        public static final int PopupWindow_android_popupAnimationStyle = 17303;
        @StyleableRes
        public static final int PopupWindow_android_popupBackground = 17304;
        @StyleableRes
        public static final int PopupWindow_overlapAnchor = 17305;
        @StyleableRes
        public static final int PopupWindowBackgroundState_state_above_anchor = 17306;
        /**
         * RangeSlider has one attribute, 17307, and sorts before RecycleListView (17308 to 17309)
         * because 'a' precedes 'e'.
         */
        @StyleableRes
        public static final int RangeSlider_values = 17307;
        @StyleableRes
        public static final int RecycleListView_paddingBottomNoButtons = 17308;
        @StyleableRes
        public static final int RecycleListView_paddingTopNoTitle = 17309;
        /**
         * RecyclerView takes 17310 to 17321. It follows RecycleListView because, at their first
         * difference, 'L' (76) sorts before 'r' (114).
         */
        @StyleableRes
        public static final int RecyclerView_android_clipToPadding = 17310;
        @StyleableRes
        public static final int RecyclerView_android_descendantFocusability = 17311;
        @StyleableRes
        public static final int RecyclerView_android_orientation = 17312;
        @StyleableRes
        public static final int RecyclerView_fastScrollEnabled = 17313;
        @StyleableRes
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 17314;
        @StyleableRes
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 17315;
        @StyleableRes
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 17316;
        @StyleableRes
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 17317;
        @StyleableRes
        public static final int RecyclerView_layoutManager = 17318;
        @StyleableRes
        public static final int RecyclerView_reverseLayout = 17319;
        @StyleableRes
        public static final int RecyclerView_spanCount = 17320;
        @StyleableRes
        public static final int RecyclerView_stackFromEnd = 17321;
        /**
         * ScrimInsetsFrameLayout (17322) and ScrollingViewBehavior_Layout (17323) each have one
         * attribute.
         */
        @StyleableRes
        public static final int ScrimInsetsFrameLayout_insetForeground = 17322;
        @StyleableRes
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 17323;
    
  // Index constants into styleable attribute arrays.
  
    @StyleableRes
    public static final int SearchView_android_focusable = 17324;
    /**
     * These lines are indented at the outer class level, but they still belong to styleable, whose
     * closing brace comes after pickerview_pickerview_textSize. SearchView runs from
     * android_focusable at 17324, just above, to 17340, which is seventeen attributes.
     */
    @StyleableRes
    public static final int SearchView_android_imeOptions = 17325;
    @StyleableRes
    public static final int SearchView_android_inputType = 17326;
    @StyleableRes
    public static final int SearchView_android_maxWidth = 17327;
    @StyleableRes
    public static final int SearchView_closeIcon = 17328;
    @StyleableRes
    public static final int SearchView_commitIcon = 17329;
    @StyleableRes
    public static final int SearchView_defaultQueryHint = 17330;
    @StyleableRes
    public static final int SearchView_goIcon = 17331;
    @StyleableRes
    public static final int SearchView_iconifiedByDefault = 17332;
    @StyleableRes
    public static final int SearchView_layout = 17333;
    @StyleableRes
    public static final int SearchView_queryBackground = 17334;
    @StyleableRes
    public static final int SearchView_queryHint = 17335;
    @StyleableRes
    public static final int SearchView_searchHintIcon = 17336;
    @StyleableRes
    public static final int SearchView_searchIcon = 17337;
    @StyleableRes
    public static final int SearchView_submitBackground = 17338;
    @StyleableRes
    public static final int SearchView_suggestionRowLayout = 17339;
    @StyleableRes
    public static final int SearchView_voiceIcon = 17340;
    /**
     * ShapeAppearance takes 17341 to 17350. cornerFamily (17341) precedes its four per-corner
     * forms, and cornerSize (17346) likewise precedes its own four.
     */
    @StyleableRes
    public static final int ShapeAppearance_cornerFamily = 17341;
    @StyleableRes
    public static final int ShapeAppearance_cornerFamilyBottomLeft = 17342;
    @StyleableRes
    public static final int ShapeAppearance_cornerFamilyBottomRight = 17343;
    @StyleableRes
    public static final int ShapeAppearance_cornerFamilyTopLeft = 17344;
    @StyleableRes
    public static final int ShapeAppearance_cornerFamilyTopRight = 17345;
    @StyleableRes
    public static final int ShapeAppearance_cornerSize = 17346;
    @StyleableRes
    public static final int ShapeAppearance_cornerSizeBottomLeft = 17347;
    @StyleableRes
    public static final int ShapeAppearance_cornerSizeBottomRight = 17348;
    @StyleableRes
    public static final int ShapeAppearance_cornerSizeTopLeft = 17349;
    @StyleableRes
    public static final int ShapeAppearance_cornerSizeTopRight = 17350;
    /**
     * ShapeableImageView takes 17351 to 17354. It follows ShapeAppearance because "ShapeA", with
     * capital 'A' (65), sorts before "Shapea", with lowercase 'a' (97).
     */
    @StyleableRes
    public static final int ShapeableImageView_shapeAppearance = 17351;
    @StyleableRes
    public static final int ShapeableImageView_shapeAppearanceOverlay = 17352;
    @StyleableRes
    public static final int ShapeableImageView_strokeColor = 17353;
    @StyleableRes
    public static final int ShapeableImageView_strokeWidth = 17354;
    /**
     * SkinBackgroundHelper (17355), SkinCompatImageView (17356 to 17357) and SkinCompatProgressBar
     * (17358 to 17359) begin the Skin groups.
     */
    @StyleableRes
    public static final int SkinBackgroundHelper_android_background = 17355;
    @StyleableRes
    public static final int SkinCompatImageView_android_src = 17356;
    @StyleableRes
    public static final int SkinCompatImageView_srcCompat = 17357;
    @StyleableRes
    public static final int SkinCompatProgressBar_android_indeterminateDrawable = 17358;
    @StyleableRes
    public static final int SkinCompatProgressBar_android_progressDrawable = 17359;
    /**
     * SkinCompatTextHelper takes 17360 to 17366.
     */
    @StyleableRes
    public static final int SkinCompatTextHelper_android_drawableBottom = 17360;
    @StyleableRes
    public static final int SkinCompatTextHelper_android_drawableEnd = 17361;
    @StyleableRes
    public static final int SkinCompatTextHelper_android_drawableLeft = 17362;
    @StyleableRes
    public static final int SkinCompatTextHelper_android_drawableRight = 17363;
    @StyleableRes
    public static final int SkinCompatTextHelper_android_drawableStart = 17364;
    @StyleableRes
    public static final int SkinCompatTextHelper_android_drawableTop = 17365;
    @StyleableRes
    public static final int SkinCompatTextHelper_android_textAppearance = 17366;
    /**
     * SkinTextAppearance takes 17367 to 17376, ten attributes. Its android_textColor (17371) and
     * the TextAppearance group's android_textColor (17508) are different constants.
     */
    @StyleableRes
    public static final int SkinTextAppearance_android_shadowColor = 17367;
    @StyleableRes
    public static final int SkinTextAppearance_android_shadowDx = 17368;
    @StyleableRes
    public static final int SkinTextAppearance_android_shadowDy = 17369;
    @StyleableRes
    public static final int SkinTextAppearance_android_shadowRadius = 17370;
    @StyleableRes
    public static final int SkinTextAppearance_android_textColor = 17371;
    @StyleableRes
    public static final int SkinTextAppearance_android_textColorHint = 17372;
    @StyleableRes
    public static final int SkinTextAppearance_android_textSize = 17373;
    @StyleableRes
    public static final int SkinTextAppearance_android_textStyle = 17374;
    @StyleableRes
    public static final int SkinTextAppearance_android_typeface = 17375;
    @StyleableRes
    public static final int SkinTextAppearance_textAllCaps = 17376;
    /**
     * Slider takes 17377 to 17395, nineteen attributes. RangeSlider's single attribute at 17307
     * lies outside this range.
     */
    @StyleableRes
    public static final int Slider_android_enabled = 17377;
    @StyleableRes
    public static final int Slider_android_stepSize = 17378;
    @StyleableRes
    public static final int Slider_android_value = 17379;
    @StyleableRes
    public static final int Slider_android_valueFrom = 17380;
    @StyleableRes
    public static final int Slider_android_valueTo = 17381;
    @StyleableRes
    public static final int Slider_haloColor = 17382;
    @StyleableRes
    public static final int Slider_haloRadius = 17383;
    @StyleableRes
    public static final int Slider_labelBehavior = 17384;
    @StyleableRes
    public static final int Slider_labelStyle = 17385;
    @StyleableRes
    public static final int Slider_thumbColor = 17386;
    @StyleableRes
    public static final int Slider_thumbElevation = 17387;
    @StyleableRes
    public static final int Slider_thumbRadius = 17388;
    @StyleableRes
    public static final int Slider_tickColor = 17389;
    @StyleableRes
    public static final int Slider_tickColorActive = 17390;
    @StyleableRes
    public static final int Slider_tickColorInactive = 17391;
    @StyleableRes
    public static final int Slider_trackColor = 17392;
    @StyleableRes
    public static final int Slider_trackColorActive = 17393;
    @StyleableRes
    public static final int Slider_trackColorInactive = 17394;
    @StyleableRes
    public static final int Slider_trackHeight = 17395;
    /**
     * Snackbar (17396 to 17398) precedes SnackbarLayout (17399 to 17406) because its name is a
     * prefix of the other.
     */
    @StyleableRes
    public static final int Snackbar_snackbarButtonStyle = 17396;
    @StyleableRes
    public static final int Snackbar_snackbarStyle = 17397;
    @StyleableRes
    public static final int Snackbar_snackbarTextViewStyle = 17398;
    @StyleableRes
    public static final int SnackbarLayout_actionTextColorAlpha = 17399;
    @StyleableRes
    public static final int SnackbarLayout_android_maxWidth = 17400;
    @StyleableRes
    public static final int SnackbarLayout_animationMode = 17401;
    @StyleableRes
    public static final int SnackbarLayout_backgroundOverlayColorAlpha = 17402;
    @StyleableRes
    public static final int SnackbarLayout_backgroundTint = 17403;
    @StyleableRes
    public static final int SnackbarLayout_backgroundTintMode = 17404;
    @StyleableRes
    public static final int SnackbarLayout_elevation = 17405;
    @StyleableRes
    public static final int SnackbarLayout_maxActionInlineWidth = 17406;
    /**
     * Spinner takes 17407 to 17411 and follows SnackbarLayout because 'n' sorts before 'p'.
     */
    @StyleableRes
    public static final int Spinner_android_dropDownWidth = 17407;
    @StyleableRes
    public static final int Spinner_android_entries = 17408;
    @StyleableRes
    public static final int Spinner_android_popupBackground = 17409;
    @StyleableRes
    public static final int Spinner_android_prompt = 17410;
    @StyleableRes
    public static final int Spinner_popupTheme = 17411;
    /**
     * State (17412 to 17413) comes first, then StateListDrawable (17414 to 17419),
     * StateListDrawableItem (17420) and StateSet (17421). StateSet comes last because 'L' (76)
     * sorts before 'S' (83).
     */
    @StyleableRes
    public static final int State_android_id = 17412;
    @StyleableRes
    public static final int State_constraints = 17413;
    @StyleableRes
    public static final int StateListDrawable_android_constantSize = 17414;
    @StyleableRes
    public static final int StateListDrawable_android_dither = 17415;
    @StyleableRes
    public static final int StateListDrawable_android_enterFadeDuration = 17416;
    @StyleableRes
    public static final int StateListDrawable_android_exitFadeDuration = 17417;
    @StyleableRes
    public static final int StateListDrawable_android_variablePadding = 17418;
    @StyleableRes
    public static final int StateListDrawable_android_visible = 17419;
    @StyleableRes
    public static final int StateListDrawableItem_android_drawable = 17420;
    @StyleableRes
    public static final int StateSet_defaultState = 17421;
    /**
     * SwipeMenuLayout takes 17422 to 17424 and comes before SwitchButton since 'p' precedes 't'.
     */
    @StyleableRes
    public static final int SwipeMenuLayout_ios = 17422;
    @StyleableRes
    public static final int SwipeMenuLayout_leftSwipe = 17423;
    @StyleableRes
    public static final int SwipeMenuLayout_swipeEnable = 17424;
    /**
     * SwitchButton takes 17425 to 17446, which is 22 attributes, each starting with ksw.
     * kswThumbMargin (17438) precedes its Bottom, Left, Right and Top forms at 17439 to 17442.
     */
    @StyleableRes
    public static final int SwitchButton_kswAnimationDuration = 17425;
    @StyleableRes
    public static final int SwitchButton_kswBackColor = 17426;
    @StyleableRes
    public static final int SwitchButton_kswBackDrawable = 17427;
    @StyleableRes
    public static final int SwitchButton_kswBackRadius = 17428;
    @StyleableRes
    public static final int SwitchButton_kswFadeBack = 17429;
    @StyleableRes
    public static final int SwitchButton_kswTextAdjust = 17430;
    @StyleableRes
    public static final int SwitchButton_kswTextExtra = 17431;
    @StyleableRes
    public static final int SwitchButton_kswTextOff = 17432;
    @StyleableRes
    public static final int SwitchButton_kswTextOn = 17433;
    @StyleableRes
    public static final int SwitchButton_kswTextThumbInset = 17434;
    @StyleableRes
    public static final int SwitchButton_kswThumbColor = 17435;
    @StyleableRes
    public static final int SwitchButton_kswThumbDrawable = 17436;
    @StyleableRes
    public static final int SwitchButton_kswThumbHeight = 17437;
    @StyleableRes
    public static final int SwitchButton_kswThumbMargin = 17438;
    @StyleableRes
    public static final int SwitchButton_kswThumbMarginBottom = 17439;
    @StyleableRes
    public static final int SwitchButton_kswThumbMarginLeft = 17440;
    @StyleableRes
    public static final int SwitchButton_kswThumbMarginRight = 17441;
    @StyleableRes
    public static final int SwitchButton_kswThumbMarginTop = 17442;
    @StyleableRes
    public static final int SwitchButton_kswThumbRadius = 17443;
    @StyleableRes
    public static final int SwitchButton_kswThumbRangeRatio = 17444;
    @StyleableRes
    public static final int SwitchButton_kswThumbWidth = 17445;
    @StyleableRes
    public static final int SwitchButton_kswTintColor = 17446;
    /**
     * SwitchCompat takes 17447 to 17460, fourteen attributes, and SwitchMaterial follows with
     * 17461.
     */
    @StyleableRes
    public static final int SwitchCompat_android_textOff = 17447;
    @StyleableRes
    public static final int SwitchCompat_android_textOn = 17448;
    @StyleableRes
    public static final int SwitchCompat_android_thumb = 17449;
    @StyleableRes
    public static final int SwitchCompat_showText = 17450;
    @StyleableRes
    public static final int SwitchCompat_splitTrack = 17451;
    @StyleableRes
    public static final int SwitchCompat_switchMinWidth = 17452;
    @StyleableRes
    public static final int SwitchCompat_switchPadding = 17453;
    @StyleableRes
    public static final int SwitchCompat_switchTextAppearance = 17454;
    @StyleableRes
    public static final int SwitchCompat_thumbTextPadding = 17455;
    @StyleableRes
    public static final int SwitchCompat_thumbTint = 17456;
    @StyleableRes
    public static final int SwitchCompat_thumbTintMode = 17457;
    @StyleableRes
    public static final int SwitchCompat_track = 17458;
    @StyleableRes
    public static final int SwitchCompat_trackTint = 17459;
    @StyleableRes
    public static final int SwitchCompat_trackTintMode = 17460;
    @StyleableRes
    public static final int SwitchMaterial_useMaterialThemeColors = 17461;
    /**
     * TabItem takes 17462 to 17464.
     */
    @StyleableRes
    public static final int TabItem_android_icon = 17462;
    @StyleableRes
    public static final int TabItem_android_layout = 17463;
    @StyleableRes
    public static final int TabItem_android_text = 17464;
    /**
     * TabLayout takes 17465 to 17489, which is 25 attributes. It comes before TableView (17490 to
     * 17502) because capital 'L' (76) sorts before lowercase 'l' (108).
     */
    @StyleableRes
    public static final int TabLayout_tabBackground = 17465;
    @StyleableRes
    public static final int TabLayout_tabContentStart = 17466;
    @StyleableRes
    public static final int TabLayout_tabGravity = 17467;
    @StyleableRes
    public static final int TabLayout_tabIconTint = 17468;
    @StyleableRes
    public static final int TabLayout_tabIconTintMode = 17469;
    @StyleableRes
    public static final int TabLayout_tabIndicator = 17470;
    @StyleableRes
    public static final int TabLayout_tabIndicatorAnimationDuration = 17471;
    @StyleableRes
    public static final int TabLayout_tabIndicatorColor = 17472;
    @StyleableRes
    public static final int TabLayout_tabIndicatorFullWidth = 17473;
    @StyleableRes
    public static final int TabLayout_tabIndicatorGravity = 17474;
    @StyleableRes
    public static final int TabLayout_tabIndicatorHeight = 17475;
    @StyleableRes
    public static final int TabLayout_tabInlineLabel = 17476;
    @StyleableRes
    public static final int TabLayout_tabMaxWidth = 17477;
    @StyleableRes
    public static final int TabLayout_tabMinWidth = 17478;
    @StyleableRes
    public static final int TabLayout_tabMode = 17479;
    @StyleableRes
    public static final int TabLayout_tabPadding = 17480;
    @StyleableRes
    public static final int TabLayout_tabPaddingBottom = 17481;
    @StyleableRes
    public static final int TabLayout_tabPaddingEnd = 17482;
    @StyleableRes
    public static final int TabLayout_tabPaddingStart = 17483;
    @StyleableRes
    public static final int TabLayout_tabPaddingTop = 17484;
    @StyleableRes
    public static final int TabLayout_tabRippleColor = 17485;
    @StyleableRes
    public static final int TabLayout_tabSelectedTextColor = 17486;
    @StyleableRes
    public static final int TabLayout_tabTextAppearance = 17487;
    @StyleableRes
    public static final int TabLayout_tabTextColor = 17488;
    @StyleableRes
    public static final int TabLayout_tabUnboundedRipple = 17489;
    /**
     * TableView takes 17490 to 17502. Every name carries es_, so ordering is decided after that
     * prefix, starting with es_allow_click_inside_cell at 17490.
     */
    @StyleableRes
    public static final int TableView_es_allow_click_inside_cell = 17490;
    @StyleableRes
    public static final int TableView_es_allow_click_inside_column_header = 17491;
    @StyleableRes
    public static final int TableView_es_allow_click_inside_row_header = 17492;
    @StyleableRes
    public static final int TableView_es_column_header_height = 17493;
    @StyleableRes
    public static final int TableView_es_corner_view_location = 17494;
    @StyleableRes
    public static final int TableView_es_reverse_layout = 17495;
    @StyleableRes
    public static final int TableView_es_row_header_width = 17496;
    @StyleableRes
    public static final int TableView_es_selected_color = 17497;
    @StyleableRes
    public static final int TableView_es_separator_color = 17498;
    @StyleableRes
    public static final int TableView_es_shadow_color = 17499;
    @StyleableRes
    public static final int TableView_es_show_horizontal_separator = 17500;
    @StyleableRes
    public static final int TableView_es_show_vertical_separator = 17501;
    @StyleableRes
    public static final int TableView_es_unselected_color = 17502;
    /**
     * TextAppearance takes 17503 to 17518, sixteen attributes. android_fontFamily (17503) and the
     * plain fontFamily (17515) are separate constants.
     */
    @StyleableRes
    public static final int TextAppearance_android_fontFamily = 17503;
    @StyleableRes
    public static final int TextAppearance_android_shadowColor = 17504;
    @StyleableRes
    public static final int TextAppearance_android_shadowDx = 17505;
    @StyleableRes
    public static final int TextAppearance_android_shadowDy = 17506;
    @StyleableRes
    public static final int TextAppearance_android_shadowRadius = 17507;
    @StyleableRes
    public static final int TextAppearance_android_textColor = 17508;
    @StyleableRes
    public static final int TextAppearance_android_textColorHint = 17509;
    @StyleableRes
    public static final int TextAppearance_android_textColorLink = 17510;
    @StyleableRes
    public static final int TextAppearance_android_textFontWeight = 17511;
    @StyleableRes
    public static final int TextAppearance_android_textSize = 17512;
    @StyleableRes
    public static final int TextAppearance_android_textStyle = 17513;
    @StyleableRes
    public static final int TextAppearance_android_typeface = 17514;
    @StyleableRes
    public static final int TextAppearance_fontFamily = 17515;
    @StyleableRes
    public static final int TextAppearance_fontVariationSettings = 17516;
    @StyleableRes
    public static final int TextAppearance_textAllCaps = 17517;
    @StyleableRes
    public static final int TextAppearance_textLocale = 17518;
    /**
     * TextInputEditText has one attribute, 17519, and sorts before TextInputLayout because 'E'
     * precedes 'L'.
     */
    @StyleableRes
    public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 17519;
    /**
     * TextInputLayout takes 17520 to 17581, which is 62 attributes. boxStrokeWidth (17532)
     * precedes boxStrokeWidthFocused (17533) because a prefix sorts first.
     */
    @StyleableRes
    public static final int TextInputLayout_android_enabled = 17520;
    @StyleableRes
    public static final int TextInputLayout_android_hint = 17521;
    @StyleableRes
    public static final int TextInputLayout_android_textColorHint = 17522;
    @StyleableRes
    public static final int TextInputLayout_boxBackgroundColor = 17523;
    @StyleableRes
    public static final int TextInputLayout_boxBackgroundMode = 17524;
    @StyleableRes
    public static final int TextInputLayout_boxCollapsedPaddingTop = 17525;
    @StyleableRes
    public static final int TextInputLayout_boxCornerRadiusBottomEnd = 17526;
    @StyleableRes
    public static final int TextInputLayout_boxCornerRadiusBottomStart = 17527;
    @StyleableRes
    public static final int TextInputLayout_boxCornerRadiusTopEnd = 17528;
    @StyleableRes
    public static final int TextInputLayout_boxCornerRadiusTopStart = 17529;
    @StyleableRes
    public static final int TextInputLayout_boxStrokeColor = 17530;
    @StyleableRes
    public static final int TextInputLayout_boxStrokeErrorColor = 17531;
    @StyleableRes
    public static final int TextInputLayout_boxStrokeWidth = 17532;
    @StyleableRes
    public static final int TextInputLayout_boxStrokeWidthFocused = 17533;
    @StyleableRes
    public static final int TextInputLayout_counterEnabled = 17534;
    @StyleableRes
    public static final int TextInputLayout_counterMaxLength = 17535;
    @StyleableRes
    public static final int TextInputLayout_counterOverflowTextAppearance = 17536;
    @StyleableRes
    public static final int TextInputLayout_counterOverflowTextColor = 17537;
    @StyleableRes
    public static final int TextInputLayout_counterTextAppearance = 17538;
    @StyleableRes
    public static final int TextInputLayout_counterTextColor = 17539;
    @StyleableRes
    public static final int TextInputLayout_endIconCheckable = 17540;
    @StyleableRes
    public static final int TextInputLayout_endIconContentDescription = 17541;
    @StyleableRes
    public static final int TextInputLayout_endIconDrawable = 17542;
    @StyleableRes
    public static final int TextInputLayout_endIconMode = 17543;
    @StyleableRes
    public static final int TextInputLayout_endIconTint = 17544;
    @StyleableRes
    public static final int TextInputLayout_endIconTintMode = 17545;
    @StyleableRes
    public static final int TextInputLayout_errorContentDescription = 17546;
    @StyleableRes
    public static final int TextInputLayout_errorEnabled = 17547;
    @StyleableRes
    public static final int TextInputLayout_errorIconDrawable = 17548;
    @StyleableRes
    public static final int TextInputLayout_errorIconTint = 17549;
    @StyleableRes
    public static final int TextInputLayout_errorIconTintMode = 17550;
    @StyleableRes
    public static final int TextInputLayout_errorTextAppearance = 17551;
    @StyleableRes
    public static final int TextInputLayout_errorTextColor = 17552;
    @StyleableRes
    public static final int TextInputLayout_helperText = 17553;
    @StyleableRes
    public static final int TextInputLayout_helperTextEnabled = 17554;
    @StyleableRes
    public static final int TextInputLayout_helperTextTextAppearance = 17555;
    @StyleableRes
    public static final int TextInputLayout_helperTextTextColor = 17556;
    @StyleableRes
    public static final int TextInputLayout_hintAnimationEnabled = 17557;
    @StyleableRes
    public static final int TextInputLayout_hintEnabled = 17558;
    @StyleableRes
    public static final int TextInputLayout_hintTextAppearance = 17559;
    @StyleableRes
    public static final int TextInputLayout_hintTextColor = 17560;
    @StyleableRes
    public static final int TextInputLayout_passwordToggleContentDescription = 17561;
    @StyleableRes
    public static final int TextInputLayout_passwordToggleDrawable = 17562;
    @StyleableRes
    public static final int TextInputLayout_passwordToggleEnabled = 17563;
    @StyleableRes
    public static final int TextInputLayout_passwordToggleTint = 17564;
    @StyleableRes
    public static final int TextInputLayout_passwordToggleTintMode = 17565;
    @StyleableRes
    public static final int TextInputLayout_placeholderText = 17566;
    @StyleableRes
    public static final int TextInputLayout_placeholderTextAppearance = 17567;
    @StyleableRes
    public static final int TextInputLayout_placeholderTextColor = 17568;
    @StyleableRes
    public static final int TextInputLayout_prefixText = 17569;
    @StyleableRes
    public static final int TextInputLayout_prefixTextAppearance = 17570;
    @StyleableRes
    public static final int TextInputLayout_prefixTextColor = 17571;
    @StyleableRes
    public static final int TextInputLayout_shapeAppearance = 17572;
    @StyleableRes
    public static final int TextInputLayout_shapeAppearanceOverlay = 17573;
    @StyleableRes
    public static final int TextInputLayout_startIconCheckable = 17574;
    @StyleableRes
    public static final int TextInputLayout_startIconContentDescription = 17575;
    @StyleableRes
    public static final int TextInputLayout_startIconDrawable = 17576;
    @StyleableRes
    public static final int TextInputLayout_startIconTint = 17577;
    @StyleableRes
    public static final int TextInputLayout_startIconTintMode = 17578;
    @StyleableRes
    public static final int TextInputLayout_suffixText = 17579;
    @StyleableRes
    public static final int TextInputLayout_suffixTextAppearance = 17580;
    @StyleableRes
    public static final int TextInputLayout_suffixTextColor = 17581;
    /**
     * ThemeEnforcement takes 17582 to 17584.
     */
    @StyleableRes
    public static final int ThemeEnforcement_android_textAppearance = 17582;
    @StyleableRes
    public static final int ThemeEnforcement_enforceMaterialTheme = 17583;
    @StyleableRes
    public static final int ThemeEnforcement_enforceTextAppearance = 17584;
    /**
     * Toolbar runs from 17585 here to 0x44ce (17614), thirty attributes in all, split across a
     * change of literal style.
     */
    @StyleableRes
    public static final int Toolbar_android_gravity = 17585;
    @StyleableRes
    public static final int Toolbar_android_minHeight = 17586;
    @StyleableRes
    public static final int Toolbar_buttonGravity = 17587;
    @StyleableRes
    public static final int Toolbar_collapseContentDescription = 17588;
    @StyleableRes
    public static final int Toolbar_collapseIcon = 17589;
    @StyleableRes
    public static final int Toolbar_contentInsetEnd = 17590;
    @StyleableRes
    public static final int Toolbar_contentInsetEndWithActions = 17591;
    @StyleableRes
    public static final int Toolbar_contentInsetLeft = 17592;
  
    
        /**
         * The switch to hexadecimal literals and deeper indentation changes nothing. 0x44b9 is
         * 17593 (0x4400 is 17408, plus 0xb9, which is 185), exactly one above
         * Toolbar_contentInsetLeft's 17592.
         */
        @StyleableRes
        public static final int Toolbar_contentInsetRight = 0x000044b9;
        @StyleableRes
        public static final int Toolbar_contentInsetStart = 0x000044ba;
        @StyleableRes
        public static final int Toolbar_contentInsetStartWithNavigation = 0x000044bb;
        @StyleableRes
        public static final int Toolbar_logo = 0x000044bc;
        @StyleableRes
        public static final int Toolbar_logoDescription = 0x000044bd;
        @StyleableRes
        public static final int Toolbar_maxButtonHeight = 0x000044be;
        @StyleableRes
        public static final int Toolbar_menu = 0x000044bf;
        @StyleableRes
        public static final int Toolbar_navigationContentDescription = 0x000044c0;
        @StyleableRes
        public static final int Toolbar_navigationIcon = 0x000044c1;
        @StyleableRes
        public static final int Toolbar_popupTheme = 0x000044c2;
        @StyleableRes
        public static final int Toolbar_subtitle = 0x000044c3;
        @StyleableRes
        public static final int Toolbar_subtitleTextAppearance = 0x000044c4;
        @StyleableRes
        public static final int Toolbar_subtitleTextColor = 0x000044c5;
        @StyleableRes
        public static final int Toolbar_title = 0x000044c6;
        @StyleableRes
        public static final int Toolbar_titleMargin = 0x000044c7;
        @StyleableRes
        public static final int Toolbar_titleMarginBottom = 0x000044c8;
        @StyleableRes
        public static final int Toolbar_titleMarginEnd = 0x000044c9;
        @StyleableRes
        public static final int Toolbar_titleMarginStart = 0x000044ca;
        @StyleableRes
        public static final int Toolbar_titleMarginTop = 0x000044cb;
        /**
         * titleMargins (0x44cc) sorts after titleMarginTop (0x44cb) because 's' (115) follows 'T'
         * (84).
         */
        @StyleableRes
        public static final int Toolbar_titleMargins = 0x000044cc;
        @StyleableRes
        public static final int Toolbar_titleTextAppearance = 0x000044cd;
        @StyleableRes
        public static final int Toolbar_titleTextColor = 0x000044ce;
        /**
         * Tooltip takes 0x44cf to 0x44d5, which is 17615 to 17621.
         */
        @StyleableRes
        public static final int Tooltip_android_layout_margin = 0x000044cf;
        @StyleableRes
        public static final int Tooltip_android_minHeight = 0x000044d0;
        @StyleableRes
        public static final int Tooltip_android_minWidth = 0x000044d1;
        @StyleableRes
        public static final int Tooltip_android_padding = 0x000044d2;
        @StyleableRes
        public static final int Tooltip_android_text = 0x000044d3;
        @StyleableRes
        public static final int Tooltip_android_textAppearance = 0x000044d4;
        @StyleableRes
        public static final int Tooltip_backgroundTint = 0x000044d5;
        /**
         * Transition takes 0x44d6 to 0x44db, which is 17622 to 17627.
         */
        @StyleableRes
        public static final int Transition_android_id = 0x000044d6;
        @StyleableRes
        public static final int Transition_constraintSetEnd = 0x000044d7;
        @StyleableRes
        public static final int Transition_constraintSetStart = 0x000044d8;
        @StyleableRes
        public static final int Transition_duration = 0x000044d9;
        @StyleableRes
        public static final int Transition_interpolator = 0x000044da;
        @StyleableRes
        public static final int Transition_staggered = 0x000044db;
        /**
         * Variant takes 0x44dc to 0x44e0, which is 17628 to 17632.
         */
        @StyleableRes
        public static final int Variant_constraints = 0x000044dc;
        @StyleableRes
        public static final int Variant_region_heightLessThan = 0x000044dd;
        @StyleableRes
        public static final int Variant_region_heightMoreThan = 0x000044de;
        @StyleableRes
        public static final int Variant_region_widthLessThan = 0x000044df;
        @StyleableRes
        public static final int Variant_region_widthMoreThan = 0x000044e0;
        /**
         * View takes 0x44e1 to 0x44e5, which is 17633 to 17637. View_theme (0x44e5) and
         * View_android_theme (0x44e2) are separate constants.
         */
        @StyleableRes
        public static final int View_android_focusable = 0x000044e1;
        @StyleableRes
        public static final int View_android_theme = 0x000044e2;
        @StyleableRes
        public static final int View_paddingEnd = 0x000044e3;
        @StyleableRes
        public static final int View_paddingStart = 0x000044e4;
        @StyleableRes
        public static final int View_theme = 0x000044e5;
        /**
         * ViewBackgroundHelper (17638 to 17640), ViewPager2 (0x44e9, 17641) and ViewStubCompat
         * (0x44ea to 0x44ec, 17642 to 17644) follow View because a prefix sorts first.
         */
        @StyleableRes
        public static final int ViewBackgroundHelper_android_background = 0x000044e6;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTint = 0x000044e7;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTintMode = 0x000044e8;
        @StyleableRes
        public static final int ViewPager2_android_orientation = 0x000044e9;
        @StyleableRes
        public static final int ViewStubCompat_android_id = 0x000044ea;
        @StyleableRes
        public static final int ViewStubCompat_android_inflatedId = 0x000044eb;
        @StyleableRes
        public static final int ViewStubCompat_android_layout = 0x000044ec;
        /**
         * Groups whose names start with a lowercase letter come after every capitalised group.
         * custom_relative_layout_header takes 0x44ed to 0x44f0, which is 17645 to 17648.
         */
        @StyleableRes
        public static final int custom_relative_layout_header_cusLayoutTitleMarginStart = 0x000044ed;
        @StyleableRes
        public static final int custom_relative_layout_header_cusLayoutTitleTextSize = 0x000044ee;
        @StyleableRes
        public static final int custom_relative_layout_header_cusLayoutTtitle = 0x000044ef;
        @StyleableRes
        public static final int custom_relative_layout_header_customTitleNoChoose = 0x000044f0;
        /**
         * es_klineNavButton takes 0x44f1 and 0x44f2, which are 17649 and 17650.
         */
        @StyleableRes
        public static final int es_klineNavButton_es_icon = 0x000044f1;
        @StyleableRes
        public static final int es_klineNavButton_es_title = 0x000044f2;
        /**
         * pickerview takes 0x44f3 to 0x44f8, which is 17651 to 17656, the highest styleable value.
         * The extra id block begins at the next integer, 17657.
         */
        @StyleableRes
        public static final int pickerview_pickerview_dividerColor = 0x000044f3;
        @StyleableRes
        public static final int pickerview_pickerview_gravity = 0x000044f4;
        @StyleableRes
        public static final int pickerview_pickerview_lineSpacingMultiplier = 0x000044f5;
        @StyleableRes
        public static final int pickerview_pickerview_textColorCenter = 0x000044f6;
        @StyleableRes
        public static final int pickerview_pickerview_textColorOut = 0x000044f7;
        @StyleableRes
        public static final int pickerview_pickerview_textSize = 0x000044f8;
    
    }
    
    /**
     * Style constants take 174 consecutive hexadecimal values, 0x3cbe (15550) to 0x3d6b (15723),
     * rising in declaration order; 15550 is one above the last string, wed at 15549. Names sort by
     * character code, so Base_ThemeOverlay_AppCompat (0x3d07, 15623) precedes Base_Theme_AppCompat
     * (0x3d13, 15635), because 'O' (79) sorts before '_' (95).
     */
    public static final class style {
        /**
         * 0x3cbe is the lowest style value. AlertDialog_SkinCompat (0x3cc0) follows both AppCompat
         * dialogs because 'S' sorts after 'A'.
         */
        @StyleRes
        public static final int AlertDialog_AppCompat = 0x00003cbe;
        @StyleRes
        public static final int AlertDialog_AppCompat_Light = 0x00003cbf;
        @StyleRes
        public static final int AlertDialog_SkinCompat = 0x00003cc0;
        /**
         * AndroidThemeColorAccentYellow (0x3cc1) comes after the AlertDialog entries because "An"
         * sorts after "Al". AnimBottom (0x3cc2) precedes Animation_ because 'B' (66) sorts before
         * 'a' (97).
         */
        @StyleRes
        public static final int AndroidThemeColorAccentYellow = 0x00003cc1;
        @StyleRes
        public static final int AnimBottom = 0x00003cc2;
        @StyleRes
        public static final int Animation_AppCompat_Dialog = 0x00003cc3;
        @StyleRes
        public static final int Animation_AppCompat_DropDownUp = 0x00003cc4;
        @StyleRes
        public static final int Animation_AppCompat_Tooltip = 0x00003cc5;
        @StyleRes
        public static final int Animation_Design_BottomSheetDialog = 0x00003cc6;
        @StyleRes
        public static final int Animation_MaterialComponents_BottomSheetDialog = 0x00003cc7;
        /**
         * The Base_ styles start at 0x3cc8 (15560) and continue to the end of the class.
         */
        @StyleRes
        public static final int Base_AlertDialog_AppCompat = 0x00003cc8;
        @StyleRes
        public static final int Base_AlertDialog_AppCompat_Light = 0x00003cc9;
        @StyleRes
        public static final int Base_Animation_AppCompat_Dialog = 0x00003cca;
        @StyleRes
        public static final int Base_Animation_AppCompat_DropDownUp = 0x00003ccb;
        @StyleRes
        public static final int Base_Animation_AppCompat_Tooltip = 0x00003ccc;
        @StyleRes
        public static final int Base_CardView = 0x00003ccd;
        /**
         * Base_DialogWindowTitleBackground_AppCompat (0x3cce) precedes
         * Base_DialogWindowTitle_AppCompat (0x3ccf) because 'B' (66) sorts before '_' (95).
         */
        @StyleRes
        public static final int Base_DialogWindowTitleBackground_AppCompat = 0x00003cce;
        @StyleRes
        public static final int Base_DialogWindowTitle_AppCompat = 0x00003ccf;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 0x00003cd0;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 0x00003cd1;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 0x00003cd2;
        /**
         * The Base_TextAppearance_AppCompat entries run from 0x3cd3 (15571) to 0x3cff (15615). The
         * MaterialComponents text appearances begin at 0x3d00 (15616).
         */
        @StyleRes
        public static final int Base_TextAppearance_AppCompat = 0x00003cd3;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body1 = 0x00003cd4;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body2 = 0x00003cd5;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Button = 0x00003cd6;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Caption = 0x00003cd7;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display1 = 0x00003cd8;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display2 = 0x00003cd9;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display3 = 0x00003cda;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display4 = 0x00003cdb;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Headline = 0x00003cdc;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Inverse = 0x00003cdd;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large = 0x00003cde;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x00003cdf;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x00003ce0;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x00003ce1;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium = 0x00003ce2;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x00003ce3;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Menu = 0x00003ce4;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult = 0x00003ce5;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x00003ce6;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x00003ce7;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small = 0x00003ce8;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x00003ce9;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead = 0x00003cea;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x00003ceb;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title = 0x00003cec;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x00003ced;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Tooltip = 0x00003cee;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x00003cef;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x00003cf0;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x00003cf1;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x00003cf2;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x00003cf3;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x00003cf4;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x00003cf5;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x00003cf6;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x00003cf7;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x00003cf8;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x00003cf9;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x00003cfa;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x00003cfb;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x00003cfc;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x00003cfd;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x00003cfe;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x00003cff;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Badge = 0x00003d00;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Button = 0x00003d01;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 0x00003d02;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 0x00003d03;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x00003d04;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x00003d05;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x00003d06;
        /**
         * The Base_ThemeOverlay_ entries occupy 0x3d07 to 0x3d12, ahead of Base_Theme_ at 0x3d13.
         */
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat = 0x00003d07;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x00003d08;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark = 0x00003d09;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x00003d0a;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x00003d0b;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x00003d0c;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Light = 0x00003d0d;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x00003d0e;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x00003d0f;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x00003d10;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x00003d11;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x00003d12;
        /**
         * The Base_Theme_ entries run from 0x3d13 (15635) to 0x3d33 (15667). AppCompat comes
         * first, then MaterialComponents from 0x3d21.
         */
        @StyleRes
        public static final int Base_Theme_AppCompat = 0x00003d13;
        @StyleRes
        public static final int Base_Theme_AppCompat_CompactMenu = 0x00003d14;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog = 0x00003d15;
        @StyleRes
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x00003d16;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_Alert = 0x00003d17;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x00003d18;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x00003d19;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light = 0x00003d1a;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x00003d1b;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog = 0x00003d1c;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x00003d1d;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x00003d1e;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x00003d1f;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x00003d20;
        @StyleRes
        public static final int Base_Theme_MaterialComponents = 0x00003d21;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Bridge = 0x00003d22;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_CompactMenu = 0x00003d23;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog = 0x00003d24;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x00003d25;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x00003d26;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 0x00003d27;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x00003d28;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x00003d29;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light = 0x00003d2a;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x00003d2b;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x00003d2c;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x00003d2d;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x00003d2e;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x00003d2f;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x00003d30;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x00003d31;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x00003d32;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x00003d33;
        /**
         * The versioned Base_V entries start at 0x3d34 (15668) and sort their digits as
         * characters. So Base_V11 through Base_V28 precede Base_V7, because '7' follows '2'.
         */
        @StyleRes
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 0x00003d34;
        @StyleRes
        public static final int Base_V11_Theme_AppCompat_Dialog = 0x00003d35;
        @StyleRes
        public static final int Base_V11_Theme_AppCompat_Light_Dialog = 0x00003d36;
        @StyleRes
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 0x00003d37;
        @StyleRes
        public static final int Base_V12_Widget_AppCompat_EditText = 0x00003d38;
        @StyleRes
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x00003d39;
        @StyleRes
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x00003d3a;
        @StyleRes
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x00003d3b;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents = 0x00003d3c;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x00003d3d;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x00003d3e;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 0x00003d3f;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light = 0x00003d40;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x00003d41;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x00003d42;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x00003d43;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 0x00003d44;
        @StyleRes
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x00003d45;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat = 0x00003d46;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat_Dialog = 0x00003d47;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat_Light = 0x00003d48;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x00003d49;
        @StyleRes
        public static final int Base_V21_Theme_MaterialComponents = 0x00003d4a;
        @StyleRes
        public static final int Base_V21_Theme_MaterialComponents_Dialog = 0x00003d4b;
        @StyleRes
        public static final int Base_V21_Theme_MaterialComponents_Light = 0x00003d4c;
        @StyleRes
        public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 0x00003d4d;
        @StyleRes
        public static final int Base_V22_Theme_AppCompat = 0x00003d4e;
        @StyleRes
        public static final int Base_V22_Theme_AppCompat_Light = 0x00003d4f;
        @StyleRes
        public static final int Base_V23_Theme_AppCompat = 0x00003d50;
        @StyleRes
        public static final int Base_V23_Theme_AppCompat_Light = 0x00003d51;
        @StyleRes
        public static final int Base_V26_Theme_AppCompat = 0x00003d52;
        @StyleRes
        public static final int Base_V26_Theme_AppCompat_Light = 0x00003d53;
        @StyleRes
        public static final int Base_V26_Widget_AppCompat_Toolbar = 0x00003d54;
        @StyleRes
        public static final int Base_V28_Theme_AppCompat = 0x00003d55;
        @StyleRes
        public static final int Base_V28_Theme_AppCompat_Light = 0x00003d56;
        /**
         * The Base_V7 entries take 0x3d57 to 0x3d5e (15703 to 15710), after Base_V28 at 0x3d55 to
         * 0x3d56.
         */
        @StyleRes
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x00003d57;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat = 0x00003d58;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat_Dialog = 0x00003d59;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat_Light = 0x00003d5a;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x00003d5b;
        @StyleRes
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x00003d5c;
        @StyleRes
        public static final int Base_V7_Widget_AppCompat_EditText = 0x00003d5d;
        @StyleRes
        public static final int Base_V7_Widget_AppCompat_Toolbar = 0x00003d5e;
        /**
         * The Base_Widget_ entries start at 0x3d5f (15711), and Base_Widget_AppCompat_ButtonBar
         * ends the class at 0x3d6b (15723).
         */
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar = 0x00003d5f;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x00003d60;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x00003d61;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x00003d62;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x00003d63;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionButton = 0x00003d64;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x00003d65;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x00003d66;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionMode = 0x00003d67;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActivityChooserView = 0x00003d68;
        @StyleRes
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x00003d69;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button = 0x00003d6a;
        @StyleRes
        public static final int Base_Widget_AppCompat_ButtonBar = 0x00003d6b;
    
    }
    
    /**
     * String values lie in 14597 to 14983 and 15367 to 15549. They rise in the character order of
     * the names, not in declaration order: the hs_514 entries are declared after hs_n36 yet hold
     * the lowest values.
     */
    public static final class string {
        /**
         * hs_6 to hs_9 take 14818 to 14821. They sort after every hs_514 name because '6' follows
         * '5', and before hs_990001 (14822).
         */
        @StringRes
        public static final int hs_6 = 14818;
        @StringRes
        public static final int hs_7 = 14819;
        @StringRes
        public static final int hs_8 = 14820;
        @StringRes
        public static final int hs_9 = 14821;
        /**
         * The hs_n entries take 14869 to 14983, which is 115 values. They are ordered as
         * characters (hs_n1, hs_n10, hs_n101 and so on), so hs_n2 (14965) comes only after hs_n19
         * (14964).
         */
        @StringRes
        public static final int hs_n1 = 14869;
        @StringRes
        public static final int hs_n10 = 14870;
        @StringRes
        public static final int hs_n101 = 14871;
        @StringRes
        public static final int hs_n102 = 14872;
        @StringRes
        public static final int hs_n103 = 14873;
        @StringRes
        public static final int hs_n104 = 14874;
        @StringRes
        public static final int hs_n105 = 14875;
        @StringRes
        public static final int hs_n106 = 14876;
        @StringRes
        public static final int hs_n107 = 14877;
        @StringRes
        public static final int hs_n108 = 14878;
        @StringRes
        public static final int hs_n109 = 14879;
        /**
         * hs_n11 (14880) comes right after hs_n109 (14879) for the same reason.
         */
        @StringRes
        public static final int hs_n11 = 14880;
        @StringRes
        public static final int hs_n110 = 14881;
        @StringRes
        public static final int hs_n111 = 14882;
        @StringRes
        public static final int hs_n112 = 14883;
        @StringRes
        public static final int hs_n113 = 14884;
        @StringRes
        public static final int hs_n114 = 14885;
        @StringRes
        public static final int hs_n115 = 14886;
        @StringRes
        public static final int hs_n116 = 14887;
        @StringRes
        public static final int hs_n117 = 14888;
        @StringRes
        public static final int hs_n118 = 14889;
        @StringRes
        public static final int hs_n119 = 14890;
        @StringRes
        public static final int hs_n12 = 14891;
        @StringRes
        public static final int hs_n120 = 14892;
        @StringRes
        public static final int hs_n121 = 14893;
        @StringRes
        public static final int hs_n122 = 14894;
        @StringRes
        public static final int hs_n123 = 14895;
        @StringRes
        public static final int hs_n124 = 14896;
        @StringRes
        public static final int hs_n125 = 14897;
        @StringRes
        public static final int hs_n126 = 14898;
        @StringRes
        public static final int hs_n127 = 14899;
        @StringRes
        public static final int hs_n128 = 14900;
        @StringRes
        public static final int hs_n129 = 14901;
        @StringRes
        public static final int hs_n13 = 14902;
        @StringRes
        public static final int hs_n130 = 14903;
        @StringRes
        public static final int hs_n131 = 14904;
        @StringRes
        public static final int hs_n132 = 14905;
        @StringRes
        public static final int hs_n133 = 14906;
        @StringRes
        public static final int hs_n134 = 14907;
        @StringRes
        public static final int hs_n135 = 14908;
        @StringRes
        public static final int hs_n136 = 14909;
        @StringRes
        public static final int hs_n137 = 14910;
        @StringRes
        public static final int hs_n138 = 14911;
        @StringRes
        public static final int hs_n139 = 14912;
        @StringRes
        public static final int hs_n14 = 14913;
        @StringRes
        public static final int hs_n140 = 14914;
        @StringRes
        public static final int hs_n141 = 14915;
        @StringRes
        public static final int hs_n142 = 14916;
        @StringRes
        public static final int hs_n143 = 14917;
        @StringRes
        public static final int hs_n144 = 14918;
        @StringRes
        public static final int hs_n145 = 14919;
        @StringRes
        public static final int hs_n146 = 14920;
        @StringRes
        public static final int hs_n147 = 14921;
        @StringRes
        public static final int hs_n148 = 14922;
        @StringRes
        public static final int hs_n149 = 14923;
        @StringRes
        public static final int hs_n15 = 14924;
        @StringRes
        public static final int hs_n150 = 14925;
        @StringRes
        public static final int hs_n151 = 14926;
        @StringRes
        public static final int hs_n152 = 14927;
        @StringRes
        public static final int hs_n153 = 14928;
        @StringRes
        public static final int hs_n154 = 14929;
        @StringRes
        public static final int hs_n155 = 14930;
        @StringRes
        public static final int hs_n156 = 14931;
        @StringRes
        public static final int hs_n157 = 14932;
        @StringRes
        public static final int hs_n158 = 14933;
        @StringRes
        public static final int hs_n159 = 14934;
        @StringRes
        public static final int hs_n16 = 14935;
        @StringRes
        public static final int hs_n160 = 14936;
        @StringRes
        public static final int hs_n161 = 14937;
        @StringRes
        public static final int hs_n162 = 14938;
        @StringRes
        public static final int hs_n163 = 14939;
        @StringRes
        public static final int hs_n164 = 14940;
        @StringRes
        public static final int hs_n165 = 14941;
        @StringRes
        public static final int hs_n166 = 14942;
        @StringRes
        public static final int hs_n167 = 14943;
        @StringRes
        public static final int hs_n168 = 14944;
        @StringRes
        public static final int hs_n169 = 14945;
        @StringRes
        public static final int hs_n17 = 14946;
        @StringRes
        public static final int hs_n170 = 14947;
        @StringRes
        public static final int hs_n171 = 14948;
        @StringRes
        public static final int hs_n172 = 14949;
        @StringRes
        public static final int hs_n173 = 14950;
        @StringRes
        public static final int hs_n174 = 14951;
        @StringRes
        public static final int hs_n175 = 14952;
        @StringRes
        public static final int hs_n176 = 14953;
        @StringRes
        public static final int hs_n177 = 14954;
        @StringRes
        public static final int hs_n178 = 14955;
        @StringRes
        public static final int hs_n179 = 14956;
        @StringRes
        public static final int hs_n18 = 14957;
        @StringRes
        public static final int hs_n180 = 14958;
        @StringRes
        public static final int hs_n181 = 14959;
        @StringRes
        public static final int hs_n182 = 14960;
        @StringRes
        public static final int hs_n183 = 14961;
        @StringRes
        public static final int hs_n184 = 14962;
        @StringRes
        public static final int hs_n185 = 14963;
        @StringRes
        public static final int hs_n19 = 14964;
        @StringRes
        public static final int hs_n2 = 14965;
        @StringRes
        public static final int hs_n20 = 14966;
        @StringRes
        public static final int hs_n21 = 14967;
        @StringRes
        public static final int hs_n22 = 14968;
        @StringRes
        public static final int hs_n23 = 14969;
        @StringRes
        public static final int hs_n24 = 14970;
        @StringRes
        public static final int hs_n25 = 14971;
        @StringRes
        public static final int hs_n26 = 14972;
        @StringRes
        public static final int hs_n27 = 14973;
        @StringRes
        public static final int hs_n28 = 14974;
        @StringRes
        public static final int hs_n29 = 14975;
        /**
         * hs_n3 (14976) comes after hs_n29 (14975).
         */
        @StringRes
        public static final int hs_n3 = 14976;
        @StringRes
        public static final int hs_n30 = 14977;
        @StringRes
        public static final int hs_n31 = 14978;
        @StringRes
        public static final int hs_n32 = 14979;
        @StringRes
        public static final int hs_n33 = 14980;
        @StringRes
        public static final int hs_n34 = 14981;
        @StringRes
        public static final int hs_n35 = 14982;
        @StringRes
        public static final int hs_n36 = 14983;
        /**
         * At 14597, hs_514100 is the lowest string value. The hs_514 entries run to hs_514772 at
         * 14817, which is 221 values.
         */
        @StringRes
        public static final int hs_514100 = 14597;
        @StringRes
        public static final int hs_514101 = 14598;
        @StringRes
        public static final int hs_514102 = 14599;
        @StringRes
        public static final int hs_514103 = 14600;
        @StringRes
        public static final int hs_514104 = 14601;
        @StringRes
        public static final int hs_514105 = 14602;
        @StringRes
        public static final int hs_514106 = 14603;
        @StringRes
        public static final int hs_514107 = 14604;
        @StringRes
        public static final int hs_514108 = 14605;
        @StringRes
        public static final int hs_514109 = 14606;
        @StringRes
        public static final int hs_514110 = 14607;
        @StringRes
        public static final int hs_514111 = 14608;
        /**
         * The number in a name does not fix the value: hs_514111 is 14608 and hs_514200 is 14609,
         * one apart.
         */
        @StringRes
        public static final int hs_514200 = 14609;
        @StringRes
        public static final int hs_514201 = 14610;
        @StringRes
        public static final int hs_514202 = 14611;
        @StringRes
        public static final int hs_514203 = 14612;
        @StringRes
        public static final int hs_514204 = 14613;
        @StringRes
        public static final int hs_514205 = 14614;
        @StringRes
        public static final int hs_514206 = 14615;
        @StringRes
        public static final int hs_514207 = 14616;
        @StringRes
        public static final int hs_514208 = 14617;
        /**
         * hs_514300 is 14618, one above hs_514208.
         */
        @StringRes
        public static final int hs_514300 = 14618;
        @StringRes
        public static final int hs_514301 = 14619;
        @StringRes
        public static final int hs_514302 = 14620;
        @StringRes
        public static final int hs_514303 = 14621;
        @StringRes
        public static final int hs_514304 = 14622;
        @StringRes
        public static final int hs_514305 = 14623;
        @StringRes
        public static final int hs_514306 = 14624;
        @StringRes
        public static final int hs_514307 = 14625;
        @StringRes
        public static final int hs_514308 = 14626;
        @StringRes
        public static final int hs_514309 = 14627;
        @StringRes
        public static final int hs_514310 = 14628;
        /**
         * hs_514400 is 14629, one above hs_514310.
         */
        @StringRes
        public static final int hs_514400 = 14629;
        @StringRes
        public static final int hs_514401 = 14630;
        @StringRes
        public static final int hs_514402 = 14631;
        @StringRes
        public static final int hs_514403 = 14632;
        @StringRes
        public static final int hs_514404 = 14633;
        @StringRes
        public static final int hs_514405 = 14634;
        @StringRes
        public static final int hs_514406 = 14635;
        @StringRes
        public static final int hs_514407 = 14636;
        @StringRes
        public static final int hs_514408 = 14637;
        @StringRes
        public static final int hs_514409 = 14638;
        @StringRes
        public static final int hs_514410 = 14639;
        @StringRes
        public static final int hs_514411 = 14640;
        @StringRes
        public static final int hs_514412 = 14641;
        @StringRes
        public static final int hs_514413 = 14642;
        @StringRes
        public static final int hs_514414 = 14643;
        @StringRes
        public static final int hs_514415 = 14644;
        @StringRes
        public static final int hs_514416 = 14645;
        @StringRes
        public static final int hs_514417 = 14646;
        @StringRes
        public static final int hs_514418 = 14647;
        @StringRes
        public static final int hs_514419 = 14648;
        @StringRes
        public static final int hs_514420 = 14649;
        @StringRes
        public static final int hs_514421 = 14650;
        @StringRes
        public static final int hs_514422 = 14651;
        @StringRes
        public static final int hs_514423 = 14652;
        @StringRes
        public static final int hs_514424 = 14653;
        @StringRes
        public static final int hs_514425 = 14654;
        @StringRes
        public static final int hs_514426 = 14655;
        @StringRes
        public static final int hs_514427 = 14656;
        @StringRes
        public static final int hs_514428 = 14657;
        @StringRes
        public static final int hs_514429 = 14658;
        @StringRes
        public static final int hs_514430 = 14659;
        @StringRes
        public static final int hs_514431 = 14660;
        @StringRes
        public static final int hs_514432 = 14661;
        @StringRes
        public static final int hs_514433 = 14662;
        @StringRes
        public static final int hs_514434 = 14663;
        @StringRes
        public static final int hs_514435 = 14664;
        @StringRes
        public static final int hs_514436 = 14665;
        @StringRes
        public static final int hs_514437 = 14666;
        @StringRes
        public static final int hs_514438 = 14667;
        @StringRes
        public static final int hs_514439 = 14668;
        /**
         * hs_514500 is 14669, one above hs_514439.
         */
        @StringRes
        public static final int hs_514500 = 14669;
        @StringRes
        public static final int hs_514501 = 14670;
        @StringRes
        public static final int hs_514502 = 14671;
        @StringRes
        public static final int hs_514503 = 14672;
        @StringRes
        public static final int hs_514504 = 14673;
        @StringRes
        public static final int hs_514505 = 14674;
        @StringRes
        public static final int hs_514506 = 14675;
        @StringRes
        public static final int hs_514507 = 14676;
        @StringRes
        public static final int hs_514508 = 14677;
        @StringRes
        public static final int hs_514509 = 14678;
        @StringRes
        public static final int hs_514510 = 14679;
        @StringRes
        public static final int hs_514511 = 14680;
        @StringRes
        public static final int hs_514512 = 14681;
        @StringRes
        public static final int hs_514513 = 14682;
        @StringRes
        public static final int hs_514514 = 14683;
        @StringRes
        public static final int hs_514515 = 14684;
        @StringRes
        public static final int hs_514516 = 14685;
        @StringRes
        public static final int hs_514517 = 14686;
        @StringRes
        public static final int hs_514518 = 14687;
        /**
         * hs_514600 is 14688 and hs_514601 is 14689.
         */
        @StringRes
        public static final int hs_514600 = 14688;
        @StringRes
        public static final int hs_514601 = 14689;
        /**
         * hs_514603 is 14690, directly after hs_514601, since values count declarations rather
         * than name numbers.
         */
        @StringRes
        public static final int hs_514603 = 14690;
        @StringRes
        public static final int hs_514604 = 14691;
        @StringRes
        public static final int hs_514605 = 14692;
        @StringRes
        public static final int hs_514606 = 14693;
        @StringRes
        public static final int hs_514607 = 14694;
        @StringRes
        public static final int hs_514608 = 14695;
        @StringRes
        public static final int hs_514609 = 14696;
        @StringRes
        public static final int hs_514610 = 14697;
        @StringRes
        public static final int hs_514611 = 14698;
        @StringRes
        public static final int hs_514612 = 14699;
        @StringRes
        public static final int hs_514613 = 14700;
        @StringRes
        public static final int hs_514614 = 14701;
        @StringRes
        public static final int hs_514615 = 14702;
        @StringRes
        public static final int hs_514616 = 14703;
        @StringRes
        public static final int hs_514617 = 14704;
        @StringRes
        public static final int hs_514618 = 14705;
        @StringRes
        public static final int hs_514619 = 14706;
        @StringRes
        public static final int hs_514620 = 14707;
        @StringRes
        public static final int hs_514621 = 14708;
        @StringRes
        public static final int hs_514622 = 14709;
        @StringRes
        public static final int hs_514623 = 14710;
        @StringRes
        public static final int hs_514624 = 14711;
        @StringRes
        public static final int hs_514625 = 14712;
        @StringRes
        public static final int hs_514626 = 14713;
        @StringRes
        public static final int hs_514627 = 14714;
        @StringRes
        public static final int hs_514628 = 14715;
        @StringRes
        public static final int hs_514629 = 14716;
        @StringRes
        public static final int hs_514630 = 14717;
        @StringRes
        public static final int hs_514631 = 14718;
        @StringRes
        public static final int hs_514632 = 14719;
        @StringRes
        public static final int hs_514633 = 14720;
        @StringRes
        public static final int hs_514634 = 14721;
        @StringRes
        public static final int hs_514635 = 14722;
        @StringRes
        public static final int hs_514636 = 14723;
        @StringRes
        public static final int hs_514637 = 14724;
        @StringRes
        public static final int hs_514638 = 14725;
        @StringRes
        public static final int hs_514639 = 14726;
        @StringRes
        public static final int hs_514640 = 14727;
        @StringRes
        public static final int hs_514641 = 14728;
        @StringRes
        public static final int hs_514642 = 14729;
        @StringRes
        public static final int hs_514643 = 14730;
        @StringRes
        public static final int hs_514644 = 14731;
        @StringRes
        public static final int hs_514645 = 14732;
        /**
         * hs_514647 (14733) directly follows hs_514645 (14732) in the same way.
         */
        @StringRes
        public static final int hs_514647 = 14733;
        @StringRes
        public static final int hs_514648 = 14734;
        @StringRes
        public static final int hs_514649 = 14735;
        @StringRes
        public static final int hs_514650 = 14736;
        @StringRes
        public static final int hs_514651 = 14737;
        @StringRes
        public static final int hs_514652 = 14738;
        @StringRes
        public static final int hs_514653 = 14739;
        @StringRes
        public static final int hs_514654 = 14740;
        @StringRes
        public static final int hs_514655 = 14741;
        @StringRes
        public static final int hs_514656 = 14742;
        @StringRes
        public static final int hs_514657 = 14743;
        @StringRes
        public static final int hs_514658 = 14744;
        @StringRes
        public static final int hs_514659 = 14745;
        @StringRes
        public static final int hs_514660 = 14746;
        @StringRes
        public static final int hs_514661 = 14747;
        @StringRes
        public static final int hs_514662 = 14748;
        @StringRes
        public static final int hs_514663 = 14749;
        @StringRes
        public static final int hs_514664 = 14750;
        @StringRes
        public static final int hs_514665 = 14751;
        @StringRes
        public static final int hs_514666 = 14752;
        @StringRes
        public static final int hs_514667 = 14753;
        @StringRes
        public static final int hs_514668 = 14754;
        /**
         * hs_514670 (14755) directly follows hs_514668 (14754).
         */
        @StringRes
        public static final int hs_514670 = 14755;
        @StringRes
        public static final int hs_514671 = 14756;
        @StringRes
        public static final int hs_514672 = 14757;
        @StringRes
        public static final int hs_514673 = 14758;
        @StringRes
        public static final int hs_514674 = 14759;
        @StringRes
        public static final int hs_514675 = 14760;
        @StringRes
        public static final int hs_514676 = 14761;
        @StringRes
        public static final int hs_514677 = 14762;
        @StringRes
        public static final int hs_514678 = 14763;
        @StringRes
        public static final int hs_514679 = 14764;
        @StringRes
        public static final int hs_514680 = 14765;
        @StringRes
        public static final int hs_514681 = 14766;
        @StringRes
        public static final int hs_514682 = 14767;
        @StringRes
        public static final int hs_514683 = 14768;
        @StringRes
        public static final int hs_514684 = 14769;
        @StringRes
        public static final int hs_514685 = 14770;
        @StringRes
        public static final int hs_514686 = 14771;
        /**
         * hs_514688 (14772) directly follows hs_514686 (14771).
         */
        @StringRes
        public static final int hs_514688 = 14772;
        @StringRes
        public static final int hs_514689 = 14773;
        @StringRes
        public static final int hs_514690 = 14774;
        @StringRes
        public static final int hs_514691 = 14775;
        @StringRes
        public static final int hs_514692 = 14776;
        @StringRes
        public static final int hs_514693 = 14777;
        @StringRes
        public static final int hs_514694 = 14778;
        @StringRes
        public static final int hs_514695 = 14779;
        @StringRes
        public static final int hs_514696 = 14780;
        @StringRes
        public static final int hs_514697 = 14781;
        @StringRes
        public static final int hs_514698 = 14782;
        @StringRes
        public static final int hs_514699 = 14783;
        @StringRes
        public static final int hs_514700 = 14784;
        @StringRes
        public static final int hs_514701 = 14785;
        @StringRes
        public static final int hs_514702 = 14786;
        @StringRes
        public static final int hs_514703 = 14787;
        @StringRes
        public static final int hs_514704 = 14788;
        @StringRes
        public static final int hs_514705 = 14789;
        @StringRes
        public static final int hs_514706 = 14790;
        @StringRes
        public static final int hs_514707 = 14791;
        @StringRes
        public static final int hs_514708 = 14792;
        @StringRes
        public static final int hs_514709 = 14793;
        @StringRes
        public static final int hs_514710 = 14794;
        @StringRes
        public static final int hs_514711 = 14795;
        @StringRes
        public static final int hs_514712 = 14796;
        @StringRes
        public static final int hs_514713 = 14797;
        @StringRes
        public static final int hs_514714 = 14798;
        @StringRes
        public static final int hs_514715 = 14799;
        @StringRes
        public static final int hs_514716 = 14800;
        @StringRes
        public static final int hs_514717 = 14801;
        @StringRes
        public static final int hs_514718 = 14802;
        @StringRes
        public static final int hs_514719 = 14803;
        @StringRes
        public static final int hs_514720 = 14804;
        @StringRes
        public static final int hs_514721 = 14805;
        @StringRes
        public static final int hs_514722 = 14806;
        @StringRes
        public static final int hs_514723 = 14807;
        @StringRes
        public static final int hs_514724 = 14808;
        @StringRes
        public static final int hs_514725 = 14809;
        @StringRes
        public static final int hs_514726 = 14810;
        @StringRes
        public static final int hs_514727 = 14811;
        @StringRes
        public static final int hs_514728 = 14812;
        @StringRes
        public static final int hs_514729 = 14813;
        @StringRes
        public static final int hs_514730 = 14814;
        @StringRes
        public static final int hs_514731 = 14815;
        /**
         * hs_514755 (14816) and hs_514772 (14817) close the hs_514 entries, just below hs_6 at
         * 14818.
         */
        @StringRes
        public static final int hs_514755 = 14816;
        @StringRes
        public static final int hs_514772 = 14817;
        /**
         * hs_990001 to hs_990314 take 14822 to 14868, which is 47 values. They sit between hs_9
         * (14821) and hs_n1 (14869) because digits sort before 'n'.
         */
        @StringRes
        public static final int hs_990001 = 14822;
        @StringRes
        public static final int hs_990002 = 14823;
        @StringRes
        public static final int hs_990003 = 14824;
        @StringRes
        public static final int hs_990004 = 14825;
        @StringRes
        public static final int hs_990005 = 14826;
        @StringRes
        public static final int hs_990006 = 14827;
        @StringRes
        public static final int hs_990007 = 14828;
        @StringRes
        public static final int hs_990008 = 14829;
        @StringRes
        public static final int hs_990009 = 14830;
        @StringRes
        public static final int hs_990010 = 14831;
        @StringRes
        public static final int hs_990011 = 14832;
        @StringRes
        public static final int hs_990012 = 14833;
        @StringRes
        public static final int hs_990013 = 14834;
        /**
         * hs_990101 (14835) directly follows hs_990013 (14834).
         */
        @StringRes
        public static final int hs_990101 = 14835;
        @StringRes
        public static final int hs_990102 = 14836;
        @StringRes
        public static final int hs_990103 = 14837;
        @StringRes
        public static final int hs_990104 = 14838;
        @StringRes
        public static final int hs_990105 = 14839;
        @StringRes
        public static final int hs_990106 = 14840;
        @StringRes
        public static final int hs_990107 = 14841;
        @StringRes
        public static final int hs_990108 = 14842;
        @StringRes
        public static final int hs_990109 = 14843;
        @StringRes
        public static final int hs_990110 = 14844;
        /**
         * hs_990201 starts at 14845.
         */
        @StringRes
        public static final int hs_990201 = 14845;
        @StringRes
        public static final int hs_990202 = 14846;
        @StringRes
        public static final int hs_990203 = 14847;
        @StringRes
        public static final int hs_990204 = 14848;
        @StringRes
        public static final int hs_990205 = 14849;
        @StringRes
        public static final int hs_990206 = 14850;
        @StringRes
        public static final int hs_990207 = 14851;
        @StringRes
        public static final int hs_990208 = 14852;
        @StringRes
        public static final int hs_990209 = 14853;
        @StringRes
        public static final int hs_990210 = 14854;
        /**
         * hs_990301 starts at 14855, and this set ends with hs_990314 at 14868.
         */
        @StringRes
        public static final int hs_990301 = 14855;
        @StringRes
        public static final int hs_990302 = 14856;
        @StringRes
        public static final int hs_990303 = 14857;
        @StringRes
        public static final int hs_990304 = 14858;
        @StringRes
        public static final int hs_990305 = 14859;
        @StringRes
        public static final int hs_990306 = 14860;
        @StringRes
        public static final int hs_990307 = 14861;
        @StringRes
        public static final int hs_990308 = 14862;
        @StringRes
        public static final int hs_990309 = 14863;
        @StringRes
        public static final int hs_990310 = 14864;
        @StringRes
        public static final int hs_990311 = 14865;
        @StringRes
        public static final int hs_990312 = 14866;
        @StringRes
        public static final int hs_990313 = 14867;
        @StringRes
        public static final int hs_990314 = 14868;
    
    
        /**
         * These entries are written flush left without spaces around '=', but they are still
         * members of string. They take 15367 onward in character order, so kst_5 (15370) follows
         * kst_40691 (15369).
         */
        @StringRes
public static final int kst_40642=15367;
@StringRes
public static final int kst_40673=15368;
@StringRes
public static final int kst_40691=15369;
@StringRes
public static final int kst_5=15370;
@StringRes
public static final int kst_50002=15371;
@StringRes
public static final int kst_50003=15372;
/**
 * kst_57000108 (15373) lies between kst_50003 (15372) and kst_6 (15374) by character order.
 */
@StringRes
public static final int kst_57000108=15373;
@StringRes
public static final int kst_6=15374;
@StringRes
public static final int kst_7=15375;
@StringRes
public static final int kst_8=15376;
/**
 * kst_85400200 and kst_85400201 take 15377 and 15378, just before kst_9 at 15379.
 */
@StringRes
public static final int kst_85400200=15377;
@StringRes
public static final int kst_85400201=15378;
@StringRes
public static final int kst_9=15379;
/**
 * kst_990001 to kst_990314 take 15380 to 15426. They have the same 47 name suffixes as the hs_990
 * set at 14822 to 14868, and each kst value is 558 above its hs counterpart.
 */
@StringRes
public static final int kst_990001=15380;
@StringRes
public static final int kst_990002=15381;
@StringRes
public static final int kst_990003=15382;
@StringRes
public static final int kst_990004=15383;
@StringRes
public static final int kst_990005=15384;
@StringRes
public static final int kst_990006=15385;
@StringRes
public static final int kst_990007=15386;
@StringRes
public static final int kst_990008=15387;
@StringRes
public static final int kst_990009=15388;
@StringRes
public static final int kst_990010=15389;
@StringRes
public static final int kst_990011=15390;
@StringRes
public static final int kst_990012=15391;
@StringRes
public static final int kst_990013=15392;
@StringRes
public static final int kst_990101=15393;
@StringRes
public static final int kst_990102=15394;
@StringRes
public static final int kst_990103=15395;
@StringRes
public static final int kst_990104=15396;
@StringRes
public static final int kst_990105=15397;
@StringRes
public static final int kst_990106=15398;
@StringRes
public static final int kst_990107=15399;
@StringRes
public static final int kst_990108=15400;
@StringRes
public static final int kst_990109=15401;
@StringRes
public static final int kst_990110=15402;
@StringRes
public static final int kst_990201=15403;
@StringRes
public static final int kst_990202=15404;
@StringRes
public static final int kst_990203=15405;
@StringRes
public static final int kst_990204=15406;
@StringRes
public static final int kst_990205=15407;
@StringRes
public static final int kst_990206=15408;
@StringRes
public static final int kst_990207=15409;
@StringRes
public static final int kst_990208=15410;
@StringRes
public static final int kst_990209=15411;
@StringRes
public static final int kst_990210=15412;
@StringRes
public static final int kst_990301=15413;
@StringRes
public static final int kst_990302=15414;
@StringRes
public static final int kst_990303=15415;
@StringRes
public static final int kst_990304=15416;
@StringRes
public static final int kst_990305=15417;
@StringRes
public static final int kst_990306=15418;
@StringRes
public static final int kst_990307=15419;
@StringRes
public static final int kst_990308=15420;
@StringRes
public static final int kst_990309=15421;
@StringRes
public static final int kst_990310=15422;
@StringRes
public static final int kst_990311=15423;
@StringRes
public static final int kst_990312=15424;
@StringRes
public static final int kst_990313=15425;
@StringRes
public static final int kst_990314=15426;
/**
 * kst_n11 (15427) follows every digit-suffixed kst_ entry because 'n' sorts after '9'.
 */
@StringRes
public static final int kst_n11=15427;
/**
 * material_slider_range_end (15428) precedes material_slider_range_start (15429) because 'e' sorts
 * before 's'.
 */
@StringRes
public static final int material_slider_range_end=15428;
@StringRes
public static final int material_slider_range_start=15429;
/**
 * mon (15430) sits between the material_ and mtrl_ entries because 'o' falls between 'a' and 't'.
 */
@StringRes
public static final int mon=15430;
/**
 * The mtrl_ strings take 15431 to 15465, which is 35 values, and the mtrl_picker_ entries start at
 * 15435.
 */
@StringRes
public static final int mtrl_badge_numberless_content_description=15431;
@StringRes
public static final int mtrl_chip_close_icon_content_description=15432;
@StringRes
public static final int mtrl_exceed_max_badge_number_content_description=15433;
@StringRes
public static final int mtrl_exceed_max_badge_number_suffix=15434;
@StringRes
public static final int mtrl_picker_a11y_next_month=15435;
@StringRes
public static final int mtrl_picker_a11y_prev_month=15436;
@StringRes
public static final int mtrl_picker_announce_current_selection=15437;
@StringRes
public static final int mtrl_picker_cancel=15438;
@StringRes
public static final int mtrl_picker_confirm=15439;
@StringRes
public static final int mtrl_picker_date_header_selected=15440;
@StringRes
public static final int mtrl_picker_date_header_title=15441;
@StringRes
public static final int mtrl_picker_date_header_unselected=15442;
@StringRes
public static final int mtrl_picker_day_of_week_column_header=15443;
@StringRes
public static final int mtrl_picker_invalid_format=15444;
@StringRes
public static final int mtrl_picker_invalid_format_example=15445;
@StringRes
public static final int mtrl_picker_invalid_format_use=15446;
@StringRes
public static final int mtrl_picker_invalid_range=15447;
@StringRes
public static final int mtrl_picker_navigate_to_year_description=15448;
@StringRes
public static final int mtrl_picker_out_of_range=15449;
@StringRes
public static final int mtrl_picker_range_header_only_end_selected=15450;
@StringRes
public static final int mtrl_picker_range_header_only_start_selected=15451;
@StringRes
public static final int mtrl_picker_range_header_selected=15452;
@StringRes
public static final int mtrl_picker_range_header_title=15453;
@StringRes
public static final int mtrl_picker_range_header_unselected=15454;
@StringRes
public static final int mtrl_picker_save=15455;
@StringRes
public static final int mtrl_picker_text_input_date_hint=15456;
@StringRes
public static final int mtrl_picker_text_input_date_range_end_hint=15457;
@StringRes
public static final int mtrl_picker_text_input_date_range_start_hint=15458;
@StringRes
public static final int mtrl_picker_text_input_day_abbr=15459;
@StringRes
public static final int mtrl_picker_text_input_month_abbr=15460;
@StringRes
public static final int mtrl_picker_text_input_year_abbr=15461;
@StringRes
public static final int mtrl_picker_toggle_to_calendar_input_mode=15462;
@StringRes
public static final int mtrl_picker_toggle_to_day_selection=15463;
@StringRes
public static final int mtrl_picker_toggle_to_text_input_mode=15464;
@StringRes
public static final int mtrl_picker_toggle_to_year_selection=15465;
/**
 * no_enough_locked_qty_message (15466) precedes nomessage (15467) because '_' (95) sorts before
 * 'm' (109).
 */
@StringRes
public static final int no_enough_locked_qty_message=15466;
@StringRes
public static final int nomessage=15467;
@StringRes
public static final int password_toggle_content_description=15468;
/**
 * The path_password_ strings take 15469 to 15472, after password_toggle_content_description
 * (15468), because "pas" sorts before "pat".
 */
@StringRes
public static final int path_password_eye=15469;
@StringRes
public static final int path_password_eye_mask_strike_through=15470;
@StringRes
public static final int path_password_eye_mask_visible=15471;
@StringRes
public static final int path_password_strike_through=15472;
/**
 * quote_0 (15473) starts the quote_ entries. quote_10001 to quote_10005 (15474 to 15478) precede
 * quote_1001 (15479) because the fourth digit '0' precedes '1'.
 */
@StringRes
public static final int quote_0=15473;
@StringRes
public static final int quote_10001=15474;
@StringRes
public static final int quote_10002=15475;
@StringRes
public static final int quote_10003=15476;
@StringRes
public static final int quote_10004=15477;
@StringRes
public static final int quote_10005=15478;
@StringRes
public static final int quote_1001=15479;
@StringRes
public static final int quote_1002=15480;
@StringRes
public static final int quote_1003=15481;
@StringRes
public static final int quote_1004=15482;
@StringRes
public static final int quote_1005=15483;
@StringRes
public static final int quote_1006=15484;
@StringRes
public static final int quote_1007=15485;
@StringRes
public static final int quote_1008=15486;
@StringRes
public static final int quote_1009=15487;
@StringRes
public static final int quote_1010=15488;
@StringRes
public static final int quote_1011=15489;
/**
 * quote_990001 to quote_990314 take 15490 to 15536, the same 47 suffixes as kst_990 with each
 * value 110 higher.
 */
@StringRes
public static final int quote_990001=15490;
@StringRes
public static final int quote_990002=15491;
@StringRes
public static final int quote_990003=15492;
@StringRes
public static final int quote_990004=15493;
@StringRes
public static final int quote_990005=15494;
@StringRes
public static final int quote_990006=15495;
@StringRes
public static final int quote_990007=15496;
@StringRes
public static final int quote_990008=15497;
@StringRes
public static final int quote_990009=15498;
@StringRes
public static final int quote_990010=15499;
@StringRes
public static final int quote_990011=15500;
@StringRes
public static final int quote_990012=15501;
@StringRes
public static final int quote_990013=15502;
@StringRes
public static final int quote_990101=15503;
@StringRes
public static final int quote_990102=15504;
@StringRes
public static final int quote_990103=15505;
@StringRes
public static final int quote_990104=15506;
@StringRes
public static final int quote_990105=15507;
@StringRes
public static final int quote_990106=15508;
@StringRes
public static final int quote_990107=15509;
@StringRes
public static final int quote_990108=15510;
@StringRes
public static final int quote_990109=15511;
@StringRes
public static final int quote_990110=15512;
@StringRes
public static final int quote_990201=15513;
@StringRes
public static final int quote_990202=15514;
@StringRes
public static final int quote_990203=15515;
@StringRes
public static final int quote_990204=15516;
@StringRes
public static final int quote_990205=15517;
@StringRes
public static final int quote_990206=15518;
@StringRes
public static final int quote_990207=15519;
@StringRes
public static final int quote_990208=15520;
@StringRes
public static final int quote_990209=15521;
@StringRes
public static final int quote_990210=15522;
@StringRes
public static final int quote_990301=15523;
@StringRes
public static final int quote_990302=15524;
@StringRes
public static final int quote_990303=15525;
@StringRes
public static final int quote_990304=15526;
@StringRes
public static final int quote_990305=15527;
@StringRes
public static final int quote_990306=15528;
@StringRes
public static final int quote_990307=15529;
@StringRes
public static final int quote_990308=15530;
@StringRes
public static final int quote_990309=15531;
@StringRes
public static final int quote_990310=15532;
@StringRes
public static final int quote_990311=15533;
@StringRes
public static final int quote_990312=15534;
@StringRes
public static final int quote_990313=15535;
@StringRes
public static final int quote_990314=15536;
/**
 * The weekday names are not consecutive: mon is 15430, sat 15537, sun 15540, thu 15541, tue 15542
 * and wed 15549, because other names sort between them. No day's value can be computed from
 * another's.
 */
@StringRes
public static final int sat=15537;
@StringRes
public static final int search_menu_title=15538;
@StringRes
public static final int status_bar_notification_info_overflow=15539;
@StringRes
public static final int sun=15540;
@StringRes
public static final int thu=15541;
@StringRes
public static final int tue=15542;
/**
 * The six constants from 15543 to 15548 sort after tue and before wed.
 */
@StringRes
public static final int umeng_socialize_sharetodouban=15543;
@StringRes
public static final int umeng_socialize_sharetolinkin=15544;
@StringRes
public static final int umeng_socialize_sharetorenren=15545;
@StringRes
public static final int umeng_socialize_sharetosina=15546;
@StringRes
public static final int umeng_socialize_sharetotencent=15547;
@StringRes
public static final int umeng_socialize_sharetotwitter=15548;
/**
 * wed (15549) is the highest string value, and style begins one above it at 15550.
 */
@StringRes
public static final int wed=15549;
    
    }
    
    /**
     * Layout constants take 143 consecutive values, 8361 to 8503, in character order of their
     * names. They start just above the first id block, which ends at 8319.
     */
    public static final class layout {
        /**
         * The abc_ layouts fill 8361 to 8388, which is 28 values.
         */
        @LayoutRes
public static final int abc_action_bar_title_item=8361;
@LayoutRes
public static final int abc_action_bar_up_container=8362;
@LayoutRes
public static final int abc_action_menu_item_layout=8363;
@LayoutRes
public static final int abc_action_menu_layout=8364;
@LayoutRes
public static final int abc_action_mode_bar=8365;
@LayoutRes
public static final int abc_action_mode_close_item_material=8366;
@LayoutRes
public static final int abc_activity_chooser_view=8367;
@LayoutRes
public static final int abc_activity_chooser_view_list_item=8368;
@LayoutRes
public static final int abc_alert_dialog_button_bar_material=8369;
@LayoutRes
public static final int abc_alert_dialog_material=8370;
@LayoutRes
public static final int abc_alert_dialog_title_material=8371;
@LayoutRes
public static final int abc_cascading_menu_item_layout=8372;
@LayoutRes
public static final int abc_dialog_title_material=8373;
@LayoutRes
public static final int abc_expanded_menu_layout=8374;
@LayoutRes
public static final int abc_list_menu_item_checkbox=8375;
@LayoutRes
public static final int abc_list_menu_item_icon=8376;
@LayoutRes
public static final int abc_list_menu_item_layout=8377;
@LayoutRes
public static final int abc_list_menu_item_radio=8378;
@LayoutRes
public static final int abc_popup_menu_header_item_layout=8379;
@LayoutRes
public static final int abc_popup_menu_item_layout=8380;
@LayoutRes
public static final int abc_screen_content_include=8381;
@LayoutRes
public static final int abc_screen_simple=8382;
@LayoutRes
public static final int abc_screen_simple_overlay_action_mode=8383;
@LayoutRes
public static final int abc_screen_toolbar=8384;
@LayoutRes
public static final int abc_search_dropdown_item_icons_2line=8385;
@LayoutRes
public static final int abc_search_view=8386;
@LayoutRes
public static final int abc_select_dialog_material=8387;
@LayoutRes
public static final int abc_tooltip=8388;
/**
 * activity_citylist (8389), brvah_quick_view_load_more (8390), custom_dialog (8391) and the two
 * cv_ layouts (8392 to 8393) fall between abc_ and design_ by character order.
 */
@LayoutRes
public static final int activity_citylist=8389;
@LayoutRes
public static final int brvah_quick_view_load_more=8390;
@LayoutRes
public static final int custom_dialog=8391;
@LayoutRes
public static final int cv_layout_calendar_view=8392;
@LayoutRes
public static final int cv_week_bar=8393;
/**
 * The design_ layouts take 8394 to 8409, sixteen values.
 */
@LayoutRes
public static final int design_bottom_navigation_item=8394;
@LayoutRes
public static final int design_bottom_sheet_dialog=8395;
@LayoutRes
public static final int design_layout_snackbar=8396;
@LayoutRes
public static final int design_layout_snackbar_include=8397;
@LayoutRes
public static final int design_layout_tab_icon=8398;
@LayoutRes
public static final int design_layout_tab_text=8399;
@LayoutRes
public static final int design_menu_item_action_area=8400;
@LayoutRes
public static final int design_navigation_item=8401;
@LayoutRes
public static final int design_navigation_item_header=8402;
@LayoutRes
public static final int design_navigation_item_separator=8403;
@LayoutRes
public static final int design_navigation_item_subheader=8404;
@LayoutRes
public static final int design_navigation_menu=8405;
@LayoutRes
public static final int design_navigation_menu_item=8406;
@LayoutRes
public static final int design_text_input_end_icon=8407;
@LayoutRes
public static final int design_text_input_password_icon=8408;
@LayoutRes
public static final int design_text_input_start_icon=8409;
/**
 * dialog_alarm_ui (8410) sorts after the design_ entries because "di" follows "de".
 */
@LayoutRes
public static final int dialog_alarm_ui=8410;
/**
 * The es_activity_ layouts take 8411 to 8495, which is 85 values, ahead of es_adapter_ at 8496.
 */
@LayoutRes
public static final int es_activity_about=8411;
@LayoutRes
public static final int es_activity_account_detail=8412;
@LayoutRes
public static final int es_activity_account_select=8413;
@LayoutRes
public static final int es_activity_authentication=8414;
@LayoutRes
public static final int es_activity_base_site=8415;
@LayoutRes
public static final int es_activity_benefit_chart=8416;
@LayoutRes
public static final int es_activity_champion_company_list=8417;
@LayoutRes
public static final int es_activity_champion_list=8418;
@LayoutRes
public static final int es_activity_champion_match_position=8419;
@LayoutRes
public static final int es_activity_champion_position_struct=8420;
@LayoutRes
public static final int es_activity_champion_trend=8421;
@LayoutRes
public static final int es_activity_chart_draw_setting=8422;
@LayoutRes
public static final int es_activity_cloud_service=8423;
@LayoutRes
public static final int es_activity_code_table_setting=8424;
@LayoutRes
public static final int es_activity_company_list=8425;
@LayoutRes
public static final int es_activity_cover_all_setting=8426;
/**
 * es_activity_dialog (8427) precedes the es_activity_es_ entries (8428 onward) because 'd' sorts
 * before 'e'.
 */
@LayoutRes
public static final int es_activity_dialog=8427;
@LayoutRes
public static final int es_activity_es_bank_choosing=8428;
@LayoutRes
public static final int es_activity_es_bank_transfer=8429;
@LayoutRes
public static final int es_activity_es_bill_query=8430;
@LayoutRes
public static final int es_activity_es_chart_setting=8431;
@LayoutRes
public static final int es_activity_es_choose_ringtong=8432;
@LayoutRes
public static final int es_activity_es_conditional_order=8433;
@LayoutRes
public static final int es_activity_es_default_hand_amount=8434;
@LayoutRes
public static final int es_activity_es_default_price_type_choosing=8435;
@LayoutRes
public static final int es_activity_es_forget_password=8436;
@LayoutRes
public static final int es_activity_es_his_conditional_order=8437;
@LayoutRes
public static final int es_activity_es_index_parameter=8438;
@LayoutRes
public static final int es_activity_es_message=8439;
@LayoutRes
public static final int es_activity_es_message_detail=8440;
@LayoutRes
public static final int es_activity_es_mvp=8441;
@LayoutRes
public static final int es_activity_es_password_modify=8442;
@LayoutRes
public static final int es_activity_es_period_setting=8443;
@LayoutRes
public static final int es_activity_es_position_stop_loss=8444;
@LayoutRes
public static final int es_activity_es_stop_loss_profit_order=8445;
@LayoutRes
public static final int es_activity_es_strategy=8446;
@LayoutRes
public static final int es_activity_es_switch_language=8447;
@LayoutRes
public static final int es_activity_es_system_setting=8448;
@LayoutRes
public static final int es_activity_es_trade_log=8449;
/**
 * es_activity_estar_login (8450) comes after every es_activity_es_ entry because '_' (95) sorts
 * before 't' (116).
 */
@LayoutRes
public static final int es_activity_estar_login=8450;
@LayoutRes
public static final int es_activity_f10=8451;
@LayoutRes
public static final int es_activity_favorite_edit=8452;
@LayoutRes
public static final int es_activity_favorite_quote=8453;
@LayoutRes
public static final int es_activity_feedback=8454;
@LayoutRes
public static final int es_activity_finger_printer_warning=8455;
@LayoutRes
public static final int es_activity_image_preview=8456;
@LayoutRes
public static final int es_activity_image_selector=8457;
@LayoutRes
public static final int es_activity_index_config=8458;
@LayoutRes
public static final int es_activity_login=8459;
@LayoutRes
public static final int es_activity_market_price_order_setting=8460;
@LayoutRes
public static final int es_activity_notice=8461;
@LayoutRes
public static final int es_activity_open_company_site=8462;
@LayoutRes
public static final int es_activity_price_calculate=8463;
/**
 * es_activity_price_warn (8464) and its _edit, _order, _title, _triggered and _triggered_title
 * forms (8465 to 8469) come before es_activity_price_warning (8470), since '_' (95) sorts before
 * 'i' (105).
 */
@LayoutRes
public static final int es_activity_price_warn=8464;
@LayoutRes
public static final int es_activity_price_warn_edit=8465;
@LayoutRes
public static final int es_activity_price_warn_order=8466;
@LayoutRes
public static final int es_activity_price_warn_title=8467;
@LayoutRes
public static final int es_activity_price_warn_triggered=8468;
@LayoutRes
public static final int es_activity_price_warn_triggered_title=8469;
@LayoutRes
public static final int es_activity_price_warning=8470;
@LayoutRes
public static final int es_activity_price_warning_message=8471;
@LayoutRes
public static final int es_activity_price_warning_time=8472;
@LayoutRes
public static final int es_activity_privacy=8473;
@LayoutRes
public static final int es_activity_quote_setting=8474;
@LayoutRes
public static final int es_activity_quote_title_setting=8475;
@LayoutRes
public static final int es_activity_reset_password=8476;
@LayoutRes
public static final int es_activity_search=8477;
@LayoutRes
public static final int es_activity_sms_authentication=8478;
@LayoutRes
public static final int es_activity_star_store=8479;
@LayoutRes
public static final int es_activity_stop_loss_benchmark_price_setting=8480;
@LayoutRes
public static final int es_activity_stop_loss_default_order_price_setting=8481;
@LayoutRes
public static final int es_activity_stop_loss_default_strategy_setting=8482;
@LayoutRes
public static final int es_activity_stop_loss_open=8483;
@LayoutRes
public static final int es_activity_stop_loss_params_setting=8484;
@LayoutRes
public static final int es_activity_switch_text_size=8485;
@LayoutRes
public static final int es_activity_tactic_order=8486;
@LayoutRes
public static final int es_activity_tatic_detail=8487;
@LayoutRes
public static final int es_activity_trade_about=8488;
/**
 * es_activity_trade_calendar (8489) directly precedes es_activity_trade_calendar_item (8490)
 * because a prefix sorts first.
 */
@LayoutRes
public static final int es_activity_trade_calendar=8489;
@LayoutRes
public static final int es_activity_trade_calendar_item=8490;
@LayoutRes
public static final int es_activity_trade_money_detail=8491;
@LayoutRes
public static final int es_activity_trade_position=8492;
@LayoutRes
public static final int es_activity_trade_setting=8493;
@LayoutRes
public static final int es_activity_trade_title_setting=8494;
@LayoutRes
public static final int es_activity_upload_daily=8495;
/**
 * The es_adapter_ (8496 to 8497), es_base_ (8498 to 8501) and es_benefit_ (8502 to 8503) layouts
 * close the layout range at 8503.
 */
@LayoutRes
public static final int es_adapter_hotel_select_date=8496;
@LayoutRes
public static final int es_adapter_hotel_select_date_child=8497;
@LayoutRes
public static final int es_base_custom_dialog=8498;
@LayoutRes
public static final int es_base_price_warn_dialog=8499;
@LayoutRes
public static final int es_base_site=8500;
@LayoutRes
public static final int es_base_toolbar_view=8501;
@LayoutRes
public static final int es_benefit_account_view=8502;
@LayoutRes
public static final int es_benefit_chart_selector_view=8503;
    
    }
    
    /**
     * The single plurals constant, 8768, lies above every layout value (at most 8503) and below
     * the strings (from 14597).
     */
    public static final class plurals {
        @PluralsRes
public static final int mtrl_badge_content_description=8768;
    
    }
    
    /**
     * Drawable constants take 392 consecutive values, 5266 to 5657, in character order of their
     * names. They lie above the highest dimen value, 4756, and below the first id value, 8280.
     */
    public static final class drawable {
        /**
         * The abc_ drawables take 5266 to 5351, which is 86 values.
         */
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 5266;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 5267;
        @DrawableRes
        public static final int abc_btn_borderless_material = 5268;
        @DrawableRes
        public static final int abc_btn_check_material = 5269;
        @DrawableRes
        public static final int abc_btn_check_material_anim = 5270;
        /**
         * This pair (5271 and 5272) is ordered by its digit characters, as are the radio pair at
         * 5277 to 5278 and the switch pair at 5279 to 5280.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 5271;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 5272;
        @DrawableRes
        public static final int abc_btn_colored_material = 5273;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 5274;
        @DrawableRes
        public static final int abc_btn_radio_material = 5275;
        @DrawableRes
        public static final int abc_btn_radio_material_anim = 5276;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 5277;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 5278;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 5279;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 5280;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 5281;
        @DrawableRes
        public static final int abc_cab_background_top_material = 5282;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 5283;
        @DrawableRes
        public static final int abc_control_background_material = 5284;
        @DrawableRes
        public static final int abc_dialog_material_background = 5285;
        @DrawableRes
        public static final int abc_edit_text_material = 5286;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 5287;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 5288;
        @DrawableRes
        public static final int abc_ic_clear_material = 5289;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 5290;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 5291;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 5292;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 5293;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 5294;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 5295;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 5296;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 5297;
        @DrawableRes
        public static final int abc_ic_search_api_material = 5298;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 5299;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 5300;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 5301;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 5302;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 5303;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 5304;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 5305;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 5306;
        @DrawableRes
        public static final int abc_item_background_holo_light = 5307;
        @DrawableRes
        public static final int abc_list_divider_material = 5308;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 5309;
        @DrawableRes
        public static final int abc_list_focused_holo = 5310;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 5311;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 5312;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 5313;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 5314;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 5315;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 5316;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 5317;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 5318;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 5319;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 5320;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 5321;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 5322;
        @DrawableRes
        public static final int abc_ratingbar_material = 5323;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 5324;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 5325;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 5326;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 5327;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 5328;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 5329;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 5330;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 5331;
        @DrawableRes
        public static final int abc_seekbar_track_material = 5332;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 5333;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 5334;
        @DrawableRes
        public static final int abc_switch_thumb_material = 5335;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 5336;
        @DrawableRes
        public static final int abc_tab_indicator_material = 5337;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 5338;
        @DrawableRes
        public static final int abc_text_cursor_material = 5339;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 5340;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 5341;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 5342;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 5343;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 5344;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 5345;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 5346;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 5347;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 5348;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 5349;
        @DrawableRes
        public static final int abc_textfield_search_material = 5350;
        @DrawableRes
        public static final int abc_vector_test = 5351;
        /**
         * avd_hide_password (5352) and avd_show_password (5353) follow the abc_ entries because
         * 'v' sorts after 'b'.
         */
        @DrawableRes
        public static final int avd_hide_password = 5352;
        @DrawableRes
        public static final int avd_show_password = 5353;
        @DrawableRes
        public static final int background_border = 5354;
        @DrawableRes
        public static final int bar_back = 5355;
        /**
         * bg_draw1 (5356), bg_draw13 (5357) and bg_draw15 (5358) are in character order, which for
         * these three names also matches their numeric suffixes.
         */
        @DrawableRes
        public static final int bg_draw1 = 5356;
        @DrawableRes
        public static final int bg_draw13 = 5357;
        @DrawableRes
        public static final int bg_draw15 = 5358;
        @DrawableRes
        public static final int bg_jd_picker = 5359;
        @DrawableRes
        public static final int brvah_sample_footer_loading = 5360;
        @DrawableRes
        public static final int brvah_sample_footer_loading_progress = 5361;
        @DrawableRes
        public static final int btn_checkbox_checked_mtrl = 5362;
        @DrawableRes
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 5363;
        @DrawableRes
        public static final int btn_checkbox_unchecked_mtrl = 5364;
        @DrawableRes
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 5365;
        @DrawableRes
        public static final int btn_radio_off_mtrl = 5366;
        @DrawableRes
        public static final int btn_radio_off_to_on_mtrl_animation = 5367;
        @DrawableRes
        public static final int btn_radio_on_mtrl = 5368;
        @DrawableRes
        public static final int btn_radio_on_to_off_mtrl_animation = 5369;
        @DrawableRes
        public static final int circle_text = 5370;
        @DrawableRes
        public static final int city_bg_l = 5371;
        @DrawableRes
        public static final int cityitem_click = 5372;
        @DrawableRes
        public static final int cv_bg_material = 5373;
        @DrawableRes
        public static final int design_bottom_navigation_item_background = 5374;
        @DrawableRes
        public static final int design_fab_background = 5375;
        @DrawableRes
        public static final int design_ic_visibility = 5376;
        @DrawableRes
        public static final int design_ic_visibility_off = 5377;
        @DrawableRes
        public static final int design_password_eye = 5378;
        @DrawableRes
        public static final int design_snackbar_background = 5379;
        @DrawableRes
        public static final int edittext_normal = 5380;
        /**
         * The es_ drawables begin here at 5381.
         */
        @DrawableRes
        public static final int es_activity_benefit_bg_day = 5381;
        @DrawableRes
        public static final int es_activity_price_warn_index_remind_button_drawable = 5382;
        @DrawableRes
        public static final int es_activity_price_warn_index_remind_button_sure_drawble = 5383;
        @DrawableRes
        public static final int es_activity_tactic_bg_close_position = 5384;
        @DrawableRes
        public static final int es_activity_tactic_order_bg_buy = 5385;
        @DrawableRes
        public static final int es_activity_tactic_order_bg_buy_symbol = 5386;
        @DrawableRes
        public static final int es_activity_tactic_order_bg_sell = 5387;
        @DrawableRes
        public static final int es_activity_warn_price_setting_drawable = 5388;
        @DrawableRes
        public static final int es_badgeview_num = 5389;
        @DrawableRes
        public static final int es_bank_transfer_bg_input_value = 5390;
        @DrawableRes
        public static final int es_bank_transfer_btn_transfer = 5391;
        @DrawableRes
        public static final int es_baseview_customer_toast_spinner = 5392;
        /**
         * es_bg_add_favorite_slide_controller (5393) and es_bg_add_favotire_slide_controler (5394)
         * are two separate constants. They are ordered at "favori" against "favoti", where 'r'
         * precedes 't'.
         */
        @DrawableRes
        public static final int es_bg_add_favorite_slide_controller = 5393;
        @DrawableRes
        public static final int es_bg_add_favotire_slide_controler = 5394;
        @DrawableRes
        public static final int es_bg_clear_input_icon = 5395;
        @DrawableRes
        public static final int es_bg_color_btn_modify_password = 5396;
        @DrawableRes
        public static final int es_bg_color_btn_modify_password_no_content = 5397;
        @DrawableRes
        public static final int es_bg_commodity_choose = 5398;
        @DrawableRes
        public static final int es_bg_condition_order_slide_controler = 5399;
        @DrawableRes
        public static final int es_bg_covered_qty = 5400;
        @DrawableRes
        public static final int es_bg_custom_switch_back_drawable = 5401;
        @DrawableRes
        public static final int es_bg_custom_switch_thumb_drawable = 5402;
        @DrawableRes
        public static final int es_bg_dialog_edit = 5403;
        @DrawableRes
        public static final int es_bg_es_new_custom_list_dialog = 5404;
        @DrawableRes
        public static final int es_bg_get_code = 5405;
        @DrawableRes
        public static final int es_bg_keyboard_selector = 5406;
        @DrawableRes
        public static final int es_bg_keyboard_text_selector = 5407;
        @DrawableRes
        public static final int es_bg_kline_shape_gradient = 5408;
        @DrawableRes
        public static final int es_bg_modify_stop_loss = 5409;
        @DrawableRes
        public static final int es_bg_new_custom_list_dialog = 5410;
        @DrawableRes
        public static final int es_bg_notification = 5411;
        @DrawableRes
        public static final int es_bg_option_bottom_list = 5412;
        @DrawableRes
        public static final int es_bg_option_popup_window = 5413;
        @DrawableRes
        public static final int es_bg_popup_window = 5414;
        @DrawableRes
        public static final int es_bg_position_stop_loss_text_title = 5415;
        @DrawableRes
        public static final int es_bg_position_stop_loss_text_title2 = 5416;
        @DrawableRes
        public static final int es_bg_preview_bottom = 5417;
        @DrawableRes
        public static final int es_bg_preview_top = 5418;
        @DrawableRes
        public static final int es_bg_quote_setting_plate_item = 5419;
        @DrawableRes
        public static final int es_bg_scroll_bar = 5420;
        @DrawableRes
        public static final int es_bg_selected_tip = 5421;
        /**
         * es_bg_switch_thumb (5422) and its _gray and _green forms (5423 to 5424) come before the
         * three track entries (5425 to 5427), since 'h' sorts before 'r'.
         */
        @DrawableRes
        public static final int es_bg_switch_thumb = 5422;
        @DrawableRes
        public static final int es_bg_switch_thumb_gray = 5423;
        @DrawableRes
        public static final int es_bg_switch_thumb_green = 5424;
        @DrawableRes
        public static final int es_bg_switch_track = 5425;
        @DrawableRes
        public static final int es_bg_switch_track_gray = 5426;
        @DrawableRes
        public static final int es_bg_switch_track_green = 5427;
        @DrawableRes
        public static final int es_bg_unread = 5428;
        @DrawableRes
        public static final int es_button_edge = 5429;
        @DrawableRes
        public static final int es_cancel_black = 5430;
        @DrawableRes
        public static final int es_cancel_white = 5431;
        @DrawableRes
        public static final int es_cell_line_divider = 5432;
        @DrawableRes
        public static final int es_change_black = 5433;
        @DrawableRes
        public static final int es_change_white = 5434;
        @DrawableRes
        public static final int es_condition_order_date_select = 5435;
        @DrawableRes
        public static final int es_custom_dialog_bg = 5436;
        @DrawableRes
        public static final int es_custom_strategy_dialog_bg = 5437;
        /**
         * es_default_qty__bg_edittext (5438), with its double underscore, precedes
         * es_default_qty_shape_bg_normal (5439) because '_' (95) sorts before 's' (115).
         */
        @DrawableRes
        public static final int es_default_qty__bg_edittext = 5438;
        @DrawableRes
        public static final int es_default_qty_shape_bg_normal = 5439;
        @DrawableRes
        public static final int es_default_qty_shape_bg_selected = 5440;
        @DrawableRes
        public static final int es_dialog_btn_cancel = 5441;
        @DrawableRes
        public static final int es_dialog_btn_new = 5442;
        @DrawableRes
        public static final int es_drawable_company_future = 5443;
        @DrawableRes
        public static final int es_drawable_company_list_future = 5444;
        @DrawableRes
        public static final int es_drawable_company_list_future_right = 5445;
        @DrawableRes
        public static final int es_fragment_funds_title_icon = 5446;
        @DrawableRes
        public static final int es_ic_back = 5447;
        @DrawableRes
        public static final int es_ic_login_detail_cover = 5448;
        @DrawableRes
        public static final int es_ic_login_detail_open = 5449;
        @DrawableRes
        public static final int es_ic_login_detail_order = 5450;
        @DrawableRes
        public static final int es_ic_login_detail_position = 5451;
        @DrawableRes
        public static final int es_ic_round_check = 5452;
        @DrawableRes
        public static final int es_ic_round_check_fill = 5453;
        @DrawableRes
        public static final int es_icon_triangle = 5454;
        @DrawableRes
        public static final int es_img_btn_bg_n = 5455;
        @DrawableRes
        public static final int es_img_btn_bg_y = 5456;
        @DrawableRes
        public static final int es_keyboard_number_bg = 5457;
        @DrawableRes
        public static final int es_keyboard_price_bg = 5458;
        @DrawableRes
        public static final int es_keyboard_shadow = 5459;
        /**
         * The es_kline_ drawables take 5460 to 5489.
         */
        @DrawableRes
        public static final int es_kline_black_color_icon_pressed = 5460;
        @DrawableRes
        public static final int es_kline_bottom_bg_view = 5461;
        @DrawableRes
        public static final int es_kline_buy_button_bg = 5462;
        @DrawableRes
        public static final int es_kline_buy_button_default_bg = 5463;
        @DrawableRes
        public static final int es_kline_buy_button_pressed_bg = 5464;
        @DrawableRes
        public static final int es_kline_cancel_button_bg = 5465;
        @DrawableRes
        public static final int es_kline_cancel_button_default_bg = 5466;
        @DrawableRes
        public static final int es_kline_cancel_button_pressed_bg = 5467;
        @DrawableRes
        public static final int es_kline_color_icon_pressed = 5468;
        @DrawableRes
        public static final int es_kline_cover_button_bg = 5469;
        @DrawableRes
        public static final int es_kline_cover_button_default_bg = 5470;
        @DrawableRes
        public static final int es_kline_cover_button_pressed_bg = 5471;
        @DrawableRes
        public static final int es_kline_cover_long_button_bg = 5472;
        @DrawableRes
        public static final int es_kline_cover_long_button_default_bg = 5473;
        @DrawableRes
        public static final int es_kline_cover_long_button_pressed_bg = 5474;
        @DrawableRes
        public static final int es_kline_draw_line_button_back_bg = 5475;
        @DrawableRes
        public static final int es_kline_draw_line_button_confirm_bg = 5476;
        @DrawableRes
        public static final int es_kline_draw_line_buy_button_bg = 5477;
        @DrawableRes
        public static final int es_kline_draw_line_long_button_bg = 5478;
        @DrawableRes
        public static final int es_kline_draw_line_sell_button_bg = 5479;
        @DrawableRes
        public static final int es_kline_draw_line_short_button_bg = 5480;
        @DrawableRes
        public static final int es_kline_edit_text_view_bg = 5481;
        @DrawableRes
        public static final int es_kline_f10_item = 5482;
        @DrawableRes
        public static final int es_kline_full_color_icon_pressed = 5483;
        @DrawableRes
        public static final int es_kline_main_notice_bg = 5484;
        @DrawableRes
        public static final int es_kline_navigation_selector_item = 5485;
        @DrawableRes
        public static final int es_kline_red_point = 5486;
        @DrawableRes
        public static final int es_kline_sell_button_bg = 5487;
        @DrawableRes
        public static final int es_kline_sell_button_default_bg = 5488;
        @DrawableRes
        public static final int es_kline_sell_button_pressed_bg = 5489;
        @DrawableRes
        public static final int es_login_bg_button = 5490;
        @DrawableRes
        public static final int es_login_bg_list = 5491;
        @DrawableRes
        public static final int es_login_bg_rl_content = 5492;
        @DrawableRes
        public static final int es_login_bg_user_detail_icon = 5493;
        @DrawableRes
        public static final int es_login_bill_confirm_bg_bill = 5494;
        @DrawableRes
        public static final int es_login_bill_confirm_btn_cancel = 5495;
        @DrawableRes
        public static final int es_login_bill_confirm_btn_confirm = 5496;
        @DrawableRes
        public static final int es_login_item_bg_sms = 5497;
        @DrawableRes
        public static final int es_login_modify_bg_button = 5498;
        @DrawableRes
        public static final int es_login_new_custom_dialog_bg = 5499;
        @DrawableRes
        public static final int es_logo = 5500;
        @DrawableRes
        public static final int es_logo_about = 5501;
        @DrawableRes
        public static final int es_logo_new = 5502;
        @DrawableRes
        public static final int es_main_notice_bg = 5503;
        @DrawableRes
        public static final int es_news_fragment_select = 5504;
        @DrawableRes
        public static final int es_no1 = 5505;
        @DrawableRes
        public static final int es_no2 = 5506;
        @DrawableRes
        public static final int es_no3 = 5507;
        @DrawableRes
        public static final int es_no_favorite = 5508;
        @DrawableRes
        public static final int es_no_search = 5509;
        @DrawableRes
        public static final int es_option_l_list_call_put_bg = 5510;
        @DrawableRes
        public static final int es_option_l_list_put_bg = 5511;
        /**
         * The es_option_tactic_ drawables run from 5512 here to 5536, and their values continue
         * unbroken across the blank lines below.
         */
        @DrawableRes
        public static final int es_option_tactic_bearish = 5512;
    
    
        /**
         * From here to the end of drawable the declarations drop the spaces around '=', which has
         * no effect on values. es_option_tactic_bearish_night is 5513, one above
         * es_option_tactic_bearish.
         */
        @DrawableRes
        public static final int es_option_tactic_bearish_night=5513;
        @DrawableRes
        public static final int es_option_tactic_break=5514;
        @DrawableRes
        public static final int es_option_tactic_break_night=5515;
        @DrawableRes
        public static final int es_option_tactic_break_strangle=5516;
        @DrawableRes
        public static final int es_option_tactic_break_strangle_night=5517;
        @DrawableRes
        public static final int es_option_tactic_bullish=5518;
        @DrawableRes
        public static final int es_option_tactic_bullish_night=5519;
        /**
         * es_option_tactic_dull (5520) precedes its _fall_, _night, _rise_ and _strangle forms
         * (5521 to 5531), which are ordered by the letter after "dull_".
         */
        @DrawableRes
        public static final int es_option_tactic_dull=5520;
        @DrawableRes
        public static final int es_option_tactic_dull_fall_call=5521;
        @DrawableRes
        public static final int es_option_tactic_dull_fall_call_night=5522;
        @DrawableRes
        public static final int es_option_tactic_dull_fall_put=5523;
        @DrawableRes
        public static final int es_option_tactic_dull_fall_put_night=5524;
        @DrawableRes
        public static final int es_option_tactic_dull_night=5525;
        @DrawableRes
        public static final int es_option_tactic_dull_rise_call=5526;
        @DrawableRes
        public static final int es_option_tactic_dull_rise_call_night=5527;
        @DrawableRes
        public static final int es_option_tactic_dull_rise_put=5528;
        @DrawableRes
        public static final int es_option_tactic_dull_rise_put_night=5529;
        @DrawableRes
        public static final int es_option_tactic_dull_strangle=5530;
        @DrawableRes
        public static final int es_option_tactic_dull_strangle_night=5531;
        @DrawableRes
        public static final int es_option_tactic_not_bearish=5532;
        @DrawableRes
        public static final int es_option_tactic_not_fall=5533;
        @DrawableRes
        public static final int es_option_tactic_not_fall_night=5534;
        @DrawableRes
        public static final int es_option_tactic_not_rise=5535;
        @DrawableRes
        public static final int es_option_tactic_not_rise_night=5536;
        @DrawableRes
        public static final int es_pick_target_item_no_pick=5537;
        @DrawableRes
        public static final int es_pick_target_item_pick=5538;
        @DrawableRes
        public static final int es_price_warn_achieve_checkbox_selector=5539;
        @DrawableRes
        public static final int es_price_warning_achieve_pic=5540;
        @DrawableRes
        public static final int es_price_warning_no_achieve_pic=5541;
        @DrawableRes
        public static final int es_price_warning_search_icon=5542;
        @DrawableRes
        public static final int es_quote_bg_add_favorite=5543;
        @DrawableRes
        public static final int es_quote_bg_choose_commodity_list=5544;
        @DrawableRes
        public static final int es_selector_es_multi_dialog_items=5545;
        @DrawableRes
        public static final int es_selector_es_position_stop_loss_button=5546;
        @DrawableRes
        public static final int es_selector_es_strategy_buy_button=5547;
        @DrawableRes
        public static final int es_selector_es_strategy_sell_button=5548;
        @DrawableRes
        public static final int es_selector_es_strategy_strokes=5549;
        @DrawableRes
        public static final int es_setting_trade_log_circular=5550;
        @DrawableRes
        public static final int es_shape_es_multi_dialog_item_bg_normal=5551;
        @DrawableRes
        public static final int es_shape_es_multi_dialog_item_bg_selected=5552;
        @DrawableRes
        public static final int es_shape_es_multi_dialog_window=5553;
        @DrawableRes
        public static final int es_shape_es_strategy_bg_normal=5554;
        @DrawableRes
        public static final int es_shape_es_strategy_bg_selected=5555;
        @DrawableRes
        public static final int es_target_text_view_bg=5556;
        @DrawableRes
        public static final int es_target_tip_close_icon=5557;
        @DrawableRes
        public static final int es_text_color_popup_window=5558;
        /**
         * The es_trade_ drawables take 5559 to 5578.
         */
        @DrawableRes
        public static final int es_trade_bg_trade_position_slide_controler=5559;
        @DrawableRes
        public static final int es_trade_btn_buy=5560;
        @DrawableRes
        public static final int es_trade_btn_cover=5561;
        @DrawableRes
        public static final int es_trade_btn_sell=5562;
        /**
         * The three calendar circles (5563 to 5565) and three dot lines (5566 to 5568) run green,
         * red, yellow, which is also their alphabetical order.
         */
        @DrawableRes
        public static final int es_trade_calendar_circle_green=5563;
        @DrawableRes
        public static final int es_trade_calendar_circle_red=5564;
        @DrawableRes
        public static final int es_trade_calendar_circle_yellow=5565;
        @DrawableRes
        public static final int es_trade_calendar_dot_line_green=5566;
        @DrawableRes
        public static final int es_trade_calendar_dot_line_red=5567;
        @DrawableRes
        public static final int es_trade_calendar_dot_line_yellow=5568;
        @DrawableRes
        public static final int es_trade_new_custom_dialog_bg=5569;
        @DrawableRes
        public static final int es_trade_plusone_bg=5570;
        @DrawableRes
        public static final int es_trade_position_fund_float=5571;
        @DrawableRes
        public static final int es_trade_position_fund_rate=5572;
        @DrawableRes
        public static final int es_trade_position_horizontal=5573;
        @DrawableRes
        public static final int es_trade_position_vertical=5574;
        @DrawableRes
        public static final int es_trade_selector_click_order_cancel_buy=5575;
        @DrawableRes
        public static final int es_trade_selector_click_order_cancel_sell=5576;
        @DrawableRes
        public static final int es_trade_shape_simple_panel_round_ceiling=5577;
        @DrawableRes
        public static final int es_trade_shape_trade_money_info_dot=5578;
        @DrawableRes
        public static final int es_triangle_top=5579;
        @DrawableRes
        public static final int es_trigger_tip_checked=5580;
        @DrawableRes
        public static final int es_trigger_tip_unchecked=5581;
        @DrawableRes
        public static final int es_weixin=5582;
        /**
         * The ic_ drawables take 5583 to 5595. icon_triangle (5596) follows them because '_' (95)
         * sorts before 'o' (111).
         */
        @DrawableRes
        public static final int ic_check=5583;
        @DrawableRes
        public static final int ic_citypicker_bar_back=5584;
        @DrawableRes
        public static final int ic_citypicker_custome=5585;
        @DrawableRes
        public static final int ic_citypicker_ios=5586;
        @DrawableRes
        public static final int ic_citypicker_jingdong=5587;
        @DrawableRes
        public static final int ic_citypicker_onecity=5588;
        @DrawableRes
        public static final int ic_citypicker_three_city=5589;
        @DrawableRes
        public static final int ic_close=5590;
        @DrawableRes
        public static final int ic_fp_40px=5591;
        @DrawableRes
        public static final int ic_mtrl_checked_circle=5592;
        @DrawableRes
        public static final int ic_mtrl_chip_checked_black=5593;
        @DrawableRes
        public static final int ic_mtrl_chip_checked_circle=5594;
        @DrawableRes
        public static final int ic_mtrl_chip_close_circle=5595;
        @DrawableRes
        public static final int icon_triangle=5596;
        @DrawableRes
        public static final int input_close=5597;
        /**
         * The material_ic_ drawables (5598 to 5604) sort before the mtrl_ ones (5605 to 5614)
         * because 'a' precedes 't'.
         */
        @DrawableRes
        public static final int material_ic_calendar_black_24dp=5598;
        @DrawableRes
        public static final int material_ic_clear_black_24dp=5599;
        @DrawableRes
        public static final int material_ic_edit_black_24dp=5600;
        @DrawableRes
        public static final int material_ic_keyboard_arrow_left_black_24dp=5601;
        @DrawableRes
        public static final int material_ic_keyboard_arrow_right_black_24dp=5602;
        @DrawableRes
        public static final int material_ic_menu_arrow_down_black_24dp=5603;
        @DrawableRes
        public static final int material_ic_menu_arrow_up_black_24dp=5604;
        @DrawableRes
        public static final int mtrl_dialog_background=5605;
        @DrawableRes
        public static final int mtrl_dropdown_arrow=5606;
        @DrawableRes
        public static final int mtrl_ic_arrow_drop_down=5607;
        @DrawableRes
        public static final int mtrl_ic_arrow_drop_up=5608;
        @DrawableRes
        public static final int mtrl_ic_cancel=5609;
        @DrawableRes
        public static final int mtrl_ic_error=5610;
        @DrawableRes
        public static final int mtrl_popupmenu_background=5611;
        @DrawableRes
        public static final int mtrl_popupmenu_background_dark=5612;
        @DrawableRes
        public static final int mtrl_snackbar_background=5613;
        @DrawableRes
        public static final int mtrl_tabs_default_indicator=5614;
        @DrawableRes
        public static final int navigation_empty_icon=5615;
        /**
         * The notification_ drawables take 5616 to 5626, and notify_panel_notification_icon_bg
         * follows at 5627 because 'c' sorts before 'y'.
         */
        @DrawableRes
        public static final int notification_action_background=5616;
        @DrawableRes
        public static final int notification_bg=5617;
        @DrawableRes
        public static final int notification_bg_low=5618;
        @DrawableRes
        public static final int notification_bg_low_normal=5619;
        @DrawableRes
        public static final int notification_bg_low_pressed=5620;
        @DrawableRes
        public static final int notification_bg_normal=5621;
        @DrawableRes
        public static final int notification_bg_normal_pressed=5622;
        @DrawableRes
        public static final int notification_icon_background=5623;
        @DrawableRes
        public static final int notification_template_icon_bg=5624;
        @DrawableRes
        public static final int notification_template_icon_low_bg=5625;
        @DrawableRes
        public static final int notification_tile_bg=5626;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg=5627;
        @DrawableRes
        public static final int search_bar_icon_normal=5628;
        @DrawableRes
        public static final int sidebar_background=5629;
        /**
         * The skin_ drawables take 5630 to 5635, with the check forms before the radio forms.
         */
        @DrawableRes
        public static final int skin_btn_check=5630;
        @DrawableRes
        public static final int skin_btn_check_box=5631;
        @DrawableRes
        public static final int skin_btn_check_box_outline_blank=5632;
        @DrawableRes
        public static final int skin_btn_radio=5633;
        @DrawableRes
        public static final int skin_btn_radio_checked=5634;
        @DrawableRes
        public static final int skin_btn_radio_unchecked=5635;
        @DrawableRes
        public static final int test_custom_background=5636;
        @DrawableRes
        public static final int test_wheel_bg=5637;
        @DrawableRes
        public static final int tooltip_frame_dark=5638;
        @DrawableRes
        public static final int tooltip_frame_light=5639;
        @DrawableRes
        public static final int umeng_socialize_back_icon=5640;
        @DrawableRes
        public static final int umeng_socialize_btn_bg=5641;
        @DrawableRes
        public static final int umeng_socialize_copy=5642;
        @DrawableRes
        public static final int umeng_socialize_copyurl=5643;
        @DrawableRes
        public static final int umeng_socialize_delete=5644;
        @DrawableRes
        public static final int umeng_socialize_edit_bg=5645;
        @DrawableRes
        public static final int umeng_socialize_fav=5646;
        @DrawableRes
        public static final int umeng_socialize_menu_default=5647;
        @DrawableRes
        public static final int umeng_socialize_more=5648;
        @DrawableRes
        public static final int umeng_socialize_qq=5649;
        @DrawableRes
        public static final int umeng_socialize_qzone=5650;
        @DrawableRes
        public static final int umeng_socialize_share_music=5651;
        @DrawableRes
        public static final int umeng_socialize_share_video=5652;
        @DrawableRes
        public static final int umeng_socialize_share_web=5653;
        @DrawableRes
        public static final int umeng_socialize_wechat=5654;
        @DrawableRes
        public static final int umeng_socialize_wxcircle=5655;
        /**
         * wheel_bg (5656) and wheel_val (5657) end the drawable range.
         */
        @DrawableRes
        public static final int wheel_bg=5656;
        @DrawableRes
        public static final int wheel_val=5657;
    
    }
    
    /**
     * Id values fall in two blocks. The first runs from 8280 to 8319, which is 40 values whose
     * names start with letters u through z. The second runs from 17657 to 17881, which is 225
     * values. 8319 lies below the first layout value, 8361.
     */
    public static final class id {
        @IdRes
        public static final int umeng_socialize_follow = 8280;
        @IdRes
        public static final int umeng_socialize_follow_check = 8281;
        @IdRes
        public static final int umeng_socialize_share_bottom_area = 8282;
        @IdRes
        public static final int umeng_socialize_share_edittext = 8283;
        @IdRes
        public static final int umeng_socialize_share_titlebar = 8284;
        @IdRes
        public static final int umeng_socialize_share_word_num = 8285;
        @IdRes
        public static final int umeng_socialize_titlebar = 8286;
        @IdRes
        public static final int umeng_title = 8287;
        @IdRes
        public static final int umeng_web_title = 8288;
        /**
         * unchecked (8289) follows the preceding entries because "un" sorts after "um".
         */
        @IdRes
        public static final int unchecked = 8289;
        @IdRes
        public static final int uniform = 8290;
        @IdRes
        public static final int unlabeled = 8291;
        @IdRes
        public static final int up = 8292;
        /**
         * These three slide ids take 8293 to 8295, in the order break_even, stop_loss,
         * stop_profit.
         */
        @IdRes
        public static final int v_es_trade_position_stop_loss_tab_break_even_slide = 8293;
        @IdRes
        public static final int v_es_trade_position_stop_loss_tab_stop_loss_slide = 8294;
        @IdRes
        public static final int v_es_trade_position_stop_loss_tab_stop_profit_slide = 8295;
        @IdRes
        public static final int v_shadown = 8296;
        @IdRes
        public static final int view_margin_top = 8297;
        @IdRes
        public static final int view_offset_helper = 8298;
        /**
         * The view_trade_list_ ids run from 8299 to 8306 in the order of the word after the
         * prefix: match, order, parOrder, position, then slideBar1 to slideBar4 at 8303 to 8306.
         */
        @IdRes
        public static final int view_trade_list_match_header = 8299;
        @IdRes
        public static final int view_trade_list_order_header = 8300;
        @IdRes
        public static final int view_trade_list_parOrder_header = 8301;
        @IdRes
        public static final int view_trade_list_position_header = 8302;
        @IdRes
        public static final int view_trade_list_slideBar1 = 8303;
        @IdRes
        public static final int view_trade_list_slideBar2 = 8304;
        @IdRes
        public static final int view_trade_list_slideBar3 = 8305;
        @IdRes
        public static final int view_trade_list_slideBar4 = 8306;
        @IdRes
        public static final int view_trade_notification_close = 8307;
        @IdRes
        public static final int view_trade_notification_feedback = 8308;
        @IdRes
        public static final int view_trade_notification_image = 8309;
        @IdRes
        public static final int viewpager = 8310;
        @IdRes
        public static final int visible = 8311;
        @IdRes
        public static final int visible_removing_fragment_view_tag = 8312;
        @IdRes
        public static final int vp_month = 8313;
        @IdRes
        public static final int vp_week = 8314;
        @IdRes
        public static final int webView = 8315;
        @IdRes
        public static final int withinBounds = 8316;
        @IdRes
        public static final int wrap = 8317;
        @IdRes
        public static final int wrap_content = 8318;
        /**
         * At 8319, zero_corner_chip is the highest value in the first id block.
         */
        @IdRes
        public static final int zero_corner_chip = 8319;
        /*
         * Ids the binders read that the block above lacks. They take values from 17657 up, past the
         * highest value anywhere in this file, so each stays distinct from every other constant.
         */
        @IdRes
        public static final int activity_account_detail_ll_choose_currency = 17657;
        /**
         * Each declaration in this block is one above the previous one, from 17657 up to 17881. A
         * new id added here therefore needs 17882 or more to stay above every other value in the
         * class.
         */
        @IdRes
        public static final int activity_account_detail_rl_buy_into = 17658;
        @IdRes
        public static final int activity_account_detail_rl_delegate = 17659;
        @IdRes
        public static final int activity_account_detail_rl_hold_position = 17660;
        @IdRes
        public static final int activity_account_detail_rl_sell_out = 17661;
        @IdRes
        public static final int activity_account_detail_toolbar = 17662;
        @IdRes
        public static final int activity_account_detail_tv_cash_deposit = 17663;
        @IdRes
        public static final int activity_account_detail_tv_currency = 17664;
        @IdRes
        public static final int activity_account_detail_tv_earnings_rate = 17665;
        @IdRes
        public static final int activity_account_detail_tv_float_profit = 17666;
        @IdRes
        public static final int activity_account_detail_tv_now_right_and_interests = 17667;
        @IdRes
        public static final int activity_account_detail_tv_risk_ratio = 17668;
        @IdRes
        public static final int activity_account_detail_tv_service_charge = 17669;
        /**
         * activity_account_detain_float_profit (17670) sorts after
         * activity_account_detail_tv_service_charge (17669) because 'n' follows 'l'.
         */
        @IdRes
        public static final int activity_account_detain_float_profit = 17670;
        @IdRes
        public static final int activity_estar_upload_daily_no_file = 17671;
        @IdRes
        public static final int activity_estar_upload_daily_phone_et = 17672;
        @IdRes
        public static final int activity_estar_upload_daily_rv = 17673;
        @IdRes
        public static final int activity_estar_upload_daily_toolbar = 17674;
        @IdRes
        public static final int activity_favorite_quote_toolbar = 17675;
        @IdRes
        public static final int add_favorite_layout = 17676;
        /**
         * constraintLayout_choose (17677) and the three crl ids (17678 to 17680) sit between
         * add_favorite_layout (17676) and edittext_lots_ex (17681) by character order.
         */
        @IdRes
        public static final int constraintLayout_choose = 17677;
        @IdRes
        public static final int crlCompany = 17678;
        @IdRes
        public static final int crlPsd = 17679;
        @IdRes
        public static final int crlUser = 17680;
        @IdRes
        public static final int edittext_lots_ex = 17681;
        @IdRes
        public static final int edittext_price_ex = 17682;
        /**
         * The es_activity_champion_trend_ ids take 17683 to 17689.
         */
        @IdRes
        public static final int es_activity_champion_trend_line = 17683;
        @IdRes
        public static final int es_activity_champion_trend_linechart = 17684;
        @IdRes
        public static final int es_activity_champion_trend_notice = 17685;
        @IdRes
        public static final int es_activity_champion_trend_overlay = 17686;
        @IdRes
        public static final int es_activity_champion_trend_selector = 17687;
        @IdRes
        public static final int es_activity_champion_trend_toolbar = 17688;
        @IdRes
        public static final int es_activity_champion_trend_tv_title = 17689;
        @IdRes
        public static final int es_activity_company_ll_future = 17690;
        @IdRes
        public static final int es_activity_company_ll_trade = 17691;
        @IdRes
        public static final int es_activity_company_rl_foreign_future = 17692;
        @IdRes
        public static final int es_activity_company_rl_formal_trade = 17693;
        @IdRes
        public static final int es_activity_company_rl_informal_trade = 17694;
        @IdRes
        public static final int es_activity_company_rl_local_future = 17695;
        @IdRes
        public static final int es_activity_company_tv_foreign_future = 17696;
        @IdRes
        public static final int es_activity_company_tv_local_future = 17697;
        @IdRes
        public static final int es_activity_default_order_price_setting_toolbar = 17698;
        @IdRes
        public static final int es_activity_default_stop_loss_point_setting = 17699;
        @IdRes
        public static final int es_activity_default_strategy_setting_toolbar = 17700;
        @IdRes
        public static final int es_activity_multi_login_rv_account_list = 17701;
        @IdRes
        public static final int es_activity_multi_login_toolbar = 17702;
        @IdRes
        public static final int es_activity_multi_login_tv_login = 17703;
        @IdRes
        public static final int es_activity_password_tv_formal_trade = 17704;
        @IdRes
        public static final int es_activity_password_tv_informal_trade = 17705;
        @IdRes
        public static final int es_activity_reset_et_new_password = 17706;
        @IdRes
        public static final int es_activity_reset_et_new_password_again = 17707;
        @IdRes
        public static final int es_activity_reset_password_toolbar = 17708;
        @IdRes
        public static final int es_activity_reset_tv_confirm = 17709;
        @IdRes
        public static final int es_activity_sms_et_authentication_code = 17710;
        @IdRes
        public static final int es_activity_sms_et_mobile_phone = 17711;
        @IdRes
        public static final int es_activity_sms_toolbar = 17712;
        @IdRes
        public static final int es_activity_sms_tv_confirm = 17713;
        @IdRes
        public static final int es_activity_sms_tv_send_code = 17714;
        @IdRes
        public static final int es_activity_stop_loss_auto = 17715;
        @IdRes
        public static final int es_activity_stop_loss_auto_switch = 17716;
        @IdRes
        public static final int es_activity_stop_loss_benchmark_price = 17717;
        @IdRes
        public static final int es_activity_stop_loss_default_order_price = 17718;
        @IdRes
        public static final int es_activity_stop_loss_default_strategy = 17719;
        @IdRes
        public static final int es_activity_stop_loss_setting_toolbar = 17720;
        @IdRes
        public static final int es_activity_stop_loss_tv_benchmark_price = 17721;
        @IdRes
        public static final int es_activity_stop_loss_tv_default_strategy = 17722;
        @IdRes
        public static final int es_base_toolbar = 17723;
        @IdRes
        public static final int es_default_strategy_dynamic_tracking = 17724;
        @IdRes
        public static final int es_default_strategy_limit_stop_both = 17725;
        @IdRes
        public static final int es_default_strategy_limit_stop_lose = 17726;
        @IdRes
        public static final int es_default_strategy_limit_stop_surplus = 17727;
        @IdRes
        public static final int es_favorite_quote_rv_chart = 17728;
        @IdRes
        public static final int es_favorite_quote_rv_type = 17729;
        /**
         * The six es_item_choose_ check ids take 17730 to 17735.
         */
        @IdRes
        public static final int es_item_choose_dynamic_tracking_tv_check = 17730;
        @IdRes
        public static final int es_item_choose_stop_both_tv_check = 17731;
        @IdRes
        public static final int es_item_choose_stop_lose_and_break_even_tv_check = 17732;
        @IdRes
        public static final int es_item_choose_stop_lose_tv_check = 17733;
        @IdRes
        public static final int es_item_choose_stop_profit_tv_check = 17734;
        @IdRes
        public static final int es_item_choose_stop_surplus_tv_check = 17735;
        /**
         * The es_kline_ ids take 17736 to 17744, in this order: the nav bottom view, five nav
         * buttons, the toolbar, then the view flipper pair.
         */
        @IdRes
        public static final int es_kline_nav_bottom_view = 17736;
        @IdRes
        public static final int es_kline_nav_btn_kline = 17737;
        @IdRes
        public static final int es_kline_nav_btn_min = 17738;
        @IdRes
        public static final int es_kline_nav_btn_news = 17739;
        @IdRes
        public static final int es_kline_nav_btn_pannel = 17740;
        @IdRes
        public static final int es_kline_nav_btn_trade = 17741;
        @IdRes
        public static final int es_kline_toolbar = 17742;
        @IdRes
        public static final int es_kline_view_flipper = 17743;
        @IdRes
        public static final int es_kline_view_flipper_pb = 17744;
        @IdRes
        public static final int es_rv_quote_commodity_select = 17745;
        @IdRes
        public static final int es_search_activity_search_rl_no_content = 17746;
        @IdRes
        public static final int es_search_activity_search_tv_close = 17747;
        @IdRes
        public static final int es_sort_quote_header_tv_3 = 17748;
        @IdRes
        public static final int es_sort_quote_header_tv_4 = 17749;
        @IdRes
        public static final int es_sort_quote_progressbar = 17750;
        @IdRes
        public static final int es_stop_lose_and_break_even_order_price = 17751;
        @IdRes
        public static final int es_stop_profit_order_price = 17752;
        @IdRes
        public static final int es_view_l_option_list = 17753;
        @IdRes
        public static final int es_view_option_header = 17754;
        @IdRes
        public static final int es_view_t_option_list = 17755;
        /**
         * etCompany (17756), etPwd (17757) and etUserNo (17758) come before
         * et_activity_search_text (17759) because capitals sort before '_'. etvNoticeCheck (17760)
         * comes after it because '_' (95) sorts before 'v' (118).
         */
        @IdRes
        public static final int etCompany = 17756;
        @IdRes
        public static final int etPwd = 17757;
        @IdRes
        public static final int etUserNo = 17758;
        @IdRes
        public static final int et_activity_search_text = 17759;
        @IdRes
        public static final int etvNoticeCheck = 17760;
        @IdRes
        public static final int favorite_content_layout = 17761;
        @IdRes
        public static final int goStateConfirm = 17762;
        @IdRes
        public static final int hsv_buy = 17763;
        @IdRes
        public static final int hsv_sell = 17764;
        /**
         * iTvAccount and iTvPsd (17765 to 17766) precede itv_activity_search_clean_text (17767)
         * because capital 'T' (84) sorts before lowercase 't' (116).
         */
        @IdRes
        public static final int iTvAccount = 17765;
        @IdRes
        public static final int iTvPsd = 17766;
        @IdRes
        public static final int itv_activity_search_clean_text = 17767;
        @IdRes
        public static final int itv_sort = 17768;
        @IdRes
        public static final int iv_double_match = 17769;
        @IdRes
        public static final int iv_double_rise = 17770;
        @IdRes
        public static final int iv_left = 17771;
        @IdRes
        public static final int iv_left_double = 17772;
        @IdRes
        public static final int iv_match = 17773;
        @IdRes
        public static final int iv_right = 17774;
        @IdRes
        public static final int iv_rise = 17775;
        @IdRes
        public static final int layout_userNo = 17776;
        /**
         * llNoticeCheck (17777) and llOpenCompany (17778) precede the ll_ ids, which start at
         * ll_buy_left (17779).
         */
        @IdRes
        public static final int llNoticeCheck = 17777;
        @IdRes
        public static final int llOpenCompany = 17778;
        @IdRes
        public static final int ll_buy_left = 17779;
        @IdRes
        public static final int ll_call_main = 17780;
        @IdRes
        public static final int ll_call_put = 17781;
        @IdRes
        public static final int ll_choose_right_second_sortming = 17782;
        @IdRes
        public static final int ll_put_main = 17783;
        @IdRes
        public static final int ll_sell_right = 17784;
        @IdRes
        public static final int ll_strike_main = 17785;
        @IdRes
        public static final int ll_title_double = 17786;
        @IdRes
        public static final int ll_title_single = 17787;
        @IdRes
        public static final int ll_turn_over = 17788;
        @IdRes
        public static final int ll_up_and_down = 17789;
        /**
         * recyclerView (17790) and recyclerview_matchunit (17791) differ in the case of one letter
         * within their shared stem and get separate values, so a lookup by name must respect case.
         */
        @IdRes
        public static final int recyclerView = 17790;
        @IdRes
        public static final int recyclerview_matchunit = 17791;
        @IdRes
        public static final int rlChooseSite = 17792;
        @IdRes
        public static final int rlClearAccount = 17793;
        @IdRes
        public static final int rlClearPsd = 17794;
        @IdRes
        public static final int rlSwitchAccount = 17795;
        @IdRes
        public static final int rl_call = 17796;
        @IdRes
        public static final int rl_overlay = 17797;
        @IdRes
        public static final int rl_put = 17798;
        @IdRes
        public static final int rl_strike_price = 17799;
        @IdRes
        public static final int rl_turnover = 17800;
        @IdRes
        public static final int rl_turnover_double = 17801;
        @IdRes
        public static final int rl_up_and_down = 17802;
        @IdRes
        public static final int rl_up_and_down_double = 17803;
        @IdRes
        public static final int rv_call = 17804;
        @IdRes
        public static final int rv_list = 17805;
        @IdRes
        public static final int rv_put = 17806;
        @IdRes
        public static final int rv_quote_list = 17807;
        @IdRes
        public static final int rv_search_contract_result = 17808;
        @IdRes
        public static final int rv_strike = 17809;
        @IdRes
        public static final int table_view = 17810;
        @IdRes
        public static final int textview_account_detail_detail = 17811;
        @IdRes
        public static final int textview_account_detail_head = 17812;
        @IdRes
        public static final int textview_account_detail_name = 17813;
        /**
         * toolbar (17814) and toolbar_base (17815) are different ids, and es_base_toolbar (17723)
         * and es_kline_toolbar (17742) are two more.
         */
        @IdRes
        public static final int toolbar = 17814;
        @IdRes
        public static final int toolbar_base = 17815;
        @IdRes
        public static final int trade_contract_edits_sets = 17816;
        @IdRes
        public static final int trade_cover_view = 17817;
        @IdRes
        public static final int trade_init_id = 17818;
        @IdRes
        public static final int trade_money_bar = 17819;
        @IdRes
        public static final int trade_simple_panel = 17820;
        @IdRes
        public static final int trade_tab_lists = 17821;
        @IdRes
        public static final int trade_three_key = 17822;
        /**
         * tvAccount, tvLogin and tvPsd (17823 to 17825) precede tv_account_detail_logout (17826)
         * by the same capitals-before-underscore rule.
         */
        @IdRes
        public static final int tvAccount = 17823;
        @IdRes
        public static final int tvLogin = 17824;
        @IdRes
        public static final int tvPsd = 17825;
        @IdRes
        public static final int tv_account_detail_logout = 17826;
        @IdRes
        public static final int tv_action_sort = 17827;
        @IdRes
        public static final int tv_add_favorite = 17828;
        /**
         * tv_buy (17829) heads the tv_buy_ entries from tv_buy_buy_amount to tv_buy_volume (17830
         * to 17846).
         */
        @IdRes
        public static final int tv_buy = 17829;
        @IdRes
        public static final int tv_buy_buy_amount = 17830;
        @IdRes
        public static final int tv_buy_buy_price = 17831;
        @IdRes
        public static final int tv_buy_change = 17832;
        @IdRes
        public static final int tv_buy_change_percent = 17833;
        /**
         * Matching buy and put names are not a fixed distance apart. tv_buy_delta is 17834 and
         * tv_put_delta is 17863, which is 29 apart, while tv_buy_vega is 17845 and tv_put_vega is
         * 17875, which is 30 apart. One value cannot be derived from the other.
         */
        @IdRes
        public static final int tv_buy_delta = 17834;
        @IdRes
        public static final int tv_buy_gamma = 17835;
        @IdRes
        public static final int tv_buy_implied_volatility = 17836;
        @IdRes
        public static final int tv_buy_last_price = 17837;
        @IdRes
        public static final int tv_buy_option_newvol = 17838;
        @IdRes
        public static final int tv_buy_position = 17839;
        @IdRes
        public static final int tv_buy_pre_settle_price = 17840;
        @IdRes
        public static final int tv_buy_rho = 17841;
        @IdRes
        public static final int tv_buy_sell_amount = 17842;
        @IdRes
        public static final int tv_buy_sell_price = 17843;
        @IdRes
        public static final int tv_buy_theta = 17844;
        @IdRes
        public static final int tv_buy_vega = 17845;
        @IdRes
        public static final int tv_buy_volume = 17846;
        @IdRes
        public static final int tv_call = 17847;
        @IdRes
        public static final int tv_chang_double = 17848;
        @IdRes
        public static final int tv_change = 17849;
        @IdRes
        public static final int tv_contract_name_double = 17850;
        @IdRes
        public static final int tv_contract_name_single = 17851;
        @IdRes
        public static final int tv_contract_no = 17852;
        @IdRes
        public static final int tv_daily_submit = 17853;
        @IdRes
        public static final int tv_forget_password = 17854;
        @IdRes
        public static final int tv_last_double = 17855;
        @IdRes
        public static final int tv_newest_or_old_price = 17856;
        @IdRes
        public static final int tv_position_double = 17857;
        /**
         * tv_put (17858) heads the tv_put_ entries, which run from 17859 to 17875.
         */
        @IdRes
        public static final int tv_put = 17858;
        @IdRes
        public static final int tv_put_buy_amouont = 17859;
        @IdRes
        public static final int tv_put_buy_price = 17860;
        @IdRes
        public static final int tv_put_change = 17861;
        @IdRes
        public static final int tv_put_change_percent = 17862;
        @IdRes
        public static final int tv_put_delta = 17863;
        @IdRes
        public static final int tv_put_gamma = 17864;
        @IdRes
        public static final int tv_put_implied_volatility = 17865;
        @IdRes
        public static final int tv_put_last_price = 17866;
        @IdRes
        public static final int tv_put_option_newvol = 17867;
        @IdRes
        public static final int tv_put_position = 17868;
        @IdRes
        public static final int tv_put_pre_settle_price = 17869;
        @IdRes
        public static final int tv_put_rho = 17870;
        @IdRes
        public static final int tv_put_sell_amount = 17871;
        @IdRes
        public static final int tv_put_sell_price = 17872;
        @IdRes
        public static final int tv_put_theta = 17873;
        @IdRes
        public static final int tv_put_turnover = 17874;
        @IdRes
        public static final int tv_put_vega = 17875;
        @IdRes
        public static final int tv_sell = 17876;
        @IdRes
        public static final int tv_strike_price = 17877;
        @IdRes
        public static final int tv_title_last_double = 17878;
        @IdRes
        public static final int tv_title_position_double = 17879;
        @IdRes
        public static final int tv_trade_parorder_title = 17880;
        /**
         * At 17881, tv_turnover holds the highest value anywhere in this class.
         */
        @IdRes
        public static final int tv_turnover = 17881;
    
    }
    
    /**
     * Dimen values fall in three runs as declared: 1844 to 1987 (144 values), 4378 to 4756, and
     * 4336 to 4377. The last run is declared after the middle one even though its values are
     * lower.
     */
    public static final class dimen {
        /**
         * The abc_ dimens take 1844 to 1922, which is 79 values.
         */
        @DimenRes
        public static final int abc_action_bar_content_inset_material=1844;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav=1845;
        @DimenRes
        public static final int abc_action_bar_default_height_material=1846;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material=1847;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material=1848;
        @DimenRes
        public static final int abc_action_bar_elevation_material=1849;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material=1850;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material=1851;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material=1852;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size=1853;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height=1854;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width=1855;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material=1856;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material=1857;
        @DimenRes
        public static final int abc_action_button_min_height_material=1858;
        @DimenRes
        public static final int abc_action_button_min_width_material=1859;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material=1860;
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height=1861;
        @DimenRes
        public static final int abc_alert_dialog_button_dimen=1862;
        @DimenRes
        public static final int abc_button_inset_horizontal_material=1863;
        @DimenRes
        public static final int abc_button_inset_vertical_material=1864;
        @DimenRes
        public static final int abc_button_padding_horizontal_material=1865;
        @DimenRes
        public static final int abc_button_padding_vertical_material=1866;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width=1867;
        @DimenRes
        public static final int abc_config_prefDialogWidth=1868;
        @DimenRes
        public static final int abc_control_corner_material=1869;
        @DimenRes
        public static final int abc_control_inset_material=1870;
        @DimenRes
        public static final int abc_control_padding_material=1871;
        @DimenRes
        public static final int abc_dialog_corner_radius_material=1872;
        @DimenRes
        public static final int abc_dialog_fixed_height_major=1873;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor=1874;
        @DimenRes
        public static final int abc_dialog_fixed_width_major=1875;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor=1876;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons=1877;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title=1878;
        @DimenRes
        public static final int abc_dialog_min_width_major=1879;
        @DimenRes
        public static final int abc_dialog_min_width_minor=1880;
        @DimenRes
        public static final int abc_dialog_padding_material=1881;
        @DimenRes
        public static final int abc_dialog_padding_top_material=1882;
        @DimenRes
        public static final int abc_dialog_title_divider_material=1883;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark=1884;
        @DimenRes
        public static final int abc_disabled_alpha_material_light=1885;
        @DimenRes
        public static final int abc_dropdownitem_icon_width=1886;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left=1887;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right=1888;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material=1889;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material=1890;
        @DimenRes
        public static final int abc_edit_text_inset_top_material=1891;
        @DimenRes
        public static final int abc_floating_window_z=1892;
        @DimenRes
        public static final int abc_list_item_height_large_material=1893;
        @DimenRes
        public static final int abc_list_item_height_material=1894;
        @DimenRes
        public static final int abc_list_item_height_small_material=1895;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material=1896;
        @DimenRes
        public static final int abc_panel_menu_list_width=1897;
        @DimenRes
        public static final int abc_progress_bar_height_material=1898;
        @DimenRes
        public static final int abc_search_view_preferred_height=1899;
        @DimenRes
        public static final int abc_search_view_preferred_width=1900;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material=1901;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material=1902;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material=1903;
        @DimenRes
        public static final int abc_switch_padding=1904;
        @DimenRes
        public static final int abc_text_size_body_1_material=1905;
        @DimenRes
        public static final int abc_text_size_body_2_material=1906;
        @DimenRes
        public static final int abc_text_size_button_material=1907;
        @DimenRes
        public static final int abc_text_size_caption_material=1908;
        @DimenRes
        public static final int abc_text_size_display_1_material=1909;
        @DimenRes
        public static final int abc_text_size_display_2_material=1910;
        @DimenRes
        public static final int abc_text_size_display_3_material=1911;
        @DimenRes
        public static final int abc_text_size_display_4_material=1912;
        @DimenRes
        public static final int abc_text_size_headline_material=1913;
        @DimenRes
        public static final int abc_text_size_large_material=1914;
        @DimenRes
        public static final int abc_text_size_medium_material=1915;
        @DimenRes
        public static final int abc_text_size_menu_header_material=1916;
        @DimenRes
        public static final int abc_text_size_menu_material=1917;
        @DimenRes
        public static final int abc_text_size_small_material=1918;
        @DimenRes
        public static final int abc_text_size_subhead_material=1919;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar=1920;
        @DimenRes
        public static final int abc_text_size_title_material=1921;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar=1922;
        /**
         * action_bar_size (1923) and appcompat_dialog_background_inset (1924) follow the abc_
         * entries in character order.
         */
        @DimenRes
        public static final int action_bar_size=1923;
        @DimenRes
        public static final int appcompat_dialog_background_inset=1924;
        /**
         * The cardview_ dimens (1925 to 1927) precede the compat_ ones (1928 to 1934) because 'a'
         * sorts before 'o'.
         */
        @DimenRes
        public static final int cardview_compat_inset_shadow=1925;
        @DimenRes
        public static final int cardview_default_elevation=1926;
        @DimenRes
        public static final int cardview_default_radius=1927;
        @DimenRes
        public static final int compat_button_inset_horizontal_material=1928;
        @DimenRes
        public static final int compat_button_inset_vertical_material=1929;
        @DimenRes
        public static final int compat_button_padding_horizontal_material=1930;
        @DimenRes
        public static final int compat_button_padding_vertical_material=1931;
        @DimenRes
        public static final int compat_control_corner_material=1932;
        @DimenRes
        public static final int compat_notification_large_icon_max_height=1933;
        @DimenRes
        public static final int compat_notification_large_icon_max_width=1934;
        /**
         * def_height (1935) and default_dimension (1936) precede the design_ entries (1937 to
         * 1982).
         */
        @DimenRes
        public static final int def_height=1935;
        @DimenRes
        public static final int default_dimension=1936;
        @DimenRes
        public static final int design_appbar_elevation=1937;
        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width=1938;
        @DimenRes
        public static final int design_bottom_navigation_active_item_min_width=1939;
        @DimenRes
        public static final int design_bottom_navigation_active_text_size=1940;
        @DimenRes
        public static final int design_bottom_navigation_elevation=1941;
        @DimenRes
        public static final int design_bottom_navigation_height=1942;
        @DimenRes
        public static final int design_bottom_navigation_icon_size=1943;
        @DimenRes
        public static final int design_bottom_navigation_item_max_width=1944;
        @DimenRes
        public static final int design_bottom_navigation_item_min_width=1945;
        @DimenRes
        public static final int design_bottom_navigation_margin=1946;
        @DimenRes
        public static final int design_bottom_navigation_shadow_height=1947;
        @DimenRes
        public static final int design_bottom_navigation_text_size=1948;
        @DimenRes
        public static final int design_bottom_sheet_elevation=1949;
        @DimenRes
        public static final int design_bottom_sheet_modal_elevation=1950;
        @DimenRes
        public static final int design_bottom_sheet_peek_height_min=1951;
        @DimenRes
        public static final int design_fab_border_width=1952;
        @DimenRes
        public static final int design_fab_elevation=1953;
        @DimenRes
        public static final int design_fab_image_size=1954;
        @DimenRes
        public static final int design_fab_size_mini=1955;
        @DimenRes
        public static final int design_fab_size_normal=1956;
        @DimenRes
        public static final int design_fab_translation_z_hovered_focused=1957;
        @DimenRes
        public static final int design_fab_translation_z_pressed=1958;
        @DimenRes
        public static final int design_navigation_elevation=1959;
        @DimenRes
        public static final int design_navigation_icon_padding=1960;
        @DimenRes
        public static final int design_navigation_icon_size=1961;
        @DimenRes
        public static final int design_navigation_item_horizontal_padding=1962;
        @DimenRes
        public static final int design_navigation_item_icon_padding=1963;
        @DimenRes
        public static final int design_navigation_max_width=1964;
        @DimenRes
        public static final int design_navigation_padding_bottom=1965;
        @DimenRes
        public static final int design_navigation_separator_vertical_padding=1966;
        @DimenRes
        public static final int design_snackbar_action_inline_max_width=1967;
        @DimenRes
        public static final int design_snackbar_action_text_color_alpha=1968;
        @DimenRes
        public static final int design_snackbar_background_corner_radius=1969;
        @DimenRes
        public static final int design_snackbar_elevation=1970;
        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal=1971;
        @DimenRes
        public static final int design_snackbar_max_width=1972;
        @DimenRes
        public static final int design_snackbar_min_width=1973;
        @DimenRes
        public static final int design_snackbar_padding_horizontal=1974;
        @DimenRes
        public static final int design_snackbar_padding_vertical=1975;
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines=1976;
        @DimenRes
        public static final int design_snackbar_text_size=1977;
        @DimenRes
        public static final int design_tab_max_width=1978;
        @DimenRes
        public static final int design_tab_scrollable_min_width=1979;
        @DimenRes
        public static final int design_tab_text_size=1980;
        @DimenRes
        public static final int design_tab_text_size_2line=1981;
        @DimenRes
        public static final int design_textinput_caption_translate_y=1982;
        /**
         * The two disabled_alpha_material entries take 1983 and 1984.
         */
        @DimenRes
        public static final int disabled_alpha_material_dark=1983;
        @DimenRes
        public static final int disabled_alpha_material_light=1984;
        /**
         * dp_10 (1985), dp_4 (1986) and dp_40 (1987) are in character order rather than numeric
         * order, so dp_4 lands between dp_10 and dp_40.
         */
        @DimenRes
        public static final int dp_10=1985;
        @DimenRes
        public static final int dp_4=1986;
        @DimenRes
        public static final int dp_40=1987;
    
        /**
         * This run starts at 4378, and its values follow the character order of the names: y2,
         * y20, y200 to y209, y21, and so on. For leading digits 2 to 4, each digit covers one
         * one-digit, ten two-digit and a hundred three-digit names, 111 in all. So y3 is 4378 +
         * 111 = 4489, and y4 is 4600.
         */
        @DimenRes
        public static final int y2 = 4378;
        @DimenRes
        public static final int y20 = 4379;
        @DimenRes
        public static final int y200 = 4380;
        @DimenRes
        public static final int y201 = 4381;
        @DimenRes
        public static final int y202 = 4382;
        @DimenRes
        public static final int y203 = 4383;
        @DimenRes
        public static final int y204 = 4384;
        @DimenRes
        public static final int y205 = 4385;
        @DimenRes
        public static final int y206 = 4386;
        @DimenRes
        public static final int y207 = 4387;
        @DimenRes
        public static final int y208 = 4388;
        @DimenRes
        public static final int y209 = 4389;
        /**
         * y21 (4390) follows y209 (4389), since "y209" sorts before "y21".
         */
        @DimenRes
        public static final int y21 = 4390;
        @DimenRes
        public static final int y210 = 4391;
        @DimenRes
        public static final int y211 = 4392;
        @DimenRes
        public static final int y212 = 4393;
        @DimenRes
        public static final int y213 = 4394;
        @DimenRes
        public static final int y214 = 4395;
        @DimenRes
        public static final int y215 = 4396;
        @DimenRes
        public static final int y216 = 4397;
        @DimenRes
        public static final int y217 = 4398;
        @DimenRes
        public static final int y218 = 4399;
        @DimenRes
        public static final int y219 = 4400;
        @DimenRes
        public static final int y22 = 4401;
        @DimenRes
        public static final int y220 = 4402;
        @DimenRes
        public static final int y221 = 4403;
        @DimenRes
        public static final int y222 = 4404;
        @DimenRes
        public static final int y223 = 4405;
        @DimenRes
        public static final int y224 = 4406;
        @DimenRes
        public static final int y225 = 4407;
        @DimenRes
        public static final int y226 = 4408;
        @DimenRes
        public static final int y227 = 4409;
        @DimenRes
        public static final int y228 = 4410;
        @DimenRes
        public static final int y229 = 4411;
        @DimenRes
        public static final int y23 = 4412;
        @DimenRes
        public static final int y230 = 4413;
        @DimenRes
        public static final int y231 = 4414;
        @DimenRes
        public static final int y232 = 4415;
        @DimenRes
        public static final int y233 = 4416;
        @DimenRes
        public static final int y234 = 4417;
        @DimenRes
        public static final int y235 = 4418;
        @DimenRes
        public static final int y236 = 4419;
        @DimenRes
        public static final int y237 = 4420;
        @DimenRes
        public static final int y238 = 4421;
        @DimenRes
        public static final int y239 = 4422;
        @DimenRes
        public static final int y24 = 4423;
        @DimenRes
        public static final int y240 = 4424;
        @DimenRes
        public static final int y241 = 4425;
        @DimenRes
        public static final int y242 = 4426;
        @DimenRes
        public static final int y243 = 4427;
        @DimenRes
        public static final int y244 = 4428;
        @DimenRes
        public static final int y245 = 4429;
        @DimenRes
        public static final int y246 = 4430;
        @DimenRes
        public static final int y247 = 4431;
        @DimenRes
        public static final int y248 = 4432;
        @DimenRes
        public static final int y249 = 4433;
        @DimenRes
        public static final int y25 = 4434;
        @DimenRes
        public static final int y250 = 4435;
        @DimenRes
        public static final int y251 = 4436;
        @DimenRes
        public static final int y252 = 4437;
        @DimenRes
        public static final int y253 = 4438;
        @DimenRes
        public static final int y254 = 4439;
        @DimenRes
        public static final int y255 = 4440;
        @DimenRes
        public static final int y256 = 4441;
        @DimenRes
        public static final int y257 = 4442;
        @DimenRes
        public static final int y258 = 4443;
        @DimenRes
        public static final int y259 = 4444;
        @DimenRes
        public static final int y26 = 4445;
        @DimenRes
        public static final int y260 = 4446;
        @DimenRes
        public static final int y261 = 4447;
        @DimenRes
        public static final int y262 = 4448;
        @DimenRes
        public static final int y263 = 4449;
        @DimenRes
        public static final int y264 = 4450;
        @DimenRes
        public static final int y265 = 4451;
        @DimenRes
        public static final int y266 = 4452;
        @DimenRes
        public static final int y267 = 4453;
        @DimenRes
        public static final int y268 = 4454;
        @DimenRes
        public static final int y269 = 4455;
        @DimenRes
        public static final int y27 = 4456;
        @DimenRes
        public static final int y270 = 4457;
        @DimenRes
        public static final int y271 = 4458;
        @DimenRes
        public static final int y272 = 4459;
        @DimenRes
        public static final int y273 = 4460;
        @DimenRes
        public static final int y274 = 4461;
        @DimenRes
        public static final int y275 = 4462;
        @DimenRes
        public static final int y276 = 4463;
        @DimenRes
        public static final int y277 = 4464;
        @DimenRes
        public static final int y278 = 4465;
        @DimenRes
        public static final int y279 = 4466;
        @DimenRes
        public static final int y28 = 4467;
        @DimenRes
        public static final int y280 = 4468;
        @DimenRes
        public static final int y281 = 4469;
        @DimenRes
        public static final int y282 = 4470;
        @DimenRes
        public static final int y283 = 4471;
        @DimenRes
        public static final int y284 = 4472;
        @DimenRes
        public static final int y285 = 4473;
        @DimenRes
        public static final int y286 = 4474;
        @DimenRes
        public static final int y287 = 4475;
        @DimenRes
        public static final int y288 = 4476;
        @DimenRes
        public static final int y289 = 4477;
        @DimenRes
        public static final int y29 = 4478;
        @DimenRes
        public static final int y290 = 4479;
        @DimenRes
        public static final int y291 = 4480;
        @DimenRes
        public static final int y292 = 4481;
        @DimenRes
        public static final int y293 = 4482;
        @DimenRes
        public static final int y294 = 4483;
        @DimenRes
        public static final int y295 = 4484;
        @DimenRes
        public static final int y296 = 4485;
        @DimenRes
        public static final int y297 = 4486;
        @DimenRes
        public static final int y298 = 4487;
        @DimenRes
        public static final int y299 = 4488;
        /**
         * y3 (4489) comes right after y299 (4488) and before y30 (4490).
         */
        @DimenRes
        public static final int y3 = 4489;
        @DimenRes
        public static final int y30 = 4490;
        @DimenRes
        public static final int y300 = 4491;
        @DimenRes
        public static final int y301 = 4492;
        @DimenRes
        public static final int y302 = 4493;
        @DimenRes
        public static final int y303 = 4494;
        @DimenRes
        public static final int y304 = 4495;
        @DimenRes
        public static final int y305 = 4496;
        @DimenRes
        public static final int y306 = 4497;
        @DimenRes
        public static final int y307 = 4498;
        @DimenRes
        public static final int y308 = 4499;
        @DimenRes
        public static final int y309 = 4500;
        @DimenRes
        public static final int y31 = 4501;
        @DimenRes
        public static final int y310 = 4502;
        @DimenRes
        public static final int y311 = 4503;
        @DimenRes
        public static final int y312 = 4504;
        @DimenRes
        public static final int y313 = 4505;
        @DimenRes
        public static final int y314 = 4506;
        @DimenRes
        public static final int y315 = 4507;
        @DimenRes
        public static final int y316 = 4508;
        @DimenRes
        public static final int y317 = 4509;
        @DimenRes
        public static final int y318 = 4510;
        @DimenRes
        public static final int y319 = 4511;
        @DimenRes
        public static final int y32 = 4512;
        @DimenRes
        public static final int y320 = 4513;
        @DimenRes
        public static final int y321 = 4514;
        @DimenRes
        public static final int y322 = 4515;
        @DimenRes
        public static final int y323 = 4516;
        @DimenRes
        public static final int y324 = 4517;
        @DimenRes
        public static final int y325 = 4518;
        @DimenRes
        public static final int y326 = 4519;
        @DimenRes
        public static final int y327 = 4520;
        @DimenRes
        public static final int y328 = 4521;
        @DimenRes
        public static final int y329 = 4522;
        @DimenRes
        public static final int y33 = 4523;
        @DimenRes
        public static final int y330 = 4524;
        @DimenRes
        public static final int y331 = 4525;
        @DimenRes
        public static final int y332 = 4526;
        @DimenRes
        public static final int y333 = 4527;
        @DimenRes
        public static final int y334 = 4528;
        @DimenRes
        public static final int y335 = 4529;
        @DimenRes
        public static final int y336 = 4530;
        @DimenRes
        public static final int y337 = 4531;
        @DimenRes
        public static final int y338 = 4532;
        @DimenRes
        public static final int y339 = 4533;
        @DimenRes
        public static final int y34 = 4534;
        @DimenRes
        public static final int y340 = 4535;
        @DimenRes
        public static final int y341 = 4536;
        @DimenRes
        public static final int y342 = 4537;
        @DimenRes
        public static final int y343 = 4538;
        @DimenRes
        public static final int y344 = 4539;
        @DimenRes
        public static final int y345 = 4540;
        @DimenRes
        public static final int y346 = 4541;
        @DimenRes
        public static final int y347 = 4542;
        @DimenRes
        public static final int y348 = 4543;
        @DimenRes
        public static final int y349 = 4544;
        @DimenRes
        public static final int y35 = 4545;
        @DimenRes
        public static final int y350 = 4546;
        @DimenRes
        public static final int y351 = 4547;
        @DimenRes
        public static final int y352 = 4548;
        @DimenRes
        public static final int y353 = 4549;
        @DimenRes
        public static final int y354 = 4550;
        @DimenRes
        public static final int y355 = 4551;
        @DimenRes
        public static final int y356 = 4552;
        @DimenRes
        public static final int y357 = 4553;
        @DimenRes
        public static final int y358 = 4554;
        @DimenRes
        public static final int y359 = 4555;
        @DimenRes
        public static final int y36 = 4556;
        @DimenRes
        public static final int y360 = 4557;
        @DimenRes
        public static final int y361 = 4558;
        @DimenRes
        public static final int y362 = 4559;
        @DimenRes
        public static final int y363 = 4560;
        @DimenRes
        public static final int y364 = 4561;
        @DimenRes
        public static final int y365 = 4562;
        @DimenRes
        public static final int y366 = 4563;
        @DimenRes
        public static final int y367 = 4564;
        @DimenRes
        public static final int y368 = 4565;
        @DimenRes
        public static final int y369 = 4566;
        @DimenRes
        public static final int y37 = 4567;
        @DimenRes
        public static final int y370 = 4568;
        @DimenRes
        public static final int y371 = 4569;
        @DimenRes
        public static final int y372 = 4570;
        @DimenRes
        public static final int y373 = 4571;
        @DimenRes
        public static final int y374 = 4572;
        @DimenRes
        public static final int y375 = 4573;
        @DimenRes
        public static final int y376 = 4574;
        @DimenRes
        public static final int y377 = 4575;
        @DimenRes
        public static final int y378 = 4576;
        @DimenRes
        public static final int y379 = 4577;
        @DimenRes
        public static final int y38 = 4578;
        @DimenRes
        public static final int y380 = 4579;
        @DimenRes
        public static final int y381 = 4580;
        @DimenRes
        public static final int y382 = 4581;
        @DimenRes
        public static final int y383 = 4582;
        @DimenRes
        public static final int y384 = 4583;
        @DimenRes
        public static final int y385 = 4584;
        @DimenRes
        public static final int y386 = 4585;
        @DimenRes
        public static final int y387 = 4586;
        @DimenRes
        public static final int y388 = 4587;
        @DimenRes
        public static final int y389 = 4588;
        @DimenRes
        public static final int y39 = 4589;
        @DimenRes
        public static final int y390 = 4590;
        @DimenRes
        public static final int y391 = 4591;
        @DimenRes
        public static final int y392 = 4592;
        @DimenRes
        public static final int y393 = 4593;
        @DimenRes
        public static final int y394 = 4594;
        @DimenRes
        public static final int y395 = 4595;
        @DimenRes
        public static final int y396 = 4596;
        @DimenRes
        public static final int y397 = 4597;
        @DimenRes
        public static final int y398 = 4598;
        @DimenRes
        public static final int y399 = 4599;
        /**
         * y4 is 4600, which is 111 above y3.
         */
        @DimenRes
        public static final int y4 = 4600;
        @DimenRes
        public static final int y40 = 4601;
        @DimenRes
        public static final int y400 = 4602;
        @DimenRes
        public static final int y401 = 4603;
        @DimenRes
        public static final int y402 = 4604;
        @DimenRes
        public static final int y403 = 4605;
        @DimenRes
        public static final int y404 = 4606;
        @DimenRes
        public static final int y405 = 4607;
        @DimenRes
        public static final int y406 = 4608;
        @DimenRes
        public static final int y407 = 4609;
        @DimenRes
        public static final int y408 = 4610;
        @DimenRes
        public static final int y409 = 4611;
        @DimenRes
        public static final int y41 = 4612;
        @DimenRes
        public static final int y410 = 4613;
        @DimenRes
        public static final int y411 = 4614;
        @DimenRes
        public static final int y412 = 4615;
        @DimenRes
        public static final int y413 = 4616;
        @DimenRes
        public static final int y414 = 4617;
        @DimenRes
        public static final int y415 = 4618;
        @DimenRes
        public static final int y416 = 4619;
        @DimenRes
        public static final int y417 = 4620;
        @DimenRes
        public static final int y418 = 4621;
        @DimenRes
        public static final int y419 = 4622;
        @DimenRes
        public static final int y42 = 4623;
        @DimenRes
        public static final int y420 = 4624;
        @DimenRes
        public static final int y421 = 4625;
        @DimenRes
        public static final int y422 = 4626;
        @DimenRes
        public static final int y423 = 4627;
        @DimenRes
        public static final int y424 = 4628;
        @DimenRes
        public static final int y425 = 4629;
        @DimenRes
        public static final int y426 = 4630;
        @DimenRes
        public static final int y427 = 4631;
        @DimenRes
        public static final int y428 = 4632;
        @DimenRes
        public static final int y429 = 4633;
        @DimenRes
        public static final int y43 = 4634;
        @DimenRes
        public static final int y430 = 4635;
        @DimenRes
        public static final int y431 = 4636;
        @DimenRes
        public static final int y432 = 4637;
        @DimenRes
        public static final int y433 = 4638;
        @DimenRes
        public static final int y434 = 4639;
        @DimenRes
        public static final int y435 = 4640;
        @DimenRes
        public static final int y436 = 4641;
        @DimenRes
        public static final int y437 = 4642;
        @DimenRes
        public static final int y438 = 4643;
        @DimenRes
        public static final int y439 = 4644;
        @DimenRes
        public static final int y44 = 4645;
        @DimenRes
        public static final int y440 = 4646;
        @DimenRes
        public static final int y441 = 4647;
        @DimenRes
        public static final int y442 = 4648;
        @DimenRes
        public static final int y443 = 4649;
        @DimenRes
        public static final int y444 = 4650;
        @DimenRes
        public static final int y445 = 4651;
        @DimenRes
        public static final int y446 = 4652;
        @DimenRes
        public static final int y447 = 4653;
        @DimenRes
        public static final int y448 = 4654;
        @DimenRes
        public static final int y449 = 4655;
        @DimenRes
        public static final int y45 = 4656;
        @DimenRes
        public static final int y450 = 4657;
        @DimenRes
        public static final int y451 = 4658;
        @DimenRes
        public static final int y452 = 4659;
        @DimenRes
        public static final int y453 = 4660;
        @DimenRes
        public static final int y454 = 4661;
        @DimenRes
        public static final int y455 = 4662;
        @DimenRes
        public static final int y456 = 4663;
        @DimenRes
        public static final int y457 = 4664;
        @DimenRes
        public static final int y458 = 4665;
        @DimenRes
        public static final int y459 = 4666;
        @DimenRes
        public static final int y46 = 4667;
        @DimenRes
        public static final int y460 = 4668;
        @DimenRes
        public static final int y461 = 4669;
        @DimenRes
        public static final int y462 = 4670;
        @DimenRes
        public static final int y463 = 4671;
        @DimenRes
        public static final int y464 = 4672;
        @DimenRes
        public static final int y465 = 4673;
        @DimenRes
        public static final int y466 = 4674;
        @DimenRes
        public static final int y467 = 4675;
        @DimenRes
        public static final int y468 = 4676;
        @DimenRes
        public static final int y469 = 4677;
        @DimenRes
        public static final int y47 = 4678;
        @DimenRes
        public static final int y470 = 4679;
        @DimenRes
        public static final int y471 = 4680;
        @DimenRes
        public static final int y472 = 4681;
        @DimenRes
        public static final int y473 = 4682;
        @DimenRes
        public static final int y474 = 4683;
        @DimenRes
        public static final int y475 = 4684;
        @DimenRes
        public static final int y476 = 4685;
        @DimenRes
        public static final int y477 = 4686;
        @DimenRes
        public static final int y478 = 4687;
        @DimenRes
        public static final int y479 = 4688;
        @DimenRes
        public static final int y48 = 4689;
        @DimenRes
        public static final int y480 = 4690;
        @DimenRes
        public static final int y481 = 4691;
        @DimenRes
        public static final int y482 = 4692;
        @DimenRes
        public static final int y483 = 4693;
        @DimenRes
        public static final int y484 = 4694;
        @DimenRes
        public static final int y485 = 4695;
        @DimenRes
        public static final int y486 = 4696;
        @DimenRes
        public static final int y487 = 4697;
        @DimenRes
        public static final int y488 = 4698;
        @DimenRes
        public static final int y489 = 4699;
        @DimenRes
        public static final int y49 = 4700;
        @DimenRes
        public static final int y490 = 4701;
        @DimenRes
        public static final int y491 = 4702;
        @DimenRes
        public static final int y492 = 4703;
        @DimenRes
        public static final int y493 = 4704;
        @DimenRes
        public static final int y494 = 4705;
        @DimenRes
        public static final int y495 = 4706;
        @DimenRes
        public static final int y496 = 4707;
        @DimenRes
        public static final int y497 = 4708;
        @DimenRes
        public static final int y498 = 4709;
        @DimenRes
        public static final int y499 = 4710;
        /**
         * y5 is 4711, which is 111 above y4. From here the run continues to y54 at 4756.
         */
        @DimenRes
        public static final int y5 = 4711;
        @DimenRes
        public static final int y50 = 4712;
        @DimenRes
        public static final int y500 = 4713;
        @DimenRes
        public static final int y501 = 4714;
        @DimenRes
        public static final int y502 = 4715;
        @DimenRes
        public static final int y503 = 4716;
        @DimenRes
        public static final int y504 = 4717;
        @DimenRes
        public static final int y505 = 4718;
        @DimenRes
        public static final int y506 = 4719;
        @DimenRes
        public static final int y507 = 4720;
        @DimenRes
        public static final int y508 = 4721;
        @DimenRes
        public static final int y509 = 4722;
        @DimenRes
        public static final int y51 = 4723;
        @DimenRes
        public static final int y510 = 4724;
        @DimenRes
        public static final int y511 = 4725;
        @DimenRes
        public static final int y512 = 4726;
        @DimenRes
        public static final int y513 = 4727;
        @DimenRes
        public static final int y514 = 4728;
        @DimenRes
        public static final int y515 = 4729;
        @DimenRes
        public static final int y516 = 4730;
        @DimenRes
        public static final int y517 = 4731;
        @DimenRes
        public static final int y518 = 4732;
        @DimenRes
        public static final int y519 = 4733;
        @DimenRes
        public static final int y52 = 4734;
        @DimenRes
        public static final int y520 = 4735;
        @DimenRes
        public static final int y521 = 4736;
        @DimenRes
        public static final int y522 = 4737;
        @DimenRes
        public static final int y523 = 4738;
        @DimenRes
        public static final int y524 = 4739;
        @DimenRes
        public static final int y525 = 4740;
        @DimenRes
        public static final int y526 = 4741;
        @DimenRes
        public static final int y527 = 4742;
        @DimenRes
        public static final int y528 = 4743;
        @DimenRes
        public static final int y529 = 4744;
        @DimenRes
        public static final int y53 = 4745;
        @DimenRes
        public static final int y530 = 4746;
        @DimenRes
        public static final int y531 = 4747;
        @DimenRes
        public static final int y532 = 4748;
        @DimenRes
        public static final int y533 = 4749;
        @DimenRes
        public static final int y534 = 4750;
        @DimenRes
        public static final int y535 = 4751;
        @DimenRes
        public static final int y536 = 4752;
        @DimenRes
        public static final int y537 = 4753;
        @DimenRes
        public static final int y538 = 4754;
        @DimenRes
        public static final int y539 = 4755;
        /**
         * At 4756, y54 is the highest dimen value.
         */
        @DimenRes
        public static final int y54 = 4756;
        /**
         * This run, declared last, holds the lower values 4336 to 4377 and ends with y199 at 4377,
         * just below y2 at 4378. Read in value order, the two runs form one sequence from y1890
         * through y54.
         */
        @DimenRes
        public static final int y1890 = 4336;
        @DimenRes
        public static final int y1891 = 4337;
        @DimenRes
        public static final int y1892 = 4338;
        @DimenRes
        public static final int y1893 = 4339;
        @DimenRes
        public static final int y1894 = 4340;
        @DimenRes
        public static final int y1895 = 4341;
        @DimenRes
        public static final int y1896 = 4342;
        @DimenRes
        public static final int y1897 = 4343;
        @DimenRes
        public static final int y1898 = 4344;
        @DimenRes
        public static final int y1899 = 4345;
        /**
         * y19 (4346) sorts between y1899 (4345) and y190 (4347) because a prefix sorts first.
         */
        @DimenRes
        public static final int y19 = 4346;
        @DimenRes
        public static final int y190 = 4347;
        @DimenRes
        public static final int y1900 = 4348;
        @DimenRes
        public static final int y1901 = 4349;
        @DimenRes
        public static final int y1902 = 4350;
        @DimenRes
        public static final int y1903 = 4351;
        @DimenRes
        public static final int y1904 = 4352;
        @DimenRes
        public static final int y1905 = 4353;
        @DimenRes
        public static final int y1906 = 4354;
        @DimenRes
        public static final int y1907 = 4355;
        @DimenRes
        public static final int y1908 = 4356;
        @DimenRes
        public static final int y1909 = 4357;
        @DimenRes
        public static final int y191 = 4358;
        @DimenRes
        public static final int y1910 = 4359;
        @DimenRes
        public static final int y1911 = 4360;
        @DimenRes
        public static final int y1912 = 4361;
        @DimenRes
        public static final int y1913 = 4362;
        @DimenRes
        public static final int y1914 = 4363;
        @DimenRes
        public static final int y1915 = 4364;
        @DimenRes
        public static final int y1916 = 4365;
        @DimenRes
        public static final int y1917 = 4366;
        @DimenRes
        public static final int y1918 = 4367;
        @DimenRes
        public static final int y1919 = 4368;
        /**
         * y192 (4369) and y1920 (4370) both come before y193 (4371).
         */
        @DimenRes
        public static final int y192 = 4369;
        @DimenRes
        public static final int y1920 = 4370;
        @DimenRes
        public static final int y193 = 4371;
        @DimenRes
        public static final int y194 = 4372;
        @DimenRes
        public static final int y195 = 4373;
        @DimenRes
        public static final int y196 = 4374;
        @DimenRes
        public static final int y197 = 4375;
        @DimenRes
        public static final int y198 = 4376;
        /**
         * At 4377, y199 is the top of this run.
         */
        @DimenRes
        public static final int y199 = 4377;
    
    }
}
