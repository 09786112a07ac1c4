/*
 * Holds a scene2d root Group together with one SpineActor reference.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import app.ui.actor.SpineActor;

public class ActorRefs {

    public Group root;
    public SpineActor roleActor;
}
