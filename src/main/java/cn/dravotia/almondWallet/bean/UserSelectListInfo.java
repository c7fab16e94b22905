package cn.dravotia.almondWallet.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * One name/code row of the pickers.
 */
@Getter
@Setter
public class UserSelectListInfo {
    /**
     * Lombok generates the accessors; both fields start as null.
     */
    private String name;
    private String code;
}
