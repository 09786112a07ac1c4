/*
 * Plays the result reveal on SuccessDialog. It shows the content and star groups, animates up to
 * three stars in with staggered delays and runs the optional onDone afterwards. It then updates
 * the saving-coin display and schedules one fireworks burst at a random spot. The star count comes
 * from the dialog's coinReward field.
 */
package app.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.ui.LevelPanel;

public class RevealRunnable implements Runnable {
    public final SuccessDialog owner;
    public final Runnable onDone;

    public RevealRunnable(SuccessDialog owner, Runnable onDone) {
        this.owner = owner;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        SuccessDialog dialog = owner;
        int starCount = dialog.coinReward;
        Runnable onDone = this.onDone;
        ((Group) dialog.widgets.contentGroup).setVisible(true);
        ((Group) dialog.widgets.starGroup).setVisible(true);
        if (starCount > 0) {
            LevelPanel widgets = dialog.widgets;
            Image first = (Image) widgets.firstStar;
            Image second = (Image) widgets.secondStar;
            Image third = (Image) widgets.thirdStar;
            // Each star starts at alpha 0 and scale 10 and becomes visible after its delay of 0.2,
            // 0.4 or 0.6 s. It fades in over 0.1 s while shrinking to normal size over 0.2 s, then
            // gets a StarLightEffect.
            if (starCount >= 1) {
                first.setScale(10.0f);
                first.addAction(Actions.sequence(Actions.alpha(0), Actions.visible(true), Actions.delay(0.2f),
                        Actions.parallel(Actions.alpha(1, 0.1f, Interpolation.pow2In),
                                Actions.scaleTo(1, 1, 0.2f, Interpolation.pow3In)),
                        Actions.run(new StarLightEffect(dialog, first))));
            }
            if (starCount >= 2) {
                second.setScale(10.0f);
                second.addAction(Actions.sequence(Actions.alpha(0f), Actions.visible(true), Actions.delay(0.4f),
                        Actions.parallel(Actions.alpha(1f, 0.1f, Interpolation.pow2In),
                                Actions.scaleTo(1f, 1f, 0.2f, Interpolation.pow3In)),
                        Actions.run(new StarLightEffect(dialog, second))));
            }
            // The third star animates only when the count is exactly 3.
            if (starCount == 3) {
                third.setScale(10.0f);
                third.addAction(Actions.sequence(Actions.alpha(0), Actions.visible(true), Actions.delay(0.6f),
                        Actions.parallel(Actions.alpha(1, 0.1f, Interpolation.pow2In),
                                Actions.scaleTo(1, 1, 0.2f, Interpolation.pow3In)),
                        Actions.run(new StarLightEffect(dialog, third))));
            }
            if (onDone != null) {
                // onDone waits 0.3 s per star: for 3 stars that is 0.9 s, just after the third
                // star settles at 0.8 s. With no stars it runs at once.
                dialog.addAction(Actions.delay(starCount * 0.3f, Actions.run(onDone)));
            }
        } else if (onDone != null) {
            onDone.run();
        }
        SuccessDialog.updateSavingCoinVisibility(owner);
        SuccessDialog dialog1 = owner;
        float stageWidth = dialog1.getStage().getWidth() / 2;
        float stageHeight = dialog1.getStage().getHeight() / 2;
        // The fireworks land within 250 units either side of the stage centre and 100 to 450 units
        // above it, one second after the reveal starts. On a 720 by 1280 stage that is x 110 to
        // 610 and y 740 to 1090.
        float offsetX = MathUtils.random(-250.0f, 250.0f) + stageWidth;
        float offsetY = MathUtils.random(100.0f, 450.0f) + stageHeight;
        dialog1.addAction(Actions.delay(1.0f,
                Actions.run(new FireworksRunnable(dialog1, offsetX, offsetY))));
    }
}
