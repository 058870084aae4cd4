// Replacement for UpdatePlugin's UpdateConfig: where to ask for updates (URL), how to read the
// answer (UpdateParser) and which DownloadWorker class downloads the APK.
package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.base.DownloadWorker;
import org.lzh.framework.updatepluginlib.base.UpdateParser;

public class UpdateConfig {

    String url;
    UpdateParser updateParser;
    Class<? extends DownloadWorker> downloadWorker;

    public static UpdateConfig createConfig() {
        return new UpdateConfig();
    }

    public UpdateConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateConfig setUpdateParser(UpdateParser updateParser) {
        this.updateParser = updateParser;
        return this;
    }

    public UpdateConfig setDownloadWorker(Class<? extends DownloadWorker> downloadWorker) {
        this.downloadWorker = downloadWorker;
        return this;
    }
}
