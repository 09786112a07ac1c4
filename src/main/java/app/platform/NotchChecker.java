/*
 * Runnable that reads the display cutout of a view's window, passes its safe insets to a
 * SafeAreaListener and then has the listener's game call initHWRatio. When no cutout is reported
 * it only logs and leaves the insets unchanged. The cutout's bounding rectangles are only logged.
 */
package app.platform;

import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;

import java.util.List;

/**
 * 检查是否刘海屏。
 *
 */
public class NotchChecker implements Runnable {
    public final SafeAreaListener host;
    public final View view;
    public NotchChecker(SafeAreaListener host,View view){
        this.host=host;
        this.view=view;
    }
    @Override
    public void run() {
        // getRootWindowInsets is null while the view isn't attached to a window, and
        // getDisplayCutout is null when the screen reports no cutout; either case skips the
        // update.
        if (view.getRootWindowInsets()!=null
                && view.getRootWindowInsets().getDisplayCutout()!=null) {

            DisplayCutout displayCutout=view.getRootWindowInsets().getDisplayCutout();
            app.resource.Logger.d("安全区域"+",left:"+displayCutout.getSafeInsetLeft()+",right="+displayCutout.getSafeInsetRight()
                    +",top="+displayCutout.getSafeInsetTop()+",bottom="+displayCutout.getSafeInsetBottom());

            // The Rectangle's fields hold the four insets: x is left, y bottom, width right,
            // height top. For example, a 90-pixel top cutout gives height 90 and the other three
            // 0.
            host.safeAreaInsets.set(displayCutout.getSafeInsetLeft(), displayCutout.getSafeInsetBottom()
                    ,displayCutout.getSafeInsetRight(),displayCutout.getSafeInsetTop());

            // Called only after the insets are stored and only when a cutout exists; host.game
            // must be assigned by then.
            host.game.initHWRatio();

            List<Rect> rects = displayCutout.getBoundingRects();
            if (rects == null || rects.size() == 0) {
                app.resource.Logger.d("不是刘海屏");
            } else {
                app.resource.Logger.d("刘海屏数量:" + rects.size());
                for (Rect rect : rects) {
                    app.resource.Logger.d("刘海屏区域："+rect);
                }
            }
        } else {
            app.resource.Logger.d("不是刘海屏");
        }
    }
}
