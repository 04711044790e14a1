/*
 * Binds the activity's annotated fields and handlers to views of its layout. The constructor looks
 * up each required view by id, stores it in the matching field, and attaches listeners that
 * forward editor actions, focus changes, after-text changes and clicks to the activity's methods.
 * The views that get listeners, and the text watcher, are kept so unbind can detach exactly what
 * was attached and null the activity's fields; unbind works only once.
 */
package com.zenbenia.ui.quote.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsIconTextView;

public class EsSearchActivity_ViewBinding implements Unbinder {
  private EsSearchActivity target;

  private View editTextView;

  private TextWatcher editTextWatcher;

  private View cleanTextView;

  private View closeView;

  @UiThread
  public EsSearchActivity_ViewBinding(EsSearchActivity target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsSearchActivity_ViewBinding(final EsSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message names every field and method
    // that depends on the id.
    view = Utils.findRequiredView(source, R.id.et_activity_search_text, "field 'mEditText', method 'onAction', method 'onFocusChange', and method 'afterTextChanged'");
    target.mEditText = Utils.castView(view, R.id.et_activity_search_text, "field 'mEditText'", EditText.class);
    // Kept so unbind can remove the editor-action, focus and text listeners from this view.
    editTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The return value passes straight through; onAction returns false, so the TextView
        // continues its default handling.
        return target.onAction(textView, actionId, event);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusView, boolean hasFocus) {
        target.onFocusChange(focusView, hasFocus);
      }
    });
    // Only afterTextChanged is forwarded; the other two callbacks stay empty.
    editTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(editTextWatcher);
    view = Utils.findRequiredView(source, R.id.itv_activity_search_clean_text, "field 'mIconTextView' and method 'clearContent'");
    target.mIconTextView = Utils.castView(view, R.id.itv_activity_search_clean_text, "field 'mIconTextView'", EsIconTextView.class);
    cleanTextView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap runs
    // clearContent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clearContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_search_activity_search_tv_close, "field 'mTvBack' and method 'back'");
    target.mTvBack = Utils.castView(view, R.id.es_search_activity_search_tv_close, "field 'mTvBack'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
    // The list and the placeholder get no listeners, so they are found and cast in one step and no
    // view reference is kept for them.
    target.mSearchListView = Utils.findRequiredViewAsType(source, R.id.rv_search_contract_result, "field 'mSearchListView'", RecyclerView.class);
    target.mRlNoContent = Utils.findRequiredViewAsType(source, R.id.es_search_activity_search_rl_no_content, "field 'mRlNoContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsSearchActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any use of them fails.
    target.mEditText = null;
    target.mIconTextView = null;
    target.mTvBack = null;
    target.mSearchListView = null;
    target.mRlNoContent = null;

    ((TextView) editTextView).setOnEditorActionListener(null);
    // removeTextChangedListener needs the same watcher instance that was added, which is why the
    // watcher was stored.
    editTextView.setOnFocusChangeListener(null);
    ((TextView) editTextView).removeTextChangedListener(editTextWatcher);
    editTextWatcher = null;
    editTextView = null;
    cleanTextView.setOnClickListener(null);
    cleanTextView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
