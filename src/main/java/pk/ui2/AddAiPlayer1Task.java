package pk.ui2;

import cn.lorrolix.pk.core.restful.entities.PKInfoUser;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.pk.ui.PlayerLineGroup;

/**
 * Adds the second candidate's player line to clock. It is the second step of the matching
 * dialog's delayed sequence.
 */
public class AddAiPlayer1Task implements Runnable{
    public final PKInfoUser user;
    public final PkMatchingDialog dialog;

    public AddAiPlayer1Task(PkMatchingDialog dialog, PKInfoUser user) {
        this.dialog = dialog;
        this.user = user;
    }

    @Override
    public void run() {
        PlayerLineGroup playerLineGroup = new PlayerLineGroup(user);
        ((Group)dialog.ui.clock).addActor(playerLineGroup);
    }
}
