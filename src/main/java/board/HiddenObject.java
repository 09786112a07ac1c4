/*
 * An image of a hidden map, placed by grid cell. Its drawable comes from the type's imageName when
 * it is built.
 */
package board;

import cn.lorrolix.match3.core.enums.HiddenObjectType;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.resource.UiUtils;

/**
 * A map hidden under the ice of a find-maps level; gridX, gridY is its lower left cell.
 */
public class HiddenObject extends Image {
	public int gridX;
	public int gridY;
	public HiddenObjectType type;

	public HiddenObject(int gridX, int gridY, HiddenObjectType type) {
		// The drawable is fixed here, so changing type later does not change what is shown.
		super(UiUtils.getDrawable(type.imageName));
		this.gridX = gridX;
		this.gridY = gridY;
		this.type = type;
	}
}
