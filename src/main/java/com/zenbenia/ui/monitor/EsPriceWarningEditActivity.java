/*
 * Lets the user pick one quote contract, fill in price, percentage-range, open-interest, volume,
 * daily-line and indicator conditions, and send each filled condition as its own
 * MonitorOrderInsert through EsDataApi.insertMonitorOrder. The contract can come from the
 * launching intent's "contractNo" extra, from the favorites dialog, or from a search result that
 * comes back as an EsEventMessage. mSelectContract is the shared state that the order builders,
 * the keyboard defaults and the header price line all read. Input fields turn off the system
 * keyboard and open a custom price or lots keyboard on touch-down, prefilled from the live quote.
 * Quote events redraw the header, and the contract's quote subscription is renewed in onResume and
 * dropped in onPause.
 */
package com.zenbenia.ui.monitor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.MonitorOrderInsert;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.data.quote.EsFavoriteListData;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.dialog.EsMultiSelectKeyboardDialog;
import com.zenbenia.ui.dialog.EsPickTargetDialog;
import com.zenbenia.ui.dialog.EsTradeLotsKeyboard;
import com.zenbenia.ui.quote.kline.bean.KLineParam;
import com.zenbenia.ui.trade.view.EsTradeLotsKeyboardView;
import com.zenbenia.ui.trade.view.EsTradePriceKeyboard;
import com.zenbenia.ui.trade.view.EsTradePriceKeyboardView;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsIconTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 新增预警
 */
public class EsPriceWarningEditActivity extends EsBaseActivity
        implements
        View.OnClickListener,
        View.OnTouchListener,
        EsMultiSelectKeyboardDialog.OnEsMultiSelectKeyboardDialogListener,
        EsTradeLotsKeyboardView.TradeLotsKeyboardListener {

    private static final String TAG = "EsPriceWarningEditActivity";
    /**
     * Passed to the search screen when the user asks to add a contract, and compared with the data
     * of returning EsEventMessages so that only results started from this screen are applied.
     */
    private static final String KEY_SEARCH_SOURCE = "EsPriceWarningEditActivity";

    /**
     * Upper input limit for the lots keyboard when it edits the open-interest and volume fields
     * (showLotsTradeKey called with openGTC true).
     */
    private static final long DEFAULT_INTEREST_NUMBER = 99999999;
    /**
     * Upper input limit for the lots keyboard when it edits the two daily-line count fields
     * (openGTC false).
     */
    private static final long DEFAULT_DAY_LINE_RANGE = 1000;
    /**
     * Text put into an empty daily-line field when its keyboard opens, whether or not a contract
     * is selected.
     */
    private static final String DEFAULT_DAY_LINE_NUMBER = "5";
    /**
     * Prefill for a range field when the current change is zero or on the wrong side, and for both
     * fast-range fields whenever a contract is selected.
     */
    private static final String DEFAULT_RANGE_STRING = "0.00";

    private EsBaseToolBar mToolBar;
    private EsIconTextView mSearch;
    private ConstraintLayout mAllLayout;
    private EditText mRaiseOne;
    private EditText mRaiseTwo;
    private EditText mDropOne;
    private EditText mDropTwo;
    private EditText mRaiseRange;
    private EditText mDropRange;
    private EditText mFastRaiseRange;
    private EditText mFastDropRange;
    private EditText mLagerInterest;
    private EditText mSmallerInterest;
    private EditText mNowInterest;
    private EditText mDealInterest;
    private CheckBox mAchieveRaiseCheck;
    private CheckBox mAchieveFellCheck;
    private TextView mClean;
    private TextView mConfirm;

    private TextView mRaiseDayTv;
    private TextView mDropDayTv;

    private EditText mRaiseDayLineNum;
    private EditText mDropDayLineNum;

    private TextView mProductName;
    private TextView mProductNum;
    private TextView mProductPrice;
    private TextView mProductRaiseAndFall;
    private TextView mProductPercent;

    /**
     * Each map goes from the display title of a chosen indicator sub-type, as made by
     * EstarFieldTransformation.convertMonitorTypeToStr, to its char. It is replaced after every
     * picker dialog and loses an entry when that chip's delete button is pressed. sendTargetLayout
     * looks it up by chip title.
     */
    private HashMap<String, Character> mMacdSettingList;
    private HashMap<String, Character> mKdjSettingList;
    private HashMap<String, Character> mBollSettingList;
    private HashMap<String, Character> mRsiSettingList;

    private TextView mMACDSetting;
    private TextView mKDJSetting;
    private TextView mBOLLSetting;
    private TextView mRSISetting;

    /**
     * Each grid holds one chip view per chosen sub-type. Its child count decides whether
     * confirmAll sends any orders for that indicator.
     */
    private GridLayout mMACDLayout;
    private GridLayout mKDJLayout;
    private GridLayout mBOLLLayout;
    private GridLayout mRSILayout;

    /**
     * The price keyboard is created once in initView and the lots keyboard on first use. Both are
     * pointed at a different field each time they open.
     */
    private EsMultiSelectKeyboardDialog mDialogKeyboardContract;
    private EsTradePriceKeyboard mPriceKeyboard;
    private EsTradeLotsKeyboard mLotsKeyboard;

    /**
     * Stays null until a contract comes from the intent, the favorites dialog or a search result.
     * Every method that dereferences it either checks it first or runs after confirmAll's check.
     */
    private Contract mSelectContract = null;

    @Override
    protected int getContentView() {
        return R.layout.es_edit_price_warnning_activity_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // Prepares the K-line data singleton that getIndicatorParam later reads for the MACD, RSI,
        // BOLL and KDJ parameter lists.
        EsKLineData.getInstance().init(getApplicationContext());
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // initView must run first because initContract writes into the toolbar, search icon and
        // header views that initView looks up.
        initView();
        initContract();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        mSearch = findViewById(R.id.es_product_search);
        mSearch.setOnClickListener(this);

        mAllLayout = findViewById(R.id.es_edit_price_warn_all_alyout);

        mRaiseOne = findViewById(R.id.es_rise_price_to_one_edit);
        mRaiseOne.setOnTouchListener(this);
        mRaiseOne.setInputType(InputType.TYPE_NULL);
        mRaiseTwo = findViewById(R.id.es_rise_price_to_two_edit);
        mRaiseTwo.setOnTouchListener(this);
        mRaiseTwo.setInputType(InputType.TYPE_NULL);
        mDropOne = findViewById(R.id.es_fell_price_to_one_edit);
        mDropOne.setOnTouchListener(this);
        mDropOne.setInputType(InputType.TYPE_NULL);
        mDropTwo = findViewById(R.id.es_fell_price_to_two_edit);
        mDropTwo.setOnTouchListener(this);
        mDropTwo.setInputType(InputType.TYPE_NULL);
        mRaiseRange = findViewById(R.id.es_rise_range_edit);
        mRaiseRange.setOnTouchListener(this);
        mRaiseRange.setInputType(InputType.TYPE_NULL);
        mDropRange = findViewById(R.id.es_fell_range_edit);
        mDropRange.setOnTouchListener(this);
        mDropRange.setInputType(InputType.TYPE_NULL);
        mFastRaiseRange = findViewById(R.id.es_quick_rise_range_edit);
        mFastRaiseRange.setOnTouchListener(this);
        mFastRaiseRange.setInputType(InputType.TYPE_NULL);
        mFastDropRange = findViewById(R.id.es_quick_fell_range_edit);
        mFastDropRange.setOnTouchListener(this);
        mFastDropRange.setInputType(InputType.TYPE_NULL);
        mLagerInterest = findViewById(R.id.es_larger_open_interest_edit);
        mLagerInterest.setOnTouchListener(this);
        mLagerInterest.setInputType(InputType.TYPE_NULL);
        mSmallerInterest = findViewById(R.id.es_smaller_open_interest_edit);
        mSmallerInterest.setOnTouchListener(this);
        mSmallerInterest.setInputType(InputType.TYPE_NULL);
        mNowInterest = findViewById(R.id.es_larger_one_unit_edit);
        mNowInterest.setOnTouchListener(this);
        mNowInterest.setInputType(InputType.TYPE_NULL);
        mDealInterest = findViewById(R.id.es_total_volume_edit);
        mDealInterest.setOnTouchListener(this);
        mDealInterest.setInputType(InputType.TYPE_NULL);

        // Created with no target field; showPriceKeyboard sets the field and the range mode each
        // time it opens.
        mPriceKeyboard = new EsTradePriceKeyboard(EsPriceWarningEditActivity.this, null);
        mPriceKeyboard.setOutsideTouchable(true);
        mPriceKeyboard.setShowFAKFOK(false);
        mPriceKeyboard.enablePriceWarn(true);
        mPriceKeyboard.enableGTC(false);
        mPriceKeyboard.setKeyDeleteZero(true);
        // onGetContract returns the field's current value, so the keyboard follows later contract
        // changes without being rebuilt. The last price it is given is always 0, and the key-down
        // and valid-type callbacks do nothing.
        mPriceKeyboard.setListener(new EsTradePriceKeyboardView.TradePriceKeyboardListener() {

            @Override
            public void customOnPriceKeyDown(EsTradePriceKeyboardView view, int controlID, boolean isLongTouch) {

            }

            @Override
            public Contract onGetContract(EsTradePriceKeyboardView view) {
                return mSelectContract;
            }

            @Override
            public double onGetLastPrice(EsTradePriceKeyboardView view) {
                return 0;
            }

            @Override
            public void onChangeValidType(EsTradePriceKeyboardView view, char validType) {

            }
        });

        mAchieveRaiseCheck = findViewById(R.id.es_achieve_raise_pick);
        mAchieveFellCheck = findViewById(R.id.es_achieve_fell_pick);
        mProductName = findViewById(R.id.es_product_name);
        mProductName.setTextColor(getResources().getColor(R.color.es_add_price_edit_hint_text));
        mProductName.setOnClickListener(this);
        mProductNum = findViewById(R.id.es_product_number);
        mProductPrice = findViewById(R.id.es_product_price);
        mProductRaiseAndFall = findViewById(R.id.es_product_raise_and_fall);
        mProductPercent = findViewById(R.id.es_product_percent);

        // 技术指标各tab对应hashmap
        mMacdSettingList = new HashMap<>();
        mKdjSettingList = new HashMap<>();
        mBollSettingList = new HashMap<>();
        mRsiSettingList = new HashMap<>();

        mMACDSetting = findViewById(R.id.es_activity_price_warn_index_remind_macd_setting);
        mMACDSetting.setOnClickListener(this);
        mMACDLayout = findViewById(R.id.es_activity_price_warn__macd_gridlayout);
        // The grids stay hidden until gridLayoutAdd shows one after its first picker result.
        mMACDLayout.setVisibility(View.GONE);

        mKDJSetting = findViewById(R.id.es_activity_price_warn_index_remind_kdj_setting);
        mKDJSetting.setOnClickListener(this);
        mKDJLayout = findViewById(R.id.es_activity_price_warn_kdj_gridlayout);
        mKDJLayout.setVisibility(View.GONE);

        mBOLLSetting = findViewById(R.id.es_activity_price_warn_index_remind_boll_setting);
        mBOLLSetting.setOnClickListener(this);
        mBOLLLayout = findViewById(R.id.es_activity_price_warn_boll_gridlayout);
        mBOLLLayout.setVisibility(View.GONE);

        mRSISetting = findViewById(R.id.es_activity_price_warn_index_remind_rsi_setting);
        mRSISetting.setOnClickListener(this);
        mRSILayout = findViewById(R.id.es_activity_price_warn_rsi_gridlayout);
        mRSILayout.setVisibility(View.GONE);

        // 出现日线
        mRaiseDayTv = findViewById(R.id.es_activity_price_warn_index_remind_rise_dailyline);
        // Touching the label opens the same keyboard as its number field, because setPriceEditKey
        // maps both ids to mRaiseDayLineNum.
        mRaiseDayTv.setOnTouchListener(this);
        // 跌破日线
        mDropDayTv = findViewById(R.id.es_activity_price_warn_index_remind_drop);
        mDropDayTv.setOnTouchListener(this);

        mRaiseDayLineNum = findViewById(R.id.es_activity_price_warn_index_remind_rise_edit);
        mRaiseDayLineNum.setOnTouchListener(this);
        mRaiseDayLineNum.setInputType(InputType.TYPE_NULL);
        mDropDayLineNum = findViewById(R.id.es_activity_price_warn_index_remind_drop_edit);
        mDropDayLineNum.setOnTouchListener(this);
        mDropDayLineNum.setInputType(InputType.TYPE_NULL);

        mToolBar = findViewById(R.id.es_edit_warn_price_toolbar);
        mToolBar.setTitle(getString(R.string.es_price_warn_add_title));
        mToolBar.setLeftIcons(R.string.es_icon_toolbar_back);
        // The right-hand icon only exists when initContract found a contract, because that is the
        // only place setRightIcons is called. Opening the existing-warnings list also needs a
        // quote login.
        mToolBar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
            @Override
            public void onClick(int i) {
                if (i == R.id.toolbar_left_first) {
                    finish();
                } else if (i == R.id.toolbar_right_first) {
                    // 查看已有价格预警
                    if (EsDataApi.quoteLoginInfo() == null) {
                        return;
                    }
                    EsUIApi.startEsPriceWarnActivity();
                }
            }
        });

        // 清空全部
        mClean = findViewById(R.id.es_price_warn_clean_all);
        mClean.setOnClickListener(this);
        // 确定全部
        mConfirm = findViewById(R.id.es_price_warn_confirm_all);
        mConfirm.setOnClickListener(this);
    }

    /**
     * Each early return (no intent, no "contractNo" extra, or a number that EsDataApi does not
     * know) leaves the screen in free-pick mode with mSelectContract null. On success the contract
     * is locked in: the search icon is hidden, the name stops reacting to clicks, the header is
     * filled and the quote is subscribed.
     */
    private void initContract() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String contractNo = intent.getStringExtra("contractNo");
        if (contractNo == null) {
            return;
        }
        Contract contract = EsDataApi.getQuoteContract(contractNo);
        if (contract == null) {
            return;
        }
        mToolBar.setRightIcons(new int[]{R.string.es_icon_add_condition_list});
        mSearch.setVisibility(View.GONE);
        mProductName.setClickable(false);
        mSelectContract = contract;
        mProductName.setText(mSelectContract.getContractName());
        setProductNameColor();
        mProductNum.setText(mSelectContract.getCode());
        setProductPrices();
        EsDataApi.subQuote(contract.getContractNo());
    }

    @Override
    public void onClick(View view) {
        // The search icon and the product name both open the favorites dialog. Any other id,
        // including the four indicator setting labels, goes to setTargetPick, which ignores ids it
        // does not recognize.
        int viewId = view.getId();

        if (viewId == mSearch.getId()) {
            // 查询
            selectContract();
        } else if (viewId == mProductName.getId()) {
            // 品种
            selectContract();
        } else if (viewId == mClean.getId()) {
            // 清空
            cleanAllEdit();
        } else if (viewId == mConfirm.getId()) {
            // 确定
            confirmAll();
        } else {
            // tab页设置
            setTargetPick(viewId);
        }
    }

    /**
     * The checks run in this order: a contract must be chosen, it must not be an arbitrage
     * contract, and a quote login must exist (that last failure returns silently with no toast).
     * Each filled condition is then sent as its own order, independently of the others. index
     * counts condition groups rather than orders, since one indicator grid can send several orders
     * but adds one.
     */
    private void confirmAll() {
        if (mSelectContract == null) {
            ToastHelper.show(EsPriceWarningEditActivity.this,
                    getString(R.string.es_activity_price_warn_edit_contract));
            return;
        }

        // 跨期、跨品种套利合约不支持
        if (mSelectContract.isArbitrageContract()) {
            ToastHelper.show(EsPriceWarningEditActivity.this, R.string.es_price_warn_insert_is_arbitrage_contract);
            return;
        }

        QuoteLoginInfo quoteLoginInfo = EsDataApi.quoteLoginInfo();
        if (quoteLoginInfo == null) {
            return;
        }
        // The stored price-calculation preference is read once and applied to every price order in
        // this batch, e.g. stored value 1 becomes 'B'.
        char calculationType = priceCalculateTypeToChar(this, EsSPHelper.getPriceCalculateMethod(this));
        String userNo = quoteLoginInfo.getLoginNo();

        int index = 0;
        // A field is skipped when it is empty or holds exactly "0". Otherwise parseContractPrice
        // turns the text into the trigger value, and the text may carry a '+' form that is
        // resolved against the selected contract.
        if (mRaiseOne.getText().toString().length() > 0 && !mRaiseOne.getText().toString().equals("0")) {
            // Both rise-to fields use trigger condition 'G' and both fall-to fields use 'L'; all
            // four use trigger mode 'A'.
            MonitorOrderInsert order = createPriceOrder('A',
                    'G',
                    parseContractPrice(mRaiseOne.getText().toString()),
                    calculationType, userNo);
            EsDataApi.insertMonitorOrder(order);
            index++;
        }

        if (mRaiseTwo.getText().toString().length() > 0 && !mRaiseTwo.getText().toString().equals("0")) {
            MonitorOrderInsert order = createPriceOrder('A',
                    'G',
                    parseContractPrice(mRaiseTwo.getText().toString()),
                    calculationType, userNo);
            EsDataApi.insertMonitorOrder(order);
            index++;
        }

        if (mDropOne.getText().toString().length() > 0 && !mDropOne.getText().toString().equals("0")) {
            MonitorOrderInsert order = createPriceOrder('A',
                    'L',
                    parseContractPrice(mDropOne.getText().toString()),
                    calculationType, userNo);
            EsDataApi.insertMonitorOrder(order);
            index++;
        }

        if (mDropTwo.getText().toString().length() > 0 && !mDropTwo.getText().toString().equals("0")) {
            MonitorOrderInsert order = createPriceOrder('A',
                    'L',
                    parseContractPrice(mDropTwo.getText().toString()),
                    calculationType, userNo);
            EsDataApi.insertMonitorOrder(order);
            index++;
        }

        // The text is checked as a literal "0" and also as a number, so "0.00" is skipped as well,
        // because it parses to zero.
        if (mRaiseRange.getText().toString().length() > 0 && !mRaiseRange.getText().toString().equals("0")
                && Double.parseDouble(mRaiseRange.getText().toString()) != 0) {
            // The field holds a percentage, so it is divided by 100 and forced positive for the
            // rise side, e.g. "2.5" gives 0.025 and "-2.5" also gives 0.025.
            double triggerValue = Double.parseDouble(mRaiseRange.getText().toString()) / 100;
            if (triggerValue < 0) {
                triggerValue = -triggerValue;
            }
            MonitorOrderInsert order = createPriceOrder('D',
                    'G',
                    triggerValue,
                    calculationType, userNo);
            EsDataApi.insertMonitorOrder(order);
            index++;
        }

        if (mDropRange.getText().toString().length() > 0 && !mDropRange.getText().toString().equals("0")
                && Double.parseDouble(mDropRange.getText().toString()) != 0) {
            // The fall side is forced negative, e.g. "1.2" gives -0.012, so a range order's sign
            // always matches its 'G' or 'L' condition.
            double triggerValue = Double.parseDouble(mDropRange.getText().toString()) / 100;
            if (triggerValue > 0) {
                triggerValue = -triggerValue;
            }
            MonitorOrderInsert order = createPriceOrder('D',
                    'L',
                    triggerValue,
                    calculationType, userNo);
            EsDataApi.insertMonitorOrder(order);
            index++;
        }

        // Like the range fields above, a value that parses to zero is skipped here. "0" is not
        // skipped in the interest and volume fields, so a zero entry there still creates an order.
        if (mFastRaiseRange.getText().toString().length() > 0
                && Double.parseDouble(mFastRaiseRange.getText().toString()) != 0) {
            // Same percentage scaling and sign rule as the range fields, but with trigger mode
            // 'E', e.g. "0.50" gives 0.005.
            double triggerValue = Double.parseDouble(mFastRaiseRange.getText().toString()) / 100;
            if (triggerValue < 0) {
                triggerValue = -triggerValue;
            }
            MonitorOrderInsert order = createPriceOrder('E',
                    'G',
                    triggerValue,
                    calculationType, userNo);
            EsDataApi.insertMonitorOrder(order);
            index++;
        }

        if (mFastDropRange.getText().toString().length() > 0
                && Double.parseDouble(mFastDropRange.getText().toString()) != 0) {
            // The fall side is forced negative again, e.g. "0.80" gives -0.008.
            double triggerValue = Double.parseDouble(mFastDropRange.getText().toString()) / 100;
            if (triggerValue > 0) {
                triggerValue = -triggerValue;
            }
            MonitorOrderInsert order = createPriceOrder('E',
                    'L',
                    triggerValue,
                    calculationType, userNo);
            EsDataApi.insertMonitorOrder(order);
            index++;
        }

        // Open-interest and volume values are sent unscaled, e.g. "12000" gives 12000.0. The text
        // comes from the lots keyboard, so it is parsed directly without the try/catch that
        // parseContractPrice uses.
        if (mLagerInterest.getText().toString().length() > 0) {
            MonitorOrderInsert order = createPriceOrder('F',
                    'G',
                    Double.parseDouble(mLagerInterest.getText().toString()),
                    calculationType, userNo);
            EsDataApi.insertMonitorOrder(order);
            index++;
        }

        if (mSmallerInterest.getText().toString().length() > 0) {
            MonitorOrderInsert order = createPriceOrder('F',
                    'L',
                    Double.parseDouble(mSmallerInterest.getText().toString()),
                    calculationType, userNo);
            EsDataApi.insertMonitorOrder(order);
            index++;
        }

        // The current-interest field uses mode 'G' and the total-volume field uses mode 'H'; both
        // use condition 'G'.
        if (mNowInterest.getText().toString().length() > 0) {
            MonitorOrderInsert order = createPriceOrder('G',
                    'G',
                    Double.parseDouble(mNowInterest.getText().toString()),
                    calculationType, userNo);
            EsDataApi.insertMonitorOrder(order);
            index++;
        }

        if (mDealInterest.getText().toString().length() > 0) {
            MonitorOrderInsert order = createPriceOrder('H',
                    'G',
                    Double.parseDouble(mDealInterest.getText().toString()),
                    calculationType, userNo);
            EsDataApi.insertMonitorOrder(order);
            index++;
        }

        // The checkbox conditions pass 0, so createPriceOrder leaves their trigger value unset.
        // Mode 'I' pairs with 'G' and 'J' pairs with 'L'.
        if (mAchieveRaiseCheck.isChecked()) {
            MonitorOrderInsert order = createPriceOrder('I',
                    'G',
                    0,
                    calculationType, userNo);
            EsDataApi.insertMonitorOrder(order);
            index++;
        }

        if (mAchieveFellCheck.isChecked()) {
            MonitorOrderInsert order = createPriceOrder('J',
                    'L',
                    0,
                    calculationType, userNo);
            EsDataApi.insertMonitorOrder(order);
            index++;
        }

        // 日线
        if (mRaiseDayLineNum.getText().toString().length() > 0) {
            // The day count becomes a one-element parameter list, e.g. "5" gives [5.0]. Indicator
            // type 'A' is the only type for which createIndicatorOrder keeps the list it is given.
            // Monitor mode 'S' is the rise case and 'T' the drop case.
            List<Double> dailyLine = new LinkedList<>();
            dailyLine.add(Double.parseDouble(mRaiseDayLineNum.getText().toString()));
            MonitorOrderInsert monitorOrderInsert = createIndicatorOrder('A',
                    dailyLine, 'S', userNo);
            EsDataApi.insertMonitorOrder(monitorOrderInsert);
            index++;
        }

        if (mDropDayLineNum.getText().toString().length() > 0) {
            List<Double> dailyLine = new LinkedList<>();
            dailyLine.add(Double.parseDouble(mDropDayLineNum.getText().toString()));
            MonitorOrderInsert monitorOrderInsert = createIndicatorOrder('A',
                    dailyLine, 'T', userNo);
            EsDataApi.insertMonitorOrder(monitorOrderInsert);
            index++;
        }

        // macd
        if (mMACDLayout.getChildCount() > 0) {
            // One order is sent per chip in the grid. The indicator chars used in orders are MACD
            // 'B', KDJ 'E', BOLL 'D' and RSI 'C', the same chars getIndicatorParam switches on.
            sendTargetLayout(mMACDLayout, mMacdSettingList, 'B', userNo);
            index++;
        }

        // kdj
        if (mKDJLayout.getChildCount() > 0) {
            sendTargetLayout(mKDJLayout, mKdjSettingList, 'E', userNo);
            index++;
        }

        // boll
        if (mBOLLLayout.getChildCount() > 0) {
            sendTargetLayout(mBOLLLayout, mBollSettingList, 'D', userNo);
            index++;
        }

        // rsi
        if (mRSILayout.getChildCount() > 0) {
            sendTargetLayout(mRSILayout, mRsiSettingList, 'C', userNo);
            index++;
        }

        // The screen closes once at least one order went out; otherwise it stays open with a toast
        // and the entries remain.
        if (index > 0) {
            finish();
        } else {
            ToastHelper.show(EsPriceWarningEditActivity.this,
                    getResources().getString(R.string.es_activity_price_warn_edit_insert_no_price));
        }
    }

    /**
     * Text containing '+' is resolved by EsDataApi.formatOrderPrice against the selected contract.
     * Any other text is parsed as a plain number. Text that cannot be parsed is logged and gives
     * 0.0, which createPriceOrder then treats as no trigger value.
     */
    private Double parseContractPrice(String orderPrice) {
        double newPrice = 0.0D;
        if (orderPrice.contains("+")) {
            newPrice = EsDataApi.formatOrderPrice(mSelectContract, orderPrice);
        } else {
            try {
                newPrice = Double.parseDouble(orderPrice);
            } catch (NumberFormatException | NullPointerException e) {
                EsLog.w(TAG, "parseContractPrice e:" + e.toString());
            }
        }

        return newPrice;
    }

    /**
     * Walks the chips in grid order and reads each chip's title to find its sub-type char in
     * targets. Every displayed title must therefore have an entry in the map; gridLayoutAdd and
     * the chip delete handler keep the two in step.
     */
    private void sendTargetLayout(GridLayout layout, HashMap<String, Character> targets, char type, String userNo) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            TextView textView = view.findViewById(R.id.target_title);

            char indicatorType = targets.get(textView.getText().toString());
            MonitorOrderInsert monitorOrderInsert = createIndicatorOrder(type, getIndicatorParam(type), indicatorType, userNo);
            EsDataApi.insertMonitorOrder(monitorOrderInsert);
        }
    }

    /**
     * Builds a price-style order (order type 'A', while createIndicatorOrder uses 'B'). It needs
     * mSelectContract to be non-null, which confirmAll ensures before calling. A monitorPrice of
     * exactly 0 leaves the trigger value at whatever default MonitorOrderInsert has.
     */
    private MonitorOrderInsert createPriceOrder(char monitorType,
                                                char md,
                                                double monitorPrice,
                                                char useAverage,
                                                String userNo) {
        MonitorOrderInsert order = new MonitorOrderInsert();
        order.setContractNo(mSelectContract.getContractNo());
        order.setUserNo(userNo);
        order.setOrderType('A');
        order.setTriggerMode(monitorType);
        // 大于等于或小于等于
        order.setTriggerCondition(md);
        if (monitorPrice != 0) {
            order.setTriggerValue(monitorPrice);
        }
        order.setCalculationType(useAverage);
        return order;
    }

    /**
     * Empties every input, removes all indicator chips and unchecks both boxes. The four setting
     * maps are left as they are, so a picker opened afterwards still starts from the earlier
     * selection. setSelectContract also calls this, so prefilled values from one contract are
     * cleared before the next is selected.
     */
    private void cleanAllEdit() {
        mRaiseOne.setText("");
        mRaiseTwo.setText("");
        mDropOne.setText("");
        mDropTwo.setText("");
        mRaiseRange.setText("");
        mDropRange.setText("");
        mFastRaiseRange.setText("");
        mFastDropRange.setText("");
        mLagerInterest.setText("");
        mSmallerInterest.setText("");
        mNowInterest.setText("");
        mDealInterest.setText("");

        mRaiseDayLineNum.setText("");
        mDropDayLineNum.setText("");

        mMACDLayout.removeAllViews();

        mKDJLayout.removeAllViews();

        mBOLLLayout.removeAllViews();

        mRSILayout.removeAllViews();

        mAchieveRaiseCheck.setChecked(false);
        mAchieveFellCheck.setChecked(false);
    }

    /**
     * Each setting label opens the picker with its own type char and the current map's chars
     * preselected. On finish the map is replaced first and the grid rebuilt after, so the chips'
     * delete handlers capture the new map. The picker's chars ('M', 'K', 'B', 'R') are a different
     * code set from the indicator chars sent in orders; for example 'B' means BOLL here but MACD
     * in confirmAll.
     */
    private void setTargetPick(int viewId) {
        if (viewId == mMACDSetting.getId()) {
            EsPickTargetDialog.build(this)
                    .setTargetType('M')
                    .setPicked(getCharPart(mMacdSettingList))
                    .setListener(new EsPickTargetDialog.onChooseFinish() {
                        @Override
                        public void pickFinish(List<Character> chooseList) {
                            mMacdSettingList = getTargetAllPart(chooseList);
                            gridLayoutAdd(mMACDLayout, chooseList, mMacdSettingList);
                        }
                    })
                    .show();
        } else if (viewId == mKDJSetting.getId()) {
            EsPickTargetDialog.build(this)
                    .setTargetType('K')
                    .setPicked(getCharPart(mKdjSettingList))
                    .setListener(new EsPickTargetDialog.onChooseFinish() {
                        @Override
                        public void pickFinish(List<Character> chooseList) {
                            mKdjSettingList = getTargetAllPart(chooseList);
                            gridLayoutAdd(mKDJLayout, chooseList, mKdjSettingList);
                        }
                    })
                    .show();
        } else if (viewId == mBOLLSetting.getId()) {
            EsPickTargetDialog.build(this)
                    .setTargetType('B')
                    .setPicked(getCharPart(mBollSettingList))
                    .setListener(new EsPickTargetDialog.onChooseFinish() {
                        @Override
                        public void pickFinish(List<Character> chooseList) {
                            mBollSettingList = getTargetAllPart(chooseList);
                            gridLayoutAdd(mBOLLLayout, chooseList, mBollSettingList);
                        }
                    })
                    .show();
        } else if (viewId == mRSISetting.getId()) {
            EsPickTargetDialog.build(this)
                    .setTargetType('R')
                    .setPicked(getCharPart(mRsiSettingList))
                    .setListener(new EsPickTargetDialog.onChooseFinish() {
                        @Override
                        public void pickFinish(List<Character> chooseList) {
                            mRsiSettingList = getTargetAllPart(chooseList);
                            gridLayoutAdd(mRSILayout, chooseList, mRsiSettingList);
                        }
                    })
                    .show();
        }
    }

    /**
     * Returns the map's chars in HashMap iteration order, which need not match the order in which
     * they were picked.
     */
    private List<Character> getCharPart(HashMap<String, Character> picked) {
        List<Character> list = new LinkedList<>();
        for (Map.Entry<String, Character> entry : picked.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    /**
     * Keys each chosen char by its display title. If two chars converted to the same title, the
     * later one would replace the earlier one.
     */
    private HashMap<String, Character> getTargetAllPart(List<Character> chooseList) {
        HashMap<String, Character> temp = new HashMap<>();

        String targetTypeStr;
        for (char choose : chooseList) {
            targetTypeStr = EstarFieldTransformation.convertMonitorTypeToStr(this, choose);
            temp.put(targetTypeStr, choose);
        }
        return temp;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the initial press opens a keyboard, so moves and releases from the same touch do
        // not reopen it. Returning false leaves the event unconsumed, so the view's own touch
        // handling still runs.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        setPriceEditKey(view.getId());
        return false;
    }

    /**
     * On first use the lots keyboard is created for this field and configured once; later calls
     * only move it to the new field. openGTC true sets the DEFAULT_INTEREST_NUMBER limit and false
     * sets the DEFAULT_DAY_LINE_RANGE limit. The prefill is written only into an empty field, so
     * an existing entry is kept.
     */
    private void showLotsTradeKey(EditText edit, boolean openGTC, String InitializationContent) {
        if (mLotsKeyboard == null) {
            mLotsKeyboard = new EsTradeLotsKeyboard(this, edit);
            mLotsKeyboard.setKeyDeleteZero(true);
            mLotsKeyboard.setListener(this);
            mLotsKeyboard.setOutsideTouchable(true);
            mLotsKeyboard.showOpenQty(false, 0);
            mLotsKeyboard.setReInput(true);
        } else {
            mLotsKeyboard.setEdit(edit);
        }
        if (openGTC) {
            mLotsKeyboard.setMaxInput(DEFAULT_INTEREST_NUMBER);
        } else {
            mLotsKeyboard.setMaxInput(DEFAULT_DAY_LINE_RANGE);
        }

        if (edit.getText().toString().isEmpty()) {
            edit.setText(InitializationContent);
        }

        mLotsKeyboard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Closes the price keyboard so that only one custom keyboard is shown at a time.
        if (mPriceKeyboard.isShowing()) {
            mPriceKeyboard.dismiss();
        }
    }

    /**
     * Picks the keyboard and the prefill for the touched field. Quote-based defaults are read only
     * when a contract is selected; without one the prefill is empty, except for the daily-line
     * fields.
     */
    private void setPriceEditKey(int id) {
        // 最新价格
        String mLastPrice = "";
        // 涨跌幅
        String rangeString = "";
        QuoteBetData quoteBetData = new QuoteBetData(mSelectContract);
        if (mSelectContract != null) {
            // The change percentage is used without its '%' sign. For example, a change of "0.80%"
            // prefills the rise-range field with "0.8" and the fall-range field with "0.00". A
            // change of "-1.25%" prefills the rise-range field with "0.00" and the fall-range
            // field with "1.25".
            rangeString = quoteBetData.getPriceChangePercentageString(
                    EsSPHelper.getPriceCalculateMethod(this));
            rangeString = rangeString.replace("%", "");
        }

        if (id == mRaiseOne.getId()) {
            if (mSelectContract != null) {
                mLastPrice = quoteBetData.getLastPriceString();
            }
            showPriceKeyboard(mRaiseOne, false, mLastPrice);
        } else if (id == mRaiseTwo.getId()) {
            if (mSelectContract != null) {
                mLastPrice = quoteBetData.getLastPriceString();
            }
            showPriceKeyboard(mRaiseTwo, false, mLastPrice);
        } else if (id == mDropOne.getId()) {
            if (mSelectContract != null) {
                mLastPrice = quoteBetData.getLastPriceString();
            }
            showPriceKeyboard(mDropOne, false, mLastPrice);
        } else if (id == mDropTwo.getId()) {
            if (mSelectContract != null) {
                mLastPrice = quoteBetData.getLastPriceString();
            }
            showPriceKeyboard(mDropTwo, false, mLastPrice);
        } else if (id == mRaiseRange.getId()) {
            if (mSelectContract != null) {
                // 涨幅小于0，为0.00
                double range = Math.max(0.0, Double.parseDouble(rangeString));
                rangeString = range == 0.0 ? DEFAULT_RANGE_STRING : String.valueOf(range);
            }
            showPriceKeyboard(mRaiseRange, true, rangeString);
        } else if (id == mDropRange.getId()) {
            if (mSelectContract != null) {
                // 涨幅大于0，为0.00
                double range = Math.min(0, Double.parseDouble(rangeString));
                rangeString = range == 0.0 ? DEFAULT_RANGE_STRING : String.valueOf(Math.abs(range));
            }
            showPriceKeyboard(mDropRange, true, rangeString);
        } else if (id == mFastRaiseRange.getId()) {
            if (mSelectContract != null) {
                mLastPrice = DEFAULT_RANGE_STRING;
            }
            showPriceKeyboard(mFastRaiseRange, true, mLastPrice);
        } else if (id == mFastDropRange.getId()) {
            if (mSelectContract != null) {
                mLastPrice = DEFAULT_RANGE_STRING;
            }
            showPriceKeyboard(mFastDropRange, true, mLastPrice);
        } else if (id == mLagerInterest.getId()) {
            if (mSelectContract != null) {
                // The two open-interest fields start from the quote's position, the
                // current-interest field from the last quantity, and the volume field from the
                // total quantity.
                mLastPrice = quoteBetData.getPosition().toString();
            }
            showLotsTradeKey(mLagerInterest, true, mLastPrice);
        } else if (id == mSmallerInterest.getId()) {
            if (mSelectContract != null) {
                mLastPrice = quoteBetData.getPosition().toString();
            }
            showLotsTradeKey(mSmallerInterest, true, mLastPrice);
        } else if (id == mNowInterest.getId()) {
            if (mSelectContract != null) {
                mLastPrice = String.valueOf(quoteBetData.getLastQty());
            }
            showLotsTradeKey(mNowInterest, true, mLastPrice);
        } else if (id == mDealInterest.getId()) {
            if (mSelectContract != null) {
                mLastPrice = quoteBetData.getTotalQty().toString();
            }
            showLotsTradeKey(mDealInterest, true, mLastPrice);
        } else if (id == mRaiseDayLineNum.getId() || id == mRaiseDayTv.getId()) {
            showLotsTradeKey(mRaiseDayLineNum, false, DEFAULT_DAY_LINE_NUMBER);
        } else if (id == mDropDayLineNum.getId() || id == mDropDayTv.getId()) {
            showLotsTradeKey(mDropDayLineNum, false, DEFAULT_DAY_LINE_NUMBER);
        }
    }

    /**
     * Points the shared price keyboard at the field and switches range mode and two-decimal mode
     * together from isRange. The field is prefilled only if empty. mLotsKeyboard is null-checked
     * because it is created only when a lots field is first touched.
     */
    private void showPriceKeyboard(TextView textView, boolean isRange, String initPrice) {
        mPriceKeyboard.setEdit(textView);

        // 设置涨跌幅
        mPriceKeyboard.setReturnRange(isRange);
        mPriceKeyboard.setKeepTwoDecimals(isRange);

        if (textView.getText().toString().isEmpty()) {
            textView.setText(initPrice);
        }

        if (mLotsKeyboard != null && mLotsKeyboard.isShowing()) {
            mLotsKeyboard.dismiss();
        }

        mPriceKeyboard.showAtLocation(mAllLayout.getRootView(), Gravity.BOTTOM, 0, 0);
        // Re-input is set after showing, on every call, so each opening of the keyboard starts in
        // re-input mode.
        mPriceKeyboard.setReInput(true);
    }

    /**
     * Builds the dialog's names from the favorites list. An arbitrage favorite is looked up again
     * by contract number, and that contract's name is used when the lookup succeeds. Null entries
     * add no name.
     */
    private void selectContract() {
        ArrayList<String> strings = new ArrayList<>();

        for (Contract contract :
                EsFavoriteListData.getInstance().getFavoriteContractArrayList()) {
            if (contract == null) {
                continue;
            }
            if (contract.isArbitrageContract()) {
                Contract newContract = EsDataApi.getQuoteContract(contract.getContractNo());

                if (newContract != null) {
                    strings.add(newContract.getContractName());
                    continue;
                }
            }
            strings.add(contract.getContractName());
        }

        mDialogKeyboardContract = new EsMultiSelectKeyboardDialog(this, strings,
                EsFavoriteListData.getInstance().getFavoriteContractNoList());
        mDialogKeyboardContract.setListener(this);
        mDialogKeyboardContract.show();
    }

    /**
     * The first call shows the hidden grid; later calls clear its chips before adding the new
     * ones. Each chip is inflated from es_target_tip_view with the sub-type's display title, and
     * its delete button removes both the chip and the matching map entry.
     */
    private void gridLayoutAdd(final GridLayout layout, List<Character> chooseList, final HashMap<String, Character> removeList) {
        if (layout.getVisibility() == View.VISIBLE) {
            layout.removeAllViews();
        } else {
            layout.setVisibility(View.VISIBLE);
        }
        String targetTitle;

        for (final char choose : chooseList) {
            //先把布局弄出来
            final View child = LayoutInflater.from(this).inflate(R.layout.es_target_tip_view, layout, false);

            TextView textView = child.findViewById(R.id.target_title);
            View deleteView = child.findViewById(R.id.es_target_delete_button);

            targetTitle = EstarFieldTransformation.convertMonitorTypeToStr(this, choose);

            if (deleteView != null) {
                // The title is copied into a final local variable because the loop variable
                // targetTitle is reassigned on each pass, and the click handler must keep this
                // chip's title.
                final String finalTargetTitle = targetTitle;
                deleteView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        layout.removeView(child);
                        removeList.remove(finalTargetTitle);
                    }
                });
            }

            textView.setText(targetTitle);
            layout.addView(child);
        }
    }

    /**
     * Only callbacks from the contract dialog are handled. Position -1 opens the search screen,
     * whose result arrives later through onEvent; any other position indexes into the favorites
     * list.
     */
    @Override
    public void onSelect(int position, EsMultiSelectKeyboardDialog dialog) {
        // 选择品种
        if (dialog == mDialogKeyboardContract) {
            if (position == -1) {
                // 新增品种
                EsUIApi.startSearchActivity(KEY_SEARCH_SOURCE);
            } else {
                // 切换品种
                setContract(position);
            }
        }
    }

    /**
     * Required by the dialog listener; closing the dialog changes nothing here.
     */
    @Override
    public void onDismiss(EsMultiSelectKeyboardDialog dialog) {

    }

    /**
     * Uses the position as an index into the favorites contract list.
     */
    private void setContract(int index) {
        Contract contract = EsFavoriteListData.getInstance().getFavoriteContractArrayList().get(index);
        setSelectContract(contract);
    }

    /**
     * A null contract is ignored and the current selection stays. mSelectContract is assigned
     * before setProductPrices, because that method reads it.
     */
    private void setSelectContract(Contract contract) {
        if (contract != null) {
            mProductName.setText(contract.getContractName());
            setProductNameColor();
            mProductNum.setText(contract.getCode());
            cleanAllEdit();
            mSelectContract = contract;
            EsDataApi.subQuote(contract.getContractNo());
            setProductPrices();
        }
    }

    private void refreshQuote() {
        // The guard is needed because setProductPrices passes mSelectContract to QuoteBetData and
        // may call its getCommodity.
        if (mSelectContract == null) {
            return;
        }
        setProductPrices();
    }

    /**
     * Replaces the hint color set in initView once a contract name is shown: a resource color when
     * the stored theme flag is true, white otherwise.
     */
    private void setProductNameColor() {
        boolean theme = EsSPHelper.getTheme(this);
        if (theme) {
            mProductName.setTextColor(getResources().getColor(R.color.es_add_price_title_text_light));
        } else {
            mProductName.setTextColor(Color.WHITE);
        }
    }

    /**
     * Fills the header from the selected contract's quote. Any diff above zero colors price,
     * change and percent with the up color. A zero or negative diff uses the down color, and a
     * diff within 1e-10 of zero is shown as "0.00" instead of being formatted.
     */
    public void setProductPrices() {
        QuoteBetData quoteBetData = new QuoteBetData(mSelectContract);
        String newPrice = quoteBetData.getLastPriceString();
        String range = quoteBetData.getPriceChangePercentageString(
                EsSPHelper.getPriceCalculateMethod(this));
        // 去掉百分号
        range = range.replace("%", "");
        double diff = quoteBetData.getDiffPrice(EsSPHelper.getPriceCalculateMethod(this));

        String priceRaiseAndFall;

        priceRaiseAndFall = isPriceEquals0(diff) ? "0.00"
                : EsDataApi.formatPrice(mSelectContract.getCommodity(), diff, false);

        if (diff > 0) {
            mProductPrice.setTextColor(getResources().getColor(R.color.es_priceUpColor));
            mProductPercent.setTextColor(getResources().getColor(R.color.es_priceUpColor));
            mProductRaiseAndFall.setTextColor(getResources().getColor(R.color.es_priceUpColor));
        } else {
            mProductPrice.setTextColor(getResources().getColor(R.color.es_priceDownColor));
            mProductPercent.setTextColor(getResources().getColor(R.color.es_priceDownColor));
            mProductRaiseAndFall.setTextColor(getResources().getColor(R.color.es_priceDownColor));
        }
        mProductPrice.setText(newPrice);
        mProductPercent.setText(range + "%");
        mProductRaiseAndFall.setText(priceRaiseAndFall);
    }

    /**
     * 判断是否0
     *
     * @param number 需要判断的数
     * @return true:number = 0 | false:number != 0
     */
    public boolean isPriceEquals0(double number) {
        //精确度为10位小数
        final double E = Math.pow(10, -10);
        // e.g. 5e-11 counts as zero and 1e-9 does not.
        return Math.abs(number) < E;
    }

    /**
     * 指标预警
     *
     * @param monitorType  指标预警类型
     * @param monitorParam 指标预警参数
     * @param monitorMode  监控模式
     * @param userNo       用户id
     * @return 返回指标预警对象
     */
    private MonitorOrderInsert createIndicatorOrder(char monitorType,
                                                    List<Double> monitorParam,
                                                    char monitorMode,
                                                    String userNo) {
        // Returns null when there is no contract or no quote login; confirmAll has already checked
        // both before calling.
        if (mSelectContract == null) {
            return null;
        }
        QuoteLoginInfo quoteLoginInfo = EsDataApi.quoteLoginInfo();
        if (quoteLoginInfo == null) {
            return null;
        }

        MonitorOrderInsert order = new MonitorOrderInsert();
        order.setContractNo(mSelectContract.getContractNo());
        order.setUserNo(userNo);
        // Indicator orders use order type 'B' and K-line type 'D'.
        order.setOrderType('B');
        order.setKlineType('D');
        order.setIndicatorType(monitorType);
        // Only the daily-line type 'A' keeps the list that is passed in. Every other type rebuilds
        // its list from getIndicatorParam, so the list sendTargetLayout builds is replaced by an
        // identical rebuild.
        if (monitorType == 'A') {
            order.setIndicatorParam(monitorParam);
        } else {
            order.setIndicatorParam(getIndicatorParam(monitorType));
        }
        order.setMonitorType(monitorMode);
        return order;
    }

    /**
     * Maps an order indicator char to its K-line key and parses each stored parameter value into a
     * Double, e.g. stored values "12", "26", "9" give [12.0, 26.0, 9.0]. It returns null for chars
     * other than 'B' to 'E' and when no parameters are stored. A null entry stops the loop, so any
     * values after it are dropped.
     */
    private List<Double> getIndicatorParam(char type) {
        String indicatorTypeStr;
        switch (type) {
            case 'B':
                indicatorTypeStr = "MACD";
                break;
            case 'C':
                indicatorTypeStr = "RSI";
                break;
            case 'D':
                indicatorTypeStr = "BOLL";
                break;
            case 'E':
                indicatorTypeStr = "KDJ";
                break;
            default:
                return null;
        }
        ArrayList<KLineParam> params = EsKLineData.getInstance().getParamsOfKey(indicatorTypeStr);
        if (params == null || params.size() == 0) {
            return null;
        }
        List<Double> list = new ArrayList<>();

        for (KLineParam kLineParam : params) {
            if (kLineParam == null) {
                break;
            }
            list.add(Double.parseDouble(kLineParam.getValue()));
        }
        return list;
    }

    /**
     * 系统lifecycle事件–onResume,初始化
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Re-subscribes because onPause dropped the subscription for the same contract.
        if (mSelectContract != null) {
            EsDataApi.subQuote(mSelectContract.getContractNo());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops quote updates for the selected contract while the screen is not in front.
        if (mSelectContract != null) {
            EsDataApi.unSubQuote(mSelectContract.getContractNo());
        }
    }

    /**
     * 系统lifecycle事件–onDestroy,取消事件注册
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, since onResume may not have run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Quote事件处理
     *
     * @param data Quote事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent data) {
        int event = data.getAction();
        // Only two action codes are handled. The first just redraws the header. The second
        // subscribes the current contract again and redraws only when subQuote returns a positive
        // value.
        switch (event) {
            case 32:
                refreshQuote();
                break;
            case 33:
                if (mSelectContract != null && EsDataApi.subQuote(mSelectContract.getContractNo()) > 0) {
                    refreshQuote();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EsEventMessage event) {
        int action = event.getAction();

        // Only one sender/action pair is handled. Its data must equal KEY_SEARCH_SOURCE so that
        // search results started elsewhere are ignored, and its content carries the contract
        // number. The contract is selected and also added to the favorites list. A
        // ClassCastException from reading the event is logged and the event is dropped.
        switch (event.getSender()) {
            case 6:
                if (action == 10) {
                    try {
                        if (KEY_SEARCH_SOURCE.equals(event.getData())) {
                            String contractNo = event.getContent();
                            Contract contract = EsDataApi.getQuoteContract(contractNo);
                            setSelectContract(contract);
                            EsFavoriteListData.getInstance().addFavoriteContract(contract, false);
                        }
                    } catch (ClassCastException e) {
                        EsLog.d(TAG, "Event ", e);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Turns the stored calculation preference 0, 1 or 2 into 'A', 'B' or 'C'; any other value
     * gives a space.
     */
    private char priceCalculateTypeToChar(Context context, int type) {
        char calculationType;
        switch (type) {
            case 0:
                calculationType = 'A';
                break;
            case 1:
                calculationType = 'B';
                break;
            case 2:
                calculationType = 'C';
                break;
            default:
                calculationType = ' ';
                break;
        }
        return calculationType;
    }

    /**
     * Required by the lots keyboard listener; key presses need no extra handling here.
     */
    @Override
    public void customOnLotsKeyDown(EsTradeLotsKeyboardView view, int controlID) {

    }
}
