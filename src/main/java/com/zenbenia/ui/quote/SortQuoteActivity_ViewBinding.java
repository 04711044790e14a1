/*
 * Looks up the five views that SortQuoteActivity marks with @BindView, by id, in the activity's
 * decor view or a given root, and stores them in its fields; unbind sets them back to null.
 */
package com.zenbenia.ui.quote;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;

public class SortQuoteActivity_ViewBinding implements Unbinder {
  private SortQuoteActivity target;

  @UiThread
  public SortQuoteActivity_ViewBinding(SortQuoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortQuoteActivity_ViewBinding(SortQuoteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with that id is missing or has another type, so a
    // layout change surfaces here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_quote_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mChooseCommodityView = Utils.findRequiredViewAsType(source, R.id.es_rv_quote_commodity_select, "field 'mChooseCommodityView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.es_sort_quote_progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mChangeTitle = Utils.findRequiredViewAsType(source, R.id.es_sort_quote_header_tv_3, "field 'mChangeTitle'", TextView.class);
    target.mLastTitle = Utils.findRequiredViewAsType(source, R.id.es_sort_quote_header_tv_4, "field 'mLastTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortQuoteActivity target = this.target;
    // Unbinding is one-shot: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mChooseCommodityView = null;
    target.mProgressBar = null;
    target.mChangeTitle = null;
    target.mLastTitle = null;
  }
}
