/*
 * Wires ZBBXGDActivity's widgets from the inflated view tree into its fields and sends clicks on
 * twelve views to its single onViewClicked method, which gets the tapped view as its argument. The
 * constructor runs once per inflated layout, right after the base binding, and unbind undoes it by
 * nulling the activity's fields and detaching every listener set here. The twelve View fields
 * below are kept only so unbind can reach those views again. That includes four views
 * (toolbar_back, btn_refuse, btn_accept, btn_resubmit) that have no field on the activity.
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

/**
 * T is bounded by ZBBXGDActivity so every field assignment and the onViewClicked call resolve on
 * the target without casts.
 */
public class ZBBXGDActivity_ViewBinding<T extends ZBBXGDActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the toolbar_more view. Each of these twelve fields holds one view that got a click
   * listener in the constructor, and each is read back only in unbind.
   */
  private View view2131297669;

  private View btnRejectView;

  private View buttonAddItemView;

  private View buttonAddPartView;

  private View checkItemTextviewView;

  private View picTitleTextviewView;

  private View view2131297668;

  private View buttonWithdrawView;

  private View view2131296617;

  private View view2131296698;

  private View view2131296690;

  private View btnResubmitView;

  @UiThread
  public ZBBXGDActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Scratch variable reused for each lookup that needs both a typed field on the activity and a
    // click listener.
    View view;
    target.mToolBarPlus = Utils.findRequiredViewAsType(source, R.id.toolbar_plus, "field 'mToolBarPlus'", ImageView.class);
    // For click targets the lookup and the cast are separate steps because the untyped view is
    // also stored in a field of this class and given a listener.
    view = Utils.findRequiredView(source, R.id.toolbar_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.toolbar_more, "field 'tvMore'", TextView.class);
    view2131297669 = view;
    // After one click, DebouncingOnClickListener ignores further clicks through any such listener
    // until a runnable posted to the main thread re-enables them. So two taps in quick succession
    // run onViewClicked once, even when they land on different buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolBarSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_search, "field 'mToolBarSearch'", ImageView.class);
    target.mLayoutBizNo = Utils.findRequiredViewAsType(source, R.id.layout_biz_no, "field 'mLayoutBizNo'", ItemLayout.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mLayoutDevNo = Utils.findRequiredViewAsType(source, R.id.layout_dev_no, "field 'mLayoutDevNo'", ItemLayout.class);
    target.mLayoutModel = Utils.findRequiredViewAsType(source, R.id.layout_model, "field 'mLayoutModel'", ItemLayout.class);
    target.mLayoutStore = Utils.findRequiredViewAsType(source, R.id.layout_store, "field 'mLayoutStore'", ItemLayout.class);
    target.mLayoutWarehouse = Utils.findRequiredViewAsType(source, R.id.layout_warehouse, "field 'mLayoutWarehouse'", ItemLayout.class);
    target.mLayoutDate = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'mLayoutDate'", ItemLayout.class);
    target.mLayoutAcGs = Utils.findRequiredViewAsType(source, R.id.layout_ac_gs, "field 'mLayoutAcGs'", ItemLayout.class);
    target.mLayoutDeviceHours = Utils.findRequiredViewAsType(source, R.id.layout_device_hours, "field 'mLayoutDeviceHours'", ItemLayout.class);
    target.mLayoutServiceEngineer = Utils.findRequiredViewAsType(source, R.id.layout_service_engineer, "field 'mLayoutServiceEngineer'", ItemLayout.class);
    target.mLayoutServiceEngineer1 = Utils.findRequiredViewAsType(source, R.id.layout_service_engineer_1, "field 'mLayoutServiceEngineer1'", ItemLayout.class);
    target.mLayoutServiceEngineer2 = Utils.findRequiredViewAsType(source, R.id.layout_service_engineer_2, "field 'mLayoutServiceEngineer2'", ItemLayout.class);
    target.mEtDesp = Utils.findRequiredViewAsType(source, R.id.et_desp, "field 'mEtDesp'", EditText.class);
    target.mEtGdDesp = Utils.findRequiredViewAsType(source, R.id.et_gd_desp, "field 'mEtGdDesp'", EditText.class);
    target.mLayoutAcceptRefuse = Utils.findRequiredViewAsType(source, R.id.accept_refuse, "field 'mLayoutAcceptRefuse'", LinearLayout.class);
    // mBtnReject is cast to Button while other click targets, such as mButtonAddItem, are cast to
    // TextView. If a widget's type changes in the layout, the class passed to castView must change
    // with it or binding throws.
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'mBtnReject' and method 'onViewClicked'");
    target.mBtnReject = Utils.castView(view, R.id.btn_reject, "field 'mBtnReject'", Button.class);
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutAddItemContainer = Utils.findRequiredViewAsType(source, R.id.layout_add_item_container, "field 'mLayoutAddItemContainer'", LinearLayout.class);
    target.mLayoutAddPartContainer = Utils.findRequiredViewAsType(source, R.id.layout_add_part_container, "field 'mLayoutAddPartContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_add_item, "field 'mButtonAddItem' and method 'onViewClicked'");
    target.mButtonAddItem = Utils.castView(view, R.id.button_add_item, "field 'mButtonAddItem'", TextView.class);
    buttonAddItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_add_part, "field 'mButtonAddPart' and method 'onViewClicked'");
    target.mButtonAddPart = Utils.castView(view, R.id.button_add_part, "field 'mButtonAddPart'", TextView.class);
    buttonAddPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_item_textview, "field 'mCheckItemTextView' and method 'onViewClicked'");
    target.mCheckItemTextView = Utils.castView(view, R.id.check_item_textview, "field 'mCheckItemTextView'", TextView.class);
    checkItemTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_title_textview, "field 'mPicTitleTextview' and method 'onViewClicked'");
    target.mPicTitleTextview = Utils.castView(view, R.id.pic_title_textview, "field 'mPicTitleTextview'", TextView.class);
    picTitleTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as an ItemLayout despite the field's name, so the gd_pic_title_textview element in the
    // layout must be an ItemLayout.
    target.mGDPicTitleTextview = Utils.findRequiredViewAsType(source, R.id.gd_pic_title_textview, "field 'mGDPicTitleTextview'", ItemLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.gdRecyclerView = Utils.findRequiredViewAsType(source, R.id.gd_recycler_view, "field 'gdRecyclerView'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", LinearLayout.class);
    target.mWithdrawResubmit = Utils.findRequiredViewAsType(source, R.id.withdraw_resubmit, "field 'mWithdrawResubmit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'mBtSubmit' and method 'onViewClicked'");
    target.mBtSubmit = Utils.castView(view, R.id.submit_button, "field 'mBtSubmit'", Button.class);
    view2131297668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_withdraw, "field 'mButtonWithdraw' and method 'onViewClicked'");
    target.mButtonWithdraw = Utils.castView(view, R.id.button_withdraw, "field 'mButtonWithdraw'", Button.class);
    buttonWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // toolbar_back, btn_refuse, btn_accept and btn_resubmit are bound only for their clicks. Their
    // View fields in this class are the only references the binding keeps to them.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view2131296617 = view;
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
    view = Utils.findRequiredView(source, R.id.btn_accept, "method 'onViewClicked'");
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resubmit, "method 'onViewClicked'");
    btnResubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the clearing below still reaches the activity,
    // whatever the base class does with its own target field.
    T target = this.target;

    super.unbind();

    // After this block the activity's view fields are null, so activity code that runs after
    // unbind must not touch them.
    target.mToolBarPlus = null;
    target.tvMore = null;
    target.mToolBarSearch = null;
    target.mLayoutBizNo = null;
    target.mIvStatus = null;
    target.mLayoutDevNo = null;
    target.mLayoutModel = null;
    target.mLayoutStore = null;
    target.mLayoutWarehouse = null;
    target.mLayoutDate = null;
    target.mLayoutAcGs = null;
    target.mLayoutDeviceHours = null;
    target.mLayoutServiceEngineer = null;
    target.mLayoutServiceEngineer1 = null;
    target.mLayoutServiceEngineer2 = null;
    target.mEtDesp = null;
    target.mEtGdDesp = null;
    target.mLayoutAcceptRefuse = null;
    target.mBtnReject = null;
    target.mLayoutAddItemContainer = null;
    target.mLayoutAddPartContainer = null;
    target.mButtonAddItem = null;
    target.mButtonAddPart = null;
    target.mCheckItemTextView = null;
    target.mPicTitleTextview = null;
    target.mGDPicTitleTextview = null;
    target.recyclerView = null;
    target.gdRecyclerView = null;
    target.mMainLayout = null;
    target.mWithdrawResubmit = null;
    target.mBtSubmit = null;
    target.mButtonWithdraw = null;

    // Detaching the listeners drops the anonymous classes that capture target, so a view that
    // outlives the activity does not keep it reachable.
    view2131297669.setOnClickListener(null);
    view2131297669 = null;
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
    buttonAddItemView.setOnClickListener(null);
    buttonAddItemView = null;
    buttonAddPartView.setOnClickListener(null);
    buttonAddPartView = null;
    checkItemTextviewView.setOnClickListener(null);
    checkItemTextviewView = null;
    picTitleTextviewView.setOnClickListener(null);
    picTitleTextviewView = null;
    view2131297668.setOnClickListener(null);
    view2131297668 = null;
    buttonWithdrawView.setOnClickListener(null);
    buttonWithdrawView = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    btnResubmitView.setOnClickListener(null);
    btnResubmitView = null;
  }
}
