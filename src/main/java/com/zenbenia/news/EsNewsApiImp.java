/*
 * Sends requests for news lists, article details, news tags, a monthly trade calendar, per-user
 * settings and contract lists, and a family of ranking, position and trend queries, each to a base
 * URL taken from a system property. Every request method builds its HTTP request (a JSON POST or a
 * GET with query parameters), takes an id from the shared counter, and enqueues the call on
 * OkHttp. It then returns at once with that id, or with a negative code when its input checks
 * fail. Replies are parsed with fastjson in the OkHttp callback and handed back only as NewsEvent
 * objects on the default EventBus, tagged with an event code and the same session id. The counter
 * is the only state shared between calls. A subscriber has to be registered before the reply
 * arrives, because a plain post is not kept for later subscribers.
 */
package com.zenbenia.news;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.NewsEvent;
import com.zenbenia.data.bean.news.CalendarData;
import com.zenbenia.data.bean.news.CalendarExchangeData;
import com.zenbenia.data.bean.news.EsNewsData;
import com.zenbenia.data.bean.news.EsNewsDetail;
import com.zenbenia.data.bean.news.EsNewsTag;
import com.zenbenia.data.component.server.EsNewsApiServer;
import com.zenbenia.data.util.EsLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The ARouter annotation registers this class under the given path, so it can be looked up through
 * the router by that path.
 */
@Route(path = "/estarDataNewsApi/api")
public class EsNewsApiImp implements EsNewsApiServer {

    /** The news and terminal data server; setting {@code estar.news.url}. */
    private static String newsUrl() {
        // The property is read on every call, so changing it at run time redirects later requests.
        // Calls that are already enqueued keep the URL they were built with.
        return System.getProperty("estar.news.url", "https://news.tradeinfo.example");
    }

    /**
     * This counter is the source of session ids. It starts at 0 and changes only through
     * nextSessionId, so ids are handed out in call order across all request methods.
     */
    private volatile int sessionCounter;

    /**
     * Nothing is prepared here. Each request method builds its own client and needs no setup, so
     * the request methods do not depend on init having run.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * The public no-argument constructor lets the router create the instance reflectively; it sets
     * nothing, since the counter starts at its default of 0.
     */
    public EsNewsApiImp() {
    }

    /**
     * Returns the current counter and then advances it. The synchronized keyword makes the
     * read-and-increment atomic; volatile alone would let two threads read the same value. The
     * first call returns 0 and the second returns 1. Past Integer.MAX_VALUE the int wraps to
     * Integer.MIN_VALUE.
     */
    private synchronized int nextSessionId() {
        return sessionCounter++;
    }

    /**
     * Fetches one month of calendar entries with a GET and posts them as a map keyed by date under
     * event code 4864. The month is appended to the query as given, without a range check. A
     * transport failure, an unparseable body, a nonzero ErrorCode or a missing Data level each end
     * the callback without posting, so no event arrives for this session id in those cases.
     */
    @Override
    public int getTradeCalendarData(int month) {

        final String url = newsUrl() + "/flask/terminal/calendar/month/?month=" + month;
        final Request request = new Request.Builder().url(url).get().build();
        // The id is taken before enqueueing so the callback can capture it as a final local, and
        // the same value is returned to the caller.
        final int sessionId = nextSessionId();

        // Each call builds a new client with a 10 s connect timeout and a 20 s read timeout; most
        // methods below use the same settings.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .build();

        // enqueue returns immediately and the callback runs later on an OkHttp worker thread, so
        // the event is posted from that thread rather than the caller's.
        client.newCall(request).enqueue(new Callback() {
            // A transport failure posts no event for this session.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject rsp = null;

                try {
                    // string() reads the whole body and closes it, so it can be called only once
                    // per response. A parse error or an I/O error leaves rsp null and is only
                    // logged.
                    rsp = JSONObject.parseObject(response.body().string());

                } catch (JSONException | IOException e) {
                    EsLog.d("EsNewsApiImp", "onResponse getTradeCalendarData error", e);
                }

                if (rsp == null) {
                    return;
                }

                // ErrorCode 0 is treated as success; any other value returns before anything is
                // built.
                if (rsp.getInteger("ErrorCode") != 0) {
                    return;
                }

                // The entries sit two levels deep: the top-level Data object holds a second array
                // that is also named Data.
                JSONObject data = rsp.getJSONObject("Data");
                if (data == null) {
                    return;
                }

                JSONArray dataArray = data.getJSONArray("Data");
                if (dataArray == null) {
                    return;
                }

                // The map is keyed by each entry's Date string. If two entries share a date, put
                // keeps the one that comes later in the array.
                Map<String, CalendarData> calendarMap = new HashMap<>();

                for (int i = 0; i < dataArray.size(); i++) {
                    JSONObject object = dataArray.getJSONObject(i);
                    if (object == null) {
                        continue;
                    }

                    CalendarData calendarData = new CalendarData();
                    List<CalendarExchangeData>  calendarExchangeDataList = new ArrayList<>();

                    // An entry without a ContentList is skipped entirely and never reaches the
                    // map, even if its flags are set.
                    JSONArray contentList = object.getJSONArray("ContentList");
                    if(contentList == null) {
                        continue;
                    }

                    // Null elements in ContentList are skipped. A missing Type or Index reads as 0
                    // through getIntValue.
                    for(int m = 0; m < contentList.size(); m++) {
                        CalendarExchangeData calendarExchangeData = new CalendarExchangeData();
                        JSONObject contentObject = contentList.getJSONObject(m);
                        if(contentObject == null) {
                            continue;
                        }

                        calendarExchangeData.setContent(contentObject.getString("Content"));
                        calendarExchangeData.setContractNo(contentObject.getString("ContractNo"));
                        calendarExchangeData.setType(contentObject.getIntValue("Type"));
                        // The element's Index field is what gets stored as the exchange value.
                        calendarExchangeData.setExchange(contentObject.getIntValue("Index"));
                        calendarExchangeDataList.add(calendarExchangeData);
                    }

                    String date = object.getString("Date");
                    calendarData.setDate(date);
                    // getBooleanValue yields false for an absent key, so an entry that lacks any
                    // of these flags is recorded with that flag false.
                    calendarData.setHasOnline(object.getBooleanValue("HasOnline"));
                    calendarData.setHasOutline(object.getBooleanValue("HasOutline"));
                    calendarData.setHasTips(object.getBooleanValue("HasTips"));
                    calendarData.setInside(object.getBooleanValue("IsInside"));
                    calendarData.setOutside(object.getBooleanValue("IsOutside"));
                    calendarData.setExchangeDataList(calendarExchangeDataList);

                    calendarMap.put(date, calendarData);
                }

                // An empty Data array still reaches this point and posts an empty map under the
                // same code.
                NewsEvent.Builder builder = new NewsEvent.Builder(4864);
                builder.setData(calendarMap);
                builder.setSessionId(sessionId);
                EventBus.getDefault().post(builder.buildEvent());
            }
        });

        // The id is returned before any reply exists; the event carrying it arrives later on
        // another thread.
        return sessionId;
    }

    /**
     * Posts a news-list query as JSON and delivers the rows as a list of EsNewsData under event
     * code 4096. A non-empty newsTag selects the tagged query (ProtocolCode 20560, carrying
     * NewsTag); a null or empty tag selects the untagged query (ProtocolCode 20496). Both branches
     * send newsId, qryDate, the direction and the package number. A transport failure, a null
     * body, an unparseable body or an empty reply array posts nothing.
     */
    @Override
    public int qryNews(int newsClassId, String newsTag, int newsId, String qryDate, boolean direction) {
        Call call;
        // sessionId is assigned exactly once in each branch below, so it stays effectively final
        // and both anonymous callbacks can capture it.
        int sessionId;

        if (!TextUtils.isEmpty(newsTag)) {

            MediaType TEXT = MediaType.parse("application/json; charset=utf-8");
            JSONObject json = new JSONObject();
            JSONObject JsonReqHead = new JSONObject();
            JSONObject JsonReqData = new JSONObject();

            // These header fields are shared with the other news POSTs in this class; only
            // ProtocolCode changes per request kind (20560, 20496, 20512, 20528).
            JsonReqHead.put("SubSystem", 8);
            JsonReqHead.put("FieldSize", 1);
            JsonReqHead.put("AuthCode", "");
            JsonReqHead.put("ProtocolCode", 20560);
            JsonReqData.put("NewsTag", newsTag);
            JsonReqData.put("NewsID", newsId);
            // The Count field is filled from the newsClassId parameter.
            JsonReqData.put("Count", newsClassId);
            // The direction is sent as the character code of 'U' (85) when true and of 'D' (68)
            // when false, not as a letter.
            JsonReqData.put("Direction", (int) (direction ? 'U' : 'D'));
            JsonReqData.put("QryDate", qryDate);
            // The package number is read from EsDataApi when the request is built, not when the
            // reply arrives.
            JsonReqData.put("PackageNo", EsDataApi.getPackageNo());

            json.put("JsonReqHead", JsonReqHead);
            json.put("JsonReqData", JsonReqData);
            // Because the media type carries charset=utf-8, OkHttp encodes the JSON text as UTF-8.
            RequestBody body = RequestBody.create(TEXT, json.toJSONString());

            // All news protocol requests post to the same index.cgi path; only the ProtocolCode in
            // the header tells them apart.
            Request request = new Request.Builder().url(newsUrl() + "/flask/news/index.cgi").post(body).build();
            sessionId = nextSessionId();

            call = new OkHttpClient.Builder()
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(20L, TimeUnit.SECONDS)
                    .build().newCall(request);

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    JSONArray jsonArray = null;
                    // A null body ends the callback without an event.
                    if (response.body() == null) {
                        return;
                    }

                    try {
                        String jsonString = response.body().string();
                        // A parse error or an I/O error is logged and leaves jsonArray null, which
                        // the check below turns into an early return.
                        jsonArray = JSONArray.parseArray(jsonString);
                    } catch (JSONException e) {
                        EsLog.d("EsNewsApiImp", "JSONArray.parseArray error", e);
                    } catch (IOException e) {
                        EsLog.d("EsNewsApiImp", "getNewsTag IOException", e);
                    }

                    if (jsonArray == null || (jsonArray.size() <= 0)) {
                        return;
                    }

                    List<EsNewsData> newsList = new ArrayList<>();
                    // Only the first element of the reply array is read; its JsonRspData array
                    // holds the news rows.
                    JSONArray array = jsonArray.getJSONObject(0).getJSONArray("JsonRspData");

                    // If JsonRspData is absent the loop is skipped and an empty list is still
                    // posted.
                    if (array != null) {
                        for (int i = 0; i < array.size(); i++) {
                            // Each row is cast to JSONObject, written back to text and parsed into
                            // EsNewsData, so fastjson fills its fields by matching property names.
                            JSONObject object = (JSONObject) array.get(i);
                            EsNewsData esNewsData = JSON.parseObject(object.toJSONString(), EsNewsData.class);
                            newsList.add(esNewsData);
                            // The title and publish time are logged for every row that is added.
                            EsLog.d("EsNewsApiImp", "news title : " + object.getString("NewsTitle") + "time = " + object.getString("NewsPublishTime"));
                        }
                    }

                    NewsEvent.Builder builder = new NewsEvent.Builder(4096);
                    builder.setData(newsList);
                    builder.setSessionId(sessionId);
                    EventBus.getDefault().post(builder.buildEvent());
                }
            });
        } else {
            // This branch mirrors the tagged branch field for field except for the protocol code
            // and the NewsClassID slot. Any change to the reply handling has to be made in both
            // callbacks.
            MediaType TEXT = MediaType.parse("application/json; charset=utf-8");
            JSONObject json = new JSONObject();
            JSONObject JsonReqHead = new JSONObject();
            JSONObject JsonReqData = new JSONObject();

            JsonReqHead.put("SubSystem", 8);
            JsonReqHead.put("FieldSize", 1);
            JsonReqHead.put("AuthCode", "");
            JsonReqHead.put("ProtocolCode", 20496);
            // NewsClassID is always sent as 0 in this branch.
            JsonReqData.put("NewsClassID", 0);
            JsonReqData.put("NewsID", newsId);
            JsonReqData.put("Count", newsClassId);
            JsonReqData.put("Direction", (int) (direction ? 'U' : 'D'));
            JsonReqData.put("QryDate", qryDate);
            JsonReqData.put("PackageNo", EsDataApi.getPackageNo());

            json.put("JsonReqHead", JsonReqHead);
            json.put("JsonReqData", JsonReqData);
            RequestBody body = RequestBody.create(TEXT, json.toJSONString());

            Request request = new Request.Builder().url(newsUrl() + "/flask/news/index.cgi").post(body).build();
            sessionId = nextSessionId();

            call = new OkHttpClient.Builder()
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(20L, TimeUnit.SECONDS)
                    .build().newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    JSONArray jsonArray = null;
                    if (response.body() == null) {
                        return;
                    }

                    try {
                        String jsonString = response.body().string();
                        jsonArray = JSONArray.parseArray(jsonString);
                    } catch (JSONException e) {
                        EsLog.d("EsNewsApiImp", "JSONArray.parseArray error", e);
                    } catch (IOException e) {
                        EsLog.d("EsNewsApiImp", "getNewsTag IOException", e);
                    }

                    if (jsonArray == null || (jsonArray.size() <= 0)) {
                        return;
                    }

                    List<EsNewsData> newsList = new ArrayList<>();
                    JSONArray array = jsonArray.getJSONObject(0).getJSONArray("JsonRspData");

                    if (array != null) {
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject object = (JSONObject) array.get(i);
                            EsNewsData esNewsData = JSON.parseObject(object.toJSONString(), EsNewsData.class);
                            newsList.add(esNewsData);
                            EsLog.d("EsNewsApiImp", "news title : " + object.getString("NewsTitle") + "time = " + object.getString("NewsPublishTime"));
                        }
                    }

                    // Both branches post under the same event code, so a subscriber can tell the
                    // two replies apart only by session id.
                    NewsEvent.Builder builder = new NewsEvent.Builder(4096);
                    builder.setData(newsList);
                    builder.setSessionId(sessionId);
                    EventBus.getDefault().post(builder.buildEvent());
                }
            });

        }

        return sessionId;
    }

    /**
     * Requests one article by id (ProtocolCode 20512) and posts an EsNewsDetail under event code
     * 4098. Only the title, content, tag and publish time are copied from the reply row; its other
     * fields are ignored. A transport failure or an unparseable reply posts nothing.
     */
    @Override
    public int qryNewsDetail(int newsId) {
        MediaType TEXT = MediaType.parse("application/json; charset=utf-8");
        JSONObject json = new JSONObject();
        JSONObject JsonReqHead = new JSONObject();
        JSONObject JsonReqData = new JSONObject();

        JsonReqHead.put("SubSystem", 8);
        JsonReqHead.put("FieldSize", 1);
        JsonReqHead.put("AuthCode", "");
        JsonReqHead.put("ProtocolCode", 20512);

        JsonReqData.put("NewsID", newsId);

        json.put("JsonReqHead", JsonReqHead);
        json.put("JsonReqData", JsonReqData);
        RequestBody body = RequestBody.create(TEXT, json.toJSONString());

        Request request = new Request.Builder().url(newsUrl() + "/flask/news/index.cgi").post(body).build();
        // The session id is taken after the body is built but before the call is enqueued, so the
        // callback and the caller see the same value.
        final int sessionId = nextSessionId();

        Call call = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .build().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONArray jsonArray = null;

                // A parse error or an I/O error is logged and leaves jsonArray null.
                try {
                    String jsonString = response.body().string();
                    jsonArray = JSONArray.parseArray(jsonString);
                } catch (JSONException e) {
                    EsLog.d("EsNewsApiImp", "JSONArray.parseArray error", e);
                } catch (IOException e) {
                    EsLog.d("EsNewsApiImp", "getNews IOException", e);
                }

                if (jsonArray == null || (jsonArray.size() <= 0)) {
                    return;
                }

                // The detail is taken from the first JsonRspData element only. It is posted under
                // event code 4098 and only when that array is present and not empty; otherwise no
                // event is posted.
                JSONArray array = jsonArray.getJSONObject(0).getJSONArray("JsonRspData");
                if (array != null && !array.isEmpty()) {
                    // getString returns null for a missing key, so the posted detail may carry
                    // null fields.
                    String newsTitle = array.getJSONObject(0).getString("NewsTitle");
                    String newsContent = array.getJSONObject(0).getString("NewsContent");
                    String tag = array.getJSONObject(0).getString("NewsTag");
                    String newsPublishTime = array.getJSONObject(0).getString("NewsPublishTime");

                    EsNewsDetail newsDetail = new EsNewsDetail();
                    newsDetail.setContent(newsContent);
                    newsDetail.setTitle(newsTitle);
                    newsDetail.setTag(tag);
                    newsDetail.setPublishTime(newsPublishTime);

                    NewsEvent.Builder builder = new NewsEvent.Builder(4098);
                    builder.setData(newsDetail);
                    builder.setSessionId(sessionId);

                    EventBus.getDefault().post(builder.buildEvent());

                }
            }
        });

        return sessionId;
    }

    /**
     * Fetches the list of news tags (ProtocolCode 20528) and posts a list of EsNewsTag under event
     * code 4097. Each tag's NewsTagKey string is split on '|' to form its key list. Nothing is
     * posted on a transport failure, a null body, a parse error, an empty reply array or a missing
     * JsonRspData.
     */
    @Override
    public int qryNewsTag() {
        MediaType TEXT = MediaType.parse("application/json; charset=utf-8");
        JSONObject json = new JSONObject();
        JSONObject JsonReqHead = new JSONObject();
        JSONObject JsonReqData = new JSONObject();

        JsonReqHead.put("SubSystem", 8);
        JsonReqHead.put("FieldSize", 1);
        JsonReqHead.put("AuthCode", "");
        JsonReqHead.put("ProtocolCode", 20528);

        JsonReqData.put("Lang", "");

        json.put("JsonReqHead", JsonReqHead);
        json.put("JsonReqData", JsonReqData);
        RequestBody body = RequestBody.create(TEXT, json.toJSONString());


        Request request = new Request.Builder().url(newsUrl() + "/flask/news/index.cgi").post(body).build();
        final int sessionId = nextSessionId();

        // This client uses OkHttp's default settings instead of the 10 s and 20 s timeouts set
        // elsewhere.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONArray jsonArray = null;
                if (response.body() == null) {
                    return;
                }

                try {
                    String jsonString = response.body().string();
                    jsonArray = JSONArray.parseArray(jsonString);
                } catch (JSONException e) {
                    // Parse and I/O errors here are logged through EsLog.e, while the other
                    // methods use EsLog.d.
                    EsLog.e("EsNewsApiImp", "JSONArray.parseArray error", e);
                } catch (IOException e) {
                    EsLog.e("EsNewsApiImp", "getNewsTag IOException", e);
                }

                if (jsonArray == null || (jsonArray.size() == 0)) {
                    return;
                }

                JSONArray array = jsonArray.getJSONObject(0).getJSONArray("JsonRspData");
                // Unlike qryNews, a missing JsonRspData here posts nothing rather than an empty
                // list.
                if (array == null) {
                    return;
                }

                List<EsNewsTag> newsTagList = new ArrayList<>();

                // The double cast through raw Iterable lets the JSONArray be walked as
                // JSONObjects; each element is cast as it is taken, and null elements are skipped
                // below.
                for (JSONObject object : (Iterable<JSONObject>) (Iterable) array) {
                    if (object == null) {
                        continue;
                    }
                    int Id = object.getInteger("NewsTagID");
                    String name = object.getString("NewsTagName");
                    String index = object.getString("NewsTagIndex");
                    String key = object.getString("NewsTagKey");
                    // The first '|' is removed wherever it occurs, and the rest is split on '|'.
                    // For "|a|b|c" this gives "a|b|c" and then [a, b, c]. A trailing '|', as in
                    // "|a|b|", gives [a, b], because split drops trailing empty strings. An empty
                    // key gives a one-element array holding an empty string.
                    String tagString = key.replaceFirst("\\|", "");
                    String[] tags = tagString.split("\\|");

                    EsNewsTag newsTag = new EsNewsTag();
                    newsTag.setId(Id);
                    newsTag.setName(name);
                    newsTag.setIndex(index);
                    // Arrays.asList returns a fixed-size list backed by the array, so adding or
                    // removing tags through it throws.
                    newsTag.setTags(Arrays.asList(tags));

                    newsTagList.add(newsTag);
                }

                // 出每一个新闻标签名字
                NewsEvent.Builder builder = new NewsEvent.Builder(4097);
                // The list keeps the reply's order, with null entries left out.
                builder.setData(newsTagList);
                builder.setSessionId(sessionId);
                EventBus.getDefault().post(builder.buildEvent());
            }
        });

        return sessionId;
    }

    /**
     * Posts a configuration query for a user and forwards the whole parsed response object as
     * event data. The event code depends on source and dataType. Source 1 with dataType 1 gives
     * 4353, or 4358 on failure. Source 1 with dataType 2 gives 4355, or 4360. Source 2 gives 4354,
     * or 4359, whatever the dataType. Any other combination sends the request but posts no event.
     */
    @Override
    public int qryConfigData(final String userId, final int source, final int dataType) {

        // A null or empty user id returns -1 without sending anything or taking a session id. Real
        // ids from nextSessionId start at 0.
        if (TextUtils.isEmpty(userId)) {
            return -1;
        }

        JSONObject req = new JSONObject();
        req.put("userNo", userId);
        req.put("source", source);
        req.put("dataType", dataType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), req.toJSONString());
        // The full request body, including the user id, is written to the debug log.
        EsLog.d("EsNewsApiImp", "qryConfigData json : " + req.toJSONString());
        Request request = new Request.Builder()
                .url(newsUrl() + "/flask/terminal/server/")
                .post(body)
                .build();
        // The id is taken only after validation, so a rejected call does not advance the counter.
        final int sessionId = nextSessionId();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .build();

        client.newCall(request).enqueue(new Callback() {
            // On a transport failure the failure code for the same source and dataType combination
            // is posted with null data.
            @Override
            public void onFailure(Call call, IOException e) {
                EsLog.d("EsNewsApiImp", "onFailure getConfigData error", e);
                NewsEvent.Builder builder;

                if (source == 1 && dataType == 1) {
                    builder = new NewsEvent.Builder(4358);
                    builder.setData(null);
                    builder.setSessionId(sessionId);
                    EventBus.getDefault().post(builder.buildEvent());
                } else if (source == 1 && dataType == 2) {
                    builder = new NewsEvent.Builder(4360);
                    builder.setData(null);
                    builder.setSessionId(sessionId);
                    EventBus.getDefault().post(builder.buildEvent());
                } else if (source == 2) {
                    builder = new NewsEvent.Builder(4359);
                    builder.setData(null);
                    builder.setSessionId(sessionId);
                    EventBus.getDefault().post(builder.buildEvent());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject rsp = null;

                try {
                    rsp = JSONObject.parseObject(response.body().string());

                } catch (JSONException | IOException e) {
                    EsLog.d("EsNewsApiImp", "onResponse getConfigData error", e);
                }

                // An unparseable body posts nothing, whereas a transport failure does post a
                // failure code.
                if (rsp == null) {
                    return;
                }

                NewsEvent.Builder builder;

                // The parsed response is forwarded unchanged. ErrorCode is not inspected, so a
                // server-side error arrives under the success code, and the subscriber has to
                // check the object itself.
                if (source == 1 && dataType == 1) {
                    builder = new NewsEvent.Builder(4353);
                    builder.setData(rsp);
                    builder.setSessionId(sessionId);
                    EventBus.getDefault().post(builder.buildEvent());
                } else if (source == 1 && dataType == 2) {
                    builder = new NewsEvent.Builder(4355);
                    builder.setData(rsp);
                    builder.setSessionId(sessionId);
                    EventBus.getDefault().post(builder.buildEvent());
                } else if (source == 2) {
                    builder = new NewsEvent.Builder(4354);
                    builder.setData(rsp);
                    builder.setSessionId(sessionId);
                    EventBus.getDefault().post(builder.buildEvent());
                }
            }
        });

        return sessionId;
    }
    
    /**
     * Asks the server to clear a user's stored configuration. Any reply that parses is posted
     * under 4357 with the response object; a transport failure or an unparseable body posts 4369
     * with null data. An empty user id returns -1 and sends nothing.
     */
    @Override
    public int clearConfigData(final String userId) {
        if (TextUtils.isEmpty(userId)) {
            return -1;
        }

        JSONObject req = new JSONObject();
        req.put("userNo", userId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), req.toJSONString());
        Request request = new Request.Builder()
                .url(newsUrl() + "/flask/terminal/server/clear/")
                .post(body)
                .build();
        final int sessionId = nextSessionId();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                NewsEvent.Builder builder;
                // The event is posted before the failure is logged; the same code is reused below
                // for a reply that cannot be parsed.
                builder = new NewsEvent.Builder(4369);
                builder.setData(null);
                builder.setSessionId(sessionId);
                EventBus.getDefault().post(builder.buildEvent());
                EsLog.d("EsNewsApiImp", "onFailure clearConfigData error", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject rsp = null;

                try {
                    rsp = JSONObject.parseObject(response.body().string());

                } catch (JSONException | IOException e) {
                    EsLog.d("EsNewsApiImp", "onResponse clearConfigData error", e);
                }

                // A parse failure goes out under the same code as a transport failure, so the
                // subscriber sees a single failure path.
                if (rsp == null) {
                    NewsEvent.Builder builder;
                    builder = new NewsEvent.Builder(4369);
                    builder.setData(null);
                    builder.setSessionId(sessionId);
                    EventBus.getDefault().post(builder.buildEvent());
                    return;
                }


                NewsEvent.Builder builder;
                // As in qryConfigData, ErrorCode is not checked before the response is posted
                // under the success code.
                builder = new NewsEvent.Builder(4357);
                builder.setData(rsp);
                builder.setSessionId(sessionId);
                EventBus.getDefault().post(builder.buildEvent());

            }
        });

        return sessionId;
    }

    /**
     * Uploads a settings object for a user, with source fixed at 1. A reply that parses is posted
     * under 4356 with the response object; a transport failure or an unparseable reply posts 4368
     * with null. An empty user id returns -1; settings is not checked here.
     */
    @Override
    public int sendSetting(final String userId, final JSONObject settings) {
        if (TextUtils.isEmpty(userId)) {
            return -1;
        }
        // The id is taken after validation and before the request is built, so a rejected call
        // does not use up an id.
        final int sessionId = nextSessionId();

        JSONObject req = new JSONObject();
        req.put("userNo", userId);
        req.put("source", 1);
        // The settings object is nested whole under settingsConfig.
        req.put("settingsConfig", settings);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), req.toJSONString());
        EsLog.d("EsNewsApiImp", "sendSetting data : " + req.toJSONString());
        Request request = new Request.Builder()
                .url(newsUrl() + "/flask/terminal/server/setting/")
                .post(body)
                .build();

        // No timeouts are set, so this client uses OkHttp's defaults.
        OkHttpClient client = new OkHttpClient.Builder().build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                NewsEvent.Builder builder;
                builder = new NewsEvent.Builder(4368);
                builder.setData(null);
                builder.setSessionId(sessionId);
                EventBus.getDefault().post(builder.buildEvent());
                EsLog.d("EsNewsApiImp", "onFailure sendFavoriteContract error", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject rsp = null;

                try {
                    rsp = JSONObject.parseObject(response.body().string());

                } catch (JSONException | IOException e) {
                    EsLog.d("EsNewsApiImp", "onResponse sendFavoriteContract error", e);
                }

                // A null rsp covers both an empty parse result and a caught parse or I/O error.
                if (rsp == null) {
                    NewsEvent.Builder builder;
                    builder = new NewsEvent.Builder(4368);
                    builder.setData(null);
                    builder.setSessionId(sessionId);
                    EventBus.getDefault().post(builder.buildEvent());
                    return;
                }

                NewsEvent.Builder builder;
                builder = new NewsEvent.Builder(4356);
                builder.setData(rsp);
                builder.setSessionId(sessionId);
                EventBus.getDefault().post(builder.buildEvent());

            }
        });

        return sessionId;
    }

    /**
     * Uploads a user's contract list, with source fixed at 1. An empty user id returns -1; only if
     * that check passes does a null list return -2. An empty list is accepted and sent. A reply
     * that parses is posted under 4352 with the response object; a transport failure or an
     * unparseable body posts 4361 with null data.
     */
    @Override
    public int sendFavoriteContract(final String userId, final List<String> contractList) {
        if (TextUtils.isEmpty(userId)) {
            return -1;
        }
        if (contractList == null) {
            return -2;
        }

        final int sessionId = nextSessionId();

        JSONObject req = new JSONObject();
        req.put("userNo", userId);
        req.put("source", 1);
        // fastjson writes the list as a JSON array of strings inside the request object.
        req.put("contractList", contractList);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), req.toJSONString());
        // The request body, including the user id and every contract, is written to the debug log.
        EsLog.d("EsNewsApiImp", "send contract data : " + req.toJSONString());
        Request request = new Request.Builder()
                .url(newsUrl() + "/flask/terminal/server/contract/")
                .post(body)
                .build();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                NewsEvent.Builder builder;
                builder = new NewsEvent.Builder(4361);
                builder.setData(null);
                builder.setSessionId(sessionId);
                EventBus.getDefault().post(builder.buildEvent());
                EsLog.d("EsNewsApiImp", "onFailure sendFavoriteContract error", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject rsp = null;

                try {
                    rsp = JSONObject.parseObject(response.body().string());

                } catch (JSONException | IOException e) {
                    EsLog.d("EsNewsApiImp", "onResponse sendFavoriteContract error", e);
                }

                // The same code, 4361, is used here as in onFailure, so the subscriber cannot tell
                // a network error from an unreadable reply.
                if (rsp == null) {
                    NewsEvent.Builder builder;
                    builder = new NewsEvent.Builder(4361);
                    builder.setData(null);
                    builder.setSessionId(sessionId);
                    EventBus.getDefault().post(builder.buildEvent());
                    return;
                }

                NewsEvent.Builder builder;
                builder = new NewsEvent.Builder(4352);
                builder.setData(rsp);
                builder.setSessionId(sessionId);
                EventBus.getDefault().post(builder.buildEvent());

            }
        });

        return sessionId;
    }

    /**
     * Requests data starting from the given date, sending dayNumber as the limit parameter, and
     * posts the array found at Data.Data under 4621. Everything else is posted under 4622: null
     * data for a transport failure, a null body or a parse error, and the whole response object
     * when ErrorCode is nonzero.
     */
    @Override
    public int getChampionDate(String date, int dayNumber) {
        // The base URL is concatenated into the format pattern, so a percent sign in the
        // configured URL would be read as a format specifier. With dayNumber 5 the query ends in
        // limit=5.
        String url = String.format(Locale.getDefault(), newsUrl() + "/flask/terminal/dt/date/?date=%s&limit=%d", date, dayNumber);
        final int sessionId = nextSessionId();
        final Request request = new Request.Builder().get().url(url).build();
        // The URL and session id are logged together, which lets a log line be matched to the
        // event posted later.
        EsLog.d("EsNewsApiImp", "getChampionDate url : " + url + ", session id = " + sessionId);

        OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(20L, TimeUnit.SECONDS)
            .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                NewsEvent.Builder builder;
                // A transport failure posts the failure code with null data, the same as a null
                // body.
                builder = new NewsEvent.Builder(4622);
                builder.setData(null);
                builder.setSessionId(sessionId);
                EventBus.getDefault().post(builder.buildEvent());
            }

            @Override
            public void onResponse(Call call, Response response) {
                NewsEvent.Builder builder;
                // Each return path below posts one event before it leaves.
                if (response.body() != null) {
                    try {
                        JSONObject object = JSON.parseObject(response.body().string());
                        if(object == null) {
                            builder = new NewsEvent.Builder(4622);
                            builder.setData(null);
                            builder.setSessionId(sessionId);
                            EventBus.getDefault().post(builder.buildEvent());
                            return;
                        }

                        // getIntValue reads a missing ErrorCode as 0, so a reply without that
                        // field is treated as success.
                        if(object.getIntValue("ErrorCode") != 0) {
                            builder = new NewsEvent.Builder(4622);
                            // On a server error the whole parsed object is attached, so a
                            // subscriber can read ErrorCode from it; null data instead means the
                            // reply never parsed.
                            builder.setData(object);
                            builder.setSessionId(sessionId);
                            EventBus.getDefault().post(builder.buildEvent());
                            return;
                        }

                        builder = new NewsEvent.Builder(4621);
                        // The payload is the inner Data array, not the whole response.
                        builder.setData(object.getJSONObject("Data").getJSONArray("Data"));
                        builder.setSessionId(sessionId);
                        EventBus.getDefault().post(builder.buildEvent());
                        return;
                    } catch (JSONException|IOException e) {
                        EsLog.d("EsNewsApiImp", e.getMessage());
                    }
                }

                builder = new NewsEvent.Builder(4622);
                builder.setData(null);
                builder.setSessionId(sessionId);
                EventBus.getDefault().post(builder.buildEvent());
            }
        });

        return sessionId;
    }

    /**
     * Requests ranking data for one contract on a date. Success posts 4611 with the Data object
     * itself, not an inner array as the neighbouring queries do. Everything else posts 4612,
     * carrying the response object only when ErrorCode is nonzero.
     */
    @Override
    public int getChampionContractRank(String contract, String date) {
        // No Locale is passed; with only %s specifiers and string arguments, the default locale
        // does not change the result.
        String url = String.format(newsUrl() + "/flask/terminal/dt/data/?date=%s&code=%s", date, contract);
        Request request = new Request.Builder().get().url(url).build();
        final int sessionId = nextSessionId();
        EsLog.d("EsNewsApiImp", "getChampionContractRank url : " + url + ", session id = " + sessionId);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                NewsEvent.Builder builder;
                builder = new NewsEvent.Builder(4612);
                builder.setData(null);
                builder.setSessionId(sessionId);
                EventBus.getDefault().post(builder.buildEvent());
            }

            @Override
            public void onResponse(Call call, Response response) {
                NewsEvent.Builder builder;
                if (response.body() != null) {
                    try {
                        JSONObject object = JSON.parseObject(response.body().string());
                        if(object == null) {
                            builder = new NewsEvent.Builder(4612);
                            builder.setData(null);
                            builder.setSessionId(sessionId);
                            EventBus.getDefault().post(builder.buildEvent());
                            return;
                        }

                        if(object.getIntValue("ErrorCode") != 0) {
                            builder = new NewsEvent.Builder(4612);
                            builder.setData(object);
                            builder.setSessionId(sessionId);
                            EventBus.getDefault().post(builder.buildEvent());
                            return;
                        }

                        builder = new NewsEvent.Builder(4611);
                        // If the reply has no Data key, getJSONObject returns null and that null
                        // is posted under the success code.
                        builder.setData(object.getJSONObject("Data"));
                        builder.setSessionId(sessionId);
                        EventBus.getDefault().post(builder.buildEvent());
                        return;
                    } catch (JSONException|IOException e) {
                        EsLog.d("EsNewsApiImp", e.getMessage());
                    }
                }

                builder = new NewsEvent.Builder(4612);
                builder.setData(null);
                builder.setSessionId(sessionId);
                EventBus.getDefault().post(builder.buildEvent());
            }
        });

        return sessionId;
    }

    /**
     * Lists the contracts of a commodity on a date. Success posts the Data.Data array under 4613.
     * Failures post 4614, with the response object attached only for a nonzero ErrorCode and null
     * data otherwise.
     */
    @Override
    public int getChampionContractOfCommodity(String commodity, String date) {
        String url = String.format(newsUrl() + "/flask/terminal/dt/contract/?date=%s&code=%s", date, commodity);
        Request request = new Request.Builder().get().url(url).build();
        final int sessionId = nextSessionId();
        // The log shows the URL as OkHttp parsed and canonicalised it, which can differ in
        // encoding from the formatted string.
        EsLog.d("EsNewsApiImp", "getChampionContractOfCommodity url : " + request.url().toString());

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                NewsEvent.Builder builder;
                builder = new NewsEvent.Builder(4614);
                builder.setData(null);
                builder.setSessionId(sessionId);
                EventBus.getDefault().post(builder.buildEvent());
            }

            @Override
            public void onResponse(Call call, Response response) {
                NewsEvent.Builder builder;
                if (response.body() != null) {
                    try {
                        JSONObject object = JSON.parseObject(response.body().string());

                        if(object == null) {
                            builder = new NewsEvent.Builder(4614);
                            builder.setData(null);
                            builder.setSessionId(sessionId);
                            EventBus.getDefault().post(builder.buildEvent());
                            return;
                        }

                        // A reply without ErrorCode reads as 0 here and takes the success path.
                        if(object.getIntValue("ErrorCode") != 0) {
                            builder = new NewsEvent.Builder(4614);
                            builder.setData(object);
                            builder.setSessionId(sessionId);
                            EventBus.getDefault().post(builder.buildEvent());
                            return;
                        }

                        builder = new NewsEvent.Builder(4613);
                        builder.setData(object.getJSONObject("Data").getJSONArray("Data"));
                        builder.setSessionId(sessionId);
                        EventBus.getDefault().post(builder.buildEvent());
                        return;
                    } catch (JSONException|IOException e) {
                        EsLog.d("EsNewsApiImp", e.getMessage());

                    }
                }

                builder = new NewsEvent.Builder(4614);
                builder.setData(null);
                builder.setSessionId(sessionId);
                EventBus.getDefault().post(builder.buildEvent());
            }
        });

        return sessionId;
    }

    /**
     * Fetches position data for one contract and company on a date, with type passed as a number.
     * Company is checked before contract: a call with both empty returns -1, and a call with only
     * contract empty returns -2. Neither case sends a request or takes a session id. The date is
     * not checked. Success posts Data.Data under 4615; failures post 4616.
     */
    @Override
    public int getChampionStructOfCompany(String contract, String company, String date, int type) {

        if (TextUtils.isEmpty(company)) {
            return -1;
        }
        if (TextUtils.isEmpty(contract)) {
            return -2;
        }

        String urlString = String.format(Locale.getDefault(), newsUrl() + "/flask/terminal/dt/position/?date=%s&code=%s&company=%s&type=%d",
                date, contract, company, type);

        Request request = new Request.Builder().get().url(urlString).build();
        final int sessionId = nextSessionId();
        // The formatted URL is logged with its session id so that later events can be traced back
        // to it.
        EsLog.d("EsNewsApiImp", "getChampionStructOfCompany url : " + urlString + ", session id = " + sessionId);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                NewsEvent.Builder builder;
                builder = new NewsEvent.Builder(4616);
                builder.setData(null);
                builder.setSessionId(sessionId);
                EventBus.getDefault().post(builder.buildEvent());
            }

            @Override
            public void onResponse(Call call, Response response) {
                NewsEvent.Builder builder;
                if (response.body() != null) {
                    try {
                        JSONObject object = JSON.parseObject(response.body().string());

                        if(object == null) {
                            builder = new NewsEvent.Builder(4616);
                            builder.setData(null);
                            builder.setSessionId(sessionId);
                            EventBus.getDefault().post(builder.buildEvent());
                            return;
                        }

                        // A nonzero ErrorCode posts the failure code with the response object, so
                        // a subscriber can tell a server-side error from a null-data transport or
                        // parse failure.
                        if(object.getIntValue("ErrorCode") != 0) {
                            builder = new NewsEvent.Builder(4616);
                            builder.setData(object);
                            builder.setSessionId(sessionId);
                            EventBus.getDefault().post(builder.buildEvent());
                            return;
                        }

                        builder = new NewsEvent.Builder(4615);
                        builder.setData(object.getJSONObject("Data").getJSONArray("Data"));
                        builder.setSessionId(sessionId);
                        EventBus.getDefault().post(builder.buildEvent());
                        return;
                    } catch (JSONException|IOException e) {
                        EsLog.d("EsNewsApiImp", e.getMessage());
                    }
                }
                builder = new NewsEvent.Builder(4616);
                builder.setData(null);
                builder.setSessionId(sessionId);
                EventBus.getDefault().post(builder.buildEvent());
            }
        });

        return sessionId;
    }

    /**
     * Requests trend data for a commodity and a company between two dates. None of the arguments
     * are checked, so empty strings go out as empty query parameters. Success posts Data.Data
     * under 4617; failures post 4618, with the response object only for a nonzero ErrorCode.
     */
    @Override
    public int getChampionTrend(String startDate, String endDate, String commodity, String company, int type) {

        // type is formatted with %d under the default locale, and the string arguments are
        // inserted as given.
        String urlString = String.format(Locale.getDefault(), newsUrl() + "/flask/terminal/dt/trend/?startDate=%s&endDate=%s&code=%s&company=%s&type=%d", startDate,
                endDate, commodity, company, type);

        final Request request = new Request.Builder().get().url(urlString).build();
        final int sessionId = nextSessionId();

        EsLog.d("EsNewsApiImp", "getChampionTrend url : " + urlString + ", session id = " + sessionId);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                NewsEvent.Builder builder;
                builder = new NewsEvent.Builder(4618);
                builder.setData(null);
                builder.setSessionId(sessionId);
                EventBus.getDefault().post(builder.buildEvent());
            }

            @Override
            public void onResponse(Call call, Response response) {
                NewsEvent.Builder builder;
                if (response.body() != null) {
                    try {
                        JSONObject object = JSON.parseObject(response.body().string());

                        if(object == null) {
                            builder = new NewsEvent.Builder(4618);
                            builder.setData(null);
                            builder.setSessionId(sessionId);
                            EventBus.getDefault().post(builder.buildEvent());
                            return;
                        }

                        if(object.getIntValue("ErrorCode") != 0) {
                            builder = new NewsEvent.Builder(4618);
                            builder.setData(object);
                            builder.setSessionId(sessionId);
                            EventBus.getDefault().post(builder.buildEvent());
                            return;
                        }

                        builder = new NewsEvent.Builder(4617);
                        // As in the other trend-style queries, only the inner array is passed on;
                        // the outer response is dropped on success.
                        builder.setData(object.getJSONObject("Data").getJSONArray("Data"));
                        builder.setSessionId(sessionId);
                        EventBus.getDefault().post(builder.buildEvent());
                        return;
                    } catch (JSONException|IOException e) {
                        EsLog.d("EsNewsApiImp", e.getMessage());
                    }
                }

                builder = new NewsEvent.Builder(4618);
                builder.setData(null);
                builder.setSessionId(sessionId);
                EventBus.getDefault().post(builder.buildEvent());
            }
        });

        return sessionId;
    }

    /**
     * Asks whether data exists for a commodity. The answer is carried by the event code alone:
     * 4619 with null data means the server returned ErrorCode 0, and 4620 means anything else,
     * with the response object attached only when ErrorCode is nonzero.
     */
    @Override
    public int getCommodityIsExitData(String commodity) {
        // The commodity code is the only query parameter and is inserted as given.
        String urlString = String.format(newsUrl() + "/flask/terminal/dt/exist/?code=%s", commodity);
        Request request = new Request.Builder().get().url(urlString).build();
        final int sessionId = nextSessionId();

        EsLog.d("EsNewsApiImp", "getCommodityIsExitData url : " + urlString + ", sessionId = " + sessionId);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                NewsEvent.Builder builder;
                builder = new NewsEvent.Builder(4620);
                builder.setData(null);
                builder.setSessionId(sessionId);
                EventBus.getDefault().post(builder.buildEvent());
            }

            @Override
            public void onResponse(Call call, Response response) {
                NewsEvent.Builder builder;
                if (response.body() != null) {
                    try {
                        JSONObject object = JSON.parseObject(response.body().string());

                        if(object == null) {
                            builder = new NewsEvent.Builder(4620);
                            builder.setData(null);
                            builder.setSessionId(sessionId);
                            EventBus.getDefault().post(builder.buildEvent());
                            return;
                        }

                        if(object.getIntValue("ErrorCode") != 0) {
                            builder = new NewsEvent.Builder(4620);
                            builder.setData(object);
                            builder.setSessionId(sessionId);
                            EventBus.getDefault().post(builder.buildEvent());
                            return;
                        }

                        builder = new NewsEvent.Builder(4619);
                        // No payload is attached on success, so subscribers rely on the code
                        // alone.
                        builder.setData(null);
                        builder.setSessionId(sessionId);
                        EventBus.getDefault().post(builder.buildEvent());
                        return;
                    } catch (JSONException|IOException e) {
                        EsLog.d("EsNewsApiImp", e.getMessage());
                    }
                }

                builder = new NewsEvent.Builder(4620);
                builder.setData(null);
                builder.setSessionId(sessionId);
                EventBus.getDefault().post(builder.buildEvent());
            }
        });

        return sessionId;
    }

    /**
     * Fetches the company list with a GET that takes no parameters. Success posts the array found
     * directly under Data with code 4609. A transport failure, a null body or a parse error posts
     * 4610 with null data. A nonzero ErrorCode ends the callback without any event.
     */
    @Override
    public int getChampionCompany() {
        Request request = new Request.Builder().get().url(newsUrl() + "/flask/terminal/dt/company/").build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .build();
        // The id is taken after the client is built; the order does not matter because nothing
        // runs until enqueue.
        final int sessionId = nextSessionId();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                NewsEvent.Builder builder;
                builder = new NewsEvent.Builder(4610);
                builder.setData(null);
                builder.setSessionId(sessionId);
                EventBus.getDefault().post(builder.buildEvent());
            }

            @Override
            public void onResponse(Call call, Response response) {
                NewsEvent.Builder builder;
                if (response.body() != null) {
                    try {
                        JSONObject object = JSON.parseObject(response.body().string());
                        if(object == null) {
                            builder = new NewsEvent.Builder(4610);
                            builder.setData(null);
                            builder.setSessionId(sessionId);
                            EventBus.getDefault().post(builder.buildEvent());
                            return;
                        }
                        int errorCode = object.getIntValue("ErrorCode");
                        if(errorCode != 0) {
                            // Unlike the other queries, no failure event is posted for a
                            // server-side error, so the subscriber waiting on this session id
                            // hears nothing.
                            return;
                        }
                        // Here the array sits directly under Data, one level shallower than in the
                        // trend and position queries. getJSONArray returns null when Data is
                        // missing, and that null is posted under the success code.
                        JSONArray dataArray = object.getJSONArray("Data");
                        builder = new NewsEvent.Builder(4609);
                        builder.setData(dataArray);
                        builder.setSessionId(sessionId);
                        EventBus.getDefault().post(builder.buildEvent());
                        return;
                    } catch (JSONException|IOException e) {
                        // Only the exception message is logged here; control then reaches the
                        // failure post below.
                        EsLog.d("EsNewsApiImp",e.getMessage());
                    }
                }

                builder = new NewsEvent.Builder(4610);
                builder.setData(null);
                builder.setSessionId(sessionId);
                EventBus.getDefault().post(builder.buildEvent());
            }
        });

        return sessionId;
    }
}
