/*
 * Gives typed access to the views of the es_setting_fragment layout and holds the two values its
 * binding expressions read: a handler from EsSettingFragment and an EsSettingViewModel. Callers
 * get an instance from one of the static inflate methods, which inflate the layout through
 * DataBindingUtil, or from bind, which wraps a view tree already inflated from that layout. The
 * class is abstract because setHandler and setModel have no body here, so every instance is a
 * subclass that DataBindingUtil builds for the layout. Each view field is filled once by the
 * constructor. The getters return whatever the subclass last stored in mHandler and mModel.
 */
package com.zenbenia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenbenia.ui.R;
import com.zenbenia.ui.common.setting.EsSettingFragment;
import com.zenbenia.ui.common.setting.EsSettingViewModel;
import com.zenbenia.ui.view.EsBadgeTextView;
import com.zenbenia.ui.view.EsIconTextView;

public abstract class EsSettingFragmentBinding extends ViewDataBinding {
  /**
   * The seventeen fields from here through esFragmentLoginBtvTradeSetting are typed
   * EsBadgeTextView. Code that reads them can call that class's methods without a cast.
   */
  @NonNull
  public final EsBadgeTextView esFragmentLoginBtvAbout;

  @NonNull
  public final EsBadgeTextView esFragmentLoginBtvAboutTrade;

  @NonNull
  public final EsBadgeTextView esFragmentLoginBtvChampion;

  @NonNull
  public final EsBadgeTextView esFragmentLoginBtvChangeSkin;

  @NonNull
  public final EsBadgeTextView esFragmentLoginBtvCharSetting;

  @NonNull
  public final EsBadgeTextView esFragmentLoginBtvCloudService;

  @NonNull
  public final EsBadgeTextView esFragmentLoginBtvConditionOrder;

  @NonNull
  public final EsBadgeTextView esFragmentLoginBtvMessage;

  @NonNull
  public final EsBadgeTextView esFragmentLoginBtvOpenAccount;

  @NonNull
  public final EsBadgeTextView esFragmentLoginBtvPriceWarn;

  @NonNull
  public final EsBadgeTextView esFragmentLoginBtvQuoteLogin;

  @NonNull
  public final EsBadgeTextView esFragmentLoginBtvSetting;

  @NonNull
  public final EsBadgeTextView esFragmentLoginBtvStopOpen;

  @NonNull
  public final EsBadgeTextView esFragmentLoginBtvStopTrade;

  @NonNull
  public final EsBadgeTextView esFragmentLoginBtvStore;

  @NonNull
  public final EsBadgeTextView esFragmentLoginBtvTradeCalendar;

  @NonNull
  public final EsBadgeTextView esFragmentLoginBtvTradeSetting;

  /**
   * The sixteen fields from here through esFragmentLoginEtvTradeSetting are typed EsIconTextView
   * rather than EsBadgeTextView. A field with a similar suffix in the other group is a separate
   * view.
   */
  @NonNull
  public final EsIconTextView esFragmentLoginEtvAbout;

  @NonNull
  public final EsIconTextView esFragmentLoginEtvAboutTrade;

  @NonNull
  public final EsIconTextView esFragmentLoginEtvChampion;

  @NonNull
  public final EsIconTextView esFragmentLoginEtvChangeSkin;

  @NonNull
  public final EsIconTextView esFragmentLoginEtvCharSetting;

  @NonNull
  public final EsIconTextView esFragmentLoginEtvConditionOrder;

  @NonNull
  public final EsIconTextView esFragmentLoginEtvEstar;

  @NonNull
  public final EsIconTextView esFragmentLoginEtvMessage;

  @NonNull
  public final EsIconTextView esFragmentLoginEtvPriceWarn;

  @NonNull
  public final EsIconTextView esFragmentLoginEtvSdk;

  @NonNull
  public final EsIconTextView esFragmentLoginEtvSetting;

  @NonNull
  public final EsIconTextView esFragmentLoginEtvStopOpen;

  @NonNull
  public final EsIconTextView esFragmentLoginEtvStopTrade;

  @NonNull
  public final EsIconTextView esFragmentLoginEtvStore;

  @NonNull
  public final EsIconTextView esFragmentLoginEtvTradeLogin;

  @NonNull
  public final EsIconTextView esFragmentLoginEtvTradeSetting;

  @NonNull
  public final LinearLayout esFragmentLoginLlAccouontDetail;

  @NonNull
  public final LinearLayout esFragmentLoginLlContainer;

  @NonNull
  public final RelativeLayout esFragmentLoginRlAbout;

  @NonNull
  public final RelativeLayout esFragmentLoginRlAboutTrade;

  /**
   * This field is declared as a LinearLayout, unlike the RelativeLayout fields around it. Code
   * must treat it as a LinearLayout, and a cast to RelativeLayout would throw ClassCastException.
   */
  @NonNull
  public final LinearLayout esFragmentLoginRlAccountNum;

  @NonNull
  public final RelativeLayout esFragmentLoginRlChampion;

  @NonNull
  public final RelativeLayout esFragmentLoginRlChangeSkin;

  @NonNull
  public final RelativeLayout esFragmentLoginRlCharSetting;

  @NonNull
  public final RelativeLayout esFragmentLoginRlCloud;

  @NonNull
  public final RelativeLayout esFragmentLoginRlConditionOrder;

  @NonNull
  public final RelativeLayout esFragmentLoginRlEstar;

  @NonNull
  public final RelativeLayout esFragmentLoginRlMessage;

  @NonNull
  public final RelativeLayout esFragmentLoginRlPriceWarn;

  @NonNull
  public final RelativeLayout esFragmentLoginRlSdk;

  @NonNull
  public final RelativeLayout esFragmentLoginRlSetting;

  @NonNull
  public final RelativeLayout esFragmentLoginRlStopOpen;

  @NonNull
  public final RelativeLayout esFragmentLoginRlStopTrade;

  @NonNull
  public final RelativeLayout esFragmentLoginRlStore;

  @NonNull
  public final RelativeLayout esFragmentLoginRlTradeCalendar;

  @NonNull
  public final RelativeLayout esFragmentLoginRlTradeLogin;

  @NonNull
  public final RelativeLayout esFragmentLoginRlTradeSetting;

  @NonNull
  public final ScrollView esFragmentLoginSvContainer;

  @NonNull
  public final TextView esFragmentLoginTradeLogin;

  /**
   * This field is a Button, not a TextView like the other text fields near it, so Button-specific
   * API is available on it directly.
   */
  @NonNull
  public final Button esFragmentLoginTvLogin;

  @NonNull
  public final TextView esFragmentLoginTvNetworkState;

  /**
   * The declared type is RelativeLayout, so calling code gets layout behaviour from this field,
   * not a plain View.
   */
  @NonNull
  public final RelativeLayout esFragmentLoginViewBelowMessageUnderline;

  @NonNull
  public final TextView esLoginHasLoginNumTxt;

  @NonNull
  public final TextView esLoginHasLoginTxt;

  @NonNull
  public final LinearLayout esLoginLlMain;

  @NonNull
  public final RelativeLayout esLoginRlHeader;

  @NonNull
  public final TextView esTextViewLoginDetail;

  /**
   * Typed only as View, so anything beyond the base View API needs a cast to the concrete class.
   */
  @NonNull
  public final View esViewLoginDetail;

  @Bindable
  protected EsSettingFragment.EsSettingHandler mHandler;

  /**
   * Holds the model that the layout's expressions read. Like mHandler, it is written by the
   * subclass's setter and stays null until setModel is called.
   */
  @Bindable
  protected EsSettingViewModel mModel;

  /**
   * The view arguments arrive in the same order as the field declarations and are stored
   * unchanged. Adding or removing a view means changing this parameter list, the matching
   * assignment and every caller that builds the binding. _localFieldCount is passed on to
   * ViewDataBinding, which sizes its table of observed local fields from it.
   */
  protected EsSettingFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EsBadgeTextView esFragmentLoginBtvAbout,
      EsBadgeTextView esFragmentLoginBtvAboutTrade, EsBadgeTextView esFragmentLoginBtvChampion,
      EsBadgeTextView esFragmentLoginBtvChangeSkin, EsBadgeTextView esFragmentLoginBtvCharSetting,
      EsBadgeTextView esFragmentLoginBtvCloudService,
      EsBadgeTextView esFragmentLoginBtvConditionOrder,
      EsBadgeTextView esFragmentLoginBtvMessage, EsBadgeTextView esFragmentLoginBtvOpenAccount,
      EsBadgeTextView esFragmentLoginBtvPriceWarn, EsBadgeTextView esFragmentLoginBtvQuoteLogin,
      EsBadgeTextView esFragmentLoginBtvSetting, EsBadgeTextView esFragmentLoginBtvStopOpen,
      EsBadgeTextView esFragmentLoginBtvStopTrade, EsBadgeTextView esFragmentLoginBtvStore,
      EsBadgeTextView esFragmentLoginBtvTradeCalendar,
      EsBadgeTextView esFragmentLoginBtvTradeSetting, EsIconTextView esFragmentLoginEtvAbout,
      EsIconTextView esFragmentLoginEtvAboutTrade, EsIconTextView esFragmentLoginEtvChampion,
      EsIconTextView esFragmentLoginEtvChangeSkin, EsIconTextView esFragmentLoginEtvCharSetting,
      EsIconTextView esFragmentLoginEtvConditionOrder, EsIconTextView esFragmentLoginEtvEstar,
      EsIconTextView esFragmentLoginEtvMessage, EsIconTextView esFragmentLoginEtvPriceWarn,
      EsIconTextView esFragmentLoginEtvSdk, EsIconTextView esFragmentLoginEtvSetting,
      EsIconTextView esFragmentLoginEtvStopOpen, EsIconTextView esFragmentLoginEtvStopTrade,
      EsIconTextView esFragmentLoginEtvStore, EsIconTextView esFragmentLoginEtvTradeLogin,
      EsIconTextView esFragmentLoginEtvTradeSetting,
      LinearLayout esFragmentLoginLlAccouontDetail, LinearLayout esFragmentLoginLlContainer,
      RelativeLayout esFragmentLoginRlAbout, RelativeLayout esFragmentLoginRlAboutTrade,
      LinearLayout esFragmentLoginRlAccountNum, RelativeLayout esFragmentLoginRlChampion,
      RelativeLayout esFragmentLoginRlChangeSkin, RelativeLayout esFragmentLoginRlCharSetting,
      RelativeLayout esFragmentLoginRlCloud, RelativeLayout esFragmentLoginRlConditionOrder,
      RelativeLayout esFragmentLoginRlEstar, RelativeLayout esFragmentLoginRlMessage,
      RelativeLayout esFragmentLoginRlPriceWarn, RelativeLayout esFragmentLoginRlSdk,
      RelativeLayout esFragmentLoginRlSetting, RelativeLayout esFragmentLoginRlStopOpen,
      RelativeLayout esFragmentLoginRlStopTrade, RelativeLayout esFragmentLoginRlStore,
      RelativeLayout esFragmentLoginRlTradeCalendar, RelativeLayout esFragmentLoginRlTradeLogin,
      RelativeLayout esFragmentLoginRlTradeSetting, ScrollView esFragmentLoginSvContainer,
      TextView esFragmentLoginTradeLogin, Button esFragmentLoginTvLogin,
      TextView esFragmentLoginTvNetworkState, RelativeLayout esFragmentLoginViewBelowMessageUnderline,
      TextView esLoginHasLoginNumTxt, TextView esLoginHasLoginTxt, LinearLayout esLoginLlMain,
      RelativeLayout esLoginRlHeader, TextView esTextViewLoginDetail, View esViewLoginDetail) {
    // Java requires the superclass call to come first. ViewDataBinding keeps the component and the
    // root view and prepares listener slots for the observed fields before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.esFragmentLoginBtvAbout = esFragmentLoginBtvAbout;
    this.esFragmentLoginBtvAboutTrade = esFragmentLoginBtvAboutTrade;
    this.esFragmentLoginBtvChampion = esFragmentLoginBtvChampion;
    this.esFragmentLoginBtvChangeSkin = esFragmentLoginBtvChangeSkin;
    this.esFragmentLoginBtvCharSetting = esFragmentLoginBtvCharSetting;
    this.esFragmentLoginBtvCloudService = esFragmentLoginBtvCloudService;
    this.esFragmentLoginBtvConditionOrder = esFragmentLoginBtvConditionOrder;
    this.esFragmentLoginBtvMessage = esFragmentLoginBtvMessage;
    this.esFragmentLoginBtvOpenAccount = esFragmentLoginBtvOpenAccount;
    this.esFragmentLoginBtvPriceWarn = esFragmentLoginBtvPriceWarn;
    this.esFragmentLoginBtvQuoteLogin = esFragmentLoginBtvQuoteLogin;
    this.esFragmentLoginBtvSetting = esFragmentLoginBtvSetting;
    this.esFragmentLoginBtvStopOpen = esFragmentLoginBtvStopOpen;
    this.esFragmentLoginBtvStopTrade = esFragmentLoginBtvStopTrade;
    this.esFragmentLoginBtvStore = esFragmentLoginBtvStore;
    this.esFragmentLoginBtvTradeCalendar = esFragmentLoginBtvTradeCalendar;
    this.esFragmentLoginBtvTradeSetting = esFragmentLoginBtvTradeSetting;
    this.esFragmentLoginEtvAbout = esFragmentLoginEtvAbout;
    this.esFragmentLoginEtvAboutTrade = esFragmentLoginEtvAboutTrade;
    this.esFragmentLoginEtvChampion = esFragmentLoginEtvChampion;
    this.esFragmentLoginEtvChangeSkin = esFragmentLoginEtvChangeSkin;
    this.esFragmentLoginEtvCharSetting = esFragmentLoginEtvCharSetting;
    this.esFragmentLoginEtvConditionOrder = esFragmentLoginEtvConditionOrder;
    this.esFragmentLoginEtvEstar = esFragmentLoginEtvEstar;
    this.esFragmentLoginEtvMessage = esFragmentLoginEtvMessage;
    this.esFragmentLoginEtvPriceWarn = esFragmentLoginEtvPriceWarn;
    this.esFragmentLoginEtvSdk = esFragmentLoginEtvSdk;
    this.esFragmentLoginEtvSetting = esFragmentLoginEtvSetting;
    this.esFragmentLoginEtvStopOpen = esFragmentLoginEtvStopOpen;
    this.esFragmentLoginEtvStopTrade = esFragmentLoginEtvStopTrade;
    this.esFragmentLoginEtvStore = esFragmentLoginEtvStore;
    this.esFragmentLoginEtvTradeLogin = esFragmentLoginEtvTradeLogin;
    this.esFragmentLoginEtvTradeSetting = esFragmentLoginEtvTradeSetting;
    this.esFragmentLoginLlAccouontDetail = esFragmentLoginLlAccouontDetail;
    this.esFragmentLoginLlContainer = esFragmentLoginLlContainer;
    this.esFragmentLoginRlAbout = esFragmentLoginRlAbout;
    this.esFragmentLoginRlAboutTrade = esFragmentLoginRlAboutTrade;
    this.esFragmentLoginRlAccountNum = esFragmentLoginRlAccountNum;
    this.esFragmentLoginRlChampion = esFragmentLoginRlChampion;
    this.esFragmentLoginRlChangeSkin = esFragmentLoginRlChangeSkin;
    this.esFragmentLoginRlCharSetting = esFragmentLoginRlCharSetting;
    this.esFragmentLoginRlCloud = esFragmentLoginRlCloud;
    this.esFragmentLoginRlConditionOrder = esFragmentLoginRlConditionOrder;
    this.esFragmentLoginRlEstar = esFragmentLoginRlEstar;
    this.esFragmentLoginRlMessage = esFragmentLoginRlMessage;
    this.esFragmentLoginRlPriceWarn = esFragmentLoginRlPriceWarn;
    this.esFragmentLoginRlSdk = esFragmentLoginRlSdk;
    this.esFragmentLoginRlSetting = esFragmentLoginRlSetting;
    this.esFragmentLoginRlStopOpen = esFragmentLoginRlStopOpen;
    this.esFragmentLoginRlStopTrade = esFragmentLoginRlStopTrade;
    this.esFragmentLoginRlStore = esFragmentLoginRlStore;
    this.esFragmentLoginRlTradeCalendar = esFragmentLoginRlTradeCalendar;
    this.esFragmentLoginRlTradeLogin = esFragmentLoginRlTradeLogin;
    this.esFragmentLoginRlTradeSetting = esFragmentLoginRlTradeSetting;
    this.esFragmentLoginSvContainer = esFragmentLoginSvContainer;
    this.esFragmentLoginTradeLogin = esFragmentLoginTradeLogin;
    this.esFragmentLoginTvLogin = esFragmentLoginTvLogin;
    this.esFragmentLoginTvNetworkState = esFragmentLoginTvNetworkState;
    this.esFragmentLoginViewBelowMessageUnderline = esFragmentLoginViewBelowMessageUnderline;
    this.esLoginHasLoginNumTxt = esLoginHasLoginNumTxt;
    this.esLoginHasLoginTxt = esLoginHasLoginTxt;
    this.esLoginLlMain = esLoginLlMain;
    this.esLoginRlHeader = esLoginRlHeader;
    this.esTextViewLoginDetail = esTextViewLoginDetail;
    this.esViewLoginDetail = esViewLoginDetail;
  }

  /**
   * The subclass's implementation stores the handler in mHandler and can trigger a rebind so
   * expressions that use it are re-evaluated. Passing null is allowed and clears the handler.
   */
  public abstract void setHandler(@Nullable EsSettingFragment.EsSettingHandler handler);

  @Nullable
  public EsSettingFragment.EsSettingHandler getHandler() {
    // Returns the value last passed to setHandler, or null if it was never called or was called
    // with null.
    return mHandler;
  }

  /**
   * Works like setHandler, but for mModel. A null model is accepted, so the layout's expressions
   * must cope with a missing model.
   */
  public abstract void setModel(@Nullable EsSettingViewModel model);

  @Nullable
  public EsSettingViewModel getModel() {
    // Returns the model last passed to setModel, or null before the first call.
    return mModel;
  }

  @NonNull
  public static EsSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload using DataBindingUtil.getDefaultComponent(), the
    // component set app-wide through DataBindingUtil.setDefaultComponent. It is null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates es_setting_fragment with the given parent and returns the binding
    // it attaches to the new view tree. When root is non-null, the root element's layout_
    // attributes are resolved against it. When attachToRoot is also true, the inflated view is
    // added to root as a child.
    return DataBindingUtil.<EsSettingFragmentBinding>inflate(inflater, R.layout.es_setting_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EsSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, as in the three-argument overload, and passes no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EsSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the view is not attached anywhere and its root
    // layout_ attributes have no parent to apply to. The caller must place getRoot() into a
    // container itself, for example by returning it from a fragment's onCreateView.
    return DataBindingUtil.<EsSettingFragmentBinding>inflate(inflater, R.layout.es_setting_fragment, null, false, bindingComponent);
  }

  public static EsSettingFragmentBinding bind(@NonNull View view) {
    // Wraps an existing view using the app-wide default component. No new layout is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EsSettingFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // ViewDataBinding's protected static bind looks up or creates the binding for the view under
    // the es_setting_fragment layout id. The cast relies on the view having been inflated from
    // that layout.
    return (EsSettingFragmentBinding)bind(bindingComponent, view, R.layout.es_setting_fragment);
  }
}
