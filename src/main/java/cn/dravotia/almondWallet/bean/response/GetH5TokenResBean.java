/*
 * Carries a token string and a user gid string, each with a plain getter and setter and each null
 * until set. The class is Serializable, and toString prints both values in quotes.
 */
package cn.dravotia.almondWallet.bean.response;

import java.io.Serializable;

public class GetH5TokenResBean implements Serializable {

    private String token;
    private String userGid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserGid() {
        return userGid;
    }

    public void setUserGid(String userGid) {
        this.userGid = userGid;
    }

    @Override
    public String toString() {
        return "GetH5TokenResBean{" +
                "token='" + token + '\'' +
                ", userGid='" + userGid + '\'' +
                '}';
    }
}
