package com.solmeren.map;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * 地图模块工具方法
 */
public class Utils {

    /**
     * 扩大 view 的点击区域：四边各向外扩 expandDp（dp）。
     * The parent takes the touches around the view, once the view has been laid out.
     */
    public static void setTouchDelegate(final View view, final int expandDp) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                int expand = (int) (expandDp * view.getResources().getDisplayMetrics().density + 0.5f);
                bounds.left -= expand;
                bounds.top -= expand;
                bounds.right += expand;
                bounds.bottom += expand;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }
}
