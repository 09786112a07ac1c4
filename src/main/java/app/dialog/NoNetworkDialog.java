package app.dialog;

import cn.lorrolix.frame.PopDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.dailycheckin.TaggedCallback;
import app.resource.SoundManager;
import app.resource.UiLoader;
import app.ui.actor.BuyButton;

public class NoNetworkDialog extends PopDialog{
	 public TaggedCallback view = new TaggedCallback(2);

	@Override
	public void bindUI() {
		 UiLoader.loadDialog(this,"ui/dialog/no_network_dialog.xml");
		 // Actors are looked up by name here rather than through a binder, so these names must
		 // match the layout file.
		 view.close = (ImageButton)this.findActor("close");
		 view.confirm=(BuyButton)this.findActor("confirm");
	}
	@Override
	public void initUI() {
	}
	@Override
	public void bindListeners() {
		((BuyButton) view.confirm).addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundManager.playSound("common/sound.button.click");
				hide(closeCallback);
				// After hiding, the default ClickListener handling still runs.
				super.clicked(event, x, y);
			}
		});
	}
}
