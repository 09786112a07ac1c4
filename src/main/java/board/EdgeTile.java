/*
 * Draws one cell of an edge covering as four quarter images, each chosen from the names below
 * according to whether neighbouring tiles are present. The quarters are filled in from outside the
 * tile. neighbor finds adjacent tiles through the covering layer's map, and connectsTo decides a
 * join only by whether a neighbour exists. draw splits the cell into four half-size squares and
 * skips any quarter that has no image.
 */
package board;

import app.game.view.GameView;
import board.layers.CoveringLayer;

import cn.lorrolix.match3.core.enums.Direction;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Map;

/**
 * A cell of the edge-tile covering: drawn as four quarter images that the covering layer picks
 * from the eight neighbours (the names below are the images of each kind of quarter).
 */
public class EdgeTile extends Actor {
	/**
	 * Image names for each kind of quarter: default and empty fills, outer corners, full corners,
	 * and horizontal and vertical edge pieces for each side.
	 */
	public static final String DEFAULT = "element/edgeDefault";
	public static final String EMPTY = "element/edgeEmpty";
	public static final String CORNER_TOP_LEFT = "element/edgeCornerTL";
	public static final String CORNER_TOP_RIGHT = "element/edgeCornerTR";
	public static final String CORNER_BOTTOM_LEFT = "element/edgeCornerBL";
	public static final String CORNER_BOTTOM_RIGHT = "element/edgeCornerBR";
	public static final String FULL_TOP_LEFT = "element/edgeFullTL";
	public static final String FULL_TOP_RIGHT = "element/edgeFullTR";
	public static final String FULL_BOTTOM_LEFT = "element/edgeFullBL";
	public static final String FULL_BOTTOM_RIGHT = "element/edgeFullBR";
	public static final String HORIZONTAL_LEFT = "element/edgeHorizontalL";
	public static final String HORIZONTAL_RIGHT = "element/edgeHorizontalR";
	public static final String VERTICAL_TOP = "element/edgeVerticalT";
	public static final String VERTICAL_BOTTOM = "element/edgeVerticalB";

	/** One quarter of the tile: its image, and whether it is drawn as the whole default image. */
	public static class Part {
		/**
		 * region may be null, and drawPart then leaves that quarter blank.
		 */
		public TextureRegion region;
		public boolean whole;

		public Part(TextureRegion region, boolean whole) {
			this.region = region;
			this.whole = whole;
		}
	}

	/**
	 * The tile's grid cell; the pixel bounds and neighbour lookups both come from these.
	 */
	public int posX;
	public int posY;
	public boolean bordered;
	public GameView game;
	/**
	 * The four quarters start null and stay blank until something assigns them.
	 */
	public Part topLeftPart;
	public Part topRightPart;
	public Part bottomLeftPart;
	public Part bottomRightPart;

	public EdgeTile(int x, int y, boolean bordered, GameView game) {
		this.posX = x;
		this.posY = y;
		this.bordered = bordered;
		this.game = game;
		// The bounds cover exactly one cell: cell (3, 4) starts at (3 * cellWidth, 4 *
		// cellHeight).
		setBounds(x * GameElement.cellWidth, y * GameElement.cellHeight, GameElement.cellWidth, GameElement.cellHeight);
	}

	/** The edge tile next to this one in the given direction in its covering layer, or null. */
	public EdgeTile neighbor(Direction direction, boolean init) {
		int x = posX;
		int y = posY;
		// y grows upward, so the top directions add one row and the bottom directions take one
		// away. Diagonals change both x and y: leftTop from (3, 4) looks at (2, 5).
		if (direction == Direction.top || direction == Direction.leftTop || direction == Direction.rightTop) {
			y++;
		}
		if (direction == Direction.bottom || direction == Direction.leftBottom || direction == Direction.rightBottom) {
			y--;
		}
		if (direction == Direction.left || direction == Direction.leftTop || direction == Direction.leftBottom) {
			x--;
		}
		if (direction == Direction.right || direction == Direction.rightTop || direction == Direction.rightBottom) {
			x++;
		}
		// Only a tile inside a CoveringLayer can find neighbours; any other parent, or no parent,
		// gives null.
		if (!(getParent() instanceof CoveringLayer)) {
			return null;
		}
		Map<GridPoint2, ?> map = ((CoveringLayer) getParent()).coverings;
		// Each lookup allocates a new key. A null map, an empty cell or a covering of another kind
		// all give null.
		Object tile = map == null ? null : map.get(new GridPoint2(x, y));
		return tile instanceof EdgeTile ? (EdgeTile) tile : null;
	}

	/** Quarters join the neighbouring edge tiles; a missing neighbour gives a border. */
	public boolean connectsTo(EdgeTile other) {
		// Any existing neighbour counts as joined, so the quarter facing it has no border.
		return other != null;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Each quarter is half the cell in both directions. The top quarters sit at y + h because
		// y grows upward: with an 80-pixel cell at (160, 240), the top-left quarter is 40 by 40 at
		// (160, 280).
		float w = getWidth() / 2f;
		float h = getHeight() / 2f;
		drawPart(batch, topLeftPart, getX(), getY() + h, w, h);
		drawPart(batch, topRightPart, getX() + w, getY() + h, w, h);
		drawPart(batch, bottomLeftPart, getX(), getY(), w, h);
		drawPart(batch, bottomRightPart, getX() + w, getY(), w, h);
	}

	private void drawPart(Batch batch, Part part, float x, float y, float w, float h) {
		// A missing part or a part without an image is skipped, leaving that quarter transparent.
		if (part != null && part.region != null) {
			batch.draw(part.region, x, y, w, h);
		}
	}
}
