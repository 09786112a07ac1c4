/*
 * Runs the pet care screen. It loads a layout, looks up its widgets and shows one pet. The player
 * drags food onto the pet to feed it, or drags soap over it to build bubbles that a shower head,
 * dragged by the player, then works on. initProperties and setContextMapInternal set the starting
 * state: owned pets, the mode and a preferred pet. initScreenUIs builds and wires everything, and
 * afterRender polls the pet each frame to swap the upgrade and timer widgets and refresh its
 * hunger and dirt status. Feeding, bathing and upgrading write through PetManager and queue the
 * pet type in submitTypes, which the happy-value animation flushes when it ends.
 */
package cn.lorrolix.screens;

import model.PetData;
import model.PetSystemData;

import petactors.BaseItem;
import petactors.FoodItem;
import petactors.ItemGroup;
import petactors.Pet;
import petactors.PetGift;
import petactors.PetItemsGroup;
import petactors.PetTypeItem;
import petactors.ShowerHead;
import petactors.SoapBubble;
import petactors.SoapBubblePool;
import petactors.SoapItem;

import buildroom.ui.RoleDialogue;
import buildroom.ui.ToastHelper;

import cn.lorrolix.buildroom.ui.RoleImageDialogue;
import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.petsystem.enums.FoodType;
import cn.lorrolix.petsystem.enums.PetType;
import cn.lorrolix.petsystem.enums.SoapType;
import cn.lorrolix.ui.actors.MultiStateButton;
import cn.lorrolix.ui.actors.MultiStateButtonGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pet.PetConfig;
import pet.PetManager;
import pet.PetSubmitter;

import pet.dialogs.AdoptFirstPetDialog;
import pet.dialogs.AdoptNewPetDialog;
import pet.dialogs.PetHelpDialog;
import pet.dialogs.ReceiveGiftDialog;
import pet.dialogs.SpeedPetDialog;

import pk.ui2.PkDescDialog;

import app.ui.actor.BuyButton;
import app.ui.actor.SpineActor;

import app.ui.LevelScreenWidgets;

import app.ui.head.LevelEntry;

import app.dialog.VsPetDialog;

import app.resource.EffectPlayer;
import app.resource.Logger;
import app.resource.PreferencesUtil;
import app.resource.SoundManager;
import app.resource.UiUtils;


import app.ui2.BubbleToast;
import app.ui2.ToastPanel;

import app.dailycheckin.PlayerData;
import app.dailycheckin.StageHelper;

import effect.pool.EffectPoolRegistry;

import level.LevelDataFactory;

import account.AccountManager;

import guide.GuideManager;

public class PetScreen extends VScreen{

    /**
     * Context map key for the starting mode, read by setContextMapInternal: 0 is feeding and 1 is
     * bathing.
     */
    public static final String key_type = "type";
    /**
     * Context map key for a pet type name, read by setContextMapInternal and resolved with
     * PetType.getPetType.
     */
    public static final String key_petType = "petType";

    /** 空闲道具 */
    public ItemGroup foodItems,soapItems;
    /**
     * PK entry built in initPKButton; its onUnlock and onLocked runnables decide what a click
     * does.
     */
    public LevelEntry btnPK;
    public MultiStateButtonGroup typeMuitiStateButtons;		//底部类型选择  食物或道具
    public MultiStateButton btnFeed;			//喂养
    public MultiStateButton btnBathe;			//清洁
    /**
     * Holds one slot for every PetType value, including pets that are not owned; built in
     * initPetItems and refreshed after feeding, adopting and upgrading.
     */
    public PetItemsGroup petItems;			    //成员头像框
    public PetGift petGift;

    /**
     * Widget references are filled by name lookups in initScreenUIs; every field stays null until
     * that method has run.
     */
    public LevelScreenWidgets ui = new LevelScreenWidgets();
    /**
     * Replaced by each setPet call; listeners read this field when their event fires, so they
     * always act on the pet currently shown.
     */
    public Pet pet;
    /**
     * Recreated by setPet, which removes the previous instance from the stage first so only one
     * speech bubble follows the pet.
     */
    public RoleDialogue dialogue;
    /**
     * Recreated by setPet together with dialogue; tapping its hungry or dirty state switches the
     * screen to feeding or bathing.
     */
    public RoleImageDialogue imageDialogue;
    /**
     * Root group returned by bindUI; the shower head drag converts stage coordinates into this
     * group's space before moving the head.
     */
    public Group contentGroup;
    //0:食物  1:道具   默认值是食物
    public int type = 0;
    /**
     * May be preset from the context map, but initScreenUIs replaces it with the last entry of
     * ownPetTypes, either at once or in the first-adoption callback.
     */
    public PetType petType;
    /**
     * Owned pet types from PetManager; it is reloaded after each adoption so that its last entry
     * can be selected.
     */
    public List<PetType> ownPetTypes;
    /**
     * The single floating copy of a dragged food or soap item, shared by both kinds of listener;
     * null means nothing is being dragged, and touchUp hands it to an exit animation and clears
     * it.
     */
    public Actor currDragActor;			//食物/道具 被拖动中的对象
    /**
     * Stage-space rectangle of the pet, captured in setPet from the pet's position at that moment;
     * drop and wash tests use it, and nothing updates it if the pet actor moves later.
     */
    public Rectangle petScopeRect;		//成员的区域，用于判断道具是否可顺利拖入
    /**
     * Stage-space bounds of the showerHeadScope widget, set in initScreenUIs; the shower head drag
     * clamps the spray point inside it.
     */
    public Rectangle showerHeadScopeRect;
    /**
     * Holds the soap bubbles on the stage; the soap listener caps the list at 100, and a list of
     * 20 or more brings in the shower head.
     */
    public SoapBubblePool soapBubblePool;
    /**
     * Scratch vectors reused by touch handlers so that no new vector is made per event; a vector
     * returned from a conversion into them is overwritten by the next call that uses the same
     * field.
     */
    public Vector2 temp = new Vector2();
    public Vector2 temp2 = new Vector2();
    /**
     * Soap being used, set on touch and again for each bubble; checkFinishBathe finishes a bath
     * only while it is non-null and clears it afterwards.
     */
    public SoapItem currSoapItem;
    public ShowerHead showerHead;
    /**
     * Resting position of the shower head group, captured in initShowerHead; hideShowerHead and
     * switchToEat return the group to this point.
     */
    public Vector2 showerHeadPosition;
    /**
     * Time of the last bubble, shared across all soap items, so the bubble rate is limited as a
     * whole and not per item.
     */
    public long lastBubbleTime = 0;
    /**
     * Becomes true once the shower head has slid into its scope, so checkShowShowerHead plays the
     * slide only once; hideShowerHead and switchToEat reset it.
     */
    public boolean showerHeadIsOk;

    /**
     * Hunger and dirt of the pet as seen on the previous frame; checkDirtyAndHungry compares them
     * with the live state so the status display is refreshed only when one of them changes.
     */
    public boolean hungry;
    public boolean dirty;
    /**
     * Pet types whose data changed since the last flush; as a set, each type is submitted once no
     * matter how many actions touched it. checkSubmit and initProperties clear it.
     */
    public Set<PetType> submitTypes = new HashSet<PetType>();
    /**
     * Set by startUpgrade and cleared in its delayed runnable, so repeated upgrade taps during the
     * 0.4 s effect start only one upgrade.
     */
    private boolean upgrading;

    public PetScreen(VGame game) {
        super(game);
    }

    /**
     * A food drag only starts when the item has stock, because touchDown returning false means
     * this listener gets no drag or up events. Drag events then create one floating copy and move
     * it. On release the item is eaten if the pointer is over the pet; otherwise the copy flies
     * back to the item group.
     */
    private void addFoodListener(final FoodItem item) {
        item.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(item.count<=0){
                    return false;
                }
                SoundManager.playSound("common/sound.button.click");
                return true;
            }

            //拖拽时，创建节点或一直修改新创建的节点的位置
            @Override
            public void touchDragged(InputEvent event, float x, float y,int pointer) {
                //避免拥挤的拖动时不停地创建新的节点，需要控制拖动速度
                Long v = (Long) item.getUserObject();
                // The first drag event stores its time in the item's user object, and that time is
                // never updated during the drag, so only events in the first 50 ms are skipped.
                // For example, a drag starting at t=1000 ignores an event at 1040, creates the
                // copy at 1060, and moves it on every later event.
                if(v == null){
                    v = System.currentTimeMillis();
                    item.setUserObject(v);
                }
                if(System.currentTimeMillis() - v<=50){
                    return;
                }

                // The pointer is converted to stage coordinates, and an existing copy is moved so
                // that its center sits on the pointer.
                Vector2 p = item.localToStageCoordinates(temp.set(x, y));
                if(currDragActor!=null){
                    currDragActor.setPosition(p.x-currDragActor.getWidth()/2, p.y-currDragActor.getHeight()/2);
                }else{
                    // If creating the copy throws, the error is printed and currDragActor stays
                    // null, so the next drag event tries again.
                    try {
                        currDragActor = newDragActor(item, p);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
                Vector2 p = item.localToStageCoordinates(new Vector2(x, y));
                if(currDragActor!=null){
                    // Dropped inside the pet's rectangle: eat applies all effects at once, and the
                    // copy then flies to the pet's animation anchor, shrinks to 0.6, waits 0.2 s
                    // and is removed.
                    if(canDragedToEditer(item, p)){
                        //投喂给宠物
                        Vector2 dest = pet.localToStageCoordinates(new Vector2(pet.animData.offsetX,pet.animData.offsetY));
                        eat(item);
                        currDragActor.addAction(Actions.sequence(
                                Actions.parallel(Actions.moveToAligned(dest.x, dest.y, Align.center, 0.2f), Actions.scaleTo(0.6f, 0.6f, 0.2f)),
                                Actions.delay(0.2f), Actions.removeActor()));
                    }else {
                        //移动目标不在目标区域，撤回物品
                        Vector2 dest = item.itemGroup.content.localToStageCoordinates(new Vector2(item.itemGroup.content.getWidth()/2,item.itemGroup.content.getHeight()/2));
                        currDragActor.addAction(Actions.sequence(
                                Actions.moveToAligned(dest.x, dest.y, Align.center, 0.2f),
                                Actions.removeActor()));
                    }
                    // Cleared at once even though the animation is still running; from here the
                    // queued actions alone own and remove the copy.
                    currDragActor = null;
                }
                // Clearing the stored time gives the next drag a fresh 50 ms delay.
                item.setUserObject(null);
            }
        });
    }

    /**
     * Touching a soap with stock starts the soap sound and shows the bathtub even before any drag.
     * Dragging moves a floating copy as food does, and while the pointer is over the pet it adds
     * bubbles. Release only removes the copy; the bath itself finishes later through the shower
     * head in checkFinishBathe.
     */
    private void addSoapListener(final SoapItem item) {
        item.addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                //点击沐浴露跳转到洗澡场景，当道具可用时才能使用
                if(item.count<=0){
                    return false;
                }
                SoundManager.playMusicTrack("music.soap.use", 1f, false);
                SoundManager.playSound("common/sound.button.click");
                // Recorded on touch so that checkFinishBathe has a soap to consume even if this
                // drag adds no bubble.
                currSoapItem = item;
                setBathtubVisible(true);
                return true;
            }

            //拖拽时，创建节点或一直修改新创建的节点的位置
            @Override
            public void touchDragged(InputEvent event, float x, float y,int pointer) {
                //避免拥挤的拖动时不停地创建新的节点，控制拖动速度
                Long v = (Long) item.getUserObject();
                if(v == null){
                    v = System.currentTimeMillis();
                    item.setUserObject(v);
                }
                if(System.currentTimeMillis() - v<=50){
                    return;
                }

                Vector2 p = item.localToStageCoordinates(temp.set(x, y));
                if(currDragActor!=null){
                    currDragActor.setPosition(p.x-currDragActor.getWidth()/2, p.y-currDragActor.getHeight()/2);
                }else{
                    try {
                        currDragActor = newDragActor(item, p);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //生成气泡
                if(canWash(item, p)){
                    //控制气泡间的生成时间，便于渐渐变满
                    if(System.currentTimeMillis()-lastBubbleTime>50){
                        lastBubbleTime = System.currentTimeMillis();
                        SoapType soapType = item.type;
                        SoapBubble bubble = new SoapBubble(UiUtils.getRegion(soapType.bubbleImageName));
                        bubble.setSize(soapType.width, soapType.height);
                        bubble.setPosition(p.x, p.y, Align.center);
                        bubble.setOrigin(Align.center);
                        bubble.getColor().a = 0.8f;
                        bubble.addAction(Actions.forever(Actions.sequence(Actions.delay(MathUtils.random(2, 5)),
                                Actions.scaleTo(1.2f, 1.2f, 1f), Actions.scaleTo(1f, 1f, 1f))));
                        // The bubble becomes a child of the pool, keeps a reference to the pool,
                        // and is added to the pool's list, which the size checks below and
                        // elsewhere count.
                        soapBubblePool.addActor(bubble);
                        bubble.pool = soapBubblePool;
                        soapBubblePool.bubbles.add(bubble);
                        //气泡数量超过上限时移除最早的气泡
                        if(soapBubblePool.bubbles.size()>100){
                            soapBubblePool.bubbles.remove(0).pop();
                        }
                        currSoapItem = item;
                        // Each new bubble re-checks the 20-bubble threshold so the shower head can
                        // slide in during the drag.
                        checkShowShowerHead();

                        pet.playWashAnimation();

                    }
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
                Vector2 p = item.localToStageCoordinates(new Vector2(x, y));
                if(currDragActor!=null){
                    // Released over the pet: the copy shrinks away. Unlike food, no stock is used
                    // here; bathe consumes the soap later.
                    if(canDragedToEditer(item, p)){
                        //移除节点
                        currDragActor.addAction(Actions.sequence(Actions.scaleTo(0f, 0f, 0.2f), Actions.removeActor()));
                    }else{
                        //移动目标不在目标区域，撤回物品
                        Vector2 dest = item.itemGroup.content.localToStageCoordinates(new Vector2(item.itemGroup.content.getWidth()/2,item.itemGroup.content.getHeight()/2));
                        currDragActor.addAction(Actions.sequence(Actions.moveToAligned(dest.x, dest.y, Align.center, 0.2f), Actions.removeActor()));
                    }
                    currDragActor = null;
                }
                item.setUserObject(null);
                
                //提示需要泡泡，才开始能搓澡
                if(soapBubblePool.bubbles.size()<20){
                    pet.say("vstory/bathe_need_bubbles");
                }

                SoundManager.stopMusic("music.soap.use");
            }
        });
    }

    /**
     * The result depends only on whether p lies inside petScopeRect; the item argument is not
     * consulted.
     */
    private boolean canDragedToEditer(BaseItem item, final Vector2 p) {
        if(petScopeRect.contains(p)){
            return true;
        }
        return false;
    }

    /**
     * Same test as canDragedToEditer: true when the stage point is inside the pet's rectangle.
     */
    private boolean canWash(BaseItem item, final Vector2 p) {
        if(petScopeRect.contains(p)){
            return true;
        }
        return false;
    }

    /**
     * Finishes a bath. It plays the bathe, follow and looping idle animations in that order, hides
     * the shadow, speaks a random line, and lowers the stored soap count. It then washes the pet
     * through PetManager, consumes the item and queues the pet for submission. Finally it shows
     * +10 happy value and the level-up effect at once.
     */
    private void bathe(SoapItem soapItem) {
        SoundManager.playSound("pet/sound.bathe.finished");
        SoapType soapType = soapItem.type;
        Pet pet = this.pet;
        pet.spine.setSkin("default");
        pet.spine.setAnimation(pet.animData.batheAnim, false);
        pet.spine.addAnimation(0, pet.animData.followAnim, false, 0);
        pet.spine.addAnimation(0, pet.animData.idleAnim, true, 0);
        pet.shadow.setVisible(false);

        // random(0, length-1) is inclusive at both ends, so any line in BATHE_LINES can be picked.
        pet.say(Pet.BATHE_LINES[MathUtils.random(0, Pet.BATHE_LINES.length-1)]);

        PetManager petManager = PetManager.getInstance();
        PetSystemData playerSave = petManager.loadSystemData();
        // A missing count counts as 0. Decrementing is floored at 0, so a count of 0 or none is
        // saved as 0 and never goes negative; a count of 3 becomes 2.
        Integer count = playerSave.soaps.get(soapType.code);
        if(count==null) count = 0;
        count--;
        if(count<0) count = 0;
        playerSave.soaps.put(soapType.code, count);
        petManager.saveSystemData(playerSave);		//保存泡泡count值

        PetManager.getInstance().washPet(pet.type, soapType);
        pet.updateState();

        soapItem.consume();

        // Queued here and submitted by checkSubmit when the happy-value animation reaches its last
        // icon.
        submitTypes.add(this.pet.type);

        //此方法会刷新当前数值
        showAddHappyValue(10,null);

        // A delay of 0 plays the level-up effect at once, while eat waits 2 s.
        playAnimation(0f);
    }

    /**
     * Runs every frame from afterRender, before the hungry and dirty snapshots are updated, so
     * refreshStatus(2f) fires only on the frame where either state changes.
     */
    private void checkDirtyAndHungry() {
        if(pet!=null){
            if(hungry!=pet.isHungry() || dirty!=pet.isDirty()){
                pet.refreshStatus(2f);
            }
        }
    }

    private void checkGuide() {
        GuideManager.getInstance().tryShow("guide_for_upgrade", stage.getRoot(), null, null);
    }

    /**
     * The enter_feed_first event is logged once, since a preference flag saved right after keeps
     * it from repeating; enter_feed is logged on every entry. Both are skipped while the analytics
     * service is null.
     */
    private void checkEvent() {
        PlayerData playerData = PlayerData.getInstance();
        if (!PreferencesUtil.getBoolean(playerData.settingPrefs, "event_enter_feed_first", false)) {
            if (LorroLix.analysisSevice != null) {
                LorroLix.analysisSevice.logEvent("enter_feed_first");
            }
            PreferencesUtil.putBoolean(playerData.settingPrefs, "event_enter_feed_first", true, true);
        }

        if (LorroLix.analysisSevice != null) {
            LorroLix.analysisSevice.logEvent("enter_feed");
        }
    }

    /**
     * At 20 or more bubbles, and only the first time, the shower head group swings to the center
     * of its scope over 0.6 s. Touch is enabled only after that move ends, so the head cannot be
     * grabbed mid-slide. The soapIsOK flag is also saved.
     */
    private void checkShowShowerHead(){
        if(soapBubblePool.bubbles.size()>=20){
            if(!showerHeadIsOk){
                showerHeadIsOk = true;
                float x = ui.showerHeadScope.getX(Align.center);
                float y = ui.showerHeadScope.getY(Align.center);
                ui.showerHeadGroup.addAction(Actions.sequence(
                        Actions.moveToAligned(x, y, Align.center, 0.6f, Interpolation.swingOut),
                        Actions.touchable(Touchable.enabled)
                ));
                PreferencesUtil.putBoolean(PlayerData.getInstance().settingPrefs, "soapIsOK", true, true);
                SoundManager.playSound("pet/sound.shower.down");
                Logger.info("checkShowShowerHead() - key_soapIsOK="+PreferencesUtil.getBoolean(PlayerData.getInstance().settingPrefs, "soapIsOK", false));
            }
        }
    }

    /**
     * Submits the stored info of each queued pet type, then the system data once, and empties the
     * queue; it does nothing when the queue is empty. Called at the end of the happy-value
     * animation and when leaving through the back button.
     */
    private void checkSubmit() {
        if(submitTypes.size()>0){
            for(PetType type : submitTypes){
                PetSubmitter.submitPetInfo2(PetManager.getInstance().loadPetInfo(type));
            }
            PetSubmitter.submitPetSystem2(PetManager.getInstance().loadPetSystem());
            submitTypes.clear();
        }
    }

    /**
     * Runs when the shower head is released. A bath completes only when the bubble list is empty
     * and a soap is recorded. In that case it bathes the pet, refreshes the pet slots, clears the
     * soap, puts the shower head and bathtub away and saves the showerIsOK flag. Otherwise the
     * head returns to its scope center and the pet asks for more showering.
     */
    private void checkFinishBathe() {
        if(soapBubblePool.bubbles.isEmpty()){
            if(currSoapItem!=null){
                bathe(currSoapItem);
                PetManager.getInstance().washPet(pet.type, currSoapItem.type);
                refreshPetState();
                // Clearing the soap stops a later release from finishing the same bath again.
                currSoapItem = null;
                hideShowerHead();
                hideBathtub();

                PreferencesUtil.putBoolean(PlayerData.getInstance().settingPrefs, "showerIsOK", true, true);
                return;
            }
        }
        // Reached when bubbles remain or no soap is recorded.
        pauseShowerHead();

        pet.say("vstory/bathe_need_shower");
    }

    /**
     * Feeds the pet. It queues the eat, eat-end, follow and looping idle animations, speaks a
     * random line and lowers the stored food count with the same floor-at-0 rule as bathe. It then
     * restamps the pet's feed timing, consumes the item, refreshes the slots, queues the pet for
     * submission, and adds +5 happy value with the level-up effect 2 s later.
     */
    private void eat(FoodItem foodItem) {
        SoundManager.playSound("pet/sound.pet.eat");
        FoodType foodType = foodItem.type;
        Pet pet = this.pet;
        pet.spine.setAnimation(pet.animData.eatAnim, false);
        pet.spine.addAnimation(0, pet.animData.eatEndAnim, false, 0);
        pet.spine.addAnimation(0, pet.animData.followAnim, false, 0);
        pet.spine.addAnimation(0, pet.animData.idleAnim, true, 0);

        pet.say(Pet.EAT_LINES[MathUtils.random(0, Pet.EAT_LINES.length-1)]);

        PetManager petManager = PetManager.getInstance();
        PetSystemData playerSave = petManager.loadSystemData();
        Integer count = playerSave.foods.get(foodType.code);
        if(count==null) count = 0;
        count--;
        if(count<0) count = 0;
        playerSave.foods.put(foodType.code, count);
        petManager.saveSystemData(playerSave);		//保存食物count值

        PetData petData = petManager.loadPetData(pet.type);
        // The remaining upgrade time is computed while lastFeedTime and willHungryTime still hold
        // their stored values, and only then are they overwritten.
        petData.upgradeDifferSeconds = PetManager.getUpgradeRemainingSeconds(petData);
        petData.lastFeedTime = System.currentTimeMillis();
        // foodType.time is in minutes and is turned into milliseconds. For example, time 30 gives
        // 30*60*1000 = 1,800,000 ms, so the pet becomes hungry 30 minutes after this feed.
        petData.willHungryTime = petData.lastFeedTime + foodType.time*60*1000;
        petManager.savePetData(petData);
        pet.updateState();

        foodItem.consume();
        refreshPetState();

        submitTypes.add(this.pet.type);

        //此方法会刷新当前数值
        showAddHappyValue(5,null);

        playAnimation(2f);
    }

    /**
     * Opens the PK description dialog for a level built by LevelDataFactory; the close callback
     * does nothing.
     */
    private void goPKScreen(){
        LevelDataDefinition ldd = new LevelDataFactory().create();

        //关闭后无需处理
        Runnable runnable =new Runnable() {
            @Override
            public void run() {
            }
        };
        PkDescDialog pkDesc = new PkDescDialog(ldd);
        ((PkDescDialog) pkDesc.build(stage)).setCloseCallback(runnable);
    }

    /**
     * Both bathtub parts fade out while moving 200 left over 0.2 s and are then hidden. Alpha and
     * position are restored while hidden, so setBathtubVisible(true) later shows them in their
     * original place.
     */
    private void hideBathtub(){

        ui.bathtub.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0,0.2f),Actions.moveBy(-200, 0,0.2f)),Actions.visible(false),Actions.alpha(1),Actions.moveBy(200, 0)));
        ui.bathtubBg.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0,0.2f),Actions.moveBy(-200, 0,0.2f)),Actions.visible(false),Actions.alpha(1),Actions.moveBy(200, 0)));
    }

    /**
     * Touch is disabled first so the head cannot be dragged while it leaves. It swings to the
     * scope center, pauses 0.5 s, and returns over 0.6 s to the rest position recorded in
     * initShowerHead.
     */
    private void hideShowerHead(){
        showerHeadIsOk = false;
        float x = ui.showerHeadScope.getX(Align.center);
        float y = ui.showerHeadScope.getY(Align.center);
        ui.showerHeadGroup.setTouchable(Touchable.disabled);
        ui.showerHeadGroup.addAction(Actions.sequence(
                Actions.moveToAligned(x, y, Align.center, 0.2f, Interpolation.swingOut),
                Actions.delay(0.5f),
                Actions.moveTo(showerHeadPosition.x, showerHeadPosition.y,0.6f)
        ));

        SoundManager.playSound("pet/sound.shower.up");
    }

    /**
     * Creates one item for every FoodType and every SoapType value, attaches the matching drag
     * listener to each, and places the two groups in their containers. Their visibility is toggled
     * later by switchToEat and switchToBathe.
     */
    private void initItems() {
        //初始化食物和道具
        ArrayList<BaseItem> items = new ArrayList<BaseItem>();
        FoodType[] ftypes = FoodType.values();
        for(FoodType ftype : ftypes){
            FoodItem foodItem = newFoodItem(ftype);
            items.add(foodItem);
            addFoodListener(foodItem);
        }
        foodItems = new ItemGroup(items);

        items = new ArrayList<BaseItem>();
        SoapType[] stypes = SoapType.values();
        for(SoapType stype : stypes){
            SoapItem soapItem = newSoapItem(stype);
            items.add(soapItem);
            addSoapListener(soapItem);
        }
        soapItems = new ItemGroup(items);

        ui.foodItemsGroup.addActor(foodItems);
        ui.soapItemsGroup.addActor(soapItems);

        UiUtils.register(foodItems);
        UiUtils.register(soapItems);
    }
    /**
     * Clicking the unlocked entry opens the opponent-pet chooser when more than one pet is owned;
     * with one pet it goes straight to the PK dialog. Clicking while locked shows a bubble toast
     * above the button.
     */
    private void initPKButton() {
        btnPK = new LevelEntry("new_PK2",1,"btnPK");
        btnPK.setName("pk");
        btnPK.onUnlock = new Runnable() {
            @Override
            public void run() {
                SoundManager.playSound("common/sound.button.click");
                PreferencesUtil.reportClick(btnPK, "action_common/ActorClicked");
                boolean can = PetManager.getInstance().getOwnedPetTypes().size() >1;
                if(can){
                    showSelectVsPetDialog();
                }else {
                    goPKScreen();
                }
            }
        };
        btnPK.onLocked = new Runnable() {
            @Override
            public void run() {
                SoundManager.playSound("common/sound.button.click");
                Vector2 pos = btnPK.localToStageCoordinates(new Vector2(btnPK.getWidth()/2, btnPK.getHeight()));
                String txt = LorroLix.localization.getString("vstring/msg_unlock_level", "1");
                BubbleToast.show(txt, pos.x, pos.y, Align.top, getStage());
            }
        };
        ui.pkGroup.addActor(btnPK);
    }

    private void initPetGift() {
        petGift = new PetGift();
        ui.petGiftGroup.addActor(petGift);
        UiUtils.register(petGift);
    }

    /**
     * Builds the pet slots from every PetType value, centers them vertically at x = 30 in
     * petsGroup, and places the add button at their right edge. A click on a locked slot shows a
     * toast. A click on an unlocked owned slot switches pets. A click on an unlocked slot without
     * pet data opens adoption, whose callback reloads owned types, shows the last one and switches
     * to feeding.
     */
    private void initPetItems() {
        //确保宠物管理器已初始化
        PetManager.getInstance();
        List<PetType> allTypes = new ArrayList<>();
        for(PetType type : PetType.values()){
            allTypes.add(type);
        }
        petItems = new PetItemsGroup(allTypes);
        final float x = 30;
        float y = ui.petsGroup.getHeight()/2 - petItems.getHeight()/2;
        petItems.setPosition(x, y);
        ui.petsGroup.addActorAt(0, petItems);
        ui.add.setX(petItems.getX(Align.right)+0);

        for(PetTypeItem item : petItems.items){
            item.addListener(new ClickListener(){
                public void clicked(InputEvent event, float x, float y) {
                    SoundManager.playSound("common/sound.button.click");
                    if(item.unlocked){
                        if(item.petData!=null){
                            resetPet(item.petType);
                        }else{
                            adoptNewPet(item.petType, new Runnable() {
                                @Override
                                public void run() {
                                    ownPetTypes = PetManager.getInstance().getOwnedPetTypes();
                                    petType = ownPetTypes.get(ownPetTypes.size()-1);
                                    setPet(petType);
                                    petItems.refresh();
                                    switchToEat();
                                }
                            });
                        }
                    }else{
                        Vector2 pos = item.localToStageCoordinates(new Vector2(item.getWidth()/2, item.getHeight()));
                        StageHelper.createLocalizedGroup("vpetsystem/msg_cannot_adopt_new_pet", pos.x, pos.y, Align.top, stage);
                    }
                }
            });
        }
    }

    /**
     * allowCompletion right after creation keeps the particle effect idle until the shower head is
     * touched. The group's position at this point is stored as its resting place, which
     * switchToEat and hideShowerHead read, so this must run before them.
     */
    private void initShowerHead(){
        showerHead = new ShowerHead(new EffectPoolRegistry.PoolKey("watering"));
        showerHead.runner.allowCompletion();
        ui.showerParticleGroup.addActorAt(0,showerHead);
        UiUtils.register(showerHead);

        showerHeadPosition = new Vector2(ui.showerHeadGroup.getX(),ui.showerHeadGroup.getY());
    }

    /**
     * Builds the feed and bathe mode buttons with their on, off and lock images and a "new" tag
     * text, spaced 15 apart in one group; bindListeners attaches their click behavior.
     */
    private void initTypeMultiStateButtons() {
        btnFeed = new MultiStateButton("stateBtn1","pet/eatOn","pet/eatOff","pet/eatLock");
        btnFeed.tagTexts.put(MultiStateButton.Tag.tagNew, "common/new");
        btnBathe = new MultiStateButton("stateBtn1","pet/batheOn","pet/batheOff","pet/batheLock");
        btnBathe.tagTexts.put(MultiStateButton.Tag.tagNew, "common/new");
        typeMuitiStateButtons = new MultiStateButtonGroup(btnFeed,btnBathe);
        typeMuitiStateButtons.spacing = 15f;
        typeMuitiStateButtons.layout();
        ui.buttonGroup.addActor(typeMuitiStateButtons);

        UiUtils.register(typeMuitiStateButtons);
    }

    /**
     * The copy is first placed with its corner at the pointer, and later drag events center it. It
     * is added to the stage only when this screen has one.
     */
    private Actor newDragActor(BaseItem item,Vector2 position) {
        Actor actor = item.createDragActor();
        actor.setPosition(position.x ,position.y);
        if(getStage()!=null)
            getStage().addActor(actor);
        return actor;
    }

    private FoodItem newFoodItem(FoodType type) {
        return new FoodItem(type);
    }

    private SoapItem newSoapItem(SoapType type) {
        return new SoapItem(type);
    }

    /**
     * Returns the shower head to the center of its scope over 0.2 s; unlike hideShowerHead, it
     * leaves touch enabled.
     */
    private void pauseShowerHead(){
        float x = ui.showerHeadScope.getX(Align.center);
        float y = ui.showerHeadScope.getY(Align.center);
        ui.showerHeadGroup.addAction(
                Actions.moveToAligned(x, y, Align.center, 0.2f, Interpolation.swingOut)
        );
    }

    /**
     * Schedules the level-up sound and effect on the stage after delayTime seconds, at the bottom
     * center of the pet as it is when the action runs.
     */
    private void playAnimation(float delayTime) {
        stage.addAction(Actions.sequence(Actions.delay(delayTime),Actions.run(new Runnable() {
            @Override
            public void run() {
                SoundManager.playSound("pet/sound.level.up");
                Vector2 startNodeLocation = pet.localToStageCoordinates(new Vector2(pet.getWidth()/2,0));
                EffectPlayer.play("petsystem/levelUpAnimation", "explode2", startNodeLocation.x, startNodeLocation.y, stage);
            }
        })));
    }

    /**
     * Sets the stage layers of the top, bottom, back-button and right groups.
     */
    private void postProcessUI() {

        UiUtils.setLayer(ui.topGroup, stage, 2);
        UiUtils.setLayer(ui.bottomGroup, stage, 4);
        UiUtils.setLayer(ui.back, stage, 10);//返回
        UiUtils.setLayer(ui.rightGroup, stage, 18);//右下角

    }

    private void refreshPetState() {
        petItems.refresh();
    }

    /**
     * Re-selecting the pet already shown does nothing, so its actor and dialogues are not rebuilt.
     */
    private void resetPet(PetType petType) {
        if(this.petType!=null && this.petType == petType ){
            return;
        }
        setPet(petType);
    }

    private void setBathtubVisible(boolean visible) {
        ui.bathtub.setVisible(visible);
        ui.bathtubBg.setVisible(visible);
    }

    /**
     * Shows a pet. The matching slot is marked selected, and the others are cleared only if that
     * slot has pet data. It replaces the pet actor and both dialogue bubbles, then recomputes the
     * drop rectangle, background and level label. It also resets the hungry and dirty snapshots so
     * the next frame does not see a change.
     */
    private void setPet(PetType petType){
        //在宠物列表中找到指定的宠物，设置选中状态
        PetItemsGroup groups =   petItems;
        PetTypeItem selectedPet = null ;
        for (PetTypeItem item: groups.items){
            if (item.petType == petType){
                selectedPet = item;
                break;
            }
        }
        if (selectedPet != null   ){
            if (selectedPet.petData != null){
                selectedPet.setSelected(true);
                for (PetTypeItem other: groups.items) {
                    if (!other.equals(selectedPet)){
                        other.setSelected(false);
                    }
                }
            }
        }


        this.petType = petType;
        // Clearing petGroup removes the previous pet actor before the new one is added.
        ui.petGroup.clear();
        pet = new Pet(petType);
        ui.petGroup.addActor(pet);
        UiUtils.registerPet(pet);

        if(dialogue!=null) dialogue.remove();
        if(imageDialogue!=null) imageDialogue.remove();

        dialogue = new RoleDialogue();
        dialogue.offsetX = -100;
        dialogue.offsetY = 20;
        dialogue.target = pet;
        pet.dialogue = dialogue;
        dialogue.setVisible(false);
        stage.addActor(dialogue);

        imageDialogue = new RoleImageDialogue();
        imageDialogue.stateTexts.put(RoleImageDialogue.State.hungry, "pet/remindFeed");
        imageDialogue.stateTexts.put(RoleImageDialogue.State.dirty, "pet/remindBathe");
        // Tapping the hungry reminder refreshes the feed button and switches to feeding; the dirty
        // reminder does the same for bathing.
        imageDialogue.stateActions.put(RoleImageDialogue.State.hungry, new Runnable() {
            @Override
            public void run() {
                btnFeed.refresh();
                switchToEat();
            }
        });
        imageDialogue.stateActions.put(RoleImageDialogue.State.dirty, new Runnable() {
            @Override
            public void run() {
                btnBathe.refresh();
                switchToBathe();
            }
        });
        imageDialogue.offsetX = -100;
        imageDialogue.offsetY = 20;
        imageDialogue.target = pet;
        pet.imageDialogue = imageDialogue;
        imageDialogue.setVisible(false);
        stage.addActor(imageDialogue);

        pet.refreshStatus(0);

        // The pet's local origin converted to stage space gives the corner of the rectangle used
        // by drop and wash tests.
        Vector2 p = pet.localToStageCoordinates(new Vector2(0, 0));
        petScopeRect = new Rectangle(p.x,p.y,pet.getWidth(),pet.getHeight());

        ui.bg.setDrawable(UiUtils.getDrawable(this.petType.imageBg));

        ui.levelLabel.setText(pet.data.level);

        dirty = pet.isDirty();
        hungry = pet.isHungry();
    }

    /**
     * Called every frame from afterRender. The early return when the animation already matches
     * keeps the timer info toast from appearing on every frame; it appears only on the switch to
     * paused.
     */
    private void setTimerPaused(boolean paused) {
        String a = paused?"pause":"idle";
        if(ui.timer.getAnimationName().equals(a)) return;
        ui.timer.setAnimation(a, true);

        if(paused){
            Vector2 p = ui.timeGroup.localToStageCoordinates(new Vector2(ui.timeGroup.getWidth()/2,ui.timeGroup.getY()-50));
            StageHelper.createLocalizedGroup("vpetsystem/label_timer_info", p.x, p.y, Align.bottom, stage);
            ui.timeLabel.setColor(Color.LIGHT_GRAY);
        }else{
            ui.timeLabel.setColor(Color.WHITE);
        }
    }

    //加幸福值
    private void showAddHappyValue(final int happyValue,final Runnable runnable){

        if (happyValue > 0){
            setCanTouch(false);
            final Vector2 startNodeLocation = ui.petGroup.localToStageCoordinates(new Vector2(ui.petGroup.getWidth()/2,ui.petGroup.getHeight()/2));
            final Vector2 endNodeLocation = ui.happyIcon.localToStageCoordinates(new Vector2(ui.happyIcon.getWidth()/2,ui.happyIcon.getHeight()/2));
            // The split argument is 20 for values above 50 and 10 otherwise; for example,
            // feeding's 5 and bathing's 10 both use 10.
            final List<Integer> values = AccountManager.splitHappyValue(happyValue, happyValue>50?20:10);
            for(int i=0;i<values.size();i++){
                Actor img = UiUtils.newImage("pet/smile");
                img.setSize(100,100);
                img.setOrigin(Align.center);
                img.setPosition(startNodeLocation.x+MathUtils.random(-100, 100), startNodeLocation.y+MathUtils.random(-100, 100));
                img.setVisible(false);
                img.getColor().a = 0;
                img.setScale(0);
                stage.addActor(img);
                final int index = i;
                img.addAction(Actions.sequence(Actions.delay(1f+i*0.1f),Actions.visible(true), Actions.parallel(Actions.alpha(1,0.2f, Interpolation.pow2Out),Actions.scaleTo(1, 1,0.2f, Interpolation.pow2Out)),

                        Actions.parallel(Actions.scaleTo(0.5f, 0.5f,0.5f, Interpolation.pow2),
                                Actions.moveToAligned(endNodeLocation.x,endNodeLocation.y,Align.center,0.5f)),

                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                PetManager petManager = PetManager.getInstance();
                                int a = values.get(index);
                                int oldhappyValue = petManager.getHappyValue();
                                // Each icon reads the stored total afresh and adds its own part,
                                // so the parts add up one after another as the icons land.
                                PreferencesUtil.putInteger(petManager.prefs, "happyValue", oldhappyValue+a, true);
                                ui.happyValueLabel.setText(PetManager.getInstance().getHappyValue());

                                if(index==values.size()-1){
                                    ui.happyValueLabel.setText(PetManager.getInstance().getHappyValue());
                                    ui.levelLabel.setText(pet.data.level);

                                    checkSubmit();
                                    setCanTouch(true);

                                    if(runnable!=null){
                                        runnable.run();
                                    }
                                }
                            }
                        }),
                        Actions.removeActor()

                ));
            }

        }
        else {
            if (runnable != null){
                runnable.run();
            }
        }
    }

    /**
     * Uses the pet type saved under vsPet when it resolves to a type, otherwise the highest-level
     * owned pet, as the preselected opponent.
     */
    private void showSelectVsPetDialog(){
        String petStr = PreferencesUtil.getString(PetManager.getInstance().prefs, "vsPet", null);
        PetType selectedType = null;
        if(petStr!=null){
            selectedType = PetType.getPetType(petStr);
        }

        //没有记录时使用最高等级的宠物
        if(selectedType == null){
            selectedType = PetManager.getInstance().getHighestLevelPet().type;
        }


        VsPetDialog dialog = new VsPetDialog(selectedType);
        dialog.build(stage);
    }

    /**
     * Plays the level-up effect, then after 0.4 s raises the pet's level. The level rises only
     * while it is below 15 and a config entry exists for the current level. Both feed and wash
     * times are restamped to now, and the next upgrade duration comes from the config for the new
     * level. The pet is then rebuilt and the happy value for the level just left is awarded.
     */
    private void startUpgrade() {
        if(upgrading){
            return;
        }
        upgrading = true;
        PetConfig config = PetConfig.getInstance();
        // hv is read from the config entry for the current level before the increment; for
        // example, upgrading from level 3 awards level 3's hv.
        final int happyValue = config.findPet(pet.data.type.code,pet.data.level).hv  ;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                upgrading = false;
                if(pet!=null && pet.data!=null){

                    PetManager petManager = PetManager.getInstance();
                    PetData petData = pet.data;
                    //未满级且存在当前等级配置时才升级
                    if(petData.level < 15 && PetConfig.getInstance().findPet(petData.type.code, petData.level) != null){
                        petData.level++;
                        long now = System.currentTimeMillis();
                        petData.upgradeTime = now;
                        petData.lastFeedTime = now;
                        petData.lastWashTime = now;
                        petData.upgradeDifferSeconds = PetConfig.getInstance().getUpgradeSeconds(petData.type.code, petData.level);
                        petManager.savePetData(petData);
                        PetSystemData playerSave = petManager.loadSystemData();
                        // lastPetLevel in the system data records the level just reached.
                        playerSave.lastPetLevel = petData.level;
                        petManager.saveSystemData(playerSave);
                    }
                    // setPet is called directly, not resetPet, so the actor is rebuilt even though
                    // the type has not changed and it picks up the new level.
                    setPet(pet.type);
                    pet.spine.setAnimation(pet.animData.followAnim, false);
                    pet.spine.addAnimation(0, pet.animData.idleAnim, true, 0);

                    submitTypes.add(pet.type);

                    showAddHappyValue(happyValue,null);
                    petItems.refresh();

                    GuideManager.getInstance().tryShow("guide_for_adopt_new_pet", PetScreen.this.stage.getRoot(), null, null);
                }
            }
        };

        SoundManager.playSound("pet/sound.level.up");
        Vector2 startNodeLocation = pet.localToStageCoordinates(new Vector2(pet.getWidth()/2,0));
        EffectPlayer.play("petsystem/levelUpAnimation", "explode", startNodeLocation.x, startNodeLocation.y, stage);
        // The 0.4 s delay lets the explode effect start before the level changes.
        stage.addAction(Actions.delay(0.4f,Actions.run(runnable)));
    }

    /**
     * Switches to bathing: the soap items, shower head, bubble pool and bathtub are shown. After
     * 0.2 s the adoption guide is tried, and the bathe guide only if that one did not show.
     */
    private void switchToBathe() {
        type = 1;
        ui.foodItemsGroup.setVisible(false);
        ui.soapItemsGroup.setVisible(true);
        ui.showerHeadGroup.setVisible(true);
        soapBubblePool.setVisible(true);

        setBathtubVisible(true);

        stage.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
            @Override
            public void run() {
                boolean shown = GuideManager.getInstance().tryShow("guide_for_adopt_new_pet", PetScreen.this.stage.getRoot(), null, null);
                if(!shown){
                    GuideManager.getInstance().tryShow("guide_for_bathe", PetScreen.this.stage.getRoot(), null, null);
                }
            }
        })));
    }

    /**
     * Switches to feeding. It returns the shower head to rest, shrinks and removes every bubble,
     * empties the list, and hides soap items and the bathtub. The list is emptied so no bubble
     * from an earlier session counts toward the 20-bubble threshold. The guide order is the same
     * as in switchToBathe, with the feed guide as the fallback.
     */
    private void switchToEat() {
        type = 0;
        ui.foodItemsGroup.setVisible(true);
        ui.soapItemsGroup.setVisible(false);
        showerHeadIsOk = false;
        ui.showerHeadGroup.setVisible(false);
        //重置喷头位置
        ui.showerHeadGroup.setPosition(showerHeadPosition.x, showerHeadPosition.y);
        soapBubblePool.setVisible(false);
        for(SoapBubble bubble : soapBubblePool.bubbles){
            bubble.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f),Actions.removeActor()));
        }
        soapBubblePool.bubbles.clear();

        setBathtubVisible(false);

        stage.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
            @Override
            public void run() {
                boolean shown = GuideManager.getInstance().tryShow("guide_for_adopt_new_pet", PetScreen.this.stage.getRoot(), null, null);
                if(!shown){
                    GuideManager.getInstance().tryShow("guide_for_feed", PetScreen.this.stage.getRoot(), null, null);
                }
            }
        })));
    }

    /**
     * The callback is set on the built dialog and runs once adoption completes, as defined by the
     * dialog.
     */
    private void adoptNewPet(PetType petType, Runnable r){
        AdoptNewPetDialog dialog = new AdoptNewPetDialog(petType);
        AdoptNewPetDialog actor = (AdoptNewPetDialog) dialog.build(stage);
        actor.callback = r;
    }

    /**
     * Shown when no pet is owned yet; the callback picks the new pet and switches to feeding.
     */
    private void adoptFirstPetDialog(Runnable callback) {
        AdoptFirstPetDialog actor = (AdoptFirstPetDialog) new AdoptFirstPetDialog().build(stage);
        actor.callback = callback;
    }

    /**
     * Runs each frame once a pet with data exists; before the first adoption pet is null and
     * nothing happens. At level 15 or above the finished group replaces the timer. Otherwise the
     * remaining time is shown, and at 0 the upgrade button appears. Hunger and dirt are checked
     * last, against the previous frame.
     */
    @Override
    public void afterRender(float delta) {
        super.afterRender(delta);
        if(pet!=null && pet.data != null){
            if( pet.data.level>=15){
                ui.finishedGroup.setVisible(true);
                ui.unfinishedGroup.setVisible(false);
            }else{
                ui.finishedGroup.setVisible(false);
                ui.unfinishedGroup.setVisible(true);
                // Remaining seconds are turned into milliseconds for formatTime. While time
                // remains, the timer shows as paused whenever the pet is hungry or dirty.
                long upgradeTime = PetManager.getUpgradeRemainingSeconds(pet.data)*1000;
                String s = PreferencesUtil.formatTime(upgradeTime);
                ui.timeLabel.setText(s);
                if(upgradeTime>0){
                    ui.conditionGroup.setVisible(true);
                    ui.upgrade.setVisible(false);
                    boolean exception = pet.isHungry() || pet.isDirty();
                    setTimerPaused(exception);
                }else{
                    ui.conditionGroup.setVisible(false);
                    // Only the change from hidden to visible runs checkGuide, so the upgrade guide
                    // is tried once per time the button appears, not every frame.
                    if(!ui.upgrade.isVisible()){
                        ui.upgrade.setVisible(true);
                        checkGuide();
                    }
                }
            }
            checkDirtyAndHungry();
            hungry = pet.isHungry();
            dirty = pet.isDirty();
        }

    }

    /**
     * Attaches click and touch behavior to the mode buttons, shower head, gift, navigation and
     * info widgets found by initScreenUIs; each handler plays the click sound first.
     */
    public void bindListeners(){
        btnFeed.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                boolean unlocked = !btnFeed.isLocked();
                // A locked mode button shows a toast for 3 seconds instead of switching modes.
                if(!unlocked){
                    String msg = LorroLix.localization.getString("vstring/msg_unlock_level", "1");
                    ToastPanel tp = ToastHelper.createToast(msg);
                    tp.displayDelay = 3;
                    tp.show(getStage());
                }else{
                    PreferencesUtil.reportClick(btnFeed, "action_common/ActorClicked");
                    switchToEat();
                }
            }
        });

        btnBathe.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                boolean unlocked = !btnBathe.isLocked();
                if(!unlocked){
                    String msg = LorroLix.localization.getString("vstring/msg_unlock_level", "1");
                    ToastPanel tp = ToastHelper.createToast(msg);
                    tp.displayDelay = 3;
                    tp.show(getStage());
                }else{
                    PreferencesUtil.reportClick(btnBathe, "action_common/ActorClicked");
                    switchToBathe();
                }
            }
        });

        // Shower head dragging: touch starts the particles and spraying at the pointer, drag moves
        // the head, and release stops spraying and tries to finish the bath.
        ui.showerHeadGroup.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                showerHead.runner.start();

                Vector2 p = ui.showerHeadGroup.localToStageCoordinates(temp.set(x, y));
                soapBubblePool.sprayPosition = p;
                soapBubblePool.lastSprayTime = System.currentTimeMillis();
                soapBubblePool.spraying = true;
                SoundManager.playMusicTrack("music.shower", 1f, false);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                Vector2 p = ui.showerHeadGroup.localToStageCoordinates(temp.set(x, y));
                // The spray point is clamped to the scope rectangle. For example, with x = 100 and
                // width = 300, a pointer at x = 450 becomes 400, so the head never leaves the
                // scope.
                p.x = MathUtils.clamp(p.x, showerHeadScopeRect.x, showerHeadScopeRect.x+showerHeadScopeRect.width);
                p.y = MathUtils.clamp(p.y, showerHeadScopeRect.y, showerHeadScopeRect.y+showerHeadScopeRect.height);
                soapBubblePool.sprayPosition = p;

                // The head is positioned in contentGroup's coordinates, centered on the clamped
                // point.
                Vector2 p2 = contentGroup.stageToLocalCoordinates(temp2.set(p));
                ui.showerHeadGroup.setPosition(p2.x, p2.y, Align.center);

                //播放洗澡动画
                pet.playWashAnimation();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // allowCompletion lets the running particles finish instead of cutting them off.
                showerHead.runner.allowCompletion();
                soapBubblePool.lastSprayTime = 0;
                soapBubblePool.spraying = false;
                SoundManager.stopMusic("music.shower");

                checkFinishBathe();
            }
        });

        //礼物按钮
        ui.petGiftGroup.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                ReceiveGiftDialog dialog = new ReceiveGiftDialog();
                BaseDialog actor = (BaseDialog) dialog.build(stage);
                UiUtils.register(actor);
                // After the gift dialog closes, the food, soap and gift views are refreshed to
                // show their current state.
                actor.setCloseCallback(new Runnable() {
                    public void run() {
                        foodItems.refresh();
                        soapItems.refresh();
                        petGift.refresh();
                    }
                });
            }
        });

        ui.back.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                PreferencesUtil.reportClick(ui.back, "action_common/ActorClicked");
                // The account is saved and pending pet data submitted, then home opens.
                AccountManager.saveAll();
                checkSubmit();
                AccountManager.openHome();
            }
        });

        ui.upgrade.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                PreferencesUtil.reportClick(ui.upgrade, "action_common/ActorClicked");
                startUpgrade();
            }
        });

        ui.speed.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                PreferencesUtil.reportClick(ui.speed, "action_common/ActorClicked");
                // The speed-up dialog opens only once a pet with data is shown.
                if(pet!=null && pet.data!=null){

                    new SpeedPetDialog(pet.data).build(stage);
                }
            }
        });

        ui.add.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                Vector2 pos = ui.add.localToStageCoordinates(new Vector2(ui.add.getWidth()/2, ui.add.getHeight()));
                StageHelper.createLocalizedGroup("vstring/label_comingsoon", pos.x, pos.y, Align.top, stage);
            }
        });

        ui.timeGroup.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                Vector2 p = ui.timeGroup.localToStageCoordinates(new Vector2(ui.timeGroup.getWidth()/2,ui.timeGroup.getY()-50));
                StageHelper.createLocalizedGroup("vpetsystem/label_timer_info", p.x, p.y, Align.bottom, stage);
            }
        });

        ui.happyValueGroup.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                PreferencesUtil.reportClick(ui.happyValueGroup, "action_common/ActorClicked");
                PetHelpDialog dialog = new PetHelpDialog();
                dialog.build(stage);
            }
        });

        ui.rank.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                // Opens the leaderboard screen with type 1 in its context map.
                GameHolder.get().goScreen(LeaderboardScreen.class, new VMap().set("type", 1));
            }
        });

        ui.description.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                PreferencesUtil.reportClick(ui.description, "action_common/ActorClicked");
                Vector2 p = ui.description.localToStageCoordinates(new Vector2(ui.description.getWidth()/2,ui.description.getHeight()));
                // The description shown depends on the current mode: food text for 0 and soap text
                // otherwise.
                StageHelper.createLocalizedGroup(type==0?"vpetsystem/label_food_description":"vpetsystem/label_soap_description", p.x, p.y,Align.top,stage);
            }
        });
    }

    @Override
    public void initAudios() {
        SoundManager.playMusic("music.game.bg");
    }

    /**
     * Resets per-visit state: no queued submissions, shower head not in place, and owned pets
     * reloaded for initScreenUIs; then a first-time reward check runs through PetManager.
     */
    @Override
    public void initProperties() {
        submitTypes.clear();
        ownPetTypes = PetManager.getInstance().getOwnedPetTypes();
        showerHeadIsOk = false;

        //判断首次获得奖励
        PetManager.getInstance().checkFirstReward();

    }

    /**
     * Loads the layout, then takes each widget by name from the stage root; a widget whose type
     * differs from its cast throws ClassCastException. The order matters: petItems must exist
     * before setPet, and the shower head position and bubble pool must exist before switchToEat or
     * switchToBathe.
     */
    @Override
    public void initScreenUIs() {
        contentGroup = bindUI("ui/screen/pet_screen.xml");
        LevelScreenWidgets ui = this.ui;
        Group root = stage.getRoot();
        Label fullLevelLabel = (Label) root.findActor("fullLevelLabel");
        ui.happyValueLabel = (Label) root.findActor("happyValueLabel");
        ui.levelLabel = (Label) root.findActor("levelLabel");
        ui.timeLabel = (Label) root.findActor("timeLabel");
        ui.bottomGroup = (Group) root.findActor("bottomGroup");
        ui.buttonGroup = (Group) root.findActor("buttonGroup");
        ui.conditionGroup = (Group) root.findActor("conditionGroup");
        ui.finishedGroup = (Group) root.findActor("finishedGroup");
        ui.foodItemsGroup = (Group) root.findActor("foodItemsGroup");
        ui.happyValueGroup = (Group) root.findActor("happyValueGroup");
        Group levelGroup = (Group) root.findActor("levelGroup");
        ui.petGiftGroup = (Group) root.findActor("petGiftGroup");
        ui.petGroup = (Group) root.findActor("petGroup");
        ui.petsGroup = (Group) root.findActor("petsGroup");
        ui.pkGroup = (Group) root.findActor("pkGroup");
        ui.rightGroup = (Group) root.findActor("rightGroup");
        ui.showerHeadGroup = (Group) root.findActor("showerHeadGroup");
        ui.showerHeadScope = (Group) root.findActor("showerHeadScope");
        ui.showerParticleGroup = (Group) root.findActor("showerParticleGroup");
        ui.soapItemsGroup = (Group) root.findActor("soapItemsGroup");
        ui.timeGroup = (Group) root.findActor("timeGroup");
        ui.topGroup = (Group) root.findActor("topGroup");
        ui.unfinishedGroup = (Group) root.findActor("unfinishedGroup");
        ui.bathtubBg = (Image) root.findActor("bathtubBg");
        ui.bg = (Image) root.findActor("bg");
        ui.add = (ImageButton) root.findActor("add");
        ui.back = (ImageButton) root.findActor("back");
        ui.description = (ImageButton) root.findActor("description");
        ui.happyIcon = (ImageButton) root.findActor("happyIcon");
        ui.rank = (ImageButton) root.findActor("rank");
        ui.speed = (BuyButton) root.findActor("speed");
        ui.upgrade = (BuyButton) root.findActor("upgrade");
        ui.bathtub = (SpineActor) root.findActor("bathtub");
        ui.timer = (SpineActor) root.findActor("timer");

        this.ui.happyValueLabel.setText(PetManager.getInstance().getHappyValue());

        initTypeMultiStateButtons();

        initPetItems();

        // With no owned pet the first-adoption dialog is shown and the pet is set only in its
        // callback; until then pet stays null, which afterRender checks for.
        if(ownPetTypes.isEmpty()){
            adoptFirstPetDialog(new Runnable() {
                public void run() {
                    ownPetTypes = PetManager.getInstance().getOwnedPetTypes();
                    petType = ownPetTypes.get(ownPetTypes.size()-1);
                    setPet(petType);
                    petItems.refresh();
                    switchToEat();
                }
            });
        }else{
            petType = ownPetTypes.get(ownPetTypes.size()-1);
            setPet(petType);
        }

        initShowerHead();
        initPetGift();
        initPKButton();

        initItems();
        soapBubblePool = new SoapBubblePool();
        UiUtils.attach(soapBubblePool, stage);
        stage.addActor(soapBubblePool);

        // The scope's local origin converted to stage space gives the corner of the clamp
        // rectangle used by the shower drag.
        Vector2 v = this.ui.showerHeadScope.localToStageCoordinates(temp.set(0, 0));

        showerHeadScopeRect = new Rectangle(v.x, v.y, this.ui.showerHeadScope.getWidth(), this.ui.showerHeadScope.getHeight());

        btnFeed.refresh();

        refreshPetState();


        // type may have been set from the context map before this runs; values other than 0 and 1
        // leave the mode widgets as they are.
        if(type==0){
            switchToEat();
        }else if(type==1){
            switchToBathe();
        }

        postProcessUI();
        checkEvent();
        
        //更新banner状态
        super.setShowBannerBg(!AccountManager.isBannerBgHidden());
        AccountManager.setBannerVisible(!AccountManager.isBannerBgHidden());
    }

    /**
     * Each key overwrites its field only when present, so missing keys keep the current mode and
     * pet type. For petType, the string petA is passed to getPetType when the key is present but
     * its value cannot be read as a string.
     */
    @Override
    public void setContextMapInternal(Map<String, Object> contextMap) {
        //type 可选，默认值0(食物)，也可以是道具1
        if(contextMap.containsKey(key_type)){
            type = VUtil.getIntValue(contextMap, key_type, 0);
        }
        if(contextMap.containsKey(key_petType)){
            petType = PetType.getPetType(VUtil.getStringValue(contextMap, key_petType, "petA"));
        }
    }
}
