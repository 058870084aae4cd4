// Replacement for UpdatePlugin's (org.lzh.framework.updatepluginlib) Update: what the update URL
// answered, as the app's UpdateParser fills it in: the APK's URL, its version name/code and MD5,
// the text shown to the user, whether the update is forced and whether the user may ignore it.
package org.lzh.framework.updatepluginlib.model;

import java.io.Serializable;

public class Update implements Serializable {

    private String updateUrl;
    private String versionName;
    private int versionCode;
    private String updateContent;
    private String md5;
    private boolean forced;
    private boolean ignore;

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public boolean isForced() {
        return forced;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public boolean isIgnore() {
        return ignore;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }
}
