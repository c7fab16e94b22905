package cn.dravotia.almondWallet.bean.response;

import lombok.Getter;
import lombok.Setter;

/**
 * Login by SMS code answer, with its own envelope.
 */
@Getter
@Setter
public class UserLoginByVerifyResBean {
    private String code;
    private String msg;
    private DataBean data;

    @Getter
    @Setter
    public static class DataBean {
        private LoginRetBean loginRet;

        @Getter
        @Setter
        public static class LoginRetBean {
            private DataBeanX data;

            @Getter
            @Setter
            public static class DataBeanX {
                /**
                 * Reached as data.loginRet.data; any null level on the way means no session, so
                 * check each.
                 */
                private String userId;
                private String userName;
                private String token;
                private String orgId;
            }
        }
    }
}
