package com.zenbenia.quote.history;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.util.EsLog;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 合约搜索应答: 从 result.items[].fields.contract_no 取出合约编号, 以行情事件 48 发出
 * (合约编号字段为搜索关键字, 错误码为找到的个数, 出错时为 -1)。
 */
public final class SearchResultCallback implements Callback {
    private final OpenSearchClient client;
    private final String key;

    public SearchResultCallback(OpenSearchClient client, String key) {
        this.client = client;
        this.key = key;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        EsLog.d("OpenSearchUtil", "search onFailure " + key);
        // A network failure reports an empty list with count -1, the same shape as a bad response.
        send(new ArrayList<>(), -1);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        List<String> contractNos = new ArrayList<>();
        ResponseBody body = response.body();
        // A non-2xx status or a missing body counts as an error (-1).
        if (!response.isSuccessful() || body == null) {
            send(contractNos, -1);
            return;
        }
        JSONObject json;
        try {
            // Only parse errors are caught here. An IOException while reading the body propagates
            // out of onResponse.
            json = JSONObject.parseObject(body.string());
        } catch (RuntimeException e) {
            EsLog.d("OpenSearchUtil", "search parse " + key, e);
            send(contractNos, -1);
            return;
        }
        JSONObject result = json == null ? null : json.getJSONObject("result");
        JSONArray items = result == null ? null : result.getJSONArray("items");
        if (items == null) {
            send(contractNos, -1);
            return;
        }
        // Items without fields or without contract_no are skipped. Repeats are dropped and
        // first-seen order is kept, so the count is the number of distinct contracts.
        for (int i = 0; i < items.size(); i++) {
            JSONObject fields = items.getJSONObject(i).getJSONObject("fields");
            String contractNo = fields == null ? null : fields.getString("contract_no");
            if (contractNo != null && !contractNos.contains(contractNo)) {
                contractNos.add(contractNo);
            }
        }
        // No items gives an empty list with count 0, which is distinct from the -1 error.
        send(contractNos, contractNos.size());
    }

    private void send(List<String> contractNos, int count) {
        // The search key travels in the contract number field so a listener can match the reply to
        // its query.
        QuoteEvent event = new QuoteEvent.Builder(48).setContractNo(key).setData(contractNos)
                .setSrvErrorCode(count).buildEvent();
        EventBus.getDefault().post(event);
    }
}
