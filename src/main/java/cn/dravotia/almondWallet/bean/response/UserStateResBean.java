package cn.dravotia.almondWallet.bean.response;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Review state of each auth step; kept locally.
 */
@Getter
@Setter
public class UserStateResBean implements Serializable {
    private DravotiaUserStateBean dravotia_user_state;

    @Getter
    @Setter
    public static class DravotiaUserStateBean implements Serializable {
        private String contactStatus;
        private String mobileAuthStatus;
        private String userGraduateStatus;
    }
}
