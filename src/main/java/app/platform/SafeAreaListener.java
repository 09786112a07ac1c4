/*
 * Gives the VGame framework its safe-area insets through VGameListener. The insets rectangle
 * starts empty and NotchChecker fills it. NotchChecker also calls initHWRatio on the game field,
 * so game has to be set before that runs.
 */
package app.platform;

import android.app.Activity;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VGameListener;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Rectangle;

/**
 * 安全区域回调监听器。
 *
 */
public class SafeAreaListener implements VGameListener {
    public Activity activity;
    public SafeAreaListener(Activity activity){
        this.activity=activity;
    }

    @Override
    public Pixmap getIphoneXPixmap(String name) {
        return null;
    }

    /**
     * Holds insets rather than a rectangle: x left, y bottom, width right, height top, as
     * NotchChecker stores them; all zero until then.
     */
    public Rectangle safeAreaInsets=new Rectangle();

    public VGame game;
    @Override
    public Rectangle getSafeAreaInsets() {
        return safeAreaInsets;
    }

}
