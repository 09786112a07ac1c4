/*
 * The final step of the freeze countdown. It sets the label to 0 and clears the handler's
 * freezeGroup, so no overlay is tracked any more. It then runs the follow-up runnable if one was
 * given.
 */
package game.booster;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class FreezeEndRunnable implements Runnable {
    public final BoosterHandler handler_;
    public final Label countLabel;
    public final Runnable next;
    
    public FreezeEndRunnable(BoosterHandler container, Label countLabel, Runnable next) {
        this.handler_ = container;
        this.countLabel = countLabel;
        this.next = next;
    }

    @Override
    public void run() {
        countLabel.setText(0);
        handler_.freezeGroup = null;
        if (next != null) {
            next.run();
        }
    }
}
