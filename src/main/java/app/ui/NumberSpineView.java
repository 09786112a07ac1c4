/*
 * Binds a label, a group and a SpineActor from a root Group by name; the variant is stored but
 * does not change what gets bound.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.actor.SpineActor;

public class NumberSpineView {
    public final int variant;
    public Label numLabel;
    public Group numGroup;
    public SpineActor spineActor;

    public void bindActors(Group root) {
        // All four cases read numLabel, numGroup and spineActor under identical names, so the
        // switch has no effect on the result. A missing name leaves the field null, and an actor
        // of another type makes the cast throw ClassCastException.
        switch (variant) {
            case 0:
                numLabel = (Label) root.findActor("numLabel");
                numGroup = (Group) root.findActor("numGroup");
                spineActor = (SpineActor) root.findActor("spineActor");
                break;
            case 1:
                numLabel = (Label) root.findActor("numLabel");
                numGroup = (Group) root.findActor("numGroup");
                spineActor = (SpineActor) root.findActor("spineActor");
                break;
            case 2:
                numLabel = (Label) root.findActor("numLabel");
                numGroup = (Group) root.findActor("numGroup");
                spineActor = (SpineActor) root.findActor("spineActor");
                break;
            default:
                numLabel = (Label) root.findActor("numLabel");
                numGroup = (Group) root.findActor("numGroup");
                spineActor = (SpineActor) root.findActor("spineActor");
                break;
        }
    }

    /**
     * Any int is accepted; bindActors treats every value alike.
     */
    public NumberSpineView(int i) {
        variant = i;
    }

}
