// Replacement for UpdatePlugin's FileChecker: checks the APK file of an update. Before a download,
// a true from onCheckBeforeDownload means the file already there is the complete APK, so it is
// not downloaded again; after the download, onCheckBeforeInstall throws when the file is not the
// APK that may be installed. The update and its file are in the protected fields.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

public abstract class FileChecker {

    protected Update update;
    protected File file;

    public final void attach(Update update, File file) {
        this.update = update;
        this.file = file;
    }

    public abstract boolean onCheckBeforeDownload();

    public abstract void onCheckBeforeInstall() throws Exception;
}
