package com.zenbenia.ui.common.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * A news item opened as the K-line news list opens it (EsUIApi.startNewsDetailActivity) shows the
 * item the news server gives for its id. The news server here is a small one on this machine that
 * answers the detail query (protocol 20512) with the id it was asked for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsNewsDetailActivityTest {

    private HttpServer server;

    @Before
    public void startBehindTheCheck() throws Exception {
        // Port 0 lets the system pick a free port; the news URL set below uses the port it got.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request gets the same item, titled with the id it asked for. The status is 200
        // only for detail query 20512 and 404 otherwise, with the body sent either way.
        server.createContext("/flask/news/index.cgi", exchange -> {
            JSONObject request = JSONObject.parseObject(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8));
            int newsId = request.getJSONObject("JsonReqData").getIntValue("NewsID");
            byte[] answer = ("[{\"JsonRspData\":[{\"NewsTitle\":\"News " + newsId + "\",\"NewsContent\":\"<p>Text</p>\","
                    + "\"NewsTag\":\"Energy\",\"NewsPublishTime\":\"2026-12-14 09:00\"}]}]").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(request.getJSONObject("JsonReqHead").getIntValue("ProtocolCode") == 20512
                    ? 200 : 404, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // The other endpoints go to a closed port, so only the news server here is reached.
        for (String setting : new String[]{"oss.endpoint", "estar.crash.serverUrl", "estar.package.endpoint",
                "estar.package.accelerateEndpoint", "estar.log.endpoint"}) {
            System.setProperty(setting, "http://127.0.0.1:1");
        }
        // Set before initialisation so the news requests go to this server.
        System.setProperty("estar.news.url", "http://127.0.0.1:" + server.getAddress().getPort());
        Application app = RuntimeEnvironment.getApplication();
        EsUIApi.initUI(app);
        EsDataApi.init(app, app.getString(com.zenbenia.estar.R.string.es_config_package_no_str));
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Put back to the closed port, so a later test in the same JVM does not reach a stopped
        // server.
        System.setProperty("estar.news.url", "http://127.0.0.1:1");
    }

    @Test
    public void newsOpenedByIdShowsItsItem() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EsUIApi.startNewsDetailActivity(host, "42");
        // Opening by id only starts the detail screen; it is built from the started intent next.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(EsNewsDetailActivity.class.getName(), intent.getComponent().getClassName());

        EsNewsDetailActivity detail = Robolectric.buildActivity(EsNewsDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.es_activity_news_detail_tv_title);
        // The detail is fetched off the main thread. The main looper is drained every 10 ms, for
        // up to 5000 ms, until the title is filled.
        for (int waited = 0; waited < 5000 && title.getText().length() == 0; waited += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("News 42", title.getText().toString());
        // The content is only checked to contain "Text", since the HTML tags around it may be
        // rendered away.
        assertTrue(((TextView) detail.findViewById(R.id.es_activity_news_detail_tv_content)).getText().toString()
                .contains("Text"));
    }
}
