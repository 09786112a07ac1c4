/*
 * Shows a scrollable grid of 620 level badges in five columns. Clicking a badge, or typing a
 * number into the title label and pressing confirm, loads that level's data and opens a pass
 * dialog; in level-edit mode a long press opens a delete dialog instead. After the grid is built,
 * the view scrolls to a requested level from the context map or else to the level after the last
 * one passed. Typed text is kept in value, and confirm reads it.
 */
package cn.lorrolix.screens;

import config.GameConfig;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.enums.LevelState;
import cn.lorrolix.match3.core.utils.LevelDataReaderAgent;

import app.resource.NumberParser;
import app.resource.SoundManager;
import app.resource.UiUtils;

import app.ui.ButtonRowView;
import app.ui.actor.BuyButton;
import app.ui.head.LevelBadge;

import app.dailycheckin.PlayerData;
import app.dailycheckin.TaggedCallback;

import app.dialog.DeleteLevelDataDialog;
import app.dialog.LevelPassDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Map;

import account.AccountManager;

/**
 * 关卡选择
 *
 */
public class LevelScreen extends VScreen {

    public static final String key_positionLevel = "positionLevel";
    private int positionLevel;

    public ButtonRowView ui = new ButtonRowView();

    public ScrollPane pane;
    public Group contentGroup;

    /**
     * Last text typed for a level number; read by the confirm button and used to prefill the input
     * dialog.
     */
    public String value;

    public LevelScreen(VGame game) {
        super(game);
    }

    private void addTextInputListener(){
        Input.TextInputListener tl = new Input.TextInputListener() {
            @Override
            public void input(final String s) {
                // libGDX may call the text-input callback off the render thread, so the label and
                // value are updated in a posted runnable on the render thread.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        ui.titleLabel.setText(s);
                        value = s;
                    }
                });
            }

            @Override
            public void canceled() {
            }
        };
        Gdx.input.getTextInput(tl,"Level",value,"");
    }

    private void initLevels(){
        contentGroup = new Group();
        int level = 1;

        // 124 rows of 5 columns give exactly 620 badges numbered from 1.
        for(int i=0;i<124;i++){
            for(int j=0;j<5;j++){
                if(level>620){
                    break;
                }

                // A final copy of the level number is captured by both listeners, because level
                // keeps changing in the loop.
                final int fLevel = level;
                Actor levelButton = new LevelBadge(level,level,3,LevelState.hasPass);
                levelButton.setName("level"+level);
                // Row 0 sits highest: level 1 is at (0, 16120), level 7 (row 1, column 1) at (130,
                // 15990), and levels 616 to 620 in the bottom row at y = 130.
                levelButton.setPosition(j *130f,(124-i)*130f);
                contentGroup.addActor(levelButton);

                levelButton.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        SoundManager.playSound("common/sound.button.click");
                        showPassConditionDialog(fLevel);
                    }
                });
                levelButton.addListener(new ActorGestureListener(){
                    @Override
                    public boolean longPress(Actor actor, float x, float y) {
                        if(GameConfig.levelEditMode){
                            new DeleteLevelDataDialog(fLevel).build(getStage());
                            // The long press is consumed only in edit mode; otherwise it returns
                            // false and is not handled.
                            return true;
                        }
                        return false;
                    }
                });

                level++;
            }
        }

        // Width covers columns 0 to 4 at 130 apart plus 85 for the last badge; height covers rows
        // up to y = 124*130 the same way.
        contentGroup.setSize(4*130f+85, 125*130f+85);

        //滚动条
        pane = new ScrollPane(contentGroup);
        pane.setSize(contentGroup.getWidth(), ui.rowGroup.getHeight());
        ui.rowGroup.addActor(pane);
        UiUtils.applyScrollStyle(pane);

    }

    private void positionY(){
        int level = PlayerData.getInstance().getPassLevel();
        // A positive positionLevel wins; otherwise the next level after the passed one, capped at
        // 620. With 40 passed, the target is 41.
        level = this.positionLevel>0 ? this.positionLevel : Math.min(level + 1, 620);

        Actor a = contentGroup.findActor("level"+level);
        Vector2 pos = new Vector2(0,0);
        // If no badge has that name, the scroll target stays at local y 0.
        if(a!=null){
            pos = a.localToAscendantCoordinates(contentGroup, pos);
        }
        // Places the badge near mid-screen: level 41 is at y = 116*130 = 15080, so with a
        // 1280-high stage the scroll y is 15080 - 640 + 100 = 14540.
        float y = pos.y - (stage.getHeight() / 2) + 100;

        final float dY = y;
        // The scroll runs as a pane action after a 0.05-second delay rather than immediately.
        pane.addAction(Actions.delay(0.05f,Actions.run(new Runnable() {

            @Override
            public void run() {
                pane.scrollTo(0, dY, stage.getWidth(), stage.getHeight());
            }
        })));
    }

    private void showPassConditionDialog(int level){
        // Any failure while loading or building the dialog, such as an invalid typed level, is
        // printed and no dialog opens.
        try{
            LevelDataReaderAgent ldra = new LevelDataReaderAgent();
            LevelDataDefinition levelData = ldra.getLevelData(level);

            // Win streak is set only when both the pass-level and weekend checks are true.
            if(TaggedCallback.getInstance().isPassLevelReached()
                    && TaggedCallback.getInstance().isWeekend()){
                levelData.setWinStreak(true);
                levelData.setWinStreakLevels(TaggedCallback.getInstance().getWinStreakLevel());
            }

            // Unlimited life is flagged only while the expiry time is still in the future.
            long remainTime = PlayerData.getInstance().getUnlimitedLifeExpireTime()-System.currentTimeMillis();
            //如果还有免费体力时间
            if(remainTime>0){
                levelData.setUnlimitedLife(true);
            }

            Runnable closeCallback = new Runnable() {
                @Override
                public void run() {
                }
            };

            LevelPassDialog dialog = new LevelPassDialog(levelData,false);
            ((LevelPassDialog) dialog.build(stage)).setCloseCallback(closeCallback);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void bindListeners() {
        ui.actionButton.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("common/sound.button.click");
                AccountManager.returnToMenu();
            }
        });
        ui.titleLabel.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                addTextInputListener();
                super.clicked(event, x, y);
            }
        });
        ui.confirmButton.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                // Null or blank input is ignored; parse errors are caught below.
                if(value==null || value.trim().length()<=0){
                    return;
                }
                try{
                    int levelIndex = NumberParser.parseInt(value);
                    showPassConditionDialog(levelIndex);
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initScreenUIs() {
        super.bindUI("ui/screen/level_screen.xml");
        Group root = stage.getRoot();
        ui.titleLabel = (Label) root.findActor("levelFiled");
        Label title = (Label) root.findActor("title");
        ui.rowGroup = (Group) root.findActor("contentGroup");
        ui.actionButton = (ImageButton) root.findActor("back");
        ui.confirmButton = (BuyButton) root.findActor("confirm");

        //收集关卡
        initLevels();
        positionY();

        // The banner background and the account banner are both hidden on this screen.
        super.setShowBannerBg(false);
        AccountManager.setBannerVisible(false);
    }

    @Override
    public void setContextMap(Map<String, Object> contextMap) {
        if(contextMap==null){
            return;
        }

        if(contextMap.containsKey(LevelScreen.key_positionLevel)){
            // Sets positionLevel only when the key is present; a value of 0 or less makes
            // positionY use the passed level instead.
            positionLevel = VUtil.getIntValue(contextMap, LevelScreen.key_positionLevel, 1);
        }
    }

}
