package com.zenbenia.ui.quote.funds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.FundsBetData;
import com.zenbenia.estar.MainActivity;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.quote.QuoteCacheManager;
import com.zenbenia.standin.StandInApp;
import com.zenbenia.ui.R;
import com.zenbenia.ui.quote.QuoteStandIn;
import com.zenbenia.ui.quote.adapter.EsFundsCommodityAdapter;
import com.zenbenia.ui.quote.kline.KLineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The funds-flow tab of the main screen against the stand-in quote server's funds contracts
 * (standin/funds.json): the plates, the commodities and the main contracts ranked by the money
 * that flowed in, each with its main contract, and the list turned round for outflow; a plate opens
 * its main contract's main series, a commodity bar the commodity's index.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsFundsFragmentTest {

    @Test
    public void fundsTabShowsTheFlowsRankedFromTheServer() throws Exception {
        QuoteStandIn.start();
        assertTrue(QuoteStandIn.await(() -> EsDataApi.getAllMainFundsContract().size() == 6
                && EsDataApi.getContract("SHFE|F|RB|2410") != null, 15000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.main_tab_funds).performClick();
        assertTrue("the funds screen is not shown", QuoteStandIn.awaitUi(() -> funds(main) != null, 5000));
        View root = funds(main).getView();

        RecyclerView list = root.findViewById(R.id.rv_quote_list);
        List<String> inflow = Arrays.asList("螺纹钢2410 5.23亿", "白糖2409 3.56亿", "豆粕2409 8750.00万",
                "铁矿石2409 -2360.00万", "棉花2409 -1.28亿", "沪铜2408 -4.12亿");
        assertTrue("the main contracts are not ranked by inflow: " + rows(list),
                QuoteStandIn.awaitUi(() -> inflow.equals(rows(list)), 10000));
        assertTrue("the plates are not shown", QuoteStandIn.awaitUi(
                () -> "黑色 5.80亿 螺纹钢2410 5.23亿".equals(plate(root, R.id.es_funds_plate1))
                        && "有色 -4.75亿 沪铜2408 -4.12亿".equals(plate(root, R.id.es_funds_plate4)), 5000));
        RecyclerView commodities = root.findViewById(R.id.es_funds_commodity_in_chart);
        assertTrue("the commodity with the largest inflow is not first", QuoteStandIn.awaitUi(
                () -> commodities.getChildCount() == 6 && "螺纹钢 6.11亿".equals(commodity(commodities.getChildAt(0))), 5000));

        root.findViewById(R.id.es_funds_fragment_contract_header_rl_up_and_down).performClick();
        List<String> outflow = new ArrayList<>(inflow);
        Collections.reverse(outflow);
        assertTrue("the list is not turned round for outflow: " + rows(list),
                QuoteStandIn.awaitUi(() -> outflow.equals(rows(list)), 10000));
    }

    @Test
    public void plateAndCommodityBarOpenTheirCharts() throws Exception {
        QuoteStandIn.start();
        StandInApp.routeFromThisApplication();
        assertTrue(QuoteStandIn.await(() -> EsDataApi.getAllMainFundsContract().size() == 6
                && EsDataApi.getContract("SHFE|Z|RB|INDEX") != null, 15000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.main_tab_funds).performClick();
        assertTrue("the funds screen is not shown", QuoteStandIn.awaitUi(() -> funds(main) != null, 5000));
        View root = funds(main).getView();
        View plate = root.findViewById(R.id.es_funds_plate1);
        RecyclerView commodities = root.findViewById(R.id.es_funds_commodity_in_chart);
        assertTrue(QuoteStandIn.awaitUi(() -> plate(root, R.id.es_funds_plate1).endsWith("螺纹钢2410 5.23亿")
                && commodities.getChildCount() == 6 && "螺纹钢 6.11亿".equals(commodity(commodities.getChildAt(0))), 10000));
        Screenshot.take(main, "funds");

        // The plate's main funds contract follows RB2410: its main series; the bar: RB's index.
        assertTrue(plate.isShown() && plate.getWidth() > 0 && plate.getHeight() > 0);
        plate.performClick();
        assertEquals("SHFE|Z|RB|MAIN", chartOpened());
        View bar = commodities.getChildAt(0);
        assertTrue(bar.isShown() && bar.getWidth() > 0 && bar.getHeight() > 0);
        bar.performClick();
        assertEquals("SHFE|Z|RB|INDEX", chartOpened());

        // Commodities without funds data leave no bar: the old bars go.
        ((EsFundsCommodityAdapter) commodities.getAdapter()).setData(Collections.singletonList("SHFE|Z|XX|INDEX"));
        assertTrue(QuoteStandIn.awaitUi(() -> commodities.getChildCount() == 0, 2000));
    }

    @Test
    public void aNewRankingDoesNotSubscribeTheContractsAgain() throws Exception {
        QuoteStandIn.start();
        assertTrue(QuoteStandIn.await(() -> EsDataApi.getAllMainFundsContract().size() == 6, 15000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.main_tab_funds).performClick();
        assertTrue(QuoteStandIn.awaitUi(() -> funds(main) != null, 5000));
        View root = funds(main).getView();
        RecyclerView list = root.findViewById(R.id.rv_quote_list);
        assertTrue(QuoteStandIn.awaitUi(() -> rows(list).size() == 6 && rows(list).get(0).startsWith("螺纹钢2410"), 10000));
        Map<String, Integer> subscriptions = ReflectionHelpers.getField(QuoteCacheManager.Holder.INSTANCE, "subscriptions");
        Map<String, Integer> before = new HashMap<>(subscriptions);

        root.findViewById(R.id.es_funds_fragment_contract_header_rl_up_and_down).performClick();
        assertTrue(QuoteStandIn.awaitUi(() -> rows(list).size() == 6 && rows(list).get(0).startsWith("沪铜2408"), 10000));
        // A plate subscribes its main contract again on every plate ranking, which any snapshot
        // may bring; the contracts that no plate follows show the list's own subscriptions.
        List<String> notOnPlates = new ArrayList<>(EsDataApi.getAllMainFundsContract());
        for (String plateNo : EsDataApi.getAllPlateFundsContract()) {
            FundsBetData plate = new FundsBetData();
            plate.setContractData(EsDataApi.getContract(plateNo));
            notOnPlates.remove(plate.getMainContractNo());
        }
        assertEquals(2, notOnPlates.size());
        for (String contractNo : notOnPlates) {
            assertEquals(contractNo, before.get(contractNo), subscriptions.get(contractNo));
        }
    }

    private static String chartOpened() {
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KLineActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(KLineActivity.KEY_CONTRACT_KLINE);
    }

    private static Fragment funds(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EsFundsFragment && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_quote_contractName)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_quote_matchQty)).getText());
        }
        return rows;
    }

    private static String commodity(View item) {
        return ((TextView) item.findViewById(R.id.es_funds_commodity_name)).getText() + " "
                + ((TextView) item.findViewById(R.id.es_funds_commodity_num)).getText();
    }

    private static String plate(View root, int id) {
        View plate = root.findViewById(id);
        return ((TextView) plate.findViewById(R.id.es_plate_name)).getText() + " "
                + ((TextView) plate.findViewById(R.id.es_plate_funds_num)).getText() + " "
                + ((TextView) plate.findViewById(R.id.es_plate_main_contract_name)).getText() + " "
                + ((TextView) plate.findViewById(R.id.es_plate_main_contract_funds_num)).getText();
    }
}
