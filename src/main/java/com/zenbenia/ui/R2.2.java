package com.zenbenia.ui;

import androidx.annotation.StyleableRes;

/**
 * Holds only constants and no methods; other code reads entries as R2.styleable.Name and never
 * creates an instance.
 */
public final class R2 {
    /**
     * Every field here is a static final int set from a literal, so each one is a compile-time
     * constant. Java copies such values into each calling class when that class is compiled, so a
     * changed number reaches callers only after they are recompiled. Because they are constants,
     * the fields can also be used in annotation arguments and in switch case labels.
     */
    public static final class styleable {
        /**
         * Values start at 16557 and go up by exactly one per field, in the order the fields are
         * declared, ending at 16807. That makes 251 fields (16807 - 16557 + 1). Every value must
         * stay distinct, because two equal values used as case labels in one switch fail to
         * compile. To insert a field mid-run and keep the one-step sequence, every later field has
         * to be renumbered.
         */
        @StyleableRes
        public static final int Badge_verticalOffset = 16557;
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
         * Names follow the pattern Group_attribute. Groups appear in alphabetical order by group
         * name, and attributes are sorted within each group. A group whose name starts with
         * another group's name comes right after it, as ChipGroup_ follows the Chip_ fields.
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
         * A name with android_ right after the group name stands for a framework attribute in the
         * android: namespace. A name without it stands for an attribute in the app namespace, as
         * with BottomNavigationView_elevation against this field.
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
         * A field's offset from the first value equals the number of fields declared before it.
         * Here 16594 - 16557 = 37, and 1 Badge, 11 BottomAppBar, 12 BottomNavigationView and 13
         * BottomSheetBehavior_Layout fields come first, so this is the 38th field.
         */
        @StyleableRes
        public static final int ButtonBarLayout_allowStacking = 16594;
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
        @StyleableRes
        public static final int CalendarLayout_calendar_content_view_id = 16602;
        @StyleableRes
        public static final int CalendarLayout_calendar_show_mode = 16603;
        @StyleableRes
        public static final int CalendarLayout_default_status = 16604;
        @StyleableRes
        public static final int CalendarLayout_gesture_mode = 16605;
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
         * The Chip group begins with its android_ attributes and then the app-namespace ones, each
         * part sorted by name. The same split appears in CardView and ConstraintLayout_Layout.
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
         * ChipGroup_ is a group of its own, separate from Chip_, and its numbering carries on
         * directly from Chip_textStartPadding (16719 to 16720).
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
        /**
         * The _Layout_ infix marks a separate group from the CollapsingToolbarLayout_ fields above
         * it. It continues the same run, with 16744 following toolbarId at 16743, and it is placed
         * after the whole CollapsingToolbarLayout_ block rather than sorted among its attributes.
         */
        @StyleableRes
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 16744;
        @StyleableRes
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 16745;
        /**
         * ColorStateListItem_alpha and ColorStateListItem_android_alpha are two different
         * attributes, one in each namespace, with different values (16746 and 16747). Neither can
         * be used in place of the other.
         */
        @StyleableRes
        public static final int ColorStateListItem_alpha = 16746;
        @StyleableRes
        public static final int ColorStateListItem_android_alpha = 16747;
        @StyleableRes
        public static final int ColorStateListItem_android_color = 16748;
        @StyleableRes
        public static final int CompoundButton_android_button = 16749;
        @StyleableRes
        public static final int CompoundButton_buttonCompat = 16750;
        @StyleableRes
        public static final int CompoundButton_buttonTint = 16751;
        @StyleableRes
        public static final int CompoundButton_buttonTintMode = 16752;
        /**
         * ConstraintLayout_Layout is the largest group here, with 55 fields from 16753 to 16807
         * (16807 - 16753 + 1). It starts with five android_ attributes before the app-namespace
         * ones.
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
        /**
         * constraintSet sorts before constraint_referenced_ids because an upper-case S comes
         * before an underscore in character order. The same rule puts layoutDescription before the
         * layout_ fields.
         */
        @StyleableRes
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 16762;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layoutDescription = 16763;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 16764;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 16765;
        /**
         * Each edge has a _creator field next to its _toXOf fields, and every one is a separate
         * attribute with its own value. Bottom, for example, uses 16768 for creator, 16769 for
         * toBottomOf and 16770 for toTopOf.
         */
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
        /**
         * This field holds the highest value in the class, 16807. Any field appended after it
         * continues the run at 16808.
         */
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 16807;
    }
}
