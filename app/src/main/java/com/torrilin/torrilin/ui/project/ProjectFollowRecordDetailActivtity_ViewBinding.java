/*
 * Binds the follow-record detail screen: the constructor finds two date rows, the follow-stage row
 * and the description box by id and stores them on the activity, and unbind nulls them again.
 */
package com.torrilin.torrilin.ui.project;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class ProjectFollowRecordDetailActivtity_ViewBinding<T extends ProjectFollowRecordDetailActivtity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ProjectFollowRecordDetailActivtity_ViewBinding(T target, View source) {
    super(target, source);

    // No listeners are attached here, so these rows do nothing when tapped and unbind only has
    // fields to clear.
    target.layoutFollowDate = Utils.findRequiredViewAsType(source, R.id.follow_date, "field 'layoutFollowDate'", ItemLayout.class);
    target.layoutNextVisitDate = Utils.findRequiredViewAsType(source, R.id.next_visit_date, "field 'layoutNextVisitDate'", ItemLayout.class);
    target.layoutProjectFollowStage = Utils.findRequiredViewAsType(source, R.id.project_follow_stage, "field 'layoutProjectFollowStage'", ItemLayout.class);
    target.etFollowDesp = Utils.findRequiredViewAsType(source, R.id.et_follow_desp, "field 'etFollowDesp'", EditText.class);
  }

  @Override
  public void unbind() {
    // The activity is captured before super.unbind() so its fields can still be cleared
    // afterwards.
    T target = (T) this.target;
    super.unbind();

    target.layoutFollowDate = null;
    target.layoutNextVisitDate = null;
    target.layoutProjectFollowStage = null;
    target.etFollowDesp = null;
  }
}
