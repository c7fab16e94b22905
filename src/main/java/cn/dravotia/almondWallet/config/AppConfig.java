/*
 * Holds application-wide constants: relative page paths, server response codes, Intent-extra and
 * preference key names, package names of other apps, a storage directory, object-storage settings
 * and a page size. Nearly all members are static, so they are read without an instance. Several
 * are non-final, so any code can reassign them at runtime, and every later reader sees the new
 * value.
 */
package cn.dravotia.almondWallet.config;

import android.os.Environment;

/**
 * Title: AppConfig
 * Description: 应用配置类
 */
public class AppConfig {
    /**
     * These are relative paths with no host, so they must be appended to a base URL before a page
     * can be loaded.
     */
    public static final String DIRECTIONSFORUSE = "membershipCard/directionsForUse.html";

    public static final String DISCOUNTCOUPON = "index.php?service=StaticHtml.index&show=discountCoupon";

    public static final String HELPCENTER = "index.php?service=StaticHtml.index&show=helpCenter";
    public static final String ROOTINSCD = "M000029";

    /**
     * Response codes are kept as strings, so callers must compare them with equals rather than ==.
     */
    public static final String SUCCESS_RESPONSE = "0";
    public static final String TIMEOUT_RESPONSE = "P100";
    public static final String FINISH_ALLACTIVITY_EXCEPT_CURRENT = "finishAllActivityExceptCurrent";//关闭除当前Activity之外的所有Activity
    public static final String MAINACTIVITY_POSITION = "mainactivity_position";//访问MainActivity传的位置
    public static final String USERSTR_FILE = "userstr_file";//用户登录信息
    public static final String RELEVANT_AGREEMENT_NAME = "RelevantAgreementName";//相关协议名字
    public static final String RELEVANT_AGREEMENT_URL = "RelevantAgreementUrl";//相关协议Url
    public static final String WEI_XIN_PKG = "com.tencent.mm"; //微信包名
    public static final String SINA_PKG = "com.sina.weibo"; //新浪微博包名
    public static final String QQ_PKG = "com.tencent.mobileqq";  //QQ包名
    public static final String FIRST_OPPEN_APP = "first_open_app"; //是否第一次打开App
    public static final String APP_VERSION = "app_version";//新版本版本号
    public static final String SENDMSGCODE = "YOUR_SMS_SECRET";//发送验证码
    public static final String DES3_KEY = "YOUR_DES3_KEY";//本地数据3DES密钥
    public static final String UserStateReqBeanKey = "UserStateReqBean";
    public static final String UserStateReqBeanFile = "UserStateReqBeanFile";
    public static final String ReactNativeReqBean = "ReactNativeReqBean";
    public static final String ReactNativeReqBeanFile = "ReactNativeReqBeanFile";

    /**
     * These three names are static but not final, unlike the keys above, so any code may reassign
     * them.
     */
    public static String cacheText = "livenessDemo_text";
    public static String cacheImage = "livenessDemo_image";
    public static String cacheCampareImage = "livenessDemo_campareimage";

    /************************************************************************************/
    public static String dirName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dravotia";
    //aliyun oss
    public static String accessKeyId = "";
    public static String accessKeySecret = "";
    public static String securityToken = "";
    /**
     * Copies dirName's value once, at class initialization; reassigning dirName afterwards does
     * not change uploadFilePath.
     */
    public static String uploadFilePath = dirName;
    public static String bucketname = "";
    public static String uploadObject = "test/pic";
    /************************************************************************************/

    public static int PAGE_SIZE = 10;

    /**
     * This is the only instance field here, so it is reachable only through an AppConfig instance,
     * a subclass or the same package; starting at 1 means page indexes count from one.
     */
    protected int PAGE_INDEX = 1;

    /**
     * 标签键
     */
    public static String ALIAS_TYPE = "dravotia_account";

    public static String REMBER_NOTIFICATION_FLAG = "notification";
    /**
     * 活动信息缓存标识
     */
    public static String ACTIVITYINFO_CACHE_KEY = "getactivityinfo";

    /**
     * 用户ID
     */
    public static String USER_ID = "user_id";

    /**
     * 小红点
     * */
    public static String MSG_RED_DOT = "msg_red_dot";

    /**
     * 微信公众号
     * */
    public static String WeChat_Official_Accounts_Code = "WeChatOfficialAccountsCode";
    public static String WeChat_Official_Accounts_Name = "WeChatOfficialAccountsName";

    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";//Bugly的APPID
    /**
     * 客户服务电话
     * */
    public static String CUSTSERVPHONE = "custServPhone";

    /**
     * The event key is shared through this constant so that senders and receivers of the event
     * agree on one exact string.
     */
    public static String BROADCASE_ADDRESS = "react_native_event_addr";
}
