/*
 * Target shown as the item type's icon with a label of how many items are still needed. Its anchor
 * is a point on that icon in stage coordinates.
 */
package cn.lorrolix.roleui;

import app.resource.UiLoader;
import app.resource.UiUtils;
import app.binder.WidgetBinder;
import level.data.ActorFactory;
import pk.elvivik.TargetPair;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class SimpleActor extends TargetActor{
	public WidgetBinder binder = new WidgetBinder(5);
	public SimpleActor(TargetPair pair) {
		super(pair);
	}
	
	@Override
	public void refreshView() {
		((Label) binder.remainingLabel).setText(getRemaining());
	}
	
	@Override
	public void bindUI() {
		UiLoader.loadUI(this, "simpeTargetItem");
		// Widgets are bound right after the simpeTargetItem layout loads. initUI and refreshView
		// rely on binder's iconImage and remainingLabel.
		binder.bindWidgets(this);
	}
	
	@Override
	public void initUI() {
		((Image) binder.iconImage).setDrawable(UiUtils.getUsefulDrawable(ActorFactory.getImageName(data.type)));
	}
	
	@Override
	public Vector2 getAnchor() {
		// Converts a point in the icon's local space into stage coordinates. It reuses the shared
		// anchor vector, so callers should copy the result before calling again.
		return ((Image) binder.iconImage).localToStageCoordinates(anchor.set(((Image) binder.iconImage).getWidth()/2, ((Image) binder.iconImage).getWidth()/2));
	}
}
