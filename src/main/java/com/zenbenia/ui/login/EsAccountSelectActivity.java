package com.zenbenia.ui.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsIconTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Lists the logged-in trade accounts; a tap makes that account the current one, "add" opens the
 * login screen. The list follows logins and logouts through EsEventMessage.
 */
@Route(path = "/login/accountSelectActivity")
public class EsAccountSelectActivity extends EsBaseActivity {

    private ListView mListView;
    private AccountAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_account_select;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        EsBaseToolBar toolBar = findViewById(R.id.es_activity_account_select_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_activity_account_select_title));
        mListView = findViewById(R.id.es_activity_account_select_lv);
        mAdapter = new AccountAdapter();
        mListView.setAdapter(mAdapter);
        findViewById(R.id.es_activity_account_select_tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EsUIApi.startLoginActivity();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Guarded because EventBus refuses a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The account list and the current account live in EsLoginAccountData and may have changed
        // while this screen was hidden, for example after "add".
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EsEventMessage event) {
        // logins (8) and account removals (8000, 9000) change the list
        int action = event.getAction();
        if (action == 8 || action == 8000 || action == 9000) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void chooseAccount(EsLoginAccountData.LoginAccount account) {
        EsLoginAccountData.getInstance().setCurrentAccount(account);
        // The current account is set before posting, so subscribers that read it already see the
        // new choice.
        EventBus.getDefault().post(new EsEventMessage(3, 8));
        finish();
    }

    private class AccountAdapter extends BaseAdapter {

        /**
         * Read from the singleton on every call, never kept here. That is why notifyDataSetChanged
         * alone shows logins and removals.
         */
        private List<EsLoginAccountData.LoginAccount> data() {
            return EsLoginAccountData.getInstance().getmListLoginData();
        }

        @Override
        public int getCount() {
            return data().size();
        }

        @Override
        public Object getItem(int position) {
            return data().get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so ids are not stable when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. Every field below is set on each call, including clearing the
            // check mark to "", so a reused row shows nothing of its previous account.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.es_item_account_select, parent, false);
            }
            final EsLoginAccountData.LoginAccount account = data().get(position);
            TextView tvUserNo = convertView.findViewById(R.id.es_item_account_select_tv_user);
            TextView tvCompany = convertView.findViewById(R.id.es_item_account_select_tv_company);
            EsIconTextView itvCheck = convertView.findViewById(R.id.es_item_account_select_itv_check);
            tvUserNo.setText(account.getUserNo());
            tvCompany.setText(account.getCompanyName() + " " + account.getAddrTypeName());
            itvCheck.setText(EsLoginAccountData.getInstance().isCurrentAccount(account)
                    ? getString(R.string.es_icon_check) : "");
            // Replaced on every bind so a recycled row selects the account it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseAccount(account);
                }
            });
            return convertView;
        }
    }
}
