/*
 * Empty Serializable response type holding no fields or methods.
 */
package cn.dravotia.almondWallet.bean.response;

import java.io.Serializable;

public class QueryUserCouponListResBean implements Serializable{
}
