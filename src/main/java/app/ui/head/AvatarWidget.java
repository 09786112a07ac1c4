/*
 * Group that shows a player's avatar from the head layout. The head image is replaced only when
 * the profile has a channel account whose user has a picture name starting with head and a
 * matching common/ drawable exists; otherwise the layout's default image stays. The VIP badge
 * shows only when getOnlineVip2 returns 1.
 */
package app.ui.head;

import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.model2.PlayerProfile;

import app.ui.AvatarView;

import app.resource.UiLoader;
import app.resource.UiUtils;

import app.dailycheckin.TaskCallback;

/**
 * 展示头像的Group。
 *
 */
public class AvatarWidget extends Group {
    public AvatarView avatar=new AvatarView(0);
    public AvatarWidget(PlayerProfile item){
        UiLoader.load(this, "head");
        avatar.bindActors(this);
        if(item.hasChannelAccount()){
            SocializeUser user=item.user;
            if(user!=null){
                if(user.getHeadPicFileName()!=null&&user.getHeadPicFileName().startsWith("head")){
                    final String head = "common/"+user.getHeadPicFileName();
                    if(UiUtils.hasDrawable(head)){
                        avatar.headImage.setDrawable(UiUtils.getDrawable(head));
                    }
                }
            }
        }
        avatar.vipImage.setVisible(TaskCallback.getInstance().getOnlineVip2()==1);
    }
}
