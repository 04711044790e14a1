/*
 * Shows the title and content of a MessageData in a dialog, with buttons to page between messages,
 * confirm, or close. The paging buttons do not change the shown text themselves; they pass the
 * current MessageData to a ReadMessageListener, and the text only changes through setMessageData.
 * Three button layouts are offered: paired previous and next buttons, a single centered previous
 * or next button, or a lone confirm button. updateUIAccordingMessage, recoverUIAccordingMessage
 * and showConfirm each make one layout visible and hide every other button. These methods and
 * setMessageData work on views found in onCreate, so the dialog must have been created first.
 */
package com.zenbenia.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenbenia.data.bean.base.MessageData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsIconTextView;

/**
 * 用于展示 通知信息的自定义对话框
 */

public class EsCustomMessageDialog extends Dialog implements View.OnClickListener {

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_last;
    private TextView tv_next;
    // 单独显示时的上一条按钮
    private TextView tv_last_center;
    // 单独显示时的下一条按钮
    private TextView tv_next_center;
    // 确认按钮，显示时隐藏其他按钮
    private TextView tv_confirm;
    private EsIconTextView itv_cancel;
    private Context mContext;
    /**
     * This is the message handed back on paging; it may be null if the constructor received null.
     */
    private MessageData mSMessageData;
    /**
     * The title and content are cached so that data given to the constructor can be applied later
     * in onCreate, once the views exist.
     */
    private String mTitle;
    private String mContent;
    private ReadMessageListener mReadMessageListener;

    /**
     * This may be set at any time; without a listener the paging buttons do nothing.
     */
    public void setReadMessageListener(ReadMessageListener readMessageListener) {
        this.mReadMessageListener = readMessageListener;
    }

    public EsCustomMessageDialog(Context context, MessageData SMessageData) {
        super(context);
        this.mContext = context;
       // With a null message the title and content stay null, so initViewValue leaves the layout's
       // default text in place.
       if( SMessageData != null){
           mTitle = SMessageData.getTitle();
           mContent = SMessageData.getContent();
       }

        this.mSMessageData = SMessageData;
    }

    public void setMessageData(MessageData SMessageData) {
        this.mSMessageData = SMessageData;
        // Both the cached strings and the visible views are updated immediately.
        updateDialogTitle(SMessageData.getTitle());
        updateDialogContent(SMessageData.getContent());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.es_custom_message_dialog);

        initDialogLayoutParams();
        bindView();
        initViewValue();
        bindOnClick();
        // Only outside touches are blocked; setCancelable is not called, so the back key can still
        // close the dialog.
        setCanceledOnTouchOutside(false);
    }


    private void bindView() {
        tv_title = (TextView) findViewById(R.id.es_custom_message_dialog_tv_title);
        tv_content = (TextView) findViewById(R.id.es_custom_message_dialog_tv_content);
        tv_last = (TextView) findViewById(R.id.es_custom_message_dialog_tv_last);
        tv_next = (TextView) findViewById(R.id.es_custom_message_dialog_tv_next);
        itv_cancel = (EsIconTextView) findViewById(R.id.es_custom_message_dialog_cancel);

        tv_last_center = (TextView) findViewById(R.id.es_custom_message_dialog_tv_last_center);
        tv_next_center = (TextView) findViewById(R.id.es_custom_message_dialog_tv_next_center);

        tv_confirm = (TextView) findViewById(R.id.es_custom_message_dialog_tv_confirm);
    }

    private void initViewValue() {
        // The null checks keep the layout's text when no message was given.
        if (mTitle != null) {
            tv_title.setText(mTitle);
        }
        if (mContent != null) {
            tv_content.setText(mContent);
        }
    }

    private void bindOnClick() {
        tv_last.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        itv_cancel.setOnClickListener(this);

        tv_last_center.setOnClickListener(this);
        tv_next_center.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    private void initDialogLayoutParams() {
        Window dialogWindow = getWindow();
        WindowManager windowManager = dialogWindow.getWindowManager();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        int width = windowManager.getDefaultDisplay().getWidth();
        // The width is 80% of the display width, for example 720 px × 0.8 = 576 px.
        attributes.width = (int) (width * 0.8);
        dialogWindow.setAttributes(attributes);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    private void updateDialogTitle(String title) {
        mTitle = title;
        tv_title.setText(mTitle);
    }

    private void updateDialogContent(String content) {
        mContent = content;
        tv_content.setText(mContent);
    }


    /**
     * 只显示一个居中的翻页按钮
     *
     * @param isFirstMessage 为 true 时只显示上一条按钮，否则只显示下一条按钮
     *
     * */
    public void updateUIAccordingMessage(boolean isFirstMessage) {
        // true shows only the centered previous-message button and false shows only the centered
        // next-message button; both branches hide the paired and confirm buttons.
        if (isFirstMessage) {
            tv_last_center.setVisibility(View.VISIBLE);
            tv_next_center.setVisibility(View.GONE);

            tv_last.setVisibility(View.GONE);
            tv_next.setVisibility(View.GONE);
            tv_confirm.setVisibility(View.GONE);
        } else {
            tv_last_center.setVisibility(View.GONE);
            tv_next_center.setVisibility(View.VISIBLE);

            tv_last.setVisibility(View.GONE);
            tv_next.setVisibility(View.GONE);
            tv_confirm.setVisibility(View.GONE);
        }
    }

    /**
     * 恢复普通的按钮，上一页，下一页
     * */
    public void recoverUIAccordingMessage(){
        // The paired previous and next buttons become visible, and the centered and confirm
        // buttons are hidden.
        tv_last.setVisibility(View.VISIBLE);
        tv_next.setVisibility(View.VISIBLE);

        tv_last_center.setVisibility(View.GONE);
        tv_next_center.setVisibility(View.GONE);
        tv_confirm.setVisibility(View.GONE);
    }

    /**
     * 只显示确认按钮
     * */
    public void showConfirm(){
        // Only the confirm button stays visible, so the user's only choices are confirm or the
        // cancel icon, and both of them dismiss the dialog.
        tv_confirm.setVisibility(View.VISIBLE);

        tv_last.setVisibility(View.GONE);
        tv_next.setVisibility(View.GONE);

        tv_last_center.setVisibility(View.GONE);
        tv_next_center.setVisibility(View.GONE);

    }


    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // The cancel icon closes the dialog without notifying the listener.
        if (id == R.id.es_custom_message_dialog_cancel) {
            dismiss();
        } else if (id == R.id.es_custom_message_dialog_tv_last) {
            if (mReadMessageListener != null) {
                // The paired and centered previous buttons both call lastMessage with the current
                // message and leave the dialog open.
                mReadMessageListener.lastMessage(mSMessageData);
            }
        } else if (id == R.id.es_custom_message_dialog_tv_next) {
            if (mReadMessageListener != null) {
                mReadMessageListener.nextMessage(mSMessageData);
            }
        } else if (id == R.id.es_custom_message_dialog_tv_last_center) {
            if (mReadMessageListener != null) {
                mReadMessageListener.lastMessage(mSMessageData);
            }
        } else if (id == R.id.es_custom_message_dialog_tv_next_center) {
            if (mReadMessageListener != null) {
                mReadMessageListener.nextMessage(mSMessageData);
            }
        } else if (id == R.id.es_custom_message_dialog_tv_confirm) {
            dismiss();
        }

    }


    /**
     * Each callback receives the message currently shown, which may be null.
     */
    public interface ReadMessageListener {
        void lastMessage(MessageData message);

        void nextMessage(MessageData message);
    }

}
