/*
 * Stand-in for the OSS Android SDK's OSSClient (com.alibaba.sdk.android.oss), which the registry
 * does not serve. It really downloads objects over HTTP(S) with okhttp: a GET of
 * <endpoint>/<key> on the bucket's host (bucket.host), or <endpoint>/<bucket>/<key> when the
 * endpoint's host is an IP address or localhost, signed with the access key ("OSS id:signature",
 * HMAC-SHA1) when one is given. Requests run on up to maxConcurrentRequest background threads and
 * are sent again up to maxErrorRetry times when no answer came.
 *
 * Setting: the system property "oss.endpoint" (for example http://127.0.0.1:8090), when set, is
 * used instead of the endpoint the app names, so that a server on this machine serves the objects.
 */
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OSSClient implements OSS {

    public static final String ENDPOINT_PROPERTY = "oss.endpoint";

    private static final Pattern IP_HOST = Pattern.compile("^[0-9.]+$|^\\[?[0-9a-fA-F:]+\\]?$");

    private final HttpUrl endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final ClientConfiguration configuration;
    private final OkHttpClient httpClient;
    private final ExecutorService executor;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                     ClientConfiguration configuration) {
        String setting = System.getProperty(ENDPOINT_PROPERTY);
        String url = setting != null && !setting.isEmpty() ? setting : endpoint;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("Endpoint is not a URL: " + url);
        }
        this.endpoint = parsed;
        this.credentialProvider = credentialProvider;
        this.configuration = configuration != null ? configuration : new ClientConfiguration();
        this.httpClient = new OkHttpClient.Builder()
                .connectTimeout(this.configuration.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(this.configuration.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(this.configuration.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(false)
                .build();
        int threads = Math.max(1, this.configuration.getMaxConcurrentRequest());
        ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), runnable -> {
                    Thread thread = new Thread(runnable, "oss-client");
                    thread.setDaemon(true);
                    return thread;
                });
        pool.allowCoreThreadTimeOut(true);
        this.executor = pool;
    }

    @Override
    public void asyncGetObject(final GetObjectRequest request,
                               final OSSCompletedCallback<? super GetObjectRequest, ? super GetObjectResult> completedCallback) {
        executor.execute(() -> {
            GetObjectResult result;
            try {
                result = getObject(request);
            } catch (ClientException e) {
                if (completedCallback != null) {
                    completedCallback.onFailure(request, e, null);
                }
                return;
            } catch (ServiceException e) {
                if (completedCallback != null) {
                    completedCallback.onFailure(request, null, e);
                }
                return;
            }
            if (completedCallback != null) {
                completedCallback.onSuccess(request, result);
            }
        });
    }

    private GetObjectResult getObject(GetObjectRequest request)
            throws ClientException, ServiceException {
        IOException lastError = null;
        for (int attempt = 0; attempt <= Math.max(0, configuration.getMaxErrorRetry()); attempt++) {
            try (Response response = httpClient.newCall(buildGet(request)).execute()) {
                return toResult(response);
            } catch (IOException e) {
                lastError = e;
            }
        }
        throw new ClientException("GET " + request.getBucketName() + "/" + request.getObjectKey()
                + " got no answer: " + lastError.getMessage(), lastError);
    }

    private Request buildGet(GetObjectRequest request) {
        String bucket = request.getBucketName();
        String key = request.getObjectKey();
        HttpUrl.Builder url = endpoint.newBuilder();
        if (IP_HOST.matcher(endpoint.host()).matches() || "localhost".equals(endpoint.host())) {
            url.addPathSegment(bucket);
        } else {
            url.host(bucket + "." + endpoint.host());
        }
        url.addPathSegments(key);

        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        Request.Builder builder = new Request.Builder().url(url.build()).get().header("Date", date);
        String accessKeyId = credentialProvider != null ? credentialProvider.getAccessKeyId() : null;
        String secret = credentialProvider != null ? credentialProvider.getAccessKeySecret() : null;
        if (accessKeyId != null && !accessKeyId.isEmpty() && secret != null && !secret.isEmpty()) {
            String stringToSign = "GET\n\n\n" + date + "\n/" + bucket + "/" + key;
            builder.header("Authorization", "OSS " + accessKeyId + ":" + sign(secret, stringToSign));
        }
        return builder.build();
    }

    private static String sign(String secret, String stringToSign) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] digest = mac.doFinal(stringToSign.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static GetObjectResult toResult(Response response) throws IOException, ServiceException {
        ResponseBody body = response.body();
        // The whole object is read into memory before the callback runs. The SDK's objectContent
        // is instead the open response stream, which the caller must close.
        byte[] content = body != null ? body.bytes() : new byte[0];
        String requestId = response.header("x-oss-request-id");
        if (!response.isSuccessful()) {
            String raw = new String(content, StandardCharsets.UTF_8);
            String code = xmlElement(raw, "Code");
            String message = xmlElement(raw, "Message");
            throw new ServiceException(response.code(),
                    message != null ? message : response.message(), code, requestId);
        }
        GetObjectResult result = new GetObjectResult();
        ObjectMetadata metadata = new ObjectMetadata();
        for (String name : response.headers().names()) {
            metadata.setHeader(name, response.header(name));
        }
        result.setStatusCode(response.code());
        result.setMetadata(metadata);
        result.setObjectContent(new ByteArrayInputStream(content));
        return result;
    }

    private static String xmlElement(String xml, String name) {
        Matcher matcher = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL)
                .matcher(xml);
        return matcher.find() ? matcher.group(1) : null;
    }
}
