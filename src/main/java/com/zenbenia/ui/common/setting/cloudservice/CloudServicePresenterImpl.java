package com.zenbenia.ui.common.setting.cloudservice;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.NewsEvent;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.manage.EsNewsApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsFavoriteListData;
import com.zenbenia.ui.util.EsSPHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Talks to the cloud configuration service for EsCloudServiceActivity: sends the favourite
 * contracts and the quote settings under the quote login number, fetches them back (the phone's
 * own or the PC's favourites) and clears them. Results arrive as NewsEvent actions; a quote logout
 * (QuoteEvent 2) closes the screen.
 */
public class CloudServicePresenterImpl {

    /** Where the configuration was saved from: 1 this phone, 2 the PC terminal. */
    private static final int SOURCE_PHONE = 1;
    private static final int SOURCE_PC = 2;
    /** What is saved: 1 favourite contracts, 2 settings. */
    private static final int TYPE_FAVORITE = 1;
    private static final int TYPE_SETTING = 2;

    private final EsCloudServiceActivity mView;

    public CloudServicePresenterImpl(EsCloudServiceActivity view) {
        mView = view;
    }

    public void register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * -1 means not logged in; any other negative is a failure. 0 or more is accepted and the real
     * result comes later as a NewsEvent. Callers ignore the return; only the tip matters.
     */
    private boolean checkSend(int ret) {
        if (ret == -1) {
            mView.showTips(R.string.es_activity_cloud_service_not_login);
            return false;
        }
        if (ret < 0) {
            mView.showTips(R.string.es_activity_cloud_service_fail);
            return false;
        }
        return true;
    }

    public void syncFavoriteToCloud() {
        List<String> contracts = EsFavoriteListData.getInstance().getFavoriteContractNoList();
        // The list is sent as it is, even when it is empty.
        checkSend(EsNewsApi.sendFavoriteContract(contracts));
    }

    public void syncFavoriteFromCloud() {
        checkSend(EsNewsApi.qryConfigData(SOURCE_PHONE, TYPE_FAVORITE));
    }

    public void syncPCFavoriteFromCloud() {
        checkSend(EsNewsApi.qryConfigData(SOURCE_PC, TYPE_FAVORITE));
    }

    public void syncSettingToCloud() {
        JSONObject settings = new JSONObject();
        // These keys must match the ones read back in applySetting.
        settings.put("isKLineBuyRed", EsSPHelper.getIsKLineBuyRed(mView));
        settings.put("isShowLastPrice", EsSPHelper.getIsShowLastPrice(mView));
        settings.put("isShowPositionCost", EsSPHelper.getIsShowPositionCost(mView));
        settings.put("quoteTextSize", EsSPHelper.getQuoteTextSize(mView));
        settings.put("indexConfig", EsSPHelper.getIndexConfig(mView));
        checkSend(EsNewsApi.sendSetting(settings));
    }

    public void syncSettingFromCloud() {
        checkSend(EsNewsApi.qryConfigData(SOURCE_PHONE, TYPE_SETTING));
    }

    public void clearData() {
        checkSend(EsNewsApi.clearConfigData());
    }

    /**
     * Contracts that no longer resolve are skipped. Nothing is removed here; received contracts
     * are only added.
     */
    private void applyFavorite(JSONObject rsp) {
        JSONArray list = rsp.getJSONArray("Data");
        // A reply without Data gets the no-data tip rather than the failure tip.
        if (list == null) {
            mView.showTips(R.string.es_activity_cloud_service_no_data);
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Contract contract = EsDataApi.getQuoteContract(list.getString(i));
            if (contract != null) {
                EsFavoriteListData.getInstance().addFavoriteContract(contract, false);
            }
        }
        mView.showTips(R.string.es_activity_cloud_service_success);
    }

    /**
     * Only keys present in the reply are written; missing ones keep the local value. A key present
     * with null becomes false or 0 through fastjson's get*Value.
     */
    private void applySetting(JSONObject rsp) {
        JSONObject settings = rsp.getJSONObject("Data");
        if (settings == null) {
            mView.showTips(R.string.es_activity_cloud_service_no_data);
            return;
        }
        if (settings.containsKey("isKLineBuyRed")) {
            EsSPHelper.setIsKLineBuyRed(mView, settings.getBooleanValue("isKLineBuyRed"));
        }
        if (settings.containsKey("isShowLastPrice")) {
            EsSPHelper.setIsShowLastPrice(mView, settings.getBooleanValue("isShowLastPrice"));
        }
        if (settings.containsKey("isShowPositionCost")) {
            EsSPHelper.setIsShowPositionCost(mView, settings.getBooleanValue("isShowPositionCost"));
        }
        if (settings.containsKey("quoteTextSize")) {
            EsSPHelper.setQuoteTextSize(mView, settings.getIntValue("quoteTextSize"));
        }
        if (settings.containsKey("indexConfig")) {
            EsSPHelper.setIndexConfig(mView, settings.getString("indexConfig"));
        }
        mView.showTips(R.string.es_activity_cloud_service_success);
    }

    private static boolean isOk(Object data) {
        // success only on the server's own answer: an answer without ErrorCode (a 404 page) fails
        return data instanceof JSONObject && ((JSONObject) data).containsKey("ErrorCode")
                && ((JSONObject) data).getIntValue("ErrorCode") == 0;
    }

    /**
     * Runs on the main thread so the toasts and finish() happen on the UI thread. Every NewsEvent
     * arrives here, so unknown actions must fall through.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newsEvent(NewsEvent event) {
        Object data = event.getData();
        switch (event.getAction()) {
            // Both actions are applied as a favourite list.
            case 4353:
            case 4354:
                if (isOk(data)) {
                    applyFavorite((JSONObject) data);
                } else {
                    mView.showTips(R.string.es_activity_cloud_service_fail);
                }
                break;
            case 4355:
                if (isOk(data)) {
                    applySetting((JSONObject) data);
                } else {
                    mView.showTips(R.string.es_activity_cloud_service_fail);
                }
                break;
            case 4352:
            case 4356:
            case 4357:
                // These actions only report an outcome; nothing local changes.
                mView.showTips(isOk(data) ? R.string.es_activity_cloud_service_success
                        : R.string.es_activity_cloud_service_fail);
                break;
            case 4358:
            case 4359:
            case 4360:
            case 4361:
            case 4368:
            case 4369:
                // These always show the failure tip, whatever data they carry.
                mView.showTips(R.string.es_activity_cloud_service_fail);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        // the cloud data belongs to the quote login; without it the screen has nothing to show
        if (event.getAction() == 2 && !EsDataApi.isQuoteLogin()) {
            mView.finish();
        }
    }
}
