/*
 * Binds the edit screen's views into the activity's fields by resource id and wires the add-all
 * view's click to addAll. The one-argument constructor searches the window's decor view. unbind
 * clears every bound field and the click listener, and may run only once.
 */
package com.zenbenia.ui.quote.favorite;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsIconTextView;
import com.yydcdut.sdlv.SlideAndDragListView;

public class EsFavoriteEditActivity_ViewBinding implements Unbinder {
  private EsFavoriteEditActivity target;

  private View viewAddAll;

  @UiThread
  public EsFavoriteEditActivity_ViewBinding(EsFavoriteEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsFavoriteEditActivity_ViewBinding(final EsFavoriteEditActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.activity_favorite_edit_toolbar, "field 'mToolBar'", EsBaseToolBar.class);
    view = Utils.findRequiredView(source, R.id.es_quote_activity_favorite_etv_add_all, "field 'mEtvAddAll' and method 'addAll'");
    target.mEtvAddAll = Utils.castView(view, R.id.es_quote_activity_favorite_etv_add_all, "field 'mEtvAddAll'", EsIconTextView.class);
    viewAddAll = view;
    // The debouncing listener drops clicks that arrive too soon after one another, so a rapid
    // double tap on add-all toggles the selection only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addAll();
      }
    });
    target.mTvChoose = Utils.findRequiredViewAsType(source, R.id.es_quote_activity_favorite_tv_choose, "field 'mTvChoose'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_favorite_edit, "field 'mListView'", SlideAndDragListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsFavoriteEditActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mEtvAddAll = null;
    target.mTvChoose = null;
    target.mListView = null;

    // The listener is removed and the view reference dropped so neither keeps the activity
    // reachable after unbinding.
    viewAddAll.setOnClickListener(null);
    viewAddAll = null;
  }
}
