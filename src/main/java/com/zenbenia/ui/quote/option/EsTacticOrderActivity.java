/*
 * Screen for placing an option strategy order with one or two legs, built on shared singletons.
 * EsOpTacticData holds the chosen tactic and its legs, EsOptionListData holds the current
 * commodity and option series, and EsLoginAccountData holds the trading account. initData reads
 * the tactic, series names, legs and strike lists from those stores, and initWidget then binds and
 * fills the views, so it relies on those fields already being set. Strike, account, series and
 * tactic pickers write choices back into the stores and refresh the legs and strike lists, and
 * custom lots and price keyboards replace the system keyboard. The open, close and rapid-order
 * buttons check each leg's price and lots, then submit a single order or a combined pair through
 * EsInsertOrderHelper.
 */
package com.zenbenia.ui.quote.option;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.common.bean.EsOpConOperate;
import com.zenbenia.ui.common.bean.EsOpProfitLoassData;
import com.zenbenia.ui.common.bean.EsOpTactic;
import com.zenbenia.ui.data.quote.EsOpTacticData;
import com.zenbenia.ui.data.quote.EsOptionListData;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.data.setting.EsNetStateNotification;
import com.zenbenia.ui.dialog.EsCustomDialog;
import com.zenbenia.ui.dialog.EsCustomTipsDialog;
import com.zenbenia.ui.dialog.EsTaticDetailDialog;
import com.zenbenia.ui.dialog.EsTaticListDialog;
import com.zenbenia.ui.dialog.EsTradeLotsKeyboard;
import com.zenbenia.ui.trade.view.EsTradeLotsKeyboardView;
import com.zenbenia.ui.trade.view.EsTradePriceKeyboard;
import com.zenbenia.ui.trade.view.EsTradePriceKeyboardView;
import com.zenbenia.ui.util.EsInsertOrderHelper;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsCustomRelativeLayout;
import com.zenbenia.ui.view.EsIconTextView;
import com.zenbenia.ui.view.EsOpTacticProfitView;
import com.zenbenia.ui.view.dialog.EsNewCustomListDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles touches on every input field and clicks on buttons itself. Every input field is a
 * read-only text box, and touching one opens a dialog or a custom keyboard instead of the soft
 * keyboard.
 */
public class EsTacticOrderActivity extends EsBaseActivity implements View.OnTouchListener,View.OnClickListener{
    private static final String TAG = "EsTacticOrderActivity";

    @Override
    protected int getContentView() {
        return R.layout.es_activity_tactic_order;
    }

    /**
     * Order matters here. The tactic must be loaded before strike lists are filtered by its tactic
     * ID, and initOptionSeries must fill the leg list before getStrikePriceBySeriesAndTactic
     * checks its size and stores mAllOptionContractPair for later contract lookups. The tactic
     * store is asked to update its data only after these reads.
     */
    @Override
    protected void initData() {
        super.initData();

        initTaticType();
        initOptionSeriesNameList();
        initOptionSeries();
        getStrikePriceBySeriesAndTactic();

        EsOpTacticData.getInstance(getApplicationContext()).updateDataInfo();
    }

    /**
     * bindView must run first because every later step uses the views it looks up and the
     * keyboards it creates. addEditTextListener runs last, so strike text written while
     * bindViewValue draws the legs does not yet fire the strike-list watchers.
     */
    @Override
    protected void initWidget() {
        super.initWidget();

        bindView();
        bindViewValue();
        bindClick();
        initKeyBoard();
        bindViewIsVisible();
        addEditTextListener();
    }

    // 当前商品的期权系列列表
    private final ArrayList<OptionSeries> mCurrentOptionSeriesArrayList = new ArrayList<>() ;
    // 当前期权系列
    OptionSeries mCurrentOptionSeries;
    // 当前的策略类型
    EsOpTactic mCurrentOpTactic;
    // 当前商品
    private Commodity mCurrentCommodity;
    // 期权名称字符串列表
    List<String> mOptionSeriesNameList = new ArrayList<>();
    // 键盘
    EsTradePriceKeyboard mKeyboardFirstPrice;
    EsTradePriceKeyboard mKeyboardSecondPrice;
    /**
     * Validity type passed to each price keyboard when it is built. '4' is the starting value, and
     * the keyboard's onChangeValidType callback overwrites it when the user picks another type.
     */
    char firstPriceValidType = '4';
    char secondPriceValidType = '4';

    // 策略类型常量
    private final int BUY_C = 1;
    /**
     * Internal codes returned by isOperateTypeBuy. They are separate from the leg operate codes 3
     * to 6 that EsOpConOperate reports, and the -1 that method returns for an unknown code matches
     * none of them.
     */
    private final int SELL_C = 2;
    private final int BUY_P = 3;
    private final int SELL_P = 4;

    // 根据策略不同显示的期权系列
    List<EsOpConOperate> mCurrentOptionOperateList = new ArrayList<>();
    // 第一次下单是否成功
    boolean mIsFirstOrderSuccess;

    // 开仓按钮，快速下单
    TextView mTvRapidOrder;
    TextView tv_open_position;
    TextView tv_close_position;
    EsOpTacticProfitView profitView;
    LinearLayout ll_option_operate_first;
    LinearLayout ll_option_operate_second;

    // 输入控件
    EditText et_account;
    /**
     * Each leg owns one row of fields. The first leg uses the buy-named view IDs and the second
     * the sell-named ones, but either row can show buy or sell, because updateOptionOperateUI sets
     * its label from that leg's operate code.
     */
    EditText et_object;
    EditText et_first_strike_price;
    EditText et_first_hand_amout;
    EditText et_first_price;
    EditText et_second_strike_price;
    EditText et_second_hand_amout;
    EditText et_second_price;
    TextView tv_first_operte_type;
    TextView tv_first_operate_symbol;
    TextView tv_second_operate_symbol;
    TextView tv_second_operte_type;
    TextView tv_profit;
    TextView tv_loss;
    TextView tv_balance_price_first;  //这两个要做隐藏。
    TextView tv_balance_price_second;
    LinearLayout mLlInner;
    LinearLayout mLlOutter;

    /**
     * Lots keyboards bound to each leg's hand-amount field. Their listeners, set in initKeyBoard,
     * copy each keystroke's result into the other leg so both legs carry one quantity.
     */
    EsTradeLotsKeyboard firstKeyboard;
    EsTradeLotsKeyboard secondKeyboard;

    RelativeLayout rl_strategy_type;
    EsIconTextView itv_strategy_detail;
    TextView tv_strategiy_type;

    // 概览
    EsBaseToolBar toolBar;

    // 当前登录账号
    EsLoginAccountData.LoginAccount mLogin;
    // 定义合约的期权列表
    List<OptionContractPair> mAllOptionContractPair;
    /**
     * Contracts resolved for leg one and leg two from the strike text and the leg's operate code.
     * Each stays null when no pair matches the strike, and openPosition and closePosition then
     * return without sending anything.
     */
    Contract mFirstContract;
    Contract mSecondContract;
    // 委托类型
    char mFirstOrderType = '\0';
    /**
     * Order type chars start empty. bindViewValue sets them from the saved default price type, and
     * afterwards the price keyboard listeners and the order methods overwrite them.
     */
    char mSecondOrderType = '\0';

    // 所有的行权价格
    List<String> mAllStrikePriceStrList = new ArrayList<>();
    /**
     * Strike lists hold strings formatted by String.valueOf(double), so a pair strike "3" is
     * stored as "3.0". The pickers match the current field text against these lists with contains
     * and indexOf, so the field text must use the same formatting.
     */
    List<String> mFirstStrikePriceStrList = new ArrayList<>();
    List<String> mSecondStrikePriceStrList = new ArrayList<>();

    /* bind控件 */
    private void bindView(){
        toolBar = (EsBaseToolBar) findViewById(R.id.activity_tactic_order_toolbar);
        crl_account = (EsCustomRelativeLayout) findViewById(R.id.activity_tatic_order_crl_account);
        crl_object = (EsCustomRelativeLayout) findViewById(R.id.activity_tatic_order_crl_object);
        et_account = (EditText) findViewById(R.id.activity_tatic_order_et_account);
        et_object = (EditText) findViewById(R.id.activity_tatic_order_et_object);
        crl_buy_strike_price = (EsCustomRelativeLayout) findViewById(R.id.activity_tatic_order_crl_buy_strike_price);
        crl_buy_hand_amout = (EsCustomRelativeLayout) findViewById(R.id.activity_tatic_order_crl_buy_hand_amount);
        crl_buy_price = (EsCustomRelativeLayout) findViewById(R.id.activity_tatic_order_crl_buy_price);

        crl_sell_strike_price = (EsCustomRelativeLayout) findViewById(R.id.activity_tatic_order_crl_sell_strike_price);
        crl_sell_hand_amout = (EsCustomRelativeLayout) findViewById(R.id.activity_tatic_order_crl_sell_hand_amount);
        crl_sell_price = (EsCustomRelativeLayout) findViewById(R.id.activity_tatic_order_crl_sell_price);

        et_first_strike_price = (EditText) findViewById(R.id.activity_tatic_order_et_buy_strike_price);
        et_first_hand_amout = (EditText) findViewById(R.id.activity_tatic_order_et_buy_hand_amount);
        et_first_price = (EditText) findViewById(R.id.activity_tatic_order_et_buy_price);

        et_second_strike_price = (EditText) findViewById(R.id.activity_tatic_order_et_sell_strike_price);
        et_second_hand_amout = (EditText) findViewById(R.id.activity_tatic_order_et_sell_hand_amount);
        et_second_price = (EditText) findViewById(R.id.activity_tatic_order_et_sell_price);

        tv_close_position = (TextView) findViewById(R.id.activity_tactic_order_tv_close_position);
        tv_open_position = (TextView) findViewById(R.id.activity_tactic_order_tv_open_position);
        profitView = (EsOpTacticProfitView) findViewById(R.id.activity_tactic_order_profit_view);
        ll_option_operate_first = (LinearLayout) findViewById(R.id.activity_tatic_order_ll_option_operate_first);
        ll_option_operate_second = (LinearLayout) findViewById(R.id.activity_tatic_order_ll_option_operate_second);

        tv_first_operte_type = (TextView) findViewById(R.id.activity_tatic_order_tv_first_option_operate_type);
        tv_first_operate_symbol = (TextView) findViewById(R.id.activity_tatic_order_tv_first_option_operate_symbol);
        tv_second_operate_symbol = (TextView) findViewById(R.id.activity_tatic_order_tv_second_option_operate_symbol);
        tv_second_operte_type = (TextView) findViewById(R.id.activity_tatic_order_tv_second_option_operate_type);

        // The lots and price keyboards are created here against the leg fields, so they exist
        // before initKeyBoard attaches listeners. The price keyboards receive the valid-type chars
        // as they stand at this moment.
        firstKeyboard = new EsTradeLotsKeyboard(this, et_first_hand_amout);
        secondKeyboard = new EsTradeLotsKeyboard(this, et_second_hand_amout);
        rl_strategy_type = (RelativeLayout) findViewById(R.id.activity_tactic_order_rl_strategy_type);
        tv_strategiy_type = (TextView) findViewById(R.id.activity_tactic_order_tv_strategy_type);
        itv_strategy_detail = (EsIconTextView) findViewById(R.id.activity_tactic_order_etv_strategy_detail);

        mKeyboardFirstPrice = new EsTradePriceKeyboard(EsTacticOrderActivity.this, et_first_price,firstPriceValidType);
        mKeyboardSecondPrice = new EsTradePriceKeyboard(EsTacticOrderActivity.this,et_second_price, secondPriceValidType);

        tv_profit = (TextView) findViewById(R.id.activity_tatic_order_tv_profit);
        tv_loss = (TextView) findViewById(R.id.activity_tatic_order_tv_loss);
        tv_balance_price_first = (TextView) findViewById(R.id.activity_tatic_order_tv_banalance_price_first);
        tv_balance_price_second = (TextView) findViewById(R.id.activity_tatic_order_tv_banalance_price_second);

        mLlInner = (LinearLayout) findViewById(R.id.activity_tactic_order_detail_ll_inner);
        mLlOutter = (LinearLayout) findViewById(R.id.activity_tactic_order_detail_ll_outter);

        mTvRapidOrder = (TextView) findViewById(R.id.activity_tactic_order_tv_rapid_order);
    }

    /**
     * Fills the screen from the stores: the tactic name, the current account number if one is
     * logged in, the series contract name and the default prices. It reads mCurrentOpTactic, which
     * initTaticType sets during initData.
     */
    private void bindViewValue(){
        toolBar.setSimpleBack(getString(R.string.es_activity_tactic_order_activity_title));
        tv_strategiy_type.setText(mCurrentOpTactic.getTacticName());

        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account != null){
            et_account.setText(account.getUserNo());
        }

        mCurrentOptionSeries = EsOptionListData.getInstance().getCurrentOptionSeries();
        if (mCurrentOptionSeries != null){
            String contractName = EsDataApi.getContractName(mCurrentOptionSeries.getSeriesNo());
            et_object.setText(contractName);
        }

        // The saved default price type decides the order type: type 5 gives '1' for both legs and
        // any other type gives '2'. Both price fields show that type's label string, or "0" for an
        // unlisted type, and both keyboards get the same label as their special price.
        int type = EsSPHelper.getDefaultPriceType(this);
        if (type == 5) {
            this.mFirstOrderType = '1';
            this.mSecondOrderType = '1';
        } else {
            this.mFirstOrderType = '2';
            this.mSecondOrderType = '2';
        }
        String price = this.getDefaultPriceStrByType(type);

        this.et_first_price.setText(price);
        this.et_second_price.setText(price);
        this.mKeyboardFirstPrice.setSpecialPrice(EstarFieldTransformation.priceTypeToStr(this, type));
        this.mKeyboardSecondPrice.setSpecialPrice(EstarFieldTransformation.priceTypeToStr(this, type));

        // Runs after the fields above are set. The leg refresh looks up contracts in
        // mAllOptionContractPair, which was filled during initData.
        updateOptionProfitLossDataUI();
        updateOptionOperateUI();
    }

    /**
     * Maps price type IDs 2 to 6 to their label strings from resources. Any other ID, including 0
     * or a negative, returns the literal "0", which later parses as a numeric price of zero.
     */
    public String getDefaultPriceStrByType(int intType) {
        String priceStr;
        switch (intType) {
            case 2:
                priceStr = this.getString(R.string.es_util_activity_default_price_type_choosing_item_last_price);
                break;
            case 3:
                priceStr = this.getString(R.string.es_util_activity_default_price_type_choosing_item_queue_price);
                break;
            case 4:
                priceStr = this.getString(R.string.es_util_activity_default_price_type_choosing_item_counter_price);
                break;
            case 5:
                priceStr = this.getString(R.string.es_util_activity_default_price_type_choosing_item_market_price);
                break;
            case 6:
                priceStr = this.getString(R.string.es_util_activity_default_price_type_choosing_item_exceed_price);
                break;
            default:
                priceStr = "0";
                break;
        }

        return priceStr;
    }

    /* bind点击事件 */
    EsCustomRelativeLayout crl_object,crl_account;
    EsCustomRelativeLayout crl_buy_strike_price,crl_buy_hand_amout,crl_buy_price;
    EsCustomRelativeLayout crl_sell_strike_price,crl_sell_hand_amout,crl_sell_price;
    @SuppressLint("ClickableViewAccessibility")
    private void bindClick(){
        // Each field gets the same three steps. Its wrapper layout reacts to focus, TYPE_NULL
        // stops the system soft keyboard from opening, and this activity's onTouch opens the
        // matching picker or custom keyboard. The close, open, strategy-type, detail and
        // rapid-order controls below are routed through onClick.
        et_account.setOnFocusChangeListener(crl_account);
        et_account.setInputType(InputType.TYPE_NULL);
        et_account.setOnTouchListener(this);

        et_object.setOnFocusChangeListener(crl_object);
        et_object.setInputType(InputType.TYPE_NULL);
        et_object.setOnTouchListener(this);

        et_first_strike_price.setOnFocusChangeListener(crl_buy_strike_price);
        et_first_strike_price.setInputType(InputType.TYPE_NULL);
        et_first_strike_price.setOnTouchListener(this);

        et_first_hand_amout.setOnFocusChangeListener(crl_buy_hand_amout);
        et_first_hand_amout.setInputType(InputType.TYPE_NULL);
        et_first_hand_amout.setOnTouchListener(this);

        et_first_price.setOnFocusChangeListener(crl_buy_price);
        et_first_price.setInputType(InputType.TYPE_NULL);
        et_first_price.setOnTouchListener(this);

        et_second_strike_price.setOnFocusChangeListener(crl_sell_strike_price);
        et_second_strike_price.setInputType(InputType.TYPE_NULL);
        et_second_strike_price.setOnTouchListener(this);

        et_second_hand_amout.setOnFocusChangeListener(crl_sell_hand_amout);
        et_second_hand_amout.setInputType(InputType.TYPE_NULL);
        et_second_hand_amout.setOnTouchListener(this);

        et_second_price.setOnFocusChangeListener(crl_sell_price);
        et_second_price.setInputType(InputType.TYPE_NULL);
        et_second_price.setOnTouchListener(this);

        tv_close_position.setOnClickListener(this);
        tv_open_position.setOnClickListener(this);

        rl_strategy_type.setOnClickListener(this);
        itv_strategy_detail.setOnClickListener(this);

        this.mTvRapidOrder.setOnClickListener(this);
    }

    /* bind数据 */


    private void initTaticType(){
        // Reads the tactic currently selected in EsOpTacticData. Its tactic ID later decides how
        // strike lists are built and whether a strike change is mirrored across both legs.
        mCurrentOpTactic = EsOpTacticData.getInstance(this).getOpTactic();
    }

    private void initOptionSeriesNameList() {
        // Builds two parallel lists in the same order: the series objects and their contract
        // names. switchSeries maps a position picked in the name list back to the series at that
        // index, so both lists must keep matching indexes. When there is no current commodity,
        // both lists stay empty.
        mCurrentCommodity = EsOptionListData.getInstance().getCurrentCommodity();
        if (mCurrentCommodity != null) {
            mCurrentOptionSeriesArrayList.addAll(EsOptionListData.getInstance().getOptionSeriesDataOfCommodity(mCurrentCommodity));
        }

        for (int i = 0; i < mCurrentOptionSeriesArrayList.size(); i++) {
            OptionSeries optionSeries = mCurrentOptionSeriesArrayList.get(i);
            String contractName = EsDataApi.getContractName(optionSeries.getSeriesNo());

            mOptionSeriesNameList.add(contractName);
        }
    }

    /**
     * 初始化期权合约
     */
    private void initOptionSeries() {
        // Re-reads the current series and the tactic's leg list from the stores. switchSeries
        // calls this after storing a newly picked series, so these fields follow the store.
        mCurrentOptionSeries = EsOptionListData.getInstance().getCurrentOptionSeries();

        //获取到当前的期权构造列表
        mCurrentOptionOperateList = EsOpTacticData.getInstance(this).getOpConOperates();

    }

    /**
     * 更新损益数据
     */
    private void updateOptionProfitLossDataUI(){
        // Maximum profit and maximum loss come straight from the tactic store, and each balance
        // price gets its own label. A null or empty list hides both labels, one entry shows only
        // the first label, and two entries show both. With three or more entries the balance
        // labels keep their earlier visibility and text.
        EsOpProfitLoassData data = EsOpTacticData.getInstance(getApplicationContext()).getOpProfitLossData();

        tv_profit.setText(data.getMaxProfit());
        tv_loss.setText(data.getMaxLoss());

        List<String> balances = data.getBalancesPrices();
        if (balances == null || balances.size() == 0) {
            tv_balance_price_first.setVisibility(View.GONE);
            tv_balance_price_second.setVisibility(View.GONE);

            return;
        }

        if (balances.size() == 1) {

            tv_balance_price_first.setVisibility(View.VISIBLE);
            tv_balance_price_second.setVisibility(View.GONE);
            tv_balance_price_first.setText(balances.get(0));
        } else if (balances.size() == 2) {

            tv_balance_price_first.setVisibility(View.VISIBLE);
            tv_balance_price_second.setVisibility(View.VISIBLE);
            tv_balance_price_first.setText(balances.get(0));
            tv_balance_price_second.setText(balances.get(1));
        }
    }

    /**
     * 更新左右期权列表
     */
    private void updateOptionOperateUI() {
        // Re-reads the leg list from the store before drawing, so the screen follows the store. A
        // null list returns with no view change, an empty list hides both rows, one leg fills only
        // the first row and two legs fill both. Once addEditTextListener has run, setting strike
        // text here fires the watchers, which rebuild the other leg's strike list.
        mCurrentOptionOperateList = EsOpTacticData.getInstance(this).getOpConOperates();

        if (mCurrentOptionOperateList == null) {
            return;
        }

        if (mCurrentOptionOperateList.size() == 0) {
            ll_option_operate_first.setVisibility(View.GONE);
            ll_option_operate_second.setVisibility(View.GONE);
            return;
        } else if (mCurrentOptionOperateList.size() == 1) {
            //获取期权构造列表，然后显示行权价格和手数
            EsOpConOperate conOperate = mCurrentOptionOperateList.get(0);

            String strikePrice = String.valueOf(conOperate.getStrikePrice());
            String moneyValue = String.valueOf(conOperate.getMoney());

            //判断当前买卖方向
            int operate = conOperate.getTacticOperate(); // 3为买c 5为买p 4为卖c 6为卖p
            // Each branch sets the label text, its background and the C or P symbol. An operate
            // code outside 3 to 6 maps to -1 and leaves the row's previous label and symbol
            // untouched, but the strike text below is still written.
            if (isOperateTypeBuy(operate) == BUY_C) {
                //买认购
                //更换操作按钮的背景
                //更换符号
                tv_first_operte_type.setText(getString(R.string.es_option_tactic_buy));
                tv_first_operte_type.setBackgroundResource(R.drawable.es_activity_tactic_order_bg_buy);
                tv_first_operate_symbol.setText("C");

            }else if (isOperateTypeBuy(operate) ==  BUY_P) {
                tv_first_operte_type.setText(getString(R.string.es_option_tactic_buy));
                tv_first_operte_type.setBackgroundResource(R.drawable.es_activity_tactic_order_bg_buy);
                tv_first_operate_symbol.setText("P");

            }else if (isOperateTypeBuy(operate) ==  SELL_C) {
                tv_first_operte_type.setText(getString(R.string.es_option_tactic_sell));
                tv_first_operte_type.setBackgroundResource(R.drawable.es_activity_tactic_order_bg_sell);
                tv_first_operate_symbol.setText("C");

            }else if (isOperateTypeBuy(operate) ==  SELL_P) {
                tv_first_operte_type.setText(getString(R.string.es_option_tactic_sell));
                tv_first_operte_type.setBackgroundResource(R.drawable.es_activity_tactic_order_bg_sell);
                tv_first_operate_symbol.setText("P");
            }

            et_first_strike_price.setText(strikePrice);
            // The leg's contract is resolved from the same strike string just shown. A strike with
            // no matching pair therefore leaves mFirstContract null, and ordering then returns
            // early.
            mFirstContract = getOptionContractPairByStrikePrice(strikePrice,conOperate.getTacticOperate());
            //显示第一个list，隐藏第二个list
            ll_option_operate_first.setVisibility(View.VISIBLE);
            ll_option_operate_second.setVisibility(View.GONE);

        }else if (mCurrentOptionOperateList.size() == 2) {
            //获取期权构造列表，然后显示行权价格和手数
            EsOpConOperate firstTmp = mCurrentOptionOperateList.get(0);
            EsOpConOperate secondTmp = mCurrentOptionOperateList.get(1);

            String firstStrikePrice = String.valueOf(firstTmp.getStrikePrice());
            String firstMoneyValue = String.valueOf(firstTmp.getMoney());

            String secondStrikePrice = String.valueOf(secondTmp.getStrikePrice());
            String secondMoneyValue = String.valueOf(secondTmp.getMoney());

            //获取第一行的买卖方向
            int firstOperate = firstTmp.getTacticOperate(); // 3为买c 5为买p 4为卖c 6为卖p
            int secondOperate = secondTmp.getTacticOperate(); // 3为买c 5为买p 4为卖c 6为卖p

            // Unlike the one-leg case, the strike text is written inside each branch. An unknown
            // operate code therefore leaves the label, the symbol and the strike field unchanged
            // for that row.
            if (isOperateTypeBuy(firstOperate) == BUY_C) {
                tv_first_operte_type.setText(getString(R.string.es_option_tactic_buy));
                tv_first_operte_type.setBackgroundResource(R.drawable.es_activity_tactic_order_bg_buy);
                tv_first_operate_symbol.setText("C");
                et_first_strike_price.setText(firstStrikePrice);
            }else if (isOperateTypeBuy(firstOperate) ==  SELL_C) {
                tv_first_operte_type.setText(getString(R.string.es_option_tactic_sell));
                tv_first_operte_type.setBackgroundResource(R.drawable.es_activity_tactic_order_bg_sell);
                tv_first_operate_symbol.setText("C");
                et_first_strike_price.setText(firstStrikePrice);
            }else if (isOperateTypeBuy(firstOperate)==  BUY_P) {
                tv_first_operte_type.setText(getString(R.string.es_option_tactic_buy));
                tv_first_operte_type.setBackgroundResource(R.drawable.es_activity_tactic_order_bg_buy);
                tv_first_operate_symbol.setText("P");
                et_first_strike_price.setText(firstStrikePrice);
            }else if (isOperateTypeBuy(firstOperate) ==  SELL_P) {
                tv_first_operte_type.setText(getString(R.string.es_option_tactic_sell));
                tv_first_operte_type.setBackgroundResource(R.drawable.es_activity_tactic_order_bg_sell);
                tv_first_operate_symbol.setText("P");
                et_first_strike_price.setText(firstStrikePrice);
            }

            if (isOperateTypeBuy(secondOperate) == BUY_C) {
                tv_second_operte_type.setText(getString(R.string.es_option_tactic_buy));
                tv_second_operte_type.setBackgroundResource(R.drawable.es_activity_tactic_order_bg_buy);
                tv_second_operate_symbol.setText("C");
                et_second_strike_price.setText(secondStrikePrice);
            }else if (isOperateTypeBuy(secondOperate) ==  SELL_C) {
                tv_second_operte_type.setText(getString(R.string.es_option_tactic_sell));
                tv_second_operte_type.setBackgroundResource(R.drawable.es_activity_tactic_order_bg_sell);
                tv_second_operate_symbol.setText("C");
                et_second_strike_price.setText(secondStrikePrice);
            }else if (isOperateTypeBuy(secondOperate) ==  BUY_P) {
                tv_second_operte_type.setText(getString(R.string.es_option_tactic_buy));
                tv_second_operte_type.setBackgroundResource(R.drawable.es_activity_tactic_order_bg_buy);
                tv_second_operate_symbol.setText("P");
                et_second_strike_price.setText(secondStrikePrice);
            }else if (isOperateTypeBuy(secondOperate) ==  SELL_P) {
                tv_second_operte_type.setText(getString(R.string.es_option_tactic_sell));
                tv_second_operte_type.setBackgroundResource(R.drawable.es_activity_tactic_order_bg_sell);
                tv_second_operate_symbol.setText("P");
                et_second_strike_price.setText(secondStrikePrice);
            }



            // Both contracts are looked up after the labels are drawn, each with its own leg's
            // operate code. For example, operate 3 picks contract1 and operate 6 picks contract2
            // of the pair at that strike.
            mFirstContract = getOptionContractPairByStrikePrice(firstStrikePrice,firstTmp.getTacticOperate());
            mSecondContract = getOptionContractPairByStrikePrice(secondStrikePrice,secondTmp.getTacticOperate());

            //显示两个list
            ll_option_operate_first.setVisibility(View.VISIBLE);
            ll_option_operate_second.setVisibility(View.VISIBLE);

        }
    }

    //获取指定品种和行权价和操作的合约
  private Contract getOptionContractPairByStrikePrice(String strikePrice,int operate){
      // Strikes are compared as parsed doubles, so "3" matches "3.0". The loop does not stop at
      // the first match, so if strikes repeat the last matching pair wins. Strike text that is
      // empty or not numeric makes Double.parseDouble throw NumberFormatException.
      OptionContractPair tmp = null;
      for (OptionContractPair optionContractPair : mAllOptionContractPair){
         if (Double.parseDouble(optionContractPair.getStrikePrice()) == Double.parseDouble(strikePrice)){
            tmp = optionContractPair;
          }
      }

      if (tmp == null ){
        return null;
      }

      Contract tmpContract = null;
      // Operate 3 or 4, the call codes noted above, takes contract1, and 5 or 6 takes contract2.
      // Any other code returns null even when the strike matched.
      if ( 3  == operate || 4  == operate){
          tmpContract = tmp.getContract1();
      }else if ( 5  == operate || 6 == operate ){
          tmpContract = tmp.getContract2();
      }

      return  tmpContract;
  }


  /* 选择行权价格 */
    private void chooseFirstStrikePrice(){

        // The picker works in two steps. useSelectValue only records the tapped strike, and
        // onClick applies it: it resolves the contract with leg 0's operate code, writes the
        // contract number and strike into the tactic store at leg index 0, then updates the field.
        if (mCurrentOptionOperateList.size() == 1){
            EsNewCustomListDialog dialog = new EsNewCustomListDialog(this,//传入context，显示列表
                    getString(R.string.es_new_custom_list_dialog_choose_strike_price),//传入Title,当含有icon参数的时候， 这个将不显示
                    mFirstStrikePriceStrList,  //显示的列表
                    false,  //不需要Icon
                    new EsNewCustomListDialog.LeaveMyDialogListener() {//2个回调的接口
                        String mCurrentContent;
                        int choosePosition;

                        @Override
                        public void onClick(View view) {
                            EsOpConOperate tmp1 =  EsOpTacticData.getInstance(EsTacticOrderActivity.this).getOpConOperates().get(0);
                            mFirstContract = getOptionContractPairByStrikePrice(mCurrentContent,tmp1.getTacticOperate());

                            EsOpTacticData.getInstance(EsTacticOrderActivity.this).changeStrikePrice(0, mFirstContract.getContractNo(), mCurrentContent);
                            et_first_strike_price.setText(mCurrentContent);
                        }

                        @Override
                        public void useSelectValue(String strings, int positin) {
                            mCurrentContent = strings;
                            choosePosition = positin;
                        }
                    });
            // 顯示價格
            dialog.setIsShowPrice(true);
            dialog.show();

            // The default check is set after show, and only when the current field text is in the
            // list. Because both use the same String.valueOf formatting, this re-highlights the
            // strike already in use.
            String firstStrikePrice1 = et_first_strike_price.getText().toString();
            if (!"".equals(firstStrikePrice1)) {
                if (mFirstStrikePriceStrList.contains(firstStrikePrice1)) {
                    dialog.setDefaultCheckIndex(mFirstStrikePriceStrList.indexOf(firstStrikePrice1));
                }
            }
        }else if(mCurrentOptionOperateList.size() == 2){

            EsNewCustomListDialog dialog = new EsNewCustomListDialog(this,
                    getString(R.string.es_new_custom_list_dialog_choose_strike_price),
                    mFirstStrikePriceStrList,
                    false,
                    new EsNewCustomListDialog.LeaveMyDialogListener() {
                        String mCurrentContent;
                        int choosePosition;

                        @Override
                        public void onClick(View view) {
                            et_first_strike_price.setText(mCurrentContent);
                        // 刷新第一個
                            EsOpConOperate tmp3 =  EsOpTacticData.getInstance(EsTacticOrderActivity.this).getOpConOperates().get(0);
                            mFirstContract = getOptionContractPairByStrikePrice(mCurrentContent,tmp3.getTacticOperate());

                            EsOpTacticData.getInstance(EsTacticOrderActivity.this).changeStrikePrice(0, mFirstContract.getContractNo(), mCurrentContent);

                            // 刷新第二個
                            if (mCurrentOpTactic.getTacticID() == 10 || mCurrentOpTactic.getTacticID() == 8){
                                et_second_strike_price.setText(mCurrentContent);
                                EsOpConOperate tmp2 =  EsOpTacticData.getInstance(EsTacticOrderActivity.this).getOpConOperates().get(1);
                                mSecondContract = getOptionContractPairByStrikePrice(mCurrentContent,tmp2.getTacticOperate());

                                EsOpTacticData.getInstance(EsTacticOrderActivity.this).changeStrikePrice(1, mSecondContract.getContractNo(), mCurrentContent);
                            }

                        }

                        @Override
                        public void useSelectValue(String strings, int positin) {
                            mCurrentContent = strings;
                            choosePosition = positin;
                        }
                    });
            // 顯示價格
            dialog.setIsShowPrice(true);
            dialog.show();

            String firstStrikePrice1 = et_first_strike_price.getText().toString();
            if (!"".equals(firstStrikePrice1)) {
                if (mFirstStrikePriceStrList.contains(firstStrikePrice1)) {
                    dialog.setDefaultCheckIndex(mFirstStrikePriceStrList.indexOf(firstStrikePrice1));
                }
            }
        }
    }

    private void chooseSecondStrikePrice(){

        if (mCurrentOptionOperateList.size() == 1){
            EsNewCustomListDialog dialog = new EsNewCustomListDialog(this,//传入context，显示列表
                    getString(R.string.es_new_custom_list_dialog_choose_strike_price),//传入Title,当含有icon参数的时候， 这个将不显示
                    mSecondStrikePriceStrList,  //显示的列表
                    false,  //不需要Icon
                    new EsNewCustomListDialog.LeaveMyDialogListener() {//2个回调的接口
                        String mCurrentContent;
                        int choosePosition;

                        @Override
                        public void onClick(View view) {
                            et_second_strike_price.setText(mCurrentContent);
                            EsOpConOperate tmp2 =  EsOpTacticData.getInstance(EsTacticOrderActivity.this).getOpConOperates().get(1);
                            mSecondContract = getOptionContractPairByStrikePrice(mCurrentContent,tmp2.getTacticOperate());

                            EsOpTacticData.getInstance(EsTacticOrderActivity.this).changeStrikePrice(1, mSecondContract.getContractNo(), mCurrentContent);
                        }

                        @Override
                        public void useSelectValue(String strings, int positin) {
                            mCurrentContent = strings;
                            choosePosition = positin;
                        }
                    });
            // 顯示價格
            dialog.setIsShowPrice(true);
            dialog.show();

            String firstStrikePrice1 = et_second_strike_price.getText().toString();
            if (!"".equals(firstStrikePrice1)) {
                if (mFirstStrikePriceStrList.contains(firstStrikePrice1)) {
                    dialog.setDefaultCheckIndex(mFirstStrikePriceStrList.indexOf(firstStrikePrice1));
                }
            }
        }else if(mCurrentOptionOperateList.size() == 2){

            // Two-leg path for the second leg. Store index 1 is updated first, and for tactic IDs
            // 10 and 8 leg 0 is then moved to the same strike so both legs stay equal. The default
            // check below uses the second leg's own strike list.
            EsNewCustomListDialog dialog = new EsNewCustomListDialog(this,
                    getString(R.string.es_new_custom_list_dialog_choose_strike_price),
                    mSecondStrikePriceStrList,
                    false,
                    new EsNewCustomListDialog.LeaveMyDialogListener() {
                        String mCurrentContent;
                        int choosePosition;

                        @Override
                        public void onClick(View view) {
                            et_second_strike_price.setText(mCurrentContent);
                            // 刷新第二個
                            EsOpConOperate tmp3 =  EsOpTacticData.getInstance(EsTacticOrderActivity.this).getOpConOperates().get(1);
                            mSecondContract = getOptionContractPairByStrikePrice(mCurrentContent,tmp3.getTacticOperate());

                            EsOpTacticData.getInstance(EsTacticOrderActivity.this).changeStrikePrice(1, mSecondContract.getContractNo(), mCurrentContent);

                            // 刷新第一個
                            if (mCurrentOpTactic.getTacticID() == 10 || mCurrentOpTactic.getTacticID() == 8){
                                et_first_strike_price.setText(mCurrentContent);
                                EsOpConOperate tmp2 =  EsOpTacticData.getInstance(EsTacticOrderActivity.this).getOpConOperates().get(0);
                                mFirstContract = getOptionContractPairByStrikePrice(mCurrentContent,tmp2.getTacticOperate());

                                EsOpTacticData.getInstance(EsTacticOrderActivity.this).changeStrikePrice(0, mFirstContract.getContractNo(), mCurrentContent);
                            }

                        }

                        @Override
                        public void useSelectValue(String strings, int positin) {
                            mCurrentContent = strings;
                            choosePosition = positin;
                        }
                    });
            // 顯示價格
            dialog.setIsShowPrice(true);
            dialog.show();

            String firstStrikePrice1 = et_second_strike_price.getText().toString();
            if (!"".equals(firstStrikePrice1)) {
                if (mSecondStrikePriceStrList.contains(firstStrikePrice1)) {
                    dialog.setDefaultCheckIndex(mSecondStrikePriceStrList.indexOf(firstStrikePrice1));
                }
            }
        }
    }


    /* action事件 */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Acts only on ACTION_UP, so one tap opens one picker rather than one per move event.
        // Returning false leaves the event to the EditText's own handling, so the field still
        // takes focus and its wrapper layout is told.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (view.getId() == R.id.activity_tatic_order_et_account)
                switchAccount();
            else if (view.getId() == R.id.activity_tatic_order_et_object){
                //选择标的
                switchSeries();
            }else if (view.getId() == R.id.activity_tatic_order_et_buy_hand_amount){
                //下单数量
                inputFirstHandAmout();
            }else if (view.getId() == R.id.activity_tatic_order_et_sell_hand_amount) {
                //下单数量
                inputSecondHandAmout();
            }else if (view.getId() == R.id.activity_tatic_order_et_buy_price){
                //下单价格
                chooseFirstPrice();
            }else if (view.getId() == R.id.activity_tatic_order_et_sell_price){
                //下单价格
                chooseSecondPrice();
            }else if (view.getId() == R.id.activity_tatic_order_et_buy_strike_price){
                //选择行权价格
                chooseFirstStrikePrice();
            }else if (view.getId() == R.id.activity_tatic_order_et_sell_strike_price){
                //选择行权价格
                chooseSecondStrikePrice();
            }
        }
        return false;
    }

    private void switchAccount(){
        // With one account or none there is nothing to switch to. The selection callback sets the
        // current account and the field text as soon as a row is tapped; the confirm callback does
        // nothing.
        List<EsLoginAccountData.LoginAccount> loginAccountDatas = EsLoginAccountData.getInstance().getmListLoginData();
        if (loginAccountDatas.size() <= 1){
            return;
        }

        final ArrayList<String> accountInfoList = new ArrayList<>();
        EsNewCustomListDialog dialog = new EsNewCustomListDialog(this,//传入context，显示列表
                getString(R.string.es_new_custom_list_dialog_choose_account),//传入Title,当含有icon参数的时候， 这个将不显示
                accountInfoList,  //显示的列表
                false,  //不需要Icon
                new EsNewCustomListDialog.LeaveMyDialogListener() { //2个回调的接口
                    @Override
                    public void onClick(View view) {

                    }

                    @Override
                    public void useSelectValue(String strings,int positin) {
                        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getmListLoginData().get(positin);
                        if (loginAccount == null && EsLoginAccountData.getInstance().isCurrentAccount(loginAccount))
                            return;

                        EsLoginAccountData.getInstance().setCurrentAccount(loginAccount);
                        et_account.setText(loginAccount.getUserNo());
                    }
                });

        // The row strings are built before show and passed with setData after show. The current
        // account's row is pre-checked, using the index returned by setSelectUserDialogStrings.
        int checkIndex = setSelectUserDialogStrings(accountInfoList, loginAccountDatas);
        dialog.setNeedHideIcon(true);
        dialog.show();
        dialog.setData(accountInfoList);
        dialog.setDefaultCheckIndex(checkIndex);
    }

    private void switchSeries(){
        // Needs a current series that has a target contract, because the dialog's default check is
        // found by that contract's name.
        if (mCurrentOptionSeries == null || mCurrentOptionSeries.getTargetContract() == null){
            return;
        }

        EsNewCustomListDialog dialog = new EsNewCustomListDialog(this,//传入context，显示列表
                getString(R.string.es_new_custom_list_dialog_option_month),//传入Title,当含有icon参数的时候， 这个将不显示
                mOptionSeriesNameList,  //显示的列表
                false,  //不需要Icon
                new EsNewCustomListDialog.LeaveMyDialogListener() {//2个回调的接口
                    int choosePosition;
                    OptionSeries optionSeries;

                    // Order matters on confirm. The picked series goes to EsOptionListData first,
                    // initOptionSeries reads it back into mCurrentOptionSeries, and the tactic
                    // store receives it next. The legs and strike lists are then rebuilt from that
                    // series' contract pairs.
                    @Override
                    public void onClick(View view) {
                        // 更新当前合约
                        EsOptionListData.getInstance().setOptionContractPairsOfSeries(optionSeries);
                        // 初始化合约
                        initOptionSeries();

                        String contractName = EsDataApi.getContractName(mCurrentOptionSeries.getSeriesNo());
                        et_object.setText(contractName);

                        // 更新期权合约
                        EsOpTacticData.getInstance(EsTacticOrderActivity.this).setOpSeries(mCurrentOptionSeries);
                        //更新界面上期权列表
                        updateOptionOperateUI();

                        // 更新行权价列表
                        getStrikePriceBySeriesAndTactic();
                    }

                    @Override
                    public void useSelectValue(String strings,int positin) {
                        // The position indexes the series list built alongside
                        // mOptionSeriesNameList in initOptionSeriesNameList, so a name and its
                        // series share one index.
                        optionSeries = mCurrentOptionSeriesArrayList.get(positin);
                        choosePosition = positin;
                    }
                });
        // 顯示價格
        dialog.setIsShowPrice(true);
        dialog.show();
        // indexOf returns -1 when the target contract's name is not in the name list.
        dialog.setDefaultCheckIndex(mOptionSeriesNameList.indexOf(mCurrentOptionSeries.getTargetContract().getContractName()));
    }


    /* 键盘输入 */
    private void inputFirstHandAmout(){
        // Closes any open keyboard first so only one popup shows, then opens the first leg's lots
        // keyboard at the bottom of the window.
        hideAllKeyBoard();
        firstKeyboard.showAtLocation(ll_option_operate_first.getRootView(), Gravity.BOTTOM, 0,0);
        firstKeyboard.setReInput(true);
    }
    private void inputSecondHandAmout(){
        hideAllKeyBoard();
        secondKeyboard.showAtLocation(ll_option_operate_second.getRootView(), Gravity.BOTTOM, 0,0);
        secondKeyboard.setReInput(true);
    }
    private void chooseFirstPrice(){
        hideAllKeyBoard();
        // When a contract is resolved, the keyboard's market-price option follows that contract's
        // isMarketPriceAvailable. With no contract, the keyboard keeps its previous setting.
        if (mFirstContract != null) {
            this.mKeyboardFirstPrice.enableMarketPrice(this.mFirstContract.isMarketPriceAvailable());
        }
        mKeyboardFirstPrice.showAtLocation(this.ll_option_operate_first.getRootView(), Gravity.BOTTOM, 0,0);
        mKeyboardFirstPrice.setReInput(true);
    }

    private void chooseSecondPrice(){
        hideAllKeyBoard();
        if (mSecondContract != null) {
            this.mKeyboardSecondPrice.enableMarketPrice(this.mSecondContract.isMarketPriceAvailable());
        }
        mKeyboardSecondPrice.showAtLocation(this.ll_option_operate_first.getRootView(), Gravity.BOTTOM, 0,0);
        mKeyboardSecondPrice.setReInput(true);
    }


    /* 初始化输入键盘 */
    private void initKeyBoard(){
        // Hides the open-quantity display on both lots keyboards. Each lots listener copies its
        // own field into the other leg's field on every key, so typing 5 in the first leg also
        // shows 5 in the second.
        firstKeyboard.showOpenQty(false,0L);
        secondKeyboard.showOpenQty(false,0L);
        // 输入数量时的操作
        firstKeyboard.setListener(new EsTradeLotsKeyboardView.TradeLotsKeyboardListener() {
            @Override
            public void customOnLotsKeyDown(EsTradeLotsKeyboardView customKeyboardView, int primaryCode) {
               et_second_hand_amout.setText(et_first_hand_amout.getText().toString());
            }

        });
        secondKeyboard.setListener(new EsTradeLotsKeyboardView.TradeLotsKeyboardListener() {
            @Override
            public void customOnLotsKeyDown(EsTradeLotsKeyboardView customKeyboardView, int primaryCode) {
                et_first_hand_amout.setText(et_second_hand_amout.getText().toString());
            }

        });

        // 价格键盘
        mKeyboardFirstPrice.setShowFAKFOK(true);
        mKeyboardSecondPrice.setShowFAKFOK(true);

        // 委托价格键盘输入
        this.mKeyboardFirstPrice.setListener(new EsTradePriceKeyboardView.TradePriceKeyboardListener(){
            @Override
            public Contract onGetContract(EsTradePriceKeyboardView view) {
                mCurrentOptionOperateList = EsOpTacticData.getInstance(EsTacticOrderActivity.this).getOpConOperates();
                return getOptionContractPairByStrikePrice(et_first_strike_price.getText().toString(),mCurrentOptionOperateList.get(0).getTacticOperate());
            }

            @Override
            public void onChangeValidType(EsTradePriceKeyboardView view, char type) {
                firstPriceValidType = type;
            }

            // The buy flag is true for operate 3 or 5 and chooses which book side
            // getPriceBySpecialId uses. The quote is built from mFirstContract, and the keyboard's
            // current special ID picks the kind of price.
            @Override
            public double onGetLastPrice(EsTradePriceKeyboardView esTradePriceKeyboardView) {
                int operate = mCurrentOptionOperateList.get(0).getTacticOperate(); // 3为买c 5为买p 4为卖c 6为卖p
                boolean isBuy = false;
                if (operate  ==  3 || operate  ==  5) {
                    isBuy = true;
                }

                QuoteBetData tmp = new QuoteBetData(EsTacticOrderActivity.this.mFirstContract);

                return Double.parseDouble(getPriceBySpecialId(EsTacticOrderActivity.this.mKeyboardFirstPrice.getSpecialPriceId(), tmp, EsTacticOrderActivity.this.mFirstContract, isBuy));
            }

            // When the flag is true and special ID 6 is active, a toast shows the commodity point
            // count, which is 1 when no contract is resolved. Special ID 5 then sets order type
            // '1' and any other ID sets '2'. When the flag is false the type is '2'.
            @Override
            public void customOnPriceKeyDown(EsTradePriceKeyboardView customKeyboardView, int primaryCode, boolean b) {
                if (b) {

                    if (mKeyboardFirstPrice.getSpecialPriceId() ==  6) {
                        long point = 1;
                        if (mFirstContract != null) {
                            point = EsSPHelper.getCommodityPoint(EsTacticOrderActivity.this, mFirstContract);
                        }

                        ToastHelper.show(EsTacticOrderActivity.this, getString(R.string.es_trade_exceed_price_point_message) + point);
                    }

                    if (EsTacticOrderActivity.this.mKeyboardFirstPrice.getSpecialPriceId() ==  5) {
                        EsTacticOrderActivity.this.mFirstOrderType = '1';
                    } else {
                        EsTacticOrderActivity.this.mFirstOrderType = '2';
                    }
                } else {
                    EsTacticOrderActivity.this.mFirstOrderType = '2';
                }

            }

        });

        // Mirror of the first listener for leg 1. It resolves the contract from the second strike
        // field and leg 1's operate code, and it writes secondPriceValidType and mSecondOrderType.
        this.mKeyboardSecondPrice.setListener(new EsTradePriceKeyboardView.TradePriceKeyboardListener(){

            @Override
            public Contract onGetContract(EsTradePriceKeyboardView view) {
                mCurrentOptionOperateList = EsOpTacticData.getInstance(EsTacticOrderActivity.this).getOpConOperates();
                return getOptionContractPairByStrikePrice(et_second_strike_price.getText().toString(),mCurrentOptionOperateList.get(1).getTacticOperate());
            }

            @Override
            public void onChangeValidType(EsTradePriceKeyboardView view, char type) {
                secondPriceValidType = type;
            }

            @Override
            public double onGetLastPrice(EsTradePriceKeyboardView esTradePriceKeyboardView) {
                QuoteBetData tmp = new QuoteBetData(EsTacticOrderActivity.this.mSecondContract);

                int operate = mCurrentOptionOperateList.get(1).getTacticOperate(); // 3为买c 5为买p 4为卖c 6为卖p
                boolean isBuy = false;
                if (operate  ==  3 || operate  ==  5) {
                    isBuy = true;
                }

                return Double.parseDouble(getPriceBySpecialId(EsTacticOrderActivity.this.mKeyboardSecondPrice.getSpecialPriceId(), tmp, EsTacticOrderActivity.this.mSecondContract, isBuy));
            }

            @Override
            public void customOnPriceKeyDown(EsTradePriceKeyboardView customKeyboardView, int primaryCode, boolean b) {
                if (b) {

                    if (mKeyboardSecondPrice.getSpecialPriceId() ==  6) {
                        long point = 1;
                        if (mSecondContract != null) {
                            point = EsSPHelper.getCommodityPoint(EsTacticOrderActivity.this, mSecondContract);
                        }

                        ToastHelper.show(EsTacticOrderActivity.this, getString(R.string.es_trade_exceed_price_point_message) + point);
                    }

                    if (EsTacticOrderActivity.this.mKeyboardSecondPrice.getSpecialPriceId() ==  5) {
                        EsTacticOrderActivity.this.mSecondOrderType = '1';
                    } else {
                        EsTacticOrderActivity.this.mSecondOrderType = '2';
                    }
                } else {
                    EsTacticOrderActivity.this.mSecondOrderType = '2';
                }

            }

        });
    }

    //设置界面控件是否显示
    private void bindViewIsVisible(){
        // Fewer than two legs shows the first row and hides the second, so here an empty leg list
        // still shows the first row. A null leg list returns before the detail layouts are set.
        if ( mCurrentOptionOperateList == null){
            return;
        }

        if (mCurrentOptionOperateList.size() < 2){
            ll_option_operate_first.setVisibility(View.VISIBLE);
            ll_option_operate_second.setVisibility(View.GONE);
        }else{
            ll_option_operate_first.setVisibility(View.VISIBLE);
            ll_option_operate_second.setVisibility(View.VISIBLE);
        }

        // mCurrentCommodity comes from initOptionSeriesNameList. A foreign contract shows the
        // outer detail layout and hides the inner one; any other commodity does the reverse.
        if (this.mCurrentCommodity.isForeignContract()){
            this.mLlInner.setVisibility(View.GONE);
            this.mLlOutter.setVisibility(View.VISIBLE);
        }else{
            this.mLlInner.setVisibility(View.VISIBLE);
            this.mLlOutter.setVisibility(View.GONE);
        }
    }

    private void addEditTextListener(){
        // Only afterTextChanged does any work. A change in either strike field rebuilds the other
        // leg's allowed strike list, so editing the first strike refilters
        // mSecondStrikePriceStrList.
        this.et_first_strike_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String firstStrikePriceStr = EsTacticOrderActivity.this.et_first_strike_price.getText().toString();
                EsTacticOrderActivity.this.updateSecondStrikePriceByFirstStrikePrice(firstStrikePriceStr);
            }
        });

        this.et_second_strike_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String secondStrikePriceStr = EsTacticOrderActivity.this.et_second_strike_price.getText().toString();
                EsTacticOrderActivity.this.updateFirstStrikePriceBySecondStrikePrice(secondStrikePriceStr);
            }
        });
    }

    /**
     * Appends one row per account: the user number, then the company and address type in
     * full-width parentheses, plus a cannot-trade note for accounts that cannot trade. It returns
     * the index of the current account, or the last one if several match. It returns 0 when none
     * matches or when either list is null.
     */
    private int setSelectUserDialogStrings(List<String> users, List<EsLoginAccountData.LoginAccount> loginAccountDatas) {
        if (users == null || loginAccountDatas == null) {
            return 0;
        } else {
            int checkIndex = 0;
            String cannotTradeInfo = "";
            for (int index = 0; index < loginAccountDatas.size(); index++) {
                EsLoginAccountData.LoginAccount account = loginAccountDatas.get(index);

                if (!EsNetStateNotification.getInstance().isAccountCanTrade(account)) {
                    cannotTradeInfo = getString(R.string.es_trade_user_change_cannot_trade);
                } else {
                    cannotTradeInfo = "";
                }

                StringBuilder accountInfo = new StringBuilder();
                accountInfo.append(account.getUserNo()).append("（").append(account.getCompanyName()).append(" ").append(
                        account.getAddrTypeName()).append("）").append(cannotTradeInfo);

                users.add(accountInfo.toString());

                if (EsLoginAccountData.getInstance().isCurrentAccount(loginAccountDatas.get(index))) {
                    checkIndex = index;
                }
            }

            return checkIndex;
        }
    }

    /* 监听器action事件 */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_tactic_order_tv_close_position) {//平仓
            closePosition();
        } else if (id == R.id.activity_tactic_order_tv_open_position) {//开仓
            openPosition();
        } else if (id == R.id.activity_tactic_order_rl_strategy_type) {//切换策略
            switchStrategyType();
        } else if (id == R.id.activity_tactic_order_etv_strategy_detail) {//策略详情
            showStrategyDetail();
        }else if (id == R.id.activity_tactic_order_tv_rapid_order){//快速下单
            // Rapid order takes the same path as the open-position button.
            rapidOrder();
        }
    }


    /**
     * Needs a leg list, a resolved first contract and a logged-in account, which is saved in
     * mLogin for the order methods. One leg sends a single order; two legs also need
     * mSecondContract and send a combined order. Any failed check returns silently with no
     * message.
     */
    private void openPosition(){
        if (mCurrentOptionOperateList == null) {
            return;
        }

        if (mFirstContract == null) {
            return;
        }

        mLogin = EsLoginAccountData.getInstance().getCurrentAccount();

        if (mLogin == null) {
            return;
        }

        if (mCurrentOptionOperateList.size() == 1) {
            QuoteBetData tmp = new QuoteBetData(mFirstContract);

            InsertFirstOrder(tmp,true);

        }else if (mCurrentOptionOperateList.size() == 2) {

            if (mSecondContract == null) {
                return;
            }

            QuoteBetData tmp1 = new QuoteBetData(mFirstContract);
            QuoteBetData tmp2 = new QuoteBetData(mSecondContract);

            InsertCombinedOrder(tmp1,tmp2,true);
        }
    }
    /**
     * Same checks as openPosition. Passing false makes the order methods reverse each leg's
     * direction and submit through the cover helpers.
     */
    private void closePosition() {
        if (mCurrentOptionOperateList == null) {
            return;
        }

        if (mFirstContract == null) {
            return;
        }

        mLogin = EsLoginAccountData.getInstance().getCurrentAccount();

        if (mLogin == null) {
            return;
        }

        if (mCurrentOptionOperateList.size() == 1) {
            QuoteBetData tmp = new QuoteBetData(mFirstContract);

            InsertFirstOrder(tmp,false);

        }else if (mCurrentOptionOperateList.size() == 2) {

            if (mSecondContract == null) {
                return;
            }

            QuoteBetData tmp1 = new QuoteBetData(mFirstContract);
            QuoteBetData tmp2 = new QuoteBetData(mSecondContract);

            InsertCombinedOrder(tmp1,tmp2,false);
        }
    }

    // 组合下单：依次校验两腿的价格和数量，全部通过后一起下单；isOpen 为 true 开仓，false 平仓
    private void InsertCombinedOrder(QuoteBetData firstQuoteBetData, QuoteBetData secondQuoteBetData,boolean isOpen) {
        this.mIsFirstOrderSuccess = false;

        Contract firstContract = null;

        // 判断第一个方向
        int firstOperate = mCurrentOptionOperateList.get(0).getTacticOperate(); // 3为买c 5为买p 4为卖c 6为卖p

        int optionType = 0;
        boolean isBuy = false;
        if ( firstOperate  ==  3){
            isBuy = true;
            optionType = 1;
        }else if ( firstOperate == 4 ){
            isBuy = false;
             optionType = 1;
        }else if ( firstOperate == 5 ){
            isBuy = true;
            optionType = 0;
        }else if (firstOperate == 6){
            isBuy = false;
            optionType = 0;
        }

        double strikePrice = 0;

        // The leg contract is resolved again here from the strike field, not taken from
        // mFirstContract. An empty field leaves the strike at 0, which matches a pair only if one
        // has strike 0.
        if (!et_first_strike_price.getText().toString().isEmpty()) {
            strikePrice = Double.parseDouble(et_first_strike_price.getText().toString());
        }

        for (int i = 0 ;i < mAllOptionContractPair.size();i++) {
            OptionContractPair tmp = mAllOptionContractPair.get(i);
            if ( strikePrice == Double.parseDouble(tmp.getStrikePrice()) ){
                if (optionType != 0){
                    firstContract = tmp.getContract1();
                }else{
                    firstContract = tmp.getContract2();
                }
            }
        }

        String firstOrderPrice = "";
        // 判断第一个价格

        if (this.mKeyboardFirstPrice.didSetSpecialPrice()) {
            firstOrderPrice = getPriceBySpecialId(this.mKeyboardFirstPrice.getSpecialPriceId(), firstQuoteBetData, firstContract, isBuy);
            if (this.mKeyboardFirstPrice.getSpecialPriceId() == 5 && firstContract != null) {
                this.mFirstOrderType = firstContract.isMarketPriceAvailable() ? '1' : '2';
            }
        } else {
            firstOrderPrice = this.et_first_price.getText().toString();
        }

        // The tick check runs only when a contract was resolved. A failed check shows a tips
        // dialog and stops before the second leg is examined.
        if (firstContract != null && !EsDataApi.isValidPrice(firstContract.getCommodity(), firstOrderPrice)) {
            EsCustomTipsDialog.create(this, getString(R.string.es_base_view_tips), getString(R.string.es_baseapi_trademethods_price_tick_valid)).show();
            return;
        }

        boolean priceError = false;

        // There is no error when the quote is invalid. Otherwise the price must be non-negative
        // and either non-zero or paired with order type '1'. With a valid quote, "0" with type '2'
        // is an error, "0" with type '1' passes, and "-1" is always an error.
        if (!firstQuoteBetData.isValid() || (Double.parseDouble(firstOrderPrice) >= 0.0D && (Double.parseDouble(firstOrderPrice) != 0.0D || this.mFirstOrderType == '1'))) {
            priceError = false;
        } else {
            priceError = true;
        }

        if (priceError) {
            String errorContractStr = "";
            ToastHelper.show(this, (firstContract != null ? firstContract.getContractName() : errorContractStr) + getString(R.string.es_activity_tatic_order_price_error));
            return;
        }

        // Lots must be at least 1; 0 or a negative number shows a toast naming the contract.
        // Long.valueOf throws NumberFormatException for empty or non-integer text, and this method
        // does not catch it.
        BigInteger qty = BigInteger.valueOf(Long.valueOf(this.et_first_hand_amout.getText().toString()));
        if (qty == null || qty.compareTo(BigInteger.ONE) < 0) {
            String errorContractStr = "";
            ToastHelper.show(this, (firstContract != null ? firstContract.getContractName() : errorContractStr) + getString(R.string.es_activity_tatic_order_qty_error));
            return;
        }

        // 平仓时的方向与策略方向相反
        int firstOrderDirect = isBuy?'S':'B';
        // The order is built with the strategy's own direction. The reversed char computed above
        // is applied only if this turns out to be a close.
        InsertOrder firstOrderData = this.initInsertOrder(firstOrderPrice, qty, this.mLogin.getCompanyNo(), this.mLogin.getUserNo(), this.mLogin.getAddrTypeNo(), firstContract, isBuy);
        firstOrderData.setOrderType(this.mFirstOrderType);

        // 第一笔已经通过了检测，现在去检测第二笔
        // 判断第二个方向
        Contract secondContract = null;
        // The second leg repeats the first leg's steps with leg 1's operate code: direction and
        // contract, price, tick check, sign check and lots check. Each failure stops the whole
        // submit, so neither leg is sent unless both pass.
        int secondOperate = mCurrentOptionOperateList.get(1).getTacticOperate(); // 3为买c 5为买p 4为卖c 6为卖p

        int secondOptionType = 0;
        boolean isSecondBuy = false;
        if ( secondOperate  ==  3){
            isSecondBuy = true;
            secondOptionType = 1;
        }else if ( secondOperate == 4 ){
            isSecondBuy = false;
            secondOptionType = 1;
        }else if ( secondOperate == 5 ){
            isSecondBuy = true;
            secondOptionType = 0;
        }else if (secondOperate == 6){
            isSecondBuy = false;
            secondOptionType = 0;
        }

        double secondStrikePrice = 0;

        if (!et_first_strike_price.getText().toString().isEmpty()) {
            secondStrikePrice = Double.parseDouble(et_second_strike_price.getText().toString());
        }

        for (int i = 0 ;i < mAllOptionContractPair.size();i++) {
            OptionContractPair tmp = mAllOptionContractPair.get(i);
            if ( secondStrikePrice == Double.parseDouble(tmp.getStrikePrice()) ){
                if (secondOptionType != 0){
                    secondContract = tmp.getContract1();
                }else{
                    secondContract = tmp.getContract2();
                }
            }
        }

        String secondOrderPrice = "";
        // 判断第二个价格

        if (this.mKeyboardSecondPrice.didSetSpecialPrice()) {
            secondOrderPrice = getPriceBySpecialId(this.mKeyboardSecondPrice.getSpecialPriceId(), secondQuoteBetData, secondContract, isSecondBuy);
            if (this.mKeyboardSecondPrice.getSpecialPriceId() == 5 && secondContract != null) {
                this.mSecondOrderType = secondContract.isMarketPriceAvailable() ? '1' : '2';
            }
        } else {
            secondOrderPrice = this.et_second_price.getText().toString();
        }

        if (secondContract != null && !EsDataApi.isValidPrice(secondContract.getCommodity(), secondOrderPrice)) {
            EsCustomTipsDialog.create(this, getString(R.string.es_base_view_tips), getString(R.string.es_baseapi_trademethods_price_tick_valid)).show();
            return;
        }

        boolean secondPriceError = false;

        if (!secondQuoteBetData.isValid() || (Double.parseDouble(secondOrderPrice) >= 0.0D && (Double.parseDouble(secondOrderPrice) != 0.0D || this.mSecondOrderType == '1'))) {
            secondPriceError = false;
        } else {
            secondPriceError = true;
        }

        if (secondPriceError) {
            String errorContractStr = "";
            ToastHelper.show(this, (secondContract != null ? secondContract.getContractName() : errorContractStr) + getString(R.string.es_activity_tatic_order_price_error));
            return;
        }

        BigInteger secondQty = BigInteger.valueOf(Long.valueOf(this.et_second_hand_amout.getText().toString()));
        if (secondQty == null || secondQty.compareTo(BigInteger.ONE) < 0) {
            String errorContractStr = "";
            ToastHelper.show(this, (secondContract != null ? secondContract.getContractName() : errorContractStr) + getString(R.string.es_activity_tatic_order_qty_error));
            return;
        }

        // 判断两个品种的价格是否合法，合法就直接开仓或者平仓
        if (EsDataApi.isValidPrice(firstContract.getCommodity(), firstOrderPrice) && EsDataApi.isValidPrice(secondContract.getCommodity(), secondOrderPrice)) {
            int secondOrderDirect = isSecondBuy?'S':'B';
            String secondOrderCompanyNo = this.mLogin.getCompanyNo();
            String secondOrderUserNo = this.mLogin.getUserNo();
            String secondOrderAddrTypeNo = this.mLogin.getAddrTypeNo();
            InsertOrder secondOrderData = this.initInsertOrder(secondOrderPrice, secondQty, secondOrderCompanyNo, secondOrderUserNo, secondOrderAddrTypeNo, secondContract, isSecondBuy);
            secondOrderData.setOrderType(this.mSecondOrderType);
            if (EsInsertOrderHelper.inputCheck(this, firstOrderPrice, qty, this.mLogin, firstContract, this.mKeyboardFirstPrice.getSpecialPriceId()) && EsInsertOrderHelper.inputCheck(this, secondOrderPrice, secondQty, this.mLogin, secondContract, this.mKeyboardSecondPrice.getSpecialPriceId())) {
                QuoteBetData firstQuoteData = new QuoteBetData(firstContract);
                boolean firstP = firstQuoteData.isPriceValid(Double.parseDouble(EsDataApi.getDoubleStrFromFractionStr(firstOrderPrice, firstContract.getCommodity().getPriceDeno())));
                QuoteBetData secondQuoteData = new QuoteBetData(secondContract);
                boolean secondP = secondQuoteData.isPriceValid(Double.parseDouble(EsDataApi.getDoubleStrFromFractionStr(secondOrderPrice, firstContract.getCommodity().getPriceDeno())));
                if (firstP && secondP) {
                    this.insertCombinedOrder(isOpen,(char)firstOrderDirect, firstOrderData, (char)secondOrderDirect, secondOrderData);
                } else {
                    EsCustomDialog.create(this).setTitle(this.getString(R.string.es_base_view_tips)).setContent(this.getString(R.string.es_baseapi_trademethods_price_valid)).setConfirm(this.getString(R.string.es_custom_message_dialog_confirm)).setCancel(this.getString(R.string.es_base_view_cancel)).setCancelable(false).setClickListener(new EsCustomDialog.EsDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            EsTacticOrderActivity.this.insertCombinedOrder(isOpen,(char)firstOrderDirect, firstOrderData, (char) secondOrderDirect,secondOrderData);
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show();
                }
            }

            return;
        } else {
            EsCustomTipsDialog.create(this, this.getString(R.string.es_base_view_tips), this.getString(R.string.es_baseapi_trademethods_price_tick_valid)).show();
        }
    }

    /**
     * Opening sends both orders with the directions set in initInsertOrder. Closing first
     * overwrites each leg's direction with the reversed char, so a leg built as a buy ('B') is
     * covered as 'S'.
     */
    private void insertCombinedOrder(boolean isOpen,char firstOrderDirect, InsertOrder firstOrderData, char secondOrderDirect, InsertOrder secondOrderData) {
        if (isOpen) {
            EsInsertOrderHelper.insertCombinedOrderOpen(this, firstOrderData, secondOrderData);
        } else {
            firstOrderData.setDirect(firstOrderDirect);
            secondOrderData.setDirect(secondOrderDirect);
            EsInsertOrderHelper.insertCombinedOrderCover(this, firstOrderData, secondOrderData);
        }
    }

    // 单腿下单：isOpen 为 true 开仓，false 平仓
    private void InsertFirstOrder(QuoteBetData quoteBetData, boolean isOpen) {
        // Single-leg version of the combined flow. It resolves leg 0's contract from the strike
        // field, computes the price and order type, checks the sign and the lots, then opens or
        // covers. An unresolved contract only logs and returns.
        mIsFirstOrderSuccess = false;
        quoteBetData.getLastPriceString();
        quoteBetData.getBuyPriceString();
        quoteBetData.getSellPriceString();

        boolean isBuy = false;
        Contract firstContract = null;

        // 判断第一个方向
        int firstOperate = mCurrentOptionOperateList.get(0).getTacticOperate(); // 3为买c 5为买p 4为卖c 6为卖p

        int optionType = 0;
        if ( firstOperate  ==  3){
            isBuy = true;
            optionType = 1;
        }else if ( firstOperate == 4 ){
            isBuy = false;
            optionType = 1;
        }else if ( firstOperate == 5 ){
            isBuy = true;
            optionType = 0;
        }else if (firstOperate == 6){
            isBuy = false;
            optionType = 0;
        }

        double strikePrice = 0;

        if (!et_first_strike_price.getText().toString().isEmpty()) {
            strikePrice = Double.parseDouble(et_first_strike_price.getText().toString());
        }

        for (int i = 0 ;i < mAllOptionContractPair.size();i++) {
            OptionContractPair tmp = mAllOptionContractPair.get(i);
            if ( strikePrice == Double.parseDouble(tmp.getStrikePrice()) ){
                if (optionType != 0){
                    firstContract = tmp.getContract1();
                }else{
                    firstContract = tmp.getContract2();
                }
            }
        }

         if (firstContract == null) {
            EsLog.e(TAG, "firstContract is null");
            return;
        }

        String firstContractOrderPrice = "";
        // Here the order type is '1' only for special ID 5 on a contract that has market price
        // available. Any other special price, or a typed price, gives '2', overwriting what the
        // keyboard listener set.
        if (this.mKeyboardFirstPrice.didSetSpecialPrice()) {
            firstContractOrderPrice = getPriceBySpecialId(this.mKeyboardFirstPrice.getSpecialPriceId(), quoteBetData, firstContract, isBuy);
            if (this.mKeyboardFirstPrice.getSpecialPriceId() ==  5 && firstContract.isMarketPriceAvailable()) {
                this.mFirstOrderType = '1';
            } else {
                this.mFirstOrderType = '2';
            }
        } else {
            firstContractOrderPrice = this.et_first_price.getText().toString();
            this.mFirstOrderType = '2';
        }

        boolean priceError = false;
        // A price that is not a number is caught here and leaves priceError false, so the flow
        // goes on to the lots check.
        try {
            if (!quoteBetData.isValid() || (Double.parseDouble(firstContractOrderPrice) >= 0.0D && (Double.parseDouble(firstContractOrderPrice) != 0.0D || this.mFirstOrderType == '1'))) {
                priceError = false;
            } else {
                priceError = true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (priceError) {
            String errorContractStr = "";
            ToastHelper.show(this, (firstContract != null ? firstContract.getContractName() : errorContractStr) + getString(R.string.es_activity_tatic_order_price_error));
            return;
        }

        BigInteger qty = BigInteger.valueOf(Long.valueOf(this.et_first_hand_amout.getText().toString()));
        if (qty == null || qty.compareTo(BigInteger.ONE) < 0) {
            String errorContractStr = "";
            ToastHelper.show(this, (firstContract != null ? firstContract.getContractName() : errorContractStr) + getString(R.string.es_activity_tatic_order_qty_error));
            return;
        }

        // 平仓时的方向与策略方向相反
        int orderDirect = isBuy?'S':'B';
        InsertOrder firstOrder = this.initInsertOrder(firstContractOrderPrice, qty, this.mLogin.getCompanyNo(), this.mLogin.getUserNo(), this.mLogin.getAddrTypeNo(), firstContract, isBuy);
        firstOrder.setOrderType(this.mFirstOrderType);
        // An order goes out only when inputCheck accepts it. Open sends the strategy's direction;
        // cover applies the reversed one first.
        if (EsInsertOrderHelper.inputCheck(this, firstContractOrderPrice, qty, this.mLogin, firstContract, this.mKeyboardFirstPrice.getSpecialPriceId())) {
            if (isOpen) {
                EsInsertOrderHelper.insertOrderOpen(this, firstOrder);
            } else {
                firstOrder.setDirect((char) orderDirect);
                EsInsertOrderHelper.insertOrderCover(this, firstOrder);
            }
        }
        this.mIsFirstOrderSuccess = true;
    }



    /**
     * Starts from EsInsertOrderHelper.defaultOrder for the account and contract, then sets the
     * price, lots, company, user and contract again and maps the buy flag to 'B' or 'S'. The
     * contract's number is read on the first line, so the contract must not be null.
     */
    private InsertOrder initInsertOrder(String orderPrice, BigInteger orderQty, String companyNo, String userNo, String accountType, Contract contract, boolean isBuyDirect) {
        InsertOrder orderData = EsInsertOrderHelper.defaultOrder(this, companyNo, userNo, accountType, contract.getContractNo());
        orderData.setOrderPrice(orderPrice);
        orderData.setOrderQty(orderQty);
        orderData.setCompanyNo(companyNo);
        orderData.setUserNo(userNo);
        orderData.setContractNo(contract.getContractNo());
        if (isBuyDirect) {
            orderData.setDirect('B');
        } else {
            orderData.setDirect('S');
        }

        return orderData;
    }

    /**
     * Turns a special price ID into an order price string from the quote. ID 2 uses the last
     * price, 3 uses the buy side for buys and the sell side for sells, and 4 uses the opposite
     * sides. ID 5 gives "0" or a limit price, and 6 offsets a base price by tick times commodity
     * point. Any other ID returns an empty string.
     */
    private String getPriceBySpecialId(int specialId, QuoteBetData quoteBetData, Contract contract, boolean isBuyDirect) {
        String price = "";
        switch(specialId) {
            case 2:
                price = Double.valueOf(quoteBetData.getLastPrice()).toString();
                break;
            case 3:
                price = isBuyDirect ? Double.valueOf(quoteBetData.getBuyPrice()).toString() : Double.valueOf(quoteBetData.getSellPrice()).toString();
                break;
            case 4:
                price = isBuyDirect ? Double.valueOf(quoteBetData.getSellPrice()).toString() : Double.valueOf(quoteBetData.getBuyPrice()).toString();
                break;
            case 5:
                // When the contract has no market price and the saved market-price setting is off,
                // a buy uses the limit-up price and a sell the limit-down price. Otherwise "0" is
                // returned, which the sign check accepts only with order type '1'.
                if (!contract.isMarketPriceAvailable() && !EsSPHelper.getMarketPriceSetting(this.getApplicationContext(), contract)) {
                    price = isBuyDirect ? quoteBetData.getLimitUpPriceString() : quoteBetData.getLimitDownPriceString();
                } else {
                    price = "0";
                }
                break;
            case 6:
                // Worked case: a tick of 0.5 and a point of 2 give an offset of 1.0. With exceed
                // base 2 and a last price of 100.0, a buy gets "101.0" and a sell "99.0". The base
                // comes from the first price keyboard's exceed ID, and an unmatched ID leaves the
                // price empty.
                double tickPrice = quoteBetData.getTickPrice();
                long point = EsSPHelper.getCommodityPoint(this, contract);
                tickPrice *= (double)point;
                double exceedPrice = tickPrice;
                switch(this.mKeyboardFirstPrice.getExceedPriceId()) {
                    case 2:
                        price = isBuyDirect ? Double.valueOf(quoteBetData.getLastPrice() + exceedPrice).toString() : Double.valueOf(quoteBetData.getLastPrice() - exceedPrice).toString();
                        break;
                    case 3:
                        price = isBuyDirect ? Double.valueOf(quoteBetData.getBuyPrice() + exceedPrice).toString() : Double.valueOf(quoteBetData.getSellPrice() - exceedPrice).toString();
                        break;
                    case 4:
                        price = isBuyDirect ? Double.valueOf(quoteBetData.getSellPrice() + exceedPrice).toString() : Double.valueOf(quoteBetData.getBuyPrice() - exceedPrice).toString();
                }
        }

        return price;
    }
    private void rapidOrder(){
        openPosition();
    }
    /**
     * For the listed tactic IDs, the second leg may only take strikes more than 1.0 above the
     * first. With strikes 2.5, 3.0, 3.5, 4.0, 4.5 and a first strike of 3.0, only 4.5 remains,
     * since 4.0 is not strictly above 4.0. Other tactics keep their list. For listed tactics the
     * text must parse as a number, or Double.valueOf throws.
     */
    private void updateSecondStrikePriceByFirstStrikePrice(String firstStrikePrice) {
        // 后方价格随着前方价格变化而变动
        /*比前面价格高1以上的价格*/
        int tacticID = mCurrentOpTactic.getTacticID();

        if (tacticID == 3 || tacticID== 6 || tacticID == 11 || tacticID == 9 || tacticID == 2 || tacticID == 7){
            mSecondStrikePriceStrList.clear();

            double firstStrikePriceFl = Double.valueOf(firstStrikePrice);
            for(int index = 0; index < mAllStrikePriceStrList.size(); ++index) {
                double price = Double.valueOf(mAllStrikePriceStrList.get(index));
                if (price > firstStrikePriceFl + 1.0D) {
                    mSecondStrikePriceStrList.add(String.valueOf(price));
                }
            }
        }
    }

    /**
     * Mirror rule: first-leg strikes must be more than 1.0 below the second strike. With the same
     * strikes and a second strike of 4.5, only 2.5 and 3.0 remain, because 3.5 is not strictly
     * below 3.5.
     */
    private void updateFirstStrikePriceBySecondStrikePrice(String secondtrikePriceStr) {
       /*比后面价格低1以上的价格*/
        int tacticID = mCurrentOpTactic.getTacticID();

        if (tacticID == 3 || tacticID== 6 || tacticID == 11 || tacticID == 9 || tacticID == 2 || tacticID == 7){
            mFirstStrikePriceStrList.clear();

            double secondTrikePriceFl = Double.valueOf(secondtrikePriceStr);

            for(int index = 0; index < mAllStrikePriceStrList.size(); ++index) {
                double price = Double.valueOf(mAllStrikePriceStrList.get(index));
                if (price < secondTrikePriceFl - 1.0D) {
                    mFirstStrikePriceStrList.add(String.valueOf(price));
                }
            }
        }
    }

    /**
     * Shows the current tactic's name, icon and introduction in a detail dialog whose click
     * callback does nothing.
     */
    private void showStrategyDetail(){
        int tacticIcon = mCurrentOpTactic.getTacticIcon();
        String tacticName = mCurrentOpTactic.getTacticName();
        String introduction = mCurrentOpTactic.getIntroduction();
        new EsTaticDetailDialog(this,
                tacticName,
                tacticIcon,
                introduction,
                new EsTaticDetailDialog.LeaveMyDialogListener() {

                    @Override
                    public void onClick(View view) {

                    }
                }).show();
    }

    /**
     * Builds parallel icon and name lists from all tactics, using the day or night icon according
     * to the saved theme, so a picked position maps to the tactic at the same index in the store.
     */
    private void switchStrategyType(){
        /* 设置默认数据 */
        ArrayList<Integer> taticIconList = new ArrayList<>();
        ArrayList<String> taticNameList = new ArrayList<>();
        taticIconList.clear();
        taticNameList.clear();
        boolean isLightTheme = EsSPHelper.getTheme(this);
        for (EsOpTactic tactic :EsOpTacticData.getInstance(this).getOpTactics()) {
            if (isLightTheme){
                taticIconList.add(tactic.getTacticIcon());
            }else{
                taticIconList.add(tactic.getTacticNightIcon());
            }
            taticNameList.add(tactic.getTacticName());
        }

        /* 选择期权策略 */
        new EsTaticListDialog(this,
                taticIconList,
                taticNameList,
                new EsTaticListDialog.LeaveMyDialogListener() {
                    @Override
                    public void onClick(View view, int positin) {
                        // Rows without a tag are ignored. The detail tag opens
                        // EsTaticDetailActivity and the hide tag does nothing. Any other tag
                        // selects the tactic at that position, then refreshes the shown name, the
                        // legs and the strike lists.
                        if (view.getTag() == null) {
                            return;
                        }

                        if (view.getTag().equals(R.id.es_tatic_list_dialog_etv_detail)) {
                            startActivity(new Intent(EsTacticOrderActivity.this, EsTaticDetailActivity.class));
                        }else if (view.getTag().equals(R.id.es_tatic_list_dialog_etv_hide)) {

                        } else{
                            EsOpTacticData.getInstance(EsTacticOrderActivity.this).setOpTactic(positin);
                            mCurrentOpTactic = EsOpTacticData.getInstance(EsTacticOrderActivity.this).getOpTactic();
                            tv_strategiy_type.setText(mCurrentOpTactic.getTacticName());

                            updateOptionOperateUI();
                            getStrikePriceBySeriesAndTactic();
                        }

                    }
                }).show();
    }

    /**
     * Dismisses whichever of the four keyboard popups is open, so opening one input never stacks
     * it over another.
     */
    private void hideAllKeyBoard(){
        if (firstKeyboard.isShowing()) {
            firstKeyboard.dismiss();
        }
        if (secondKeyboard.isShowing()) {
            secondKeyboard.dismiss();
        }

        if (mKeyboardFirstPrice.isShowing()) {
            mKeyboardFirstPrice.dismiss();
        }

        if (mKeyboardSecondPrice.isShowing()) {
            mKeyboardSecondPrice.dismiss();
        }
    }

    /**
     * Rebuilds the full strike list from the current series' pairs and keeps
     * mAllOptionContractPair for contract lookups. One leg gets every strike, and tactics 10 and 8
     * give both legs every strike. Tactics 11, 9, 2, 7, 3 and 6 filter each leg against the other
     * leg's stored strike. Any other two-leg tactic leaves both leg lists as they were.
     */
    private void getStrikePriceBySeriesAndTactic(){
        mAllStrikePriceStrList.clear();
        //得到当前期权合约对
        mAllOptionContractPair = EsOptionListData.getInstance().getOptionContractPairsOfSeries();
        for (OptionContractPair optionContractPair : mAllOptionContractPair){
            // Passing through Double makes the text match the String.valueOf(double) form used for
            // leg strikes and field text, so "3" becomes "3.0".
            mAllStrikePriceStrList.add(String.valueOf(Double.valueOf(optionContractPair.getStrikePrice())));
        }

        if (mCurrentOptionOperateList.size() == 1) {
            this.mFirstStrikePriceStrList.clear();
            this.mFirstStrikePriceStrList.addAll(this.mAllStrikePriceStrList);
        } else if (mCurrentOptionOperateList.size() ==2 ) {

            int tacticID = mCurrentOpTactic.getTacticID();

            if (tacticID == 10 || tacticID == 8) {
                mFirstStrikePriceStrList.clear();
                mSecondStrikePriceStrList.clear();

                mFirstStrikePriceStrList.addAll(mAllStrikePriceStrList);
                mSecondStrikePriceStrList.addAll(mAllStrikePriceStrList);

            }else if (tacticID == 11 || tacticID == 9 || tacticID == 2 || tacticID ==7 || tacticID ==3  || tacticID ==6){

                EsOpConOperate firstOpConOperate = mCurrentOptionOperateList.get(0);
                EsOpConOperate secondOpConOperate = mCurrentOptionOperateList.get(1);

                String firstPrice = String.valueOf(firstOpConOperate.getStrikePrice());
                String secondPrice = String.valueOf(secondOpConOperate.getStrikePrice());

                updateFirstStrikePriceBySecondStrikePrice(secondPrice);
                updateSecondStrikePriceByFirstStrikePrice(firstPrice);
            }
        }
    }


    /* 订阅总线事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EsEventMessage message) {
        // Runs on the main thread because it touches views. Only messages from sender 3 are
        // handled: action 28 redraws profit and loss, and action 55 redraws the legs and rebuilds
        // the strike lists. All other messages are ignored.
        int action = message.getAction();
        int sender = message.getSender();

        if (sender == 3) {

            switch (action) {

                case 28:

                    updateOptionProfitLossDataUI();

                    break;

                case 55:

                    updateOptionOperateUI();
                    getStrikePriceBySeriesAndTactic();

                    break;
            }
        }
    }

    /* 生命周期 */
    @Override
    protected void onResume() {
        // Registers the tactic store listener and this activity on EventBus, with a guard so a
        // repeated resume does not register twice. It then subscribes quotes for the series'
        // target contract and every leg contract, and onPause undoes each of these steps.
        super.onResume();

        EsOpTacticData.getInstance(this).registerListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mCurrentOptionSeries != null){
            EsDataApi.subQuote(mCurrentOptionSeries.getTargetContract().getContractNo());
        }

        for(EsOpConOperate conOperate :EsOpTacticData.getInstance(getApplicationContext()).getOpConOperates()){
            EsDataApi.subQuote(conOperate.getContractNo());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        EsOpTacticData.getInstance(this).unRegisterListener();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mCurrentOptionSeries != null){
            EsDataApi.unSubQuote(mCurrentOptionSeries.getTargetContract().getContractNo());
        }

        for(EsOpConOperate conOperate :EsOpTacticData.getInstance(getApplicationContext()).getOpConOperates()){
            EsDataApi.unSubQuote(conOperate.getContractNo());
        }
    }

    /* 方法 */
    private int isOperateTypeBuy(int operate){

        // Returns one of four leg kinds, not a boolean: 3 gives BUY_C, 4 SELL_C, 5 BUY_P and 6
        // SELL_P. Any other code returns -1, which matches none of the constants.
        switch (operate){
            case 3 : //Buy.C
                return BUY_C;

            case 4 : //Sell.C
                return SELL_C;

            case 5 : //Buy.P
                return BUY_P;

            case 6 : //Sell.P
                return SELL_P;
        }


        return -1;
    }

}
