package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Page addresses of one activity for the signed-in user.
 */
@Getter
@Setter
public class GetActivityUrReqBean extends BaseReqBean {
    private String userName;
    /**
     * The underscore stays because field names are the wire names.
     */
    private String activity_code;
}
