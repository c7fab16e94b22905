/*
 * Stand-in backend, home area: start page / banners / notices, app version and its download,
 * agreements (list and pages), adverts, share info, H5 pages and images, rate templates and credit
 * line, auth state (qcState / State), membership-card gate, personal-message red dot.
 * Part of the test server StubServer.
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

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

public class HomeHandler implements StubServer.Area {

    private StubServer s;
    private State st;

    @Override
    public void register(StubServer server) {
        s = server;
        st = server.state;
        s.service("Activity.getActivityInfo", r -> ok(abs(copy(s.data.getJSONObject("activity")))));
        s.service("Activity.getList", r -> ok(abs(copy(s.data.getJSONObject("activity").getJSONArray("banner")))));
        s.service("app.checkAppVersion", this::version);
        s.path("download/app.apk", r -> ("stand-in package " + s.data.getJSONObject("appVersion").getString("version")).getBytes("UTF-8"));
        s.service("Cms.agreementList", this::agreements);
        s.service("Cms.getAgreementDetails", this::agreementPage);
        s.service("Cms.getAdvertisement", r -> {
            JSONArray a = s.data.getJSONObject("advertisement").getJSONArray(r.p("position", ""));
            return a == null ? fail("暂无广告") : ok(abs(copy(a)));
        });
        s.service("Cms.getShareInfo", r -> ok(abs(copy(s.data.getJSONObject("share")))));
        s.path("h5/*", this::h5);
        s.path("img/*", r -> png(r.path));
        s.service("Loan.getRateTemplates", r -> withUser(r, this::rates));
        s.service("Certification.qcState", r -> withUser(r, u -> ok(qcState(s, u))));
        s.service("Certification.State", r -> withUser(r, u -> ok(obj("dravotia_user_state", steps(s, u)))));
        s.service("MemberCard.userCardCheck", r -> withUser(r, u -> cardCheck(u, r.i("selected_quota", 0), r.i("loan_term", 0))));
        s.service("MessageProcessing.PersonalNewMessage", r -> withUser(r, u ->
                ok(obj("new_status", u.messages.stream().anyMatch(m -> !m.getBooleanValue("read"))))));
    }

    Object withUser(StubServer.Req r, AccountHandler.UserAction a) throws Exception {
        State.User u = s.session(r);
        return u == null ? relogin() : a.run(u);
    }

    static <T> T copy(T json) {
        @SuppressWarnings("unchecked") T c = (T) JSON.parse(JSON.toJSONString(json));
        return c;
    }

    /** Makes the relative img/url/link values of reference data absolute URLs of this server. */
    Object abs(Object o) {
        if (o instanceof JSONArray) for (Object e : (JSONArray) o) abs(e);
        if (o instanceof JSONObject) {
            JSONObject j = (JSONObject) o;
            for (String k : j.keySet()) {
                Object v = j.get(k);
                if (v instanceof String && (k.equals("img") || k.equals("img_url") || k.equals("url") || k.equals("link"))) j.put(k, s.url((String) v));
                else abs(v);
            }
        }
        return o;
    }

    static int[] ver(String v) {
        String[] p = (v == null ? "0" : v).split("\\.");
        int[] n = new int[3];
        for (int i = 0; i < 3 && i < p.length; i++) n[i] = Integer.parseInt(p[i].replaceAll("\\D", "0"));
        return n;
    }

    static int cmp(String a, String b) {
        int[] x = ver(a), y = ver(b);
        for (int i = 0; i < 3; i++) if (x[i] != y[i]) return Integer.compare(x[i], y[i]);
        return 0;
    }

    Object version(StubServer.Req r) {
        JSONObject v = s.data.getJSONObject("appVersion");
        String have = r.p("version", "0");
        boolean old = cmp(have, v.getString("version")) < 0;
        return ok(obj("version", v.getString("version"), "content", v.getString("content"),
                "download_url", s.url("download/app.apk"), "pop_up", old,
                "renew_type", old && cmp(have, v.getString("minVersion")) < 0 ? "2" : "1",
                "publicNumber", v.getJSONObject("publicNumber")));
    }

    Object agreements(StubServer.Req r) {
        JSONObject src = s.data.getJSONObject("agreements"), d = obj();
        for (String group : src.keySet()) {
            JSONArray list = new JSONArray();
            for (Object o : src.getJSONArray(group)) list.add(obj("code", ((JSONObject) o).getString("code"), "name", ((JSONObject) o).getString("name")));
            d.put(group, list);
        }
        return ok(d);
    }

    Object agreementPage(StubServer.Req r) {
        JSONObject src = s.data.getJSONObject("agreements");
        for (String group : src.keySet())
            for (Object o : src.getJSONArray(group))
                if (((JSONObject) o).getString("code").equals(r.p("code")))
                    return StubServer.page(((JSONObject) o).getString("name"), "<p>" + ((JSONObject) o).getString("text") + "</p>");
        return new StubServer.Reply(404, "text/html; charset=utf-8", StubServer.page("协议不存在", "").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    Object h5(StubServer.Req r) {
        JSONObject p = s.data.getJSONObject("pages").getJSONObject(r.path.substring(3));
        if (p == null) return new StubServer.Reply(404, "text/html; charset=utf-8", StubServer.page("页面不存在", "").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return StubServer.page(p.getString("title"), "<p>" + p.getString("text") + "</p>" + (p.getBooleanValue("share")
                ? "<button onclick=\"WebViewJavascriptBridge.callHandler('submitFromWeb','{&quot;num&quot;:0}')\">分享给好友</button>" : ""));
    }

    /** A one-colour placeholder image; the colour follows the name so images tell apart. */
    static Object png(String name) throws Exception {
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f)));
        g.fillRect(0, 0, 64, 32);
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return new StubServer.Reply(200, "image/png", bo.toByteArray());
    }

    /** Status of every auth step of the user ("notcommit" until submitted), with the derived main status. */
    static JSONObject steps(StubServer s, State.User u) {
        JSONObject a = obj();
        boolean all = true, accepted = true, refused = false;
        for (Object step : s.data.getJSONArray("authSteps")) {
            String v = u.auth.getOrDefault((String) step, "notcommit");
            a.put(step + "Status", v);
            a.put(step + "Reason", "refuse".equals(v) ? "资料审核未通过" : "");
            if (!s.data.getJSONArray("reviewSteps").contains(step)) continue;
            all &= !"notcommit".equals(v);
            accepted &= "accept".equals(v);
            refused |= "refuse".equals(v);
        }
        a.put("mainStatus", refused ? "refuse" : accepted ? "accept" : all ? "commit" : "notcommit");
        a.put("accountState", accepted && u.creditLimit > 0 ? "complete" : "");
        a.put("personStatus", u.auth.getOrDefault("person", "todo"));
        a.put("orderStatus", u.orders.isEmpty() ? "" : u.orders.get(u.orders.size() - 1).getString("status"));
        return a;
    }

    /** Money in fen still owed on unfinished orders. */
    static int owed(State.User u) {
        int sum = 0;
        for (JSONObject o : u.orders) if (!o.getBooleanValue("settled")) sum += o.getIntValue("amount");
        return sum;
    }

    static JSONObject qcState(StubServer s, State.User u) {
        JSONObject a = steps(s, u);
        // First applications take the new flow; a refused user applies again in the old one.
        boolean isNew = !"refuse".equals(a.getString("mainStatus"));
        a.put("isNew", isNew);
        a.put("new", isNew);
        return obj("authStatus", a, "amount", u.creditLimit, "balancesettle", Math.max(0, u.creditLimit - owed(u)),
                "balanceoverlimit", Math.max(0, owed(u) - u.creditLimit));
    }

    Object rates(State.User u) {
        return ok(obj("unfinishOrder", owed(u) > 0,
                "approvedcredit", obj("amount", String.valueOf(u.creditLimit), "residualamount", String.valueOf(Math.max(0, u.creditLimit - owed(u)))),
                "creditratetemplates", copy(s.data.getJSONArray("rateTemplates")),
                "orderPurpose", copy(s.data.getJSONArray("orderPurpose"))));
    }

    static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

    /** Membership gate before a loan: 1 usable cards listed, 6 an unpaid card order, 2 a card must be bought. */
    Object cardCheck(State.User u, int quota, int term) {
        if (u.creditLimit <= 0) return fail("请先完成认证");
        if (quota <= 0 || quota > u.creditLimit - owed(u)) return fail("借款金额超出可用额度");
        JSONArray usable = new JSONArray();
        long now = System.currentTimeMillis();
        for (JSONObject c : u.memberCards) {
            if (!c.getBooleanValue("paid")) return reply(StubServer.OK, "您有待支付的会员卡订单", obj("status", 6, "details", obj("orderNo", c.getString("orderNo"))));
            if (c.getLongValue("expiry_time") > now && quota > c.getIntValue("quota_gt") && quota <= c.getIntValue("quota_lt")
                    && term <= c.getIntValue("loan_term") && c.getIntValue("used") < c.getIntValue("loan_times")) {
                usable.add(obj("cardName", c.getString("cardName"), "code", c.getString("code"),
                        "placeOrderDate", DAY.format(new Date(c.getLongValue("create_time"))), "orderExpireDate", DAY.format(new Date(c.getLongValue("expiry_time"))),
                        "discountPrice", c.getString("discountPrice"), "price", c.getIntValue("price"), "quota_gt", c.getString("quota_gt"),
                        "quota_lt", c.getString("quota_lt"), "loan_term", c.getString("loan_term"), "valid_days", c.getString("valid_days"),
                        "borrowing_limit", c.getString("borrowing_limit")));
            }
        }
        return usable.isEmpty() ? reply(StubServer.OK, "请先开通会员卡", obj("status", 2)) : ok(obj("status", 1, "list", usable));
    }
}
