/*
 * Stand-in backend, account area: SMS codes, log-in by password (image code after repeated
 * failures) or by SMS code (registers new phones), login and trade passwords, real-name check,
 * user state. Part of the test server StubServer.
 */
package cn.dravotia.almondWallet.stubserver;

import static cn.dravotia.almondWallet.stubserver.StubServer.fail;
import static cn.dravotia.almondWallet.stubserver.StubServer.obj;
import static cn.dravotia.almondWallet.stubserver.StubServer.ok;
import static cn.dravotia.almondWallet.stubserver.StubServer.relogin;
import static cn.dravotia.almondWallet.stubserver.StubServer.reply;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public class AccountHandler implements StubServer.Area {

    /** The salt the app signs SMS requests with (its own literal). */
    static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";

    private StubServer s;
    private State st;

    @Override
    public void register(StubServer server) {
        s = server;
        st = server.state;
        s.service("App.SendSmsSecret", this::sendSms);
        s.service("User.Login", this::login);
        s.service("User.ImgCode", this::imgCode);
        s.service("User.RegisterLogin", this::registerLogin);
        s.service("Mine.SetPwdJudge", r -> withUser(r, u -> ok(obj("pwd_user_set", u.pwd == null ? 0 : 1))));
        s.service("Mine.SetPwd", this::setPwd);
        s.service("Mine.ChangePasswd", this::changePwd);
        s.service("Mine.changeQcTradePasswd", this::setTradePwd);
        s.service("user.authIdCardByUid", this::realName);
        s.path("user/state.do", r -> withUser(r, u -> ok(obj("existsPayPwd", u.tradePwd == null ? "0" : "1"))));
    }

    interface UserAction { Object run(State.User u) throws Exception; }

    /** Runs the action for the logged-in user, or answers "P100" when the token is unknown. */
    Object withUser(StubServer.Req r, UserAction a) throws Exception {
        State.User u = s.session(r);
        return u == null ? relogin() : a.run(u);
    }

    static boolean isPhone(String p) { return p != null && p.matches("1\\d{10}"); }

    static String md5(String v) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    Object sendSms(StubServer.Req r) throws Exception {
        String phone = r.p("telNum"), type = r.p("busType");
        if (!isPhone(phone)) return fail("请输入正确的手机号");
        if (type == null || r.p("sign") == null || !r.p("sign").equalsIgnoreCase(md5(phone + type + SIGN_SALT))) return fail("签名错误");
        if (!"regLogin".equals(type) && st.byPhone.get(phone) == null) return fail("该手机号未注册");
        st.issueSms(phone, type);
        return reply(StubServer.OK, "验证码已发送", obj());
    }

    Object login(StubServer.Req r) {
        String phone = r.p("userName"), pwd = r.p("pwd");
        State.User u = phone == null ? null : st.byPhone.get(phone);
        if (u == null) return fail("该手机号未注册，请使用验证码登录");
        if (u.pwd == null) return fail("您还未设置登录密码，请使用验证码登录");
        if (u.loginFails >= State.FAILS_FOR_IMG_CODE) {
            String code = st.imgCodes.get(phone);
            if (code == null || !code.equalsIgnoreCase(r.p("pcode", ""))) return askImgCode(phone, r.params.containsKey("pcode") && !r.p("pcode", "").isEmpty() ? "图形验证码错误" : "请输入图形验证码");
        }
        if (!u.pwd.equals(pwd)) {
            u.loginFails++;
            if (u.loginFails >= State.FAILS_FOR_IMG_CODE) return askImgCode(phone, "密码错误，请输入图形验证码");
            return fail("密码错误，还可尝试" + (State.FAILS_FOR_IMG_CODE - u.loginFails) + "次");
        }
        st.imgCodes.remove(phone);
        return ok(session(u));
    }

    private Object askImgCode(String phone, String msg) {
        st.issueImgCode(phone);
        return reply("P00001", msg, obj("imgCodeUrl", s.userBase() + "index.php?service=User.ImgCode&userName=" + phone + "&t=" + System.nanoTime()));
    }

    /** The image for the current image code of a phone (the code is drawn on it). */
    Object imgCode(StubServer.Req r) throws Exception {
        String code = st.imgCodes.getOrDefault(r.p("userName", ""), "----");
        BufferedImage img = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xE3F2FD));
        g.fillRect(0, 0, 120, 48);
        try {
            g.setColor(new Color(0x0D47A1));
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
            g.drawString(code, 24, 34);
        } catch (Throwable noFonts) {
            // a plain image still lets the flow go on; tests read the code from the server
        }
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return new StubServer.Reply(200, "image/png", bo.toByteArray());
    }

    Object registerLogin(StubServer.Req r) {
        String phone = r.p("userName");
        if (!isPhone(phone)) return fail("请输入正确的手机号");
        if (!st.useSms(phone, "regLogin", r.p("vcode"))) return fail("验证码错误或已过期");
        boolean isNew = !st.byPhone.containsKey(phone);
        State.User u = st.register(phone, s.data.getString("orgId"));
        if (isNew) st.message(u, "注册成功", "欢迎注册，完成认证即可获得额度");
        return reply(StubServer.OK, isNew ? "注册成功" : "登录成功", obj("loginRet", reply(StubServer.OK, "登录成功", session(u))));
    }

    private Object session(State.User u) {
        return obj("userName", u.phone, "userId", u.id, "token", st.logIn(u), "orgId", u.orgId);
    }

    /** The app's rule (VerifyCheck.isPasswordVerify): 6-20 digits, letters or symbols. */
    static boolean goodPwd(String p) { return p != null && p.matches("[\\x21-\\x7e]{6,20}"); }

    Object setPwd(StubServer.Req r) throws Exception {
        return withUser(r, u -> {
            if (!st.useSms(u.phone, "setPwd", r.p("vcode"))) return fail("验证码错误或已过期");
            if (!goodPwd(r.p("pwd"))) return fail("密码为6-20位数字/字母/符号组合");
            u.pwd = r.p("pwd");
            st.logOut(u);
            return reply(StubServer.OK, "设置成功，请重新登录", obj());
        });
    }

    Object changePwd(StubServer.Req r) throws Exception {
        return withUser(r, u -> {
            if (u.pwd == null || !u.pwd.equals(r.p("pwd"))) return fail("原密码错误");
            if (!goodPwd(r.p("newPwd"))) return fail("密码为6-20位数字/字母/符号组合");
            u.pwd = r.p("newPwd");
            st.logOut(u);
            return reply(StubServer.OK, "修改成功，请重新登录", obj());
        });
    }

    Object setTradePwd(StubServer.Req r) throws Exception {
        return withUser(r, u -> {
            if ("2".equals(r.p("type"))) {
                if (u.tradePwd == null || !u.tradePwd.equals(r.p("oldPwd"))) return fail("原交易密码错误");
            } else {
                String busType = "4".equals(r.p("type")) ? "reSetTradePwd" : "setTradePwd";
                if (!st.useSms(u.phone, busType, r.p("vcode"))) return fail("验证码错误或已过期");
                if (u.idCard == null || !u.idCard.equalsIgnoreCase(r.p("idNum", ""))) return fail("身份证号与实名信息不符");
            }
            if (r.p("pwd") == null || !r.p("pwd").matches("\\d{6}")) return fail("交易密码为6位数字");
            u.tradePwd = r.p("pwd");
            return reply(StubServer.OK, "2".equals(r.p("type")) ? "修改成功" : "设置成功", obj());
        });
    }

    Object realName(StubServer.Req r) throws Exception {
        return withUser(r, u -> {
            if (u.idCard == null) return fail("您还未完成实名认证");
            if (!u.idCard.equalsIgnoreCase(r.p("idCard", "").trim())) return fail("身份证号与实名信息不符");
            return ok(obj());
        });
    }
}
