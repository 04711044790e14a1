/*
 * Shows a selectable list of login accounts and keeps the set of accounts chosen for a
 * multi-account login. Each bound row takes one of three looks. An account that EsLoginAccountData
 * reports as logged in is drawn checked in the active color and cannot be clicked. An account in
 * the failed list is drawn checked and is put into the checked list during binding, and any other
 * account toggles in and out of that list when its row is tapped. After each tap the listener
 * learns whether anything is checked, and callers read or clear the selection through the list
 * accessors.
 */
package com.zenbenia.ui.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.data.setting.EsLoginAccountData.LoginAccount;
import com.zenbenia.ui.view.EsIconTextView;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class EsMultiAccountLoginAdapter extends RecyclerView.Adapter<EsMultiAccountLoginAdapter.ViewHolder> {

    private Context mContext;
    private List<LoginAccount> mDatas;
    private List<LoginAccount> mFailedAccounts = new ArrayList<>();
    /**
     * Current selection: binding adds failed accounts to it, row clicks add and remove accounts,
     * and getCheckedAccountList exposes it directly.
     */
    private List<LoginAccount> mCheckedAccount =  new ArrayList<>();
    IItemClickListener listener;

    public EsMultiAccountLoginAdapter(Context context, List<LoginAccount> data){
        mContext = context;
        mDatas = data;
    }

    public interface IItemClickListener{
        void checkAccount(boolean haveChecked);
    }

    public void setItemClickListener(IItemClickListener listener){
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_multi_login_item, parent,false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions past the end of mDatas are skipped, leaving the holder with whatever it showed
        // before.
        if (holder == null || position >= getItemCount()) {
            return;
        }
        LoginAccount account = mDatas.get(position);
        // Company name and address type name are joined with no separator between them.
        holder.mTvAccountName.setText(account.getCompanyName() + account.getAddrTypeName());
        holder.mTvAccountNo.setText(account.getUserNo());

        // Login state is read from the shared EsLoginAccountData instance on every bind, so a row
        // shows the state at the time it is bound.
        if (EsLoginAccountData.getInstance().isLogin(account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo())) {
            holder.mItvAccount.setText(mContext.getString(R.string.es_icon_keyboard_check));
            holder.mItvAccount.setTextColor(SkinCompatResources.getColor(mContext,R.color.es_multi_login_activity));
            holder.mTvAccountName.setTextColor(SkinCompatResources.getColor(mContext,R.color.es_multi_login_activity));
            holder.mTvAccountNo.setTextColor(SkinCompatResources.getColor(mContext,R.color.es_multi_login_activity));
            // The listener is cleared on the shared container. A recycled holder reused for a
            // not-logged-in row gets its listener back when bound.
            holder.mLlContainer.setOnClickListener(null);
        } else {
            // Puts the click handler back, since a holder reused from a logged-in row had it
            // cleared.
            holder.mLlContainer.setOnClickListener(holder);
            if (mFailedAccounts.contains(account)){
                holder.mItvAccount.setTextColor(SkinCompatResources.getColor(mContext,R.color.es_quote_keyboardBgColorNumberPressed));
                holder.mItvAccount.setText(mContext.getString(R.string.es_icon_keyboard_check));
                holder.mTvAccountName.setTextColor(SkinCompatResources.getColor(mContext,R.color.es_quote_keyboardBgColorNumberPressed));
                holder.mTvAccountNo.setTextColor(SkinCompatResources.getColor(mContext,R.color.es_quote_keyboardBgColorNumberPressed));
                // Binding a failed account selects it, and the contains check keeps repeated binds
                // from adding it twice. Only rows that get bound reach this point, so a failed
                // account off screen joins the list once it is bound.
                if (!mCheckedAccount.contains(account)){
                    mCheckedAccount.add(account);
                }
            }else{
                // The icon text follows the checked list, so a recycled row shows this account's
                // own state.
                holder.mItvAccount.setText(mContext.getString(mCheckedAccount.contains(account) ? R.string.es_icon_keyboard_check : R.string.es_icon_keyboard_uncheck));
                holder.mItvAccount.setTextColor(SkinCompatResources.getColor(mContext,R.color.es_quote_keyboardBgColorNumberPressed));
                holder.mTvAccountName.setTextColor(SkinCompatResources.getColor(mContext,R.color.es_mainTextColor));
                holder.mTvAccountNo.setTextColor(SkinCompatResources.getColor(mContext,R.color.es_mainTextColor));
            }

        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout mLlContainer;
        private EsIconTextView mItvAccount;
        private TextView mTvAccountName;
        private TextView mTvAccountNo;

        public ViewHolder(View itemView) {
            super(itemView);
            mLlContainer = itemView.findViewById(R.id.es_multi_login_ll_container);
            mItvAccount = itemView.findViewById(R.id.es_multi_login_etv_account);
            mTvAccountName = itemView.findViewById(R.id.es_multi_login_tv_account_name);
            mTvAccountNo = itemView.findViewById(R.id.es_multi_login_tv_account_no);

            mLlContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.es_multi_login_ll_container) {
                // The current state comes from the icon text rather than from mCheckedAccount, so
                // the icon and the list have to agree; getLayoutPosition maps the row back to its
                // account in mDatas.
                if (mItvAccount.getText().toString().equals(mContext.getString(R.string.es_icon_keyboard_uncheck))){
                    mItvAccount.setText(mContext.getString(R.string.es_icon_keyboard_check));
                    mCheckedAccount.add(mDatas.get(getLayoutPosition()));
                }else{
                    mItvAccount.setText(mContext.getString(R.string.es_icon_keyboard_uncheck));
                    mCheckedAccount.remove(mDatas.get(getLayoutPosition()));
                }
                // Reports whether the selection is non-empty after this tap; setItemClickListener
                // must be called before any row is clicked, since listener is used without a null
                // check.
                if (mCheckedAccount.size() == 0) {
                    listener.checkAccount(false);
                } else {
                    listener.checkAccount(true);
                }
            }
        }
    }

    /**
     * Returns the adapter's own list, so changes the caller makes alter the selection that later
     * binds and clicks work on.
     */
    public List<LoginAccount> getCheckedAccountList(){
        return mCheckedAccount;
    }

    public void clearCheckedAccountList(){
        mCheckedAccount.clear();
    }

    /**
     * The given list is stored by reference, and the full rebind lets each failed row be redrawn
     * checked and added to the selection.
     */
    public void notifyFailAccount(List<LoginAccount> list) {
        mFailedAccounts = list;
        notifyDataSetChanged();
    }
}
