/*
 * Binds base_toolbar for BaseTitleActivity on top of the base class bindings. The constructor
 * therefore calls super first, and unbind clears the subclass field after the base fields.
 */
package com.torrilin.torrilin.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.widget.toolbar.BaseToolbar;

public class BaseTitleActivity_ViewBinding<T extends BaseTitleActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public BaseTitleActivity_ViewBinding(T target, View source) {
        super(target, source);

        // A required binding, unlike the @Nullable toolbar fields in BaseActivity, so the wrapper
        // layout must contain base_toolbar.
        target.baseToolbar = Utils.findRequiredViewAsType(source, R.id.base_toolbar, "field 'baseToolbar'", BaseToolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.baseToolbar = null;
    }
}
