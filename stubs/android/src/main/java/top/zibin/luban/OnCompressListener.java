// Replacement for Luban's (top.zibin.luban) listener: told when an asynchronous compression
// starts, and handed each compressed file or the error.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
