/*
 * Group that shows one level number in the head bar, loaded from the levelHead layout, with a
 * light visible only while the level is current.
 */
package app.ui.head;

import cn.lorrolix.match3.core.enums.LevelState;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.ui.TextImageBinder;

import app.resource.UiLoader;

/**
 * 头条中展示关卡号的Group。
 *
 */
public class LevelBadge extends Group {
    public TextImageBinder view=new TextImageBinder(2);
    public int levelNumber;
    public LevelState state;

    public LevelBadge(int index,int levelNumber,int step,LevelState state){
        this.levelNumber=levelNumber;
        // Named level plus the index so that a parent can find it with findActor.
        setName("level"+index);
        UiLoader.load(this, "levelHead");
        // With transform off, children are drawn without this group's rotation or scale applied.
        setTransform(false);
        view.bindActors(this);
        view.textLabel.setText(levelNumber+"");
        setState(state);
    }

    /** The light marks the level to play now. */
    public void setState(LevelState state){
        this.state=state;
        view.bgImage.setVisible(state==LevelState.current);
    }
}
