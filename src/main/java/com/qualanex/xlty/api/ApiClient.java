package com.qualanex.xlty.api;

import android.text.TextUtils;

import com.qsystem.xianglongtuoyun.R;
import com.qualanex.xlty.App;
import com.qualanex.xlty.util.LoginUtil;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService. The base URL is the system property xlty.base_url if set, else the
 * string resource base_url; the service is rebuilt when that URL changes. The logged-in user's
 * token is sent in the header "token".
 */
public final class ApiClient {
    private static String baseUrl;
    private static ApiService service;

    private ApiClient() {
    }

    public static synchronized ApiService getService() {
        String url = System.getProperty("xlty.base_url");
        if (TextUtils.isEmpty(url)) url = App.getInstance().getString(R.string.base_url);
        if (service == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                if (LoginUtil.isLogin()) {
                    request = request.newBuilder().header("token", LoginUtil.getToken()).build();
                }
                return chain.proceed(request);
            }).build();
            service = new Retrofit.Builder().baseUrl(url).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ApiService.class);
            baseUrl = url;
        }
        return service;
    }

    /** Subscribes on the io scheduler and delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
