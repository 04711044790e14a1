/*
 * Connects an EsCloudServiceActivity's layout to its fields and click handlers. The constructor
 * first looks up four views and stores them in the activity's fields. It then attaches debounced
 * click listeners to eight more views, and each listener calls one of the activity's account or
 * sync methods. Each clicked view is kept in a private field so unbind can detach its listener
 * later. unbind clears the activity's fields and all eight listeners, and a second call throws.
 */
package com.zenbenia.ui.common.setting.cloudservice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBaseToolBar;

public class EsCloudServiceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. unbind sets it to null, and that null also tells a later
   * unbind call that the bindings are already gone.
   */
  private EsCloudServiceActivity target;

  /**
   * This field and the seven like it are kept only so unbind can reach each clickable view and
   * remove its listener.
   */
  private View view1274;

  private View view1521;

  private View view1339;

  private View view1401;

  private View view1334;

  private View view1330;

  private View view1333;

  private View view1329;

  @UiThread
  public EsCloudServiceActivity_ViewBinding(EsCloudServiceActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsCloudServiceActivity_ViewBinding(final EsCloudServiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted string names the field in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.es_activity_cloud_service_toolbar, "field 'mToolbar'", EsBaseToolBar.class);
    target.mTvContractBackUp = Utils.findRequiredViewAsType(source, R.id.es_activity_cloud_tv_contract_backup_days, "field 'mTvContractBackUp'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.es_activity_cloud_tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvBackUpDays = Utils.findRequiredViewAsType(source, R.id.es_activity_cloud_tv_setting_backup_days, "field 'mTvBackUpDays'", TextView.class);
    // The local variable is reused for every clickable view, so each result is copied to its field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.es_activity_cloud_tv_modify_password, "method 'modifyPassword'");
    view1274 = view;
    // DebouncingOnClickListener ignores taps that arrive while an earlier tap is still pending, so
    // a quick double tap calls modifyPassword once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final constructor parameter, not the field, so it would still
        // reach the activity after unbind nulls this.target. That is why unbind removes every
        // listener.
        target.modifyPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_activity_cloud_tv_clear_data, "method 'clearData'");
    view1521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearData();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_activity_cloud_tv_log_out, "method 'logout'");
    view1339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_activity_cloud_rl_sync_favorite_to_cloud, "method 'syncFavoriteContractToCloud'");
    view1401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.syncFavoriteContractToCloud();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_activity_cloud_rl_sync_favorite_from_cloud, "method 'syncFavoriteContractFromCloud'");
    view1334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.syncFavoriteContractFromCloud();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_activity_cloud_rl_sync_pc_from_cloud, "method 'syncPCContractFromCloud'");
    view1330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.syncPCContractFromCloud();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_activity_cloud_rl_sync_setting_to_cloud, "method 'syncSettingToCloud'");
    view1333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.syncSettingToCloud();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_activity_cloud_rl_sync_setting_from_cloud, "method 'syncSettingFromCloud'");
    view1329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.syncSettingFromCloud();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EsCloudServiceActivity target = this.target;
    // Reading the field before clearing it means a repeated unbind fails at this check instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout's views.
    target.mToolbar = null;
    target.mTvContractBackUp = null;
    target.mTvAccount = null;
    target.mTvBackUpDays = null;

    // Removing each listener drops that listener's reference to the activity, and the field is
    // then nulled as well.
    view1274.setOnClickListener(null);
    view1274 = null;
    view1521.setOnClickListener(null);
    view1521 = null;
    view1339.setOnClickListener(null);
    view1339 = null;
    view1401.setOnClickListener(null);
    view1401 = null;
    view1334.setOnClickListener(null);
    view1334 = null;
    view1330.setOnClickListener(null);
    view1330 = null;
    view1333.setOnClickListener(null);
    view1333 = null;
    view1329.setOnClickListener(null);
    view1329 = null;
  }
}
