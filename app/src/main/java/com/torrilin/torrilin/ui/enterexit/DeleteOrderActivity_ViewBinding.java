/*
 * Connects DeleteOrderActivity's annotated fields and handlers to views in the inflated layout,
 * and undoes this on unbind. The type row gets a click listener routed to onViewClicked and a
 * touch listener routed to onViewTouch, while the confirm button gets only the click listener. The
 * two View fields keep those views so that unbind can detach their listeners after clearing the
 * target's fields.
 */
package com.torrilin.torrilin.ui.enterexit;

import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class DeleteOrderActivity_ViewBinding<T extends DeleteOrderActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131296678;
  private View view2131296681;

  @UiThread
  public DeleteOrderActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws with the given description if the layout lacks the id, so a layout
    // missing any bound id fails when binding.
    view = Utils.findRequiredView(source, R.id.layout_type, "field 'mLayoutType', method 'onViewClicked', and method 'onViewTouch'");
    target.mLayoutType = Utils.castView(view, R.id.layout_type, "field 'mLayoutType'", ItemLayout.class);
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The touch listener returns whatever onViewTouch returns.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onViewTouch(p0, p1);
      }
    });
    target.mLayoutTip = Utils.findRequiredViewAsType(source, R.id.tip_layout, "field 'mLayoutTip'", ItemLayout.class);
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onViewClicked'");
    target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", TextView.class);
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The parent's bindings are released first, then this class's fields and listeners.
   */
  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.mLayoutType = null;
    target.mLayoutTip = null;
    target.mEtReason = null;
    target.mBtConfirm = null;

    view2131296678.setOnClickListener(null);
    view2131296678.setOnTouchListener(null);
    view2131296678 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
  }
}
