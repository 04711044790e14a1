/*
 * Search screen that sends the trimmed, upper-cased text of the edit field to SearchPresenterImpl
 * on every text change and on the IME Search, Done or Go action, then shows the contracts the
 * presenter hands back, or a no-content layout. Results reach the presenter over EventBus, and it
 * is subscribed only between onResume and onPause. Taps on a result are handled only when the
 * launching intent carried a non-empty source string; the tapped contract then goes to the
 * presenter and the screen finishes.
 */
package com.zenbenia.ui.quote.search;

import android.content.Context;
import android.os.IBinder;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.R2;
import com.zenbenia.ui.common.EsMVPActivity;
import com.zenbenia.ui.quote.search.adapter.EsSearchListAdapter;
import com.zenbenia.ui.view.EsIconTextView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/search/activity")
public class EsSearchActivity extends EsMVPActivity<SearchPresenterImpl>
        implements SearchView, EsSearchListAdapter.ISearchListItemListener {

    /**
     * Intent extra key; its string becomes mSource and decides whether taps on results do
     * anything.
     */
    public static final String KEY_SEARCH_SOURCE = "Source";

    @BindView(R2.id.et_activity_search_text)
    EditText mEditText;
    @BindView(R2.id.itv_activity_search_clean_text)
    EsIconTextView mIconTextView;
    @BindView(R2.id.es_search_activity_search_tv_close)
    TextView mTvBack;
    @BindView(R2.id.rv_search_contract_result)
    RecyclerView mSearchListView;
    @BindView(R2.id.es_search_activity_search_rl_no_content)
    RelativeLayout mRlNoContent;

    private EsSearchListAdapter mSearchListAdapter;
    private String mSource;
    /**
     * Shared with the adapter: updateShowRecyclerviewUI refills it in place, and onClick reads
     * from it by position.
     */
    private ArrayList<Contract> mContractArrayList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.es_activity_search;
    }

    @Override
    protected SearchPresenterImpl createPresenter() {
        return new SearchPresenterImpl(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Null when the intent lacks the extra, since getStringExtra returns null for a missing
        // key.
        mSource = mPresenter.getSearchSourceInfo(getIntent());
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Shows the clear icon only if the field already holds text; afterTextChanged keeps it in
        // sync after that.
        if (mEditText.getText().toString().isEmpty()) {
            mIconTextView.setVisibility(View.GONE);
        } else {
            mIconTextView.setVisibility(View.VISIBLE);
        }
        mSearchListAdapter = new EsSearchListAdapter();
        // With a null or empty source, no item listener is attached, so taps on results are
        // ignored.
        if( (null != mSource) && (mSource.length() > 0))
        mSearchListAdapter.setISearchListItemListener(this);
        mSearchListView.setAdapter(mSearchListAdapter);
        mSearchListView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mSearchListView.setHasFixedSize(true);
        // Any scroll state change hides the soft keyboard so it no longer covers the results.
        mSearchListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && imm.isActive()) {
                    imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with unRegister in onPause so that search answers posted over EventBus are handled
        // only while this screen is in front.
        mPresenter.register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.unRegister();
    }


    @OnEditorAction(R2.id.et_activity_search_text)
    public boolean onAction (TextView v, int actionId, KeyEvent event) {
        // Returning false below lets the TextView also run its default handling for the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_GO ) {
            String searchText = mEditText.getText().toString().trim();
            mPresenter.updateRecyclerviewData(searchText.toUpperCase());
            hideKeyboard(mEditText.getWindowToken());
        }
        return false;
    }

    @OnTextChanged(value = R2.id.et_activity_search_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable text) {
        // The key is trimmed and upper-cased, so "  cu " is searched as "CU"; an all-blank field
        // gives an empty key, and the presenter answers that with an empty list.
        String searchText = mEditText.getText().toString().trim();
        if (text.toString().isEmpty()) {
            mIconTextView.setVisibility(View.GONE);
        } else {
            mIconTextView.setVisibility(View.VISIBLE);
        }
        mPresenter.updateRecyclerviewData(searchText.toUpperCase());
    }

    @OnClick(R2.id.itv_activity_search_clean_text)
    public void clearContent() {
        // Emptying the field fires afterTextChanged, which hides this icon and resets the results.
        mEditText.setText("");
    }

    @OnFocusChange(R2.id.et_activity_search_text)
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            hideKeyboard(mEditText.getWindowToken());
        }
    }

    @OnClick(R2.id.es_search_activity_search_tv_close)
    public void back() {
        hideKeyboard(mEditText.getWindowToken());
        finish();
    }

    @Override
    public void onClick(View view, final int position) {
        // The position must fall inside mContractArrayList, so an index past its end is ignored
        // rather than throwing.
        if (null != mSource && (mSource.length() > 0) && (position < mContractArrayList.size())) {
            hideKeyboard(mEditText.getWindowToken());
            Contract contract = mContractArrayList.get(position);
            // Broadcasts the selection, then opens the K-line screen only for the favorite-list
            // source; the activity finishes in both cases.
            mPresenter.selectOptionFromSearch(contract.getContractNo(), mSource);
            mPresenter.jumpToKlineFromSearch(this, contract, mSource);
            finish();
        }
    }

    @Override
    public void onLongClick(View view, int position) {

    }

    /**
     * A null token means the field has no window, so there is no keyboard to hide.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            if (im.isActive()) {
                im.hideSoftInputFromWindow(token, 0);
            }
        }
    }

    @Override
    public void updateShowRecyclerviewUI(boolean hasContent, List<Contract> contractList) {
        if (hasContent) {
            mRlNoContent.setVisibility(View.GONE);
            mSearchListView.setVisibility(View.VISIBLE);
            // Refilled in place rather than replaced, because onClick indexes this same list.
            mContractArrayList.clear();
            mContractArrayList.addAll(contractList);
            mSearchListAdapter.setContractArrayList(mContractArrayList);
            mSearchListAdapter.notifyDataSetChanged();
        } else {
            mRlNoContent.setVisibility(View.VISIBLE);
            mSearchListView.setVisibility(View.GONE);
        }
    }
}
