/*
 * Head-bar more-games button loaded from btnMoreGames. Its secondary Spine actor runs a fixed
 * series of badge animations, and its primary image is a new tag driven by a stored preference.
 */
package app.ui.head;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.core.MultiRoleAdapter;

import app.ui.actor.SpineActor;

import app.dailycheckin.PlayerData;

import app.resource.PreferencesUtil;
import app.resource.UiLoader;

public class MoreGamesWidget extends Group{
    public MultiRoleAdapter view=new MultiRoleAdapter(2);

    public MoreGamesWidget() {
        UiLoader.load(this, "btnMoreGames");
        view.bindActors(this);
        refreshBadges();
        refreshNewTag();
    }

    /**
     * Starts CP, then queues six more one-shot animations on track 0. The Runnable passed along
     * with BLW calls refreshBadges again, so the series restarts from CP each time that Runnable
     * is invoked.
     */
    public final void refreshBadges() {
        ((SpineActor) view.secondary).setAnimation("CP",false);
        ((SpineActor) view.secondary).addAnimation(0, "BW",false,0);
        ((SpineActor) view.secondary).addAnimation(0, "PW",false,0);
        ((SpineActor) view.secondary).addAnimation(0, "BF",false,0);
        ((SpineActor) view.secondary).addAnimation(0, "TW",false,0);
        ((SpineActor) view.secondary).addAnimation(0, "BSF",false,0);
        ((SpineActor) view.secondary).addAnimationThen(0, "BLW",false,0, new Runnable() {
            @Override
            public void run() {
                refreshBadges();
            }
        });
    }

    public void refreshNewTag(){
        // An unset preference reads as true, so the tag shows until the preference is stored
        // false.
        boolean newTag=PreferencesUtil.getBoolean(
                PlayerData.getInstance().settingPrefs,"newGame_ChoosePuzzle",true);
        ((Image)view.primary).setVisible(newTag);
    }
}
