/*
 * Binds twelve actors from a scene2d tree into public fields, with names and types chosen by the
 * variant fixed at construction; every branch sets all twelve. instructionGroup, levelLabel,
 * closeButton and infoGroup keep one type in every variant. The other eight are typed Object
 * because their actor type changes from one variant to the next, so callers must know the variant
 * before casting them.
 */
package app.ui;

import app.ui.actor.ActionButton;
import app.ui.actor.BuyButton;
import app.ui.actor.IconActor;
import app.ui.actor.SpineActor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ScreenBinder {

	public final int variant;
	public Object moveLabel;
	public Object typeGroup;
	public Group instructionGroup;
	public Label levelLabel;
	public ImageButton closeButton;
	public Group infoGroup;
	public Object infoButton;
	public Object numLabel;
	public Object lotteryGroup;
	public Object operGroup;
	public Object directImage;
	public Object targetsGroup;

	public ScreenBinder(int variant) {
		this.variant = variant;
	}

	public void bindActors(Group root) {
		switch (variant) {
		// Variant 0 fills several fields from differently named actors: numLabel from "seqLabel",
		// lotteryGroup from "moveGroup", operGroup from "numGroup", directImage from the
		// "seqGroup" Group and closeButton from "arrow".
		case 0:
			levelLabel = (Label) root.findActor("levelLabel");
			moveLabel = (Label) root.findActor("moveLabel");
			numLabel = (Label) root.findActor("seqLabel");
			infoGroup = (Group) root.findActor("infoGroup");
			instructionGroup = (Group) root.findActor("instructionGroup");
			lotteryGroup = (Group) root.findActor("moveGroup");
			operGroup = (Group) root.findActor("numGroup");
			directImage = (Group) root.findActor("seqGroup");
			targetsGroup = (Group) root.findActor("targetsGroup");
			typeGroup = (Group) root.findActor("typeGroup");
			closeButton = (ImageButton) root.findActor("arrow");
			infoButton = (ImageButton) root.findActor("setting");
			break;
		// Variant 1 puts buttons in label and group fields: moveLabel holds the "doLottery"
		// ActionButton, typeGroup and targetsGroup hold the "yes" and "no" BuyButtons, and
		// numLabel holds the "bg" Image.
		case 1:
			infoGroup = (Group) root.findActor("againGroup");
			instructionGroup = (Group) root.findActor("infoGroup");
			lotteryGroup = (Group) root.findActor("lotteryGroup");
			operGroup = (Group) root.findActor("operGroup");
			moveLabel = (ActionButton) root.findActor("doLottery");
			numLabel = (Image) root.findActor("bg");
			directImage = (Image) root.findActor("direct");
			closeButton = (ImageButton) root.findActor("close");
			infoButton = (ImageButton) root.findActor("info");
			targetsGroup = (BuyButton) root.findActor("no");
			typeGroup = (BuyButton) root.findActor("yes");
			levelLabel = (Label) root.findActor("remindLabel");
			break;
		// Variant 2 stores the "role" SpineActor in infoButton, and the "ok" and "targetImg"
		// Images in targetsGroup and typeGroup.
		case 2:
			levelLabel = (Label) root.findActor("levelLabel");
			moveLabel = (Label) root.findActor("moveLabel");
			numLabel = (Label) root.findActor("numLabel");
			infoGroup = (Group) root.findActor("moveGroup");
			instructionGroup = (Group) root.findActor("numGroup");
			lotteryGroup = (Group) root.findActor("roleGroup");
			operGroup = (Group) root.findActor("targetNumGroup");
			directImage = (Group) root.findActor("targetsGroup");
			targetsGroup = (Image) root.findActor("ok");
			typeGroup = (Image) root.findActor("targetImg");
			closeButton = (ImageButton) root.findActor("setting");
			infoButton = (SpineActor) root.findActor("role");
			break;
		// Every variant other than 0, 1 and 2 lands here: infoButton holds an IconActor from
		// "progressBar" and targetsGroup a BuyButton from "enter".
		default:
			levelLabel = (Label) root.findActor("progressLabel");
			moveLabel = (Label) root.findActor("roomNumberLabel");
			numLabel = (Label) root.findActor("nameLabel");
			infoGroup = (Group) root.findActor("progressGroup");
			instructionGroup = (Group) root.findActor("roomNumberGroup");
			lotteryGroup = (Image) root.findActor("ok");
			operGroup = (Image) root.findActor("roomImg");
			directImage = (Image) root.findActor("tagNew");
			closeButton = (ImageButton) root.findActor("lock");
			targetsGroup = (BuyButton) root.findActor("enter");
			typeGroup = (Label) root.findActor("labelCurrent");
			infoButton = (IconActor) root.findActor("progressBar");
			break;
		}
	}

}
