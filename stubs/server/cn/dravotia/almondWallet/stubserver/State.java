/*
 * Stand-in backend state (part of the test server StubServer): users, passwords, SMS and image
 * codes, tokens, auth steps, bank cards, orders, bills, coupons, membership cards, messages, OSS
 * objects. In memory only.
 */
package cn.dravotia.almondWallet.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class State {

    public static final class User {
        public String id, phone, pwd, tradePwd, token, orgId, realName, idCard;
        /** Failed password log-ins since the last success. */
        public int loginFails;
        /** Auth step name (cardId, biodetect, contact, contactsList, mobileAuth, bankInfo...) to status. */
        public final Map<String, String> auth = new LinkedHashMap<>();
        /** Approved credit line in fen, 0 until approved. */
        public int creditLimit;
        public final List<JSONObject> cards = new ArrayList<>(), orders = new ArrayList<>(), bills = new ArrayList<>(),
                coupons = new ArrayList<>(), memberCards = new ArrayList<>(), messages = new ArrayList<>();
    }

    static final class Sms {
        String code, busType;
        long expires;
    }

    /** An SMS code stays valid this long. */
    static final long SMS_TTL = 5 * 60_000;
    /** Failed password log-ins after which an image code is asked for. */
    public static final int FAILS_FOR_IMG_CODE = 3;

    private final SecureRandom random = new SecureRandom();
    private int nextId = 10001;
    public final Map<String, User> byPhone = new ConcurrentHashMap<>();
    public final Map<String, User> byId = new ConcurrentHashMap<>();
    public final Map<String, User> byToken = new ConcurrentHashMap<>();
    final Map<String, Sms> sms = new ConcurrentHashMap<>();
    public final Map<String, String> imgCodes = new ConcurrentHashMap<>();
    /** OSS objects by "bucket/key". */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** Called with each newly registered user (areas hand out their welcome items here). */
    public final List<java.util.function.Consumer<User>> onRegister = new java.util.concurrent.CopyOnWriteArrayList<>();

    public synchronized User register(String phone, String orgId) {
        User u = byPhone.get(phone);
        if (u != null) return u;
        u = new User();
        u.id = String.valueOf(nextId++);
        u.phone = phone;
        u.orgId = orgId;
        byPhone.put(phone, u);
        byId.put(u.id, u);
        for (java.util.function.Consumer<User> c : onRegister) c.accept(u);
        return u;
    }

    /** Issues a new token for the user; the old one stops working. */
    public synchronized String logIn(User u) {
        if (u.token != null) byToken.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(u.token, u);
        u.loginFails = 0;
        return u.token;
    }

    public synchronized void logOut(User u) {
        if (u.token != null) byToken.remove(u.token);
        u.token = null;
    }

    /** The user owning this token; null when the token is unknown or belongs to another userId. */
    public User session(String token, String userId) {
        User u = token == null ? null : byToken.get(token);
        if (u == null || (userId != null && !userId.isEmpty() && !userId.equals(u.id))) return null;
        return u;
    }

    /** A new id, unique in this server (orders, bills, coupons, card orders). */
    public synchronized String nextId() { return String.valueOf(nextId++); }

    public String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    public String issueSms(String phone, String busType) {
        Sms s = new Sms();
        s.code = digits(6);
        s.busType = busType;
        s.expires = System.currentTimeMillis() + SMS_TTL;
        sms.put(phone, s);
        StubServer.log("SMS to " + phone + " (" + busType + "): 验证码 " + s.code);
        return s.code;
    }

    public String lastSmsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    /** True when code is the unexpired code last sent to phone for busType; a matching code is used up. */
    public boolean useSms(String phone, String busType, String code) {
        Sms s = phone == null ? null : sms.get(phone);
        if (s == null || code == null || !s.code.equals(code.trim()) || (busType != null && !busType.equals(s.busType))
                || s.expires < System.currentTimeMillis()) return false;
        sms.remove(phone);
        return true;
    }

    public String issueImgCode(String phone) {
        String c = digits(4);
        imgCodes.put(phone, c);
        StubServer.log("image code for " + phone + ": " + c);
        return c;
    }

    /** Adds a personal message, newest first. */
    public synchronized JSONObject message(User u, String title, String text) {
        JSONObject m = StubServer.obj("id", String.valueOf(nextId++), "title", title, "text", text,
                "createDate", String.valueOf(System.currentTimeMillis() / 1000), "read", false);
        u.messages.add(0, m);
        return m;
    }
}
