/*
 * Binds the toolbar and the two lists of the activity by view id, using the window's decor view
 * when no source view is given. unbind clears those fields and the target reference, and it can
 * run only once.
 */
package com.zenbenia.ui.quote.favorite.favoritequote;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBaseToolBar;

public class EsFavoriteQuoteActivity_ViewBinding implements Unbinder {
  private EsFavoriteQuoteActivity target;

  @UiThread
  public EsFavoriteQuoteActivity_ViewBinding(EsFavoriteQuoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsFavoriteQuoteActivity_ViewBinding(EsFavoriteQuoteActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_favorite_quote_toolbar, "field 'mToolbar'", EsBaseToolBar.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.es_favorite_quote_rv_type, "field 'mRvType'", RecyclerView.class);
    target.mRvChart = Utils.findRequiredViewAsType(source, R.id.es_favorite_quote_rv_chart, "field 'mRvChart'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsFavoriteQuoteActivity target = this.target;
    // A second call finds the target already cleared and throws, so each binding can be undone
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRvType = null;
    target.mRvChart = null;
  }
}
