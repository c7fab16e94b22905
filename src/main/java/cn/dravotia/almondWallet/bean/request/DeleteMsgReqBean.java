package cn.dravotia.almondWallet.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Deletes one personal message by id.
 */
@Getter
@Setter
public class DeleteMsgReqBean extends BaseReqBean {
    /**
     * An unset id stays null; nothing here checks it.
     */
    private String id;
}
