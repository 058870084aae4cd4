/*
 * Binds CreditInfoActivity's layout views to its fields and releases them again. The constructor
 * first lets the base binding handle the inherited views, then looks up each id in the source view
 * and assigns it to the matching field. unbind clears the same fields after the base unbind. Any
 * id added to or removed from the activity has to be changed in both places here.
 */
package com.torrilin.torrilin.ui.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solmeren.style.bar.CircularSeekBar;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity_ViewBinding;
import com.torrilin.torrilin.widget.item.ItemLayout;

public class CreditInfoActivity_ViewBinding<T extends CreditInfoActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CreditInfoActivity_ViewBinding(T target, View source) {
    // The base binding runs first, so inherited fields are set before this class's own.
    super(target, source);

    // findRequiredViewAsType throws if the id is absent from the source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mViewCreditLevel = Utils.findRequiredViewAsType(source, R.id.tv_credit_level, "field 'mViewCreditLevel'", TextView.class);
    target.mViewCreditScore = Utils.findRequiredViewAsType(source, R.id.tv_credit_score, "field 'mViewCreditScore'", TextView.class);
    target.mProgressCredit = Utils.findRequiredViewAsType(source, R.id.progress_credit, "field 'mProgressCredit'", CircularSeekBar.class);
    // The background is held as a plain View, so no cast is needed and findRequiredView is enough.
    target.mViewCreditBackground = Utils.findRequiredView(source, R.id.view_credit_background, "field 'mViewCreditBackground'");
    target.mTvCreditLabelLeft = Utils.findRequiredViewAsType(source, R.id.tv_credit_label_left, "field 'mTvCreditLabelLeft'", TextView.class);
    target.mTvCreditLabel = Utils.findRequiredViewAsType(source, R.id.tv_credit_label, "field 'mTvCreditLabel'", TextView.class);
    target.mTvCreditLabelRight = Utils.findRequiredViewAsType(source, R.id.tv_credit_label_right, "field 'mTvCreditLabelRight'", TextView.class);
    target.mTvCreditPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_credit_payment_method, "field 'mTvCreditPaymentMethod'", ItemLayout.class);
    target.mTvCreditAccountPeriod = Utils.findRequiredViewAsType(source, R.id.tv_credit_account_period, "field 'mTvCreditAccountPeriod'", ItemLayout.class);
    target.mTvCreditCautionPercent = Utils.findRequiredViewAsType(source, R.id.tv_credit_caution_percent, "field 'mTvCreditCautionPercent'", ItemLayout.class);
    target.mTvCreditEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_credit_enterprise, "field 'mTvCreditEnterprise'", ItemLayout.class);
    target.mTvCreditBusinessNum = Utils.findRequiredViewAsType(source, R.id.tv_credit_business_num, "field 'mTvCreditBusinessNum'", ItemLayout.class);
    target.mTvCreditLegal = Utils.findRequiredViewAsType(source, R.id.tv_credit_legal, "field 'mTvCreditLegal'", ItemLayout.class);
    target.mLayoutCreditInfo = Utils.findRequiredViewAsType(source, R.id.layout_credit_info, "field 'mLayoutCreditInfo'", LinearLayout.class);
    target.mTvCreditIdcardNum = Utils.findRequiredViewAsType(source, R.id.tv_credit_idcard_num, "field 'mTvCreditIdcardNum'", ItemLayout.class);
    target.mTvCreditRealName = Utils.findRequiredViewAsType(source, R.id.tv_credit_real_name, "field 'mTvCreditRealName'", ItemLayout.class);
    target.mLayoutCreditBusiness = Utils.findRequiredViewAsType(source, R.id.layout_credit_business, "field 'mLayoutCreditBusiness'", LinearLayout.class);
    target.mLayoutCreditPerson = Utils.findRequiredViewAsType(source, R.id.layout_credit_person, "field 'mLayoutCreditPerson'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so clearing the fields below does not rely on
    // this.target after super.unbind() has run.
    T target = this.target;

    super.unbind();

    // Nulling every bound field drops the activity's references to the old view tree.
    target.mViewCreditLevel = null;
    target.mViewCreditScore = null;
    target.mProgressCredit = null;
    target.mViewCreditBackground = null;
    target.mTvCreditLabelLeft = null;
    target.mTvCreditLabel = null;
    target.mTvCreditLabelRight = null;
    target.mTvCreditPaymentMethod = null;
    target.mTvCreditAccountPeriod = null;
    target.mTvCreditCautionPercent = null;
    target.mTvCreditEnterprise = null;
    target.mTvCreditBusinessNum = null;
    target.mTvCreditLegal = null;
    target.mLayoutCreditInfo = null;
    target.mTvCreditIdcardNum = null;
    target.mTvCreditRealName = null;
    target.mLayoutCreditBusiness = null;
    target.mLayoutCreditPerson = null;
  }
}
