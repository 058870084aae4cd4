/*
 * Connects the follow-record creation screen's layout to its activity. The constructor finds each
 * required view in the source tree by id, casts it to the field's widget class and stores it on
 * the target. For fourteen of those fields, and for the submit button, it also installs a click
 * listener that forwards to the target's single onViewClicked(View). Views carrying listeners are
 * also kept in private fields so that unbind can detach them later. The constructor must run on
 * the UI thread after the layout exists, and unbind reverses its work. A missing id or a view of
 * the wrong class stops binding with an exception whose message uses the quoted description
 * string.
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
import com.torrilin.torrilin.widget.item.DateRelativeLayout;
import com.torrilin.torrilin.widget.item.InputRelativeLayout;
import com.torrilin.torrilin.widget.item.ItemLayout;
import com.torrilin.torrilin.widget.item.SelectRelativeLayout;
import com.torrilin.torrilin.widget.item.ShowRelativeLayout;

/**
 * The bound T lets a subclass of the activity reuse this binding, and the typed target gives
 * direct write access to the activity's fields, which therefore cannot be private.
 */
public class ProjectFollowRecordCreateActivtity_ViewBinding<T extends ProjectFollowRecordCreateActivtity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these fields holds a view that received a click listener and is kept only so unbind
   * can remove that listener; all of them are null once unbind has run.
   */
  private View customerView;
  private View contactView;
  private View nextVisitDateView;
  private View workTypeView;
  private View infoSourceView;
  private View provinceView;
  private View cityView;
  private View projectStatusView;
  private View projectTypeView;
  private View projectFollowStageView;
  private View layoutStoreView;
  private View layoutArchitectureView;
  private View layoutProjectCooperateStatusView;
  private View layoutProjectRateView;
  private View submitView;

  @UiThread
  public ProjectFollowRecordCreateActivtity_ViewBinding(final T target, View source) {
    super(target, source);

    // Reused by each clickable lookup, because the raw View is needed for the cast, for the
    // listener field and for setOnClickListener.
    View view;
    // Fetched as a plain View rather than with findRequiredViewAsType because the same instance
    // must also be saved and given a listener; the description names both the field and the method
    // so a failure message points at both.
    view = Utils.findRequiredView(source, R.id.customer, "field 'mCustomerLayout' and method 'onViewClicked'");
    target.mCustomerLayout = Utils.castView(view, R.id.customer, "field 'mCustomerLayout'", SelectRelativeLayout.class);
    customerView = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread has
    // handled the previous one, so a double tap reaches onViewClicked once; in ButterKnife the
    // suppression flag is shared by all such listeners, so two different rows tapped in the same
    // frame also yield one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every clickable row lands in this same method, so onViewClicked must branch on p0's id;
        // the listener keeps target reachable from the view until unbind clears it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact, "field 'mContactNameLayout' and method 'onViewClicked'");
    target.mContactNameLayout = Utils.castView(view, R.id.contact, "field 'mContactNameLayout'", SelectRelativeLayout.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The project and follow-date rows are display-only ShowRelativeLayout widgets with no
    // listener, so tapping them does nothing through this binding.
    target.mProjectLayout = Utils.findRequiredViewAsType(source, R.id.project, "field 'mProjectLayout'", ShowRelativeLayout.class);
    target.mFollowDateLayout = Utils.findRequiredViewAsType(source, R.id.follow_date, "field 'mFollowDateLayout'", ShowRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.next_visit_date, "field 'mNextVisitLayout' and method 'onViewClicked'");
    // Unlike the rows around it, the next-visit row is a DateRelativeLayout, yet it still routes
    // its click through the shared onViewClicked.
    target.mNextVisitLayout = Utils.castView(view, R.id.next_visit_date, "field 'mNextVisitLayout'", DateRelativeLayout.class);
    nextVisitDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", InputRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.work_type, "field 'workType' and method 'onViewClicked'");
    target.workType = Utils.castView(view, R.id.work_type, "field 'workType'", SelectRelativeLayout.class);
    workTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_source, "field 'infoSource' and method 'onViewClicked'");
    target.infoSource = Utils.castView(view, R.id.info_source, "field 'infoSource'", SelectRelativeLayout.class);
    infoSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.province, "field 'provinceLayout' and method 'onViewClicked'");
    target.provinceLayout = Utils.castView(view, R.id.province, "field 'provinceLayout'", SelectRelativeLayout.class);
    provinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city, "field 'cityLayout' and method 'onViewClicked'");
    target.cityLayout = Utils.castView(view, R.id.city, "field 'cityLayout'", SelectRelativeLayout.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here, free-text and numeric inputs are bound without listeners, so their values are
    // only available by reading the fields.
    target.etDesp = Utils.findRequiredViewAsType(source, R.id.et_desp, "field 'etDesp'", EditText.class);
    // useDateLayout is stored as an untyped View, so no class check runs and any widget with this
    // id is accepted.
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
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_type, "field 'projectType' and method 'onViewClicked'");
    target.projectType = Utils.castView(view, R.id.project_type, "field 'projectType'", SelectRelativeLayout.class);
    projectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.buildCycle = Utils.findRequiredViewAsType(source, R.id.build_cycle, "field 'buildCycle'", InputRelativeLayout.class);
    target.levelHeight = Utils.findRequiredViewAsType(source, R.id.level_height, "field 'levelHeight'", InputRelativeLayout.class);
    target.levelNum = Utils.findRequiredViewAsType(source, R.id.level_num, "field 'levelNum'", InputRelativeLayout.class);
    target.buildArea = Utils.findRequiredViewAsType(source, R.id.build_area, "field 'buildArea'", InputRelativeLayout.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", InputRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.project_follow_stage, "field 'projectFollowStage' and method 'onViewClicked'");
    // Several clickable rows from here on are ItemLayout rather than SelectRelativeLayout;
    // castView fails if the view with this id is a different class.
    target.projectFollowStage = Utils.castView(view, R.id.project_follow_stage, "field 'projectFollowStage'", ItemLayout.class);
    projectFollowStageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.opponent = Utils.findRequiredViewAsType(source, R.id.opponent, "field 'opponent'", InputRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_store, "field 'layoutStore' and method 'onViewClicked'");
    target.layoutStore = Utils.castView(view, R.id.layout_store, "field 'layoutStore'", ItemLayout.class);
    layoutStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBusinessPolicy = Utils.findRequiredViewAsType(source, R.id.et_business_policy, "field 'etBusinessPolicy'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_architecture, "field 'layoutArchitecture' and method 'onViewClicked'");
    target.layoutArchitecture = Utils.castView(view, R.id.layout_architecture, "field 'layoutArchitecture'", ItemLayout.class);
    layoutArchitectureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_project_cooperate_status, "field 'layoutProjectCooperateStatus' and method 'onViewClicked'");
    target.layoutProjectCooperateStatus = Utils.castView(view, R.id.layout_project_cooperate_status, "field 'layoutProjectCooperateStatus'", ItemLayout.class);
    layoutProjectCooperateStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_project_rate, "field 'layoutProjectRate' and method 'onViewClicked'");
    target.layoutProjectRate = Utils.castView(view, R.id.layout_project_rate, "field 'layoutProjectRate'", ItemLayout.class);
    layoutProjectRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The key-person rows are typed as ItemLayout but, unlike the ItemLayout rows above, get no
    // listener.
    target.layoutKeyMan = Utils.findRequiredViewAsType(source, R.id.layout_key_man, "field 'layoutKeyMan'", ItemLayout.class);
    target.layoutKeyPosition = Utils.findRequiredViewAsType(source, R.id.layout_key_position, "field 'layoutKeyPosition'", ItemLayout.class);
    target.layoutKeyTelephone = Utils.findRequiredViewAsType(source, R.id.layout_key_telephone, "field 'layoutKeyTelephone'", ItemLayout.class);
    target.etFollowDesc = Utils.findRequiredViewAsType(source, R.id.et_follow_desp, "field 'etFollowDesc'", EditText.class);
    // The id general_contract, not the field name, decides which view is found.
    target.layoutGeneralContract = Utils.findRequiredViewAsType(source, R.id.general_contract, "field 'layoutGeneralContract'", InputRelativeLayout.class);
    // The submit button is bound only for its click: the description names just the method and no
    // target field receives it, so submitView is the only reference this binding keeps.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is read into a local before super.unbind() so the activity stays reachable for
    // the clearing below even if the base class drops its own reference; the cast holds because
    // the constructor only accepts a T.
    T target = (T) this.target;
    super.unbind();

    // Clearing every bound field removes the activity's references to its views, so any use of
    // these fields after unbinding sees null.
    target.mCustomerLayout = null;
    target.mContactNameLayout = null;
    target.mProjectLayout = null;
    target.mFollowDateLayout = null;
    target.mNextVisitLayout = null;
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
    target.projectFollowStage = null;
    target.opponent = null;
    target.layoutStore = null;
    target.etBusinessPolicy = null;
    target.layoutArchitecture = null;
    target.layoutProjectCooperateStatus = null;
    target.layoutProjectRate = null;
    target.layoutKeyMan = null;
    target.layoutKeyPosition = null;
    target.layoutKeyTelephone = null;
    target.etFollowDesc = null;
    target.layoutGeneralContract = null;

    // Each stored view loses its listener before its field is cleared, because the anonymous
    // listener captures target and would otherwise keep the activity reachable from the view. Run
    // unbind once per binding: these fields are null afterwards, so a second call fails here.
    customerView.setOnClickListener(null);
    customerView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    nextVisitDateView.setOnClickListener(null);
    nextVisitDateView = null;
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
    projectFollowStageView.setOnClickListener(null);
    projectFollowStageView = null;
    layoutStoreView.setOnClickListener(null);
    layoutStoreView = null;
    layoutArchitectureView.setOnClickListener(null);
    layoutArchitectureView = null;
    layoutProjectCooperateStatusView.setOnClickListener(null);
    layoutProjectCooperateStatusView = null;
    layoutProjectRateView.setOnClickListener(null);
    layoutProjectRateView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
