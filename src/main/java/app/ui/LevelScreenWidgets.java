/*
 * Holds public references to many scene2d actors, split by blank lines into sets, with no methods.
 * Every field stays null until code outside this class assigns it, and nothing here checks that a
 * set is complete.
 */
package app.ui;

import app.ui.actor.BuyButton;
import app.ui.actor.SpineActor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class LevelScreenWidgets {

	public Group typeGroup;
	public Label moveLabel;
	public Group targetsGroup;
	public Image bgImage;
	public Label targetLabel;
	public Group moveGroup;
	public Group numGroup;
	public Label levelLabel;
	public Group seqGroup;

	public Group lotteryGroup;
	public Group operGroup;
	public Group infoGroup;
	public ImageButton infoButton;
	public Image directImage;
	public ImageButton arrowButton;

	public Group roleGroup;
	/**
	 * roleButton and enterButton are typed SpineActor, so an ImageButton cannot be stored in them
	 * despite their names.
	 */
	public SpineActor roleButton;
	public ImageButton settingButton;

	public Group progressGroup;
	public Group roomGroup;
	public SpineActor enterButton;
	public ImageButton lockButton;

	public Group contentGroup;
	public Group bottomGroup;
	public Group titleGroup;
	public Group instructionGroup;
	public Group boosterGroup;
	public ImageButton closeButton;

	public Group rewardGroup;
	public Group extraGroup;
	/**
	 * yesButton and noButton are BuyButton, not ImageButton like closeButton above.
	 */
	public BuyButton yesButton;
	public BuyButton noButton;

	/** The pet screen's actors (PetScreen.initScreenUIs, ui/screen/pet_screen.xml). */
	public Label happyValueLabel;
	/**
	 * From here on the fields are grouped by type, in the order Label, Group, Image, ImageButton,
	 * BuyButton, SpineActor, and sorted by name within each type; keep that order when adding one.
	 */
	public Label timeLabel;
	public Group buttonGroup;
	public Group conditionGroup;
	public Group finishedGroup;
	public Group foodItemsGroup;
	public Group happyValueGroup;
	public Group petGiftGroup;
	public Group petGroup;
	public Group petsGroup;
	public Group pkGroup;
	public Group rightGroup;
	public Group showerHeadGroup;
	public Group showerHeadScope;
	public Group showerParticleGroup;
	public Group soapItemsGroup;
	public Group timeGroup;
	public Group topGroup;
	public Group unfinishedGroup;
	public Image bathtubBg;
	public Image bg;
	public ImageButton add;
	public ImageButton back;
	public ImageButton description;
	public ImageButton happyIcon;
	public ImageButton rank;
	public BuyButton speed;
	public BuyButton upgrade;
	public SpineActor bathtub;
	public SpineActor timer;
}
