/*
 * Declares the Retrofit calls for login, password checks, authorization state, parameters, user
 * rights and organization parameters. The three password and login calls send form-encoded fields,
 * and the rest post a BaseReq body. getService targets HttpConfig.scmUrl, while getServiceByUrl
 * lets the caller pick the base URL.
 */
package com.belvinia.dinggoubao.auth.api;

import android.support.annotation.NonNull;

import com.belvinia.base.bean.LoginResp;
import com.belvinia.base.bean.user.AuthInfo;
import com.belvinia.base.bean.user.OrgParams;
import com.belvinia.base.http.BaseData;
import com.belvinia.base.http.BaseReq;
import com.belvinia.base.http.BaseResp;
import com.belvinia.base.http.RetrofitFactory;
import com.belvinia.dinggoubao.auth.bean.CheckRes;
import com.belvinia.dinggoubao.auth.bean.UserRightResp;
import com.pelvatix.dao.ParamBean;
import com.pelvatix.supplychain.base.config.HttpConfig;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthAPIService {
  static AuthAPIService getService(){
    return RetrofitFactory.newInstance(HttpConfig.scmUrl)
                          .create(AuthAPIService.class);
  }

  /**
   * Accepts any base URL, but with the leading-slash paths below only its scheme, host and port
   * decide where requests go.
   */
  static AuthAPIService getServiceByUrl(String url){
    return RetrofitFactory.newInstance(url)
                          .create(AuthAPIService.class);
  }

  @FormUrlEncoded
  @POST("/loginMobile")
  Observable<LoginResp> login(
    @Field("groupLoginName") @NonNull String groupLoginName,
    @Field("userId") @NonNull String userId,
    @Field("password") @NonNull String password
  );

  @FormUrlEncoded
  @POST("/changePassword")
  Observable<BaseResp<Object>> changePassword(@Field("newPassword") @NonNull String newPassword);

  @FormUrlEncoded
  @POST("/checkPassword")
  Observable<BaseResp<CheckRes>> checkPassword(@Field("password") @NonNull String password);

  @POST("/auth/queryAuthState")
  Observable<BaseResp<BaseData<AuthInfo>>> queryAuthState(@Body @NonNull BaseReq<String, Object> baseReq);

  @POST("/basic/params/queryParams")
  Observable<BaseResp<BaseData<ParamBean>>> queryParams(@Body @NonNull BaseReq<String, Object> baseReq);

  /**
   * Takes a raw BaseReq, so a body with any key and value types compiles; the reply wraps a
   * UserRightResp.
   */
  @POST("/user/cookbook/userRight")
  Observable<BaseResp<UserRightResp>> getUserRight(@Body @NonNull BaseReq baseReq);

  @POST("/basic/organization/v3/getOrgParams")
  Observable<BaseResp<OrgParams>> getOrgParams(@Body @NonNull BaseReq<String,Object> req);

}
