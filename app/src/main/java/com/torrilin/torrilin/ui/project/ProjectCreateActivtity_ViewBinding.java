/*
 * Binds the layout views of a project-creation screen to fields of the target activity, and sends
 * clicks from eleven of them to the target's single onViewClicked(View) method, using
 * ButterKnife's Utils lookups and DebouncingOnClickListener. The constructor runs once, on the
 * main thread, after the base binding has been set up. Each lookup fails at once with an exception
 * naming the field if the id is absent or the view has another type. unbind() reverses the work:
 * it clears all thirty target fields and detaches the listeners through views saved in this class.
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
import com.torrilin.torrilin.widget.item.InputRelativeLayout;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.SelectRelativeLayout;

/**
 * T lets a subclass of the activity use this binding; because the target's fields and
 * onViewClicked are reached directly, they must be visible from this package.
 */
public class ProjectCreateActivtity_ViewBinding<T extends ProjectCreateActivtity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each clickable view is also kept here, because unbind() nulls the target's fields first and
   * still needs a reference to remove the listener.
   */
  private View workTypeView;

  private View infoSourceView;

  private View provinceView;

  private View cityView;

  private View projectStatusView;

  private View projectTypeView;

  private View tvSubmitView;

  private View layoutStoreView;

  private View layoutArchitectureView;

  private View layoutProjectCooperateStatusView;

  private View layoutProjectRateView;

  /**
   * The binding must be built on the main thread, where the activity's views may be touched.
   */
  @UiThread
  public ProjectCreateActivtity_ViewBinding(final T target, View source) {
    // The base class keeps target, which unbind() later reads back as this.target.
    super(target, source);

    // findRequiredViewAsType finds the view by id and casts it; if the id is absent or the view is
    // of another class it throws IllegalStateException, and the quoted field description appears
    // in the message.
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", InputRelativeLayout.class);
    // view is reused for each clickable item: looked up once, cast into the target field, saved
    // into a private field, then given its listener.
    View view;
    // The description names both the field and the method because this one view serves both; the
    // text only appears in a failure message.
    view = Utils.findRequiredView(source, R.id.work_type, "field 'workType' and method 'onViewClicked'");
    target.workType = Utils.castView(view, R.id.work_type, "field 'workType'", SelectRelativeLayout.class);
    workTypeView = view;
    // Every listener calls the same target.onViewClicked(p0), so the target must tell the views
    // apart, for example by p0.getId(). DebouncingOnClickListener ignores further clicks from any
    // listener of its type until it re-enables them after the current click is handled. As a
    // result, a quick double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_source, "field 'infoSource' and method 'onViewClicked'");
    target.infoSource = Utils.castView(view, R.id.info_source, "field 'infoSource'", SelectRelativeLayout.class);
    infoSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.province, "field 'provinceLayout' and method 'onViewClicked'");
    target.provinceLayout = Utils.castView(view, R.id.province, "field 'provinceLayout'", SelectRelativeLayout.class);
    provinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city, "field 'cityLayout' and method 'onViewClicked'");
    target.cityLayout = Utils.castView(view, R.id.city, "field 'cityLayout'", SelectRelativeLayout.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDesp = Utils.findRequiredViewAsType(source, R.id.et_desp, "field 'etDesp'", EditText.class);
    // useDateLayout is bound as a plain View, with no type check and no listener.
    target.useDateLayout = Utils.findRequiredView(source, R.id.use_date, "field 'useDateLayout'");
    target.tvUseDate = Utils.findRequiredViewAsType(source, R.id.tv_use_date, "field 'tvUseDate'", TextView.class);
    target.useCycle = Utils.findRequiredViewAsType(source, R.id.use_cycle, "field 'useCycle'", InputRelativeLayout.class);
    target.shearForkCount = Utils.findRequiredViewAsType(source, R.id.shear_fork_count, "field 'shearForkCount'", InputRelativeLayout.class);
    target.straightArmCount = Utils.findRequiredViewAsType(source, R.id.straight_arm_count, "field 'straightArmCount'", InputRelativeLayout.class);
    target.curvedArmCount = Utils.findRequiredViewAsType(source, R.id.curved_arm_count, "field 'curvedArmCount'", InputRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.project_status, "field 'projectStatus' and method 'onViewClicked'");
    target.projectStatus = Utils.castView(view, R.id.project_status, "field 'projectStatus'", SelectRelativeLayout.class);
    projectStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_type, "field 'projectType' and method 'onViewClicked'");
    target.projectType = Utils.castView(view, R.id.project_type, "field 'projectType'", SelectRelativeLayout.class);
    projectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.buildCycle = Utils.findRequiredViewAsType(source, R.id.build_cycle, "field 'buildCycle'", InputRelativeLayout.class);
    target.levelHeight = Utils.findRequiredViewAsType(source, R.id.level_height, "field 'levelHeight'", InputRelativeLayout.class);
    target.levelNum = Utils.findRequiredViewAsType(source, R.id.level_num, "field 'levelNum'", InputRelativeLayout.class);
    target.buildArea = Utils.findRequiredViewAsType(source, R.id.build_area, "field 'buildArea'", InputRelativeLayout.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", InputRelativeLayout.class);
    target.generalContract = Utils.findRequiredViewAsType(source, R.id.general_contract, "field 'generalContract'", InputRelativeLayout.class);
    target.opponent = Utils.findRequiredViewAsType(source, R.id.opponent, "field 'opponent'", InputRelativeLayout.class);
    // The submit button is cast to TextView; its clicks go to the same onViewClicked as the select
    // rows.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_store, "field 'layoutStore' and method 'onViewClicked'");
    target.layoutStore = Utils.castView(view, R.id.layout_store, "field 'layoutStore'", ItemLayout.class);
    layoutStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBusinessPolicy = Utils.findRequiredViewAsType(source, R.id.et_business_policy, "field 'etBusinessPolicy'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_architecture, "field 'layoutArchitecture' and method 'onViewClicked'");
    target.layoutArchitecture = Utils.castView(view, R.id.layout_architecture, "field 'layoutArchitecture'", ItemLayout.class);
    layoutArchitectureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_project_cooperate_status, "field 'layoutProjectCooperateStatus' and method 'onViewClicked'");
    target.layoutProjectCooperateStatus = Utils.castView(view, R.id.layout_project_cooperate_status, "field 'layoutProjectCooperateStatus'", ItemLayout.class);
    layoutProjectCooperateStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_project_rate, "field 'layoutProjectRate' and method 'onViewClicked'");
    target.layoutProjectRate = Utils.castView(view, R.id.layout_project_rate, "field 'layoutProjectRate'", ItemLayout.class);
    layoutProjectRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last three rows are bound for display only: they get no listener, so there is no saved
    // view to clean up.
    target.layoutKeyMan = Utils.findRequiredViewAsType(source, R.id.layout_key_man, "field 'layoutKeyMan'", ItemLayout.class);
    target.layoutKeyPosition = Utils.findRequiredViewAsType(source, R.id.layout_key_position, "field 'layoutKeyPosition'", ItemLayout.class);
    target.layoutKeyTelephone = Utils.findRequiredViewAsType(source, R.id.layout_key_telephone, "field 'layoutKeyTelephone'", ItemLayout.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind(), since the clearing below goes through it
    // after the base has done its own cleanup.
    T target = this.target;
    super.unbind();

    // Every field set in the constructor is nulled here. A field added to the constructor needs a
    // matching line here, or the activity keeps a reference to that view after unbind.
    target.projectName = null;
    target.workType = null;
    target.infoSource = null;
    target.provinceLayout = null;
    target.cityLayout = null;
    target.etDesp = null;
    target.useDateLayout = null;
    target.tvUseDate = null;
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
    target.tvSubmit = null;
    target.layoutStore = null;
    target.etBusinessPolicy = null;
    target.layoutArchitecture = null;
    target.layoutProjectCooperateStatus = null;
    target.layoutProjectRate = null;
    target.layoutKeyMan = null;
    target.layoutKeyPosition = null;
    target.layoutKeyTelephone = null;

    // Listeners are removed before the saved views are dropped, so a view kept alive elsewhere can
    // no longer call into the target. unbind() must run only once per binding, since these fields
    // are null afterwards and a second call would throw NullPointerException here.
    workTypeView.setOnClickListener(null);
    workTypeView = null;
    infoSourceView.setOnClickListener(null);
    infoSourceView = null;
    provinceView.setOnClickListener(null);
    provinceView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    projectStatusView.setOnClickListener(null);
    projectStatusView = null;
    projectTypeView.setOnClickListener(null);
    projectTypeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    layoutStoreView.setOnClickListener(null);
    layoutStoreView = null;
    layoutArchitectureView.setOnClickListener(null);
    layoutArchitectureView = null;
    layoutProjectCooperateStatusView.setOnClickListener(null);
    layoutProjectCooperateStatusView = null;
    layoutProjectRateView.setOnClickListener(null);
    layoutProjectRateView = null;
  }
}
