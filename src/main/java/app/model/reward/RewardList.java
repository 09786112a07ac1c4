/*
 * Wraps a list of rewards in the public items field.
 */
package app.model.reward;

import java.util.List;

/**
 * 奖励列表
 */
public class RewardList {

    /**
     * 奖励列表
     */
    public List<Reward> items;

    public RewardList(int size){

    }
}
