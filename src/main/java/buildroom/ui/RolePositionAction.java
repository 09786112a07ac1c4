/*
 * Runnable that records the role's current position, taken from the given RoleActor's x and y, in
 * the shared BuildStepHelper under the role's id. It then turns touch input back on for the panel.
 */
package buildroom.ui;

import cn.lorrolix.buildroom.entities.BuildRoleDefine;
import cn.lorrolix.buildroom.ui.BuildRoomPanel;
import cn.lorrolix.buildroom.utils.BuildStepHelper;

import role.RoleActor;

public class RolePositionAction implements Runnable {
    public final BuildRoomPanel dialog;
    public final BuildRoleDefine role;
    public final RoleActor position;

    public RolePositionAction(BuildRoomPanel dialog, BuildRoleDefine role, RoleActor position) {
        this.dialog = dialog;
        this.role = role;
        this.position = position;
    }

    @Override
    public void run() {
        BuildStepHelper.getInstance().setRolePosition(this.role.getId(), this.position.getX(), this.position.getY());
        this.dialog.setCanTouch(true);
    }
}
