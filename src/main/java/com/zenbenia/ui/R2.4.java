package com.zenbenia.ui;

import androidx.annotation.StyleableRes;

/**
 * Holds only compile-time constants. Each field is static final with a literal initializer, so
 * Java copies its value into every class that reads it. A changed value reaches those classes only
 * after they are recompiled as well.
 */
public final class R2 {
  // Index constants into styleable attribute arrays.
  public static final class styleable {
    @StyleableRes
    public static final int SearchView_android_focusable = 17324;
    /**
     * By the usual Android naming, a field of the form Owner_android_name stands for the framework
     * attribute android:name as listed under Owner. A field without the android_ part stands for
     * an attribute declared by the app or a library.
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
     * These are constant expressions, so they can appear in annotation arguments and in switch
     * case labels. Every value in this class is distinct. A switch whose case labels hold two
     * equal constants does not compile, so any edit must keep the values unique.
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
    @StyleableRes
    public static final int ShapeableImageView_shapeAppearance = 17351;
    @StyleableRes
    public static final int ShapeableImageView_shapeAppearanceOverlay = 17352;
    @StyleableRes
    public static final int ShapeableImageView_strokeColor = 17353;
    @StyleableRes
    public static final int ShapeableImageView_strokeWidth = 17354;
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
    @StyleableRes
    public static final int SkinTextAppearance_android_shadowColor = 17367;
    @StyleableRes
    public static final int SkinTextAppearance_android_shadowDx = 17368;
    @StyleableRes
    public static final int SkinTextAppearance_android_shadowDy = 17369;
    @StyleableRes
    public static final int SkinTextAppearance_android_shadowRadius = 17370;
    /**
     * The same attribute name under a different owner gets a different value. Here
     * SkinTextAppearance_android_textColor is 17371, while TextAppearance_android_textColor is
     * 17508. Each index is only valid for the array of its own owner, so the two constants cannot
     * stand in for each other.
     */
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
    @StyleableRes
    public static final int SwipeMenuLayout_ios = 17422;
    @StyleableRes
    public static final int SwipeMenuLayout_leftSwipe = 17423;
    @StyleableRes
    public static final int SwipeMenuLayout_swipeEnable = 17424;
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
    @StyleableRes
    public static final int TabItem_android_icon = 17462;
    @StyleableRes
    public static final int TabItem_android_layout = 17463;
    @StyleableRes
    public static final int TabItem_android_text = 17464;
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
    @StyleableRes
    public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 17519;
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
    /**
     * TextInputLayout_shapeAppearance is 17572, while ShapeableImageView_shapeAppearance is 17351,
     * even though both name the same attribute. A constant only works for the owner named before
     * the underscore.
     */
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
    @StyleableRes
    public static final int ThemeEnforcement_android_textAppearance = 17582;
    @StyleableRes
    public static final int ThemeEnforcement_enforceMaterialTheme = 17583;
    @StyleableRes
    public static final int ThemeEnforcement_enforceTextAppearance = 17584;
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
  }
}
