package com.zenbenia.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenbenia.ui.BR;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.setting.EsSettingFragment;
import com.zenbenia.ui.common.setting.EsSettingViewModel;
import com.zenbenia.ui.view.EsBadgeTextView;
import com.zenbenia.ui.view.EsIconTextView;

/**
 * Binding of es_setting_fragment: finds the views by id (the root by its layout tag), shows the
 * model's texts and counts, and sends the clicks of the page's rows to the handler.
 */
public class EsSettingFragmentBindingImpl extends EsSettingFragmentBinding {

  /**
   * No included layouts, so mapBindings has nothing to resolve besides the ids below and the root.
   */
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. The constructor casts slots 1 to 64 in
    // this same order, so a new id needs a new slot here and a matching cast there. Slot 0 is the
    // root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.es_fragment_login_btv_about, 1);
    sViewsWithIds.put(R.id.es_fragment_login_btv_about_trade, 2);
    sViewsWithIds.put(R.id.es_fragment_login_btv_champion, 3);
    sViewsWithIds.put(R.id.es_fragment_login_btv_change_skin, 4);
    sViewsWithIds.put(R.id.es_fragment_login_btv_char_setting, 5);
    sViewsWithIds.put(R.id.es_fragment_login_btv_cloud_service, 6);
    sViewsWithIds.put(R.id.es_fragment_login_btv_condition_order, 7);
    sViewsWithIds.put(R.id.es_fragment_login_btv_message, 8);
    sViewsWithIds.put(R.id.es_fragment_login_btv_open_account, 9);
    sViewsWithIds.put(R.id.es_fragment_login_btv_price_warn, 10);
    sViewsWithIds.put(R.id.es_fragment_login_btv_quote_login, 11);
    sViewsWithIds.put(R.id.es_fragment_login_btv_setting, 12);
    sViewsWithIds.put(R.id.es_fragment_login_btv_stop_open, 13);
    sViewsWithIds.put(R.id.es_fragment_login_btv_stop_trade, 14);
    sViewsWithIds.put(R.id.es_fragment_login_btv_store, 15);
    sViewsWithIds.put(R.id.es_fragment_login_btv_trade_calendar, 16);
    sViewsWithIds.put(R.id.es_fragment_login_btv_trade_setting, 17);
    sViewsWithIds.put(R.id.es_fragment_login_etv_about, 18);
    sViewsWithIds.put(R.id.es_fragment_login_etv_about_trade, 19);
    sViewsWithIds.put(R.id.es_fragment_login_etv_champion, 20);
    sViewsWithIds.put(R.id.es_fragment_login_etv_change_skin, 21);
    sViewsWithIds.put(R.id.es_fragment_login_etv_char_setting, 22);
    sViewsWithIds.put(R.id.es_fragment_login_etv_condition_order, 23);
    sViewsWithIds.put(R.id.es_fragment_login_etv_estar, 24);
    sViewsWithIds.put(R.id.es_fragment_login_etv_message, 25);
    sViewsWithIds.put(R.id.es_fragment_login_etv_price_warn, 26);
    sViewsWithIds.put(R.id.es_fragment_login_etv_sdk, 27);
    sViewsWithIds.put(R.id.es_fragment_login_etv_setting, 28);
    sViewsWithIds.put(R.id.es_fragment_login_etv_stop_open, 29);
    sViewsWithIds.put(R.id.es_fragment_login_etv_stop_trade, 30);
    sViewsWithIds.put(R.id.es_fragment_login_etv_store, 31);
    sViewsWithIds.put(R.id.es_fragment_login_etv_trade_login, 32);
    sViewsWithIds.put(R.id.es_fragment_login_etv_trade_setting, 33);
    sViewsWithIds.put(R.id.es_fragment_login_ll_accouont_detail, 34);
    sViewsWithIds.put(R.id.es_fragment_login_ll_container, 35);
    sViewsWithIds.put(R.id.es_fragment_login_rl_about, 36);
    sViewsWithIds.put(R.id.es_fragment_login_rl_about_trade, 37);
    sViewsWithIds.put(R.id.es_fragment_login_rl_account_num, 38);
    sViewsWithIds.put(R.id.es_fragment_login_rl_champion, 39);
    sViewsWithIds.put(R.id.es_fragment_login_rl_change_skin, 40);
    sViewsWithIds.put(R.id.es_fragment_login_rl_char_setting, 41);
    sViewsWithIds.put(R.id.es_fragment_login_rl_cloud, 42);
    sViewsWithIds.put(R.id.es_fragment_login_rl_condition_order, 43);
    sViewsWithIds.put(R.id.es_fragment_login_rl_estar, 44);
    sViewsWithIds.put(R.id.es_fragment_login_rl_message, 45);
    sViewsWithIds.put(R.id.es_fragment_login_rl_price_warn, 46);
    sViewsWithIds.put(R.id.es_fragment_login_rl_sdk, 47);
    sViewsWithIds.put(R.id.es_fragment_login_rl_setting, 48);
    sViewsWithIds.put(R.id.es_fragment_login_rl_stop_open, 49);
    sViewsWithIds.put(R.id.es_fragment_login_rl_stop_trade, 50);
    sViewsWithIds.put(R.id.es_fragment_login_rl_store, 51);
    sViewsWithIds.put(R.id.es_fragment_login_rl_trade_calendar, 52);
    sViewsWithIds.put(R.id.es_fragment_login_rl_trade_login, 53);
    sViewsWithIds.put(R.id.es_fragment_login_rl_trade_setting, 54);
    sViewsWithIds.put(R.id.es_fragment_login_sv_container, 55);
    sViewsWithIds.put(R.id.es_fragment_login_trade_login, 56);
    sViewsWithIds.put(R.id.es_fragment_login_tv_login, 57);
    sViewsWithIds.put(R.id.es_fragment_login_tv_network_state, 58);
    sViewsWithIds.put(R.id.es_fragment_login_view_below_message_underline, 59);
    sViewsWithIds.put(R.id.es_login_has_login_num_txt, 60);
    sViewsWithIds.put(R.id.es_login_has_login_txt, 61);
    sViewsWithIds.put(R.id.es_login_rl_header, 62);
    sViewsWithIds.put(R.id.es_text_view_login_detail, 63);
    sViewsWithIds.put(R.id.es_view_login_detail, 64);
  }

  /** Bit 0: model changed, bit 1: handler changed, bit 2: everything. */
  private long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Created once and reused on every rebind; only the handler inside it is swapped.
   */
  private OnClickListenerImpl mHandlerOnClickListener;

  public EsSettingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 65 is the array size: the root at slot 0 plus the 64 id slots (1 to 64).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
  }

  private EsSettingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the number of observed fields. Only the model is watched, as local field 0 (see
    // setModel and onFieldChange).
    super(bindingComponent, root, 1,
        (EsBadgeTextView) bindings[1],
        (EsBadgeTextView) bindings[2],
        (EsBadgeTextView) bindings[3],
        (EsBadgeTextView) bindings[4],
        (EsBadgeTextView) bindings[5],
        (EsBadgeTextView) bindings[6],
        (EsBadgeTextView) bindings[7],
        (EsBadgeTextView) bindings[8],
        (EsBadgeTextView) bindings[9],
        (EsBadgeTextView) bindings[10],
        (EsBadgeTextView) bindings[11],
        (EsBadgeTextView) bindings[12],
        (EsBadgeTextView) bindings[13],
        (EsBadgeTextView) bindings[14],
        (EsBadgeTextView) bindings[15],
        (EsBadgeTextView) bindings[16],
        (EsBadgeTextView) bindings[17],
        (EsIconTextView) bindings[18],
        (EsIconTextView) bindings[19],
        (EsIconTextView) bindings[20],
        (EsIconTextView) bindings[21],
        (EsIconTextView) bindings[22],
        (EsIconTextView) bindings[23],
        (EsIconTextView) bindings[24],
        (EsIconTextView) bindings[25],
        (EsIconTextView) bindings[26],
        (EsIconTextView) bindings[27],
        (EsIconTextView) bindings[28],
        (EsIconTextView) bindings[29],
        (EsIconTextView) bindings[30],
        (EsIconTextView) bindings[31],
        (EsIconTextView) bindings[32],
        (EsIconTextView) bindings[33],
        (LinearLayout) bindings[34],
        (LinearLayout) bindings[35],
        (RelativeLayout) bindings[36],
        (RelativeLayout) bindings[37],
        (LinearLayout) bindings[38],
        (RelativeLayout) bindings[39],
        (RelativeLayout) bindings[40],
        (RelativeLayout) bindings[41],
        (RelativeLayout) bindings[42],
        (RelativeLayout) bindings[43],
        (RelativeLayout) bindings[44],
        (RelativeLayout) bindings[45],
        (RelativeLayout) bindings[46],
        (RelativeLayout) bindings[47],
        (RelativeLayout) bindings[48],
        (RelativeLayout) bindings[49],
        (RelativeLayout) bindings[50],
        (RelativeLayout) bindings[51],
        (RelativeLayout) bindings[52],
        (RelativeLayout) bindings[53],
        (RelativeLayout) bindings[54],
        (ScrollView) bindings[55],
        (TextView) bindings[56],
        (Button) bindings[57],
        (TextView) bindings[58],
        (RelativeLayout) bindings[59],
        (TextView) bindings[60],
        (TextView) bindings[61],
        (LinearLayout) bindings[0],
        (RelativeLayout) bindings[62],
        (TextView) bindings[63],
        (View) bindings[64]);
    // Tags the root so this binding can later be found from the view.
    setRootTag(root);
    // Schedules the first full bind; until it runs every view shows only what the layout set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the "everything" bit, and it falls inside both masks of executeBindings (0x6 and
      // 0x5). So one pass sets both the listeners and the texts.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Nonzero means a bind is still owed.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Ids other than handler and model are refused with false, so the caller knows the variable
    // was not taken.
    if (BR.handler == variableId) {
      setHandler((EsSettingFragment.EsSettingHandler) variable);
    } else if (BR.model == variableId) {
      setModel((EsSettingViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setHandler(@Nullable EsSettingFragment.EsSettingHandler handler) {
    // The handler is not observed, so setting it needs no registration; only the dirty bit and a
    // rebind.
    this.mHandler = handler;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.handler);
    requestRebind();
  }

  @Override
  public void setModel(@Nullable EsSettingViewModel model) {
    // Watches the new model as local field 0 and stops watching the previous one. The id must
    // match the check in onFieldChange.
    updateRegistration(0, model);
    this.mModel = model;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any property change of the model marks the whole model dirty, so every model-driven view is
    // set again. Returning true makes the base class schedule the rebind.
    if (localFieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Flags are read and cleared under the lock. A change that arrives during the bind sets fresh
    // bits and causes another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EsSettingViewModel model = mModel;
    EsSettingFragment.EsSettingHandler handler = mHandler;

    // 0x6 is the handler bit (0x2) or the "everything" bit (0x4); a model change alone does not
    // touch the listeners.
    if ((dirtyFlags & 0x6L) != 0) {
      OnClickListenerImpl listener = null;
      // With a null handler the listener stays null, so every row below loses its click listener.
      if (handler != null) {
        if (mHandlerOnClickListener == null) {
          mHandlerOnClickListener = new OnClickListenerImpl();
        }
        // setValue returns null only for a null handler; here it returns the cached listener.
        listener = mHandlerOnClickListener.setValue(handler);
      }
      this.esFragmentLoginRlAbout.setOnClickListener(listener);
      this.esFragmentLoginRlAboutTrade.setOnClickListener(listener);
      this.esFragmentLoginRlChampion.setOnClickListener(listener);
      this.esFragmentLoginRlChangeSkin.setOnClickListener(listener);
      this.esFragmentLoginRlCharSetting.setOnClickListener(listener);
      this.esFragmentLoginRlCloud.setOnClickListener(listener);
      this.esFragmentLoginRlConditionOrder.setOnClickListener(listener);
      this.esFragmentLoginRlEstar.setOnClickListener(listener);
      this.esFragmentLoginRlMessage.setOnClickListener(listener);
      this.esFragmentLoginRlPriceWarn.setOnClickListener(listener);
      this.esFragmentLoginRlSdk.setOnClickListener(listener);
      this.esFragmentLoginRlSetting.setOnClickListener(listener);
      this.esFragmentLoginRlStopOpen.setOnClickListener(listener);
      this.esFragmentLoginRlStopTrade.setOnClickListener(listener);
      this.esFragmentLoginRlStore.setOnClickListener(listener);
      this.esFragmentLoginRlTradeCalendar.setOnClickListener(listener);
      this.esFragmentLoginRlTradeLogin.setOnClickListener(listener);
      this.esFragmentLoginRlTradeSetting.setOnClickListener(listener);
      this.esFragmentLoginTvLogin.setOnClickListener(listener);
      this.esFragmentLoginLlAccouontDetail.setOnClickListener(listener);
    }
    // 0x5 is the model bit (0x1) or "everything" (0x4). With a null model these views keep
    // whatever they last showed.
    if ((dirtyFlags & 0x5L) != 0 && model != null) {
      this.esLoginHasLoginTxt.setText(model.getAccountText());
      this.esTextViewLoginDetail.setText(model.getAccountDetail());
      this.esFragmentLoginLlAccouontDetail.setVisibility(model.getAccountDetailVisibility());
      this.esLoginHasLoginNumTxt.setText(model.getAccountNum());
      this.esFragmentLoginRlAccountNum.setVisibility(model.getAccountNumVisibility());
      this.esFragmentLoginTvLogin.setText(model.getLoginButtonText());
      this.esFragmentLoginBtvQuoteLogin.setText(model.getQuoteLoginText());
      // The unread count goes into the message row's badge, not into its text.
      this.esFragmentLoginBtvMessage.setNum(model.getUnReadMessageCount());
      this.esFragmentLoginTvNetworkState.setVisibility(model.getNetworkStateVisibility());
    }
  }

  /**
   * One instance serves every clickable row; the handler tells them apart by the view it receives.
   */
  public static class OnClickListenerImpl implements View.OnClickListener {
    private EsSettingFragment.EsSettingHandler value;

    public OnClickListenerImpl setValue(EsSettingFragment.EsSettingHandler value) {
      this.value = value;
      // Returning null for a null handler lets the caller pass the result straight to
      // setOnClickListener.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // Only attached when setValue returned this, so value is set whenever a click can reach
      // here.
      this.value.onClick(arg0);
    }
  }
}
