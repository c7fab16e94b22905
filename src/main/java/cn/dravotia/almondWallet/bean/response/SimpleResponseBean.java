package cn.dravotia.almondWallet.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * Envelope of an answer that carries no data.
 */
@Getter
@Setter
public class SimpleResponseBean {
    private String code;
    private String msg;

    /**
     * data stays null, so callers can read only code, msg and issuccess().
     */
    public ResponseBean<Void> toSimpleResponseBean() {
        ResponseBean<Void> bean = new ResponseBean<>();
        bean.setCode(code);
        bean.setMsg(msg);
        return bean;
    }
}
