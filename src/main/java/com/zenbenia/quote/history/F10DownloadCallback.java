/*
 * Receives the outcome of an OSS object download and turns it into F10 content. A failure, a read
 * error or a body that parses to null is reported by calling F10Fetcher.dispatchContent with null.
 * A successful parse is first stored in the owning fetcher's contentCache under the key and then
 * dispatched. The fetcher and key are fixed at construction, so each download needs its own
 * instance.
 */
package com.zenbenia.quote.history;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.zenbenia.data.bean.quote.F10Content;
import com.zenbenia.data.util.EsLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 对OSS获取结果回调的处理<br>
 */
public final class F10DownloadCallback implements OSSCompletedCallback<OSSRequest, OSSResult> {
    /**
     * The fetcher whose cache receives the parsed content.
     */
    final F10Fetcher fetcher;
    /**
     * Key under which a parsed result is put into the fetcher's cache.
     */
    final String key;

    public F10DownloadCallback(final F10Fetcher fetcher, final String key) {
        this.fetcher = fetcher;
        this.key = key;
    }

    /**
     * Client-side and service-side errors are treated alike: nothing is cached and listeners
     * receive null.
     */
    @Override
    public final void onFailure(final OSSRequest request, final ClientException clientException, final ServiceException serviceException) {
        EsLog.d("F10Util", "query onFailure");
        F10Fetcher.dispatchContent(null);
    }

    @Override
    public final void onSuccess(final OSSRequest request, final OSSResult result) {
        // The cast assumes a get-object request; any other result type throws ClassCastException
        // here.
        final GetObjectResult objectResult = (GetObjectResult) result;
        EsLog.d("F10Util", "query onSuccess");
        String data = "";
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        final byte[] buffer = new byte[1024];
        int n;
        InputStream fs = objectResult.getObjectContent();
        try {
            while (true) {
                n = fs.read(buffer);
                if (n == -1) {
                    break;
                }
                output.write(buffer, 0, n);
            }
            // Bytes are decoded with the platform default charset.
            data = new String(output.toByteArray());
        } catch (IOException e) {
            F10Fetcher.dispatchContent(null);
        } finally {
            try {
                fs.close();
            } catch (IOException ignored) {
            }
        }

        // 用fastjson解析内容
        final F10Content f10Content = JSON.parseObject(data, F10Content.class);
        if (f10Content == null) {
            F10Fetcher.dispatchContent(null);
            return;
        }
        // Caching before dispatch lets a listener find the entry when it looks the key up.
        this.fetcher.contentCache.put(this.key, f10Content);
        F10Fetcher.dispatchContent(f10Content);
    }
}
