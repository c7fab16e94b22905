/*
 * Stand-in backend, uploads: Ali.OssInfo hands out short-lived upload credentials for this server,
 * and "/<bucket>/<key>" (buckets named "almond-...") stands in for Aliyun OSS (PUT stores the body, GET returns it).
 * Part of the test server StubServer.
 */
package cn.dravotia.almondWallet.stubserver;

import static cn.dravotia.almondWallet.stubserver.StubServer.obj;
import static cn.dravotia.almondWallet.stubserver.StubServer.relogin;

import java.util.UUID;

public class OssHandler implements StubServer.Area {

    @Override
    public void register(StubServer s) {
        s.service("Ali.OssInfo", r -> {
            if (s.session(r) == null) return relogin();
            // no envelope code: the app reads data only
            return obj("data", obj("accessKeyId", "STS." + UUID.randomUUID().toString().substring(0, 8),
                    "accessKeySecret", UUID.randomUUID().toString(), "securityToken", UUID.randomUUID().toString(),
                    "bucketName", "almond-" + r.p("bucketCode", "image").toLowerCase(), "endPoint", s.ossEndpoint()));
        });
        s.path("almond-*", r -> {
            String key = r.path;
            if ("PUT".equals(r.method)) {
                s.state.objects.put(key, r.body);
                return new StubServer.Reply(200, "text/plain", new byte[0]);
            }
            byte[] b = s.state.objects.get(key);
            return b != null ? b : new StubServer.Reply(404, "text/plain", "NoSuchKey".getBytes("UTF-8"));
        });
    }
}
