/*
 * Runs the AI for a head whose attacks land on opponentUser and opponentPartnerUser and that keeps
 * attacking while myUser or partnerUser lives. Attacks work as on the other side. Booster use
 * follows the same roll and weights but reads and writes the use list under fixed index 1. Every
 * picked type, refresh and energy included, is applied to each living opponent head through its
 * AI, with no flight animation.
 */
package pk.ai;

import app.resource.GameHelpers;
import board.GameContext;
import cn.lorrolix.pk.core.entity.BoosterType;
import cn.lorrolix.pk.core.restful.entities.PKInfoUser;
import cn.lorrolix.pk.core.ui.game.PKPlayerHead;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import pk.ui.Combo;
import pk.ui.PkLevel;
import pk.ui.PkPlayerPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 第二方道具AI
 * 攻击对方(opponentUser/opponentPartnerUser)的AI的道具使用行为
 */
public class SideTwoBoosterAi extends BoosterAiBase {
    //活跃目标列表
    public Array<PKInfoUser> aliveTargets = new Array<>();

    /**
     * 构造函数
     */
    public SideTwoBoosterAi(PKPlayerHead screen, GameContext data) {
        super(screen, data);
    }

    /**
     * 更新攻击
     */
    @Override
    public void updateAttack(float delta) {
        attackElapsed += delta;
        // When both opponents are dead nothing is hit, but the timer is still reset.
        if (attackElapsed >= attackInterval) {
            //攻击
            aliveTargets.clear();
            if (battleData.opponentUser.getHp() > 0) {
                aliveTargets.add(battleData.opponentUser);
            }
            if (battleData.opponentPartnerUser.getHp() > 0) {
                aliveTargets.add(battleData.opponentPartnerUser);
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
        // Failing the roll leaves the timer unreset, so the check repeats on every update until a
        // booster is used.
        if (boosterElapsed >= boosterInterval) {
            //使用道具
            boolean needUseBooster = false;
            {
                int r = MathUtils.random(1, 100);
                int maxUseCount = 3;
                // Uses are counted under index 1 whatever this head's side is, the same key the
                // recording below writes to.
                List<Combo> usedBoosters = battleData.boosterUsesByIndex.get(1);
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
                    // Energy can be picked only while this head is at or below 70 hp percent and
                    // index 1 holds fewer than two energy uses.
                    if (battleScreen.user.getHpPercent() <= 70) {
                        int usedEnergyCount = 0;
                        List<Combo> list = battleData.boosterUsesByIndex.get(1);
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

                PkPlayerPanel panel = battleState.panel;
                PKPlayerHead opponentA = panel.buttonC;
                PKPlayerHead opponentB = panel.buttonD;
                // Each opponent head's AI applies the booster itself, so a freeze pauses that
                // opponent's AI for the boosterDuration time and each head gets its own display.
                if (opponentA.user.getHp() > 0) {
                    opponentA.extraGroup.applyBooster(boosterType);
                }
                if (opponentB.user.getHp() > 0) {
                    opponentB.extraGroup.applyBooster(boosterType);
                }
                //显示道具动画
                battleScreen.showBooster(boosterType);
                //记录道具使用
                {
                    PkLevel level3 = battleData;
                    // The current time is stamped on one Combo, which goes into the per-index list
                    // (created on first use) and into the overall boosterUses list.
                    Combo combo = new Combo(System.currentTimeMillis(), boosterType);
                    List<Combo> list = level3.boosterUsesByIndex.computeIfAbsent(1,
                            (k) -> new ArrayList<>());
                    list.add(combo);
                    level3.boosterUses.add(combo);
                }

                if (boosterType == BoosterType.boosterEnergy) {
                    // Energy, besides being applied to the opponents above, heals this head by 5.
                    battleScreen.user.incrHp(5);
                    battleScreen.showHpGain(5);
                }

                //重置计时器
                resetBoosterTimer();
            }
        }
    }

    /**
     * Attacks continue only while myUser or partnerUser has hp.
     */
    @Override
    public boolean isActive() {
        return battleData.myUser.getHp() > 0 || battleData.partnerUser.getHp() > 0;
    }
}
