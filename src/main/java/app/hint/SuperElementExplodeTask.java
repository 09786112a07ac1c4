/*
 * Replaces a board element with a new element of a given type in the same cell, carrying over the
 * magic type of the element's primary link when it has one. It plays a sound, creates the element
 * through the view, and copies the old actor's position before removing the old actor. It then
 * plays a beehive explode effect for some type codes and runs the optional callback last.
 */
package app.hint;

import cn.lorrolix.match3.core.enums.ElementType;

import com.badlogic.gdx.math.Vector2;

import java.util.HashMap;

import app.resource.EffectPlayer;
import app.resource.SoundManager;
import board.GameElement;
import board.Magic;

public class SuperElementExplodeTask implements Runnable {

    public final MagicCreateAction level;
    public final ElementType elementType;
    public final GameElement element;
    public final Runnable callback;

    public SuperElementExplodeTask(MagicCreateAction level, ElementType elementType, GameElement element, Runnable callback) {
        this.level = level;
        this.elementType = elementType;
        this.element = element;
        this.callback = callback;
    }


    @Override
    public void run() {
        SoundManager.playSound("game/sound.create.super.element");
        var props = new HashMap<String, String>();
        props.put("elements", elementType.code);
        Magic primaryLink = element.primaryLink;
        if (primaryLink != null) {
            props.put("magics", primaryLink.getMagicType().code);
        }
        var newElement = this.level.view.createAndAddElement(element.posX, element.posY, props);
        newElement.setPosition(element.getX(), element.getY());
        element.remove();

        // 播放附加动画
        {
            ElementType elementType = this.elementType;
            GameElement element = this.element;
            Vector2 from = level.view.cellCenterOnStage(element.posX, element.posY);

            // 生动画
            var value = elementType.code;
            // contains accepts any substring of ABCDEF, so codes such as C or DE both trigger the
            // effect.
            if ("ABCDEF".contains(value)) {
                EffectPlayer.play("game/eleBeehive", 1, value, "explode", from.x, from.y, level.view.getStage());
            }
        }
        if (callback != null) {
            callback.run();
        }
    }

}
