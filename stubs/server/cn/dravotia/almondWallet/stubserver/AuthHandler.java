/*
 * Stand-in backend, auth area: the certification steps (ID card, face, education or work, contacts,
 * contact list, carrier with its H5 page, bank card with SMS code), location and device fingerprint,
 * region / school / campus / bank lists, the ".do" ID-card OCR and spouse paths, and the Face++
 * ID-card OCR. When every step of data.json "reviewSteps" is in (the bank card is bound apart), a
 * review (after reviewMs) accepts the user with a credit line from the data given, or refuses one step. Part of the test server StubServer.
 */
package cn.dravotia.almondWallet.stubserver;

import static cn.dravotia.almondWallet.stubserver.StubServer.fail;
import static cn.dravotia.almondWallet.stubserver.StubServer.obj;
import static cn.dravotia.almondWallet.stubserver.StubServer.ok;
import static cn.dravotia.almondWallet.stubserver.StubServer.relogin;
import static cn.dravotia.almondWallet.stubserver.StubServer.reply;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public class AuthHandler implements StubServer.Area {

    /** Time from the last step handed in to the review result. */
    public static volatile long reviewMs = 2000;

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-review");
        t.setDaemon(true);
        return t;
    });

    private StubServer s;
    private State st;
    /** What each user handed in, by user id, then by step. */
    private final Map<String, JSONObject> given = new ConcurrentHashMap<>();
    /** Card bindings waiting for their SMS code, by serial number. */
    private final Map<String, JSONObject> pendingCards = new ConcurrentHashMap<>();
    /** Serial numbers of the ".do" OCR results. */
    private final Map<String, JSONObject> ocrResults = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        s = server;
        st = server.state;
        s.service("Certification.cardId", r -> user(r, u -> identity(u, r.p("name"), r.p("cardId"), r.p("address"), r.p("nation"), validity(r))));
        s.service("Certification.qcCardId", r -> user(r, u -> r.p("cardId") == null ? cardOf(u)
                : identity(u, r.p("name"), r.p("cardId"), r.p("address"), r.p("nation"), validity(r))));
        s.service("Certification.getCardId", r -> user(r, this::cardOf));
        s.path("order/identityAuthOrderPic.do", r -> user(r, u ->
                identity(u, r.p("userRealName"), r.p("idCard"), r.p("addr"), r.p("nation"), r.p("idCardValidity"))));
        for (String n : new String[]{"Certification.qcFaceLive", "certification.faceLive"}) {
            s.service(n, r -> user(r, u -> r.p("delta", "").isEmpty() || r.p("bestImage", "").isEmpty()
                    ? fail("活体检测数据不完整") : step(u, "biodetect", given(r))));
        }
        s.service("Certification.educationInfo", r -> user(r, u -> education(r, u, false)));
        s.service("Certification.userGraduate", r -> user(r, u -> education(r, u, true)));
        for (String n : new String[]{"Certification.contactInfo", "Certification.qcContactInfo"}) s.service(n, r -> user(r, u -> contacts(r, u)));
        for (String n : new String[]{"Certification.contactsList", "Certification.qcContactsList"}) s.service(n, r -> user(r, u -> contactList(r, u)));
        for (String n : new String[]{"Certification.position", "Certification.qcPosition"}) {
            s.service(n, r -> user(r, u -> r.p("position", "").isEmpty() ? fail("定位失败，请开启定位权限") : record(u, "position", given(r))));
        }
        for (String n : new String[]{"Certification.tdCollect2", "Certification.qcTdCollect2"}) {
            s.service(n, r -> user(r, u -> r.p("clientInfo", "").isEmpty() ? fail("设备信息获取失败") : record(u, "td", given(r))));
        }
        s.service("Certification.PhoneDetail", r -> user(r, u -> ok(obj("phoneUrl", carrierUrl(u)))));
        s.service("Certification.qcH5Token", r -> user(r, u -> ok(obj("token", u.token, "userGid", u.id))));
        s.path("carrier/*", this::carrierPage);
        s.path("order/submitAuth.do", r -> user(r, u -> "notcommit".equals(status(u, "mobileAuth")) ? fail("运营商授权未完成") : ok(obj())));
        s.service("Certification.qcBankGetBankPhoneCode", r -> user(r, u ->
                cardCode(u, r.p("bankcardNumber"), r.p("bankAccountMobile"), r.p("bankcode"), null, null)));
        s.service("Certification.IdentityAuthVcode", r -> user(r, u ->
                cardCode(u, r.p("bankCardNumber"), r.p("tel"), r.p("bankCode"), r.p("userRealName"), r.p("idCard"))));
        s.service("Certification.qcBankInfo", r -> user(r, u -> bindCard(r, u, r.p("bankAccountNumber"), r.p("bankAccountMobile"),
                r.p("bankProvince"), r.p("bankCity"), null, null)));
        s.service("Certification.BindCardAndIdentify", r -> user(r, u -> bindCard(r, u, r.p("bankCardNumber"), r.p("tel"),
                r.p("bankProName"), r.p("bankCityName"), r.p("userRealName"), r.p("idCard"))));
        lists();
        s.path("faceid/v1/ocridcard", this::faceOcr);
        s.path("order/getIdCardInfo.do", r -> user(r, u -> idCardInfo(r, u)));
        s.path("order/saveSpouse.do", r -> user(r, u -> spouse(r, u)));
    }

    private Object user(StubServer.Req r, AccountHandler.UserAction a) throws Exception {
        State.User u = s.session(r);
        return u == null ? relogin() : a.run(u);
    }

    /** The request's own fields (the common token/userId/client/service left out). */
    private static JSONObject given(StubServer.Req r) {
        JSONObject g = obj();
        r.params.forEach((k, v) -> { if (!k.matches("token|userId|client|service")) g.put(k, v); });
        return g;
    }

    private JSONObject given(State.User u) { return given.computeIfAbsent(u.id, k -> obj()); }

    private static String status(State.User u, String step) { return u.auth.getOrDefault(step, "notcommit"); }

    private Object record(State.User u, String what, JSONObject data) {
        given(u).put(what, data);
        return ok(obj());
    }

    /** Stores a step as handed in; once all steps are in, the review follows after reviewMs. */
    private synchronized Object step(State.User u, String step, JSONObject data) {
        if ("forever_refuse".equals(u.auth.get("person"))) return fail("您暂不符合申请条件");
        if ("accept".equals(status(u, step))) return fail("该项已认证，无需重复提交");
        given(u).put(step, data);
        u.auth.put(step, "commit");
        boolean all = true;
        for (Object k : s.data.getJSONArray("reviewSteps")) all &= "commit".equals(status(u, (String) k)) || "accept".equals(status(u, (String) k));
        if (all) TIMER.schedule(() -> review(u), reviewMs, TimeUnit.MILLISECONDS);
        return reply(StubServer.OK, "提交成功", obj());
    }

    /**
     * The review: an ID on data.json "refusedIds" is refused for good; an age under 18 or over 55
     * refuses the ID step; a worker earning under 2000 a month refuses the education/work step.
     * Otherwise every step is accepted with a line of half the monthly pay (workers) or the
     * data.json "eduLimits" amount of the education level (students), in hundreds of yuan, at most
     * data.json "creditLimit" fen.
     */
    synchronized void review(State.User u) {
        for (Object k : s.data.getJSONArray("reviewSteps")) if (!"commit".equals(status(u, (String) k)) && !"accept".equals(status(u, (String) k))) return;
        if (s.data.getJSONArray("refusedIds").contains(u.idCard)) {
            u.auth.put("person", "forever_refuse");
            refuse(u, "cardId");
            return;
        }
        int age = age(u.idCard);
        if (age < 18 || age > 55) {
            refuse(u, "cardId");
            return;
        }
        int yuan = limitYuan(given(u).getJSONObject("userGraduate"));
        if (yuan <= 0) {
            refuse(u, "userGraduate");
            return;
        }
        for (Object k : s.data.getJSONArray("reviewSteps")) u.auth.put((String) k, "accept");
        u.creditLimit = Math.min(s.data.getIntValue("creditLimit"), yuan * 100);
        st.message(u, "认证通过", "恭喜您通过认证，获得额度" + u.creditLimit / 100 + "元");
    }

    private void refuse(State.User u, String step) {
        for (Object k : s.data.getJSONArray("reviewSteps")) u.auth.put((String) k, k.equals(step) ? "refuse" : "accept");
        u.creditLimit = 0;
        st.message(u, "认证未通过", "很遗憾，您的资料审核未通过");
    }

    static int age(String id) {
        try {
            LocalDate birth = LocalDate.of(Integer.parseInt(id.substring(6, 10)), Integer.parseInt(id.substring(10, 12)), Integer.parseInt(id.substring(12, 14)));
            return java.time.Period.between(birth, LocalDate.now()).getYears();
        } catch (Exception e) {
            return -1;
        }
    }

    private int limitYuan(JSONObject edu) {
        if (edu == null) return 0;
        if (edu.getBooleanValue("worker")) {
            int pay = number(edu.getString("salary"));
            return pay < 2000 ? 0 : pay / 2 / 100 * 100;
        }
        JSONObject levels = s.data.getJSONObject("eduLimits");
        for (String level : levels.keySet()) if (edu.values().stream().anyMatch(v -> String.valueOf(v).contains(level))) return levels.getIntValue(level);
        return levels.getIntValue("高中");
    }

    private static int number(String v) {
        try { return (int) Double.parseDouble(v.replaceAll("[^0-9.]", "")); } catch (Exception e) { return 0; }
    }

    // ---- steps ----

    private static String validity(StubServer.Req r) {
        String v = r.p("idCardValidity");
        return v != null && !v.isEmpty() ? v : r.p("startDate", "") + "-" + r.p("endDate", "");
    }

    /** An 18-digit ID number with a correct check digit. */
    static boolean validId(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private synchronized Object identity(State.User u, String name, String id, String address, String nation, String validity) {
        id = id == null ? null : id.trim().toUpperCase();
        if (name == null || !name.trim().matches("[\\u4e00-\\u9fa5·]{2,15}")) return fail("请填写正确的姓名");
        if (!validId(id)) return fail("身份证号码有误");
        if (address == null || address.trim().isEmpty()) return fail("请填写住址");
        for (State.User o : st.byId.values()) if (o != u && id.equals(o.idCard)) return fail("该身份证已被其他账号认证");
        if (u.idCard != null && !u.idCard.equals(id) && "accept".equals(status(u, "cardId"))) return fail("身份信息与已认证信息不符");
        Object out = step(u, "cardId", obj("name", name.trim(), "cardId", id, "address", address.trim(), "nation", nation, "idCardValidity", validity));
        if (((JSONObject) out).getBooleanValue("success")) {
            u.realName = name.trim();
            u.idCard = id;
        }
        return out;
    }

    private Object cardOf(State.User u) {
        return u.idCard == null ? fail("您还未提交身份信息") : ok(obj("name", u.realName, "cardId", u.idCard));
    }

    private Object education(StubServer.Req r, State.User u, boolean worker) {
        JSONObject g = given(r);
        if (worker) {
            for (String k : new String[]{"unitName", "jobTitle", "salary", "unitAddress", "currentAddress"}) if (g.getString(k) == null || g.getString(k).trim().isEmpty()) return fail("请完善工作信息");
            if (number(g.getString("salary")) <= 0) return fail("请填写正确的月收入");
        } else if (g.isEmpty() || g.values().stream().anyMatch(v -> String.valueOf(v).trim().isEmpty())) {
            return fail("请完善学历信息");
        }
        g.put("worker", worker);
        return step(u, "userGraduate", g);
    }

    static String phone(String p) {
        return p == null ? "" : p.replaceAll("[\\s-]", "").replaceFirst("^(\\+?86)", "");
    }

    private Object contacts(StubServer.Req r, State.User u) {
        String a = phone(r.p("firstMobile")), b = phone(r.p("secondMobile"));
        if (r.p("firstName", "").trim().isEmpty() || r.p("secondName", "").trim().isEmpty()
                || r.p("firstRelationship", "").isEmpty() || r.p("secondRelationship", "").isEmpty()) return fail("请完善紧急联系人信息");
        if (!AccountHandler.isPhone(a) || !AccountHandler.isPhone(b)) return fail("请填写正确的联系人手机号");
        if (a.equals(b)) return fail("两位联系人手机号不能相同");
        if (a.equals(u.phone) || b.equals(u.phone)) return fail("联系人手机号不能是本人手机号");
        return step(u, "contact", given(r));
    }

    private Object contactList(StubServer.Req r, State.User u) {
        String list = r.p("contactsList", "").trim();
        int n;
        try {
            n = JSON.parseArray(list).size();
        } catch (Exception notJson) {
            n = list.isEmpty() ? 0 : list.split("\n").length;
        }
        return n == 0 ? fail("通讯录为空，请授权读取通讯录") : step(u, "contactsList", obj("count", n, "list", list));
    }

    // ---- carrier ----

    private String carrierUrl(State.User u) { return s.userBase() + "carrier/auth.html?token=" + u.token + "&userId=" + u.id; }

    /** The carrier's H5 page: phone and service password; success marks the carrier step and calls the app's bridge. */
    private Object carrierPage(StubServer.Req r) {
        State.User u = s.session(r);
        if (u == null) return StubServer.page("登录已过期", "<p>请重新登录</p>");
        String msg = "";
        if (r.path.equals("carrier/submit")) {
            if (!u.phone.equals(phone(r.p("phone")))) msg = "手机号须为本人注册手机号";
            else if (!r.p("password", "").matches("\\d{6}")) msg = "服务密码为6位数字";
            else {
                Object out = step(u, "mobileAuth", obj("phone", u.phone));
                if (((JSONObject) out).getBooleanValue("success")) {
                    return StubServer.page("授权成功", "<p>运营商授权成功</p><script>function done(){WebViewJavascriptBridge.callHandler("
                            + "'closeMobileAuthWebView','ok',function(){});}if(window.WebViewJavascriptBridge){done();}else{"
                            + "document.addEventListener('WebViewJavascriptBridgeReady',done,false);}</script>");
                }
                msg = ((JSONObject) out).getString("msg");
            }
        }
        return StubServer.page("运营商授权", "<p style=\"color:#c62828\">" + msg + "</p><form method=\"post\" action=\"submit?token=" + u.token
                + "&amp;userId=" + u.id + "\">手机号<input name=\"phone\" value=\"" + u.phone + "\"><br>服务密码<input name=\"password\" type=\"password\">"
                + "<br><button type=\"submit\">授权</button></form>");
    }

    // ---- bank card ----

    private JSONObject bank(String code) {
        for (Object b : s.data.getJSONArray("banks")) if (((JSONObject) b).getString("code").equals(code)) return (JSONObject) b;
        return null;
    }

    /** Checks the card and sends its SMS code; the serial number ties the later bind to it. */
    private Object cardCode(State.User u, String number, String tel, String bankCode, String name, String id) {
        number = number == null ? "" : number.replace(" ", "");
        tel = phone(tel);
        if (!number.matches("\\d{12,19}")) return fail("请输入正确的银行卡号");
        if (!AccountHandler.isPhone(tel)) return fail("请输入正确的预留手机号");
        if (bank(bankCode) == null) return fail("请选择开户银行");
        if (id != null && u.idCard != null && !u.idCard.equalsIgnoreCase(id.trim())) return fail("持卡人身份与实名信息不符");
        String serial = UUID.randomUUID().toString().replace("-", "");
        pendingCards.put(serial, obj("user", u.id, "number", number, "tel", tel, "bankCode", bankCode, "name", name, "id", id));
        st.issueSms(tel, "bindCard");
        return reply(StubServer.OK, "验证码已发送", obj("serialNumber", serial));
    }

    private Object bindCard(StubServer.Req r, State.User u, String number, String tel, String province, String city, String name, String id) {
        JSONObject p = pendingCards.get(r.p("serialNumber", ""));
        number = number == null ? "" : number.replace(" ", "");
        if (p == null || !p.getString("user").equals(u.id) || !p.getString("number").equals(number) || !p.getString("tel").equals(phone(tel))) return fail("请先获取验证码");
        if (province == null || province.isEmpty() || city == null || city.isEmpty()) return fail("请选择开户省市");
        if (!st.useSms(p.getString("tel"), "bindCard", r.p("vcode"))) return fail("验证码错误或已过期");
        pendingCards.remove(r.p("serialNumber"));
        if (id != null && u.idCard == null) {
            if (!validId(id.trim().toUpperCase()) || name == null || name.trim().isEmpty()) return fail("持卡人身份信息有误");
            u.idCard = id.trim().toUpperCase();
            u.realName = name.trim();
        }
        JSONObject card = obj("bankheadname", bank(p.getString("bankCode")).getString("name"), "account_number", number, "bankCode", p.getString("bankCode"),
                "tel", p.getString("tel"), "province", province, "city", city, "branch", r.p("bankBraName", ""));
        Object out = step(u, "bankInfo", card);
        if (((JSONObject) out).getBooleanValue("success") || "accept".equals(status(u, "bankInfo"))) {
            u.cards.removeIf(c -> c.getString("account_number").equals(card.getString("account_number")));
            u.cards.add(0, card);
            return reply(StubServer.OK, "绑卡成功", obj());
        }
        return out;
    }

    // ---- lists ----

    /** The regions under a code (all provinces for none), from data.json "regions". */
    private JSONArray regions(String code) {
        if (code == null || code.isEmpty()) return s.data.getJSONArray("regions");
        List<Object> todo = new ArrayList<>(s.data.getJSONArray("regions"));
        while (!todo.isEmpty()) {
            JSONObject n = (JSONObject) todo.remove(0);
            if (n.getString("code").equals(code)) return n.getJSONArray("children") == null ? new JSONArray() : n.getJSONArray("children");
            if (n.getJSONArray("children") != null) todo.addAll(n.getJSONArray("children"));
        }
        return new JSONArray();
    }

    private static JSONArray map(JSONArray src, String codeKey, String nameKey) {
        JSONArray out = new JSONArray();
        for (Object o : src) out.add(obj(codeKey, ((JSONObject) o).getString("code"), nameKey, ((JSONObject) o).getString("name")));
        return out;
    }

    /** Schools of a city (or of a province, by the code's first two digits), name containing the search text. */
    private JSONArray schools(String province, String city, String name) {
        JSONArray out = new JSONArray();
        for (Object o : s.data.getJSONArray("schools")) {
            JSONObject c = (JSONObject) o;
            boolean there = city != null && !city.isEmpty() ? c.getString("city").equals(city)
                    : province == null || province.isEmpty() || c.getString("city").startsWith(province.substring(0, Math.min(2, province.length())));
            if (there && (name == null || c.getString("name").contains(name.trim()))) out.add(c);
        }
        return out;
    }

    private JSONArray campuses(String school) {
        for (Object o : s.data.getJSONArray("schools")) if (((JSONObject) o).getString("code").equals(school)) return ((JSONObject) o).getJSONArray("areas");
        return new JSONArray();
    }

    private String regionName(String code) {
        for (Object o : s.data.getJSONArray("regions")) if (((JSONObject) o).getString("code").equals(code)) return ((JSONObject) o).getString("name");
        return "";
    }

    private void lists() {
        s.service("Area.First", r -> user(r, u -> ok(map(regions(null), "areaId", "areaName"))));
        s.service("Area.Son", r -> user(r, u -> ok(map(regions(r.p("areaId")), "areaId", "areaName"))));
        s.service("School.Lists", r -> user(r, u -> ok(map(schools(r.p("areaId"), r.p("areaId1"), r.p("schoolName")), "id", "universityName"))));
        s.service("School.Area", r -> user(r, u -> ok(map(campuses(r.p("schoolId", "")), "code", "name"))));
        s.path("region/getCity.do", r -> user(r, u -> ok(obj("list", map(regions(r.p("areaId")), "code", "name")))));
        s.path("region/getSchool.do", r -> user(r, u -> ok(obj("province", regionName(r.p("proId")),
                "list", map(schools(r.p("proId"), r.p("cityId"), r.p("schoolName")), "code", "name")))));
        s.path("region/getSchoolArea.do", r -> user(r, u -> ok(obj("schoolId", r.p("schoolId"), "list", map(campuses(r.p("schoolId", "")), "code", "name")))));
        s.service("Certification.qcBankQueryCity", r -> user(r, u -> ok(map(regions(r.p("citycode")), "citycode", "cityname"))));
        s.path("region/queryCity.do", r -> user(r, u -> ok(obj("list", map(regions(r.p("areaId")), "code", "name")))));
        s.service("Certification.qcBankQueryBankInfo", r -> user(r, u -> ok(map(s.data.getJSONArray("banks"), "bankcode", "bankname"))));
        s.path("bank/allBank.do", r -> user(r, u -> ok(obj("bankList", map(s.data.getJSONArray("banks"), "bankCode", "bankName")))));
    }

    // ---- ID-card OCR ----

    /**
     * Reads an ID-card photo. A picture ImageIO cannot decode, or under 100x60, scores low on
     * "ID Photo" (unreadable). A mostly red picture is the emblem side ("back"), any other the
     * portrait side ("front"). The card read is the data.json "idCards" entry chosen by the
     * SHA-256 of the bytes.
     */
    JSONObject ocr(byte[] img) throws Exception {
        BufferedImage im = null;
        try { im = ImageIO.read(new ByteArrayInputStream(img)); } catch (Exception unreadable) { /* low score below */ }
        boolean clear = im != null && im.getWidth() >= 100 && im.getHeight() >= 60;
        long red = 0, blue = 0;
        for (int y = 0; clear && y < im.getHeight(); y += 4) {
            for (int x = 0; x < im.getWidth(); x += 4) {
                int p = im.getRGB(x, y);
                red += (p >> 16) & 0xff;
                blue += p & 0xff;
            }
        }
        byte[] h = MessageDigest.getInstance("SHA-256").digest(img);
        JSONArray cards = s.data.getJSONArray("idCards");
        JSONObject c = cards.getJSONObject(Math.floorMod((h[0] << 8) | (h[1] & 0xff), cards.size()));
        JSONObject o = obj("side", red > blue ? "back" : "front", "legality", obj("Edited", 0.01, "Photocopy", 0.01,
                "ID Photo", clear ? 0.96 : 0.1, "Screen", 0.01, "Temporary ID Photo", 0.01).toJSONString());
        if (red > blue) o.put("valid_date", c.getString("valid_date"));
        else {
            o.putAll(obj("name", c.getString("name"), "id_card_number", c.getString("id"), "address", c.getString("address"), "race", c.getString("race")));
        }
        return o;
    }

    private Object faceOcr(StubServer.Req r) throws Exception {
        byte[] img = r.files.get("image");
        String err = r.p("api_key", "").isEmpty() || r.p("api_secret", "").isEmpty() ? "AUTHENTICATION_ERROR" : img == null ? "MISSING_ARGUMENTS: image" : null;
        if (err != null) return new StubServer.Reply(400, "application/json", obj("error_message", err).toJSONString().getBytes(StandardCharsets.UTF_8));
        return ocr(img);
    }

    /** order/getIdCardInfo.do: the two sides uploaded as "file" parts, in either order; type "1" is the spouse's card. */
    private Object idCardInfo(StubServer.Req r, State.User u) throws Exception {
        List<byte[]> files = new ArrayList<>(r.files.values());
        if (files.size() < 2) return fail("请上传身份证正反面照片");
        JSONObject a = ocr(files.get(0)), b = ocr(files.get(1));
        JSONObject front = "front".equals(a.getString("side")) ? a : b, back = front == a ? b : a;
        if (JSON.parseObject(front.getString("legality")).getDoubleValue("ID Photo") < 0.8 || !"front".equals(front.getString("side"))
                || JSON.parseObject(back.getString("legality")).getDoubleValue("ID Photo") < 0.8 || !"back".equals(back.getString("side"))) {
            return fail("图片不清晰或者不是真实身份证，请重新拍照");
        }
        if ("1".equals(r.p("type")) && front.getString("id_card_number").equals(u.idCard)) return fail("配偶身份证不能是本人身份证");
        String[] valid = back.getString("valid_date").split("-");
        String serial = UUID.randomUUID().toString().replace("-", "");
        JSONObject d = obj("username", front.getString("name"), "userRealName", front.getString("name"), "idcard", front.getString("id_card_number"),
                "idCard", front.getString("id_card_number"), "address", front.getString("address"), "addr", front.getString("address"),
                "nation", front.getString("race"), "validityStart", valid[0], "validityEnd", valid.length > 1 ? valid[1] : "",
                "idCardValidity", back.getString("valid_date"), "serialNumber", serial, "certificatePhoto", "");
        ocrResults.put(serial, d);
        return ok(d);
    }

    private Object spouse(StubServer.Req r, State.User u) {
        String serial = r.p("serialNumberOcr", "");
        if (!serial.isEmpty() && !ocrResults.containsKey(serial)) return fail("请重新识别配偶身份证");
        if (r.p("partnerUsername", "").trim().isEmpty() || r.p("partnerIdcard", "").isEmpty()) return fail("请完善配偶身份信息");
        if (!AccountHandler.isPhone(phone(r.p("partnerTelephone")))) return fail("请填写正确的配偶手机号");
        return record(u, "spouse", given(r));
    }
}
