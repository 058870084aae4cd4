// Replacement for Matisse's CaptureStrategy: where camera shots go (public or private storage) and
// the FileProvider authority that makes their content Uri.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
