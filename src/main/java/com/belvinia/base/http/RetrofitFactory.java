/*
 * Builds Retrofit instances with Jackson conversion and RxJava2 call adapters over OkHttp clients
 * made in ClientFactory. Plain clients run InfoInterceptor, which adds common headers, accessToken
 * and plat query parameters, and an analytics event per path. The signed client runs
 * SignInterceptor instead, which adds a sign header computed by ShaHmac256 over the body. Every
 * client has a CacheCookieJar that appends an access_token cookie, plus a shared logging
 * interceptor that masks the accessToken query value.
 */
package com.belvinia.base.http;

import com.belvinia.base.config.UserConfig;
import com.belvinia.base.util.CountlyUtils;
import com.belvinia.base.util.ShaHmac256;
import com.pelvatix.supplychain.util_android.AppUtils;
import com.pelvatix.supplychain.util_android.LogUtils;
import com.pelvatix.supplychain.util_java.JsonUtils;
import com.pelvatix.supplychain.util_java.TraceIDUtils;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class RetrofitFactory {
    //接口类型
    private static final String CS = "android";
    //签名
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    /**
     * Value in seconds, applied separately to connect, read and write timeouts on clients that
     * take no explicit timeout.
     */
    private static final int DEFAULT_TIMEOUT = 60;

    /**
     * Sent in the source header of signed requests.
     */
    private static final String SOURCE = "shopmall-operation-mobile";

    /**
     * Builds a new signed OkHttpClient, with its own cookie jar, on every call.
     */
    public static Retrofit mallInstance(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(JacksonConverterFactory.create(JsonUtils.getMapper()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(ClientFactory.createSignedClient())
                .build();
    }

    /**
     * Shares the one cached client from getClient with newInstanceShop.
     */
    public static Retrofit newInstance(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(JacksonConverterFactory.create(JsonUtils.getMapper()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(ClientFactory.getClient())
                .build();
    }

    /**
     * requestTimeout is in seconds; each call gets a fresh client and a fresh cookie jar.
     */
    public static Retrofit newInstance(String url, int requestTimeout) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(JacksonConverterFactory.create(JsonUtils.getMapper()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(ClientFactory.createClient(requestTimeout))
                .build();
    }

    public static Retrofit newInstanceShop(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(JacksonConverterFactory.create(JsonUtils.getMapper()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(ClientFactory.getClient())
                .build();
    }

    /**
     * <p>
     * 请求 Request 拦截器：添加 header 的通用属性
     */
    private static class InfoInterceptor implements Interceptor {

        /**
         * This interceptor runs before the logging interceptor, so logged requests already show
         * these headers and parameters. addHeader appends rather than replaces, so a header
         * already on the request is sent twice.
         */
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {

            //生成traceId
            String traceId = TraceIDUtils.generateTraceId();

            // groupID is sent as an empty value when UserConfig has no user.
            Request request = chain
                    .request()
                    .newBuilder()
                    .addHeader("Origin", "*")
                    .addHeader("traceID", traceId)
                    .addHeader("app_c", "android_cookbook")
                    .addHeader("app_v", AppUtils.getVersionName())
                    .addHeader("Content-Type", "application/json; charset=UTF-8")
                    .addHeader("groupID", UserConfig.getUser() == null ? ""
                            : String.valueOf(UserConfig.getUser().getGroupId()))
                    .build();

            // The token travels in the query string of every request; logMessage masks it in logs.
            HttpUrl url = request
                    .url()
                    .newBuilder()
                    .addQueryParameter("accessToken", UserConfig.INSTANCE.accessToken())
                    .addQueryParameter("plat", "1")
                    .build();


            // encodedPath excludes the query, so the recorded event name never contains the token.
            CountlyUtils.recordEvent(url.encodedPath());

            return chain.proceed(request
                    .newBuilder()
                    .url(url)
                    .build());
        }

    }

    /**
     * <p>
     * 请求 Request 拦截器：添加签名等 header
     */
    private static class SignInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {

            // A missing pv header yields null, which StringBuilder appends as the text null.
            String pv = chain.request().header("pv");
            RequestBody requestBody = chain.request().body();

            Buffer buffer = new Buffer();
            // The body is written into a separate buffer for signing; the request passed to
            // proceed keeps the same body object.
            requestBody.writeTo(buffer);

            Charset UTF8 = Charset.forName("UTF-8");
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            // The body's declared charset is used when present, and UTF-8 otherwise.
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            // A body judged binary is signed as {} instead of its bytes. An empty body counts as
            // text and is signed as an empty string.
            String string = isPlaintext(buffer) ? buffer.readString(charset) : "{}";

            // The signed input is the key, pv and body joined by underscores: pv 2 with body
            // {"a":1} gives the key followed by _2_{"a":1}.
            StringBuilder sb = new StringBuilder();
            sb.append(SIGN_KEY);
            sb.append("_");
            sb.append(pv);
            sb.append("_");
            sb.append(string);

            // Signed requests get their own traceID, cs, source and cv headers. They skip
            // InfoInterceptor, so no accessToken query parameter or groupID header is added.
            return chain
                    .proceed(chain
                            .request()
                            .newBuilder()
                            .addHeader("traceID", TraceIDUtils.generateTraceId())
                            .addHeader("cs", "android")
                            .addHeader("source", SOURCE)
                            .addHeader("cv", AppUtils.getVersionName())
                            .addHeader("sign", ShaHmac256.signString(sb.toString()
                                    , SIGN_KEY)).build());
        }
    }


    /**
     * The cookie store is keyed by host only, so cookies are shared across all ports and paths of
     * one host. Each client has its own jar.
     */
    static class CacheCookieJar implements CookieJar {
        private final Map<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

            // Each response replaces the host's whole list rather than merging into it. A copy is
            // stored, so later changes to the passed list do not show up here.
            cookieStore.put(url.host(), new ArrayList<>(cookies));

        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {

            List<Cookie> cookies = cookieStore.get(url.host());

            if (cookies == null) {
                cookies = new ArrayList<>();
            } else {
                // 复制一份，避免把 access_token 重复追加到缓存的列表里
                cookies = new ArrayList<>(cookies);
            }

            // The token cookie is rebuilt from the current accessToken on every request, so a
            // changed token takes effect without clearing the store.
            String cookieStr = "access_token=" + UserConfig.INSTANCE.accessToken();
            Cookie cookie = Cookie.parse(url, cookieStr);
            cookies.add(cookie);

            // 只记录 cookie 名称，不输出 token 值
            List<String> cookieNames = new ArrayList<>();
            // Cookie.parse returns null for text it cannot parse, so the logged names may include
            // null.
            for (Cookie item : cookies) {
                cookieNames.add(item == null ? "null" : item.name());
            }
            LogUtils.log("okhttp", cookieNames.toString());

            return cookies;
        }

    }

    static class ClientFactory {
        /**
         * One logger is shared by all clients; it logs full headers and bodies through logMessage.
         */
        private static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(RetrofitFactory.ClientFactory::logMessage)
                .setLevel(HttpLoggingInterceptor.Level.BODY);
        /**
         * Cached plain client, built lazily by getClient and reused afterwards.
         */
        private static OkHttpClient client;

        public static OkHttpClient getClient() {
            if (client == null) {
                client = new OkHttpClient
                        .Builder()
                        .connectTimeout(DEFAULT_TIMEOUT, java.util.concurrent.TimeUnit.SECONDS)
                        .readTimeout(DEFAULT_TIMEOUT, java.util.concurrent.TimeUnit.SECONDS)
                        .writeTimeout(DEFAULT_TIMEOUT, java.util.concurrent.TimeUnit.SECONDS)
                        .cookieJar(new CacheCookieJar())
                        .addInterceptor(new InfoInterceptor())
                        .addInterceptor(loggingInterceptor)
                        .build();
            }
            return client;
        }

        public static OkHttpClient createClient(int requestTimeout) {
            return new OkHttpClient
                    .Builder()
                    .connectTimeout(requestTimeout, java.util.concurrent.TimeUnit.SECONDS)
                    .readTimeout(requestTimeout, java.util.concurrent.TimeUnit.SECONDS)
                    .writeTimeout(requestTimeout, java.util.concurrent.TimeUnit.SECONDS)
                    .cookieJar(new CacheCookieJar())
                    .addInterceptor(new InfoInterceptor())
                    .addInterceptor(loggingInterceptor)
                    .build();
        }

        public static OkHttpClient createSignedClient() {
            return new OkHttpClient
                    .Builder()
                    .connectTimeout(DEFAULT_TIMEOUT, java.util.concurrent.TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, java.util.concurrent.TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, java.util.concurrent.TimeUnit.SECONDS)
                    .cookieJar(new CacheCookieJar())
                    .addInterceptor(new SignInterceptor())
                    .addInterceptor(loggingInterceptor)
                    .build();
        }

        /**
         * Masks the value up to the next & or whitespace, so ?accessToken=abc&plat=1 is logged as
         * ?accessToken=***&plat=1.
         */
        private static void logMessage(String message) {
            LogUtils.log("okhttp", message.replaceAll("accessToken=[^&\\s]*", "accessToken=***"));
        }
    }

    /**
     * Text heuristic that inspects at most the first 64 bytes and at most 16 code points. It
     * returns false on any ISO control character other than whitespace.
     */
    static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // For a 100-byte body only 64 bytes are copied. copyTo leaves the source buffer
            // unread, so readString later still sees the full body.
            long byteCount = buffer.size() < 64L ? buffer.size() : 64L;
            buffer.copyTo(prefix, 0L, byteCount);

            for (int i = 0; i < 16; ++i) {
                // A prefix shorter than 16 code points ends here and counts as text.
                if (prefix.exhausted()) {
                    return true;
                }

                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }

            return true;
        } catch (EOFException e) {
            // 截断的 UTF-8 序列，视为非文本
        }

        return false;
    }
}
