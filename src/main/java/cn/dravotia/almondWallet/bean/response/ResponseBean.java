package cn.dravotia.almondWallet.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * Envelope of most answers: code "0" is success, "P100" an expired login; data carries the payload.
 */
@Getter
@Setter
public class ResponseBean<T> {
    private String code;
    private String msg;
    public T data;

    /**
     * A missing code counts as failure; any code but "0", "P100" included, is not success.
     */
    public boolean issuccess() {
        return "0".equals(code);
    }

    @Override
    public String toString() {
        return "ResponseBean{code='" + code + "', msg='" + msg + "', data=" + data + '}';
    }
}
