/*
 * Base Rx observer that turns each stream outcome into one of two callbacks: onSuccess for a
 * non-null item, or onFailure with a UseCaseException. A UseCaseException from the server or one
 * thrown on purpose is passed on as it is, except one code that is swapped for an exception
 * carrying a logoff action. Any other throwable is logged and mapped to a numeric code and a
 * user-facing message.
 */
package com.belvinia.base.domain;

import android.net.ParseException;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonParseException;
import com.belvinia.base.config.UserConfig;
import com.belvinia.base.exception.UseCaseException;
import com.pelvatix.supplychain.util_android.LogUtils;
import com.pelvatix.supplychain.util_android.NetworkUtils;

import io.reactivex.observers.DisposableObserver;

import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

public abstract class DefaultObserver<T> extends DisposableObserver<T> {

    protected abstract void onSuccess(T data);

    protected abstract void onFailure(UseCaseException e);

    @Override
    public void onError(Throwable e) {
        // Logging happens first because the mapped exceptions below are built without
        // setThrowable, so the original cause does not reach onFailure.
        LogUtils.logError(e);
        if (e instanceof UseCaseException) {//请求成功，服务端返回错误码 或主动抛出
            UseCaseException useCaseException = (UseCaseException) e;
            if (TextUtils.equals(useCaseException.getCode(), "0011111100000001")) {//登录过期
                // The replacement carries only a message and the UserConfig.logoff action; its
                // code is null and the builder falls back to the ERROR level.
                useCaseException = UseCaseException.newBuilder()
                        .setMsg("当前登录信息失效，请重新登录")
                        .setAction(UserConfig::logoff)
                        .create();
            }
            onFailure(useCaseException);
        } else {
            UseCaseException.Builder builder = UseCaseException.newBuilder();
            // Connectivity is checked before any type test, so any failure while offline, even a
            // timeout or a parse error, is reported as 999. Otherwise types are tested in order
            // and the first match wins. Anything unmatched becomes 1000 with e.getMessage()
            // appended, which prints as null when there is no message.
            if (!NetworkUtils.isConnected()) {
                //网络未连接
                builder.setCode("999").setMsg("无网络连接，请检查是否连接到网络");
            } else if (e instanceof JsonParseException//Jackson 解析异常
                    || e instanceof JSONException
                    || e instanceof NotSerializableException
                    || e instanceof ParseException) {
                //解析错误
                builder.setCode("1001").setMsg("解析错误");
            } else if (e instanceof ClassCastException) {
                //类型转换错误
                builder.setCode("1002").setMsg("类型转换错误");
            } else if (e instanceof ConnectException) {
                //连接失败
                builder.setCode("1003").setMsg("连接失败");
            } else if (e instanceof SSLHandshakeException) {
                //证书验证失败
                builder.setCode("1004").setMsg("证书验证失败");
            } else if (e instanceof SocketTimeoutException) {
                //连接超时
                builder.setCode("1005").setMsg("连接超时");
            } else if (e instanceof UnknownHostException) {
                //无法解析该域名
                builder.setCode("1006").setMsg("无法解析该域名");
            } else if (e instanceof NullPointerException) {
                //NullPointerException
                builder.setCode("1007").setMsg("NullPointerException");
            } else {
                //其他错误
                builder.setCode("1000").setMsg("程序异常，请稍后再试\n" + e.getMessage());
            }
            onFailure(builder.create());
        }
    }

    /**
     * Completion needs no handling; subclasses get results only through onNext and onError.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T data) {
        // A null item is reported as a failure with code 提示 and never reaches onSuccess.
        if (data != null) {
            onSuccess(data);
        } else {
            onFailure(UseCaseException.newBuilder()
                    .setCode("提示")
                    .setMsg("服务异常，请稍后重试")
                    .create());
        }
    }

}
