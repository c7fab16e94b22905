package cn.dravotia.almondWallet.bean.request;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Identity card details read from the card, carried between the ID card screens.
 */
@Getter
@Setter
public class CashCardIdReqBean extends BaseReqBean implements Serializable {
    /**
     * Serializable so it can pass between screens. BaseReqBean is not Serializable, so token,
     * userId and client are lost in transit.
     */
    private String name;
    private String address;
    private String nation;
    private String cardId;
    private String idCardValidity;
    private String startDate;
    private String endDate;
    private String frontImage;
    private String reverseImage;
}
