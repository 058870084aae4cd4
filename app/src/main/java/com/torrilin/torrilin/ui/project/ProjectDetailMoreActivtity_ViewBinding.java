/*
 * Connects the project detail screen's views to fields on the activity and wires one click
 * handler, then undoes all of it on unbind. The constructor looks up each view by id in source,
 * checks it against the field's declared type and assigns it. If a view is missing from the layout
 * or has the wrong type, the lookup throws, and the quoted field description appears in the
 * message. Only tvMoreOperation gets a listener, and its view is kept in a field so unbind can
 * detach that listener later.
 */
package com.torrilin.torrilin.ui.project;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class ProjectDetailMoreActivtity_ViewBinding<T extends ProjectDetailMoreActivtity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the one view that carries a click listener so unbind can remove it; the other bound
   * views need no such handle because nothing is attached to them.
   */
  private View tvMoreOperationView;

  @UiThread
  public ProjectDetailMoreActivtity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup fails fast: if R.id.project_name is absent from source or is not an ItemLayout,
    // the exception names "field 'projectName'" instead of leaving the field null.
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", ItemLayout.class);
    target.workType = Utils.findRequiredViewAsType(source, R.id.work_type, "field 'workType'", ItemLayout.class);
    target.infoSource = Utils.findRequiredViewAsType(source, R.id.info_source, "field 'infoSource'", ItemLayout.class);
    target.provinceLayout = Utils.findRequiredViewAsType(source, R.id.province, "field 'provinceLayout'", ItemLayout.class);
    target.cityLayout = Utils.findRequiredViewAsType(source, R.id.city, "field 'cityLayout'", ItemLayout.class);
    target.tvDesp = Utils.findRequiredViewAsType(source, R.id.tv_desp, "field 'tvDesp'", TextView.class);
    target.useDate = Utils.findRequiredViewAsType(source, R.id.use_date, "field 'useDate'", ItemLayout.class);
    target.useCycle = Utils.findRequiredViewAsType(source, R.id.use_cycle, "field 'useCycle'", ItemLayout.class);
    target.shearForkCount = Utils.findRequiredViewAsType(source, R.id.shear_fork_count, "field 'shearForkCount'", ItemLayout.class);
    target.straightArmCount = Utils.findRequiredViewAsType(source, R.id.straight_arm_count, "field 'straightArmCount'", ItemLayout.class);
    target.curvedArmCount = Utils.findRequiredViewAsType(source, R.id.curved_arm_count, "field 'curvedArmCount'", ItemLayout.class);
    target.projectStatus = Utils.findRequiredViewAsType(source, R.id.project_status, "field 'projectStatus'", ItemLayout.class);
    target.projectType = Utils.findRequiredViewAsType(source, R.id.project_type, "field 'projectType'", ItemLayout.class);
    target.buildCycle = Utils.findRequiredViewAsType(source, R.id.build_cycle, "field 'buildCycle'", ItemLayout.class);
    target.levelHeight = Utils.findRequiredViewAsType(source, R.id.level_height, "field 'levelHeight'", ItemLayout.class);
    target.levelNum = Utils.findRequiredViewAsType(source, R.id.level_num, "field 'levelNum'", ItemLayout.class);
    target.buildArea = Utils.findRequiredViewAsType(source, R.id.build_area, "field 'buildArea'", ItemLayout.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", ItemLayout.class);
    target.generalContract = Utils.findRequiredViewAsType(source, R.id.general_contract, "field 'generalContract'", ItemLayout.class);
    target.opponent = Utils.findRequiredViewAsType(source, R.id.opponent, "field 'opponent'", ItemLayout.class);
    View view;
    // The view is looked up untyped first because the same view serves both the field and the
    // click handler. castView then checks that it is a TextView, and the description names both
    // uses so an error points at each.
    view = Utils.findRequiredView(source, R.id.tv_more_operation, "field 'tvMoreOperation' and method 'onViewClicked'");
    target.tvMoreOperation = Utils.castView(view, R.id.tv_more_operation, "field 'tvMoreOperation'", TextView.class);
    tvMoreOperationView = view;
    // DebouncingOnClickListener ignores clicks until a re-enable it posts to the main thread has
    // run, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can reach it, and through this listener the
        // view keeps the activity referenced until unbind detaches it.
        target.onViewClicked();
      }
    });
    target.layoutStore = Utils.findRequiredViewAsType(source, R.id.layout_store, "field 'layoutStore'", ItemLayout.class);
    // etBusinessPolicy is the one EditText here; apart from tvDesp and tvMoreOperation, which are
    // TextViews, every other field is an ItemLayout row.
    target.etBusinessPolicy = Utils.findRequiredViewAsType(source, R.id.et_business_policy, "field 'etBusinessPolicy'", EditText.class);
    target.layoutArchitecture = Utils.findRequiredViewAsType(source, R.id.layout_architecture, "field 'layoutArchitecture'", ItemLayout.class);
    target.layoutProjectCooperateStatus = Utils.findRequiredViewAsType(source, R.id.layout_project_cooperate_status, "field 'layoutProjectCooperateStatus'", ItemLayout.class);
    target.layoutProjectRate = Utils.findRequiredViewAsType(source, R.id.layout_project_rate, "field 'layoutProjectRate'", ItemLayout.class);
    target.layoutKeyMan = Utils.findRequiredViewAsType(source, R.id.layout_key_man, "field 'layoutKeyMan'", ItemLayout.class);
    target.layoutKeyPosition = Utils.findRequiredViewAsType(source, R.id.layout_key_position, "field 'layoutKeyPosition'", ItemLayout.class);
    target.layoutKeyTelephone = Utils.findRequiredViewAsType(source, R.id.layout_key_telephone, "field 'layoutKeyTelephone'", ItemLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind() so the fields below can still be
    // cleared whatever the base does with its own reference.
    T target = this.target;
    super.unbind();

    // Every field assigned in the constructor is cleared here, so a field added to the constructor
    // must also be added to this list.
    target.projectName = null;
    target.workType = null;
    target.infoSource = null;
    target.provinceLayout = null;
    target.cityLayout = null;
    target.tvDesp = null;
    target.useDate = null;
    target.useCycle = null;
    target.shearForkCount = null;
    target.straightArmCount = null;
    target.curvedArmCount = null;
    target.projectStatus = null;
    target.projectType = null;
    target.buildCycle = null;
    target.levelHeight = null;
    target.levelNum = null;
    target.buildArea = null;
    target.amount = null;
    target.generalContract = null;
    target.opponent = null;
    target.tvMoreOperation = null;
    target.layoutStore = null;
    target.etBusinessPolicy = null;
    target.layoutArchitecture = null;
    target.layoutProjectCooperateStatus = null;
    target.layoutProjectRate = null;
    target.layoutKeyMan = null;
    target.layoutKeyPosition = null;
    target.layoutKeyTelephone = null;

    // Removing the listener drops its reference to target before the saved view itself is
    // released.
    tvMoreOperationView.setOnClickListener(null);
    tvMoreOperationView = null;
  }
}
