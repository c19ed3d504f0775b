/*
 * Posts form-encoded requests to port 9000 of the given server for login, heartbeat and logout.
 * Each request goes through execute, which decodes a successful response's Base64 body and maps
 * the JSON onto a V2RayRequestResult with Gson. createClient must run first: login and heartBeat
 * return an empty result while the shared client is null. logout has no such check, so without a
 * client its call fails inside execute and surfaces as an IOException. release wakes any threads
 * waiting on the client's monitor and drops the client, so the next createClient builds a fresh
 * one.
 */
package app.v2ray;

import android.util.Base64;
import android.util.Log;

import com.solvenor.v2core.api.V2RayRequestResult;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class V2ApiClient {
    public static OkHttpClient httpClient = null;

    /**
     * Builds the client once and reuses it afterwards. It connects and reads with a 10-second
     * timeout and writes with a 20-second timeout.
     */
    public static void createClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(20,TimeUnit.SECONDS)
                    .build();
        }
    }

    public static void release(){

        if (httpClient != null){
            synchronized (httpClient) {
                httpClient.notifyAll();
            }
            httpClient = null;
        }
    }


    /**
     * 登录到服务器
     *
     * @return 下发的socks账号结构
     * @throws IOException
     */
    public static V2RayRequestResult login(String serverAddr, String username, String type,String sessionId, String lineId) throws IOException {

        // With no client the caller gets a freshly constructed result, with whatever default
        // status that carries, instead of an exception.
        if (httpClient == null) {
            return new V2RayRequestResult();
        }

        String url = String.format("http://%s:9000/api/login", serverAddr);
        RequestBody requestBody = new FormBody.Builder()
                .add("userName", username)
                .add("type", type)
                .add("sessionID",sessionId)
                .add("lineID",lineId)
                .build();

        return execute(url, requestBody);

    }

    public static V2RayRequestResult heartBeat(String serverAddr, String loginId,String lineId) throws IOException {

        if (httpClient == null) {
            return new V2RayRequestResult();
        }

        String url = String.format("http://%s:9000/api/heart", serverAddr);
        RequestBody body = new FormBody.Builder()
                .add("loginID", loginId)
                .add("lineID",lineId)
                .build();
        return execute(url, body);

    }


    public static V2RayRequestResult logout(String serverAddr, String username, String loginId,String sessionId,String lineId) throws IOException {
        String url = String.format("http://%s:9000/api/logout", serverAddr);
        // 构造请求
        RequestBody requestBody = new FormBody.Builder()
                .add("userName", username)
                .add("loginID", loginId)
                .add("sessionID",sessionId)
                .add("lineID",lineId)
                .build();
        return execute(url, requestBody);
    }

    public static V2RayRequestResult execute(String url, RequestBody requestBody) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        V2RayRequestResult requestResult = new V2RayRequestResult();
        // try-with-resources closes the response on every path, including when body parsing
        // throws.
        try (Response response = httpClient.newCall(request).execute()) {
            // A non-2xx response is only logged, so the caller receives the default empty result
            // rather than an exception.
            if (response.isSuccessful()) {
                Gson gson = new Gson();
                String bodyTxt = response.body().string();
                // The response body is Base64 text. Decoding it and reading the bytes as UTF-8
                // gives the JSON that Gson maps.
                bodyTxt = new String(Base64.decode(bodyTxt, Base64.DEFAULT),"UTF-8");
                requestResult = gson.fromJson(bodyTxt, V2RayRequestResult.class);
            } else {
                Log.e("heartBeat", "请求失败：" + response.code() + ", err:" + response.message());

            }
        }catch (Exception e){
            // Any failure is logged and rethrown as an IOException that carries only the message,
            // so callers deal with one exception type. This covers network errors, bad Base64 and
            // malformed JSON.
            Log.e("====V2报错:","err:"+e.getMessage());
            throw new IOException(e.getMessage());
        }


        return requestResult;
    }
}
