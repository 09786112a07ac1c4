/*
 * Drives a computer-controlled player in a PK battle from a per-frame update(delta). Once start()
 * sets running and seeds both timers, each call advances an attack timer while the opposing side
 * has a living user, and a booster timer while this head's own user has hp. Subclasses decide what
 * happens when a timer lapses. The constructor links the AI to its head through extraGroup so
 * other AIs can apply boosters to it, and a freeze sets frozen, which halts both timers until the
 * task handed to BoosterAddTask clears it.
 */
package pk.ai;

import app.pk.ui.BoosterAddTask;
import board.GameContext;
import cn.lorrolix.pk.core.entity.BoosterType;
import cn.lorrolix.pk.core.restful.entities.PKInfoUser;
import cn.lorrolix.pk.core.ui.game.PKPlayerHead;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import pk.ui.PkGameContext;
import pk.ui.PkLevel;
import pk.ui.PkPlayerPanel;

/**
 * 道具AI基类
 * 用于控制对战中AI的道具使用行为
 */
public abstract class BoosterAiBase {
    //是否运行中
    public boolean running = false;

    //是否冻结
    public boolean frozen = false;

    //攻击计时器
    public float attackElapsed = 0;

    //攻击间隔
    public float attackInterval = 0;

    //攻击伤害
    public int attackDamage = 0;

    //道具计时器
    public float boosterElapsed = 0;

    //道具间隔
    public float boosterInterval = 0;

    public PKPlayerHead battleScreen;
    public PkGameContext battleState;
    public PkLevel battleData;
    public PkPlayerPanel screens;

    /**
     * 构造函数
     */
    public BoosterAiBase(PKPlayerHead screen, GameContext data) {
        this.battleScreen = screen;
        // data must be an PkGameContext, and its level and panel a PkLevel and a PkPlayerPanel, or
        // these casts throw ClassCastException.
        this.battleState = (PkGameContext) data;
        this.battleData = battleState.getLevel();
        this.screens = battleState.getPanel();
        // Stores this AI on its head so code holding only the head, such as a teammate's AI, can
        // call applyBooster on it.
        screen.extraGroup = this;
    }

    /**
     * 更新
     */
    public void update(float delta) {
        // Before start() or while frozen nothing advances, so no elapsed time builds up during a
        // freeze.
        if (!running || frozen) {
            return;
        }

        if (isActive()) {
            updateAttack(delta);
        }

        // A dead AI stops using boosters but may still attack; dealDamage then routes the hit
        // through another head.
        if (battleScreen.user.getHp() > 0) {
            updateBooster(delta);
        }
    }

    /**
     * 检查是否活跃
     */
    public abstract boolean isActive();

    /**
     * 更新攻击
     */
    public abstract void updateAttack(float delta);

    /**
     * 更新道具
     */
    public abstract void updateBooster(float delta);

    /**
     * 获取道具持续时间
     */
    public float boosterDuration(BoosterType boosterType) {
        // Freeze lasts 5, black-white 10, and refresh or any other type 1.
        if (boosterType == BoosterType.boosterFreeze) {
            return 5;
        } else if (boosterType == BoosterType.boosterBlackWhite) {
            return 10;
        } else if (boosterType == BoosterType.boosterRefresh) {
            return 1;
        }
        return 1;
    }

    /**
     * 应用道具效果
     */
    public void applyBooster(BoosterType boosterType) {
        Runnable task = null;
        if (boosterType == BoosterType.boosterFreeze) {
            frozen = true;
            // Only a freeze gets an undo task; every other type passes null.
            task = () -> frozen = false;
        }
        float duration = boosterDuration(boosterType);

        // A zero delay makes the booster display run on the head's next act rather than inside the
        // caller's code.
        battleScreen.addAction(Actions.delay(0,
                Actions.run(new BoosterAddTask(battleScreen, boosterType, duration, task))));
    }

    /**
     * 造成伤害
     */
    public void dealDamage(PKInfoUser targetUser, int num) {
        PKPlayerHead targetScreen = null;
        // The user is matched against heads A to D in this order and the first equal one wins; a
        // user matching none deals no damage.
        if (screens.level.myUser.equals(targetUser)) {
            targetScreen = screens.buttonA;
        } else if (screens.level.partnerUser.equals(targetUser)) {
            targetScreen = screens.buttonB;
        } else if (screens.level.opponentUser.equals(targetUser)) {
            targetScreen = screens.buttonC;
        } else if (screens.level.opponentPartnerUser.equals(targetUser)) {
            targetScreen = screens.buttonD;
        }
        if (targetScreen != null) {
            if (battleScreen.user.getHp() > 0) {
                battleScreen.attack(targetScreen, num);
            } else {
                // With this head's user dead, the head that findTarget returns for this side
                // attacks in its place.
                screens.findTarget(battleScreen.side).attack(targetScreen, num);
            }
        }
    }

    /**
     * 开始
     */
    public void start() {
        running = true;
        resetAttackTimer();
        resetBoosterTimer();
    }

    /**
     * 重置攻击计时器
     */
    public void resetAttackTimer() {
        attackElapsed = 0;
        // Example: an average of 8000 ms gives 8 s, and the jitter makes it 7.5–8.5 s. A running
        // level timer raises 8.2 to 12.3, and the clamp keeps results within 6–15 s. A match rate
        // of 12.7 truncates to 12 and clamps to 9.
        attackInterval = battleData.getAverageTime() / 1000f;
        attackDamage = (int) battleData.getMatchRate();
        //加入随机浮动
        attackInterval += MathUtils.random(-0.5f, 0.5f);
        //限制出手节奏
        if (battleData.timerRemaining > 0) {
            attackInterval *= 1.5f;
        }

        //限制最小最大时间
        attackInterval = MathUtils.clamp(attackInterval, 6, 15);

        //限制最小最大消除数量
        attackDamage = MathUtils.clamp(attackDamage, 3, 9);
    }

    /**
     * 重置道具计时器
     */
    public void resetBoosterTimer() {
        boosterElapsed = 0;
        // Each booster check comes 9 to 11 seconds after the previous reset.
        boosterInterval = 10;
        //加入随机浮动
        boosterInterval += MathUtils.random(-1f, 1f);
    }
}
