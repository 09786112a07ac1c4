/*
 * A Group with chained helpers that look up a descendant actor by name and set its text, drawable,
 * disabled state or visibility, each returning this. A name that finds nothing is ignored. An
 * actor of the wrong type throws ClassCastException. The localized variants resolve a token
 * through LorroLix.localization, by plain lookup or with format arguments, and then delegate to
 * the plain setters.
 */
package app.ui.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import app.resource.UiUtils;

/**
 * ui中自定义角色组--扩展
 * */
public class UiActorGroup extends Group{
	
	/**
	 * The unchecked cast takes its type from the call site, so a wrong expected type fails only
	 * where the result is assigned.
	 */
	public <T extends Actor> T $(String name) {
		return findActor(name);
	}

	public UiActorGroup formatLabelLocalizationText(String name, String token, Object... params) {
		return setLabelText(name, LorroLix.localization.format(token, params));
	}

	
	public UiActorGroup formatTextImageButtonLocalizationText(String name, String token, Object... params) {
		return setTextImageButtonText(name, LorroLix.localization.format(token, params));
	}

	/**
	 * Changes the style object the button holds, so every other button sharing that same style
	 * instance also gets the new disabled image.
	 */
	public UiActorGroup setImageButtonDisabledStyle(String name,String image) {
		ImageButton button = (ImageButton) findActor(name);
		if(button!=null){
			button.getStyle().imageDisabled=UiUtils.getDrawable(image);
		}
		return this;
	}
	
	public UiActorGroup setImageDisabled(String name,boolean disabled) {
		// The cast is to ImageButton, so only ImageButtons are accepted even though the variable
		// is a plain Button.
		Button button = (ImageButton) findActor(name);
		if(button!=null){
			button.setDisabled(disabled);
		}
		return this;
	}

	public UiActorGroup setImageDrawable(String name, String region) {
		Image button = (Image) findActor(name);
		if(button!=null){
			button.setDrawable(UiUtils.getDrawable(region));
		}
		return this;
	}
	
	public UiActorGroup setLabelLocalizationText(String name, String token) {
		return setLabelText(name, LorroLix.localization.get(token));
	}

	public UiActorGroup setLabelText(String name, String text) {
		Label label = (Label) findActor(name);
		// A null text leaves the label's current text unchanged.
		if (label != null && text != null) {
			label.setText(text);
		}
		return this;
	}

	public UiActorGroup setTextImageButtonLocalizationText(String name, String token) {
		return setTextImageButtonText(name, LorroLix.localization.get(token));
	}

	public UiActorGroup setTextImageButtonText(String name, String text) {
		// The actor must be a BuyButton, and its label field receives the text.
		BuyButton btn = (BuyButton) findActor(name);
		if (btn != null && text != null) {
			btn.label.setText(text);
		}
		return this;
	}
	
	/**
	 * Overloads Actor.setVisible with a name, acting on the found descendant and not on this
	 * group.
	 */
	public UiActorGroup setVisible(String name,boolean visible) {
		Actor ac=findActor(name);
		if(ac!=null){
			ac.setVisible(visible);
		}
		return this;
	}


}
