package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Carries only what BaseReqBean defines.
 */
@Getter
@Setter
public class IsAuthByIdCardReqBean extends BaseReqBean {
}
