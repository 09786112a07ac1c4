/*
 * Dialog for picking which owned pet to use. initUI lists the owned pet types, highlights the pet
 * given to the constructor and gives each item a PetSelectListener that updates pet. The buy
 * button then writes the chosen pet's code to the pet preferences.
 */
package app.dialog;

import cn.lorrolix.frame.PopDialog;
import cn.lorrolix.petsystem.enums.PetType;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.List;

import app.dailycheckin.DailyCheckIn;
import app.resource.PreferencesUtil;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.resource.UiUtils;
import app.ui.actor.BuyButton;
import pet.PetManager;
import petactors.PetTypeItem;
import petactors.PetItemsGroup;

public class VsPetDialog extends PopDialog {

	public DailyCheckIn ui = new DailyCheckIn(11);
	public PetType pet;
	public PetItemsGroup petList;

	public VsPetDialog(PetType pet){
		this.pet = pet;
	}

	@Override
	public void bindListeners() {
		((BuyButton) ui.items).addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				PetManager petManager = PetManager.getInstance();
				// Reads pet at click time, so it stores the latest selection under the key
				// "vsPet", passing true as the last argument.
				PreferencesUtil.putValue(petManager.prefs, "vsPet", pet.code, true);
			}
		});
	}

	@Override
	public void bindUI() {
		UiLoader.loadUi(this, "ui/dialog/select_vs_pet_dialog.xml");
	}

	@Override
	public void initUI() {
		ui.bindActors(this);

		List<PetType> ownedPetTypes = PetManager.getInstance().getOwnedPetTypes();
		petList = new PetItemsGroup(ownedPetTypes, 30, 0);
		((Group) ui.source).addActor(petList);
		UiUtils.setupLayout(petList);

		// Highlights the constructor's pet before any click changes it.
		petList.selectPet(pet);
		//点击事件
		for(PetTypeItem petItem : petList.items){
			petItem.addListener(new PetSelectListener(this, petItem));
		}
	}
}
