package pk.ai;

import cn.lorrolix.pk.core.entity.BoosterType;

/**
 * 道具使用任务
 * 用于在AI对战中使用道具
 */
public class BoosterUseTask implements Runnable {
    //控制器
    public final SideOneBoosterAi controller;

    //道具类型
    public final BoosterType boosterType;

    public BoosterUseTask(SideOneBoosterAi controller, BoosterType boosterType) {
        this.controller = controller;
        this.boosterType = boosterType;
    }

    /**
     * 使用道具
     */
    @Override
    public void run() {
        // The AI's booster hits the player's board through its booster handler, with no callback.
        controller.battleState.screen.boosterHandler.scheduleRepeat(boosterType.code, null);
    }
}
