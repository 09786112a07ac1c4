/*
 * A PopDialog that loads its layout in bindUI, fills the image and title from the pet type in
 * initUI, and wires the adopt button in bindListeners. The button plays the click sound, then runs
 * adopt, which saves a new PetData and then updates PetSystemData. Only after that does it hide
 * the dialog with callback.
 */
package pet.dialogs;

import cn.lorrolix.frame.PopDialog;
import cn.lorrolix.petsystem.enums.PetType;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;

import model.PetData;
import model.PetSystemData;

import pet.PetConfig;
import pet.PetManager;

/**
 * Offers a pet of the given type. "adopt" stores it at level 1 with a random name, hungry and
 * dirty at once (so the feed and bathe guides can show), then closes and runs callback.
 */
public class AdoptNewPetDialog extends PopDialog {
	public PetType petType;
	/**
	 * Set by the caller before the dialog is shown; it is handed to hide after adopt has saved.
	 */
	public Runnable callback;

	public AdoptNewPetDialog(PetType petType) {
		this.petType = petType;
	}

	@Override
	public void bindUI() {
		UiLoader.load(this, "ui/dialog/adopt_pet_dialog.xml");
	}

	@Override
	public void initUI() {
		((Image) findActor("petImage")).setDrawable(UiUtils.getDrawable(petType.image));
		((Label) findActor("titleLabel")).setText(LorroLix.localization.getString("vpetsystem/title_adopt_" + petType.code));
	}

	@Override
	public void bindListeners() {
		bindClickListener(findActor("adopt"), new Runnable() {
			@Override
			public void run() {
				SoundManager.playSound("common/sound.button.click");
				adopt();
				hide(callback);
			}
		});
	}

	public void adopt() {
		PetManager petManager = PetManager.getInstance();
		// One timestamp serves every time field, so they are exactly equal.
		long now = System.currentTimeMillis();
		PetData pet = new PetData();
		pet.name = PetManager.randomName();
		pet.type = petType;
		pet.level = 1;
		pet.lastFeedTime = now;
		pet.lastWashTime = now;
		pet.willHungryTime = now;
		pet.willDirtyTime = now;
		pet.upgradeTime = now;
		pet.upgradeDifferSeconds = PetConfig.getInstance().getUpgradeSeconds(petType.code, 1);
		petManager.savePetData(pet);

		PetSystemData system = petManager.loadSystemData();
		// petCount is recomputed from getOwnedPetTypes after the new pet is saved, not
		// incremented.
		system.petCount = petManager.getOwnedPetTypes().size();
		system.lastPetLevel = 1;
		petManager.saveSystemData(system);
	}
}
