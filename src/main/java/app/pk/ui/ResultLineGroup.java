/*
 * Builds one result row for a player: name, head and pet pictures, final score and the signed
 * result. After one second it schedules TrophyEffect, which may play a trophy animation on the
 * row.
 */
package app.pk.ui;

import app.barrier.LabelTextSetter;

import cn.lorrolix.pk.core.restful.entities.PKInfoUser;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import app.ui.MenuViews;

import app.resource.UiLoader;

import app.resource.UiUtils;

import pet.PetManager;

import util.PathUtils;

public class ResultLineGroup extends Group {
    public MenuViews widgets = new MenuViews(2);

    public PKInfoUser player;
    /**
     * Set by TrophyEffect so its animation plays at most once for this row.
     */
    public boolean trophyShown = false;

    public ResultLineGroup(PKInfoUser player) {
        this.player = player;
        UiLoader.load(this, "resultLineGroup");
        widgets.bindActors(this);

        // Same naming rule as the player row: "me" for the local player, display name otherwise,
        // with the alternate backgrounds for players who are neither self nor teammates.
        if (this.player.isSelf()){
            ((Label)widgets.progressBar).setText(LorroLix.localization.getString("vstring/label_me"));
        }else {
        	if (this.player.isTeammate()) {
        		((Label)widgets.progressBar).setText(this.player.getUser().getDisplayName()!=null?this.player.getUser().getDisplayName():"");

        	}else {
        		((Image)widgets.zqHolder).setDrawable(UiUtils.getDrawable("gamePK/lineBg2"));
				((Image)widgets.spineHolder).setDrawable(UiUtils.getDrawable("gamePK/headPkBg2"));
				((Image)widgets.spineHolder).setDrawable(UiUtils.getDrawable("gamePK/headPkBg2"));
        		((Label)widgets.progressBar).setText(this.player.getUser().getDisplayName()!=null?this.player.getUser().getDisplayName():"");
        	}
        	
        	
        }

        SocializeUser user = this.player.getUser();
        Image headImg = (Image)widgets.bgOffImage;
        // Head and pet pictures are applied only when the file under common/ exists.
        String headPicNew = PathUtils.join("common/", user.getHeadPicFileName());
        if(UiUtils.exists(headPicNew)){
            headImg.setDrawable(UiUtils.getDrawable(headPicNew));
        }

        String petHead = PathUtils.join("common/", PetManager.getPetHeadName(this.player.getPetType(), this.player.getPetLevel()));
        if(UiUtils.exists(petHead)){
            Image head = (Image)widgets.lazyHolder;
            head.setDrawable(UiUtils.getDrawable(petHead));
        }

        ((Label)widgets.contextHolder).setText(this.player.getPkInfo().getScore().intValue());
        ((Label)widgets.sourceContext).setVisible(false);
        ((Label)widgets.self).setVisible(false);
        // Both result labels start hidden, and the sign picks one: result 2 shows "+2" in
        // sourceContext, -1 shows -1 in self, and 0 leaves both hidden.
        if(this.player.getState().result > 0){
            ((Label)widgets.sourceContext).setVisible(true);
            Label ltip = (Label) widgets.sourceContext;
            LabelTextSetter.setNumberText(new StringBuilder("+"), this.player.getState().result, ltip);
        }else if(this.player.getState().result < 0){
            ((Label)widgets.self).setVisible(true);
            ((Label)widgets.self).setText(this.player.getState().result);
        }

        // TrophyEffect runs after the one-second delay and gets this row as its owner.
        addAction(Actions.delay(1f, Actions.run(new TrophyEffect(this))));
    }
}
