/*
 * Lists the secondary confirmation methods offered on the SMS verification screen and reports the
 * chosen method's type character when a row is tapped. The constructor turns each type character
 * into display text once. The click handler turns the text back into a character by comparing it
 * with the phone, mail and WeChat strings, so both directions depend on the strings matching
 * exactly.
 */
package com.zenbenia.ui.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EstarFieldTransformation;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 此类为短信验证界面选择验证方式的RecyclerView的adapter
 */
public class EsSmsSelectTypeAdapter extends RecyclerView.Adapter<EsSmsSelectTypeAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mTypeName = new ArrayList<>();
    private onClickItem mOnClickItem;

    /**
     * Rows follow the iteration order of typeSet, which depends on the Set implementation the
     * caller passes in.
     */
    public EsSmsSelectTypeAdapter(Context context, Set<Character> typeSet) {
        mContext = context;
        for (char typeId: typeSet) {
            mTypeName.add(EstarFieldTransformation.secondaryConfirmTypeToStr(mContext, typeId));
        }
    }

    /**
     * 定义点击条目的接口
     */
    public interface onClickItem {
        void onClickViewItem(char account);
    }

    public void setListener(onClickItem listener) {
        mOnClickItem = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the same row layout as the SMS account list.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_login_item_sms_account
                , parent, false);
        return new ViewHolder(itemView, true);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (position >= getItemCount()) {
            return;
        }
        final String name = mTypeName.get(position);
        holder.mTvAccount.setText(name);
        holder.mRlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItem != null) {
                    // Text that matches none of the three strings leaves typeId at 0, and the
                    // listener is still called with that value.
                    char typeId = 0;
                    // The strings are read from mContext at click time and must equal what
                    // secondaryConfirmTypeToStr returned in the constructor for the mapping to
                    // hit.
                    if(name.equals(mContext.getString(R.string.es_data_login_sms_dialog_phone))){
                        typeId = 'S';
                    } else if(name.equals(mContext.getString(R.string.es_data_login_sms_dialog_mail))){
                        typeId = 'M';
                    } else if(name.equals(mContext.getString(R.string.es_data_login_sms_dialog_wechat))){
                        typeId = 'W';
                    }
                    mOnClickItem.onClickViewItem(typeId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is fixed after construction, since no method changes mTypeName.
        return mTypeName.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View mBottomDivideLine;
        TextView mTvAccount;
        RelativeLayout mRlMain;

        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                mTvAccount = itemView.findViewById(R.id.es_login_item_sms_tv_account);
                mRlMain = itemView.findViewById(R.id.es_login_item_sms_account_rl_main);
                mBottomDivideLine = itemView.findViewById(R.id.es_login_item_bottom_divider_line);
            }
        }
    }
}
