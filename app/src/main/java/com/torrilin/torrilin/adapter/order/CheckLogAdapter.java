/*
 * Binds approval-history entries to item_check_log rows, showing who acted, what they did, any
 * remark, when, and who approves next. The constructor keeps the Activity and reads the "userName"
 * preference once (empty string if absent). Each row's name and status come from one of two
 * branches chosen by the entry's definition type. loadImage lazily builds one PicassoImageLoader
 * and reuses it for every call.
 */
package com.torrilin.torrilin.adapter.order;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solmeren.base.utils.SPUtils;
import com.torrilin.torrilin.PicassoImageLoader;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.ProcInstTaskNodeHistory;
import com.torrilin.torrilin.util.date.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CheckLogAdapter extends BaseQuickAdapter<ProcInstTaskNodeHistory, BaseViewHolder> {
    Activity          mContext;
    PicassoImageLoader mPicassoImageLoader;
    String myName;

    public CheckLogAdapter(@Nullable List<ProcInstTaskNodeHistory> data, Activity context) {
        super(R.layout.item_check_log, data);
        mContext = context;
        // Read once at construction, so a later change to the stored preference is not reflected
        // until a new adapter is created.
        myName = (String) SPUtils.get(mContext, "userName","");
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcInstTaskNodeHistory item) {
        if (item != null) {

            // When defType is null or empty, tv_name and tv_status are not set at all, so a reused
            // row keeps the text it last showed.
            if (!TextUtils.isEmpty(item.getDefType())) {
                // Type "1" shows the creator and the step name; any other non-empty type shows the
                // updater and an accept/reject result.
                if ("1".equals(item.getDefType())) {
                    if (!TextUtils.isEmpty(item.getCreatorName())) {
                        helper.setText(R.id.tv_name, item.getCreatorName());
                    } else {
                        helper.setText(R.id.tv_name, "");
                    }

                    helper.setText(R.id.tv_status, TextUtils.isEmpty(item.getStepName()) ? "" : item.getStepName());
                } else {
                    if (!TextUtils.isEmpty(item.getUpdatorName())) {
                        helper.setText(R.id.tv_name, item.getUpdatorName());
                    } else {
                        helper.setText(R.id.tv_name, "");
                    }
                    // Status "1" and "2" show accept or reject; any other status clears tv_status.
                    if ("1".equals(item.getStatus())) {
                        helper.setText(R.id.tv_status, R.string.accept);

                    } else if ("2".equals(item.getStatus())) {
                        helper.setText(R.id.tv_status, R.string.reject);

                    } else {
                        helper.setText(R.id.tv_status, "");
                    }
                }
            }

            // The remark view is hidden instead of blanked, so an empty comment takes no space in
            // the row.
            if (!TextUtils.isEmpty(item.getComment())) {
                helper.setVisible(R.id.tv_remarks, true);
                helper.setText(R.id.tv_remarks, item.getComment());
            } else {
                helper.setVisible(R.id.tv_remarks, false);
            }

            if (!TextUtils.isEmpty(item.getCreateTime())) {
                // The stored time string is parsed to a date and reformatted to month-day
                // hour:minute, dropping the year and seconds.
                String timeString = DateUtils.formatDateTime(DateUtils.parseDate(item.getCreateTime()), "MM-dd HH:mm");
                helper.setText(R.id.tv_time, timeString);
            } else {
                helper.setText(R.id.tv_time, "");
            }

            if (!TextUtils.isEmpty(item.getNextApprovalName())) {
                helper.setVisible(R.id.tv_next_approval_name, true);
                // The next approver's name is inserted into the next_approval_name string resource
                // as its format argument.
                helper.setText(R.id.tv_next_approval_name, mContext.getString(R.string.next_approval_name, item.getNextApprovalName()));
            } else {
                helper.setVisible(R.id.tv_next_approval_name, false);
            }
        }
    }


    /**
     * 根据URL加载图片到ImageView
     */
    private void loadImage(CircleImageView imageView, String url) {
        // Created on first use and kept for later calls, so all images share one loader.
        if (mPicassoImageLoader == null) {
            mPicassoImageLoader = new PicassoImageLoader();
        }
        mPicassoImageLoader.displayImage(mContext, url, imageView, 50, 50);

    }
}
