/*
 * Makes an activity's content child follow the window's visible height: a global-layout listener
 * on that child compares the visible display frame with the last height it applied. When the two
 * differ, it sets the child's layout height to the new value and requests layout.
 */
package com.wf.hf.main.other;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏模式下软键盘弹出时窗口不会调整大小：每次布局时把内容视图的子视图高度设为可见区域的高度
 */
public class SoftUtil {

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass resizes the child unless the visible height is 0.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new SoftUtil(activity);
    }

    private SoftUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The content view must already be set, or there is no child here to resize.
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        // Equal heights are skipped so that the layout this listener requests does not lead to
        // another resize on every pass.
        if (usableHeightNow != usableHeightPrevious) {
            ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
            params.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
