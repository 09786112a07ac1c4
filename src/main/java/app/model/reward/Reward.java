/*
 * Holds a reward as a type plus a count. getImage reads the image from the type, and subclasses
 * add detail such as a booster.
 */
package app.model.reward;

import cn.lorrolix.reward.RewardType;

/**
 * 奖励
 */
public class Reward implements Comparable {

    /**
     * 奖励类型
     */
    public RewardType type;

    /**
     * 个数
     */
    public int count;

    public Reward(){}

    public Reward(RewardType type,int count){
        this.type = type;
        this.count = count;
    }

    /**
     * Copies only type and count, so copying a BoosterReward this way yields a plain Reward with
     * no booster.
     */
    public Reward(Reward reward){
        this.type = reward.type;
        this.count = reward.count;
    }


    public String getImage(){
        return type.image;
    }

    
    /**
     * Ranks every pair of rewards as equal, so a stable sort keeps their input order.
     */
    @Override
    public int compareTo(Object o) {
        Reward r = (Reward)o;
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Classes must match exactly, so a BoosterReward never equals a plain Reward; the booster
        // field is not compared.
        if (o == null || getClass() != o.getClass()) return false;
        Reward reward = (Reward) o;
        return count == reward.count && type == reward.type;
    }

    @Override
    public String toString() {
        return "Reward{" +
                "type=" + type +
                ", count=" + count +
                '}';
    }
}
