/*
 * Head-bar strip of ten level slots. The constructor loads the passLevelPointer layout and places
 * the head Spine actor above the slot for the player's next level within the current block of ten.
 * It shows a difficulty tag on each slot whose cached level type is not 0. currentLevel records
 * the slot being pointed at, and RunnableChain advances it. Clicking the gift box root opens a
 * reward preview through PreviewClickListener.
 */
package app.ui.head;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.ui.actor.SpineActor;

import app.ui.ActorRefs;

import app.dailycheckin.PlayerData;

import app.resource.UiLoader;
import app.resource.UiUtils;

import level.data.LevelDataCache;

/**
 * Path info in the head bar.
 *
 */
public class PassLevelPointer extends Group {
    public ActorRefs pointer=new ActorRefs();

    /**
     * When true the pointer sits one slot back, on the level just passed, except on slot 1.
     */
    public boolean compact;

    /**
     * A slot from 1 to 10 within the block of ten, not an absolute level number.
     */
    public int currentLevel=1;

    /**
     * @param compact 为true时指针指向前一关
     */
    public PassLevelPointer(boolean compact){
        this.compact=compact;
        UiLoader.load(this,"passLevelPointer");
        setTransform(false);

        pointer.root=((Group)findActor("giftBox"));
        Group level=((Group)findActor("level1"));
        Group level10=((Group)findActor("level10"));
        Group level2=((Group)findActor("level2"));
        Group level3=((Group)findActor("level3"));
        Group level4=((Group)findActor("level4"));
        Group level5=((Group)findActor("level5"));
        Group level6=((Group)findActor("level6"));
        Group level7=((Group)findActor("level7"));
        Group level8=((Group)findActor("level8"));
        Group level9=((Group)findActor("level9"));
        Image source=((Image)findActor("diffTag1"));
        Image source1=((Image)findActor("diffTag10"));
        Image source3=((Image)findActor("diffTag2"));
        Image source4=((Image)findActor("diffTag3"));
        Image source5=((Image)findActor("diffTag4"));
        Image source6=((Image)findActor("diffTag5"));
        Image source7=((Image)findActor("diffTag6"));
        Image source8=((Image)findActor("diffTag7"));
        Image source9=((Image)findActor("diffTag8"));
        Image source10=((Image)findActor("diffTag9"));
        SpineActor gift=((SpineActor)findActor("gift"));
        pointer.roleActor=((SpineActor)findActor("head"));

        int passedLevel= PlayerData.getInstance().getPassLevel();

        // Worked example: passedLevel 23 gives slot 4, or 3 when compact. passedLevel 20 gives
        // slot 1 either way, because slot 1 is never moved back.
        int nextLevel=passedLevel%10+1;
        if(nextLevel>1&&compact)nextLevel--;
        currentLevel=nextLevel;
        Vector2 position=levelPosition(nextLevel);
        // Centres the head horizontally on the slot and puts its bottom at the point that
        // levelPosition returns.
        pointer.roleActor.setPosition(position.x-pointer.roleActor.getWidth()/2,position.y);

        // Integer division rounds down to the block: passedLevel 23 gives start 20, so the loop
        // tags levels 21 to 30.
        int start=passedLevel/10*10;
        for(int i=1;i<=10;i++){
            int puzzleType = 0;
            int level0=start+i;
            // Levels outside 1 to 620, or missing from the cache, count as type 0, and their tag
            // is hidden.
            if(level0>=1&&level0<=620){
                Integer cachedType = LevelDataCache.getInstance().levelTypes.get(level0);
                puzzleType = cachedType == null ? 0 : cachedType;
            }
            Image source0 = (Image)findActor("diffTag"+i);
            if(source0!=null){
                if(puzzleType==0){
                    source0.setVisible(false);
                }else{
                    String imageName2="interface/difficulty";
                    // Type 2 takes the difficulty2 image; any other non-zero type takes
                    // difficulty.
                    if(puzzleType==2){
                        imageName2="interface/difficulty2";
                    }
                    source0.setVisible(true);
                    source0.setDrawable(UiUtils.getDrawable(imageName2));
                }
            }
        }

      pointer. root.addListener(new PreviewClickListener(this));
    }

    /**
     * Returns a point centred horizontally on the given slot and 60 above its top edge, in this
     * group's coordinates. In libGDX Align values, getX(1) is the centre and getY(2) the top. A
     * slot out of range, or one not found, gives (0, 0).
     */
    public final Vector2 levelPosition(int level) {
        Vector2 point = new Vector2();
        if (level >= 1 && level <= 10) {
            Actor level1 = findActor("level" + level);
            if (level1 != null) {
                point.add(level1.getX(1), level1.getY(2) + 60);
            }
        }
        return point;
    }
}
