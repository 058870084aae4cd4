// Replacement for UpdatePlugin's UpdateStrategy: which steps of an update ask the user: the offer
// of the new version, a progress dialog while downloading, and whether the download is installed
// at once (true) or after a "download done" dialog.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class UpdateStrategy {
    public abstract boolean isShowUpdateDialog(Update update);

    public abstract boolean isAutoInstall();

    public abstract boolean isShowDownloadDialog();
}
