/*
 * Read-only profile screen filled once from the serializable "userInfo" extra. Name, gender, phone
 * and job come from its User, and the department name from its Department. Each view is written
 * only when its value is present, so missing data leaves the layout's text in place.
 */
package com.torrilin.torrilin.ui.main;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.entity.element.User;
import com.torrilin.torrilin.entity.element.UserInfo;

@Route(path = "/activity/user_detail_info")
public class UserDetailInfoActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_depart)
    TextView tvDepart;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main_userinfo;
    }


    @Override
    protected CharSequence getTitleName() {
        return "个人信息";
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
            // Without the extra there is nothing to show, so every view keeps its layout text.
            if (userInfo == null) {
                return;
            }
            User user = userInfo.getUser();
            if (user != null) {
                if (!TextUtils.isEmpty(user.getChineseName())) {
                    tvName.setText(user.getChineseName());
                }
                // Gender 0 shows 男 and 1 shows 女; any other value leaves the field unchanged.
                if (user.getGender() == 0) {
                    tvGender.setText("男");
                } else if (user.getGender() == 1) {
                    tvGender.setText("女");
                }
                if (!TextUtils.isEmpty(user.getPhone())) {
                    tvPhone.setText(user.getPhone());
                }
                if (!TextUtils.isEmpty(user.getJob())) {
                    tvJob.setText(user.getJob());
                }
            }
            // The department is read even when the user is null, because the two are separate
            // parts of UserInfo.
            UserInfo.Department department = userInfo.getDepartment();
            if (department != null) {
                if (!TextUtils.isEmpty(department.getDeptName())) {
                    tvDepart.setText(department.getDeptName());
                }
            }
        }
    }
}
