/*
 * Handles drag and pinch gestures on the build room panel, keeping its scaled edges at or beyond
 * the world edges. pan clamps each drag delta, and zoom changes the scale in bounded steps and
 * then shifts the panel over any gap. tap clears the shared scrollOffset so the next pinch starts
 * from its own initial distance. Both gestures are ignored while canTouch is false.
 */
package buildroom.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;

import config.GameConfig;
import cn.lorrolix.buildroom.ui.BuildRoomPanel;

/**
 * Lets the player drag and pinch-zoom the build room while keeping it inside the world bounds.
 */
public class BuildRoomPanZoomListener extends ActorGestureListener {
    public final BuildRoomPanel view;
    
    public BuildRoomPanZoomListener(BuildRoomPanel view) {
        this.view = view;
    }
    
    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        if (view.canTouch == false) {
            return;
        }
        
        // A scale above 1, taken as centred, pushes each edge out by this margin; width 1000 at
        // scale 1.2 gives 100.
        float swapX = (view.getScaleX() - 1f) * view.getWidth() / 2;
        float swapY = (view.getScaleX() - 1f) * view.getHeight() / 2;
        
        // Keeps the scaled left edge at or left of 0. With margin 100, x 50 and deltaX 80, deltaX
        // becomes 50 and x lands on 100. The other three edges are clamped the same way.
        if (view.getX() > swapX - deltaX) {
            deltaX = swapX - view.getX();
        } else {
            if (view.getX(Align.right) < GameConfig.worldWidth - swapX - deltaX) {
                deltaX = GameConfig.worldWidth - view.getX(Align.right) - swapX;
            }
        }
        
        if (view.getY() > swapY - deltaY) {
            deltaY = swapY - view.getY();
        } else {
            if (view.getY(Align.top) < GameConfig.worldHeight - swapY - deltaY) {
                deltaY = GameConfig.worldHeight - view.getY(Align.top) - swapY;
            }
        }
        
        view.moveBy(deltaX, deltaY);
    }
    
    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        view.scrollOffset = 0;
    }
    
    @Override
    public void zoom(InputEvent event, float initDistance, float distance) {
        if (view.canTouch == false) {
            return;
        }
        
        if (view.scrollOffset == 0) {
            view.scrollOffset = initDistance;
        }
        
        // Moves of one unit or less are skipped, and because scrollOffset is still updated below,
        // they never add up.
        if (Math.abs(distance - view.scrollOffset) > 1) {
            // The step is the change since the last event divided by the start distance, capped at
            // 0.05 either way; a change of 30 over 200 gives 0.15, cut to 0.05.
            float swapY = MathUtils.clamp(
                    ((distance - view.scrollOffset) / initDistance),
                    -0.05f, 0.05f);
            // The scale stays within minScale and maxScale.
            swapY = MathUtils.clamp(swapY,
                    view.minScale - view.getScaleX(),
                    view.maxScale - view.getScaleX());
            
            view.scaleBy(swapY);
            
            // Only a shrink can open a gap at the world edges, so only then is each scaled edge
            // measured from the centre and the gap closed.
            if (swapY < 0) {
                float dx, dy;
                dx = view.getX(Align.center) - view.getScaleX() * view.getWidth() / 2;
                float swapY2 = view.getX(Align.center) + view.getScaleX() * view.getWidth() / 2;
                float ex = view.getY(Align.center) + view.getScaleY() * view.getHeight() / 2;
                dy = view.getY(Align.center) - view.getScaleY() * view.getHeight() / 2;
                
                if (dx > 0) {
                    view.moveBy(-dx, 0);
                }
                if (dy > 0) {
                    view.moveBy(0, -dy);
                }
                if (swapY2 < GameConfig.worldWidth) {
                    view.moveBy(GameConfig.worldWidth - swapY2, 0);
                }
                if (ex < GameConfig.worldHeight) {
                    view.moveBy(0, GameConfig.worldHeight - ex);
                }
            }
        }
        
        view.scrollOffset = distance;
    }
}
