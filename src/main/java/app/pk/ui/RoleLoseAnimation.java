/*
 * Adds a looping "lose" spine animation to the player head screen, placed over the role actor.
 */
package app.pk.ui;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.ui.actor.SpineActor;

import cn.lorrolix.pk.core.ui.game.PKPlayerHead;

public class RoleLoseAnimation implements Runnable{
    public final PKPlayerHead screen;

    public RoleLoseAnimation(PKPlayerHead screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        PKPlayerHead realScreen = screen;
        SpineActor loser = new SpineActor("pk/roleLose");
        // Sets the "lose" option to false, then loops the idle animation on track 0.
        loser.setOption("lose", false);
        loser.setAnimation(0, "idle", true, 0f);
        // x is half the role actor's width and y is its own y.
        loser.setPosition(((Group)realScreen.headLayout.roleActor).getWidth()/2, ((Group)realScreen.headLayout.roleActor).getY());
        realScreen.addActor(loser);

    }
}
