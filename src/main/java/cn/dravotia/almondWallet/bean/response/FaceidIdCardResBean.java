package cn.dravotia.almondWallet.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * ID card OCR result; side is "front" or "back".
 */
@Getter
@Setter
public class FaceidIdCardResBean {
    private String side;
    private String legality;
    private String name;
    /**
     * Gson matches fields by name, so these snake_case names must mirror the JSON keys.
     */
    private String id_card_number;
    private String address;
    private String race;
    private String valid_date;
}
