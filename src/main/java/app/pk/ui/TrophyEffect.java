/*
 * Plays a trophy effect at the centre of a result row's image when that player's result is
 * positive, once per row.
 */
package app.pk.ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.resource.EffectPlayer;

public class TrophyEffect implements Runnable{
    public final ResultLineGroup owner;

    public TrophyEffect(ResultLineGroup owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ResultLineGroup owner = this.owner;
        // The trophyShown flag is set before playing, so the effect plays only once per row.
        if(owner.player.getState().result > 0 && !owner.trophyShown){
            owner.trophyShown = true;

            // Result 2 selects "add2", 3 selects "add3", and any other positive result selects
            // "add1".
            String trophyEffectName = owner.player.getState().result == 2? "add2":(
                                      owner.player.getState().result == 3? "add3":"add1");
            // The image's centre (half width, half height) is turned into stage coordinates, since
            // the effect is placed on the stage.
            Vector2 pos = ((Image) owner.widgets.stringHolder).localToStageCoordinates(new Vector2(((Image) owner.widgets.stringHolder).getWidth()/2, ((Image) owner.widgets.stringHolder).getHeight()/2));
            EffectPlayer.play("pk/trophy", trophyEffectName, pos.x, pos.y, owner.getStage());
        }
    }
}
