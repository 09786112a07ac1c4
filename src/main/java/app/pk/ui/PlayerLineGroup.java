/*
 * Builds one player row: loads the layout, binds its widgets, then fills in score, name, head
 * picture and pet head from the player's data.
 */
package app.pk.ui;

import cn.lorrolix.pk.core.restful.entities.PKInfoUser;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import app.ui.MenuPanelBinder;

import app.resource.UiLoader;

import app.resource.UiUtils;

import pet.PetManager;

import util.PathUtils;

public class PlayerLineGroup extends Group {
    /**
     * Widget slots are filled by bindActors from the loaded layout; each is cast below to the
     * Label or Image type it is used as.
     */
    public MenuPanelBinder widgets = new MenuPanelBinder(1);

    public PKInfoUser player;
    public PlayerLineGroup(PKInfoUser player) {
        this.player = player;
        UiLoader.load(this, "playerLineGroup");
        widgets.bindActors(this);
        
        ((Label)widgets.first).setText(player.getPkInfo().getScore().intValue());
        // The local player gets the localized "me" label; a teammate gets the display name; any
        // other player also gets the alternate line and head backgrounds. A null display name
        // shows as empty text.
        if (this.player.isSelf()){
            ((Label)widgets.second).setText(LorroLix.localization.getString("vstring/label_me"));
        }else {
        	if (this.player.isTeammate()) {
        		((Label)widgets.second).setText(this.player.getUser().getDisplayName()!=null?this.player.getUser().getDisplayName():"");

        	}else {
        		((Image)widgets.third).setDrawable(UiUtils.getDrawable("gamePK/lineBg2"));
				((Image)widgets.fifth).setDrawable(UiUtils.getDrawable("gamePK/headPkBg2"));
				((Image)widgets.fifth).setDrawable(UiUtils.getDrawable("gamePK/headPkBg2"));
        		((Label)widgets.second).setText(this.player.getUser().getDisplayName()!=null?this.player.getUser().getDisplayName():"");
        	}
        }

        SocializeUser user = this.player.getUser();
        Image headImg = (Image)widgets.sixth;
        // The head picture is looked up under common/ and only applied if that file exists,
        // otherwise the layout's image stays.
        String headPicNew =PathUtils.join("common/", user.getHeadPicFileName());
        if(UiUtils.exists(headPicNew)){
            headImg.setDrawable(UiUtils.getDrawable(headPicNew));
        }

        // The pet head name comes from pet type and level; as with the head picture, it is applied
        // only when the file exists.
        String petHead =PathUtils.join("common/", PetManager.getPetHeadName(this.player.getPetType(),this.player.getPetLevel()));
        if(UiUtils.exists(petHead)){
            Image head = ((Image)widgets.seventh);
            head.setDrawable(UiUtils.getDrawable(petHead));
        }
    }
}
