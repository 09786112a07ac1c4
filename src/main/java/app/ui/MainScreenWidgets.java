/*
 * Holds public references to scene2d actors, mostly groups, buttons and labels, with no methods;
 * each field stays null until assigned from outside.
 */
package app.ui;

import app.ui.actor.BuyButton;
import app.ui.actor.ProgressBar;
import app.ui.actor.RewardWidget;
import app.ui.widget.LuckyPackButton;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class MainScreenWidgets {

	public Image bgImage;
	public Group panelGroup;
	public ImageButton closeButton;
	/**
	 * atlasHolder is typed LuckyPackButton, so only that class or a subclass fits here.
	 */
	public LuckyPackButton atlasHolder;
	public Group headerGroup;
	public ImageButton backButton;
	public Group overlayGroup;
	public Group listGroup;
	public Group tabGroup;
	public Group rowGroup;
	public Group cardGroup;
	public Group footerGroup;
	public Group sideGroup;
	public Group toolGroup;
	public Group badgeGroup;
	public RewardWidget rewardWidget;
	public ImageButton playButton;
	public ImageButton shopButton;
	public ImageButton settingButton;
	/**
	 * confirmButton is a BuyButton, while the other button fields here are ImageButton.
	 */
	public BuyButton confirmButton;
	public Label titleLabel;
	public Group contentGroup;
	public Group buttonGroup;
	public Label progressLabel;
	public Group progressGroup;
	public Image gift;
	public ProgressBar progressBar;

}
