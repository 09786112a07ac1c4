/*
 * Speech bubble that follows a target actor. setText sizes the bubble around its label. Each frame
 * while visible, act places the bubble above and to the right of the target within the stage, then
 * moves and flips the tail so it points back at the target. The four tail drawables are built once
 * from copies of one region, so flipping them never alters the shared region.
 */
package buildroom.ui;

import app.ui.TextImageBinder;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import app.resource.UiUtils;
import app.resource.UiLoader;

/**
 * 人物对话框
 */
public class RoleDialogue extends Group {

    public TextImageBinder ui = new TextImageBinder(4);

    /**
     * These are offsets from the target's top-right corner to the bubble's lower-left corner.
     * tailOffset is how far the tail overlaps the bubble's edge.
     */
    public float offsetX = -20, offsetY = 60;
    public float tailOffset = 20;

    public Vector2 tmpPos = new Vector2();
    public Actor target;

    public float x;
    public float y;
    public float localX;
    public float localY;
    public boolean alignedRight;
    public boolean above;

    public Drawable tailNormal;
    public Drawable tailFlipX;
    public Drawable tailFlipY;
    public Drawable tailFlipXY;

    public RoleDialogue() {
        TextureRegion dTr = UiUtils.getRegion("common/dialogueDirect");
        tailNormal = new TextureRegionDrawable(dTr);

        TextureRegion dTr1 = new TextureRegion(dTr);
        dTr1.flip(true, false);
        tailFlipX = new TextureRegionDrawable(dTr1);
        TextureRegion dTr2 = new TextureRegion(dTr);
        dTr2.flip(false, true);
        tailFlipY = new TextureRegionDrawable(dTr2);

        TextureRegion dTr3 = new TextureRegion(dTr);
        dTr3.flip(true, true);
        tailFlipXY = new TextureRegionDrawable(dTr3);

        UiLoader.load(this, "roleDialogue");

        ui.bindActors(this);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (isVisible() && target != null) {
            if(getStage() == null) {
                return;
            }

            // Example: a 50 by 80 target at stage (100, 200) puts the bubble at (130, 340). The
            // clamps then keep it 5 units from the sides, 120 from the bottom and 100 from the
            // top.
            tmpPos = target.localToStageCoordinates(tmpPos.set(0, 0));
            x = tmpPos.x + target.getWidth() + offsetX;
            y = tmpPos.y + target.getHeight() + offsetY;
            x = MathUtils.clamp(x, 5, getStage().getWidth() - getWidth() - 5);
            y = MathUtils.clamp(y, 120, getStage().getHeight() - getHeight() - 100);
            setPosition(x, y);

            // tmpPos still holds the target's stage origin. Converting it after setPosition gives
            // the target's position relative to the bubble's new place.
            tmpPos = stageToLocalCoordinates(tmpPos);
            localX = tmpPos.x;
            localY = tmpPos.y;

            // For a 200-wide bubble and a 30-wide tail, the tail x stays between 40 and 130. Past
            // 85 it counts as right-aligned and uses a horizontally flipped tail.
            localX = MathUtils.clamp(localX, 40, getWidth() - ui.directImage.getWidth() - 40);
            ui.directImage.setX(localX);

            alignedRight = false;
            above = false;
            if (localX > getWidth() / 2f - ui.directImage.getWidth() / 2f) {
                alignedRight = true;
            }
            if (localY > getHeight()) {
                above = true;
                localY = getHeight() - tailOffset;
            } else {
                localY = -ui.directImage.getHeight() + tailOffset;
            }
            if (alignedRight && above) {
                ui.directImage.setDrawable(tailFlipXY);
            } else if (alignedRight) {
                ui.directImage.setDrawable(tailFlipX);
            } else if (above) {
                ui.directImage.setDrawable(tailFlipY);
            } else {
                ui.directImage.setDrawable(tailNormal);
            }
            ui.directImage.setPosition(localX, localY);

        }
    }

    public void setText(String text) {
        ui.textLabel.setWrap(false);
        ui.textLabel.setText(text);
        float w = ui.textLabel.getPrefWidth();
        float h = ui.textLabel.getPrefHeight();

        // Example: an unwrapped width of 60 is raised to 100, giving a 180-wide bubble. A width of
        // 450 wraps at 300 and the height is remeasured, giving a 380-wide bubble.
        w = Math.max(w, 100);

        if (w > 300) {
            ui.textLabel.setWrap(true);
            ui.textLabel.setWidth(300);
            h = ui.textLabel.getPrefHeight();
            w = 300;
        }

        setSize(w + 80, h + 80);

        ui.bgImage.setSize(getWidth(), getHeight());

        ui.textLabel.setSize(w, h);
        ui.textLabel.setPosition(getWidth() / 2f - ui.textLabel.getWidth() / 2f,
                getHeight() / 2f - ui.textLabel.getHeight() / 2f);
        ui.directImage.setY(-ui.directImage.getHeight() + tailOffset);

    }
}
