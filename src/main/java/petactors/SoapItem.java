/*
 * Counts a soap type through PetManager. When tapped with none in stock while on a stage, it opens
 * the buy dialog for this type.
 */
package petactors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import cn.lorrolix.petsystem.enums.SoapType;

import pet.PetManager;
import pet.dialogs.BuySoapDialog;

/** A soap of the bottom bar; with none left a tap opens BuySoapDialog. */
public class SoapItem extends BaseItem {
	public SoapType type;

	public SoapItem(SoapType type) {
		super(type.imageName);
		this.type = type;
		refresh();
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// getStage is null while the item is off the stage, and the dialog needs a stage
				// to build on.
				if (count <= 0 && getStage() != null) {
					BuySoapDialog dialog = new BuySoapDialog(SoapItem.this.type);
					dialog.build(getStage());
					dialog.setCloseCallback(new Runnable() {
						@Override
						public void run() {
							// Reading the count again after the dialog closes makes a purchase
							// show at once.
							refresh();
						}
					});
				}
			}
		});
	}

	@Override
	public int loadCount() {
		return type == null ? 0 : PetManager.getInstance().getSoapCount(type);
	}
}
