/*
 * A labelled input row that inflates widget_input into itself. It then applies CustomSelect XML
 * attributes to a star marker, a left label and a right EditText. Callers read the trimmed text,
 * set text, switch the EditText to integer or two-decimal input, and move focus into it. Focus
 * listeners set on the layout are passed to the EditText instead.
 */
package com.torrilin.torrilin.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrilin.torrilin.R;

public class InputRelativeLayout extends RelativeLayout {
    private TextView mTvStar;
    private TextView mTvLeft;
    private EditText mEtRight;

    /**
     * Each constructor chains to the three-argument one, so init runs exactly once.
     */
    public InputRelativeLayout(Context context) {
        this(context, null);
    }

    public InputRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attaching to this makes the inflated views children of this layout, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.widget_input, this, true);
        mTvStar = (TextView) findViewById(R.id.tv_star);
        mTvLeft = (TextView) findViewById(R.id.tv_left);
        mEtRight = (EditText) findViewById(R.id.et_right);

        // With null attrs, as in the one-argument constructor, each lookup returns its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSelect);
        if (typedArray != null) {

            boolean starVisible = typedArray.getBoolean(R.styleable.CustomSelect_leftStarVisible, false);
            if (starVisible) {
                mTvStar.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the star's space in the layout, unlike GONE.
                mTvStar.setVisibility(View.INVISIBLE);
            }
            String leftText = typedArray.getString(R.styleable.CustomSelect_selectTvLeft);
            // Missing or empty text leaves the text set in the layout file.
            if (!TextUtils.isEmpty(leftText)) {
                mTvLeft.setText(leftText);
            }
            int leftTextColor = typedArray.getColor(R.styleable.CustomSelect_selectTvLeftColor, context.getResources()
                    .getColor(R.color.text_color_gray));
            mTvLeft.setTextColor(leftTextColor);
            String rightText = typedArray.getString(R.styleable.CustomSelect_selectTvRight);
            if (!TextUtils.isEmpty(rightText)) {
                mEtRight.setText(rightText);
            }
            String rightHint = typedArray.getString(R.styleable.CustomSelect_selectRightHint);
            if (!TextUtils.isEmpty(rightHint)) {
                mEtRight.setHint(rightHint);
            }
            int rightTextColor = typedArray.getColor(R.styleable.CustomSelect_selectRightTextColor, context.getResources()
                    .getColor(R.color.text_color_deep_gray));
            mEtRight.setTextColor(rightTextColor);
            boolean rightInputType = typedArray.getBoolean(R.styleable.CustomSelect_selectRightNumber, false);
            if (rightInputType) {
                mEtRight.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            // A TypedArray must be recycled once it has been read.
            typedArray.recycle();
        }
    }

    public void setRightText(String name) {
        // Null or empty names are ignored, so this method cannot clear the field.
        if (!TextUtils.isEmpty(name)) {
            mEtRight.setText(name);
        }
    }

    public String getText() {
        // Leading and trailing whitespace is removed before the text is returned.
        return mEtRight.getText().toString().trim();
    }

    public void setInputTypeNumber() {
        mEtRight.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setInputTypeDoubleNumber() {
        mEtRight.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Each call adds another watcher to the same EditText.
        mEtRight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // keep at most two digits after the decimal point
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // With no dot, or a dot at index 0 as in ".5", the decimal limit is not applied.
                if (posDot <= 0) return;
                // There are length - posDot - 1 digits after the dot. For "12.345", posDot is 2
                // and 6 - 2 - 1 = 3 > 2, so delete(5, 6) removes the '5' and leaves "12.34".
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Overriding this sends focus changes from the EditText, not from this layout, to the
        // listener.
        mEtRight.setOnFocusChangeListener(l);
    }

    public void requestFocusToET() {
        // Selects the existing text when focus arrives, and makes the field focusable in touch
        // mode first, since requestFocus has no effect on a view that cannot take focus.
        mEtRight.setSelectAllOnFocus(true);
        mEtRight.setFocusable(true);
        mEtRight.setFocusableInTouchMode(true);
        mEtRight.requestFocus();
    }

    public EditText getRightET() {
        return mEtRight;
    }

}
