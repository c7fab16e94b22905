/*
 * Holds the request paths used by the HTTP layer as public static strings. Two styles appear:
 * paths ending in .do, and index.php paths that select a server routine through a service query
 * parameter. All but one are relative, so a base address has to be prefixed before use.
 * GET_FACE_ID_OCR is the exception and is a full https address.
 */
package cn.dravotia.almondWallet.http.httpapi;

/**
 * The fields are not final, so any code can reassign a path at runtime, and every later reader
 * then sees the new value.
 */
public class HttpRequestURL {


  public static String GET_CITY_URL = "region/getCity.do"; // 获取省市县

  public static String GET_SCHOOL_BY_CITY_URL = "region/getSchool.do"; // 通过cityID获取学校信息

  public static String GET_AREA_BY_SCHOOL_URL = "region/getSchoolArea.do";

  public static String GET_IDCARD_INFO_URL = "order/getIdCardInfo.do"; // 获取身份证信息

  public static String UPLOAD_BASIC_DATA_URL = "order/saveBasic.do";// 设置基础数据

  public static String IDENTITY_AUTH_ORDER_PIC_URL =
      "order/identityAuthOrderPic.do"; // 上传身份证图片接口

  public static String SAVE_SPOUSE_URL = "order/saveSpouse.do";

  public static String ORDER_UPLOAD_UP_PIC_URL = "orderupload/upPic.do";

  public static String ORDER_UP_PIC_URL = "order/upPic.do";

  public static String GET_URL = "common/getUrl.do";

  public static String SUBMIT_AUTH_URL = "order/submitAuth.do"; // 提交认证

  public static String IS_AUTH_BY_IDCARD_URL = "user/isAuthByIdCard.do";

  public static String SAVE_IDCARD_INFO_URL = "order/stepMsg.do";

  public static String GET_IDCARD_PIC_URL_KEY = "order/getStepInfo.do";

  public static String GET_IDCARD_COMDETAIL = "order/comDetail.do";

  public static String UP_MEGLIVE_PIC_DELTA = "index.php?service=certification.faceLive"; // 活体检测接口

  /**
   * Being absolute, this one must not have the base address prefixed to it.
   */
  public static String GET_FACE_ID_OCR = "https://api.faceid.com/faceid/v1/ocridcard";

  public static String GET_YUN_KEY_SECRET = "index.php?service=Ali.OssInfo";

  public static String SUBMIT_CARDID = "index.php?service=Certification.cardId";

  public static String SUBMIT_CONTACTINFO = "index.php?service=Certification.contactInfo";

  public static String SUBMIT_CONTACTLIST = "index.php?service=Certification.contactsList";

  /**
   * This holds the same service path as GET_CERTIFICATION_STATE, so both names reach one routine.
   */
  public static String CHECK_AUTHSTATUS = "index.php?service=Certification.State";

  public static String SUBMIT_EDUCATIONINFO = "index.php?service=Certification.educationInfo";

  public static String SUBMIT_USERGRADUATE = "index.php?service=Certification.userGraduate";

  public static String GET_AREA_FIRST = "index.php?service=Area.First"; // 省

  public static String GET_AREA_SON = "index.php?service=Area.Son"; // 市县

  public static String GET_SCHOOL_AREA = "index.php?service=School.Area"; // 获取区域内学校

  public static String GET_SCHOOL_LISTS = "index.php?service=School.Lists"; // 获取学校

  public static String GET_PHONEDETAIL_URL =
      "index.php?service=Certification.PhoneDetail"; // 手机详情

  public static String GET_CARDID = "index.php?service=Certification.getCardId";

  public static String GET_CERTIFICATION_STATE = "index.php?service=Certification.State";

  /**
   * The qc-prefixed constants each mirror an earlier service name with qc inserted before the
   * routine, for example Certification.cardId becoming Certification.qcCardId.
   */
  public static String GET_CARDID_QC = "index.php?service=Certification.qcCardId";

  public static String SUBMIT_CONTACTINFO_QC =
      "index.php?service=Certification.qcContactInfo";

  public static String SUBMIT_CONTACTLIST_QC =
      "index.php?service=Certification.qcContactsList";

  public static String UP_MEGLIVE_PIC_DELTA_QC =
      "index.php?service=Certification.qcFaceLive"; // 活体检测接口

  /**
   * Like the other index.php entries, login is addressed only by its service value, User.Login.
   */
  public static String USER_LOGIN = "index.php?service=User.Login";

  public static String GET_REDPACKET_URL =
      "index.php?service=activity.getActivityUrl";
}
