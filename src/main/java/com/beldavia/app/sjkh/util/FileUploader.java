/*
 * Uploads an image file to a server as a multipart POST and passes the server's JSON reply to a
 * JavaScript function in the hosting SjkhMainActivity. The constructor derives the upload URL, the
 * base URL and a cookie host from a server address, or from string resources when the address has
 * no "//". uploadImage turns a raw cookie string into OkHttp cookies stored per host in
 * cookieStore; the client's cookie jar reads and replaces entries in that map. The reply is parsed
 * on OkHttp's callback thread and ends in a JS call, a toast or a log line. The context is always
 * cast to SjkhMainActivity, so it must be one.
 */
package com.beldavia.app.sjkh.util;

import android.content.Context;
import android.util.Log;

import com.beldavia.app.sjkh.R;
import com.beldavia.app.sjkh.SjkhMainActivity;
import com.beldavia.app.sjkh.common.LogUtils;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUploader {
    /**
     * uploadUrl, httpsEnabled and baseUrl are static, so each new instance overwrites them for
     * every instance.
     */
    private static String uploadUrl;
    private static String httpsEnabled;
    private static String TAG ="FileUploadUtil";
    private static String baseUrl;
    /**
     * Set to 1 by uploadImage; onFailure reads it to decide whether to dismiss the dialog and
     * which message to log.
     */
    private short uploadState=0;
    /**
     * Cookie domain and the key into cookieStore; it holds no port, matching what HttpUrl.host()
     * returns.
     */
    private String host;
    private Context context;

    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

    public FileUploader(Context context,String serverUrl)
    {
         this.context = context;
         String domain =serverUrl;
         String[] urlarry =domain.split("//");
         int length =urlarry.length;
         if(length>1)
         {
             httpsEnabled ="0";
             String protal = urlarry[0];
             if("https:".equals(protal.trim())){
                 httpsEnabled ="1";
             }
             host = urlarry[1];
             String pathpre = "";
             // A "/" at index 0 is not treated as a separator, so the whole remainder is kept.
             if(host.indexOf("/")>0) {
                 pathpre = host.substring(0, host.indexOf("/"));
             }else{
                 pathpre = host;
             }
             host = pathpre;
             uploadUrl=protal+"//"+host+"/upload/";
             baseUrl =protal+"//"+host;
             if(host.indexOf(":")>0)
             {
                 host = host.substring(0, host.indexOf(":"));
             }
         }else{
             host = context.getResources().getString(R.string.crh_server_domain);
             String port = context.getResources().getString(R.string.crh_server_port);
             httpsEnabled = context.getResources().getString(R.string.crh_video_ishttps);
             // An empty or blank port resource yields no ":port" suffix.
             if(port==null||"".equals(port.trim())) port="";else port=":"+port;
             // Any value other than "1" selects plain http.
             if(httpsEnabled.equals("1")){
                 uploadUrl="https://"+host+port+"/upload/";
                 baseUrl="https://"+host+port;
             }else {
                 baseUrl="http://"+host+port;
                 uploadUrl = "http://" + host + port + "/upload/";
             }
         }
    }

    /**
     * 解析Cookie
     */
    private List<Cookie> parseCookies(String cookie) {
        // A null cookie string returns an empty list.
        List<Cookie> cookies = new ArrayList<Cookie>();
        if(cookie!=null)
        {
            String[] allpa = cookie.split(";");
            if(allpa!=null)
            {
                for(String cook : allpa)
                {
                    if(cook!=null)
                    {
                        // Only the first two pieces are used, so a value that itself contains '='
                        // keeps just the text before that '='. Pieces with no '=' are skipped.
                        String[] s = cook.split("=");
                        if(s!=null)
                        {
                            if(s.length>1) {
                                Cookie.Builder cb = new Cookie.Builder();
                                Log.e("tag","name = "+s[0]);
                                cb.name(s[0]);
                                cb.value(s[1]);
                                // Every cookie is scoped to host and path "/", whatever the source
                                // string says.
                                cb.domain(host);
                                cb.path("/");
                                cookies.add(cb.build());
                            }
                        }
                    }
                }
            }
        }
        return cookies;
    }

    /**
     * TLS 协议构成的SSLSocketFactory 对象
     */
    protected SSLSocketFactory createSocketFactory(HttpsTrustManager trustManager) {

        // Returns null if the TLS context cannot be created or initialised; the exception is only
        // printed.
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[] { trustManager },
                    new SecureRandom());

            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ssfFactory;
    }

    /**
     * 上传照片
     */
    public void uploadImage(File f,String headPortraitName,String Cookies,final String callbackfunc){


        // Marks a photo upload so the failure callback knows it should close the progress dialog.
        uploadState =1;
        ((SjkhMainActivity) context).showProgressDialog("正在上传和识别，请稍等...");

        final HttpsTrustManager trustManager = new HttpsTrustManager();

        final List<Cookie> cookies = parseCookies(Cookies);
        //设置cookie
        cookieStore.put(host, cookies);

        // Connecting may take up to 10 s; writing the file and reading the reply may each take up
        // to 60 s.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .sslSocketFactory(createSocketFactory(trustManager),
                        trustManager).cookieJar(new CookieJar() {



            @Override
            public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                // Cookies are returned only when the request's host equals a stored key. Other
                // hosts get an empty list.
                List<Cookie> cookies = cookieStore.get(httpUrl.host());
                return cookies == null ? new ArrayList<Cookie>() : cookies;
            }

            @Override
            public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list)
            {
                // Cookies set by the server replace the whole list for that host, including the
                // ones parsed from the caller's string.
                cookieStore.put(httpUrl.host(), list);
            }
        })
                .build();

        // Sends one part with an empty name whose value is headPortraitName, and one file part
        // named "myFiles" that carries headPortraitName as its filename.
        MultipartBody mbody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("",headPortraitName)
                .addFormDataPart("myFiles",headPortraitName, RequestBody.create(MediaType.parse("multipart/form-data"), f))
                .build();

        Request request = new Request.Builder()
                .url(uploadUrl)
                .post(mbody)
                .build();



        // The request runs asynchronously; both callbacks run on an OkHttp worker thread, not the
        // caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(uploadState==1) {
                    ((SjkhMainActivity) context).dismissProgressDialog();
                    ToastUtils.show(context,"服务器无响应，请稍后再试",1);
                    e.printStackTrace();
                }

                String msg = "上传照片异常，服务无响应";
                switch (uploadState){
                    case 1:
                        msg="上传照片异常，服务无响应："+uploadUrl;
                        break;
                    case 2:
                        msg="上传日志文件异常，服务无响应：https://upload.example/uploadlog/";
                        break;
                }
                LogUtils.writeLog(msg);
                LogUtils.writeLog(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so the same string is reused for parsing,
                // logging and the JS argument.
                String returnMessage = response.body().string();
                Log.e("tag",""+returnMessage);
                JSONObject json = null;
                int errorNo = -1;
                try {
                    json = new JSONObject(returnMessage);
                    // Servers may wrap the fields in "resMap"; after this line, json is the inner
                    // object.
                    if(json.has("resMap"))
                        json = json.getJSONObject("resMap");

                    // A fileType of "0" ends the handling here. The dialog stays open, and no JS
                    // call or toast is made.
                    if("0".equals(json.optString("fileType"))){
                        LogUtils.onUploadComplete();
                        return;
                    }
                    ((SjkhMainActivity) context).dismissProgressDialog();

                    // If errorNo is missing, getInt throws into the catch block and errorNo stays
                    // -1. The else branch then shows errorInfo from the parsed object.
                    errorNo = json.getInt("errorNo");
                }catch (JSONException e)
                {
                    ((SjkhMainActivity) context).dismissProgressDialog();
                    System.out.println("Json parse error");
                    e.printStackTrace();
                    String errorInfo = "";
                    if (errorInfo==null)
                        errorInfo = "";
                    else if("".equals(errorInfo))
                        errorInfo="";
                    LogUtils.writeLog(errorInfo+returnMessage);
                }
                if(errorNo==0){
                    String func = callbackfunc;
                    if(func==null)
                        func = "parsePicUrl";
                    // 转义后放入JS单引号字符串
                    String jsArgument = returnMessage.replace("\\", "\\\\").replace("'", "\\'");
                    ((SjkhMainActivity) context).callJSFunc(func+"('"+jsArgument+"')");
                    ToastUtils.show(context,"",1);
                }else{
                    String errorInfo = "";
                    // json is null only when the reply was not valid JSON; in that case an empty
                    // message is shown.
                    if(json!=null)
                        errorInfo = json.optString("errorInfo");
                    ToastUtils.show(context, errorInfo, 1);
                    LogUtils.writeLog("上传图片有响应："+uploadUrl+""+errorInfo);
                }
            }
        });
    }

}
