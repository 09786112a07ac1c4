/*
 * Builds a 110-pixel slot with a hidden selection frame, the type's centred head image and a lock
 * in the lower right. refresh then works out the adoption and lock state from stored pet data.
 */
package petactors;

import cn.lorrolix.petsystem.enums.PetType;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import app.resource.UiUtils;

import model.PetData;

import pet.PetManager;

/**
 * One pet type in the pet list: its picture, a frame when selected and a lock when it cannot be
 * adopted yet. petData is null while the type is not adopted.
 */
public class PetTypeItem extends Group {
	public PetType petType;
	public boolean unlocked;
	public PetData petData;
	public Image selectedImage;
	public Image lockImage;

	public PetTypeItem(PetType petType) {
		this.petType = petType;
		setSize(110, 110);
		selectedImage = UiUtils.createImage("pet/selected", 110, 110);
		selectedImage.setVisible(false);
		addActor(selectedImage);
		Image head = UiUtils.createImage(petType.image, 90, 90);
		head.setPosition(55, 55, Align.center);
		addActor(head);
		lockImage = UiUtils.createImage("pet/lock", 40, 40);
		lockImage.setPosition(70, 0);
		addActor(lockImage);
		refresh();
	}

	/**
	 * Reads the pet again. The first type is always open; another opens once the type before it
	 * is adopted and at level 15.
	 */
	public void refresh() {
		petData = PetManager.getInstance().loadPetData(petType);
		// This is the type with the previous index; when there is none, this item is the first
		// type.
		PetType before = PetType.getPetType(petType.index - 1);
		PetData beforeData = before == null ? null : PetManager.getInstance().loadPetData(before);
		// Example: if the previous type is adopted at level 15, this type unlocks. At level 14 it
		// stays locked unless this type is already adopted, which unlocks it regardless.
		unlocked = petData != null || before == null || (beforeData != null && beforeData.level >= 15);
		lockImage.setVisible(!unlocked);
	}

	public void setSelected(boolean selected) {
		selectedImage.setVisible(selected);
	}
}
