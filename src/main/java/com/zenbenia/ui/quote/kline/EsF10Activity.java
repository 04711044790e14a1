/*
 * Screen that shows F10 information for the contract named by the "contractNo" intent extra.
 * initData resolves the contract. initWidget then binds the back button and the F10 view, closes
 * the screen if no contract was found, and otherwise registers for events and asks for F10 data by
 * commodity number. The reply comes back as an action 49 event, which loads the content into the
 * view and redraws it.
 */
package com.zenbenia.ui.quote.kline;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.F10Content;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.quote.kline.view.EsKLineF10View;
import com.zenbenia.ui.view.EsIconTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc: 行情F10模块
 */

public class EsF10Activity extends EsBaseActivity {

    EsIconTextView mEtvBack;
    EsKLineF10View mF10View;

    private Contract mContract;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_f10;
    }

    @Override
    protected void initData() {
        super.initData();
        String contractNo = getIntent().getStringExtra("contractNo");
        mContract = EsDataApi.getContract(contractNo);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mEtvBack = findViewById(R.id.es_activity_f10_back);
        mF10View = findViewById(R.id.es_activity_f10_view);

        mEtvBack.setOnClickListener(view -> finish());

        bindViewValue();

        if(mContract == null){
            finish();
            return;
        }

        // Registration comes before the query so the handler is in place when the result is
        // posted.
        EventBus.getDefault().register(this);

        EsDataApi.queryF10ByCommodity(mContract.getCommodity().getCommodityNo());

    }

    private void bindViewValue(){
        if(mContract != null){
            mF10View.setContract(mContract);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        switch (event.getAction()) {
            // F10 data query result
            case 49: {
                // A null payload leaves the view as it was.
                F10Content content = (F10Content) event.getData();
                if(content != null){
                    mF10View.setQtyContractData(content);
                    mF10View.update();
                }

                break;
            }

            default:
                break;
        }
    }
}
