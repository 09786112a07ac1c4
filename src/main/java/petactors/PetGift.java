/*
 * Shows a 100 by 100 gift image with the number of pending gifts in its top-right corner; refresh
 * reads that number again from PetManager.
 */
package petactors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.resource.UiUtils;

import pet.PetManager;

/** The gift box of the pet screen with the number of gifts waiting (PetManager.getPendingGifts). */
public class PetGift extends Group {
	public Label countLabel;

	public PetGift() {
		setSize(100, 100);
		// With touch disabled, neither the box nor its children take hits, so taps reach the
		// actors behind it.
		setTouchable(Touchable.disabled);
		addActor(UiUtils.createImage("pet/gift", 100, 100));
		countLabel = UiUtils.createLabel("size28_mb", "", Color.WHITE);
		countLabel.setAlignment(Align.center);
		countLabel.setBounds(60, 70, 40, 36);
		addActor(countLabel);
		refresh();
	}

	public void refresh() {
		int count = PetManager.getInstance().getPendingGifts().gifts.size();
		countLabel.setText(count);
		// The label hides at zero, so an empty box shows no number.
		countLabel.setVisible(count > 0);
	}
}
