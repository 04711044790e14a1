/*
 * Shows a commodity plate's name and total turnover next to the name and turnover of its main
 * contract, and opens that main contract's K-line screen when tapped. setContract subscribes
 * quotes for the plate contract and for the main contract it resolves. Each row is filled at once
 * when subQuote returns more than 1, and otherwise waits for an event. The EventBus handler sends
 * action 32 events to updateFunds or updateMain by contract number, and updateFunds follows
 * main-contract changes by moving the subscription. hideView releases both subscriptions and the
 * event registration, while showView only registers for events again.
 */
package com.zenbenia.ui.quote.funds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.FundsBetData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.view.EsFixTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsFundsPlateView extends RelativeLayout {

    private static final String TAG = "EsFundsPlateView";
    private Contract mContract;
    /**
     * Number of the main contract now subscribed; hideView and updateFunds unsubscribe it before
     * it is dropped or replaced.
     */
    private String mMainContractNo;
    /**
     * Turnover data of the main contract, replaced by updateMain and read by the click handler; it
     * stays null until a main contract is found.
     */
    private FundsBetData mBetData;

    private TextView mPlateName;
    private TextView mPlateFunds;

    private TextView mContractName;
    private EsFixTextView mContractFunds;

    public EsFundsPlateView(Context context) {
        super(context);
        init(context);
    }

    public EsFundsPlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EsFundsPlateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.es_fragment_funds_plate_view,this);


        mPlateName = findViewById(R.id.es_plate_name);
        mPlateFunds = findViewById(R.id.es_plate_funds_num);
        mContractName = findViewById(R.id.es_plate_main_contract_name);
        mContractFunds = findViewById(R.id.es_plate_main_contract_funds_num);

        // A tap does nothing until mBetData is set, and opens the K-line screen only when a
        // contract exists for the commodity's MAIN key.
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBetData != null){
                    String  mainContract = mBetData.getCommodityNo('Z')+"|MAIN";
                    Contract contract = EsDataApi.getContract(mainContract);
                    if(contract != null){
                        EsUIApi.startEsKLineActivity(mainContract);
                    }
                }

            }
        });

        // Guarded because showView may register the same view again, and EventBus rejects a second
        // registration of one subscriber.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

    }

    /**
     * contract must not be null, since its number is read before any check.
     */
    public void setContract(Contract contract){
        mContract = contract;
        if(EsDataApi.subQuote(mContract.getContractNo()) > 1){
            updateFunds(mContract.getContractNo());
        }

        mPlateName.setText(mContract.getContractName());
        FundsBetData funds = new FundsBetData();
        // When setContractData fails on the contract, only the plate name is shown and no main
        // contract is subscribed.
        if (!funds.setContractData(contract)){
            return;
        }

        mMainContractNo = funds.getMainContractNo();
        if (mMainContractNo != null){
            mBetData = EsDataApi.getFundsBetData(mMainContractNo);

            // Only a result above 1 refreshes the row now; otherwise the row is filled by a later
            // action 32 event for this number.
            if(EsDataApi.subQuote(mMainContractNo) > 1){
                updateMain(mMainContractNo);
            }

        }
    }



    public void showView(){
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Unsubscribes what setContract or updateFunds subscribed, then stops events so no row is
     * updated while hidden.
     */
    public void hideView(){
        if(mContract != null){
            EsDataApi.unSubQuote(mContract.getContractNo());
        }

        if(mMainContractNo != null){
            EsDataApi.unSubQuote(mMainContractNo);
        }

        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    private void updateFunds(String contractNo){
        FundsBetData betData = EsDataApi.getFundsBetData(contractNo);
        if(betData != null){
            // The sign picks the colour: a turnover of -5 shows in the down colour, while 0 or 12
            // show in the up colour.
            if(betData.getTotalTurnOver() < 0){
                mPlateFunds.setTextColor(getResources().getColor(R.color.es_priceDownColor));
            }else {
                mPlateFunds.setTextColor(getResources().getColor(R.color.es_priceUpColor));
            }

            //主力合约有变动!
            String mainContractNo = betData.getMainContractNo();
            // A null number keeps the current main contract; a different one has the old
            // subscription released before the new one is taken, so one main contract at a time
            // stays subscribed.
            if(mainContractNo != null&&!mainContractNo.equals(mMainContractNo)){
                if(mMainContractNo != null){
                    EsDataApi.unSubQuote(mMainContractNo);
                }
                mMainContractNo = mainContractNo;
                if(EsDataApi.subQuote(mMainContractNo) > 1){
                    updateMain(mainContractNo);
                }
            }

            mPlateFunds.setText(betData.getTotalTurnOverString(getContext()));
        }
    }


    private void updateMain(String contractNo){
        mBetData = EsDataApi.getFundsBetData(contractNo);
        if(mBetData != null){
            Contract contract = EsDataApi.getContract(mBetData.getMainContractNo());
            // The name is left as it is when getContract finds no main contract.
            if(contract != null){
                mContractName.setText(contract.getContractName());
            }

            if(mBetData.getTotalTurnOver() < 0){
                mContractFunds.setTextColor(getResources().getColor(R.color.es_priceDownColor));
            }else {
                mContractFunds.setTextColor(getResources().getColor(R.color.es_priceUpColor));
            }
            mContractFunds.setText(mBetData.getTotalTurnOverString(getContext()));
        }
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        EsLog.d(TAG,"onWindowVisibilityChanged"+visibility);
        // Only GONE drops the registration and INVISIBLE keeps it; after GONE, showView is needed
        // to register again.
        if(visibility == GONE) {
           if(EventBus.getDefault().isRegistered(this)){
               EventBus.getDefault().unregister(this);
           }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        switch (event.getAction()) {
            // calculation completed for a contract
            case 32: {
                String contractNo = event.getContractNo();
                // The plate contract is checked first, so a number that matches both rows updates
                // only the plate row.
                if (mContract != null && contractNo.equals(mContract.getContractNo())){
                    updateFunds((contractNo));
                }else if(contractNo.equals(mMainContractNo)){
                    updateMain(contractNo);
                }
                break;
            }
            default:break;

        }
    }

}
