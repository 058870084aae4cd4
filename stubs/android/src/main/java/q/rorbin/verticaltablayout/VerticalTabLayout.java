// Replacement for VerticalTabLayout (q.rorbin.verticaltablayout): a vertical, scrolling column of
// TabViews made by a TabAdapter. setupWithFragment ties tab i to fragment i: the fragments go into
// the container, and selecting a tab (tap or setTabSelected) shows its fragment, hides the others,
// checks the tab and tells the OnTabSelectedListeners (onTabReselected for the current tab).
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * Unlike the library, this stub has no setupWithViewPager or addTab; tabs come only from a
 * TabAdapter.
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    private final LinearLayout mTabStrip;
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private TabAdapter mAdapter;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private List<Fragment> mFragments;
    private int mSelected = -1;
    /** Fragments this layout has added (their transaction may still be pending). */
    private final Set<Fragment> mAdded = new HashSet<>();

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    /**
     * This stub reads none of VerticalTabLayout's own XML attributes (indicator colour, width and
     * gravity, tab height, margin and mode) and draws no indicator; attrs only reach ScrollView.
     */
    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(mTabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTabAdapter(TabAdapter adapter) {
        mAdapter = adapter;
        mTabStrip.removeAllViews();
        mSelected = -1;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TabView tab = new TabView(getContext());
            tab.setIcon(adapter.getIcon(i))
                    .setTitle(adapter.getTitle(i))
                    .setBadge(adapter.getBadge(i))
                    .setBackgroundResource(adapter.getBackground(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (adapter.getCount() > 0) {
            select(0, false);
        }
    }

    public void setupWithFragment(FragmentManager manager, @IdRes int containerResid,
                                  List<Fragment> fragments, TabAdapter adapter) {
        mFragmentManager = manager;
        mContainerId = containerResid;
        mFragments = fragments;
        mAdded.clear();
        setTabAdapter(adapter);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.remove(listener);
    }

    public TabView getTabAt(int position) {
        return (TabView) mTabStrip.getChildAt(position);
    }

    public int getTabCount() {
        return mTabStrip.getChildCount();
    }

    public int getSelectedTabPosition() {
        return mSelected;
    }

    public void setTabSelected(int position) {
        select(position, true);
    }

    private void select(int position, boolean notify) {
        if (position < 0 || position >= getTabCount()) {
            return;
        }
        boolean reselect = position == mSelected;
        if (!reselect) {
            for (int i = 0; i < getTabCount(); i++) {
                getTabAt(i).setChecked(i == position);
            }
            mSelected = position;
            showFragment(position);
            final TabView tab = getTabAt(position);
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(0, Math.max(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2));
                }
            });
        }
        if (notify) {
            for (OnTabSelectedListener l : new ArrayList<>(mListeners)) {
                if (reselect) {
                    l.onTabReselected(getTabAt(position), position);
                } else {
                    l.onTabSelected(getTabAt(position), position);
                }
            }
        }
    }

    private void showFragment(int position) {
        if (mFragmentManager == null || mFragments == null || position >= mFragments.size()) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment f = mFragments.get(i);
            if (i == position) {
                if (f.isAdded() || mAdded.contains(f)) {
                    ft.show(f);
                } else {
                    ft.add(mContainerId, f);
                    mAdded.add(f);
                }
            } else if (f.isAdded() || mAdded.contains(f)) {
                ft.hide(f);
            }
        }
        ft.commit();
        // the page is there (created and resumed) before the tab listeners hear of the selection
        mFragmentManager.executePendingTransactions();
    }
}
