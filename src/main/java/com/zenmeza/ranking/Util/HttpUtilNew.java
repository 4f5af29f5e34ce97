/*
 * Registers the device with a server by POSTing a form from a background thread, and records
 * success through DataUtil.setUserRetist.
 */
package com.zenmeza.ranking.Util;

import android.content.Context;

import com.zenmeza.ranking.App.MyApp;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求：设备注册
 */
public class HttpUtilNew {

    private static final String TAG = "HttpUtilNew";
    private static final HttpUtilNew ourInstance = new HttpUtilNew();
    /**
     * One client shared by every request from this singleton.
     */
    private final OkHttpClient mClient = new OkHttpClient();

    public static HttpUtilNew getInstance() {
        return ourInstance;
    }

    private HttpUtilNew() {
    }

    /**
     * 后台线程注册设备（设备ID、品牌、型号）；服务器返回 2xx 才记为已注册
     */
    public void regist() {
        final Context context = MyApp.getContext();
        // A new thread is started per call, because execute blocks until the response arrives and
        // network calls must stay off the main thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    // Concatenating with "" turns a null brand or model into the text "null".
                    FormBody body = new FormBody.Builder()
                            .add("imei", PhoneUtil.getIMEI(context))
                            .add("brand", PhoneUtil.getBrand() + "")
                            .add("model", PhoneUtil.getModel() + "")
                            .build();
                    Request request = new Request.Builder().url(DataUtil.getRegistUrl(context)).post(body).build();
                    Response response = mClient.newCall(request).execute();
                    try {
                        if (response.isSuccessful()) {
                            // Only a 2xx status sets the flag. A failure leaves the stored value
                            // unchanged, so a later call can try again.
                            DataUtil.setUserRetist(context, true);
                        } else {
                            LogUtil.d(TAG, "regist failed: " + response.code());
                        }
                    } finally {
                        // Closing in finally releases the connection whether or not the status was
                        // successful.
                        response.close();
                    }
                } catch (Exception e) {
                    LogUtil.d(TAG, "regist error: " + e);
                }
            }
        }.start();
    }
}
