/*
 * Binds the device list screen's views into a DeviceListActivity instance. Thirteen TextViews,
 * seven RelativeLayout tabs, a PtrFrameLayout and a RecyclerView are looked up by id in the source
 * view and written into the target's fields. Every tab also gets a DebouncingOnClickListener that
 * forwards to the target's single onViewClicked, so that method must tell the tabs apart by the
 * view it receives. The seven tab views are kept in fields so unbind can detach their listeners
 * after it has nulled every target field.
 */
package com.torrilin.torrilin.ui.stock;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class DeviceListActivity_ViewBinding<T extends DeviceListActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the all_tab view so unbind can clear its click listener; each view field below does the
   * same for one tab, in the order the constructor binds them.
   */
  private View view2131296701;

  private View view2131296704;

  private View view2131296707;

  private View view2131296710;

  private View view2131296713;

  private View view2131296716;

  private View view2131296719;

  /**
   * Calls super first so the base binding handles its own views before this class fills the
   * activity's fields. findRequiredViewAsType throws if an id is absent from source or the view
   * has another type, so the layout must contain every id used here.
   */
  @UiThread
  public DeviceListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // A reused holder: each tab is found once as a plain View, cast into its typed field, stored
    // for unbind and then given its listener.
    View view;
    target.ingNumTextView = Utils.findRequiredViewAsType(source, R.id.ing_num_textview, "field 'ingNumTextView'", TextView.class);
    target.waitNumTextView = Utils.findRequiredViewAsType(source, R.id.wait_num_textview, "field 'waitNumTextView'", TextView.class);
    target.stopNumTextView = Utils.findRequiredViewAsType(source, R.id.stop_num_textview, "field 'stopNumTextView'", TextView.class);
    target.zbNumTextView = Utils.findRequiredViewAsType(source, R.id.zb_num_textview, "field 'zbNumTextView'", TextView.class);
    target.chaiNumTextView = Utils.findRequiredViewAsType(source, R.id.chai_num_textview, "field 'chaiNumTextView'", TextView.class);
    target.daiJingChangeNumTextView = Utils.findRequiredViewAsType(source, R.id.dai_jing_chang_num_textview, "field 'daiJingChangeNumTextView'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvZaiZu = Utils.findRequiredViewAsType(source, R.id.tv_zaizu, "field 'tvZaiZu'", TextView.class);
    target.tvDaiJingChange = Utils.findRequiredViewAsType(source, R.id.tv_dai_jing_chang, "field 'tvDaiJingChange'", TextView.class);
    target.tvZhengBei = Utils.findRequiredViewAsType(source, R.id.tv_zhengbei, "field 'tvZhengBei'", TextView.class);
    target.tvChaiJian = Utils.findRequiredViewAsType(source, R.id.tv_chaijian, "field 'tvChaiJian'", TextView.class);
    target.tvDaiZu = Utils.findRequiredViewAsType(source, R.id.tv_daizu, "field 'tvDaiZu'", TextView.class);
    target.tvBaoTing = Utils.findRequiredViewAsType(source, R.id.tv_baoting, "field 'tvBaoTing'", TextView.class);
    // Looking the tab up as a plain View lets the same object serve both the typed field and the
    // listener registration; the description names both the field and the method, so a failed
    // lookup reports both.
    view = Utils.findRequiredView(source, R.id.all_tab, "field 'tabAll' and method 'onViewClicked'");
    target.tabAll = Utils.castView(view, R.id.all_tab, "field 'tabAll'", RelativeLayout.class);
    view2131296701 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive within the same main-thread
    // pass, so a rapid double tap on a tab reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven tabs call this same method, and only the clicked view p0 distinguishes them.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zaizu_tab, "field 'tabZaiZu' and method 'onViewClicked'");
    target.tabZaiZu = Utils.castView(view, R.id.zaizu_tab, "field 'tabZaiZu'", RelativeLayout.class);
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dai_jing_chang_tab, "field 'tabDaiJingChange' and method 'onViewClicked'");
    target.tabDaiJingChange = Utils.castView(view, R.id.dai_jing_chang_tab, "field 'tabDaiJingChange'", RelativeLayout.class);
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhengbei_tab, "field 'tabZhengBei' and method 'onViewClicked'");
    target.tabZhengBei = Utils.castView(view, R.id.zhengbei_tab, "field 'tabZhengBei'", RelativeLayout.class);
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chaijian_tab, "field 'tabChaiJian' and method 'onViewClicked'");
    target.tabChaiJian = Utils.castView(view, R.id.chaijian_tab, "field 'tabChaiJian'", RelativeLayout.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daizu_tab, "field 'tabDaiZu' and method 'onViewClicked'");
    target.tabDaiZu = Utils.castView(view, R.id.daizu_tab, "field 'tabDaiZu'", RelativeLayout.class);
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baoting_tab, "field 'tabBaoTing' and method 'onViewClicked'");
    target.tabBaoTing = Utils.castView(view, R.id.baoting_tab, "field 'tabBaoTing'", RelativeLayout.class);
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pull-to-refresh container and the list are bound last and get no listeners here.
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Copies target into a local before calling super.unbind, so the nulling below uses the activity
   * reference read beforehand.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // After these assignments the activity no longer holds view references, and any later use of
    // these fields throws NullPointerException.
    target.ingNumTextView = null;
    target.waitNumTextView = null;
    target.stopNumTextView = null;
    target.zbNumTextView = null;
    target.chaiNumTextView = null;
    target.daiJingChangeNumTextView = null;
    target.tvAll = null;
    target.tvZaiZu = null;
    target.tvDaiJingChange = null;
    target.tvZhengBei = null;
    target.tvChaiJian = null;
    target.tvDaiZu = null;
    target.tvBaoTing = null;
    target.tabAll = null;
    target.tabZaiZu = null;
    target.tabDaiJingChange = null;
    target.tabZhengBei = null;
    target.tabChaiJian = null;
    target.tabDaiZu = null;
    target.tabBaoTing = null;
    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;

    // Removing each listener drops the anonymous listener that still refers to target. A second
    // unbind would throw here because these view fields are already null.
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
  }
}
