package com.zenbenia.ui;

import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * Holds only int constants. Every field is static final with a literal initializer, so each is a
 * compile-time constant that Java copies into the callers' compiled code. A changed value here
 * does not reach classes already compiled against the old one until they are compiled again.
 */
public final class R2 {

    /**
     * Sixty-four constants run from 0x44b9 to 0x44f8 with no gaps: 0x44f8 - 0x44b9 = 0x3f = 63
     * steps, plus one for the first entry. Each value is one more than the one above it, so no two
     * fields here share a value. They can all stand as separate case labels in one switch, which
     * only constant expressions may do.
     */
    public static final class styleable {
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
        @StyleableRes
        public static final int Toolbar_titleMargins = 0x000044cc;
        @StyleableRes
        public static final int Toolbar_titleTextAppearance = 0x000044cd;
        @StyleableRes
        public static final int Toolbar_titleTextColor = 0x000044ce;
        /**
         * Fields are ordered by name in ASCII order, and the values rise in that same order.
         * Toolbar_titleTextColor at 0x44ce is directly followed by Tooltip_android_layout_margin
         * at 0x44cf. A field added by hand has to keep both orders in step, or the rule that a
         * later name has a larger value no longer holds.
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
         * Lowercase names come after every uppercase one because lowercase letters have higher
         * ASCII codes. The run still continues without a gap, from 0x44ec above to 0x44ed here.
         */
        @StyleableRes
        public static final int custom_relative_layout_header_cusLayoutTitleMarginStart = 0x000044ed;
        @StyleableRes
        public static final int custom_relative_layout_header_cusLayoutTitleTextSize = 0x000044ee;
        /**
         * The name is used exactly as spelled. Every reference has to match it letter for letter,
         * or compilation fails.
         */
        @StyleableRes
        public static final int custom_relative_layout_header_cusLayoutTtitle = 0x000044ef;
        @StyleableRes
        public static final int custom_relative_layout_header_customTitleNoChoose = 0x000044f0;
        @StyleableRes
        public static final int es_klineNavButton_es_icon = 0x000044f1;
        @StyleableRes
        public static final int es_klineNavButton_es_title = 0x000044f2;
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
        /**
         * This is the last value of this block, 0x44f8. The style block below lies entirely below
         * 0x44b9, so the two runs never overlap.
         */
        @StyleableRes
        public static final int pickerview_pickerview_textSize = 0x000044f8;
    }

    /**
     * There are 174 constants, from 0x3cbe to 0x3d6b: 0x3d6b - 0x3cbe = 0xad = 173 steps, plus
     * one. As in the styleable block, each value is one more than the previous. The whole range
     * ends below 0x44b9, so a style value never equals a styleable value.
     */
    public static final class style {
        @StyleRes
        public static final int AlertDialog_AppCompat = 0x00003cbe;
        @StyleRes
        public static final int AlertDialog_AppCompat_Light = 0x00003cbf;
        @StyleRes
        public static final int AlertDialog_SkinCompat = 0x00003cc0;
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
         * The underscore has ASCII code 0x5f, which is above every uppercase letter. So
         * Base_DialogWindowTitleBackground_AppCompat (0x3cce) sorts before
         * Base_DialogWindowTitle_AppCompat (0x3ccf). The values follow this byte order, not the
         * order a reader might expect from the words.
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
         * By the same rule, every Base_ThemeOverlay_ name comes before Base_Theme_AppCompat at
         * 0x3d13, because 'O' sorts before '_'.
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
         * Names with a V and a number sort by character, not by numeric value. Base_V11, Base_V12,
         * Base_V14 and the Base_V2x names all come before Base_V7, which starts at 0x3d57 right
         * after Base_V28 at 0x3d56, since '1' and '2' sort before '7'.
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
        /**
         * This is the last style value, 0x3d6b. A constant appended after it would need 0x3d6c to
         * keep the run gapless and below the styleable range.
         */
        @StyleRes
        public static final int Base_Widget_AppCompat_ButtonBar = 0x00003d6b;
    }

}
