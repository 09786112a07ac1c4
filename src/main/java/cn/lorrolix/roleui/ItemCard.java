/*
 * Card showing one TargetPair's type icon. It loads the seqCurrItem layout, binds a
 * ColorChoiceView to it, and sets that view's first image from the type's image name.
 */
package cn.lorrolix.roleui;

import app.resource.UiLoader;
import app.resource.UiUtils;
import app.ui.ColorChoiceView;
import level.data.ActorFactory;
import pk.elvivik.TargetPair;

import com.badlogic.gdx.scenes.scene2d.Group;

public class ItemCard extends Group{
	public ColorChoiceView frame = new ColorChoiceView(1);
	public TargetPair data;
	
	public ItemCard(TargetPair pair) {
		data = pair;
		UiLoader.loadUI(this, "seqCurrItem");
		frame.bindActors(this);
		frame.colorAImage.setDrawable(UiUtils.getUsefulDrawable(ActorFactory.getImageName(data.type)));
	}

}
