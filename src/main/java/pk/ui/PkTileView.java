/*
 * Draws a PK tile in layers. render switches the batch to ShaderHolder.shader while the grid's
 * hintShown flag is on. It then draws the base and the behavior, bind, trigger, hardLock and
 * softLock layers, followed by a background when animating or the centred skeleton when busy, and
 * restores the shader. The reminder image goes on last with the original shader whenever the tile
 * is locked, which PkPlayerPanel.refreshElements does to tiles of a new target. drawBase takes the
 * image named with a 2 suffix while hintShown is on.
 */
package pk.ui;

import app.dailycheckin.ShaderHolder;
import app.element.MagicEffect;
import app.resource.UiUtils;
import board.GameElement;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class PkTileView extends MagicEffect {

    public PkLevel level;

    /**
     * Reference region object for quick access
     */
    public TextureRegion reminderRegion, normalRegion;

    public PkTileView(GameElement element) {
        super(element);
        // element.grid must be a PkLevel or this cast throws.
        level = (PkLevel) element.grid;

        this.normalRegion = UiUtils.loadRegion(this.element.type.imageName + "2");
        this.region = UiUtils.loadRegion(this.element.type.imageName);

        //current target elements reminder
        this.reminderRegion = UiUtils.loadRegion("gamePK/currTargetRemider");
    }

    /**
     * Override as below to show reminder action
     */
    @Override
    public void render(Batch batch, float parentAlpha) {
        // The batch's shader is saved first and restored after the tile layers, whatever the hint
        // state.
        ShaderProgram s = batch.getShader();
        if (element.grid.hintShown) {
            batch.setShader(ShaderHolder.shader);
        }

        Color color = element.getColor();
        // The element's alpha is multiplied by parentAlpha, so fading a parent fades the tile too.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        //draw base
        draw(batch, parentAlpha);

        if (element.behavior != null) {
            element.behavior.render(batch);
        }

        if (element.bind != null) {
            element.bind.actor.draw(batch, element.getX(1), element.getY(1), element.getScaleX() * GameElement.defaultScale,
                    element.getScaleY() * GameElement.defaultScale, element.getRotation(), element.getColor());
        }

        if (element.trigger != null) {
            element.trigger.render(batch);
        }

        if (element.hardLock != null) {
            element.hardLock.render(batch);
        }

        if (element.softLock != null) {
            element.softLock.renderFrozen(batch);
        }

        // An animating tile draws its background; only a busy, non-animating tile draws the
        // centred skeleton.
        if (element.animating) {
            drawBackground(batch, parentAlpha);
        } else if (element.busy) {
            drawCenter(batch);
        }

        // Restored before the reminder, so the reminder never uses the hint shader.
        batch.setShader(s);

        if (element.locked) {
            drawRegion(batch, reminderRegion);
        }
    }

    @Override
    public void drawBase(Batch batch) {
        // level is the same object as element.grid, so this follows the same flag that render
        // checks.
        drawRegion(batch, level.hintShown ? normalRegion : region);
    }

    /** Draws the region over the cell, scaled and rotated like the element. */
    public void drawRegion(Batch batch, TextureRegion r) {
        // The region is drawn at one cell's size, so any texture is stretched to cellWidth by
        // cellHeight, with the element's origin, scale and rotation.
        batch.draw(r, element.getX(), element.getY(), element.getOriginX(), element.getOriginY(),
                GameElement.cellWidth, GameElement.cellHeight, element.getScaleX(), element.getScaleY(), element.getRotation());
    }

    /** Draws the element's spine at the cell centre (the busy tile). */
    public void drawCenter(Batch batch) {
        // Alignment 1 is scene2d's Align.center; the scale is the element's times
        // GameElement.defaultScale, as for the bind actor in render.
        skeleton.draw(batch, element.getX(1), element.getY(1), element.getScaleX() * GameElement.defaultScale,
                element.getScaleY() * GameElement.defaultScale, element.getRotation(), element.getColor());
    }

}
