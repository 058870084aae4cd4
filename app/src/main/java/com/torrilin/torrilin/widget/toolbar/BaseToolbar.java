/*
 * Extends the support Toolbar with an inflated bar holding back, choice, title, search, plus, more
 * and edit views. The constructor reads XML attributes for initial visibility, title text and
 * color, the more text and two icons, then routes clicks from five views through one handler. That
 * handler maps the clicked view to a string constant for a single listener, so callers tell
 * buttons apart by string. Setters adjust the views at runtime, and getters expose the edit, more
 * and back views.
 */
package com.torrilin.torrilin.widget.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrilin.torrilin.R;

public class BaseToolbar extends Toolbar implements View.OnClickListener{
	private ImageView mToolbarBack;
	private TextView mToolbarChoice;
	private TextView mToolbarTitle;
	private ImageView mToolbarSearch;
	private ImageView mToolbarPlus;

	private TextView mToolbarMore;
    private EditText mToolbarEdit;
    private OnToolbarListener mOnToolbarListener;
	/**
	 * These strings are the only values onToolbarClick receives, one per clickable view.
	 */
	public static final String BACK = "back_click";
	public static final String CHOICE = "choice_click";
	public static final String MORE = "more_click";
	public static final String PLUS = "plus_click";
	public static final String SEARCH = "search_click";

    public BaseToolbar(Context context) {
		this(context, null);
	}

	public BaseToolbar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaseToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Attaching the layout to this toolbar makes its views children, so the findViewById calls
		// below resolve.
		LayoutInflater.from(context).inflate(R.layout.toolbar_base,this, true);

        mToolbarBack = (ImageView)findViewById(R.id.toolbar_back);
		mToolbarChoice = (TextView)findViewById(R.id.toolbar_choice);
        mToolbarSearch = (ImageView)findViewById(R.id.toolbar_search);
        mToolbarPlus = (ImageView)findViewById(R.id.toolbar_plus);
        mToolbarTitle = (TextView)findViewById(R.id.toolbar_title);


        mToolbarMore = (TextView)findViewById(R.id.toolbar_more);
        mToolbarEdit = (EditText)findViewById(R.id.toolbar_edit);

		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.BaseToolbar);
		// The click listeners are also attached inside this block, so they are set only when the
		// attribute array is obtained.
		if(arr!=null){
			// Visibility attributes are read as View visibility ints. Back defaults to visible,
			// while choice, plus, search and more default to gone. Title and edit have no
			// attribute and keep the layout's visibility.
			int back_visible = arr.getInt(R.styleable.BaseToolbar_toolbarBackVisible, View.VISIBLE);
			mToolbarBack.setVisibility(back_visible);
			int choice_visible = arr.getInt(R.styleable.BaseToolbar_toolbarChoiceVisible, View.GONE);
            mToolbarChoice.setVisibility(choice_visible);
			int plus_visible = arr.getInt(R.styleable.BaseToolbar_toolbarPlusVisible, View.GONE);
            mToolbarPlus.setVisibility(plus_visible);
            int search_visible = arr.getInt(R.styleable.BaseToolbar_toolbarSearchVisible, View.GONE);
            mToolbarSearch.setVisibility(search_visible);
            int more_visible = arr.getInt(R.styleable.BaseToolbar_toolbarMoreVisible, View.GONE);
            mToolbarMore.setVisibility(more_visible);

			String title_text = arr.getString(R.styleable.BaseToolbar_toolbarTitle);
			if(!TextUtils.isEmpty(title_text)){
                mToolbarTitle.setText(title_text);
			}
			// Without the attribute, the title falls back to the white color resource.
			int title_color = arr.getColor(R.styleable.BaseToolbar_toolbarTitleColor, context.getResources().getColor(R.color.white));
            mToolbarTitle.setTextColor(title_color);
            String more_text = arr.getString(R.styleable.BaseToolbar_toolbarMoreText);
            if(!TextUtils.isEmpty(more_text)){
                mToolbarMore.setText(more_text);
            }
            // A -1 result means the attribute is absent, so the layout's own icon stays.
            int plus_icon = arr.getResourceId(R.styleable.BaseToolbar_toolbarPlusIcon, -1);
            if(plus_icon!=-1){
                mToolbarPlus.setImageResource(plus_icon);
            }
            int search_icon = arr.getResourceId(R.styleable.BaseToolbar_toolbarSearchIcon, -1);
            if(search_icon!=-1){
                mToolbarSearch.setImageResource(search_icon);
            }
            // The title and edit views get no listener, so they never produce a toolbar click.
            mToolbarBack.setOnClickListener(this);
            mToolbarChoice.setOnClickListener(this);
            mToolbarPlus.setOnClickListener(this);
            mToolbarSearch.setOnClickListener(this);
            mToolbarMore.setOnClickListener(this);
			arr.recycle();
		}
	}

	public void setBackVisible(int isVisible){
		mToolbarBack.setVisibility(isVisible);
	}
    public void setChoiceVisible(int isVisible){
        mToolbarChoice.setVisibility(isVisible);
    }
    public void setPlusVisible(int isVisible){
        mToolbarPlus.setVisibility(isVisible);
    }
    public void setSearchVisible(int isVisible){
        mToolbarSearch.setVisibility(isVisible);
    }
    public void setMoreVisible(int isVisible){
        mToolbarMore.setVisibility(isVisible);
    }

    public void setEditVisible(int visible) {
        mToolbarEdit.setVisibility(visible);
    }

    public void setTitleVisible(int visible){
		mToolbarTitle.setVisibility(visible);
	}

    /**
     * A String argument selects this overload rather than Toolbar's setTitle(CharSequence), and it
     * writes to the custom title view. Null or empty input is ignored, so setTitleVisible is the
     * way to hide the title.
     */
    public void setTitle(String title){
		if(!TextUtils.isEmpty(title)){
			mToolbarTitle.setText(title);
		}
	}
	/**
	 * Only the icon changes; visibility is left as is, so the view may still be gone.
	 */
	public void setRightFirst(int iconId) {
        mToolbarPlus.setImageResource(iconId);
	}

	public void setRightSecond(int iconId) {
        mToolbarSearch.setImageResource(iconId);
	}

	/**
	 * Empty text is ignored and the previous text stays.
	 */
	public void setRightText(String rightText){
        if(!TextUtils.isEmpty(rightText)){
            mToolbarMore.setText(rightText);
        }
	}

	public void setOnToolbarListener(OnToolbarListener onToolbarListener){
		mOnToolbarListener = onToolbarListener;
	}

    @Override
    public void onClick(View v) {
		// An unmatched id leaves the type null, which the check below drops. Any click is also
		// dropped when no listener is set.
		String onClickType = null;
		switch (v.getId()){
			case R.id.toolbar_back:onClickType = BACK;break;
			case R.id.toolbar_plus:onClickType = PLUS;break;
			case R.id.toolbar_search:onClickType = SEARCH;break;
			case R.id.toolbar_more:onClickType = MORE;break;
			case R.id.toolbar_choice:onClickType = CHOICE;break;
			default:break;
		}
		if(mOnToolbarListener!=null && !TextUtils.isEmpty(onClickType)){
			mOnToolbarListener.onToolbarClick(onClickType);
		}
    }

	/**
	 * The edit view gets no wiring here, so callers read it or listen to it through this getter.
	 */
	public EditText getToolbarEdit() {
		return mToolbarEdit;
	}

	public TextView getToolbarMore() {
		return mToolbarMore;
	}

	public ImageView getToolbarBack() {
		return mToolbarBack;
	}

	public interface OnToolbarListener{
        void onToolbarClick(String type);
    }
}
