// Stand-in backend: files the server hands out without an upload (the credit business-policy picture,
// product pictures and contract files named in seed.json), made once and kept in the store like uploads.
package com.torrilin.stubserver;

import java.util.Base64;

final class Seeds {
    /** An 8x8 light-blue PNG, the placeholder picture for seeded image URLs. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGN49uEXVsQwtCQAT+K0AYhPCd4AAAAASUVORK5CYII=";

    private Seeds() {
    }

    static String policyImage(Store s) {
        return picture(s, "policy/credit_business_policy.png");
    }

    /** The URL of a seeded picture, creating its bytes on first use. */
    static String picture(Store s, String path) {
        if (s.file(path) == null) {
            s.putFile(path, "image/png", Base64.getDecoder().decode(PNG), null);
        }
        return StubServer.FILE_BASE + path;
    }

    /** Seeded records name pictures as "seed:products/x.png"; they become served URLs. */
    static void pictures(Store s) {
        for (String coll : new String[]{"products", "devices", "images"}) {
            for (com.google.gson.JsonObject o : s.rows(coll)) {
                for (String k : new String[]{"file", "productImg", "path"}) {
                    String v = J.str(o, k);
                    if (v != null && v.startsWith("seed:")) {
                        J.put(o, k, picture(s, v.substring(5)));
                    }
                }
            }
        }
    }
}
