package pk.ui2;

import cn.lorrolix.pk.core.restful.entities.PKInfoUser;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.pk.ui.PlayerLineGroup;

/**
 * Adds the first candidate's player line to deviceInfo. It is the first step of the matching
 * dialog's delayed sequence.
 */
public class AddTeammateTask implements Runnable{
    public final PKInfoUser user;
    public final PkMatchingDialog dialog;

    public AddTeammateTask(PkMatchingDialog dialog, PKInfoUser user) {
        this.dialog = dialog;
        this.user = user;
    }

    @Override
    public void run() {
        PlayerLineGroup playerLineGroup = new PlayerLineGroup(user);
        ((Group)dialog.ui.deviceInfo).addActor(playerLineGroup);
    }
}
