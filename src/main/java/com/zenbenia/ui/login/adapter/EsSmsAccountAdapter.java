/*
 * Lists account names for switching accounts on the SMS verification screen, shows each one partly
 * masked, and hands the unmasked name to a listener when its row is tapped. Names containing '@'
 * are masked as mail addresses. "wechat" in any letter case is shown as it is, and anything else
 * is masked as a phone number.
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

import java.util.List;

/**
 * 此类为短信验证界面切换账号的RecyclerView的adapter
 */
public class EsSmsAccountAdapter extends RecyclerView.Adapter<EsSmsAccountAdapter.ViewHolder>{

    private Context mContext;
    private List<String> mDatalist;
    private onClickItem mOnClickItem;

    public EsSmsAccountAdapter(Context context){
        mContext = context;
    }

    /**
     * 定义点击条目的接口
     */
    public interface onClickItem {
        void onClickRecyclerViewItem(String account);
    }

    /**
     * Must be called before the adapter is used, because getItemCount reads the list without a
     * null check.
     */
    public void setDataList(List<String> list){
        mDatalist = list;
    }

    public void setListener(onClickItem listener){
        mOnClickItem = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_login_item_sms_account
                , parent, false);
        // Always passes true, so every holder looks up its views.
        return new ViewHolder(itemView, true);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (position >= getItemCount()){
            return;
        }
        final String accountName = mDatalist.get(position);
        if (accountName != null) {
            if (accountName.contains("@")){
                holder.mTvAccount.setText(dealMailName(accountName));
            }else if (accountName.equalsIgnoreCase("wechat")){
                //微信不做任何处理
                holder.mTvAccount.setText(accountName);
            }else{
                holder.mTvAccount.setText(dealPhoneNum(accountName));
            }
        }
        // A new listener is attached on each bind and keeps the raw name, so the callback gets the
        // unmasked value rather than the text on screen.
        holder.mRlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItem != null){
                    mOnClickItem.onClickRecyclerViewItem(accountName);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatalist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View mBottomDivideLine;
        TextView mTvAccount;
        RelativeLayout mRlMain;
        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if(isItem){
                mTvAccount = itemView.findViewById(R.id.es_login_item_sms_tv_account);
                mRlMain = itemView.findViewById(R.id.es_login_item_sms_account_rl_main);
                mBottomDivideLine = itemView.findViewById(R.id.es_login_item_bottom_divider_line);
            }
        }
    }

    /**
     * Keeps the first length/3 characters, masks the next length/3 rounded up, and shows the rest.
     * For 11 characters shownNum is 3, remainder is 9 - 11 = -2 and hiddenNum is 4, giving 3
     * shown, 4 stars and the last 4 shown. For 9 characters remainder is 0, giving 3, 3 and 3.
     */
    private String dealPhoneNum(String mobilePhone) {
        //显示前1/3位，中间部分用*隐藏
        int shownNum = mobilePhone.length() / 3;//前面显示的位数。
        // remainder is zero or negative and never positive, because shownNum * 3 cannot exceed the
        // length; only zero keeps hiddenNum equal to shownNum.
        int remainder = shownNum * 3 - mobilePhone.length();//余数
        int hiddenNum = remainder == 0 ? shownNum : shownNum + 1;//需要隐藏的位数。
        StringBuilder result = new StringBuilder();
        result.append(mobilePhone, 0, shownNum);
        for (int i = 0; i < hiddenNum; i++) {
            result.append("*");
        }
        return result.append(mobilePhone.substring(shownNum + hiddenNum))
                .toString();
    }

    /**
     * Masks only the part before the first '@' with the same thirds rule as dealPhoneNum, then
     * appends '@' and the segment that follows it unchanged. A one-character part is kept whole
     * and a two-character part becomes its first character plus one star. For "abcdef", shownNum
     * and hiddenNum are both 2, giving "ab**ef".
     */
    private String dealMailName(String name) {
        String[] mail = name.split("@");
        String str = mail[0];
        int length = str.length();
        StringBuilder result = new StringBuilder();
        if (length < 2) {
            return result.append(str)
                    .append("@")
                    .append(mail[1]).toString();
        }
        if (length == 2) {
            return result.append(str, 0, 1).append("*")
                    .append("@")
                    .append(mail[1]).toString();
        }
        int shownNum = length / 3;//前面显示的位数。
        int remainder = shownNum * 3 - length;//余数
        int hiddenNum = remainder == 0 ? shownNum : shownNum + 1;//需要隐藏的位数。
        result.append(str, 0, shownNum);
        for (int i = 0; i < hiddenNum; i++) {
            result.append("*");
        }
        return result.append(str.substring(shownNum + hiddenNum))
                .append("@")
                .append(mail[1]).toString();
    }
}
