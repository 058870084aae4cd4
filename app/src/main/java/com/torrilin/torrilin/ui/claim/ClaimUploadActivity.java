/*
 * Screen that attaches photos of a paper claim form to a claim and confirms it. initView reads the
 * claimCode extra and places an ImageGridFragment in frame_upload. The submit button asks that
 * fragment to upload its images, then passes the returned relative paths and the claim code to
 * ClaimModel.saleConfirm. When the reply has error code 0, it posts a bus event keyed by the claim
 * route and closes.
 */
package com.torrilin.torrilin.ui.claim;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solmeren.base.bus.BusEvent;
import com.solmeren.base.bus.BusManager;
import com.solmeren.http.ApiCallHelper;
import com.solmeren.http.ApiCallback;
import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.model.ClaimModel;
import com.torrilin.torrilin.ui.order.ImageGridFragment;

import java.util.List;

import javax.inject.Inject;

@Route(path = "/activity/claim/upload")
public class ClaimUploadActivity extends BaseActivity {
    private ImageGridFragment mFragment;
    @Inject
    ClaimModel mClaimModel ;
    /**
     * Taken from the launching Intent's claimCode extra; it is null if the extra is absent and is
     * sent to saleConfirm unchanged.
     */
    private String mCliamCode;

    @Override
    protected void initInjector() {
        // This must run before submit is used, because confirmSubmit needs the injected
        // mClaimModel.
        getApiComponent().inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_claim_upload;
    }

    @Override
    protected CharSequence getTitleName() {
        return "上传附件";
    }

    @Override
    protected void initView() {
        super.initView();
        getIntent();
        mCliamCode = getIntent().getStringExtra("claimCode");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mFragment = ImageGridFragment.getInstance(true, 4,null, null);
        mFragment.setTitle("请上传纸质索赔单", true);
        // replace, not add, so running initView again cannot stack a second grid in frame_upload.
        transaction.replace(R.id.frame_upload, mFragment);
        transaction.commit();
    }


    @OnClick(R.id.button_submit)
    public void submit(View view){
        // The claim is confirmed only after onComplete delivers the server paths; if the upload
        // fails, a toast asks the user to retry and nothing is submitted.
        mFragment.uploadImages(new ImageGridFragment.ImagesUploading() {
            @Override
            public void onComplete(List<String> relativePaths) {
                confirmSubmit(relativePaths);
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(ClaimUploadActivity.this, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 销售提交索赔确认信息
     */
    private void confirmSubmit(List<String> relativePaths) {
        ApiCallHelper.call(this, mClaimModel.saleConfirm(mCliamCode, relativePaths), bindToLifecycle(), true, new ApiCallback<JsonResponse>() {
            @Override
            public void onNetworkSuccess(JsonResponse jsonResponse) {
                if(jsonResponse.getErrCode() == 0){
                    // Bus subscribers keyed on the claim route are notified before this screen
                    // closes; a non-zero errCode keeps the screen open and shows nothing.
                    BusManager.post(new BusEvent("/activity/claim"));
                    ClaimUploadActivity.this.finish();
                }
            }

            @Override
            public void onNetworkFailed(Throwable throwable) {

            }
        });
    }
}
