package com.zenbenia.ui.common.setting.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.bean.base.MessageData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.data.setting.EsMessageData;
import com.zenbenia.ui.dialog.EsCustomMessageDialog;
import com.zenbenia.ui.view.EsBaseToolBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages the trade servers pushed for the logged-in accounts, newest first; unread ones are
 * marked. A tap opens the message in EsCustomMessageDialog, which pages through the list, and
 * marks it read.
 */
@Route(path = "/setting/messageActivity")
public class EsMessageActivity extends EsBaseActivity {

    /**
     * The same list is read by the adapter and by the dialog's paging, and updateMessages refills
     * it in place.
     */
    private final List<MessageData> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;
    private TextView mTvEmpty;
    private EsCustomMessageDialog mDialog;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_message;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        EsBaseToolBar toolBar = findViewById(R.id.es_activity_message_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_activity_message_title));
        mTvEmpty = findViewById(R.id.es_activity_message_tv_empty);
        ListView listView = findViewById(R.id.es_activity_message_lv);
        mAdapter = new MessageAdapter();
        listView.setAdapter(mAdapter);
        // Needs mTvEmpty and mAdapter, which are set just above.
        updateMessages();
    }

    @Override
    protected void initData() {
        super.initData();
        // Stays registered until onDestroy, so the list also refreshes while another screen is on
        // top.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EsEventMessage event) {
        // a new message arrived or an account was removed
        int action = event.getAction();
        if (action == 35 || action == 8000 || action == 9000) {
            updateMessages();
        }
    }

    private void updateMessages() {
        mMessages.clear();
        mMessages.addAll(EsMessageData.getInstance().getAllData());
        mTvEmpty.setVisibility(mMessages.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    private void showMessage(int position) {
        MessageData data = mMessages.get(position);
        // The dialog is built once and reused, and its paging listener is set only at that point.
        if (mDialog == null) {
            mDialog = new EsCustomMessageDialog(this, data);
            mDialog.setReadMessageListener(new EsCustomMessageDialog.ReadMessageListener() {
                @Override
                public void lastMessage(MessageData message) {
                    // Looked up with indexOf, so paging follows the message's current place after
                    // a reload. A message no longer in the list gives -1 and nothing happens.
                    int index = mMessages.indexOf(message);
                    if (index > 0) {
                        showInDialog(index - 1);
                    }
                }

                @Override
                public void nextMessage(MessageData message) {
                    int index = mMessages.indexOf(message);
                    // Stops at the last entry.
                    if (index >= 0 && index < mMessages.size() - 1) {
                        showInDialog(index + 1);
                    }
                }
            });
            mDialog.show();
        } else {
            mDialog.show();
        }
        // Runs for both a new and a reused dialog, so the content always matches the tapped row.
        showInDialog(position);
    }

    private void showInDialog(int position) {
        MessageData data = mMessages.get(position);
        mDialog.setMessageData(data);
        // Checked before position 0, so a one-item list gets the confirm view rather than the
        // first-item view.
        if (mMessages.size() == 1) {
            mDialog.showConfirm();
        } else if (position == 0) {
            mDialog.updateUIAccordingMessage(false);
        } else if (position == mMessages.size() - 1) {
            mDialog.updateUIAccordingMessage(true);
        } else {
            mDialog.recoverUIAccordingMessage();
        }
        // Every message shown, including by paging, is marked read, and the refresh below clears
        // its unread dot.
        EsMessageData.getInstance().setRead(data);
        mAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new EsEventMessage(12, 35));
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.es_item_message, parent, false);
            }
            MessageData data = mMessages.get(position);
            TextView tvTitle = convertView.findViewById(R.id.es_item_message_tv_title);
            TextView tvContent = convertView.findViewById(R.id.es_item_message_tv_content);
            View unread = convertView.findViewById(R.id.es_item_message_view_unread);
            tvTitle.setText(data.getTitle());
            tvContent.setText(data.getContent());
            // INVISIBLE rather than GONE keeps the row layout the same for read and unread
            // messages.
            unread.setVisibility(EsMessageData.getInstance().isRead(data) ? View.INVISIBLE : View.VISIBLE);
            // Set on every bind because rows are recycled, so the click uses this bind's position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMessage(position);
                }
            });
            return convertView;
        }
    }
}
