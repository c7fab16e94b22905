/*
 * Stand-in backend, loan area: loan figures, coupons (handed out at registration), payout cards,
 * depository account, loan orders, order list, bills and instalments, repayment by trade password or
 * quick pay, and the H5 pages of these (card purchase, quick pay, account opening). Part of StubServer.
 */
package cn.dravotia.almondWallet.stubserver;

import static cn.dravotia.almondWallet.stubserver.StubServer.fail;
import static cn.dravotia.almondWallet.stubserver.StubServer.obj;
import static cn.dravotia.almondWallet.stubserver.StubServer.ok;
import static cn.dravotia.almondWallet.stubserver.StubServer.page;
import static cn.dravotia.almondWallet.stubserver.StubServer.relogin;
import static cn.dravotia.almondWallet.stubserver.StubServer.reply;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LoanHandler implements StubServer.Area {

    static final long DAY_MS = 86_400_000L;
    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private StubServer s;
    private State st;
    private final Set<String> depository = ConcurrentHashMap.newKeySet();
    /** Quick payments waiting for their H5 page, by pay number. */
    private final Map<String, JSONObject> quickPays = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        s = server;
        st = server.state;
        st.onRegister.add(this::grantCoupons);
        s.path("goods/calInstAmountNew.do", r -> withUser(r, u -> {
            JSONObject p = plan(u, r.i("amount", 0), r.p("rateId"), r.p("coupons"));
            if (p.containsKey("error")) return fail(p.getString("error"));
            p.remove("instalments");
            return ok(obj("amountInfo", obj(p.getString("rateType"), p)));
        }));
        s.path("coupon/queryUserCouponCount.do", r -> withUser(r, u ->
                ok((int) u.coupons.stream().filter(c -> usable(c, r.p("rateId"), -1)).count())));
        s.path("coupon/queryUserCouponList.do", this::couponList);
        s.service("Coupon.query", this::couponQuery);
        s.service("Certification.GetUserBank", r -> withUser(r, u -> ok(obj("cards", HomeHandler.copy(u.cards)))));
        s.service("Loan.CheckNeedAccount", r -> withUser(r, u ->
                ok(obj("open_account", s.data.getBooleanValue("depositoryRequired") && !depository.contains(u.id)))));
        s.service("Loan.membershipOrder", this::order);
        s.path("order/orderList.do", r -> withUser(r, u -> {
            JSONArray list = new JSONArray();
            for (JSONObject o : u.orders)
                list.add(0, obj("orderId", o.getString("orderId"), "amount", o.getString("amount"), "checkStatus", o.getString("status"),
                        "loanLimit", o.getString("days") + "天", "requestTime", TIME.format(new Date(o.getLongValue("createTime")))));
            return reply(StubServer.OK, "成功", list);
        }));
        s.path("order/billList.do", r -> withUser(r, this::billList));
        s.path("order/billDetail.do", r -> withUser(r, u -> billDetail(u, r)));
        s.service("Cms.repaymentMode", r -> withUser(r, u -> ok(HomeHandler.copy(s.data.getJSONArray("repaymentModes")))));
        s.service("Loan.defray", this::defray);
        s.path("quickpay/*", this::quickPayPage);
        s.path("membershipCard/*", this::cardPage);
        s.path("bank/*", this::bankPage);
        s.service("StaticHtml.index", r -> staticPage(r.p("show", "")));
    }

    Object withUser(StubServer.Req r, AccountHandler.UserAction a) throws Exception {
        State.User u = s.session(r);
        return u == null ? relogin() : a.run(u);
    }

    static String day(long ms) { return HomeHandler.DAY.format(new Date(ms)); }

    static long today() {
        try { return HomeHandler.DAY.parse(day(System.currentTimeMillis())).getTime(); } catch (Exception e) { throw new IllegalStateException(e); }
    }

    // ---- coupons ----

    void grantCoupons(State.User u) {
        long now = System.currentTimeMillis();
        for (Object o : s.data.getJSONArray("newUserCoupons")) {
            JSONObject c = HomeHandler.copy((JSONObject) o);
            String no = "CP" + st.nextId();
            long end = today() + (c.getIntValue("term_of_validity") + 1) * DAY_MS - 1000;
            c.putAll(obj("id", Integer.parseInt(no.substring(2)), "coupon_no", no, "coupon_number", no, "user_id", u.id, "org_id", u.orgId,
                    "status", 1, "send_date", TIME.format(new Date(now)), "start_date", TIME.format(new Date(now)),
                    "end_date", TIME.format(new Date(end)), "end_ms", end));
            u.coupons.add(c);
        }
    }

    /** Coupon status as seen now: 1 usable, 2 used, 3 expired. */
    static int status(JSONObject c) {
        int v = c.getIntValue("status");
        return v == 1 && c.getLongValue("end_ms") < System.currentTimeMillis() ? 3 : v;
    }

    /** Usable for a loan on this rate template (any template when null) and amount in fen (any when negative). */
    static boolean usable(JSONObject c, String rateId, int amount) {
        JSONArray ids = c.getJSONArray("rate_ids");
        return status(c) == 1 && (amount < 0 || amount >= c.getIntValue("min_amount"))
                && (rateId == null || ids == null || ids.isEmpty() || ids.contains(rateId));
    }

    static JSONObject coupon(State.User u, String no) {
        for (JSONObject c : u.coupons) if (c.getString("coupon_number").equals(no)) return c;
        return null;
    }

    Object couponList(StubServer.Req r) throws Exception {
        return withUser(r, u -> {
            List<JSONObject> fit = new ArrayList<>(), other = new ArrayList<>();
            for (JSONObject c : u.coupons) {
                if (status(c) != 1) continue;
                boolean ok = usable(c, r.p("rateId"), r.i("loanAmount", -1));
                (ok ? fit : other).add(obj("couponNumber", c.getString("coupon_number"), "couponName", c.getString("coupon_name"),
                        "couponTypeValue", c.getIntValue("coupon_type_value"), "couponDerate", c.getIntValue("coupon_derate"),
                        "discount", c.getIntValue("discount"), "parValue", c.getString("par_value"), "startDate", c.getString("start_date"),
                        "endDate", c.getString("end_date"), "status", ok ? 1 : 6));
            }
            fit.addAll(other);
            return ok(obj("count", fit.size(), "couponList", MyCenterHandler.pageOf(fit, r.i("currentpage", 1), r.i("maxresult", 10))));
        });
    }

    Object couponQuery(StubServer.Req r) throws Exception {
        return withUser(r, u -> {
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject c : u.coupons) {
                if (!r.p("status", "").isEmpty() && !r.p("status").equals(String.valueOf(status(c)))) continue;
                JSONObject o = HomeHandler.copy(c);
                o.put("status", status(c));
                all.add(o);
            }
            return ok(obj("coupons", MyCenterHandler.pageOf(all, r.i("currentpage", 1), r.i("maxresult", 10))));
        });
    }

    // ---- loan figures and orders ----

    JSONObject template(String rateId) {
        for (Object o : s.data.getJSONArray("rateTemplates"))
            if (((JSONObject) o).getString("rateid").equals(rateId)) return (JSONObject) o;
        return null;
    }

    /**
     * Figures of a loan in fen: fee (poundage, kept back from the payout) = amount x poundageRate / 10000,
     * interest = amount x dailyRate x days / 10000. A coupon with coupon_derate 1 lowers the fee, any other
     * the interest: a cash coupon (type 1) by its par value, a discount coupon to discount/100 of it (0: free).
     * Instalments split capital and interest evenly (rest on the last), due every days/stageNum days.
     * Holds "error" when the request can't be priced.
     */
    JSONObject plan(State.User u, int amount, String rateId, String couponNo) {
        JSONObject tpl = template(rateId), rate = s.data.getJSONObject("rates").getJSONObject(rateId == null ? "" : rateId);
        if (tpl == null || rate == null) return obj("error", "借款产品不存在");
        if (amount <= 0) return obj("error", "请输入借款金额");
        int days = tpl.getIntValue("repaymentday"), n = rate.getIntValue("stageNum");
        int fee = (int) ((long) amount * rate.getIntValue("poundageRate") / 10000);
        int interest = (int) ((long) amount * rate.getIntValue("dailyRate") * days / 10000);
        int feeCut = 0, interestCut = 0;
        if (couponNo != null && !couponNo.isEmpty()) {
            JSONObject c = coupon(u, couponNo);
            if (c == null || !usable(c, rateId, amount)) return obj("error", "该优惠券不可用于本次借款");
            boolean onFee = c.getIntValue("coupon_derate") == 1;
            int base = onFee ? fee : interest;
            int left = c.getIntValue("coupon_type_value") == 1 ? Math.max(0, base - c.getIntValue("par_value")) : base * c.getIntValue("discount") / 100;
            if (onFee) feeCut = base - left; else interestCut = base - left;
        }
        fee -= feeCut;
        interest -= interestCut;
        JSONArray inst = new JSONArray();
        long start = today();
        for (int k = 1; k <= n; k++) {
            int cap = amount / n + (k == n ? amount % n : 0), in = interest / n + (k == n ? interest % n : 0);
            inst.add(obj("stage", k, "shouldCapital", cap, "shouldInterest", in, "shouldRepaymentAmount", cap + in,
                    "due", start + (long) days * k / n * DAY_MS, "status", 1, "paiedAmount", 0, "paidDay", 0L));
        }
        return obj("rateId", rateId, "rateName", rate.getString("rateName"), "rateType", rate.getString("rateType"),
                "loanAmount", amount, "orderAmount", amount - fee, "poundage", fee, "shouldInterest", interest,
                "shouldCapital", amount, "shouldAmount", amount + interest,
                "stageNum", n, "period", n, "discountAmount", interestCut, "poundageDiscountAmount", feeCut,
                "shouldRepaymentDate", day(start + days * DAY_MS), "instalments", inst);
    }

    Object order(StubServer.Req r) throws Exception {
        return withUser(r, u -> {
            if (u.tradePwd == null) return fail("请先设置交易密码");
            if (!u.tradePwd.equals(r.p("payPassword"))) return fail("交易密码错误");
            int amount = r.i("amount", 0);
            JSONObject tpl = template(r.p("rateTemplate"));
            if (tpl == null) return fail("借款产品不存在");
            int days = tpl.getIntValue("repaymentday");
            if (r.i("requestTimes", -1) != days) return fail("借款期限与产品不符");
            if (u.creditLimit <= 0) return fail("请先完成认证");
            if (amount <= 0 || amount > u.creditLimit - HomeHandler.owed(u)) return fail("借款金额超出可用额度");
            if (r.p("purpose", "").isEmpty()) return fail("请选择借款用途");
            JSONObject card = null;
            for (JSONObject c : u.cards) if (c.getString("account_number").equals(r.p("outBankCardNum"))) card = c;
            if (card == null) return fail("请先绑定收款银行卡");
            JSONObject mc = null;
            long now = System.currentTimeMillis();
            for (JSONObject c : u.memberCards)
                if (mc == null && c.getBooleanValue("paid") && c.getString("code").equals(r.p("memberCardCode")) && c.getLongValue("expiry_time") > now
                        && amount > c.getIntValue("quota_gt") && amount <= c.getIntValue("quota_lt") && days <= c.getIntValue("loan_term")
                        && c.getIntValue("used") < c.getIntValue("loan_times")) mc = c;
            if (mc == null) return fail("会员卡不可用于本次借款，请重新选择");
            String couponNo;
            try {
                couponNo = JSON.parseObject(r.p("jsondata", "{}")).getString("coupons");
            } catch (Exception e) {
                return fail("借款信息有误");
            }
            JSONObject p = plan(u, amount, tpl.getString("rateid"), couponNo);
            if (p.containsKey("error")) return fail(p.getString("error"));
            if (couponNo != null && !couponNo.isEmpty()) coupon(u, couponNo).put("status", 2);
            mc.put("used", mc.getIntValue("used") + 1);
            String id = st.nextId(), no = "LO" + day(now).replace("-", "") + id;
            u.orders.add(obj("orderId", no, "amount", String.valueOf(amount), "days", String.valueOf(days), "status", "8", "settled", false,
                    "purpose", r.p("purpose"), "card", card.getString("account_number"), "memberCardCode", mc.getString("code"), "createTime", now));
            u.bills.add(obj("orderId", no, "userOrderId", "U" + id, "businessProductNo", (p.getIntValue("stageNum") > 1 ? "FQ" : "XJD") + id,
                    "loanAmount", amount, "days", days, "loanStatus", 1, "interestFree", p.getIntValue("discountAmount"), "instalments", p.get("instalments")));
            st.message(u, "借款成功", "借款" + amount / 100.0 + "元已放款，到账" + p.getIntValue("orderAmount") / 100.0 + "元，请按时还款");
            return ok(obj("orderId", no));
        });
    }

    // ---- bills and repayment ----

    static int remaining(JSONObject bill) {
        int sum = 0;
        for (Object i : bill.getJSONArray("instalments")) if (((JSONObject) i).getIntValue("status") != 0) sum += ((JSONObject) i).getIntValue("shouldRepaymentAmount");
        return sum;
    }

    static JSONObject bill(State.User u, String orderId) {
        for (JSONObject b : u.bills) if (b.getString("orderId").equals(orderId) || b.getString("userOrderId").equals(orderId)) return b;
        return null;
    }

    /** Bills: loanStatus 1 while an instalment is unpaid, 2 repaid. The data is JSON text. */
    Object billList(State.User u) {
        JSONArray list = new JSONArray();
        long all = 0;
        for (JSONObject b : u.bills) {
            int total = 0, left = remaining(b);
            long due = 0;
            for (Object o : b.getJSONArray("instalments")) {
                JSONObject i = (JSONObject) o;
                total += i.getIntValue("shouldRepaymentAmount");
                if (due == 0 && i.getIntValue("status") != 0) due = i.getLongValue("due");
            }
            if (due == 0) due = b.getJSONArray("instalments").getJSONObject(b.getJSONArray("instalments").size() - 1).getLongValue("due");
            all += left;
            list.add(obj("orderId", b.getString("orderId"), "userOrderId", b.getString("userOrderId"), "businessProductNo", b.getString("businessProductNo"),
                    "loanAmount", b.getString("loanAmount"), "loanLimit", b.getString("days") + "天", "loanStatus", b.getIntValue("loanStatus"),
                    "repaymentDay", day(due), "shouldRepaymentAmount", String.valueOf(total), "surplusShouldSumAmount", String.valueOf(left)));
        }
        return ok(obj("allAmount", String.valueOf(all), "loanOrders", list).toJSONString());
    }

    /** Instalments of a bill: status 0 repaid, 1 to repay, 2 overdue (due day passed). The data is JSON text. */
    Object billDetail(State.User u, StubServer.Req r) {
        JSONObject b = bill(u, r.p("orderId", r.p("userOrderId", "")));
        if (b == null) return fail("账单不存在");
        JSONArray list = new JSONArray();
        long today = today();
        for (Object o : b.getJSONArray("instalments")) {
            JSONObject i = (JSONObject) o;
            long due = i.getLongValue("due");
            int days = (int) ((due - today) / DAY_MS), state = i.getIntValue("status") == 0 ? 0 : days < 0 ? 2 : 1;
            list.add(obj("stage", i.getIntValue("stage"), "shouldCapital", i.getString("shouldCapital"), "shouldInterest", i.getString("shouldInterest"),
                    "shouldRepaymentAmount", i.getIntValue("shouldRepaymentAmount"), "repaymentDayString", day(due),
                    "paiedAmount", i.getString("paiedAmount"), "paidDayString", state == 0 ? day(i.getLongValue("paidDay")) : "",
                    "status", state, "surplusDay", Math.max(0, days), "overDay", state == 2 ? -days : 0, "overInterest", 0, "overdueFine", "0"));
        }
        return ok(obj("orderId", b.getString("orderId"), "allStage", list.size(), "interestFree", b.getIntValue("interestFree"), "loanList", list).toJSONString());
    }

    /** Why this instalment can't be paid with this amount now, or null. */
    static String check(State.User u, String orderId, int stage, int amount) {
        JSONObject b = orderId == null ? null : bill(u, orderId);
        if (b == null) return "账单不存在";
        for (Object o : b.getJSONArray("instalments")) {
            JSONObject i = (JSONObject) o;
            if (i.getIntValue("stage") < stage && i.getIntValue("status") != 0) return "请先还第" + i.getIntValue("stage") + "期";
            if (i.getIntValue("stage") == stage)
                return i.getIntValue("status") == 0 ? "该期已还清" : i.getIntValue("shouldRepaymentAmount") != amount ? "还款金额有误" : null;
        }
        return "还款期数有误";
    }

    /** Marks the instalment paid; a bill with nothing left becomes repaid and its order settled. */
    void pay(State.User u, String orderId, int stage) {
        JSONObject b = bill(u, orderId);
        for (Object o : b.getJSONArray("instalments")) {
            JSONObject i = (JSONObject) o;
            if (i.getIntValue("stage") == stage) i.putAll(obj("status", 0, "paiedAmount", i.getIntValue("shouldRepaymentAmount"), "paidDay", System.currentTimeMillis()));
        }
        if (remaining(b) == 0) {
            b.put("loanStatus", 2);
            for (JSONObject ord : u.orders) if (ord.getString("orderId").equals(b.getString("orderId"))) ord.putAll(obj("settled", true, "status", "6"));
        }
        st.message(u, "还款成功", "订单" + b.getString("orderId") + "第" + stage + "期已还款" + (b.getIntValue("loanStatus") == 2 ? "，账单已结清" : ""));
    }

    static JSONObject withhold(String status, String reason) { return ok(obj("withhold", obj("status", status, "reason", reason))); }

    /** payment_type 1 (withhold): pays the instalments of collection_str with the trade password; other modes: quick pay page. */
    Object defray(StubServer.Req r) throws Exception {
        return withUser(r, u -> {
            boolean known = false;
            for (Object m : s.data.getJSONArray("repaymentModes")) known |= ((JSONObject) m).getIntValue("type") == r.i("payment_type", 0);
            if (!known) return fail("请选择支付方式");
            if (r.i("payment_type", 0) != 1) {
                String err = check(u, r.p("orderId"), r.i("stage", 0), r.i("amount", -1));
                if (err != null) return fail(err);
                String no = UUID.randomUUID().toString().replace("-", "");
                quickPays.put(no, obj("userId", u.id, "orderId", r.p("orderId"), "stage", r.i("stage", 0), "amount", r.i("amount", -1)));
                return ok(obj("quick_pay", obj("url", s.userBase() + "quickpay/index.html?payNo=" + no)));
            }
            if (u.tradePwd == null) return withhold("0", "请先设置交易密码");
            if (!u.tradePwd.equals(r.p("pwd"))) return withhold("0", "交易密码错误");
            if (u.cards.isEmpty()) return withhold("0", "请先绑定银行卡");
            JSONArray items;
            try {
                items = JSON.parseArray(r.p("collection_str", "[]"));
            } catch (Exception e) {
                return fail("还款信息有误");
            }
            if (items.isEmpty()) return fail("请选择还款账单");
            for (Object o : items) {
                JSONObject i = (JSONObject) o;
                String err = check(u, i.getString("order_id"), i.getIntValue("stage"), i.getIntValue("amount"));
                if (err != null) return withhold("0", err);
            }
            for (Object o : items) pay(u, ((JSONObject) o).getString("order_id"), ((JSONObject) o).getIntValue("stage"));
            return withhold("1", "");
        });
    }

    // ---- H5 pages ----

    static String bridge(int num) {
        return "<script>window.WebViewJavascriptBridge&&WebViewJavascriptBridge.callHandler('goHome','{\"num\":" + num + "}')</script>";
    }

    Object quickPayPage(StubServer.Req r) {
        JSONObject q = quickPays.get(r.p("payNo", ""));
        if (q == null) return page("支付单不存在", "<p>支付单已失效</p>");
        State.User u = st.byId.get(q.getString("userId"));
        String err = check(u, q.getString("orderId"), q.getIntValue("stage"), q.getIntValue("amount"));
        if (err != null) return page("快捷支付", "<p>" + err + "</p>");
        if (r.path.endsWith("index.html"))
            return page("快捷支付", "<p>订单" + q.getString("orderId") + " 第" + q.getIntValue("stage") + "期 应还" + q.getIntValue("amount") / 100.0
                    + "元</p><a id=\"pay\" href=\"pay.do?payNo=" + r.p("payNo") + "\">确认支付</a>");
        quickPays.remove(r.p("payNo"));
        pay(u, q.getString("orderId"), q.getIntValue("stage"));
        return page("支付成功", "<p>已还款" + q.getIntValue("amount") / 100.0 + "元</p>");
    }

    Object staticPage(String name) {
        JSONObject p = s.data.getJSONObject("staticPages").getJSONObject(name);
        return p == null ? page("页面不存在", "") : page(p.getString("title"), "<p>" + p.getString("text") + "</p>");
    }

    /** Depository account opening: index.html and open.do. */
    Object bankPage(StubServer.Req r) {
        if (r.path.endsWith("index.html")) // userId and token are in the hash
            return page("银行存管开户", "<a id=\"open\" href=\"../open.do\">立即开户</a><script>document.getElementById('open').href+='?'+(location.hash.split('?')[1]||'')</script>");
        State.User u = s.session(r);
        if (u == null) return page("请先登录", "");
        depository.add(u.id);
        return page("开户成功", "<p>存管账户已开通</p>" + bridge(2));
    }

    /** Membership cards: index.html (cards fitting the quota and term), buy.do, purchaseOrders.html, pay.do, directionsForUse.html. */
    Object cardPage(StubServer.Req r) {
        String name = r.path.substring("membershipCard/".length());
        if (name.startsWith("directionsForUse")) return staticPage("directionsForUse");
        State.User u = s.session(r);
        if (u == null) return page("请先登录", "");
        String auth = "&userId=" + u.id + "&token=" + u.token;
        if (name.equals("index.html")) {
            StringBuilder b = new StringBuilder();
            int quota = r.i("selected_quota", -1), term = r.i("loan_term", -1);
            for (Object o : s.data.getJSONArray("memberCards")) {
                JSONObject c = (JSONObject) o;
                if (quota >= 0 && (quota <= c.getIntValue("quota_gt") || quota > c.getIntValue("quota_lt"))) continue;
                if (term >= 0 && term > c.getIntValue("loan_term")) continue;
                b.append("<p>").append(c.getString("cardName")).append(" 原价").append(c.getIntValue("price") / 100.0).append("元 现价")
                        .append(c.getIntValue("discountPrice") / 100.0).append("元 <a class=\"buy\" href=\"buy.do?code=").append(c.getString("code"))
                        .append(auth).append("\">购买</a></p>");
            }
            return page("开通会员卡", b.length() == 0 ? "<p>暂无适合本次借款的会员卡</p>" : b.toString());
        }
        JSONObject order = null;
        for (JSONObject c : u.memberCards) if (!c.getBooleanValue("paid") && (name.equals("buy.do") || c.getString("orderNo").equals(r.p("order_no")))) order = c;
        if (name.equals("buy.do") && order == null) {
            for (Object o : s.data.getJSONArray("memberCards"))
                if (((JSONObject) o).getString("code").equals(r.p("code"))) order = HomeHandler.copy((JSONObject) o);
            if (order == null) return page("会员卡不存在", "");
            order.putAll(obj("orderNo", "MC" + st.nextId(), "paid", false, "used", 0, "create_time", System.currentTimeMillis(), "expiry_time", 0L));
            u.memberCards.add(order);
        }
        if (order == null) return page("订单不存在", "<p>该购卡订单不存在或已支付</p>");
        if (name.equals("pay.do")) {
            long now = System.currentTimeMillis();
            order.putAll(obj("paid", true, "create_time", now, "expiry_time", now + order.getIntValue("valid_days") * DAY_MS));
            st.message(u, "会员卡开通成功", "您已开通" + order.getString("cardName") + "，有效期至" + day(order.getLongValue("expiry_time")));
            return page("支付成功", "<p>" + order.getString("cardName") + "已开通</p>" + bridge(1));
        }
        return page("待支付购卡订单", "<p>订单号" + order.getString("orderNo") + " " + order.getString("cardName") + " 应付"
                + order.getIntValue("discountPrice") / 100.0 + "元</p><a id=\"pay\" href=\"pay.do?order_no=" + order.getString("orderNo") + auth + "\">立即支付</a>");
    }
}
