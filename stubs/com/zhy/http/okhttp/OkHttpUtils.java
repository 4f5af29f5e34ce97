// Stand-in for the unserved okhttputils library: GET / form POST requests run through okhttp3,
// with the answer (body text, or the failure) handed to a StringCallback on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    private static OkHttpClient sClient;
    private static Handler sHandler;

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    private static synchronized Handler handler() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    /**
     * Only the URL can be set; okhttputils' builders also take headers, a tag and, through
     * addParams, query or form parameters.
     */
    public static class RequestBuilder {
        private final boolean mPost;
        private String mUrl;

        RequestBuilder(boolean post) {
            mPost = post;
        }

        public RequestBuilder url(String url) {
            mUrl = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(mPost, mUrl);
        }
    }

    public static class RequestCall {
        private final boolean mPost;
        private final String mUrl;

        RequestCall(boolean post, String url) {
            mPost = post;
            mUrl = url;
        }

        public void execute(final StringCallback callback) {
            final Request request;
            try {
                Request.Builder builder = new Request.Builder().url(mUrl);
                if (mPost) {
                    // The form is always empty here, whereas okhttputils' post() builder sends the
                    // fields given to addParams.
                    builder.post(new FormBody.Builder().build());
                }
                request = builder.build();
            } catch (final Exception e) {
                handler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(null, e);
                    }
                });
                return;
            }
            client().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    handler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e);
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    Exception error = null;
                    String body = null;
                    try {
                        if (!response.isSuccessful()) {
                            error = new IOException("request failed, response's code is : " + response.code());
                        } else {
                            body = response.body().string();
                        }
                    } catch (Exception e) {
                        error = e;
                    } finally {
                        response.close();
                    }
                    final Exception fError = error;
                    final String fBody = body;
                    handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (fError != null) {
                                callback.onError(call, fError);
                            } else {
                                callback.onResponse(fBody);
                            }
                        }
                    });
                }
            });
        }
    }
}
