/*
 * Stand-in backend, my-center area: personal messages (list, read, delete), system messages,
 * activities list, the user's membership cards. Part of the test server StubServer.
 */
package cn.dravotia.almondWallet.stubserver;

import static cn.dravotia.almondWallet.stubserver.StubServer.fail;
import static cn.dravotia.almondWallet.stubserver.StubServer.obj;
import static cn.dravotia.almondWallet.stubserver.StubServer.ok;
import static cn.dravotia.almondWallet.stubserver.StubServer.relogin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class MyCenterHandler implements StubServer.Area {

    @Override
    public void register(StubServer s) {
        s.service("MessageProcessing.PersonalMessage", r -> {
            State.User u = s.session(r);
            if (u == null) return relogin();
            // The page sent is read now; new_status tells whether unread messages remain (the red dot).
            JSONArray list = pageOf(u.messages, r.i("page", 1), r.i("pageSize", 10));
            for (Object m : list) ((JSONObject) m).put("read", true);
            boolean unread = u.messages.stream().anyMatch(m -> !m.getBooleanValue("read"));
            return ok(obj("list", list, "new_status", unread, "count", u.messages.size()));
        });
        s.service("MessageProcessing.PersonalDelMessage", r -> {
            State.User u = s.session(r);
            if (u == null) return relogin();
            boolean gone = u.messages.removeIf(m -> m.getString("id").equals(r.p("id")));
            return gone ? ok(obj("del_status", true)) : fail("消息不存在");
        });
        s.service("MessageProcessing.SystemMessage", r -> {
            List<JSONObject> all = s.data.getJSONArray("systemMessages").toJavaList(JSONObject.class);
            return ok(obj("list", pageOf(all, r.i("page", 1), r.i("pageSize", 10)), "count", all.size()));
        });
        s.service("MessageProcessing.WonderfulActivities", r -> {
            List<JSONObject> all = HomeHandler.copy(s.data.getJSONArray("wonderfulActivities")).toJavaList(JSONObject.class);
            JSONArray page = pageOf(all, r.i("page", 1), r.i("pageSize", 10));
            for (Object a : page) ((JSONObject) a).put("url", s.url(((JSONObject) a).getString("url")));
            return ok(obj("list", page, "count", all.size()));
        });
        s.service("MemberCard.getList", r -> {
            State.User u = s.session(r);
            if (u == null) return relogin();
            long now = System.currentTimeMillis();
            List<String> wanted = java.util.Arrays.asList(r.p("status", "1").split(","));
            JSONArray mine = new JSONArray();
            for (JSONObject c : u.memberCards) {
                // 1 unused, 2 used up, 3 expired
                String status = c.getIntValue("used") >= c.getIntValue("loan_times") ? "2" : c.getLongValue("expiry_time") > now ? "1" : "3";
                if (!c.getBooleanValue("paid") || !wanted.contains(status)) continue;
                mine.add(obj("cardName", c.getString("cardName"), "code", c.getString("code"), "status", status,
                        "create_time", HomeHandler.DAY.format(new java.util.Date(c.getLongValue("create_time"))),
                        "expiry_time", HomeHandler.DAY.format(new java.util.Date(c.getLongValue("expiry_time"))),
                        "discount_price", c.getString("discountPrice"), "price", c.getString("price"),
                        "quota_gt", c.getString("quota_gt"), "quota_lt", c.getString("quota_lt"), "loan_term", c.getString("loan_term"),
                        "valid_days", c.getString("valid_days"), "borrowing_limit", c.getString("borrowing_limit")));
            }
            return ok(obj("detail", pageOf(mine.toJavaList(JSONObject.class), r.i("page", 1), r.i("page_size", 10)), "count", String.valueOf(mine.size())));
        });
    }

    /** Page (from 1) of a list. */
    static JSONArray pageOf(List<JSONObject> all, int page, int size) {
        JSONArray out = new JSONArray();
        for (int i = Math.max(0, (page - 1) * size); i < all.size() && i < page * size; i++) out.add(all.get(i));
        return out;
    }
}
