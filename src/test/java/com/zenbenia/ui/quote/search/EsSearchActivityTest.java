package com.zenbenia.ui.quote.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.quote.history.OpenSearchClient;
import com.zenbenia.standin.StandInData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.quote.QuoteStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Contract search, opened by its route: the key typed in the search screen goes to the search
 * service (here a small one on this machine that matches the stand-in server's contract numbers),
 * and the screen lists the contracts the quote engine knows for the numbers found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsSearchActivityTest {

    private HttpServer searchService;

    @Before
    public void startSearchService() throws Exception {
        QuoteStandIn.start();
        searchService = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        searchService.createContext("/search", exchange -> {
            String key = "";
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                if (pair.startsWith("raw_query=")) {
                    key = URLDecoder.decode(pair.substring("raw_query=".length()), "UTF-8");
                }
            }
            JSONArray items = new JSONArray();
            for (StandInData.Contract contract : QuoteStandIn.server.getData().getContracts()) {
                if (contract.getNo().toUpperCase().contains(key.toUpperCase())) {
                    JSONObject fields = new JSONObject();
                    fields.put("contract_no", contract.getNo());
                    JSONObject item = new JSONObject();
                    item.put("fields", fields);
                    items.add(item);
                }
            }
            JSONObject result = new JSONObject();
            result.put("items", items);
            JSONObject answer = new JSONObject();
            answer.put("status", "OK");
            answer.put("result", result);
            byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        searchService.start();
        System.setProperty(OpenSearchClient.ENDPOINT_PROPERTY,
                "http://127.0.0.1:" + searchService.getAddress().getPort() + "/search?");
    }

    @After
    public void stopSearchService() {
        System.clearProperty(OpenSearchClient.ENDPOINT_PROPERTY);
        searchService.stop(0);
    }

    @Test
    public void typedKeyShowsTheContractFound() throws Exception {
        String contractNo = "SHFE|F|RB|2410";
        assertTrue(QuoteStandIn.await(() -> EsDataApi.getContract(contractNo) != null, 15000));

        // The screen of the route the app opens for search (EsUIApi.startSearchActivity).
        Postcard route = ARouter.getInstance().build("/search/activity");
        LogisticsCenter.completion(route);
        assertEquals(EsSearchActivity.class, route.getDestination());
        EsSearchActivity search = Robolectric.buildActivity(EsSearchActivity.class).setup().visible().get();

        ((EditText) search.findViewById(R.id.et_activity_search_text)).setText("rb");
        RecyclerView results = search.findViewById(R.id.rv_search_contract_result);
        assertTrue("the contract was not found", QuoteStandIn.awaitUi(() -> results.getChildCount() == 1
                && "螺纹钢2410".contentEquals(((TextView) results.getChildAt(0).findViewById(R.id.tv_search_contractNo)).getText()), 10000));
        assertEquals(EsDataApi.getContract(contractNo).getCommodity().getExchange().getExchangeName(),
                ((TextView) results.getChildAt(0).findViewById(R.id.tv_search_exchangeName)).getText().toString());
    }
}
