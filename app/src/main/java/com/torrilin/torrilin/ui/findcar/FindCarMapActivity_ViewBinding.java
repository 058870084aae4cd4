/*
 * Binds the views of a FindCarMapActivity layout into the activity's fields and sends clicks on
 * the right toolbar title, the car row and the refresh icon to the activity's onViewClicked. The
 * constructor looks up each view by id under the source view and fails if a required view is
 * missing or has the wrong type. It keeps the three clickable views so that unbind can detach
 * their listeners later. unbind clears every bound field on the activity and then those listeners,
 * so it depends on the constructor having finished.
 */
package com.torrilin.torrilin.ui.findcar;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

/**
 * The type parameter lets this binding serve FindCarMapActivity or any subclass, and every field
 * written below must be accessible on T.
 */
public class FindCarMapActivity_ViewBinding<T extends FindCarMapActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * The clickable views are kept here, apart from the target's fields, so unbind can still reach
     * them after it has set those fields to null.
     */
    private View toolbarRightTitleView;
    private View carLlView;
    private View refreshImgView;

    @UiThread
    public FindCarMapActivity_ViewBinding(final T target, View source) {
        // The base binding runs first, so the views it binds are in place before the ones bound
        // here.
        super(target, source);

        View view;
        // findRequiredView throws when the id is absent. The description string is used only in
        // that error message.
        view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'toolbarRightTitle' and method 'onViewClicked'");
        target.toolbarRightTitle = Utils.castView(view, R.id.toolbar_right_title, "field 'toolbarRightTitle'", TextView.class);
        toolbarRightTitleView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before an earlier
        // accepted click has been released, so a quick double tap gives a single onViewClicked.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three clickable views share this one handler, so the activity must tell them
                // apart by clickedView's id.
                target.onViewClicked(clickedView);
            }
        });
        // findRequiredViewAsType does the lookup and the checked cast in one call. It is used for
        // views that have no click handler, so no view reference is kept for them.
        target.frameMap = Utils.findRequiredViewAsType(source, R.id.frame_map, "field 'frameMap'", FrameLayout.class);
        target.mExlist = Utils.findRequiredViewAsType(source, R.id.ex_list, "field 'mExlist'", ExpandableListView.class);
        target.mDrawerContent = Utils.findRequiredViewAsType(source, R.id.drawer_content, "field 'mDrawerContent'", FrameLayout.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        view = Utils.findRequiredView(source, R.id.car_ll, "field 'carLl' and method 'onViewClicked'");
        target.carLl = Utils.castView(view, R.id.car_ll, "field 'carLl'", LinearLayout.class);
        carLlView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.refresh_img, "field 'refreshImg' and method 'onViewClicked'");
        target.refreshImg = Utils.castView(view, R.id.refresh_img, "field 'refreshImg'", ImageView.class);
        refreshImgView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'totalTv'", TextView.class);
        target.totalbycarTv = Utils.findRequiredViewAsType(source, R.id.totalbycar_tv, "field 'totalbycarTv'", TextView.class);
        target.totalbyprojectTv = Utils.findRequiredViewAsType(source, R.id.totalbyproject_tv, "field 'totalbyprojectTv'", TextView.class);
        target.totalLl = Utils.findRequiredViewAsType(source, R.id.total_ll, "field 'totalLl'", LinearLayout.class);
        target.exlistTv = Utils.findRequiredViewAsType(source, R.id.exlist_tv, "field 'exlistTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind(), so the fields below can still be
        // cleared whatever the base class does with its own reference.
        T target = this.target;

        super.unbind();

        target.toolbarRightTitle = null;
        target.frameMap = null;
        target.mExlist = null;
        target.mDrawerContent = null;
        target.mDrawerLayout = null;
        target.carLl = null;
        target.refreshImg = null;
        target.totalTv = null;
        target.totalbycarTv = null;
        target.totalbyprojectTv = null;
        target.totalLl = null;
        target.exlistTv = null;

        // The listeners capture target, so they are removed to stop the views from keeping the
        // activity reachable. After this the saved views are null.
        toolbarRightTitleView.setOnClickListener(null);
        toolbarRightTitleView = null;
        carLlView.setOnClickListener(null);
        carLlView = null;
        refreshImgView.setOnClickListener(null);
        refreshImgView = null;
    }
}
