/*
 * Builds a counter from an inflated layout with minus and plus buttons and an EditText, and keeps
 * the count between 0 and the smaller of the buy maximum and the inventory. Clicks step the text,
 * and every text change, typed or set in code, passes through afterTextChanged, which clamps it
 * through onNumberInput before the number listener hears it. When the upper limit is hit, the warn
 * listener is told which limit applied. Changing a limit does not recheck the current text.
 */
package com.torrilin.torrilin.widget.number;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrilin.torrilin.R;

public class NumberPicker extends LinearLayout implements View.OnClickListener, TextWatcher{
	private EditText mCount;
	/**
	 * Both limits start at Integer.MAX_VALUE, so until a setter runs only the lower bound of 0
	 * applies.
	 */
	private int mInventory = Integer.MAX_VALUE;
	private int mBuyMax = Integer.MAX_VALUE;

	private OnWarnListener mOnWarnListener;
	private OnNumberListener mOnNumberListener;

	public interface OnWarnListener {
		void onWarningForInventory(int inventoryNum);
		void onWarningForBuyMax(int buyMaxNum);
	}

	public interface OnNumberListener {
		void onNumberChange(int number);
	}

	public NumberPicker(Context context) {
		this(context, null);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	private void init(Context context, AttributeSet attrs){
		LayoutInflater.from(context).inflate(R.layout.widget_number_picker, this);
		ImageView plus = (ImageView)findViewById(R.id.iv_plus);
		plus.setOnClickListener(this);
		ImageView minus = (ImageView)findViewById(R.id.iv_minus);
		minus.setOnClickListener(this);
		mCount = (EditText)findViewById(R.id.et_count);
		mCount.addTextChangedListener(this);
		mCount.setOnClickListener(this);

		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.NumberPicker);
		boolean editable = arr.getBoolean(R.styleable.NumberPicker_npEditable, true);
		arr.getDimensionPixelSize(R.styleable.NumberPicker_npButtonWidth, -1);
		arr.getDimensionPixelSize(R.styleable.NumberPicker_npTextWidth, -1);
		int textSize = arr.getDimensionPixelSize(R.styleable.NumberPicker_npTextSize, -1);
		int textColor = arr.getColor(R.styleable.NumberPicker_npTextColor, Color.BLACK);
		arr.recycle();

		setEditable(editable);
		mCount.setTextColor(textColor);
		// The -1 default marks a missing attribute and leaves the layout's own size. The value is
		// applied as pixels because getDimensionPixelSize already converted it.
		if(textSize>0){
			mCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
	}
	
	public int getNumber(){
		int number;
		try{
			number = Integer.parseInt(mCount.getText().toString());
		}catch (NumberFormatException e){
			mCount.setText("0");
			number = 0;
		}
		return number;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		int count = getNumber();
		if(id==R.id.iv_minus){
			if(count>0){
				mCount.setText(count-1+"");
			}
		} else if(id==R.id.iv_plus){
			// With buy max 5 and inventory 3 the count stops at 3, and a further tap warns about
			// inventory. When both limits are equal, the buy-max warning is chosen.
			if(count<Math.min(mBuyMax, mInventory)){
				mCount.setText(count+1+"");
			}else{
				if(mInventory<mBuyMax){
					warningForInventory();
				}else{
					warningForBuyMax();
				}
			}
		}else if(id==R.id.et_count){
			mCount.setSelection(mCount.getText().toString().length());
		}
	}

	private void onNumberInput() {
		int count = getNumber();
		if(count<0){
			mCount.setText("0");
		}else {
			// For example, with limit 3 a typed 7 is replaced by 3, which re-enters
			// afterTextChanged with the clamped text.
			int limit = Math.min(mBuyMax, mInventory);
			if(count>limit){
				mCount.setText(limit+"");
				if(mInventory<mBuyMax){
					warningForInventory();
				}else{
					warningForBuyMax();
				}
			}
		}
	}

	private void warningForInventory(){
		if(mOnWarnListener!=null){
			mOnWarnListener.onWarningForInventory(mInventory);
		}
	}
	
	private void warningForBuyMax(){
		if(mOnWarnListener!=null){
			mOnWarnListener.onWarningForBuyMax(mBuyMax);
		}
	}
	
	public void setEditable(boolean isEditable){
		if(isEditable){
			mCount.setFocusable(true);
			// The no-argument DigitsKeyListener accepts digits only, with no sign or decimal
			// point, so typed values cannot go negative.
			mCount.setKeyListener(new DigitsKeyListener());
		}else{
			mCount.setFocusable(false);
			mCount.setKeyListener(null);
		}
	}
	
	public NumberPicker setCurrentNumber(int num){
		if(num<0){
			mCount.setText("0");
			return this;
		}
		// Clamps before writing, so 10 with a limit of 4 is shown as 4. The setters return this so
		// calls can be chained.
		mCount.setText(Math.min(Math.min(mBuyMax, mInventory),num)+"");
		return this;
	}
	
	public int getInventory() {
		return mInventory;
	}

	public NumberPicker setInventory(int inventory) {
		mInventory = inventory;
		return this;
	}

	public int getBuyMax() {
		return mBuyMax;
	}
	
	public void setTextColor(int color){
		mCount.setTextColor(color);
	}

	public NumberPicker setBuyMax(int buyMax) {
		mBuyMax = buyMax;
		return this;
	}
	
	public NumberPicker setOnWarnListener(OnWarnListener onWarnListener) {
		mOnWarnListener = onWarnListener;
		return this;
	}

	public NumberPicker setOnNumberListener(OnNumberListener onNumberListener) {
		mOnNumberListener = onNumberListener;
		return this;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString().trim();
		if(!TextUtils.isEmpty(text)) {
			onNumberInput();
			// If clamping rewrote the text, the nested call from that setText has already reported
			// the clamped number. Going on here would report the stale typed value.
			if(!text.equals(mCount.getText().toString().trim())) {
				return;
			}
		}
		if(mOnNumberListener!=null && !TextUtils.isEmpty(text)) {
			Integer intValue = Integer.valueOf(text);
			mOnNumberListener.onNumberChange(intValue);
		}
	}

	/**
	 * Unlike setCurrentNumber, the value is written first and clamped afterwards by the text
	 * watcher, so an over-limit number also triggers a warning.
	 */
	public void setText(int num) {
		mCount.setText(String.valueOf(num));
	}
}
