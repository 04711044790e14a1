/*
 * Provides three static actions. The first posts a broker id as JSON to a configuration endpoint
 * and reports the parsed reply through an HttpCallback. The second either asks for the CAMERA
 * permission or starts QR scanning through PhotoManager. The third posts a reload message to the
 * shared MyHandle. A -1 from qrCode means no scan was started, so the caller must call it again
 * once the permission is granted.
 */
package com.beldavia.app.cfmmckh.common;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.beldavia.common.handle.MyHandle;
import com.beldavia.common.utils.StringUitl;
import com.beldavia.picture.manager.CodeManager;
import com.beldavia.picture.manager.PhotoManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ManagerUtil {

    public static void getBeldaviaUrl(String url,String brokerId,HttpCallback callback){
        // The blank check runs before trim, so a whitespace-only url fails here and no request is
        // sent.
        if(StringUitl.isBlank(url)){
            callback.fail("地址为空！ ");
            return;
        }
        // Trailing spaces are removed before the path is appended, so "host " becomes
        // "host/brokerConfig".
        String postUrl = url.trim()+"/brokerConfig";
        //创建OKHttpClient对象
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

        Map<String,String> map = new HashMap<>();
        map.put("brokerId",brokerId);
        // The body is a one-key object, so brokerId "B1" gives {"brokerId":"B1"}. With Gson's
        // default settings a null brokerId is left out, giving {}.
        String json = new Gson().toJson(map);
        //创建一个RequestBody(参数1：数据类型 参数2传递的json串)
        //json为String类型的json数据
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        //创建一个请求对象
        Request request = new Request.Builder().post(requestBody).url(postUrl).build();

        //发送请求获取响应
        Call call = mOkHttpClient.newCall(request);
        // OkHttp runs both callbacks on its own worker thread, not the UI thread, so HttpCallback
        // code must switch to the main thread before touching views.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.fail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                Log.e("tag","responseCode = " +code);
                // Only status 200 counts as success. Gson parses the body into an untyped Map,
                // where JSON numbers arrive as Double.
                if(code == 200 ){
                    String responseBody = response.body().string();
                    Map result = new Gson().fromJson(responseBody,Map.class);
                    callback.success(result);
                } else {
                    callback.fail("HTTP "+response.code());
                }
            }
        });
    }
    public static int qrCode(AppCompatActivity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断用户选择「拒绝」和「禁止」，拒绝每次进入都会申请授权，禁止只会申请一次
            int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            //判断用户之前是否拒绝过授权，请求权限返回false，拒绝返回true
            boolean isAllow = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA);
            // The toast shows only after an earlier denial, and it does not stop the request
            // below.
            if (isAllow) {
                Toast.makeText(activity, "相机需授权", Toast.LENGTH_SHORT).show();
            }
            if (permission == PackageManager.PERMISSION_DENIED) {
                //请求权限(参数1：上下文Context  参数2：权限字符串  参数3：随便设置的请求码--最终会在回调方法中将此值回传   )
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CodeManager.REQUEST_CAMERA_PER_CODE);
                // No scan is started here; the result arrives later in the activity's permission
                // callback under REQUEST_CAMERA_PER_CODE.
                return -1;
            }
        }

        PhotoManager.initInstance(activity).qrCode();
        return CodeManager.REQUEST_QR_CODE;
    }

    public static void reloadPage(){
        MyHandle myHandle = MyHandle.getMyHandle();
        // When no MyHandle instance exists, the reload is skipped without any signal.
        if(myHandle != null ){
            myHandle.sendEmptyMessage(-103);
        }
    }

}
