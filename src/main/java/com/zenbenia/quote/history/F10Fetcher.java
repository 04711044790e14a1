package com.zenbenia.quote.history;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.F10Content;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * F10 资料获取: 从 OSS 下载品种的 F10 资料, 按品种缓存, 结果以行情事件 49 发给界面<br>
 */
public final class F10Fetcher {
    public final OSS ossClient;
    /**
     * Only F10DownloadCallback writes to this map, and only non-null content. ConcurrentHashMap
     * rejects null keys and values.
     */
    public final Map<String, F10Content> contentCache = new ConcurrentHashMap<>();

    public F10Fetcher(Context context, String accessKey, String secretKey) {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKey, secretKey);
        ClientConfiguration conf = new ClientConfiguration();
        // Connect and socket timeouts are 15000 ms each. At most 5 requests run at once, and a
        // failed request is retried up to 2 times.
        conf.setConnectionTimeout(15000);
        conf.setSocketTimeout(15000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        ossClient = new OSSClient(context, "https://cn-shanghai.oss.aliyuncs.com", credentialProvider, conf);
    }

    /**
     * 发送 F10 资料事件, 资料为空表示获取失败
     */
    public static void dispatchContent(F10Content content) {
        QuoteEvent event = new QuoteEvent.Builder(49).setData(content).buildEvent();
        EventBus.getDefault().post(event);
    }
}
