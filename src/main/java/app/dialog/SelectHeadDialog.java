/*
 * Lets the player choose an avatar from a scrolling grid of 55 head images. initProperties
 * remembers the profile's current head file name, and initUI builds the grid. Clicking a head
 * stores its actor name as the selection and moves a frame image onto that head. The primary
 * button saves the profile only when the selection differs from the original, sends it to the
 * server when a login is active, and always hides with onClose.
 */
package app.dialog;

import cn.lorrolix.frame.PopDialog;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import account.AccountLoginService;
import app.ui.actor.BuyButton;
import server.ServerConfig;
import app.core.UiContainer;
import app.dailycheckin.PlayerData;
import app.model2.PlayerProfile;
import app.resource.Logger;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectHeadDialog extends PopDialog{
	public List<Actor> heads;
	/**
	 * Handed to hide when the primary button closes the dialog.
	 */
	public Runnable onClose;
	public String originalHeadName;
	/**
	 * Holds an actor name such as head7, which is compared with and stored as the profile's head
	 * file name. It stays null until a head is clicked.
	 */
	public String selectedHeadName;
	public PlayerProfile user;
	public UiContainer ui = new UiContainer(4);

	public SelectHeadDialog() {
		super(false);
	}

	@Override
	public void bindUI() {
		UiLoader.load(this, "ui/dialog/select_head_dialog.xml");
	}

	@Override
	public void initProperties() {
		heads = new ArrayList<>();
		user = PlayerData.getInstance().loadUser();
		originalHeadName = user.user.getHeadPicFileName();
	}

	@Override
	public void initUI() {
		ui.bind(this);
		
		Group group = new Group();
		// The grid has eleven rows of five, filled from the top because j starts at 10. For
		// example, head1 sits at (0,1050), head5 at (420,1050), and head6 starts the next row at
		// (0,945).
		int idx = 1;
		for(int j = 10; j >= 0; j--) {
			for(int i = 0; i < 5; i++) {
				Actor head = UiUtils.createActor("common/head" + idx);
				head.setSize(90, 90);
				head.setName("head" + idx);
				head.setPosition(i*105, j*105);
				group.addActor(head);
				heads.add(head);
				idx++;
			}
		}
		// sizeBy adds to the group's current size, giving a content height of 1140, so the top row
		// at y 1050 plus its 90-pixel height fits.
		group.sizeBy(5*105+90, 10*105+90);
		
		ScrollPane scrollPane = new ScrollPane(group);
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setSize(((Group) this.ui.content).getWidth(), ((Group) this.ui.content).getHeight());
		((Group) this.ui.content).addActor(scrollPane);
		
		UiUtils.adapt(scrollPane);
	}

	@Override
	public void bindListeners() {
		((BuyButton)this.ui.primary).addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.close");
				// Saving is skipped when nothing was clicked or the original head was picked
				// again, so closing without a change writes nothing.
				if(selectedHeadName != null && !selectedHeadName.equals(originalHeadName)) {
					//更新头像
					user.user.setHeadPicFileName(selectedHeadName);
					PlayerData.getInstance().saveUser(user);
					
					if(LorroLix.loginService != null && ((AccountLoginService)LorroLix.loginService).isLoggedIn()) {
						// The profile is loaded again, and only its id and head name are copied
						// into the fresh object sent to updateUser.
						SocializeUser user = PlayerData.getInstance().loadUser().user;
						SocializeUser vo = new SocializeUser();
						vo.setId(user.getId());
						vo.setHeadPicFileName(user.getHeadPicFileName());
						//提交头像到服务器
						ServerConfig.userApi.updateUser(vo, null);
						Logger.info("submitHeadImage() - headName=" + user.getHeadPicFileName());
					}
				}
				hide(onClose);
			}
		});
		
		for(final Actor head : heads) {
			head.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					SoundManager.playSound("common/sound.button.close");
					selectedHeadName = head.getName();
					updateSelectedHead(selectedHeadName);
				}
			});
		}
		
	}
	
	protected void updateSelectedHead(String headName) {
		if(headName != null) {
			// findActor searches this dialog's descendants by name, so the name set in initUI is
			// what links a click to its head.
			Actor head = this.findActor(headName);
			if(head != null) {
				((Image) this.ui.frame).setVisible(true);
				
				// The head's origin is converted into dialog coordinates, including the scroll
				// offset at the moment of the click. For example, an origin mapped to (100,200)
				// puts the frame at (140,195).
				Vector2 v2 = head.localToAscendantCoordinates(this, new Vector2(0, 0));
				((Image) this.ui.frame).setPosition(v2.x + 40, v2.y -5);
			}
		}
	}

}
