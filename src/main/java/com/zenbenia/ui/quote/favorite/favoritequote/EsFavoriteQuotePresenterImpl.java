/*
 * Owns the favourite contract list behind the grid and turns positions from the view into quote
 * and historical-quote subscriptions. initContractData copies the favourites list and replaces
 * each entry with the matching quote or trade contract where one exists. Quote events arrive on
 * the main thread through EventBus after register; each is mapped back to a list position and
 * passed to the view to redraw that cell.
 */
package com.zenbenia.ui.quote.favorite.favoritequote;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.HisQuoteEvent;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.BasePresenter;
import com.zenbenia.ui.data.quote.EsFavoriteListData;
import com.zenbenia.ui.util.EsQuoteUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsFavoriteQuotePresenterImpl extends BasePresenter<EsFavoriteQuoteView>
    implements EsFavoriteQuotePresenter {

  private List<Contract> mContractData;

  public EsFavoriteQuotePresenterImpl (@NonNull EsFavoriteQuoteView view) {
    attachView(view);
  }

  @Override
  protected void register() {
    super.register();
    // EventBus throws when an object registers twice, so registration is checked first; unRegister
    // uses the same guard the other way.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  protected void unRegister() {
    super.unRegister();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  public void subscribeQuoteInList(int startIndex, int endIndex) {
    EsQuoteUtil.subShowContract(startIndex, endIndex, (ArrayList<Contract>) mContractData);
    EsQuoteUtil.subHisShowContract(startIndex, endIndex, mContractData);
  }

  @Override
  public void initContractData() {
    // A copy is made, so replacing entries below leaves the shared favourites list untouched.
    mContractData = new ArrayList<>(
        EsFavoriteListData.getInstance().getFavoriteContractArrayList());
    for (int i = 0; i < mContractData.size(); i++) {
      Contract item = mContractData.get(i);

      if (item != null) {
        String contractNo = item.getContractNo();

        if (!TextUtils.isEmpty(contractNo)) {
          Contract contract = EsDataApi.getQuoteContract(contractNo);

          // A contract missing from quote data is looked up in trade data instead; if both return
          // null, the original favourite entry stays at that position.
          if (contract == null) {
            contract = EsDataApi.getTradeContract(contractNo);
          }

          if (contract != null) {
            mContractData.set(i, contract);
          }
        }
      }
    }
  }

  @Override
  public void subscribeSingleShowingQuote(int position) {
    // Out-of-range positions are ignored, so callers may pass positions past the end of the list.
    if (position < 0 || position >= mContractData.size()) {
      return;
    }
    EsDataApi.subQuote(mContractData.get(position).getContractNo());

    EsDataApi.subHisQuote(mContractData.get(position).getContractNo());
  }

  @Override
  public void unSubscribeSingleShowingQuote(int position) {
    if (position < 0 || position >= mContractData.size()) {
      return;
    }
    EsDataApi.unSubQuote(mContractData.get(position).getContractNo());

    EsDataApi.unSubHisQuote(mContractData.get(position).getContractNo());
  }

  @Override
  public List<Contract> getContractData() {
    // Before initContractData runs, callers get a new empty list instead of null; that empty list
    // is not stored.
    return mContractData == null ? new ArrayList<>() : mContractData;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void quoteEvent(QuoteEvent quoteRefreshEvent) {
    // Only quote events with this action code trigger a redraw.
    if (quoteRefreshEvent.getAction() == 32) {
      updateQuoteItem(quoteRefreshEvent.getContractNo());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void hisQuoteEvent(HisQuoteEvent hisQuoteEvent) {
    // Every historical-quote action except this one triggers a redraw.
    if (hisQuoteEvent.getAction() != 65) {
      updateQuoteItem(hisQuoteEvent.getContractNo());
    }
  }

  private void updateQuoteItem(String contractNo) {
    int index = getIndexOfContract(contractNo);
    mView.refreshQuoteItemUI(index);
  }

  /**
   * Returns the position of the first non-null entry whose contract number matches, or -1 if no
   * entry matches; the result goes to the view unchanged.
   */
  private int getIndexOfContract(String contractNo) {
    for (Contract contract : mContractData) {
      if (contract != null && contract.getContractNo().equals(contractNo)) {
        return mContractData.indexOf(contract);
      }
    }
    return -1;
  }
}
