/*
 * Profile dialog that shows the stored player's name, levels, score, coins, id, rank and head
 * picture, with handlers to rename, pick a head picture, copy the id and log out. initProperties
 * loads the profile, initUI fills the labels from it, and bindListeners wires clicks to the static
 * helpers editName, chooseAvatar and copyId. Renaming goes through NameInputListener. The head
 * choice goes through SelectHeadDialog, whose onClose calls refreshHeadPic. The rank arrives later
 * through RankCallback.
 */
package app.dialog;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.PopDialog;
import cn.lorrolix.screens.MenuScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import app.dailycheckin.PlayerData;
import app.model2.PlayerProfile;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;
import app.ui.ProfileSettingsView;
import buildroom.ui.ToastHelper;
import account.AccountLoginService;
import server.ServerConfig;
import util.PathUtils;

public class ProfileDialog extends PopDialog {

	public ProfileSettingsView ui = new ProfileSettingsView(0);
	public PlayerProfile profile;
	public int clickCount = 0;
	/**
	 * Opens the platform text input with the localized edit title, the name currently on the label
	 * as the starting text, and an empty hint; the result goes to NameInputListener.
	 */
	public static void editName(ProfileDialog dialog){
		NameInputListener listener = new NameInputListener(dialog);

		String title = LorroLix.localization.getString("vstring/title_edit");
		String text = ((Label) dialog.ui.nameLabel).getText().toString();
		String hint = "";
		Gdx.input.getTextInput(listener, title, text, hint);
	}

	public static void chooseAvatar(ProfileDialog dialog){
		// Opens the head-selection dialog on this dialog's stage; closing it runs
		// AvatarRefreshTask, so the head image is reloaded.
		SelectHeadDialog headDialog = (SelectHeadDialog) new SelectHeadDialog().build(dialog.getStage());
		headDialog.onClose = new AvatarRefreshTask(dialog);
	}

	public static void copyId(ProfileDialog dialog){
		// Copies the numeric user id as text to the clipboard, then shows a localized confirmation
		// toast.
		Gdx.app.getClipboard().setContents(dialog.profile.user.getId()+"");
		ToastHelper.createToast(LorroLix.localization.getString("vstring/msg_copied")).show(dialog.getStage());
	}

	@Override
	public void bindListeners() {
		ui.logoutButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				// The dialog is hidden first. Logout and the switch to MenuScreen run from the
				// hide callback, and only when a login service is present.
				hide(new Runnable(){
					@Override
					public void run() {
						if(LorroLix.loginService!=null) {
                            ((AccountLoginService) LorroLix.loginService).logout(null);
                            GameHolder.get().goScreen(MenuScreen.class);
                        }
					}
				});
				super.clicked(event, x, y);
			}
		});

		((Label) ui.nameLabel).addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				editName(ProfileDialog.this);
			}
		});
		((ImageButton) ui.editNameButton).addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				editName(ProfileDialog.this);
			}
		});
		ui.headImage.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				chooseAvatar(ProfileDialog.this);
			}
		});
		ui.editHeadButton.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				chooseAvatar(ProfileDialog.this);
			}
		});
		((ImageButton) ui.copyButton).addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				copyId(ProfileDialog.this);
			}
		});
		((Label) ui.idLabel).addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				copyId(ProfileDialog.this);
			}
		});
	}

	@Override
	public void bindUI() {
		UiLoader.loadUi(this, "ui/dialog/profile_dialog.xml");
		ui.bindViews(this);
	}

	@Override
	public void initProperties() {
		clickCount = 0;
		// initUI and copyId read profile, so it has to be loaded before they run.
		profile = PlayerData.getInstance().loadUser();
	}

	@Override
	public void initUI() {
		// Labels are filled only for a profile with a channel account; otherwise they keep what
		// the layout file gave them.
		if(profile.hasChannelAccount()){
			String displayName = profile.user.getDisplayName();
			if(displayName==null){
				displayName = "";
			}
			((Label) ui.nameLabel).setText(displayName);

			((Label) ui.passLabel).setText(profile.user.getPassLevel()+"");
			ui.topLabel.setText(profile.user.getChallengeLevel()+"");
			((Label) ui.scoreLabel).setText(profile.user.getScore()+"");
			ui.coinLabel.setText(profile.user.getCoin()+"");
			((Label) ui.idLabel).setText("ID: "+profile.user.getId());
			((Label) ui.rankLabel).setText("loading...");
			if(profile.hasChannelAccount()){
				int userId = profile.user.getId();
				Integer crack = profile.user.getCrack();
				// A null crack value counts as false; only the value 1 counts as true.
				boolean isCrack = crack!=null&&crack==1;

				//加载排行榜数据
				ServerConfig.api.getUserRankPosition(userId, isCrack, new RankCallback(this));
			}
			refreshHeadPic();
		}
	}

	public final void refreshHeadPic(){
		// Reads the stored user again instead of using profile, so it shows whatever head picture
		// PlayerData holds at call time.
		String headPicName = PlayerData.getInstance().loadUser().user.getHeadPicFileName();
		// Only a name starting with "head" whose file exists under common/ is applied; otherwise
		// the current image stays.
		if(headPicName!=null&&headPicName.startsWith("head")){
			String headPicPath = PathUtils.combinePath("common/", headPicName);
			if(UiUtils.exists(headPicPath)){
				ui.headImage.setDrawable(UiUtils.loadDrawable(headPicPath));
			}
		}
	}

}
