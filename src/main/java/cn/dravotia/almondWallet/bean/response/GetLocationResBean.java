/*
 * Serializable class with no fields, so it carries no response data.
 */
package cn.dravotia.almondWallet.bean.response;

import java.io.Serializable;

public class GetLocationResBean implements Serializable {
}
