/*
 * Click handler for one pet item in VsPetDialog. It plays the click sound, highlights the item's
 * pet type in the list and stores it in owner.pet, the value the dialog's buy button later saves.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.resource.SoundManager;
import petactors.PetTypeItem;

public class PetSelectListener extends ClickListener {
    public final VsPetDialog owner;
    public final PetTypeItem petItem;

    public PetSelectListener(VsPetDialog owner, PetTypeItem petItem) {
        this.owner = owner;
        this.petItem = petItem;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.playSound("common/sound.button.click");
        owner.petList.selectPet(this.petItem.petType);
        owner.pet = this.petItem.petType;
    }
}
