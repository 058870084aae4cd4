/*
 * Binds the layout onto a ZBBXAddActivity. Eighteen fields of the target get their views, and
 * eleven clickable views all send clicks to onViewClicked, which has to branch on the view it
 * receives. The clickable ones are the device number, store, date and three service engineer rows,
 * the submit button, the toolbar back and more views, and the accept and refuse buttons. unbind
 * runs the base unbind, clears the eighteen fields, then removes the eleven listeners through the
 * views kept in this binding.
 */
package com.torrilin.torrilin.ui.zbby;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class ZBBXAddActivity_ViewBinding<T extends ZBBXAddActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these eleven fields holds one clickable view, kept only for listener removal in
   * unbind. The accept and refuse buttons, kept in view2131296690 and view2131296698, are not
   * stored in the target.
   */
  private View view2131297064;

  private View view2131296699;

  private View view2131297061;

  private View view2131297065;

  private View view2131297066;

  private View view2131297067;

  private View view2131297668;

  private View view2131296617;

  private View view2131297669;

  private View view2131296690;

  private View view2131296698;

  @UiThread
  public ZBBXAddActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.layout_dev_no, "field 'mLayoutDevNo' and method 'onViewClicked'");
    target.mLayoutDevNo = Utils.castView(view, R.id.layout_dev_no, "field 'mLayoutDevNo'", ItemLayout.class);
    view2131297064 = view;
    // Each debouncing listener ignores a click that comes before the re-enable posted after an
    // earlier click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLayoutModel and mLayoutWarehouse are bound as plain fields with no listener, unlike the
    // clickable rows around them.
    target.mLayoutModel = Utils.findRequiredViewAsType(source, R.id.layout_model, "field 'mLayoutModel'", ItemLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_store, "field 'mLayoutStore' and method 'onViewClicked'");
    target.mLayoutStore = Utils.castView(view, R.id.layout_store, "field 'mLayoutStore'", ItemLayout.class);
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutWarehouse = Utils.findRequiredViewAsType(source, R.id.layout_warehouse, "field 'mLayoutWarehouse'", ItemLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_date, "field 'mLayoutDate' and method 'onViewClicked'");
    target.mLayoutDate = Utils.castView(view, R.id.layout_date, "field 'mLayoutDate'", ItemLayout.class);
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_engineer, "field 'mLayoutServiceEngineer' and method 'onViewClicked'");
    target.mLayoutServiceEngineer = Utils.castView(view, R.id.layout_service_engineer, "field 'mLayoutServiceEngineer'", ItemLayout.class);
    view2131297065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three engineer rows share onViewClicked with every other clickable view here, so
    // onViewClicked must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.layout_service_engineer_1, "field 'mLayoutServiceEngineer1' and method 'onViewClicked'");
    target.mLayoutServiceEngineer1 = Utils.castView(view, R.id.layout_service_engineer_1, "field 'mLayoutServiceEngineer1'", ItemLayout.class);
    view2131297066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_engineer_2, "field 'mLayoutServiceEngineer2' and method 'onViewClicked'");
    target.mLayoutServiceEngineer2 = Utils.castView(view, R.id.layout_service_engineer_2, "field 'mLayoutServiceEngineer2'", ItemLayout.class);
    view2131297067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'mBtSubmit' and method 'onViewClicked'");
    target.mBtSubmit = Utils.castView(view, R.id.submit_button, "field 'mBtSubmit'", Button.class);
    view2131297668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The plus and search icons of the toolbar are bound only as fields; this binding gives them
    // no click listener.
    target.mToolBarPlus = Utils.findRequiredViewAsType(source, R.id.toolbar_plus, "field 'mToolBarPlus'", ImageView.class);
    target.mToolBarSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'mToolBarSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolBarBack' and method 'onViewClicked'");
    target.mToolBarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolBarBack'", ImageView.class);
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mEtDesp = Utils.findRequiredViewAsType(source, R.id.et_desp, "field 'mEtDesp'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mLayoutAcceptRefuse = Utils.findRequiredViewAsType(source, R.id.accept_refuse, "field 'mLayoutAcceptRefuse'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.toolbar_more, "field 'tvMore'", TextView.class);
    view2131297669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", LinearLayout.class);
    // The accept button is bound only for its click, so the description names just the method. The
    // refuse button below works the same way, and neither gets a target field.
    view = Utils.findRequiredView(source, R.id.btn_accept, "method 'onViewClicked'");
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'onViewClicked'");
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind() so the eighteen fields can still be
    // cleared after the base binding has run.
    T target = this.target;

    super.unbind();

    target.mLayoutDevNo = null;
    target.mLayoutModel = null;
    target.mLayoutStore = null;
    target.mLayoutWarehouse = null;
    target.mLayoutDate = null;
    target.mLayoutServiceEngineer = null;
    target.mLayoutServiceEngineer1 = null;
    target.mLayoutServiceEngineer2 = null;
    target.mBtSubmit = null;
    target.mToolBarPlus = null;
    target.mToolBarSearch = null;
    target.mToolBarBack = null;
    target.mIvStatus = null;
    target.mEtDesp = null;
    target.recyclerView = null;
    target.mLayoutAcceptRefuse = null;
    target.tvMore = null;
    target.mMainLayout = null;

    // Listeners are removed through the views kept in this binding. Nine of those views had target
    // fields, which were just set to null, and the other two never had one.
    view2131297064.setOnClickListener(null);
    view2131297064 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
    view2131297668.setOnClickListener(null);
    view2131297668 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131297669.setOnClickListener(null);
    view2131297669 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
  }
}
