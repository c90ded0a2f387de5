package com.gardalin.benifitshare.api;

import com.gardalin.benifitshare.base.MyApplication;
import com.gardalin.benifitshare.bean.BaseBean;
import com.gardalin.benifitshare.utils.SPUtils;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit client. The server is ProtocolHttp.HOST unless the system property
 * "benifitshare.host" names another; the stored login token goes with every call.
 */
public final class HttpClient {
    public static final String HOST_PROPERTY = "benifitshare.host";
    public static final String SUCCESS = "0";
    private static ApiService sApi;
    private static String sHost;

    private HttpClient() {
    }

    public static synchronized ApiService api() {
        String host = System.getProperty(HOST_PROPERTY, ProtocolHttp.HOST);
        if (sApi == null || !host.equals(sHost)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        String token = (String) SPUtils.get(MyApplication.mContext, "token", "");
                        if (!token.isEmpty()) {
                            request.header("token", token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            // METHOD_LOGIN_CODE has no leading slash: it resolves under /api/ like the others
            sApi = new Retrofit.Builder()
                    .baseUrl(host + "/api/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            sHost = host;
        }
        return sApi;
    }

    /**
     * Runs the call off the main thread, delivers on it, and turns an answer whose code is not
     * SUCCESS into an ApiException.
     */
    public static <T> FlowableTransformer<T, T> handle() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .map(t -> {
                    if (t instanceof BaseBean && !SUCCESS.equals(((BaseBean) t).getCode())) {
                        throw new ApiException(((BaseBean) t).getCode(), ((BaseBean) t).getMsg());
                    }
                    return t;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
