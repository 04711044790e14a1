package com.zenbenia.ui.common.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.api.event.MessageEvent;
import com.zenbenia.ui.common.EsBaseFragment;
import com.zenbenia.ui.common.setting.about.EsAboutActivity;
import com.zenbenia.ui.common.setting.calendar.EsTradeCalendarActivity;
import com.zenbenia.ui.common.setting.cloudservice.EsCloudServiceActivity;
import com.zenbenia.ui.common.setting.message.EsMessageActivity;
import com.zenbenia.ui.common.setting.quote.kline.EsChartSettingActivity;
import com.zenbenia.ui.common.setting.system.EsSystemSettingActivity;
import com.zenbenia.ui.databinding.EsSettingFragmentBinding;
import com.zenbenia.ui.login.EsAccountSelectActivity;
import com.zenbenia.ui.util.EsSPHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "mine" page of the main screen: the trade account header (login, switch, account count),
 * and the rows that open the setting, support and tool screens. The page is a bound layout: the
 * model gives the texts, the handler takes the clicks.
 */
public class EsSettingFragment extends EsBaseFragment {

    private EsSettingFragmentBinding mBinding;
    private EsSettingViewModel mModel;

    @Override
    protected int getLayoutId() {
        return R.layout.es_setting_fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The bound layout is inflated here, not from getLayoutId.
        mBinding = EsSettingFragmentBinding.inflate(inflater, container, false);
        mModel = new EsSettingViewModel();
        mBinding.setModel(mModel);
        mBinding.setHandler(new EsSettingHandler());
        // This override builds the view itself, so mRootView is set and initWidget is called here.
        mRootView = mBinding.getRoot();
        initWidget(mRootView);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so changes made on other screens show when the page comes
        // back.
        updateUI();
    }

    private void updateUI() {
        // The model is null before onCreateView, and the context is null once the fragment is
        // detached.
        if (mModel != null && getContext() != null) {
            mModel.update(getContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EsEventMessage event) {
        // logins, logouts, account switches and new messages change the header and badges
        updateUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEvent event) {
        updateUI();
    }

    private void start(Class<?> activity) {
        startActivity(new Intent(getContext(), activity));
    }

    /**
     * Screens of other parts of the app are opened by their route, so this page does not depend on
     * their classes.
     */
    private void navigation(String path) {
        ARouter.getInstance().build(path).navigation(getContext());
    }

    /**
     * Click handler of the bound layout: one method for every row, told apart by view id.
     */
    public class EsSettingHandler {

        /**
         * Ids that match no branch do nothing.
         */
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.es_fragment_login_rl_trade_login || id == R.id.es_fragment_login_tv_login) {
                // A logged-in user goes to account selection; otherwise the login screen opens.
                if (mModel != null && mModel.isTradeLogin()) {
                    start(EsAccountSelectActivity.class);
                } else {
                    EsUIApi.startLoginActivity();
                }
            } else if (id == R.id.es_fragment_login_ll_accouont_detail) {
                if (mModel != null && mModel.isTradeLogin()) {
                    com.zenbenia.ui.data.setting.EsLoginAccountData.LoginAccount account =
                            com.zenbenia.ui.data.setting.EsLoginAccountData.getInstance().getCurrentAccount();
                    // The address extra carries the account's address type number.
                    ARouter.getInstance().build("/login/accountDetailActivity").withString("userNo", account.getUserNo())
                            .withString("companyNo", account.getCompanyNo())
                            .withString("addrNo", account.getAddrTypeNo()).navigation(getContext());
                }
            } else if (id == R.id.es_fragment_login_rl_estar) {
                EsUIApi.startStarLoginActivity(getActivity());
            } else if (id == R.id.es_fragment_login_rl_store) {
                EsUIApi.startEstarStoreActivity();
            } else if (id == R.id.es_fragment_login_rl_message) {
                start(EsMessageActivity.class);
            } else if (id == R.id.es_fragment_login_rl_setting) {
                start(EsSystemSettingActivity.class);
            } else if (id == R.id.es_fragment_login_rl_char_setting) {
                start(EsChartSettingActivity.class);
            } else if (id == R.id.es_fragment_login_rl_trade_setting) {
                navigation("/setting/tradeSettingActivity");
            } else if (id == R.id.es_fragment_login_rl_about) {
                start(EsAboutActivity.class);
            } else if (id == R.id.es_fragment_login_rl_about_trade) {
                navigation("/setting/tradeAboutActivity");
            } else if (id == R.id.es_fragment_login_rl_trade_calendar) {
                start(EsTradeCalendarActivity.class);
            } else if (id == R.id.es_fragment_login_rl_cloud) {
                start(EsCloudServiceActivity.class);
            } else if (id == R.id.es_fragment_login_rl_price_warn) {
                navigation("/strategy/priceWarningActivity");
            } else if (id == R.id.es_fragment_login_rl_condition_order) {
                navigation("/strategy/conditionalOrderActivity");
            } else if (id == R.id.es_fragment_login_rl_stop_open) {
                navigation("/login/stopLossOpenActivity");
            } else if (id == R.id.es_fragment_login_rl_stop_trade) {
                navigation("/strategy/stopLPOrderActivity");
            } else if (id == R.id.es_fragment_login_rl_champion) {
                // Opened by class name, so this page does not depend on that class; if no such
                // activity is declared, startActivity throws ActivityNotFoundException.
                startActivity(new Intent().setClassName(view.getContext(),
                        "com.zenbenia.ui.quote.champion.EsChampionListActivity"));
            } else if (id == R.id.es_fragment_login_rl_sdk) {
                navigation("/estar/esTriggeredStopLossPanelActivity");
            } else if (id == R.id.es_fragment_login_rl_change_skin) {
                // switches between the light and the dark theme; the activity is recreated in it
                EsSPHelper.setTheme(view.getContext(), !EsSPHelper.getTheme(view.getContext()));
                if (getActivity() != null) {
                    // The new theme takes effect only when the activity is rebuilt.
                    getActivity().recreate();
                }
            }
        }
    }
}
