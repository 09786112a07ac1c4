/*
 * Reacts to boosters used during a PK match. scheduleAction first checks that the level is still
 * running, then handles the booster. Freeze, black-white and refresh fly an icon to each living
 * opponent head and apply the booster to that opponent's AI. Energy flies an icon to a head and
 * adds hp, and the magic wand plays an explosion and stops the timer. One booster is then
 * consumed. scheduleRepeat runs the lasting part: a five-second freeze overlay, or timerRemaining
 * set to 10. The freeze overlay sets freezeGroup, the wand removes it and FreezeEndRunnable clears
 * it.
 */
package game.booster;

import cn.lorrolix.pk.core.entity.BoosterType;
import cn.lorrolix.pk.core.ui.game.PKPlayerHead;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import account.AccountManager;
import app.listener.StageListener;
import app.motion.ArcMoveToAction;
import app.resource.EffectPlayer;
import app.resource.UiLoader;
import app.resource.UiUtils;
import config.GameConfig;
import board.BoardContext;
import board.GameElement;
import board.LevelBoard;
import app.game.view.GameView;
import pk.ai.BoosterAiBase;
import pk.ui.Combo;
import pk.ui.PkBoard;
import pk.ui.PkBoosterPanel;
import pk.ui.PkLevel;
import pk.ui.PkPlayerPanel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BoosterHandler implements StageListener {
    public Actor freezeGroup;
    public PkBoard container_;
    public PkLevel gameState_;

    /**
     * The context must be both a PkBoard and a GameView whose level is a PkLevel; otherwise the
     * casts throw ClassCastException.
     */
    public BoosterHandler(BoardContext context) {
        container_ = (PkBoard)context;
        gameState_ = (PkLevel)((GameView)context).level;
    }
    
    @Override
    public void scheduleAction(String boosterCode, Runnable callback) {
        LevelBoard levelBoard = gameState_;
        // While finished or waitingForFall is set, the call returns early, so no animation runs
        // and no booster is consumed.
        if(levelBoard.finished || levelBoard.waitingForFall) {
            return;
        }
    
        BoosterType boosterType = BoosterType.getBoosterType(boosterCode);
        // These three codes share one path. Each opponent head whose user still has hp gets its
        // own flying copy of the booster icon, and the booster takes effect on that opponent's AI
        // only when the icon arrives.
        if(boosterCode == BoosterType.boosterFreeze.code || boosterCode == BoosterType.boosterBlackWhite.code || boosterCode == BoosterType.boosterRefresh.code) {
            BoosterType boosterTypeRef = BoosterType.getBoosterType(boosterCode);
            PkPlayerPanel playerPanel = container_.resultPanel.getPlayerPanel();
            PKPlayerHead headA = playerPanel.buttonA;
            PKPlayerHead headC = playerPanel.buttonC;
            PKPlayerHead headD = playerPanel.buttonD;
            BoosterAiBase effectB = playerPanel.effectB;
            BoosterAiBase effectC = playerPanel.effectC;
            Vector2 boosterCenter = ((PkBoosterPanel)container_.resultPanel.getBoosterPanel()).getBoosterCenter(boosterTypeRef);
            if(headC.user.getHp() > 0) {
                Actor actor = UiUtils.createActor(boosterTypeRef.image);
                actor.setSize(100, 100);
                // Alignment 1 centers the icon on the booster button's center, and the same value
                // as origin makes scaling grow the icon in place.
                actor.setPosition(boosterCenter.x, boosterCenter.y, 1);
                actor.setOrigin(1);
                actor.setTouchable(Touchable.disabled);
                container_.getStage().addActor(actor);

                Vector2 headCenter = headC.getCenterOnStage();
                ArcMoveToAction arcMoveC = AccountManager.createArcMove(headCenter.x, headCenter.y, 1, 50, 0.5f, null);
                // Waits 0.2 s, then arcs toward head C while scaling to 1.2 over 0.2 s. The
                // parallel step ends when both actions finish; after that, effectB receives the
                // booster and the icon is removed.
                actor.addAction(Actions.sequence(                    Actions.delay(0.2f),                    Actions.parallel(arcMoveC, Actions.scaleTo(1.2f, 1.2f, 0.2f, Interpolation.pow2)),                    Actions.run(new BoosterGrantRunnable(this, effectB, boosterTypeRef)),                    Actions.removeActor()                ));
            }

            if(headD.user.getHp() > 0) {
                Actor altActor = UiUtils.createActor(boosterTypeRef.image);
                altActor.setSize(100, 100);
                altActor.setPosition(boosterCenter.x, boosterCenter.y, 1);
                altActor.setOrigin(1);
                container_.getStage().addActor(altActor);

                Vector2 headDCenter = headD.getCenterOnStage();
                ArcMoveToAction arcMoveD = AccountManager.createArcMove(headDCenter.x, headDCenter.y, 1, 50, 0.5f, null);
                // The same flight toward head D, ending with effectC receiving the booster.
                altActor.addAction(Actions.sequence(                    Actions.delay(0.2f),                    Actions.parallel(arcMoveD, Actions.scaleTo(1.2f, 1.2f, 0.2f, Interpolation.pow2)),                    Actions.run(new BoosterGrantAltRunnable(this, effectC, boosterTypeRef)),                    Actions.removeActor()                ));
            }

            // The player's own head shows the used booster only while the player is alive.
            if(gameState_.myUser.getHp() > 0) {
                headA.showBooster(boosterTypeRef);
            }

            PkLevel level = gameState_;
            Objects.requireNonNull(level);
            Combo combo = new Combo(System.currentTimeMillis(), boosterType);
            // Each use is logged as a Combo stamped with the current time. It goes into the list
            // for index 2 of boosterUsesByIndex, which is created on first use, and into the flat
            // boosterUses list.
            int activeIndex = 2;
            List<Combo> list = level.boosterUsesByIndex.get(Integer.valueOf(activeIndex));
            if(list == null) {
                list = new ArrayList<Combo>();
                level.boosterUsesByIndex.put(Integer.valueOf(activeIndex), list);
            }
            list.add(combo);
            level.boosterUses.add(combo);
        }
        else if(boosterCode == BoosterType.boosterEnergy.code) {
            PkPlayerPanel playerPanel = container_.resultPanel.getPlayerPanel();
            PKPlayerHead head = playerPanel.buttonA;
            // Energy goes to head A, or to head B when the player's own hp is 0 or less.
            if(gameState_.myUser.getHp() <= 0) {
                head = playerPanel.buttonB;
            }

            playerPanel = container_.resultPanel.getPlayerPanel();
            Vector2 boosterCenter = ((PkBoosterPanel)container_.resultPanel.getBoosterPanel()).getBoosterCenter(BoosterType.boosterEnergy);
            Actor actor = UiUtils.createActor(BoosterType.boosterEnergy.image);
            actor.setSize(100, 100);
            actor.setPosition(boosterCenter.x, boosterCenter.y, 1);
            actor.setOrigin(1);
            actor.setTouchable(Touchable.disabled);
            container_.getStage().addActor(actor);
            Vector2 headCenter = head.getCenterOnStage();
            // After the same flight, the icon pauses 0.2 s, then fades and shrinks to half size
            // over 0.2 s. Only then does ExtraHpRunnable add 5 hp to the chosen head, before the
            // icon is removed.
            actor.addAction(Actions.sequence(Actions.delay(0.2f), Actions.parallel(AccountManager.createArcMove(headCenter.x, headCenter.y, 1, 50, 0.5f, null), Actions.scaleTo(1.2f, 1.2f, 0.2f, Interpolation.pow2)), Actions.delay(0.2f), Actions.parallel(Actions.alpha(0f, 0.2f), Actions.scaleTo(0.5f, 0.5f, 0.2f, Interpolation.pow2)), Actions.run(new ExtraHpRunnable(this, head, null)), Actions.removeActor()));
            // The head shows the booster at once, before the icon reaches it.
            head.showBooster(BoosterType.boosterEnergy);
        }
        else if(boosterCode == BoosterType.boosterMagicWand.code) {
            // The explosion plays at the screen center, and any freeze overlay still showing is
            // taken off the stage early.
            EffectPlayer.play("pk/boosterMagicWand", "explode", GameConfig.width / 2f, GameConfig.height / 2f, container_.getStage());
            Actor actor = freezeGroup;
            if(actor != null) {
                actor.remove();
            }

            // Zeroes the timer, clears head A's reminder group and sets both level flags.
            gameState_.timerRemaining = 0;
            ((Group)container_.resultPanel.getPlayerPanel().buttonA.headLayout.titleActor).clearChildren();
            gameState_.initialized = true;
            gameState_.wandLocked = true;
        }

        // Every code that passes the early check reaches this line, including codes that no branch
        // matches, and it consumes exactly one booster.
        container_.resultPanel.getBoosterPanel().consumeBooster(boosterCode, 1);
    }

    @Override
    public void scheduleRepeat(String effectCode, Runnable callback) {
        // Builds the freeze overlay over the board. The label starts at 5 and steps to 4, 3, 2, 1
        // and 0 at one-second intervals. After about 5 s the overlay fades out over 0.1 s and
        // removes itself.
        if(effectCode == BoosterType.boosterFreeze.code) {
            Rectangle visibleArea = container_.getBoardBounds();
            Group freezeRoot = UiLoader.load(new Group(), "freeze");
            Label countLabel = (Label) freezeRoot.findActor("numLabel");
            countLabel.setText(5);
            Group freezeWrapper = new Group();
            freezeWrapper.setSize(visibleArea.width, visibleArea.height);
            freezeWrapper.addActor(freezeRoot);
            UiUtils.layoutGroup(freezeRoot);
            // Alignment 1 places the wrapper's center at the bounds' x and y.
            freezeWrapper.setPosition(visibleArea.x, visibleArea.y, 1);
            container_.getStage().addActor(freezeWrapper);
            // The overlay is kept here so a magic wand can remove it early and FreezeEndRunnable
            // can clear it when the countdown ends.
            freezeGroup = freezeWrapper;
            freezeWrapper.setOrigin(1);
            freezeWrapper.addAction(Actions.sequence(Actions.delay(1f), Actions.run(new ShowCount4Runnable(this, countLabel)), Actions.delay(1f), Actions.run(new ShowCount3Runnable(this, countLabel)), Actions.delay(1f), Actions.run(new ShowCount2Runnable(this, countLabel)), Actions.delay(1f), Actions.run(new ShowCount1Runnable(this, countLabel)), Actions.delay(1f), Actions.run(new FreezeEndRunnable(this, countLabel, null)), Actions.alpha(0f, 0.1f), Actions.removeActor()));
            // Clicks on the overlay are only logged.
            freezeGroup.addListener(new FreezeClickListener(this));
        }
        else if(effectCode == BoosterType.boosterBlackWhite.code) {
            // Black-white only sets the level's remaining timer to 10.
            gameState_.timerRemaining = 10;
        }
        else {
            String refreshCode = BoosterType.boosterRefresh.code;
        }
    }

    /**
     * Messages about board elements are ignored.
     */
    @Override
    public void showMessage(GameElement element, String message) {
    }
}
