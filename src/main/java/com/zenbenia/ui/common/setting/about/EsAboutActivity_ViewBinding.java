/*
 * Binds the about screen's views onto fields of an EsAboutActivity and sends clicks on twelve of
 * them to the activity's single onClick method. The constructor finds each view by resource id
 * under a root view, which defaults to the window's decor view. It casts the view to the field's
 * type, and for clickable views it also sets a debouncing listener and keeps the view in a private
 * field. unbind undoes this: it nulls the activity fields it set, removes every listener through
 * those private fields, and clears the target so a second call throws. Construction must finish
 * before unbind, and both run on the UI thread.
 */
package com.zenbenia.ui.common.setting.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBadgeTextView;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsIconTextView;

public class EsAboutActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so null here means the bindings are already
   * gone.
   */
  private EsAboutActivity target;

  /**
   * These private View fields exist so unbind can remove the click listeners. Four of them (the
   * two weixin ones, weixinNextClick and rlFeedbackClick) have no matching field on the activity.
   */
  private View tvWebsiteClick;

  private View websiteNextClick;

  private View rlWebsiteClick;

  private View tvQqClick;

  private View qqNextClick;

  private View rlQqClick;

  private View rlVersionClick;

  private View rlPrivacyClick;

  private View rlWeixinClick;

  private View tvWeixinClick;

  private View weixinNextClick;

  private View rlFeedbackClick;

  @UiThread
  public EsAboutActivity_ViewBinding(EsAboutActivity target) {
    // With the decor view as the root, lookups search the whole window content, including views
    // set through setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsAboutActivity_ViewBinding(final EsAboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view is not of the given
    // class. The quoted string only names the field in that error message.
    target.tb_toolbar = Utils.findRequiredViewAsType(source, R.id.activity_es_about_toolbar, "field 'tb_toolbar'", EsBaseToolBar.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.activity_es_about_iv_logo, "field 'iv_logo'", ImageView.class);
    target.ftv_app_name = Utils.findRequiredViewAsType(source, R.id.activity_es_about_ftv_app_name, "field 'ftv_app_name'", TextView.class);
    target.tv_package_no = Utils.findRequiredViewAsType(source, R.id.activity_es_about_tv_package_no_value, "field 'tv_package_no'", TextView.class);
    target.tv_quote_address = Utils.findRequiredViewAsType(source, R.id.activity_es_about_tv_quote_address_value, "field 'tv_quote_address'", TextView.class);
    target.tv_his_quote_address = Utils.findRequiredViewAsType(source, R.id.activity_es_about_tv_his_quote_address_value, "field 'tv_his_quote_address'", TextView.class);
    target.tv_trade_address = Utils.findRequiredViewAsType(source, R.id.activity_es_about_tv_trade_address_value, "field 'tv_trade_address'", TextView.class);
    target.rl_trade_address = Utils.findRequiredViewAsType(source, R.id.activity_es_about_rl_trade_address, "field 'rl_trade_address'", RelativeLayout.class);
    target.mTvCloudAddr = Utils.findRequiredViewAsType(source, R.id.activity_es_about_tv_cloud_address_value, "field 'mTvCloudAddr'", TextView.class);
    target.mRlCloudAddr = Utils.findRequiredViewAsType(source, R.id.activity_es_about_rl_cloud_address, "field 'mRlCloudAddr'", RelativeLayout.class);
    // These views get a field and a listener, so the view is found once and then cast separately.
    // The local view variable is reused by each such block.
    view = Utils.findRequiredView(source, R.id.activity_es_about_tv_website, "field 'tv_website' and method 'onClick'");
    target.tv_website = Utils.castView(view, R.id.activity_es_about_tv_website, "field 'tv_website'", TextView.class);
    tvWebsiteClick = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes before the previous
    // debounced click has been released on the main thread. A quick double tap therefore reaches
    // onClick once, and this holds across all these listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes on the tapped view, so onClick must tell the sources apart by that
        // view, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_es_about_website_ntext, "field 'itv_website_next' and method 'onClick'");
    target.itv_website_next = Utils.castView(view, R.id.activity_es_about_website_ntext, "field 'itv_website_next'", EsIconTextView.class);
    websiteNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The website text, its arrow icon and the row all forward to onClick, so a tap on any part of
    // the row is handled.
    view = Utils.findRequiredView(source, R.id.activity_es_about_rl_website, "field 'rl_website' and method 'onClick'");
    target.rl_website = Utils.castView(view, R.id.activity_es_about_rl_website, "field 'rl_website'", RelativeLayout.class);
    rlWebsiteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_es_about_tv_qq_value, "field 'tv_qq' and method 'onClick'");
    target.tv_qq = Utils.castView(view, R.id.activity_es_about_tv_qq_value, "field 'tv_qq'", TextView.class);
    tvQqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_es_about_qq_ntext, "field 'itv_qq_next' and method 'onClick'");
    target.itv_qq_next = Utils.castView(view, R.id.activity_es_about_qq_ntext, "field 'itv_qq_next'", EsIconTextView.class);
    qqNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_es_about_rl_qq, "field 'rl_qq' and method 'onClick'");
    target.rl_qq = Utils.castView(view, R.id.activity_es_about_rl_qq, "field 'rl_qq'", RelativeLayout.class);
    rlQqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version name and value are only displayed. Only the row below them takes clicks.
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.activity_es_about_tv_version, "field 'mTvVersionName'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.activity_es_about_tv_version_value, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_es_about_rl_version, "field 'mRlVersion' and method 'onClick'");
    target.mRlVersion = Utils.castView(view, R.id.activity_es_about_rl_version, "field 'mRlVersion'", RelativeLayout.class);
    rlVersionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Company name and identifier are display-only fields with no listener.
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.activity_es_about_tv_company_name, "field 'tv_company_name'", TextView.class);
    target.mTvIdentifier = Utils.findRequiredViewAsType(source, R.id.activity_es_about_tv_mac_value, "field 'mTvIdentifier'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_es_about_rl_privacy, "field 'mRlPrivacy' and method 'onClick'");
    target.mRlPrivacy = Utils.castView(view, R.id.activity_es_about_rl_privacy, "field 'mRlPrivacy'", RelativeLayout.class);
    rlPrivacyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvWeinXin = Utils.findRequiredViewAsType(source, R.id.activity_es_about_tv_weixin_value, "field 'mTvWeinXin'", TextView.class);
    target.mBTVFeedback = Utils.findRequiredViewAsType(source, R.id.activity_es_about_tv_feedback, "field 'mBTVFeedback'", EsBadgeTextView.class);
    // The description names only the method, so this view is never stored on the activity.
    // rlWeixinClick is its only reference, kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.activity_es_about_rl_weixin, "method 'onClick'");
    rlWeixinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_es_about_tv_weixin, "method 'onClick'");
    tvWeixinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_es_about_weixin_ntext, "method 'onClick'");
    weixinNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The feedback row is clickable, while the badge text inside it, bound above, has only a
    // field.
    view = Utils.findRequiredView(source, R.id.activity_es_about_rl_feedback, "method 'onClick'");
    rlFeedbackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken because the field is cleared before the view fields are nulled.
    EsAboutActivity target = this.target;
    // A second unbind call, or an unbind after a failed bind, hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so they cannot be used after unbind.
    target.tb_toolbar = null;
    target.iv_logo = null;
    target.ftv_app_name = null;
    target.tv_package_no = null;
    target.tv_quote_address = null;
    target.tv_his_quote_address = null;
    target.tv_trade_address = null;
    target.rl_trade_address = null;
    target.mTvCloudAddr = null;
    target.mRlCloudAddr = null;
    target.tv_website = null;
    target.itv_website_next = null;
    target.rl_website = null;
    target.tv_qq = null;
    target.itv_qq_next = null;
    target.rl_qq = null;
    target.mTvVersionName = null;
    target.mTvVersion = null;
    target.mRlVersion = null;
    target.tv_company_name = null;
    target.mTvIdentifier = null;
    target.mRlPrivacy = null;
    target.mTvWeinXin = null;
    target.mBTVFeedback = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity. The private field is then dropped as well.
    tvWebsiteClick.setOnClickListener(null);
    tvWebsiteClick = null;
    websiteNextClick.setOnClickListener(null);
    websiteNextClick = null;
    rlWebsiteClick.setOnClickListener(null);
    rlWebsiteClick = null;
    tvQqClick.setOnClickListener(null);
    tvQqClick = null;
    qqNextClick.setOnClickListener(null);
    qqNextClick = null;
    rlQqClick.setOnClickListener(null);
    rlQqClick = null;
    rlVersionClick.setOnClickListener(null);
    rlVersionClick = null;
    rlPrivacyClick.setOnClickListener(null);
    rlPrivacyClick = null;
    rlWeixinClick.setOnClickListener(null);
    rlWeixinClick = null;
    tvWeixinClick.setOnClickListener(null);
    tvWeixinClick = null;
    weixinNextClick.setOnClickListener(null);
    weixinNextClick = null;
    rlFeedbackClick.setOnClickListener(null);
    rlFeedbackClick = null;
  }
}
