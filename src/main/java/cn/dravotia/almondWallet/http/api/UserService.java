/*
 * Declares the client's HTTP calls as a Retrofit interface, with each method returning an RxJava
 * Observable of the parsed response. Most calls POST a caller-built RequestBody to index.php, and
 * the service query parameter picks the server action. A few are GETs whose arguments become query
 * parameters. The calculation endpoint instead uses its own path under goods/. Most results arrive
 * wrapped in ResponseBean, but getAgreement, getBannerActivity, getPaymentInfo, getUserBankCard,
 * getWonderfulActivities and loginByVerify map the whole body to a plain bean, so callers must
 * handle both shapes.
 */
package cn.dravotia.almondWallet.http.api;

import cn.dravotia.almondWallet.bean.response.ActivityInfoResBean;
import cn.dravotia.almondWallet.bean.response.BannerResBean;
import cn.dravotia.almondWallet.bean.response.CalInstAmountNewResBean;
import cn.dravotia.almondWallet.bean.response.CheckAppVersionResBean;
import cn.dravotia.almondWallet.bean.response.CheckNeedAccountResBean;
import cn.dravotia.almondWallet.bean.response.ConfirmPaymentResBean;
import cn.dravotia.almondWallet.bean.response.DeleteMsgResBean;
import cn.dravotia.almondWallet.bean.response.GetBankCityResBean;
import cn.dravotia.almondWallet.bean.response.GetBannerResBean;
import cn.dravotia.almondWallet.bean.response.GetCardIdResBean;
import cn.dravotia.almondWallet.bean.response.GetH5TokenResBean;
import cn.dravotia.almondWallet.bean.response.GetLocationResBean;
import cn.dravotia.almondWallet.bean.response.GetNewBindBankPhoneCodeResBean;
import cn.dravotia.almondWallet.bean.response.GetOpeningBankResBean;
import cn.dravotia.almondWallet.bean.response.GetRateTemplatesResBean;
import cn.dravotia.almondWallet.bean.response.GetShareInfoResBean;
import cn.dravotia.almondWallet.bean.response.GetTDResBean;
import cn.dravotia.almondWallet.bean.response.GetqcAuthStatusResBean;
import cn.dravotia.almondWallet.bean.response.HasNewMsgResBean;
import cn.dravotia.almondWallet.bean.response.LoanOrderResBean;
import cn.dravotia.almondWallet.bean.response.MembershipCardResBean;
import cn.dravotia.almondWallet.bean.response.MyCouponResBean;
import cn.dravotia.almondWallet.bean.response.PayBillResBean;
import cn.dravotia.almondWallet.bean.response.PersonalInfoResBean;
import cn.dravotia.almondWallet.bean.response.RealNameAuthResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.SendCodeResBean;
import cn.dravotia.almondWallet.bean.response.SendSmsResBean;
import cn.dravotia.almondWallet.bean.response.SetTranResPassword;
import cn.dravotia.almondWallet.bean.response.SubmitNewBindBankCardResBean;
import cn.dravotia.almondWallet.bean.response.SystemInfoResBean;
import cn.dravotia.almondWallet.bean.response.UserAgreementResBean;
import cn.dravotia.almondWallet.bean.response.UserBankCardResBean;
import cn.dravotia.almondWallet.bean.response.UserCardCheckResBean;
import cn.dravotia.almondWallet.bean.response.UserJudgeSetPwdResBean;
import cn.dravotia.almondWallet.bean.response.UserLoginByVerifyResBean;
import cn.dravotia.almondWallet.bean.response.UserLoginResBean;
import cn.dravotia.almondWallet.bean.response.UserSetLoginPwdResBean;
import cn.dravotia.almondWallet.bean.response.UserUpdateLoginPwdResBean;
import cn.dravotia.almondWallet.bean.response.WonderfulActivitiesResBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserService {

    /**
     * 计算分期金额
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("goods/calInstAmountNew.do")
    Observable<ResponseBean<CalInstAmountNewResBean>> CalInstAmountNew(@Body RequestBody requestBody);

    /**
     * 我的卡券
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Coupon.query")
    Observable<ResponseBean<MyCouponResBean>> CouponQuery(@Body RequestBody requestBody);


    /**
     * 首页Banner活动获取
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Activity.getList")
    Observable<ResponseBean<List<GetBannerResBean>>> GetBanner(@Body RequestBody requestBody);


    /**
     * 获取CardId
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Certification.getCardId")
    Observable<ResponseBean<GetCardIdResBean>> GetCardId(@Body RequestBody requestBody);


    /**
     * 提交新绑银行卡
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Certification.qcBankInfo")
    Observable<ResponseBean<SubmitNewBindBankCardResBean>> SubmitBankCardInfoQC(@Body RequestBody requestBody);


    /**
     * 绑定老卡并实名认证
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Certification.BindCardAndIdentify")
    Observable<ResponseBean<SubmitNewBindBankCardResBean>> SubmitOldBankCardInfoQC(@Body RequestBody requestBody);


    /**
     * 校验用户开户成功状态
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Loan.CheckNeedAccount")
    Observable<ResponseBean<CheckNeedAccountResBean>> checkNeedAccount(@Body RequestBody requestBody);

    /**
     * 删除单条消息
     */
    @GET("index.php?service=MessageProcessing.PersonalDelMessage")
    @Headers("Cache-Control: public, max-age=" + 0)
    Observable<ResponseBean<DeleteMsgResBean>> deletePersonalMessage(@Query("id") String id, @Query("token") String token);


    /**
     * 消息推送的活动详情接口
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Activity.getActivityInfo")
    Observable<ResponseBean<ActivityInfoResBean>> getActivityInfo(@Body RequestBody requestBody);

    /**
     * 获取服务条款Url
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Cms.agreementList")
    Observable<UserAgreementResBean> getAgreement();

    /**
     * 获取开户银行列表
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Certification.qcBankQueryBankInfo")
    Observable<ResponseBean<List<GetOpeningBankResBean>>> getBankNameList(@Body RequestBody requestBody);


    /**
     * 获取新绑定的银行卡预留手机号验证码
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Certification.qcBankGetBankPhoneCode")
    Observable<ResponseBean<GetNewBindBankPhoneCodeResBean>> getBankPhoneVCode(@Body RequestBody requestBody);

    /**
     * 获取H5活动Banner
     */
    @GET("index.php?service=Cms.getAdvertisement")
    @Headers("Cache-Control: public, max-age=" + 0)
    Observable<BannerResBean> getBannerActivity(@Query("position") String position);


    /**
     * 获取开户银行城市列表
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Certification.qcBankQueryCity")
    Observable<ResponseBean<List<GetBankCityResBean>>> getCityNameList(@Body RequestBody requestBody);

    /**
     * 获取H5 Token
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Certification.qcH5Token")
    Observable<ResponseBean<GetH5TokenResBean>> getH5Token(@Body RequestBody requestBody);

    /**
     * 是否有新的个人消息
     */
    @GET("index.php?service=MessageProcessing.PersonalNewMessage")
    @Headers("Cache-Control: public, max-age=" + 0)
    Observable<ResponseBean<HasNewMsgResBean>> getHasNewMsg(@Query("userId") String userId, @Query("token") String token);

    /**
     * 获取经纬度
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Certification.qcPosition")
    Observable<ResponseBean<GetLocationResBean>> getLocation(@Body RequestBody requestBody);

    /**
     * 获取经纬度（position接口）
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Certification.position")
    Observable<ResponseBean<GetLocationResBean>> getLocationQC(@Body RequestBody requestBody);

    /**
     * 获取绑定老卡时 预留手机号验证码
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Certification.IdentityAuthVcode")
    Observable<ResponseBean<GetNewBindBankPhoneCodeResBean>> getOldBankPhoneVCode(@Body RequestBody requestBody);

    /*
     * 还款或支付把钱还给平台
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Loan.defray")
    Observable<ResponseBean<PayBillResBean>> getPayResult(@Body RequestBody requestBody);

    /*
     * 获取还款方式
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Cms.repaymentMode")
    Observable<ConfirmPaymentResBean> getPaymentInfo(@Body RequestBody requestBody);

    /**
     * 个人消息中心
     */
    @GET("index.php?service=MessageProcessing.PersonalMessage")
    @Headers("Cache-Control: public, max-age=" + 0)
    Observable<ResponseBean<PersonalInfoResBean>> getPersonalMessage(@Query("userId") String userId, @Query("token") String token, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 获取用户开户状态.
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Certification.qcState")
    Observable<ResponseBean<GetqcAuthStatusResBean>> getQCAuthstatus(@Body RequestBody requestBody);

    /**
     * 获取用户费率.
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Loan.getRateTemplates")
    Observable<ResponseBean<GetRateTemplatesResBean>> getRateTemplatesResBean(@Body RequestBody requestBody);

    /**
     * 获取分享信息.
     */
    @GET("index.php?service=Cms.getShareInfo")
    @Headers("Cache-Control: public, max-age=" + 0)
    Observable<ResponseBean<GetShareInfoResBean>> getShareInfo();

    /**
     * 系统消息中心
     */
    @GET("index.php?service=MessageProcessing.SystemMessage")
    @Headers("Cache-Control: public, max-age=" + 0)
    Observable<ResponseBean<SystemInfoResBean>> getSystemMessage(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 获取同盾信息(老版)
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Certification.tdCollect2")
    Observable<ResponseBean<GetTDResBean>> getTDCollect2(@Body RequestBody requestBody);

    /**
     * 获取同盾信息（新版）
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Certification.qcTdCollect2")
    Observable<ResponseBean<GetTDResBean>> getTDCollect2QC(@Body RequestBody requestBody);

    /**
     * 获取用户银行卡信息
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Certification.GetUserBank")
    Observable<UserBankCardResBean> getUserBankCard(@Body RequestBody requestBody);

    /**
     * 获取是否绑定会员卡信息
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=MemberCard.userCardCheck")
    Observable<ResponseBean<UserCardCheckResBean>> getUserCardCheck(@Body RequestBody requestBody);


    /**
     * 查询用户开通的会员卡
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=MemberCard.getList")
    Observable<ResponseBean<MembershipCardResBean>> getUserMembershipCard(@Body RequestBody requestBody);

    /**
     * 检查版本更新
     */
    @GET("index.php?service=app.checkAppVersion")
    @Headers("Cache-Control: public, max-age=" + 0)
    Observable<ResponseBean<CheckAppVersionResBean>> getVersion(@QueryMap Map<String, String> params);

    /**
     * 精彩活动
     */
    @GET("index.php?service=MessageProcessing.WonderfulActivities")
    @Headers("Cache-Control: public, max-age=" + 0)
    Observable<WonderfulActivitiesResBean> getWonderfulActivities(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 用户判断是否设置登录密码
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Mine.SetPwdJudge")
    Observable<ResponseBean<UserJudgeSetPwdResBean>> judgeSetPwd(@Body RequestBody requestBody);

    /**
     * 提交会员费支付.
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Loan.membershipOrder")
    Observable<ResponseBean<LoanOrderResBean>> loanOrder(@Body RequestBody requestBody);


    /**
     * 登录
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=User.Login")
    Observable<ResponseBean<UserLoginResBean>> login(@Body RequestBody requestBody);

    /**
     * 短信登录
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=User.RegisterLogin")
    Observable<UserLoginByVerifyResBean> loginByVerify(@Body RequestBody requestBody);


    /**
     * 用户实名认证
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=user.authIdCardByUid")
    Observable<ResponseBean<RealNameAuthResBean>> realNameAuth(@Body RequestBody requestBody);

    /**
     * 获取验证码
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=App.SendSmsSecret")
    Observable<ResponseBean<SendCodeResBean>> sendCode(@Body RequestBody requestBody);

    /**
     * 发短信
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=App.SendSMS")
    Observable<ResponseBean<SendSmsResBean>> sendSms(@Body RequestBody requestBody);

    /**
     * 用户设置登录密码
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Mine.SetPwd")
    Observable<ResponseBean<UserSetLoginPwdResBean>> setLoginPwd(@Body RequestBody requestBody);

    /**
     * 设置交易密码
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Mine.changeQcTradePasswd")
    Observable<ResponseBean<SetTranResPassword>> setTransactionPassword(@Body RequestBody requestBody);

    /**
     * 用户修改登录密码
     */
    @Headers("Cache-Control: public, max-age=" + 0)
    @POST("index.php?service=Mine.ChangePasswd")
    Observable<ResponseBean<UserUpdateLoginPwdResBean>> updateLoginPwd(@Body RequestBody requestBody);

}
