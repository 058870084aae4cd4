// Stand-in backend: uploads. Keeps the bytes of every multipart upload and OSS PUT in the store and
// serves them back at the URL it hands out (http://api.gateway.example/files/..., or the OSS bucket
// host for objects put through the Aliyun SDK), so the app's proxy routes those URLs back here.
// Also the image-group API (getFileId / uploadImg / uploadFinal / getUrl / deleteUrl), the v2 upload,
// the STS token for the OSS SDK, and a plain stand-in for the OCR service (the two OCR calls): it reads
// nothing from the photo and answers one of the seed's sample identities, picked by the image's hash.
package com.torrilin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.torrilin.stubserver.Routes.R;

final class Files {
    private Files() {
    }

    static void install(Routes r) {
        r.get("/api-oss/upload/getFileId", R, c -> {
            JsonObject g = c.stampNew(J.obj("ids", new JsonArray()));
            c.store.insert("fileGroups", g);
            return J.str(g, "fileId");
        });
        r.post("/api-oss/upload/uploadImg", R, c -> {
            String fileId = c.need("fileId");
            JsonObject g = c.must("fileGroups", fileId);
            List<Req.Part> files = c.req.files();
            if (files.isEmpty()) {
                throw new Fail(400, "没有图片");
            }
            Long firstId = null;
            for (Req.Part p : files) {
                Store.StoredFile f = keep(c, "img", p);
                JsonObject img = J.obj("fileId", fileId, "path", url(f), "name", p.filename);
                c.store.insert("images", img);
                g.getAsJsonArray("ids").add(img.get("id"));
                if (firstId == null) {
                    firstId = img.get("id").getAsLong();
                }
            }
            return firstId;
        });
        r.post("/api-oss/upload/uploadFinal", R, c -> {
            JsonObject b = c.body();
            String fileId = J.str(b, "fileId");
            JsonObject g = c.must("fileGroups", fileId);
            JsonArray ids = new JsonArray();
            for (String id : J.strings(b.get("ids"))) {
                if (c.store.get("images", id) != null) {
                    ids.add(Long.parseLong(id));
                }
            }
            g.add("ids", ids);
            J.put(g, "final", true);
            return new StubServer.Msg("上传成功", fileId);
        });
        r.get("/api-oss/upload/getUrl", R, c -> images(c.store, c.p("fileId")));
        r.delete("/api-oss/upload/deleteUrl", R, c -> {
            String id = c.need("id");
            if (c.store.get("images", id) == null) {
                throw new Fail(404, "图片不存在");
            }
            for (JsonObject g : c.store.rows("fileGroups")) {
                JsonArray kept = new JsonArray();
                for (String x : J.strings(g.get("ids"))) {
                    if (!x.equals(id)) {
                        kept.add(Long.parseLong(x));
                    }
                }
                g.add("ids", kept);
            }
            c.store.remove("images", id);
            return new StubServer.Msg("删除成功", null);
        });
        r.post("/api-oss/api/v2/oss/upload", R, c -> {
            List<Req.Part> files = c.req.files();
            if (files.isEmpty()) {
                throw new Fail(400, "没有文件");
            }
            String folder = c.p("folder");
            folder = folder == null || folder.isEmpty() ? "upload" : folder.replaceAll("[^A-Za-z0-9_/]", "");
            JsonArray all = new JsonArray();
            for (Req.Part p : files) {
                Store.StoredFile f = keep(c, folder, p);
                all.add(J.obj("path", url(f), "relativePath", f.path, "absolutePath", url(f), "name", p.filename));
            }
            JsonObject first = all.get(0).getAsJsonObject().deepCopy();
            first.add("list", all);
            return first;
        });
        // the STS credentials handed out (valid for an hour) are kept: OSS accepts an upload signed with them only
        r.get("/api-oss/api/v2/oss/getSecurityToken", R, c -> c.store.insert("stsTokens", J.obj(
                "accessKeyId", "STS.stub-" + c.userCode(),
                "accessKeySecret", "stub-secret",
                "securityToken", "stub-sts-" + c.store.nextSeq(),
                "expiration", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3600000L)),
                "bucket", "example-oss-bucket")).deepCopy());
        r.post("/api-crm/api/v2/auth/user/verify/ocrIDCard", R, c -> ocr(c, "ocrPersons"));
        r.post("/api-vip/api/enterprise/verify/ocrIDCard", R, c -> ocr(c, "ocrEnterprises"));
    }

    /**
     * The plain stand-in for the OCR service cannot read a photo: it keeps the uploaded image and answers
     * with one of the sample identities in seed.json ("ocrPersons"/"ocrEnterprises"), picked by the image's hash.
     */
    private static JsonObject ocr(Ctx c, String sampleKey) {
        List<Req.Part> files = c.req.files();
        if (files.isEmpty()) {
            throw new Fail(400, "请上传图片");
        }
        Store.StoredFile f = keep(c, "ocr", files.get(0));
        JsonArray samples = J.arrAt(c.store.extras(), sampleKey);
        if (samples == null || samples.size() == 0) {
            throw new Fail(500, "识别失败");
        }
        int pick = Math.abs(StubServer.md5(f.bytes).hashCode()) % samples.size();
        JsonObject out = samples.get(pick).getAsJsonObject().deepCopy();
        J.put(out, "imagePath", url(f));
        return out;
    }

    static JsonArray images(Store store, String fileId) {
        JsonArray out = new JsonArray();
        JsonObject g = store.get("fileGroups", fileId);
        if (g == null) {
            return out;
        }
        for (String id : J.strings(g.get("ids"))) {
            JsonObject img = store.get("images", id);
            if (img != null) {
                out.add(J.obj("id", img.get("id"), "path", J.str(img, "path"), "fileId", fileId));
            }
        }
        return out;
    }

    /** URLs of the images of a file group, for records that show photos by fileId. */
    static List<String> urls(Store store, String fileId) {
        List<String> out = new ArrayList<>();
        for (JsonObject o : J.objects(images(store, fileId))) {
            out.add(J.str(o, "path"));
        }
        return out;
    }

    static Store.StoredFile keep(Ctx c, String folder, Req.Part p) {
        String name = p.filename == null || p.filename.isEmpty() ? "file" : p.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = folder + "/" + c.store.nextSeq() + "_" + name;
        return c.store.putFile(path, p.contentType == null ? guess(name) : p.contentType, p.bytes, p.filename);
    }

    static String url(Store.StoredFile f) {
        return f.path.startsWith("oss/") ? null : StubServer.FILE_BASE + f.path;
    }

    static void serve(StubServer s, HttpExchange ex, String path) throws IOException {
        Store.StoredFile f = s.store().file(path);
        if (f == null) {
            StubServer.send(ex, 404, "text/plain", ("no file " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        StubServer.send(ex, 200, f.contentType, f.bytes);
    }

    /** Aliyun OSS as the SDK talks to it: PUT stores an object, GET/HEAD read it, DELETE drops it. */
    static void oss(StubServer s, HttpExchange ex, Req req) throws IOException {
        String bucket = req.host.substring(0, req.host.indexOf('.'));
        String object = req.path.startsWith("/") ? req.path.substring(1) : req.path;
        String key = "oss/" + bucket + "/" + object;
        if (object.isEmpty()) {
            StubServer.send(ex, 400, "application/xml", ossError("InvalidObjectName", "no object name"));
            return;
        }
        String etag = "\"" + StubServer.md5(req.body) + "\"";
        switch (req.method) {
            case "PUT":
            case "POST": {
                JsonObject sts = s.store().get("stsTokens", req.header("x-oss-security-token"));
                String auth = req.header("Authorization");
                // Only the AccessKeyId at the start of the Authorization header is matched against
                // a handed-out STS token; the signature after the colon is never checked, unlike
                // OSS, which rejects a wrong signature with SignatureDoesNotMatch.
                if (sts == null || auth == null || !auth.startsWith("OSS " + J.str(sts, "accessKeyId") + ":")) {
                    StubServer.send(ex, 403, "application/xml", ossError("InvalidAccessKeyId", "no STS token handed out"));
                    return;
                }
                String type = req.header("Content-Type");
                s.store().putFile(key, type == null ? guess(object) : type, req.body, object);
                ex.getResponseHeaders().set("ETag", etag);
                ex.getResponseHeaders().set("x-oss-request-id", "stub-" + s.store().nextSeq());
                // The CRC-64 header is always "0" here, while OSS returns the CRC-64/ECMA of the
                // stored object.
                ex.getResponseHeaders().set("x-oss-hash-crc64ecma", "0");
                StubServer.send(ex, 200, "application/xml", new byte[0]);
                return;
            }
            case "GET":
            case "HEAD": {
                Store.StoredFile f = s.store().file(key);
                if (f == null) {
                    StubServer.send(ex, 404, "application/xml", ossError("NoSuchKey", object));
                    return;
                }
                ex.getResponseHeaders().set("ETag", "\"" + StubServer.md5(f.bytes) + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", "stub-" + s.store().nextSeq());
                StubServer.send(ex, 200, f.contentType, f.bytes);
                return;
            }
            case "DELETE":
                // DELETE answers 204 as OSS does but leaves the object in the store, unlike OSS,
                // which removes it, so a later GET of the same key still returns the bytes.
                StubServer.send(ex, 204, "application/xml", new byte[0]);
                return;
            default:
                StubServer.send(ex, 405, "application/xml", ossError("MethodNotAllowed", req.method));
        }
    }

    private static byte[] ossError(String code, String msg) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + msg
                + "</Message><RequestId>stub</RequestId><HostId>stub</HostId></Error>").getBytes(StandardCharsets.UTF_8);
    }

    private static String guess(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".pdf")) {
            return "application/pdf";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }
}
