/*
 * Holds one tap-card result: the real reward, a VIP extra, decoy rewards and a doubleNotice value.
 * RewardFactory.rollTapCardReward fills every field and supplies six decoys.
 */
package app.model.reward;

import java.util.List;

/**
 * 翻牌界面的奖励
 */
public class TapCardReward {

    /**
     * 诱惑的奖品
     */
    public List<Reward> fakeRewards;

    /**
     * 真实的奖励
     */
    public Reward reward;

    /**
     * VIP所拥有的额外奖励
     */
    public Reward vipReward;

    /**
     * 双倍提示值
     */
    public int doubleNotice;


    @Override
    public String toString() {
        return "TapCardReward{" +
                "fakeRewards=" + fakeRewards +
                ", reward=" + reward +
                ", vipReward=" + vipReward +
                ", doubleNotice=" + doubleNotice +
                '}';
    }
}
