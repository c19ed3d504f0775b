/*
 * Declares the server calls as Retrofit endpoints, each returning a Call that runs only when it is
 * executed or enqueued. getInitInfo alone has a fixed relative path, resolved against the Retrofit
 * base URL. Every other method takes its full target through @Url, so each caller must supply the
 * address. Methods marked @FormUrlEncoded send their @Field values as form parameters; the rest
 * send one bean through @Body, serialized by the converter the Retrofit instance was built with.
 */
package app.callback;

import com.telbetix.marsip.api.bean.CommonResultBean;
import com.telbetix.marsip.api.bean.OutComeBean;
import com.telbetix.marsip.api.bean.RealNameRegistInfoBean;
import com.telbetix.marsip.api.bean.RegistOutComeBean;
import com.telbetix.marsip.api.bean.SoftwareInfoBean;
import com.telbetix.marsip.api.bean.UserLoginInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.CanConnectIPVerBean;
import com.telbetix.marsip.api.bean.vpnapi.GetIpLineDetailInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.GetIpUserBriefInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.GetPagedIpLineDetailInfoListBean;
import com.telbetix.marsip.api.bean.vpnapi.GetRegionLineInfoListBean;
import com.telbetix.marsip.api.bean.vpnapi.GetUserLoginReturnInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.IpLinePcDisplayBean;
import com.telbetix.marsip.api.bean.vpnapi.OnLineCountBean;
import com.telbetix.marsip.api.bean.vpnapi.RetProviceAndCitysBean;
import com.telbetix.marsip.api.bean.vpnapi.UserVeriProvinceBean;
import com.telbetix.marsip.api.bean.vpnapi.UserVeriRandomineBean;
import com.telbetix.marsip.api.bean.vpnapi.UserVerificationBoolBean;
import com.telbetix.marsip.api.bean.vpnapi.UserVerificationDataBean;
import com.telbetix.marsip.api.bean.vpnapi.UserVerificationIDBean;
import com.telbetix.marsip.api.bean.vpnapi.UserVerificationPawBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The server's calls. All but getInitInfo go to a URL that the init info handed out; beans travel
 * as JSON bodies, plain values as form fields.
 */
public interface ApiService {
    /**
     * type is the only parameter, and it goes out as an integer form field.
     */
    @FormUrlEncoded
    @POST("api/getInitInfo")
    Call<CommonResultBean> getInitInfo(@Field("type") int type);

    @POST
    Call<IpLinePcDisplayBean> getRandomLineInfo(@Url String url, @Body UserVeriRandomineBean bean);

    @POST
    Call<GetIpUserBriefInfoBean> getIpUserInfo(@Url String url, @Body UserVerificationDataBean bean);

    /**
     * Here the session id travels as a plain form field named sessionID.
     */
    @FormUrlEncoded
    @POST
    Call<CommonResultBean> getUserLoginToken(@Url String url, @Field("userName") String userName, @Field("sessionID") String sessionId);

    @POST
    Call<OutComeBean> activateHeartBeat(@Url String url, @Body UserVerificationDataBean bean);

    @POST
    Call<OutComeBean> changePassword(@Url String url, @Body UserVerificationPawBean bean);

    /**
     * The server sees the field names phone, smsCode and sessionID, not the Java parameter names.
     */
    @FormUrlEncoded
    @POST
    Call<CommonResultBean> checkSmsCode(@Url String url, @Field("phone") String phone, @Field("smsCode") String smsCode, @Field("sessionID") String sessionId);

    @FormUrlEncoded
    @POST
    Call<OutComeBean> checkUserNameExist(@Url String url, @Field("userName") String userName);

    @POST
    Call<RetProviceAndCitysBean> getProvinceAndCitys(@Url String url, @Body UserVerificationBoolBean bean);

    @POST
    Call<GetPagedIpLineDetailInfoListBean> getCanConnectIpLineInfo(@Url String url, @Body CanConnectIPVerBean bean);

    /**
     * The version is sent as an integer form field. The reply is a SoftwareInfoBean, not the
     * common result type.
     */
    @FormUrlEncoded
    @POST
    Call<SoftwareInfoBean> getSoftwareVersionInfo(@Url String url, @Field("version") int version);

    @POST
    Call<GetUserLoginReturnInfoBean> loginUser(@Url String url, @Body UserLoginInfoBean bean);

    @POST
    Call<OutComeBean> logoutUser(@Url String url, @Body UserVerificationDataBean bean);

    @POST
    Call<RegistOutComeBean> registerUser(@Url String url, @Body RealNameRegistInfoBean bean);

    @POST
    Call<GetRegionLineInfoListBean> getCityInProvinceLineList(@Url String url, @Body UserVeriProvinceBean bean);

    @FormUrlEncoded
    @POST
    Call<CommonResultBean> resetPassword(@Url String url, @Field("phone") String phone, @Field("smsCode") String smsCode, @Field("password") String pwd, @Field("sessionID") String sessionId);

    @POST
    Call<GetRegionLineInfoListBean> getProvinceInRegionLineList(@Url String url, @Body UserVerificationBoolBean bean);

    @POST
    Call<GetIpLineDetailInfoBean> getIpLineDetailInfoByID(@Url String url, @Body UserVerificationIDBean bean);

    @POST
    Call<OnLineCountBean> getOnLineCount(@Url String url, @Body UserVerificationDataBean bean);

    /**
     * Four string fields in a row share one type, so swapped arguments at a call site still
     * compile.
     */
    @FormUrlEncoded
    @POST
    Call<CommonResultBean> sendSmsCode(@Url String url, @Field("phone") String phone, @Field("dSect") String dSect, @Field("remoteAddr") String remoteAddr, @Field("sessionID") String sessionId);
}
