/*
 * Lays the items out left to right inside content, links each one back to this group and refreshes
 * them all on request.
 */
package petactors;

import java.util.ArrayList;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/** The items in a row; content holds them (a dragged item that misses the pet flies back to it). */
public class ItemGroup extends Group {
	public ArrayList<BaseItem> items;
	public Group content = new Group();

	public ItemGroup(ArrayList<BaseItem> items) {
		this.items = items;
		float x = 0;
		for (BaseItem item : items) {
			item.itemGroup = this;
			item.setPosition(x, 0);
			content.addActor(item);
			x += item.getWidth() + 20;
		}
		// Each item adds its width plus a 20-pixel gap, and the last gap is taken off. Three
		// 120-wide items give 420 - 20 = 400, and an empty list gives 0.
		content.setSize(Math.max(0, x - 20), 120);
		content.setTouchable(Touchable.childrenOnly);
		setSize(content.getWidth(), content.getHeight());
		setTouchable(Touchable.childrenOnly);
		addActor(content);
	}

	public void refresh() {
		for (BaseItem item : items) {
			item.refresh();
		}
	}
}
