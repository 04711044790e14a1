package com.zenbenia.ui;

import androidx.annotation.StyleableRes;

/**
 * This file holds one section of a larger generated resource class. It contains
 * the styleable index constants for the key, layout, menu, and Material
 * components, running from KeyCycle through ScrollingViewBehavior.
 */
public final class R2 {
    /**
     * Every field below is a static final int with a literal initializer, so each one is a
     * compile-time constant. It can appear in annotation arguments and switch case labels. Java
     * copies such constants into the classes that read them, so a changed value only reaches a
     * caller after that caller is recompiled. The values form one unbroken sequence that rises by
     * exactly one per field, from 17063 to 17323. That gives 261 distinct constants in this
     * section.
     */
    public static final class styleable {
        @StyleableRes
        public static final int KeyCycle_waveShape = 17063;
        @StyleableRes
        public static final int KeyCycle_waveVariesBy = 17064;
        /**
         * Numbering does not restart when a new group begins. KeyPosition_curveFit continues at
         * 17065 instead of 0, so every value is unique across the section. A value is not a
         * zero-based position within its own group.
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
         * The android_ prefix marks an attribute from the platform namespace. These fields sit in
         * the same group as app-namespace ones such as KeyTimeCycle_curveFit, and they are ordered
         * alphabetically together with them.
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
         * This group has a single field, so the next group, LinearLayoutCompat, starts one step
         * later at 17095.
         */
        @StyleableRes
        public static final int LinearConstraintLayout_android_orientation = 17094;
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
        /**
         * LinearLayoutCompat_Layout is a separate group from LinearLayoutCompat, and every field
         * in it carries a layout_ attribute. Its first value, 17104, follows straight after
         * LinearLayoutCompat_showDividers at 17103. The longer group name comes after all plain
         * LinearLayoutCompat fields and does not mix with them.
         */
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 17104;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_height = 17105;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 17106;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_width = 17107;
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 17108;
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 17109;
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
        @StyleableRes
        public static final int MaterialAutoCompleteTextView_android_inputType = 17119;
        /**
         * Within a group, fields follow the alphabetical order of the attribute name, with the
         * android_ prefix counted as part of that name. This puts
         * MaterialButton_android_background at 17120, ahead of MaterialButton_backgroundTint at
         * 17126.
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
        /**
         * MaterialButton_rippleColor (17136) and MaterialCardView_rippleColor (17167) name the
         * same attribute in different groups, yet they are separate constants with different
         * values. One group's constant cannot stand in for another's.
         */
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
        @StyleableRes
        public static final int MaterialButtonToggleGroup_checkedButton = 17141;
        @StyleableRes
        public static final int MaterialButtonToggleGroup_selectionRequired = 17142;
        @StyleableRes
        public static final int MaterialButtonToggleGroup_singleSelection = 17143;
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
        @StyleableRes
        public static final int MaterialCheckBox_buttonTint = 17173;
        @StyleableRes
        public static final int MaterialCheckBox_useMaterialThemeColors = 17174;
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
        @StyleableRes
        public static final int MaterialShape_shapeAppearance = 17209;
        @StyleableRes
        public static final int MaterialShape_shapeAppearanceOverlay = 17210;
        /**
         * The platform lineHeight and the app lineHeight are different attributes, so this group
         * holds two constants for them: 17211 and 17212.
         */
        @StyleableRes
        public static final int MaterialTextAppearance_android_lineHeight = 17211;
        @StyleableRes
        public static final int MaterialTextAppearance_lineHeight = 17212;
        /**
         * MaterialTextView repeats the pair as 17213 and 17215.
         * MaterialTextView_android_textAppearance sits between them at 17214 because of
         * alphabetical order.
         */
        @StyleableRes
        public static final int MaterialTextView_android_lineHeight = 17213;
        @StyleableRes
        public static final int MaterialTextView_android_textAppearance = 17214;
        @StyleableRes
        public static final int MaterialTextView_lineHeight = 17215;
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
         * The MenuItem fields show the ordering rule. MenuItem_alphabeticModifiers (17225)
         * precedes MenuItem_android_alphabeticShortcut (17226) because "al" sorts before "an".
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
        /**
         * MotionScene_duration is the only field of its group. It takes 17267, one above
         * MotionLayout_showPaths.
         */
        @StyleableRes
        public static final int MotionScene_duration = 17267;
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
        @StyleableRes
        public static final int PopupWindow_android_popupAnimationStyle = 17303;
        @StyleableRes
        public static final int PopupWindow_android_popupBackground = 17304;
        @StyleableRes
        public static final int PopupWindow_overlapAnchor = 17305;
        @StyleableRes
        public static final int PopupWindowBackgroundState_state_above_anchor = 17306;
        /**
         * RangeSlider_values is another single-field group, at 17307.
         */
        @StyleableRes
        public static final int RangeSlider_values = 17307;
        @StyleableRes
        public static final int RecycleListView_paddingBottomNoButtons = 17308;
        @StyleableRes
        public static final int RecycleListView_paddingTopNoTitle = 17309;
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
        @StyleableRes
        public static final int ScrimInsetsFrameLayout_insetForeground = 17322;
        /**
         * This is the last field and holds 17323, the top of the run. Any field added after it
         * keeps the run unbroken only if it holds 17324.
         */
        @StyleableRes
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 17323;
    }
}
