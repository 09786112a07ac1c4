/*
 * Binds a level bar's labels, groups, setting button and story SpineActor to fields by actor name.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import app.ui.actor.SpineActor;

public class LevelBarViews {

    public final int kind;

    public Label levelLabel;
    public Label moveLabel;
    public Group moveGroup;
    public Group numGroup;
    public Group targetsGroup;
    public ImageButton settingButton;
    public SpineActor storySpine;

    public LevelBarViews(int kind) {
        this.kind = kind;
    }

    /**
     * Every kind, listed or not, falls through to the same lookups. A missing name leaves null,
     * and a mistyped actor throws ClassCastException.
     */
    public void bindActors(Group root) {
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                levelLabel = (Label) root.findActor("levelLabel");
                moveLabel = (Label) root.findActor("moveLabel");
                moveGroup = (Group) root.findActor("moveGroup");
                numGroup = (Group) root.findActor("numGroup");
                targetsGroup = (Group) root.findActor("targetsGroup");
                settingButton = (ImageButton) root.findActor("setting");
                storySpine = (SpineActor) root.findActor("storySpine");
                return;
        }
    }

}
