/*
 * Binds Project rows, colouring the first match of a search key inside the project name and
 * choosing the date line, status and staff name from the sort type given at construction. convert
 * runs for each row as the list shows it. setSearchKey only stores the key, so highlighting
 * changes once rows are bound again. A sort type of -1 hides the staff and date views. Otherwise
 * the sort-type constants decide whether the next-follow, follow or create time fills the date
 * view.
 */
package com.torrilin.torrilin.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.entity.element.Project;
import com.torrilin.torrilin.ui.project.ProjectListActivtity;

import java.util.List;

public class ProjectAdapter extends BaseQuickAdapter<Project, BaseViewHolder> {
    /**
     * Text to colour in the name; null or empty shows the name unstyled.
     */
    private String mSearchKey;
    /**
     * Fixed for the adapter's lifetime and compared to the constants with equals, so a null value
     * falls through to the create-time branch.
     */
    private Integer mSortType;

    public ProjectAdapter(@Nullable List<Project> data, Integer sortType) {
        super(R.layout.item_project_list, data);
        mSortType = sortType;
    }

    public void setSearchKey(String searchKey) {
        this.mSearchKey = searchKey;
    }

    @Override
    protected void convert(BaseViewHolder helper, Project item) {
        if(item != null){
            if(!TextUtils.isEmpty(item.getProjectName())){
                if (TextUtils.isEmpty(mSearchKey)){
                    helper.setText(R.id.tv_project_name, item.getProjectName());
                }else {
                    try {
                        // Only the first occurrence is coloured; with name "abcab" and key "ab",
                        // startIndex is 0 and endIndex is 2.
                        int startIndex = item.getProjectName().indexOf(mSearchKey);
                        int endIndex = startIndex + mSearchKey.length();
                        SpannableString spanProject = new SpannableString(item.getProjectName());
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(helper.itemView.getContext().getResources().getColor(R.color.blue_008B));
                        // When the key is absent, indexOf gives -1, setSpan throws, and the catch
                        // below shows the plain name instead.
                        spanProject.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        helper.setText(R.id.tv_project_name, spanProject);
                    }catch (Exception e){
                        e.printStackTrace();
                        helper.setText(R.id.tv_project_name, item.getProjectName());
                    }
                }
            }else{
                helper.setText(R.id.tv_project_name, "");
            }

            // Taps on the row root reach the owner through the adapter's item-child click
            // callback.
            helper.addOnClickListener(R.id.layout_main);

            // This branch hides both views and leaves tv_status untouched.
            if(mSortType != null && -1 == mSortType){
                helper.setVisible(R.id.tv_staff_name, false);
                helper.setVisible(R.id.tv_date, false);
            }else {
                if(ProjectListActivtity.SORT_TYPE_NEXT_FOLLOW.equals(mSortType)
                        || ProjectListActivtity.SORT_TYPE_ALPHABET.equals(mSortType)){
                    if(!TextUtils.isEmpty(item.getNextFollowTime())){
                        helper.setText(R.id.tv_date, mContext.getString(R.string.crm_detail_next_follow_date, item.getNextFollowTime()));
                    }else{
                        helper.setText(R.id.tv_date, "");
                    }

                    // Items flagged by isIsred get the red colour; all others get a fixed grey.
                    if (item.isIsred()){
                        helper.setTextColor(R.id.tv_date, mContext.getResources().getColor(R.color.text_color_red));
                    }else {
                        helper.setTextColor(R.id.tv_date, Color.parseColor("#979797"));
                    }
                }else if(ProjectListActivtity.SORT_TYPE_FOLLOW.equals(mSortType)){
                    if(!TextUtils.isEmpty(item.getFollowTime())){
                        helper.setText(R.id.tv_date, mContext.getString(R.string.crm_detail_follow_time, item.getFollowTime()));
                    }else{
                        helper.setText(R.id.tv_date, "");
                    }
                }else{
                    if(!TextUtils.isEmpty(item.getCreateTime())){
                        String createTime = item.getCreateTime();
                        // Keeps the first 10 characters, so a 19-character value is cut to indices
                        // 0 through 9.
                        if (createTime.length() > 10){
                            createTime = createTime.substring(0,10);
                        }
                        // Visibility is set here because the empty case below hides the view.
                        helper.setVisible(R.id.tv_date, true)
                                .setText(R.id.tv_date, mContext.getString(R.string.crm_detail_create_time, createTime));
                    }else{
                        helper.setVisible(R.id.tv_date, false);
                    }
                }

                helper.setText(R.id.tv_status, item.getProjectFollowStageCNS());
                // The staff view is shown only when a Chinese name is present, even in the
                // next-follow mode, where the creator's name is the text written.
                if (!TextUtils.isEmpty(item.getChineseName())){
                    if (ProjectListActivtity.SORT_TYPE_NEXT_FOLLOW.equals(mSortType)){
                        helper.setVisible(R.id.tv_staff_name, true).setText(R.id.tv_staff_name, item.getCreateName());
                    }else {
                        helper.setVisible(R.id.tv_staff_name, true).setText(R.id.tv_staff_name, item.getChineseName());
                    }
                }else {
                    helper.setVisible(R.id.tv_staff_name, false);
                }
            }
        }
    }
}
