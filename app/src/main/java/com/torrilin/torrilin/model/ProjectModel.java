/*
 * Builds requests for the project endpoints of ProjectApi and returns them as RxJava Observables.
 * Each public method copies its arguments into a String-keyed map or a JSON RequestBody and hands
 * it to the matching method on getService(). List and detail queries then map the reply through an
 * RxUtil function that unwraps it into the payload type. Create and update build their maps in two
 * stages: fixed keys are filled from Project getters, then a reflective pass over the Project's
 * declared fields writes each non-empty field under its own name. In the map-based list and search
 * queries, optional filters are left out when empty, so the server sees them absent rather than
 * blank.
 */
package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.api.ProjectApi;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Customer;
import com.torrilin.torrilin.entity.element.Project;
import com.torrilin.torrilin.util.StringUtils;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.converter.gson.GsonConverterFactory;

public class ProjectModel extends BaseModel<ProjectApi, ProjectModel> {

    /**
     * Passes the context, HTTP client and Gson converter factory straight to BaseModel; nothing
     * else is set up here.
     */
    public ProjectModel(@NonNull Context context, @NonNull OkHttpClient httpClient, @NonNull GsonConverterFactory factory) {
        super(context, httpClient, factory);
    }

    /**
     * Returns the ProjectApi class to BaseModel, matching the first type parameter of the class
     * declaration, because every method below calls ProjectApi methods on getService().
     */
    @Override
    protected Class<ProjectApi> getServiceClass() {
        return ProjectApi.class;
    }

    /**
     * Paging values are always sent as decimal strings. projectName is added only when non-empty,
     * and sortType only when non-null, under the key orderType. For example, pageNo 2, pageSize
     * 20, projectName "" and sortType 1 give {pageNo=2, pageSize=20, orderType=1}.
     */
    public Observable<CursorPage<List<Project>>> getProjectList(int pageNo, int pageSize, String projectName, Integer sortType) {
        Map<String, String> options = new HashMap<>();
        options.put("pageNo", String.valueOf(pageNo));
        options.put("pageSize", String.valueOf(pageSize));
        if (!StringUtils.isEmpty(projectName)) {
            options.put("projectName", projectName);
        }
        if (sortType != null) {
            options.put("orderType", String.valueOf(sortType));
        }
        // RxUtil.transformerJsonCallback unwraps the raw reply into the CursorPage of projects
        // declared as the return type.
        return getService().getProjectList(options).map(RxUtil.transformerJsonCallback());
    }

    //项目查看
    public Observable<Project> getProjectDetailed(@NonNull String projectCode) {
        // The code is sent as the only map entry, and the reply is unwrapped to a single Project.
        Map<String, String> options = new HashMap<>();
        options.put("projectCode", String.valueOf(projectCode));
        return getService().getProjectDetailed(options).map(RxUtil.transformerJsonCallback());
    }

    //项目新建
    public Observable<JsonResponse> projectCreate(@NonNull Project project, String customerCode) {
        // Builds the form map for a new project in two passes. First, each text getter is copied
        // with null or empty replaced by "", projectStatus becomes "" when null, and the numeric
        // and location getters are converted with String.valueOf. The reflective loop then
        // rewrites or adds entries. The finished map goes to projectCreate, and its JsonResponse
        // is returned without unwrapping.
        String tempString;
        Map<String, String> options = new HashMap<>();
        tempString = project.getAddress();
        // TextUtils.isEmpty treats null and "" alike, so each of these text keys is present in the
        // map and never mapped to null.
        if (TextUtils.isEmpty(tempString)) {
            tempString = "";
        }
        options.put("address", tempString);
        tempString = project.getProjectName();
        if (TextUtils.isEmpty(tempString)) {
            tempString = "";
        }
        options.put("projectName", tempString);
        tempString = project.getBuildCycle() + "";
        if (TextUtils.isEmpty(tempString)) {
            tempString = "";
        }
        options.put("buildCycle", tempString);
        tempString = project.getGeneralContract();
        if (TextUtils.isEmpty(tempString)) {
            tempString = "";
        }
        options.put("generalContract", tempString);
        tempString = project.getOpponent();
        if (TextUtils.isEmpty(tempString)) {
            tempString = "";
        }
        options.put("opponent", tempString);
        tempString = project.getProjectCode();
        if (TextUtils.isEmpty(tempString)) {
            tempString = "";
        }
        options.put("projectCode", tempString);
        tempString = project.getProjectType();
        if (TextUtils.isEmpty(tempString)) {
            tempString = "";
        }
        options.put("projectType", tempString);
        tempString = project.getUseCycle();
        if (TextUtils.isEmpty(tempString)) {
            tempString = "";
        }
        options.put("useCycle", tempString);
        tempString = project.getUseDate();
        if (TextUtils.isEmpty(tempString)) {
            tempString = "";
        }
        options.put("useDate", tempString);
        // projectStatus is tested for null separately because String.valueOf on a null object
        // yields the text null rather than an empty value.
        if (project.getProjectStatus() == null) {
            options.put("projectStatus", "");
        } else {
            options.put("projectStatus", String.valueOf(project.getProjectStatus()));
        }
        // These values are converted with no empty check, so whatever String.valueOf produces for
        // each getter is sent, unless the reflective pass below replaces it.
        options.put("city", String.valueOf(project.getCity()));
        options.put("curvedArmCount", String.valueOf(project.getCurvedArmCount()));
        options.put("infoSources", String.valueOf(project.getInfoSources()));
        options.put("levelHeight", String.valueOf(project.getLevelHeight()));
        options.put("levelNum", String.valueOf(project.getLevelNum()));
        options.put("province", String.valueOf(project.getProvince()));
        options.put("shearForkCount", String.valueOf(project.getShearForkCount()));
        options.put("straightArmCount", String.valueOf(project.getStraightArmCount()));
        options.put("amount", String.valueOf(project.getAmount()));
        options.put("buildAreaPrec", String.valueOf(project.getBuildAreaPrec()));
        options.put("workType", String.valueOf(project.getWorkType()));
        // customerCode comes from the caller rather than the project and is left out only when
        // null; an empty string is still sent.
        if (customerCode != null) {
            options.put("customerCode", customerCode);
        }
        options.put("workType", String.valueOf(project.getWorkType()));
        // Non-empty declared fields of the project override the values above
        Field[] fields = project.getClass().getDeclaredFields();
        // getDeclaredFields covers only fields declared on the runtime class of project, not
        // inherited ones, but it includes private and static fields, which setAccessible makes
        // readable. A field is written under its Java name whenever its toString is non-empty, so
        // a field with no matching key above becomes an extra entry. A null or empty field leaves
        // the earlier value in place. For example, an address field holding "Dock 3" replaces the
        // "" written earlier.
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                if (field.get(project) != null && !TextUtils.isEmpty(field.get(project).toString()))
                    options.put(field.getName(), field.get(project).toString());
                System.out.println(field.getName() + ":" + field.get(project));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return getService().projectCreate(options);
    }

    /**
     * Builds the update map the same way as projectCreate, key for key, except that no
     * customerCode is added. Any key whose name matches a declared field can still be overwritten
     * by the reflective pass.
     */
    public Observable<JsonResponse> projectUpdate(@NonNull Project project) {
        String tempString;
        Map<String, String> options = new HashMap<>();
        tempString = project.getAddress();
        if (TextUtils.isEmpty(tempString)) {
            tempString = "";
        }
        options.put("address", tempString);
        tempString = project.getProjectName();
        if (TextUtils.isEmpty(tempString)) {
            tempString = "";
        }
        options.put("projectName", tempString);
        tempString = project.getBuildCycle() + "";
        if (TextUtils.isEmpty(tempString)) {
            tempString = "";
        }
        options.put("buildCycle", tempString);
        tempString = project.getGeneralContract();
        if (TextUtils.isEmpty(tempString)) {
            tempString = "";
        }
        options.put("generalContract", tempString);
        tempString = project.getOpponent();
        if (TextUtils.isEmpty(tempString)) {
            tempString = "";
        }
        options.put("opponent", tempString);
        tempString = project.getProjectCode();
        if (TextUtils.isEmpty(tempString)) {
            tempString = "";
        }
        options.put("projectCode", tempString);
        tempString = project.getProjectType();
        if (TextUtils.isEmpty(tempString)) {
            tempString = "";
        }
        options.put("projectType", tempString);
        tempString = project.getUseCycle();
        if (TextUtils.isEmpty(tempString)) {
            tempString = "";
        }
        options.put("useCycle", tempString);
        tempString = project.getUseDate();
        if (TextUtils.isEmpty(tempString)) {
            tempString = "";
        }
        options.put("useDate", tempString);
        if (project.getProjectStatus() == null) {
            options.put("projectStatus", "");
        } else {
            options.put("projectStatus", String.valueOf(project.getProjectStatus()));
        }
        options.put("city", String.valueOf(project.getCity()));
        options.put("curvedArmCount", String.valueOf(project.getCurvedArmCount()));
        options.put("infoSources", String.valueOf(project.getInfoSources()));
        options.put("levelHeight", String.valueOf(project.getLevelHeight()));
        options.put("levelNum", String.valueOf(project.getLevelNum()));
        options.put("province", String.valueOf(project.getProvince()));
        options.put("shearForkCount", String.valueOf(project.getShearForkCount()));
        options.put("straightArmCount", String.valueOf(project.getStraightArmCount()));
        options.put("amount", String.valueOf(project.getAmount()));
        options.put("buildAreaPrec", String.valueOf(project.getBuildAreaPrec()));
        options.put("workType", String.valueOf(project.getWorkType()));
        // Non-empty declared fields of the project override the values above
        Field[] fields = project.getClass().getDeclaredFields();
        // This pass runs last, so a non-empty field value wins over the getter-based entry for the
        // same key, even where the getter returns something different from the raw field.
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                if (field.get(project) != null && !TextUtils.isEmpty(field.get(project).toString()))
                    options.put(field.getName(), field.get(project).toString());
                System.out.println(field.getName() + ":" + field.get(project));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return getService().projectUpdate(options);
    }

    /**
     * Keyword search over the same endpoint as getProjectList, with pageSize fixed at 10 and no
     * sort key. The keyword is sent as projectName and dropped when empty, so an empty keyword
     * sends only the paging keys.
     */
    public Observable<CursorPage<List<Project>>> searchProject(int pageNo, String keyword) {
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(keyword)) {
            options.put("projectName", String.valueOf(keyword));
        }
        options.put("pageNo", String.valueOf(pageNo));
        options.put("pageSize", String.valueOf(10));
        return getService().getProjectList(options).map(RxUtil.transformerJsonCallback());
    }

    /**
     * Store-scoped variant with the same paging and keyword handling. storeCode is added only when
     * non-empty, and the request goes to getStoreProjectList instead. For pageNo 1, storeCode "S1"
     * and keyword null, the map is {pageNo=1, pageSize=10, storeCode=S1}.
     */
    public Observable<CursorPage<List<Project>>> searchProject(int pageNo, String storeCode,  String keyword) {
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(keyword)) {
            options.put("projectName", String.valueOf(keyword));
        }
        if (!TextUtils.isEmpty(storeCode)) {
            options.put("storeCode", storeCode);
        }
        options.put("pageNo", String.valueOf(pageNo));
        options.put("pageSize", String.valueOf(10));
        return getService().getStoreProjectList(options).map(RxUtil.transformerJsonCallback());
    }

    /**
     * Page size is fixed at 10. pageNo and customerName go to the service as separate arguments
     * with no empty check, so a null pageNo or name reaches ProjectApi unchanged.
     */
    public Observable<CursorPage<List<Customer>>> cusListInPro(Integer pageNo, String customerName) {

        return getService().cusListInPro(pageNo, 10, customerName)
                .map(RxUtil.transformerJsonCallback());
    }

    /**
     * Sends the four values as one JSON object built with a fresh Gson. None of them is checked,
     * and the reply is returned without unwrapping.
     */
    public Observable<JsonCallback<String>> crmCustomerProjectRelAddForOut(String userCode, String customerCode, String projectCode, String projectName) {
        HashMap<String,String> map = new HashMap<>();
        map.put("userCode", userCode);
        map.put("customerCode", customerCode);
        map.put("projectCode", projectCode);
        map.put("projectName", projectName);
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(map));
        return getService().crmCustomerProjectRelAddForOut(body);
    }

    /**
     * Like cusListInPro, this fixes the page size at 10, but the reply is unwrapped with
     * RxUtil.transformerJsonErrCode instead of transformerJsonCallback.
     */
    public Observable<CursorPage<List<Project>>> projectMesCusList(Integer pageNo, String cusCode, String proName) {

        return getService().projectMesCusList(pageNo, 10, cusCode, proName)
                .map(RxUtil.transformerJsonErrCode());
    }

}
