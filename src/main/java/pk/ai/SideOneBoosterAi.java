/*
 * Runs the AI for a head whose attacks land on myUser and partnerUser and that keeps attacking
 * while either opponent user lives. When the attack timer lapses, it hits a random living target
 * with the damage set by resetAttackTimer. When the booster timer lapses, it rolls whether to use
 * a booster, picks one by weight and records it under this head's side. For freeze or black-white,
 * it applies the booster to the partner head through that head's AI and flies an icon onto the
 * board, where BoosterUseTask triggers the effect and buttonA shows it.
 */
package pk.ai;

import app.pk.ui.BoosterAddTask;
import app.resource.SoundManager;
import app.resource.UiUtils;
import app.resource.GameHelpers;
import board.GameContext;
import cn.lorrolix.pk.core.entity.BoosterType;
import cn.lorrolix.pk.core.restful.entities.PKInfoUser;
import cn.lorrolix.pk.core.ui.game.PKPlayerHead;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import pk.ui.Combo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 第一方道具AI
 * 攻击我方(myUser/partnerUser)的AI的道具使用行为
 */
public class SideOneBoosterAi extends BoosterAiBase {
    //活跃目标列表
    public Array<PKInfoUser> aliveTargets = new Array<>();

    public SideOneBoosterAi(PKPlayerHead screen, GameContext data) {
        super(screen, data);
    }

    /**
     * 更新攻击
     */
    @Override
    public void updateAttack(float delta) {
        attackElapsed += delta;
        if (attackElapsed >= attackInterval) {
            //攻击
            aliveTargets.clear();
            if (battleData.myUser.getHp() > 0) {
                aliveTargets.add(battleData.myUser);
            }
            if (battleData.partnerUser.getHp() > 0) {
                aliveTargets.add(battleData.partnerUser);
            }
            PKInfoUser targetUser = aliveTargets.size > 0 ? aliveTargets.random() : null;
            if (targetUser != null) {
                dealDamage(targetUser, attackDamage);
            }

            //重置计时器
            resetAttackTimer();
        }
    }

    /**
     * 更新道具
     */
    @Override
    public void updateBooster(float delta) {
        boosterElapsed += delta;
        // The timer is reset only after a booster is actually used, so once the interval lapses
        // the roll below repeats on every update until it succeeds.
        if (boosterElapsed >= boosterInterval) {
            //使用道具
            boolean needUseBooster = false;
            {
                // Use needs a 10% roll, fewer than three uses already recorded for this side, and
                // at least 15000 ms since getLastBoosterTime.
                int r = MathUtils.random(1, 100);
                int maxUseCount = 3;
                List<Combo> usedBoosters = battleData.boosterUsesByIndex.get(battleScreen.side);
                int usedCount = usedBoosters != null && usedBoosters.size() > 0 ? usedBoosters.size() : 0;
                if (r <= 10 && usedCount < maxUseCount
                        && System.currentTimeMillis() - battleData.getLastBoosterTime() >= 15000) {
                    needUseBooster = true;
                }
            }
            if (needUseBooster) {
                //1 增加自己能量 当自己血量是70%以下时 //2次/局
                Map<BoosterType, Integer> weights = new HashMap<>();
                weights.put(BoosterType.boosterFreeze, 20);
                weights.put(BoosterType.boosterBlackWhite, 20);
                weights.put(BoosterType.boosterRefresh, 20);

                boolean needAutoEnergy = false;
                {
                    // Energy joins the pool only while this head's hp percent is at most 70 and
                    // fewer than two energy uses are recorded for the side. With it, each of the
                    // four types has a 1 in 4 chance; otherwise each of three has 1 in 3.
                    if (battleScreen.user.getHpPercent() <= 70) {
                        int usedEnergyCount = 0;
                        List<Combo> list = battleData.boosterUsesByIndex.get(battleScreen.side);
                        if (list != null && list.size() > 0) {
                            for (Combo b : list) {
                                if (b.type == BoosterType.boosterEnergy) {
                                    usedEnergyCount += 1;
                                }
                            }
                        }
                        if (usedEnergyCount < 2) {
                            needAutoEnergy = true;
                        }
                    }
                }
                if (needAutoEnergy) {
                    weights.put(BoosterType.boosterEnergy, 20);
                }

                BoosterType boosterType = GameHelpers.weightedPick(weights);
                // A picked refresh is neither shown nor recorded, yet the booster timer is still
                // reset, so the chance is spent.
                if (boosterType == BoosterType.boosterRefresh) {
                    //刷新道具在此不做处理
                } else if (boosterType == BoosterType.boosterEnergy) {
                    // Energy heals this head by 5 and touches no other head.
                    battleScreen.user.incrHp(5);
                    battleScreen.showHpGain(5);
                    //显示道具动画
                    battleScreen.showBooster(boosterType);
                    //记录道具使用
                    battleData.recordBooster(battleScreen.side, boosterType);
                } else {
                    //显示道具动画
                    battleScreen.showBooster(boosterType);
                    //记录道具使用
                    battleData.recordBooster(battleScreen.side, boosterType);
                    //应用道具到队友
                    PKPlayerHead partnerScreen = battleState.panel.buttonB;
                    // The teammate gets the booster through the AI stored on its head, and only
                    // while alive; for a freeze this pauses that AI's timers.
                    if (partnerScreen.user.getHp() > 0) {
                        partnerScreen.extraGroup.applyBooster(boosterType);
                    }

                    // The sound, flight and display are skipped once the level is finished or
                    // paused, though the booster has already been recorded and applied to the
                    // partner.
                    if (!battleData.finished && !battleData.paused) {
                        //使用道具的音效
                        SoundManager.playSound("pk/sound.pk.booster.use");
                        //显示飞行过程
                        float sourceX = battleScreen.getWidth() / 2;
                        float sourceY = battleScreen.getHeight() / 2;
                        Vector2 startPosition = battleScreen.localToStageCoordinates(new Vector2(sourceX, sourceY));
                        Rectangle rect = battleState.screen.getBoardBounds();
                        Actor icon = UiUtils.loadImage(boosterType.image);
                        icon.setOrigin(Align.center);
                        icon.setPosition(startPosition.x, startPosition.y, Align.center);
                        // The icon grows and flies for 0.4 s to the board bounds' x and y as its
                        // center, fires BoosterUseTask on arrival, lingers 0.5 s, fades over 0.2 s
                        // and removes itself.
                        icon.addAction(Actions.sequence(
                                Actions.parallel(
                                        Actions.scaleTo(1.5f, 1.5f, 0.4f, Interpolation.pow2),
                                        Actions.moveToAligned(rect.x, rect.y, Align.center, 0.4f, Interpolation.pow2)),
                                Actions.run(new BoosterUseTask(this, boosterType)),
                                Actions.delay(0.5f),
                                Actions.alpha(0f, 0.2f),
                                Actions.removeActor()));
                        battleScreen.getStage().addActor(icon);

                        PKPlayerHead targetScreen = battleState.panel.buttonA;
                        float duration = boosterDuration(boosterType);
                        // The 0.4 s delay matches the flight, so buttonA's display starts when the
                        // icon reaches the board.
                        targetScreen.addAction(Actions.delay(0.4f,
                                Actions.run(new BoosterAddTask(targetScreen, boosterType, duration, null))));
                    }
                }

                //重置计时器
                resetBoosterTimer();
            }
        }
    }

    /**
     * 检查是否活跃
     */
    @Override
    public boolean isActive() {
        // The AI keeps attacking only while the opposing pair has a living user.
        return battleData.opponentUser.getHp() > 0 || battleData.opponentPartnerUser.getHp() > 0;
    }
}
