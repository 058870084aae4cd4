/*
 * Shows the result of a completed real-name check: either a person's name and ID, or a company's
 * name, code and legal person, all read from launch-intent extras. initData picks the branch from
 * the isContactAuth extra and fills the matching rows. In the person case it also flips the
 * ViewSwitcher to its next child. Both the toolbar back arrow and the hardware back key call
 * intentBack, which sets an OK result carrying the shown name and isAuth=true for the caller.
 */
package com.torrilin.torrilin.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ViewSwitcher;

import butterknife.BindView;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.widget.item.ItemLayout;

/**
 * des: 实名管理
 */

public class AuthSuccessActivity extends BaseActivity {

  @BindView(R.id.layout_company_name) ItemLayout layoutCompanyName;
  @BindView(R.id.layout_company_code) ItemLayout layoutCompanyCode;
  @BindView(R.id.layout_company_corporation) ItemLayout layoutCompanyCorporation;
  @BindView(R.id.layout_contact_id) ItemLayout layoutContactId;
  @BindView(R.id.layout_contact_name) ItemLayout layoutContactName;
  @BindView(R.id.view_switcher) ViewSwitcher viewSwitcher;

  /**
   * Set once in initData from the isContactAuth extra (false when absent); it chooses the panel,
   * the title and which name is returned to the caller.
   */
  private boolean mIsContactAuth;
  private String mCompanyName, mCompanyCode, mCompanyLegalPerson, mPersonName, mPersonCode;

  @Override protected int getLayoutResId() {
    return R.layout.activity_auth_ok;
  }

  @Override protected void initInjector() {
    getApiComponent().inject(this);
  }

  /**
   * Reads mIsContactAuth, so the title matches the intent only when this runs after initData has
   * set the flag.
   */
  @Override protected CharSequence getTitleName() {
    return mIsContactAuth ? "身份信息" : "企业信息";
  }

  @Override protected void initData() {
    mIsContactAuth = getIntent().getBooleanExtra("isContactAuth", false);
    layoutContactName.setTypeView(ItemLayout.TYPE_VIEW);
    layoutContactId.setTypeView(ItemLayout.TYPE_VIEW);
    layoutCompanyName.setTypeView(ItemLayout.TYPE_VIEW);
    if (mIsContactAuth) {
      // 联系人认证
      viewSwitcher.showNext();
      mPersonCode = getIntent().getStringExtra("personCode");
      mPersonName = getIntent().getStringExtra("personName");
      layoutContactId.setText(mPersonCode);
      layoutContactName.setText(mPersonName);
    } else {
      // 企业认证
      mCompanyName = getIntent().getStringExtra("companyName");
      mCompanyCode = getIntent().getStringExtra("companyCode");
      mCompanyLegalPerson = getIntent().getStringExtra("companyLegalPerson");
      layoutCompanyCode.setText(mCompanyCode);
      layoutCompanyName.setText(mCompanyName);
      layoutCompanyCorporation.setText(mCompanyLegalPerson);
    }
  }

  @Override
  protected void initializeToolbar() {
    super.initializeToolbar();
    if (toolbarBack != null) {
      toolbarBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          intentBack();
          finish();
        }
      });
    }
  }
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The result is set before super handles the key, because it has to be in place before the
    // activity finishes for the caller to receive it.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      intentBack();
    }
    return super.onKeyDown(keyCode, event);
  }

  private void intentBack() {
    Intent intent = new Intent();
    // Returns the person name in contact mode, else the company name; either is null if that extra
    // was missing from the launch intent.
    intent.putExtra("name", mIsContactAuth ? mPersonName : mCompanyName);
    intent.putExtra("isAuth", true);
    setResult(Activity.RESULT_OK, intent);
  }
}
