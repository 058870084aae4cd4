/*
 * A form row with a left label, an optional red star and a right side that is either an editable
 * EditText or a read-only TextView with an arrow icon. The constructor inflates widget_item,
 * copies the XML attributes into the child views and then calls initView with the type attribute.
 * initView decides which right-hand view shows, and it may overwrite the star, text and hint set
 * earlier. The stored type and the isClickable flag are read by onInterceptTouchEvent, which
 * decides whether the row takes touches before its children see them. getText reads whichever
 * right-hand view is visible when it is called.
 */
package com.torrilin.torrilin.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrilin.torrilin.R;
import com.torrilin.torrilin.util.Util;

import java.util.Locale;

public class ItemLayout extends RelativeLayout {
    private TextView mTvStar;
    private TextView mTvLeft;
    private EditText mEtRight;
    private TextView mTvRight;
    private ImageView mIvArrow;
    private TextView mTvBottom;
    private View mBottomDivider;
    private ImageView mIvLeft;
    private ImageView mIvRight;

    /**
     * 类型 1 为 EditText 2为 模拟 Spinner
     */
    private int mType;
    /**
     * 模拟Spinner时 提示语
     */
    private String tvRightHint;
    /**
     * 是否能够点击
     */
    private boolean isClickable = false;

    /**
     * Values for initView, setTypeView and the type attribute. Any other value matches no branch,
     * so it is only recorded and every view is left as it was.
     */
    public static final int TYPE_INPUT = 1;
    public static final int TYPE_SELECT = 2;
    public static final int TYPE_VIEW = 3;
    public static final int TYPE_TIME = 4;
    public static final int TYPE_VIEW_WITH_STAR = 5;
    public static final int TYPE_SELECT_WITHOUT_STAR = 6;//不带红星的布局

    public ItemLayout(Context context) {
        this(context, null);
    }

    public ItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_item, this, true);
        mTvStar = (TextView) findViewById(R.id.tv_star);
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mEtRight = (EditText) findViewById(R.id.et_right);
        // On the keyboard's Done action this hides the soft keyboard and returns true, which
        // consumes the action. Any other action returns false and gets default handling.
        mEtRight.setOnEditorActionListener(new TextView.OnEditorActionListener() {  //点击软键盘的完成键 自动隐藏软键盘

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ret = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager manager = ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                    if (manager.isActive())
                        manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    ret = true;
                }
                return ret;
            }
        });
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mIvArrow = (ImageView) findViewById(R.id.iv_arrow);
        mTvBottom = (TextView) findViewById(R.id.tv_bottom);
        mBottomDivider = findViewById(R.id.bottom_divider);
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mIvRight = (ImageView) findViewById(R.id.iv_right);

        // Each getter below falls back to its own default when the attribute is unset. The array
        // is recycled only after initView has run.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemLayout);
        if (typedArray != null) {
            //底部分割线是否显示
            int bottomDivideVisible = typedArray.getInt(R.styleable.ItemLayout_bottomDivideVisible, View.GONE);
            // The attribute goes straight to setVisibility, so it must hold View visibility
            // values; the default hides the divider.
            mBottomDivider.setVisibility(bottomDivideVisible);

            //左侧图标是否显示
            int ivLeftVisible = typedArray.getInt(R.styleable.ItemLayout_ivLeftVisible, View.GONE);
            mIvLeft.setVisibility(ivLeftVisible);

            //右侧图标是否显示
            int ivRightVisible = typedArray.getInt(R.styleable.ItemLayout_ivRightVisible, View.GONE);
            mIvRight.setVisibility(ivRightVisible);
            //右侧图标图
            int ivRightSrc = typedArray.getResourceId(R.styleable.ItemLayout_ivRightSrc, R.mipmap.ic_auth);
            // Falls back to ic_auth when ivRightSrc is unset, but the icon stays hidden unless
            // ivRightVisible shows it.
            mIvRight.setImageResource(ivRightSrc);

            boolean leftStarVisible = typedArray.getBoolean(R.styleable.ItemLayout_leftStarVisible, false);//xml是否显示 左边红星
            // A star that is off is made INVISIBLE rather than GONE, so it still takes up its
            // space. For some types initView overrides this.
            if (leftStarVisible) {
                mTvStar.setVisibility(VISIBLE);
            } else {
                mTvStar.setVisibility(INVISIBLE);
            }
            String tvBottom = typedArray.getString(R.styleable.ItemLayout_tvBottom);
            // The bottom note is only shown when text is given; otherwise it keeps the visibility
            // set in the layout.
            if (!TextUtils.isEmpty(tvBottom)) {
                mTvBottom.setVisibility(VISIBLE);
                mTvBottom.setText(tvBottom);
            }
            String tvLeft = typedArray.getString(R.styleable.ItemLayout_tvLeft);
            if (!TextUtils.isEmpty(tvLeft)) {
                mTvLeft.setText(tvLeft);
            }
            int tvLeftColor = typedArray.getColor(R.styleable.ItemLayout_leftTextColor, context.getResources().getColor(R.color.text_color_gray));
            mTvLeft.setTextColor(tvLeftColor);

            String tvRight = typedArray.getString(R.styleable.ItemLayout_tvRight);
            if (!TextUtils.isEmpty(tvRight)) {
                mTvRight.setText(tvRight);
            }
            String tvHint = typedArray.getString(R.styleable.ItemLayout_hint);
            // The raw hint is kept even when empty, but only a non-empty hint reaches mTvRight.
            // TYPE_SELECT later replaces it with its own hint.
            tvRightHint = tvHint;
            if (!TextUtils.isEmpty(tvHint)) {
                mTvRight.setHint(tvHint);
            }
            String etRightHint = typedArray.getString(R.styleable.ItemLayout_etHint);
            if (!TextUtils.isEmpty(etRightHint)) {
                mEtRight.setHint(etRightHint);
            }
            // 0 means unset, so a padding of exactly 0 cannot be applied from XML. A non-zero
            // value also sets the label's other three paddings to 0.
            int leftPadding = typedArray.getDimensionPixelSize(R.styleable.ItemLayout_leftItemPadding, 0);
            if (leftPadding != 0) {
                mTvLeft.setPadding(leftPadding, 0, 0, 0);
            }
            int tvLeftSize = typedArray.getInteger(R.styleable.ItemLayout_tvLeftSize, 0);
            if (tvLeftSize != 0) {
                // The left size is applied in dp. The right size below uses setTextSize's default
                // unit, sp, so the same number can render at different sizes when the font scale
                // is not 1.
                mTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tvLeftSize);
            }
            int tvRightSize = typedArray.getInteger(R.styleable.ItemLayout_tvRightSize, 0);
            if (tvRightSize != 0) {
                mTvRight.setTextSize(tvRightSize);
            }
            int rightTextColor = typedArray.getColor(R.styleable.ItemLayout_rightTextColor, context.getResources().getColor(R.color.text_color_deep_gray));
            mTvRight.setTextColor(rightTextColor);
            //设置输入
            int etInputType = typedArray.getInteger(R.styleable.ItemLayout_etInputType, 0);
            // 1 gives whole numbers and 2 gives decimals limited to two digits; any other value
            // keeps the input type from the layout.
            switch (etInputType) {
                case 1: //数字
                    setInputTypeNumber();
                    break;
                case 2://浮点型
                    setInputTypeDecimal();
                    break;
                default:
                    break;
            }
            int etLength = typedArray.getInt(R.styleable.ItemLayout_etMaxLength, -1);
            // Only a positive length installs a filter, and setFilters replaces any filters the
            // field already had. With etMaxLength 11, typing or pasting stops at 11 characters.
            if (etLength > 0) {
                mEtRight.setFilters(new InputFilter[]{new InputFilter.LengthFilter(etLength)});
            }
            int type = typedArray.getInt(R.styleable.ItemLayout_type, 1);
            // Because this runs last, the type overrides the settings above. For example,
            // TYPE_VIEW clears the tvRight text and hint read earlier and hides the star.
            initView(type);//设置类型
            typedArray.recycle();
        }
    }

    /**
     * 初始化视图
     *
     * @param type 控件类型
     */
    public void initView(int type) {
        // The type is recorded before the branches, so onInterceptTouchEvent and getmType see it
        // even when it matches no branch.
        mType = type;
        if (TYPE_INPUT == type) {
            mEtRight.setVisibility(VISIBLE);
            mTvRight.setVisibility(GONE);
            mIvArrow.setVisibility(GONE);
        } else if (TYPE_SELECT == type) { //自定义下拉框
            mEtRight.setVisibility(GONE);
            mTvRight.setVisibility(VISIBLE);
            mIvArrow.setVisibility(VISIBLE);
            // This replaces any hint from XML, so a custom hint has to be set with setRightHint
            // after the type is applied.
            mTvRight.setHint("请选择");
        } else if (TYPE_VIEW == type) { //显示框
            // TYPE_VIEW and TYPE_VIEW_WITH_STAR differ only in the star. Both wipe the right text
            // and hint and make the text selectable.
            mTvStar.setVisibility(View.INVISIBLE);
            mEtRight.setVisibility(GONE);
            mTvRight.setVisibility(VISIBLE);
            mIvArrow.setVisibility(GONE);
            mTvRight.setText("");
            mTvRight.setHint("");
            mTvRight.setTextIsSelectable(true);
        } else if (TYPE_TIME == type) { //时间选择框
            mEtRight.setVisibility(GONE);
            mTvRight.setVisibility(VISIBLE);
            mIvArrow.setVisibility(VISIBLE);
            // The arrow becomes a calendar icon, and no other branch sets it back if the type
            // changes later.
            mIvArrow.setImageResource(R.mipmap.ic_calendar);
        } else if (TYPE_VIEW_WITH_STAR == type) {
            mTvStar.setVisibility(View.VISIBLE);
            mEtRight.setVisibility(GONE);
            mTvRight.setVisibility(VISIBLE);
            mIvArrow.setVisibility(GONE);
            mTvRight.setText("");
            mTvRight.setHint("");
            mTvRight.setTextIsSelectable(true);
        } else if (TYPE_SELECT_WITHOUT_STAR == type) { //去掉左边列表提示星
            mEtRight.setVisibility(GONE);
            mTvRight.setVisibility(VISIBLE);
            mIvArrow.setVisibility(VISIBLE);
            // Unlike TYPE_SELECT, this sets no hint and is not checked in onInterceptTouchEvent,
            // so children still get touches unless setItemClickable(true) is called.
            mTvStar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置 TextView 内容
     */
    public void setText(String rightName) {
        // Null and empty clear both right-hand views. Any other value is written to both, so it
        // still shows after a switch between input and select types.
        if (rightName == null || "".equals(rightName)) {
            //如果没有显示则设置为""
            mTvRight.setText("");
            mEtRight.setText("");
        } else {
            //如果是浮点型 则保留两位小数
            if (Util.isDecimal(rightName)) {
                // When Util.isDecimal accepts the value, it is rounded to two places with a dot
                // separator whatever the device locale; "3.14159" becomes "3.14".
                rightName = String.format(Locale.US, "%.2f", Double.parseDouble(rightName));
            }
            mTvRight.setText(rightName);
            mEtRight.setText(rightName);
        }
    }

    /**
     * 设置左边的
     */
    public void setLeftText(String leftName) {
        // Null or empty names are ignored, and the current label stays.
        if (!TextUtils.isEmpty(leftName)) {
            mTvLeft.setText(leftName);
        }
    }

    public void setLeftText(SpannableString ss) {
        if (ss != null) {
            mTvLeft.setText(ss);
        }
    }

    public void setLeftText(SpannableStringBuilder ssb) {
        if (ssb != null) {
            mTvLeft.setText(ssb);
        }
    }

    public String getLeftText() {
        return mTvLeft.getText().toString();
    }

    /**
     * 设置左边红星提示
     */
    public void setLeftStarVisible(int visibility) {
        // GONE is turned into INVISIBLE so the star keeps its space, while VISIBLE and INVISIBLE
        // pass through unchanged.
        if (View.GONE == visibility) {
            mTvStar.setVisibility(View.INVISIBLE);
        } else {
            mTvStar.setVisibility(visibility);
        }
    }

    /**
     * 设置右边的箭头是否显示，编辑框时不显示
     */
    public void setRightArrowVisible(int visibility) {
        mIvArrow.setVisibility(visibility);
    }

    /**
     * 设置右边的text视图是否显示 可编辑的时候不显示
     */
    public void setRightTextVisible(int visibility) {
        mTvRight.setVisibility(visibility);
    }

    /**
     * 设置右边的et视图是否显示 可编辑的时候显示
     */
    public void setRightETVisible(int visibility) {
        mEtRight.setVisibility(visibility);
    }

    /**
     * 获取内容 可以用于获取右边的值
     */
    public String getText() {
        // The TextView is read when it is visible; otherwise the EditText is read, even if it is
        // hidden too.
        if (mTvRight.getVisibility() == VISIBLE) {
            return mTvRight.getText().toString();
        } else {
            return mEtRight.getEditableText().toString();
        }
    }

    /**
     * 设置text 内容为空
     */
    public void setTextEmpty() {
        // Only the TextView is cleared and the EditText keeps its text, unlike setText with an
        // empty value.
        mTvRight.setText("");
    }

    /**
     * 设置宽度 这里按照字数进行缩减
     */
    public void setTextEms(int maxValue) {
        // Values of 0 or below are ignored rather than passed on; the same holds in setMaxLines.
        if (maxValue > 0) {
            mTvRight.setMaxEms(maxValue);
        }
    }

    /**
     * 设置右边TextView超出的内容显示
     * TextUtils.TruncateAt.END 后面忽略显示
     */
    public void setTextEllipsize(TextUtils.TruncateAt where) {
        mTvRight.setEllipsize(where);
    }

    /**
     * 设置最大行数
     */
    public void setMaxLines(int maxLines) {
        if (maxLines > 0) {
            mTvRight.setMaxLines(maxLines);
        }
    }

    /**
     * 在具体布局中添加代码 当内容发生变化的时候监听
     */
    public void addTextChangedListener(TextWatcher textWatcher) {
        // The watcher is attached only if the EditText is visible at call time, so call this after
        // the row is in TYPE_INPUT. Otherwise the watcher is dropped without notice.
        if (mEtRight.getVisibility() == VISIBLE) {
            mEtRight.addTextChangedListener(textWatcher);
        }
    }

    /**
     * 设置类型
     */
    public void setTypeView(int type) {
        initView(type);
    }

    /**
     * 获取类型
     */
    public int getmType() {
        return mType;
    }

    /**
     * 设置为不可编辑 常用于 显示数据
     */
    public void setNotEdit() {
        // This hides the star and blocks focus and key input, but the EditText stays visible and
        // keeps its text. Its hint is cleared so an empty field shows nothing.
        mTvStar.setVisibility(View.INVISIBLE);
        mEtRight.setFocusable(false); //不可编辑
        mEtRight.setFocusableInTouchMode(false);
        mEtRight.setKeyListener(null);
        mEtRight.setHint("");
    }

    /**
     * 设置输入为数字
     */
    public void setInputTypeNumber() {
        mEtRight.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * 设置输入为小数 保留两位
     */
    public void setInputTypeDecimal() {
        mEtRight.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Each call adds another watcher, so repeated calls stack them.
        mEtRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // With no dot (-1) or a leading dot (0), the text is left as it is.
                if (posDot <= 0) return;
                // With more than two digits after the dot, the third digit is removed. "12.345"
                // has its dot at 2 and length 6, so it has 3 digits, index 5 is deleted and the
                // result is "12.34". The delete fires this watcher again, so a longer pasted tail
                // is trimmed one digit per pass until two remain.
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the touch away from the children, so the EditText and the right
        // icon get nothing and the row's own click listener handles it. This happens for
        // TYPE_SELECT, or after setItemClickable(true).
        if (TYPE_SELECT == mType || isClickable)
            return true;
        return super.onInterceptTouchEvent(ev);
    }

    public ImageView getIvArrow() {
        return mIvArrow;
    }

    public EditText getEtRight() {
        return mEtRight;
    }

    public TextView getTvRight() {
        return mTvRight;
    }

    public TextView getTvLeft() {
        return mTvLeft;
    }

    public TextView getTvStar() {
        return mTvStar;
    }

    /**
     * 设置右边hint形式的 提示内容
     */
    public void setRightHint(String hint) {
        // Empty hints are ignored, so this cannot clear a hint.
        if (!TextUtils.isEmpty(hint)) {
            mTvRight.setHint(hint);
        }
    }

    /**
     * 设置是否能进行点击
     */
    public void setItemClickable(boolean clickable) {
        // Only onInterceptTouchEvent reads this flag; true makes the whole row one touch target.
        this.isClickable = clickable;
    }

    /**
     * 设置TextView 是否可以进行文本内容选中
     */
    public void setTextIsSelectable(boolean flag) {
        mTvRight.setTextIsSelectable(flag);
    }

    /**
     * 设置底部 提醒 显示
     */
    public void setTvBottomVisible(int visible) {
        mTvBottom.setVisibility(visible);
    }

    /**
     * 设置输入框聚焦变化监听
     */
    public void setOnEditFocusChangeListener(OnFocusChangeListener onEditFocusChangeListener) {
        mEtRight.setOnFocusChangeListener(onEditFocusChangeListener);
    }

    /**
     * 设置右边 TextView 文字颜色
     */
    public void setTvRightTextColor(int rightTextColor) {
        mTvRight.setTextColor(rightTextColor);
    }

    /**
     * 设置EditText 文字颜色
     */
    public void setEtRightTextColor(int rightTextColor) {
        mEtRight.setTextColor(rightTextColor);
    }

    /**
     * 设置右侧图标是否可见
     *
     * @param visible 是否可见
     */
    public void setIvRightVisible(int visible) {
        mIvRight.setVisibility(visible);
    }

    /**
     * 设置右侧图标
     *
     * @param resId    图标
     * @param listener 点击事件
     */
    public void setIvRightIcon(@DrawableRes int resId, OnClickListener listener) {
        mIvRight.setImageResource(resId);
        // The icon is also forced visible, and any earlier listener is replaced.
        mIvRight.setVisibility(VISIBLE);
        mIvRight.setOnClickListener(listener);
    }

    /**
     * 设置底部分割线 是否可见
     */
    public void setBottomDividerVisible(int visible) {
        mBottomDivider.setVisibility(visible);
    }

    /**
     * 设置内容
     */
    public void setText(SpannableString ss) {
        // Unlike setText(String), this skips decimal formatting and leaves the EditText unchanged.
        mTvRight.setText(ss);
    }
}
