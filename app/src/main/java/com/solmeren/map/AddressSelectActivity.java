/*
 * Lets the user search for places in a chosen city and returns the place they pick. On creation
 * the views are bound, the city name is read from the launching intent, and a first AMap POI
 * search runs. After that, every text edit and every city chosen in the CityPicker dialog starts a
 * new asynchronous search through doSearchAddress. Results arrive in onPoiSearched, which keeps
 * only the response to the most recent query and hands its items to AddressAdapter. Tapping a row
 * posts that PoiItem on RxBus and closes the screen, and failed requests are reported as toasts by
 * showError.
 */
package com.solmeren.map;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.RxBus;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择页面
 */
@Route(path = "/map/activity/gd_address_select")
public class AddressSelectActivity extends AppCompatActivity implements PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {
    /**
     * Toolbar views are looked up in initView, and initListener relies on them being set first.
     */
    TextView mToolbarTitle;
    ImageView mToolbarBack;

    /**
     * The city label doubles as the button that opens the city picker, and the text box drives the
     * POI searches and is the target of the suggestion dropdown.
     */
    TextView mTvSearchCity;
    AutoCompleteTextView mSearchAddress;
    RecyclerView mRecyclerView;

    //请求关键字
    private String mKeyword;
    //输入地址搜索
    private PoiSearch mPoiSearch;
    /**
     * Holds the latest query sent. onPoiSearched compares incoming results against it, so answers
     * to older searches are ignored once a new search starts.
     */
    private PoiSearch.Query mPoiSearchQuery;
    /**
     * Holds the last accepted result and is replaced on every matching response.
     */
    private PoiResult mPoiResult;
    private AddressAdapter mAddressAdapter;
    /**
     * City used by both the POI and tip queries. It starts as the "cityName" intent extra, which
     * is null if that extra is absent, and is replaced when a city is picked.
     */
    private String mCityName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gdaddress_select);
        // initView must run before initListener, because the click listeners are attached to
        // mToolbarBack and mTvSearchCity, which are only assigned in initView.
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void initView() {
        mTvSearchCity = (TextView) findViewById(R.id.tv_search_city);
        mSearchAddress = (AutoCompleteTextView) findViewById(R.id.et_search_address);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbarBack = (ImageView) findViewById(R.id.toolbar_back);
        mToolbarTitle.setText("选择地址");

        mCityName = getIntent().getStringExtra("cityName");
        mTvSearchCity.setText(mCityName);

        mSearchAddress.addTextChangedListener(mSearchTextWatcher);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts with no rows, and onPoiSearched fills it through setNewData.
        mAddressAdapter = new AddressAdapter(null);
        mRecyclerView.setAdapter(mAddressAdapter);
        mAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the list last set by
                // onPoiSearched.
                PoiItem item = mAddressAdapter.getItem(position);
                if (item != null) {
                    // The selected PoiItem itself is the event posted on the RxBus, and the screen
                    // then closes.
                    RxBus.get().post(item);
                    finish();
                }
            }
        });

        // Runs one search as soon as the screen opens. While the box is still empty, checkString
        // substitutes its fallback keyword, so the list is populated for the given city before the
        // user types.
        mKeyword = checkString(mSearchAddress.getText().toString());
        doSearchAddress();
    }

    TextWatcher mSearchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit trims the text and starts a fresh search. Clearing the box falls back to
            // the default keyword instead of emptying the list.
            mKeyword = checkString(s.toString());
            doSearchAddress();
        }
    };

    private void initListener() {
        mToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back action and closes the screen without
                // posting any item.
                onBackPressed();
            }
        });

        mTvSearchCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerCity();
            }
        });
    }

    private void pickerCity() {
        // Builds and shows the picker on this activity's fragment manager, marking the current
        // city as the located one with empty codes.
        CityPicker.getInstance()
                .setFragmentManager(getSupportFragmentManager())
                .enableAnimation(true)
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                .setLocatedCity(new LocatedCity(mCityName, "", ""))
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        if (data != null) {
                            mCityName = data.getName();
                            mTvSearchCity.setText(mCityName);
                            // Reruns the search with the current keyword so the list follows the
                            // newly chosen city.
                            doSearchAddress();
                        }
                    }

                    @Override
                    public void onLocate() {

                    }
                })
                .show();
    }

    /**
     * Asks AMap for suggestions for the typed text in the current city, and the answer is
     * delivered to onGetInputtips on this activity.
     */
    public void suggestQuery(String newText) {
        // 参数1：newText新的 筛选条件  参数2：city城市位置
        InputtipsQuery inputQuery = new InputtipsQuery(newText, mCityName);
        Inputtips inputTips = new Inputtips(this, inputQuery);
        inputTips.setInputtipsListener(this);// 添加listener监听器
        inputTips.requestInputtipsAsyn();// 发起异步请求
    }

    /**
     * 根据key搜索
     */
    private void doSearchAddress() {
        // Both callers set mKeyword through checkString first, and checkString never returns an
        // empty string, so for them this check always passes and a request is sent.
        if (!TextUtils.isEmpty(mKeyword)) {
             /**参数1：String keyWord 搜索词  参数2：String type 分类  参数3：String cityCode 所搜索的城市, 可选值：cityname（中文或中文全拼）、citycode、adcode*/
            mPoiSearchQuery = new PoiSearch.Query(mKeyword, "", mCityName);
            mPoiSearchQuery.setPageSize(100);// 设置每页最多返回多少条poiitem
            mPoiSearchQuery.setPageNum(1);// 设置查第一页
            // A new PoiSearch is created for each request with this activity as listener, so its
            // answer arrives in onPoiSearched.
            mPoiSearch = new PoiSearch(this, mPoiSearchQuery);
            mPoiSearch.setOnPoiSearchListener(this);
            mPoiSearch.searchPOIAsyn();
        }
    }

    /**
     * 去除首尾空白，内容为空时返回默认关键字
     */
    public static String checkString(String content) {
        // Text made only of whitespace counts as empty. For example, "  park " becomes "park",
        // while null, "" or "   " all yield the fallback keyword.
        if (content != null && !content.trim().equals("")) {
            return content.trim();
        } else {
            return "h";
        }
    }

    /**
     * 地址搜索回调方法
     * @param result poiResult
     * @param rCode rCode
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Any non-success code goes to showError. A success with a null result or a null query
        // shows a "nothing found" toast, and a success for a stale query is dropped without any
        // message.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Skips responses from searches replaced by a later doSearchAddress call, since
                // each call assigns a new mPoiSearchQuery.
                if (result.getQuery().equals(mPoiSearchQuery)) {// 是否是同一条
                    mPoiResult = result;
                    List<PoiItem> poiItems = mPoiResult.getPois();// 取得第一页的poiitem数据
                    mPoiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键字相关的城市信息
                    // Replaces the whole list with the first page, which holds at most the page
                    // size set in doSearchAddress.
                    mAddressAdapter.setNewData(poiItems);
                    mAddressAdapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(this, "没有搜索到相关地址", Toast.LENGTH_LONG).show();
            }
        } else {
            showError(this, rCode);
        }
    }

    /**
     * 暂时用不上
     *
     * @param poiItem
     * @param rCode
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    /**
     * 输入提示回调方法
     * @param tipList tipList
     * @param rCode   rCode
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            List<String> listString = new ArrayList<>();
            // Only the name of each Tip is used for the dropdown.
            for (int i = 0; i < tipList.size(); i++) {
                listString.add(tipList.get(i).getName());
            }
            // The adapter is built on the application context and becomes the dropdown source of
            // the search box, replacing any earlier suggestions.
            ArrayAdapter<String> aAdapter = new ArrayAdapter<>(this.getApplicationContext(), R.layout.layout_address_select, listString);
            mSearchAddress.setAdapter(aAdapter);
            aAdapter.notifyDataSetChanged();
        } else {
            showError(this, rCode);
        }
    }

    /**
     * Turns an AMap result code into a toast. Each listed code throws an AMapException carrying
     * its text, and the catch at the end shows that text. A code with no case goes to default and
     * shows the raw number, so 1500 shows "查询失败：1500".
     */
    public static void showError(Context context, int rCode) {

        try {
            // Every listed case leaves the switch by throwing, so none falls through into the
            // next.
            switch (rCode) {
                case 1001:
                    throw new AMapException("用户签名未通过");
                case 1002:
                    throw new AMapException("用户key不正确或过期");
                case 1003:
                    throw new AMapException("请求服务不存在");
                case 1004:
                    throw new AMapException("访问已超出日访问量");
                case 1005:
                    throw new AMapException("用户访问过于频繁");
                case 1006:
                    throw new AMapException("用户IP无效");
                case 1007:
                    throw new AMapException("用户域名无效");
                case 1008:
                    throw new AMapException("用户MD5安全码未通过");
                case 1009:
                    throw new AMapException("请求key与绑定平台不符");
                case 1010:
                    throw new AMapException("IP访问超限");
                case 1011:
                    throw new AMapException("服务不支持https请求");
                case 1012:
                    throw new AMapException("权限不足，服务请求被拒绝");
                case 1013:
                    throw new AMapException("开发者删除了key，key被删除后无法正常使用");

                case 1100:
                    throw new AMapException("请求服务响应错误");
                case 1101:
                    throw new AMapException("引擎返回数据异常");
                case 1102:
                    throw new AMapException("服务端请求链接超时");
                case 1103:
                    throw new AMapException("读取服务结果超时");
                case 1200:
                    throw new AMapException("请求参数非法");
                case 1201:
                    throw new AMapException("缺少必填参数");
                case 1202:
                    throw new AMapException("请求协议非法");
                case 1203:
                    throw new AMapException("其他未知错误");

                case 1800:
                    throw new AMapException("没有对应的错误");
                case 1801:
                    throw new AMapException("协议解析错误 - ProtocolException");
                case 1802:
                    throw new AMapException("socket 连接超时 - SocketTimeoutException");
                case 1803:
                    throw new AMapException("url异常 - MalformedURLException");
                case 1804:
                    throw new AMapException("未知主机 - UnKnowHostException");

                case 1806:
                    throw new AMapException("http或socket连接失败 - ConnectionException");

                case 1900:
                    throw new AMapException("未知错误");
                case 1901:
                    throw new AMapException("无效的参数 - IllegalArgumentException");
                case 1902:
                    throw new AMapException("IO 操作异常 - IOException");

                case 1903:
                    throw new AMapException("空指针异常 - NullPointException");

                // --------------------------云图错误码START
                case 2000:
                    throw new AMapException("tableID格式不正确不存在");
                case 2001:
                    throw new AMapException("ID不存在");
                case 2002:
                    throw new AMapException("服务器维护中");
                case 2003:
                    throw new AMapException("key对应的tableID不存在");
                // --------------------------云图错误码END

                // --------------------------附近错误码START
                case 2100:
                    throw new AMapException("找不到对应的userid信息,请检查您提供的userid是否存在");
                case 2101:
                    throw new AMapException("App key未开通“附近”功能,请注册附近KEY");
                // --------------------------附近错误码END

                // --------------------------轨迹错误码START
                case 2200:
                    throw new AMapException("已开启自动上传");
                case 2201:
                    throw new AMapException("USERID非法");
                case 2202:
                    throw new AMapException("NearbyInfo对象为空");
                case 2203:
                    throw new AMapException("两次单次上传的间隔低于7秒");
                case 2204:
                    throw new AMapException("Point为空，或与前次上传的相同");
                // --------------------------轨迹错误码END

                // --------------------------路径规划错误码START
                case 3000:
                    throw new AMapException("规划点（包括起点、终点、途经点）不在中国陆地范围内");
                case 3001:
                    throw new AMapException("规划点（起点、终点、途经点）附近搜不到路");
                case 3002:
                    throw new AMapException("路线计算失败，通常是由于道路连通关系导致");
                case 3003:
                    throw new AMapException("起点终点距离过长");
                // --------------------------路径规划错误码END

                // --------------------------短串分享START
                case 4000:
                    throw new AMapException("短串分享认证失败");
                case 4001:
                    throw new AMapException("短串请求失败");
                // --------------------------短串分享END
                default:
                    // Unlisted codes are shown directly here without throwing.
                    Toast.makeText(context, "查询失败：" + rCode, Toast.LENGTH_LONG)
                            .show();
                    break;
            }
        } catch (Exception e1) {
            // The catch takes any Exception, and for the listed codes its message is the text
            // given in that case.
            Toast.makeText(context, e1.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Inner adapter that binds each PoiItem into a layout_address_select row, with the title on
     * the first line and the address on the second.
     */
    class AddressAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
        public AddressAdapter(List<PoiItem> listPoi) {
            super(R.layout.layout_address_select, listPoi);
        }

        @Override
        protected void convert(BaseViewHolder helper, PoiItem item) {
            if (item != null) {
                // The second line joins province, city, district and snippet with no separator, so
                // "A", "B", "C" and "D" show as "ABCD".
                helper.setText(R.id.tv_address, item.getTitle());
                helper.setText(R.id.tv_address_detail, item.getProvinceName() + item.getCityName()
                        + item.getAdName() + item.getSnippet());
            }
        }
    }
}
