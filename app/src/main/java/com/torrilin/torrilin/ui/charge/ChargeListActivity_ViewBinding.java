/*
 * Butter Knife binding for ChargeListActivity. The constructor runs the base binding first, then
 * finds the tab layout, pager and search icon by id in the source view and assigns them to the
 * activity's fields. unbind runs the base unbind and then sets those three fields to null.
 */
package com.torrilin.torrilin.ui.charge;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.viewpager.MainViewPager;

public class ChargeListActivity_ViewBinding<T extends ChargeListActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public ChargeListActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails if the id is absent or of another type; the quoted field
        // name appears in that error.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.dev_enter_exit_ctl_layout, "field 'mTabLayout'", CommonTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dev_enter_exit_viewpager, "field 'mViewPager'", MainViewPager.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), and the fields are cleared
        // through that local.
        T target = this.target;

        super.unbind();

        target.mTabLayout = null;
        target.mViewPager = null;
        target.ivSearch = null;
    }
}
