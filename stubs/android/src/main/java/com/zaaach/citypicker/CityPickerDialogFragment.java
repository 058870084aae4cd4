// Replacement for CityPicker's dialog: a full-screen list of cities built in code, with a search
// box (name or pinyin), the located city first, and a cancel button. A tap on a city reports it
// to the OnPickListener and closes the picker; cancel closes it without a report.
package com.zaaach.citypicker;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The list is a fixed table of provincial capitals and a few other cities, unlike the library,
 * which reads its full city list from a bundled database. The view has only a search bar and a
 * flat list, with no hot-city grid, side index bar or relocate entry, so nothing here ever calls
 * onLocate.
 */
public class CityPickerDialogFragment extends DialogFragment {

    /** name, province, pinyin, administrative code */
    private static final String[][] CITIES = {
            {"北京", "北京", "beijing", "110100"}, {"天津", "天津", "tianjin", "120100"},
            {"上海", "上海", "shanghai", "310100"}, {"重庆", "重庆", "chongqing", "500100"},
            {"石家庄", "河北", "shijiazhuang", "130100"}, {"太原", "山西", "taiyuan", "140100"},
            {"呼和浩特", "内蒙古", "huhehaote", "150100"}, {"沈阳", "辽宁", "shenyang", "210100"},
            {"大连", "辽宁", "dalian", "210200"}, {"长春", "吉林", "changchun", "220100"},
            {"哈尔滨", "黑龙江", "haerbin", "230100"}, {"南京", "江苏", "nanjing", "320100"},
            {"无锡", "江苏", "wuxi", "320200"}, {"苏州", "江苏", "suzhou", "320500"},
            {"杭州", "浙江", "hangzhou", "330100"}, {"宁波", "浙江", "ningbo", "330200"},
            {"合肥", "安徽", "hefei", "340100"}, {"福州", "福建", "fuzhou", "350100"},
            {"厦门", "福建", "xiamen", "350200"}, {"南昌", "江西", "nanchang", "360100"},
            {"济南", "山东", "jinan", "370100"}, {"青岛", "山东", "qingdao", "370200"},
            {"郑州", "河南", "zhengzhou", "410100"}, {"武汉", "湖北", "wuhan", "420100"},
            {"长沙", "湖南", "changsha", "430100"}, {"广州", "广东", "guangzhou", "440100"},
            {"深圳", "广东", "shenzhen", "440300"}, {"佛山", "广东", "foshan", "440600"},
            {"东莞", "广东", "dongguan", "441900"}, {"南宁", "广西", "nanning", "450100"},
            {"海口", "海南", "haikou", "460100"}, {"三亚", "海南", "sanya", "460200"},
            {"成都", "四川", "chengdu", "510100"}, {"贵阳", "贵州", "guiyang", "520100"},
            {"昆明", "云南", "kunming", "530100"}, {"拉萨", "西藏", "lasa", "540100"},
            {"西安", "陕西", "xian", "610100"}, {"兰州", "甘肃", "lanzhou", "620100"},
            {"西宁", "青海", "xining", "630100"}, {"银川", "宁夏", "yinchuan", "640100"},
            {"乌鲁木齐", "新疆", "wulumuqi", "650100"}, {"香港", "香港", "xianggang", "810000"},
            {"澳门", "澳门", "aomen", "820000"},
    };

    private LocatedCity mLocatedCity;
    private int mAnimStyle;
    private OnPickListener mOnPickListener;
    private final List<City> mAllCities = new ArrayList<>();
    private final List<City> mShown = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    public CityPickerDialogFragment() {
        for (String[] c : CITIES) {
            mAllCities.add(new City(c[0], c[1], c[2], c[3]));
        }
        Collections.sort(mAllCities, new Comparator<City>() {
            @Override
            public int compare(City a, City b) {
                return a.getPinyin().compareTo(b.getPinyin());
            }
        });
    }

    public void setLocatedCity(LocatedCity location) {
        mLocatedCity = location;
    }

    public void setAnimationStyle(int style) {
        mAnimStyle = style;
    }

    public void setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null && mAnimStyle != 0) {
            window.setWindowAnimations(mAnimStyle);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                getResources().getDisplayMetrics());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(dp(12), dp(8), dp(12), dp(8));
        EditText search = new EditText(getContext());
        search.setHint("输入城市名或拼音");
        search.setSingleLine(true);
        search.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        bar.addView(search, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView cancel = new TextView(getContext());
        cancel.setText("取消");
        cancel.setTextColor(0xFF057DFF);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cancel.setPadding(dp(12), dp(8), 0, dp(8));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bar.addView(cancel);
        root.addView(bar);

        ListView list = new ListView(getContext());
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                City city = mShown.get(position);
                dismiss();
                if (mOnPickListener != null) {
                    mOnPickListener.onPick(position, city);
                }
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        filter("");
        return root;
    }

    private void filter(String keyword) {
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        mShown.clear();
        List<String> rows = new ArrayList<>();
        if (key.isEmpty() && mLocatedCity != null && mLocatedCity.getName() != null
                && !mLocatedCity.getName().isEmpty()) {
            mShown.add(mLocatedCity);
            rows.add("当前定位：" + mLocatedCity.getName());
        }
        for (City city : mAllCities) {
            if (key.isEmpty() || city.getName().contains(key) || city.getPinyin().startsWith(key)) {
                mShown.add(city);
                rows.add(city.getName() + "（" + city.getProvince() + "）");
            }
        }
        mAdapter.clear();
        mAdapter.addAll(rows);
        mAdapter.notifyDataSetChanged();
    }
}
