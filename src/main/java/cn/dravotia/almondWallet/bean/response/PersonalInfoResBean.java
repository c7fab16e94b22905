package cn.dravotia.almondWallet.bean.response;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of personal messages.
 */
@Getter
@Setter
public class PersonalInfoResBean {
    private int count;
    private boolean new_status;
    /**
     * Declared as ArrayList, so Gson builds an ArrayList; null when the page has no list key.
     */
    private ArrayList<PersonalInfoBean> list;

    @Getter
    @Setter
    public static class PersonalInfoBean {
        private String id;
        private String title;
        private String text;
        private String createDate;
    }
}
