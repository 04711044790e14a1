/*
 * Screen for editing the favorite contract list, where the user ticks contracts to delete, ticks
 * all at once, drags rows to reorder them or moves one row to the top. The adapter draws rows from
 * mFavoriteContracts, which onResume reloads through the presenter; reorders and deletions are
 * sent to the presenter, which hands them to the model. Selection is held in two parallel lists:
 * the Contract objects, used for deletion, and their contract numbers, used to draw each row's
 * check icon. The add-all icon and the choose label are reset to match the selection after every
 * change.
 */
package com.zenbenia.ui.quote.favorite;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.common.EsMVPActivity;
import com.zenbenia.ui.dialog.EsCustomDialog;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsFixTextView;
import com.zenbenia.ui.view.EsIconTextView;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.SlideAndDragListView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/quote/favoriteEditActivity")
public class EsFavoriteEditActivity
        extends EsMVPActivity<EsFavoriteEditPresenterImpl>
        implements EsFavoriteEditView
        , SlideAndDragListView.OnDragDropListener {

    @BindView(R.id.activity_favorite_edit_toolbar)
    EsBaseToolBar mToolBar;

    @BindView(R.id.lv_favorite_edit)
    SlideAndDragListView mListView;

    @BindView(R.id.es_quote_activity_favorite_etv_add_all)
    EsIconTextView mEtvAddAll;

    @BindView(R.id.es_quote_activity_favorite_tv_choose)
    TextView mTvChoose;

    /**
     * Contracts the user has ticked; they are passed to the presenter on delete, and their count
     * is compared with mFavoriteContracts to tell whether every row is selected.
     */
    private List<Contract> mSelectContracts = new ArrayList<>();
    //base datas
    private List<Contract> mFavoriteContracts = new ArrayList<>();
    /**
     * Contract numbers of the ticked rows, kept in step with mSelectContracts; getView checks
     * membership here so a recycled row view shows the check state of the contract it now
     * displays.
     */
    private List<String> mCheckContractNos = new ArrayList<>();

    /**
     * Adapter that reads mFavoriteContracts directly, so reassigning that field and calling
     * notifyDataSetChanged is enough to redraw the list.
     */
    private BaseAdapter mAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            // A null list counts as empty, giving zero rows.
            return mFavoriteContracts == null ? 0 : mFavoriteContracts.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions past the end return null instead of throwing.
            if (position < mFavoriteContracts.size()) {
                return mFavoriteContracts.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row id is the contract's hashCode, or 0 for a position past the end.
            if (position < mFavoriteContracts.size()) {
                return mFavoriteContracts.get(position).hashCode();
            }
            return 0;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            EditViewHolder holder;
            // View-holder pattern: a row is inflated and its child views looked up only once, then
            // the holder rides in the view's tag and is reused when the list recycles the view.
            if (convertView == null) {
                holder = new EditViewHolder();
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.es_quote_item_list_favorite_edit, null);

                holder.mIconCheckBox = (EsIconTextView) convertView.findViewById(R.id.cb_favorite_edit);
                holder.mTextViewName = (EsFixTextView) convertView.findViewById(R.id.tv_favorite_edit_name);
                holder.mTextViewNo = (TextView) convertView.findViewById(R.id.tv_favorite_edit_no);
                holder.mImageViewDrag = (EsIconTextView) convertView.findViewById(R.id.iv_favorite_edit_drag);
                holder.mItvTop = (EsIconTextView) convertView.findViewById(R.id.iv_favorite_edit_top);
                convertView.setTag(holder);
            } else {
                holder = (EditViewHolder) convertView.getTag();
            }

            final Contract contract = mFavoriteContracts.get(position);

            final String contractName = contract.getContractName();
            holder.mTextViewName.setText(contractName);

            final String contractCode = EsDataApi.getContractCode(contract.getContractNo());
            holder.mTextViewNo.setText(contractCode);

            // Positions are written into the tags on every bind because a recycled view still
            // carries the tag of its previous row, and all three listeners read the row position
            // from these tags.
            holder.mIconCheckBox.setTag(position);
            if (mCheckContractNos.contains(contract.getContractNo())) {
                holder.mIconCheckBox.setText(getBaseContext().getString(R.string.es_icon_keyboard_check));
            } else {
                holder.mIconCheckBox.setText(getBaseContext().getString(R.string.es_icon_keyboard_uncheck));
            }

            holder.mImageViewDrag.setTag(position);
            holder.mItvTop.setTag(position);
            // The move-to-top button is hidden on the first row (tag 0), where moving to position
            // 0 would change nothing; INVISIBLE rather than GONE keeps its space so the rows stay
            // aligned.
            if (((int)holder.mItvTop.getTag() == 0)) {
                holder.mItvTop.setVisibility(View.INVISIBLE);
            } else {
                holder.mItvTop.setVisibility(View.VISIBLE);
            }

            holder.mIconCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EsIconTextView checkBox = (EsIconTextView) view;
                    Object viewTag = checkBox.getTag();

                    if (viewTag != null && viewTag instanceof Integer) {

                        // The direction of the toggle is read from the icon's current text:
                        // unchecked adds the contract and its number to the selection lists,
                        // checked removes both.
                        if (checkBox.getText().equals(getBaseContext().getString(R.string.es_icon_keyboard_uncheck))) {
                            checkBox.setText(getBaseContext().getString(R.string.es_icon_keyboard_check));
                            mSelectContracts.add(contract);
                            mCheckContractNos.add(contract.getContractNo());
                        } else {
                            checkBox.setText(getBaseContext().getString(R.string.es_icon_keyboard_uncheck));
                            mSelectContracts.remove(contract);
                            mCheckContractNos.remove(contract.getContractNo());
                        }

                        //如果全部被选中,AddAll变成选中全部样式;如果有一个没被选中,变成没全选样式
                        if (mSelectContracts.size() == mFavoriteContracts.size()) {
                            mEtvAddAll.setText(getBaseContext().getString(R.string.es_icon_keyboard_check));
                            mTvChoose.setText(getString(R.string.es_fragment_favorite_cancel));
                        } else {
                            mEtvAddAll.setText(getBaseContext().getString(R.string.es_icon_keyboard_uncheck));
                            mTvChoose.setText(getString(R.string.es_fragment_favorite_select));
                        }
                    }
                }
            });

            // Touching the drag handle starts dragging that row's position; returning false leaves
            // the touch event unconsumed so it is still passed on.
            holder.mImageViewDrag.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {
                    Object viewTag = v.getTag();
                    if (viewTag != null && viewTag instanceof Integer) {
                        int tag = (Integer) viewTag;
                        mListView.startDrag(tag);
                    }
                    return false;
                }
            });
            // Moves the tapped row to index 0 through the presenter, redraws, and scrolls to the
            // top so the moved row is in view.
            holder.mItvTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object viewTag = v.getTag();
                    if (viewTag instanceof Integer) {
                        int fromPosition = (int) viewTag;
                        mPresenter.switchContractPosition(fromPosition, 0);
                        mAdapter.notifyDataSetChanged();
                        mListView.smoothScrollToPosition(0);
                    }
                }
            });

            return convertView;
        }

        class EditViewHolder {
            EsIconTextView mIconCheckBox;
            EsFixTextView mTextViewName;
            TextView mTextViewNo;
            EsIconTextView mImageViewDrag;
            EsIconTextView mItvTop;
        }
    };

    @Override
    protected EsFavoriteEditPresenterImpl createPresenter() {
        return new EsFavoriteEditPresenterImpl(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.es_activity_favorite_edit;
    }

    /**
     * The toolbar and list are wired before the presenter is asked for the theme, since
     * changeUITheme calls back into updateThemeUI on this view.
     */
    @Override
    protected void initWidget() {
        super.initWidget();

        initToolbar();
        initListView();
        mPresenter.changeUITheme(this);
    }

    private void initListView() {
        // The list gets a menu with no items added here and the activity as drag-drop listener, so
        // each drag move reaches onDragDropViewMoved.
        Menu menu = new Menu(false);
        mListView.setMenu(menu);
        mListView.setAdapter(mAdapter);
        mListView.setOnDragDropListener(this);
    }

    private void initToolbar() {
        mToolBar.setTitle(getString(R.string.es_activity_favorite_edit_title));
        mToolBar.setLeftIcons(R.string.es_icon_toolbar_back);
        mToolBar.setRightIcons(new int[]{R.string.es_icon_toolbar_search, R.string.es_icon_favorite_remove});
        mToolBar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
            @Override
            public void onClick(int which) {

                // The toolbar reports which icon was hit by id: the left icon closes the screen,
                // the first right icon opens search, the second deletes the selection.
                if (which == R.id.toolbar_left_first) {
                    EsFavoriteEditActivity.this.finish();
                } else if (which == R.id.toolbar_right_first) {
                    EsUIApi.startSearchActivity();
                } else if (which == R.id.toolbar_right_second) {
                    //delete
                    if (mSelectContracts.size() == 0) {
                        ToastHelper.show(EsFavoriteEditActivity.this,
                                R.string.es_quote_activity_favorite_no_select_contract_error);
                        return;
                    }
                    if (mSelectContracts.size() != mFavoriteContracts.size()) {
                        mPresenter.deleteSelectedContract(mSelectContracts);
                    } else {
                        final EsCustomDialog mDialog = EsCustomDialog.create(EsFavoriteEditActivity.this);
                        mDialog.setContent(getString(R.string.es_activity_favorite_edit_is_delete_contract))
                                .setConfirm(getString(R.string.es_activity_favorite_edit_confirm))
                                .setCancel(getString(R.string.es_fragment_favorite_cancel))
                                .setContentGravity(Gravity.CENTER)
                                .hideTitle()
                                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        mPresenter.deleteSelectedContract(mSelectContracts);
                                        mDialog.dismiss();
                                    }

                                    @Override
                                    public void onCancel() {
                                        mDialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded from the presenter on every resume so the rows match the
        // presenter's current data whenever the screen returns to the foreground.
        mFavoriteContracts = mPresenter.getFavoriteContract();
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.es_quote_activity_favorite_etv_add_all)
    public void addAll() {

        // Add-all toggles on its own icon text; both selection lists are cleared before being
        // refilled so no contract is added twice, and the adapter redraws every row's check icon.
        if (mEtvAddAll.getText().equals(getBaseContext().getString(R.string.es_icon_keyboard_uncheck))) {
            mEtvAddAll.setText(getBaseContext().getString(R.string.es_icon_keyboard_check));
            mSelectContracts.clear();
            mCheckContractNos.clear();
            for (int i = 0; i < mFavoriteContracts.size(); i++) {
                Contract contract = mFavoriteContracts.get(i);
                mSelectContracts.add(contract);
                mCheckContractNos.add(contract.getContractNo());
            }
            mTvChoose.setText(getString(R.string.es_fragment_favorite_cancel));
            mAdapter.notifyDataSetChanged();
        } else {
            mEtvAddAll.setText(getBaseContext().getString(R.string.es_icon_keyboard_uncheck));
            mSelectContracts.clear();
            mCheckContractNos.clear();
            mTvChoose.setText(getString(R.string.es_fragment_favorite_select));
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDragViewStart(int position) {

    }

    @Override
    public void onDragViewDown(int position) {

    }

    /**
     * Each drag step is forwarded to the presenter so the stored order follows the drag.
     */
    @Override
    public void onDragDropViewMoved(int fromPosition, int toPosition) {
        mPresenter.switchContractPosition(fromPosition, toPosition);
    }


    @Override
    public void updateThemeUI(boolean isDarkTheme) {

    }

    /**
     * Called by the presenter once deletion finishes: the selection is emptied, add-all and the
     * label are reset, and the adapter is invalidated so every row is redrawn.
     */
    @Override
    public void restoreUIAfterDelete() {
        mSelectContracts.clear();
        mCheckContractNos.clear();
        mEtvAddAll.setText(getBaseContext().getString(R.string.es_icon_keyboard_uncheck));
        mTvChoose.setText(getString(R.string.es_fragment_favorite_select));
        mAdapter.notifyDataSetInvalidated();
    }
}
