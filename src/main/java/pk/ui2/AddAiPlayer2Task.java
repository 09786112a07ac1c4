package pk.ui2;

import cn.lorrolix.pk.core.restful.entities.PKInfoUser;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.pk.ui.PlayerLineGroup;

/**
 * Adds the third candidate's player line to signalsParams. It is the last add before the 2 s wait and
 * the game start.
 */
public class AddAiPlayer2Task implements Runnable{

    public final PKInfoUser user;
    public final PkMatchingDialog dialog;

    public AddAiPlayer2Task(PkMatchingDialog dialog, PKInfoUser user) {
        this.dialog = dialog;
        this.user = user;
    }

    @Override
    public void run() {
        PlayerLineGroup playerLineGroup = new PlayerLineGroup(user);
        ((Group)dialog.ui.signalsParams).addActor(playerLineGroup);
    }
}
