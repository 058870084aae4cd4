/*
 * Application entry point that hands startup to Tinker, which loads ZnlApplicationLike by class
 * name with all Tinker features enabled.
 */
package com.torrilin.torrilin;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class ZnlApplication extends TinkerApplication {

    public ZnlApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.torrilin.torrilin.ZnlApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);

    }
}
