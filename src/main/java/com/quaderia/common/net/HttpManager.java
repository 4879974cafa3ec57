package com.quaderia.common.net;

import android.text.TextUtils;

import com.quaderia.common.CommonConfig;
import com.quaderia.common.util.StringUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit over one OkHttp client for the host that CommonConfig holds. Answers are parsed by
 * Gson, calls come back as RxJava2 types (the models move them to the io scheduler with
 * RxUtil.io2Main), and every request carries the token of CommonConfig's HeaderData in the header
 * "token".
 */
public class HttpManager {

    public static final String HEADER_TOKEN = "token";

    private static final long CONNECT_TIMEOUT_SECONDS = 15;
    private static final long READ_TIMEOUT_SECONDS = 20;
    private static final long WRITE_TIMEOUT_SECONDS = 20;

    private final OkHttpClient mClient;

    private Retrofit mRetrofit;

    /**
     * The base URL mRetrofit was built for. A later CommonConfig.init with another host makes the
     * next getHttpService build a new Retrofit; services made before keep their host.
     */
    private String mBaseUrl;

    private HttpManager() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .build();
    }

    public static HttpManager getInstance() {
        return Holder.INSTANCE;
    }

    public <T> T getHttpService(Class<T> service) {
        return getRetrofit().create(service);
    }

    private synchronized Retrofit getRetrofit() {
        String baseUrl = baseUrl(CommonConfig.getHost());
        if (mRetrofit == null || !baseUrl.equals(mBaseUrl)) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(mClient)
                    .addConverterFactory(GsonConverterFactory.create(StringUtil.GSON))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            mBaseUrl = baseUrl;
        }
        return mRetrofit;
    }

    /**
     * Retrofit resolves the relative service paths only under a base URL that ends with "/".
     */
    private static String baseUrl(String host) {
        if (TextUtils.isEmpty(host)) {
            throw new IllegalStateException("CommonConfig.init must set the host before the first request");
        }
        return host.endsWith("/") ? host : host + "/";
    }

    /**
     * Reads the HeaderData at each request, so initHeaderData and setToken take effect at once. No
     * header is sent while there is no token; a request that names the header itself keeps its own.
     */
    private static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HeaderData headerData = CommonConfig.getHeaderData();
            String token = headerData == null ? null : headerData.getToken();
            if (!TextUtils.isEmpty(token) && request.header(HEADER_TOKEN) == null) {
                request = request.newBuilder().header(HEADER_TOKEN, token).build();
            }
            return chain.proceed(request);
        }
    }

    private static class Holder {
        private static final HttpManager INSTANCE = new HttpManager();
    }
}
