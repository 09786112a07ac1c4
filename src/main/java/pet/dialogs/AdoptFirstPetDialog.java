/*
 * Only sets the type to petA; layout and adoption come from AdoptNewPetDialog.
 */
package pet.dialogs;

import cn.lorrolix.petsystem.enums.PetType;

/** The first pet (petA); the screen opens it while the player owns none. */
public class AdoptFirstPetDialog extends AdoptNewPetDialog {
	public AdoptFirstPetDialog() {
		super(PetType.petA);
	}
}
