/*
 * Builds rewards and applies them to the player. rollTapCardReward maps a level and turn onto a
 * TapCardConfig row and turns each code and amount pair into a reward through
 * createRewardFromCode. The pack methods return fixed reward lists. grantReward writes one reward
 * into PlayerData by adding coins or boosters or by pushing the unlimited-life expiry forward.
 */
package app.model.reward;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.entities.BuyPackType;
import cn.lorrolix.reward.RewardType;

import java.util.ArrayList;
import java.util.List;

import app.dailycheckin.PlayerData;
import app.dailycheckin.TapCardConfig;

/**
 * 奖励工厂
 */
public class RewardFactory {

    /**
     * 根据关卡和次数获取翻牌奖励
     *
     * @param level 当前关卡
     * @param subTurn 次数
     */
    public static TapCardReward rollTapCardReward(int level,int subTurn) {

        TapCardConfig config = TapCardConfig.getInstance();
        // Levels above 200 fold into 101..200 by their last two digits. For example, 250 gives
        // l=50 and level 150, and 300 gives l=0, then 100, so level 200. Levels up to 200 are
        // looked up as they are.
        if(level>200){
            int l = level%100;
            if(l==0){
                l = 100;
            }
            level = 100 + l;
        }
        TapCardConfig.TapCardProbability probability = config.findByLevelAndSub(level, subTurn);
        // The fallback keeps subTurn and only swaps the level.
        if(probability==null){
            //使用第一关的
            probability = config.findByLevelAndSub(1, subTurn);
        }

        Reward reward = createRewardFromCode(probability.real, probability.realAmount);
        Reward vipReward = createRewardFromCode(probability.vip, probability.vipAmount);
        // The decoys are added in config order, fake1 to fake6, and each is built with the same
        // code rules as the real reward.
        List<Reward> fakeRewards = new ArrayList<>(6);
        fakeRewards.add(createRewardFromCode(probability.fake1, probability.fake1Amount));
        fakeRewards.add(createRewardFromCode(probability.fake2, probability.fake2Amount));
        fakeRewards.add(createRewardFromCode(probability.fake3, probability.fake3Amount));
        fakeRewards.add(createRewardFromCode(probability.fake4, probability.fake4Amount));
        fakeRewards.add(createRewardFromCode(probability.fake5, probability.fake5Amount));
        fakeRewards.add(createRewardFromCode(probability.fake6, probability.fake6Amount));

        TapCardReward tapCardReward = new TapCardReward();
        tapCardReward.reward = reward;
        tapCardReward.vipReward = vipReward;
        tapCardReward.fakeRewards = fakeRewards;
        tapCardReward.doubleNotice = probability.doubleNotice;
        return tapCardReward;
    }

    /**
     * 获取新手礼包奖励
     */
    public static List<Reward> getBeginnerPackRewards() {
        // Returns a new list on each call, in the order 50 coins, boosterA, boosterB, boosterC,
        // then one 60-minute life.
        List<Reward> rewardList = new ArrayList<>();

        Reward coin = new Reward(RewardType.coin,50);
        rewardList.add(coin);

        Reward boosterA = new BoosterReward(BoosterType.boosterA,1);
        rewardList.add(boosterA);

        Reward boosterB = new BoosterReward(BoosterType.boosterB,1);
        rewardList.add(boosterB);

        Reward boosterC = new BoosterReward(BoosterType.boosterC,1);
        rewardList.add(boosterC);

        Reward life = new Reward(RewardType.unlimitedLife60Min, 1);
        rewardList.add(life);

        return rewardList;
    }

    /**
     * 获取低级奖励
     */
    public static List<Reward> getLowTierRewards() {
        List<Reward> rewardList = new ArrayList<>();

        // Returns a new list holding 20 coins and one 30-minute life.
        Reward coin = new Reward(RewardType.coin,20);
        rewardList.add(coin);

        Reward life = new Reward(RewardType.unlimitedLife30Min, 1);
        rewardList.add(life);

        return rewardList;
    }


    /**
     * Maps a pack type to a fresh list. Each paid pack gives coins, an equal count of each booster
     * and 60-minute lives, in the order coin, A, C, B, life, with counts growing from pack1 to
     * pack6. beginnerPack delegates to getBeginnerPackRewards, and any type without a case yields
     * an empty list. A null type throws NullPointerException from the switch.
     */
    public static List<Reward> getPackRewards(BuyPackType buyPackType) {
        List<Reward> rewardList = new ArrayList<>();
        switch (buyPackType){
            case beginnerPack:
                rewardList = getBeginnerPackRewards();
                break;
            case pack1:
                Reward coin1 = new Reward(RewardType.coin, 80);
                rewardList.add(coin1);
                Reward boosterA1 = new BoosterReward(BoosterType.boosterA, 1);
                rewardList.add(boosterA1);

                Reward boosterC1 = new BoosterReward(BoosterType.boosterC, 1);
                rewardList.add(boosterC1);

                Reward boosterB1 = new BoosterReward(BoosterType.boosterB, 1);
                rewardList.add(boosterB1);

                Reward life1 = new Reward(RewardType.unlimitedLife60Min, 1);
                rewardList.add(life1);

                break;
            case pack2:
                Reward coin2 = new Reward(RewardType.coin, 200);
                rewardList.add(coin2);
                Reward boosterA2 = new BoosterReward(BoosterType.boosterA, 2);
                rewardList.add(boosterA2);

                Reward boosterC2 = new BoosterReward(BoosterType.boosterC, 2);
                rewardList.add(boosterC2);

                Reward boosterB2 = new BoosterReward(BoosterType.boosterB, 2);
                rewardList.add(boosterB2);

                Reward life2 = new Reward(RewardType.unlimitedLife60Min, 2);
                rewardList.add(life2);
                break;
            case pack3:
                Reward coin3 = new Reward(RewardType.coin, 300);
                rewardList.add(coin3);
                Reward boosterA3 = new BoosterReward(BoosterType.boosterA, 4);
                rewardList.add(boosterA3);

                Reward boosterC3 = new BoosterReward(BoosterType.boosterC, 4);
                rewardList.add(boosterC3);

                Reward boosterB3 = new BoosterReward(BoosterType.boosterB, 4);
                rewardList.add(boosterB3);

                Reward life3 = new Reward(RewardType.unlimitedLife60Min, 3);
                rewardList.add(life3);
                break;
            case pack4:
                Reward coin4 = new Reward(RewardType.coin, 800);
                rewardList.add(coin4);
                Reward boosterA4 = new BoosterReward(BoosterType.boosterA, 8);
                rewardList.add(boosterA4);

                Reward boosterC4 = new BoosterReward(BoosterType.boosterC, 8);
                rewardList.add(boosterC4);

                Reward boosterB4 = new BoosterReward(BoosterType.boosterB, 8);
                rewardList.add(boosterB4);

                Reward life4 = new Reward(RewardType.unlimitedLife60Min, 5);
                rewardList.add(life4);
                break;
            case pack5:
                Reward coin5 = new Reward(RewardType.coin, 2500);
                rewardList.add(coin5);
                Reward boosterA5 = new BoosterReward(BoosterType.boosterA, 20);
                rewardList.add(boosterA5);

                Reward boosterC5 = new BoosterReward(BoosterType.boosterC, 20);
                rewardList.add(boosterC5);

                Reward boosterB5 = new BoosterReward(BoosterType.boosterB, 20);
                rewardList.add(boosterB5);

                Reward life5 = new Reward(RewardType.unlimitedLife60Min, 6);
                rewardList.add(life5);
                break;
            case pack6:
                Reward coin6 = new Reward(RewardType.coin, 6000);
                rewardList.add(coin6);
                Reward boosterA6 = new BoosterReward(BoosterType.boosterA, 40);
                rewardList.add(boosterA6);

                Reward boosterC6 = new BoosterReward(BoosterType.boosterC, 40);
                rewardList.add(boosterC6);

                Reward boosterB6 = new BoosterReward(BoosterType.boosterB, 40);
                rewardList.add(boosterB6);

                Reward life6 = new Reward(RewardType.unlimitedLife60Min, 10);
                rewardList.add(life6);
                break;
        }

        return rewardList;
    }


    /**
     * Turns a config code into a reward. A gives boosterA, B gives boosterC and C gives boosterB,
     * while L30 and L60 give timed unlimited lives. Every other code becomes coins with the same
     * amount. A null code throws NullPointerException, as a switch on a String does.
     */
    public static Reward createRewardFromCode(String code,int amount){
        Reward reward = null;
        switch (code){
            case "A":
                reward = new BoosterReward(BoosterType.boosterA,amount);
                break;
            case "B":
                reward = new BoosterReward(BoosterType.boosterC,amount);
                break;
            case "C":
                reward = new BoosterReward(BoosterType.boosterB,amount);
                break;
            case "L30":
                reward = new Reward(RewardType.unlimitedLife30Min, amount);
                break;
            case "L60":
                reward = new Reward(RewardType.unlimitedLife60Min, amount);
                break;
            default:
                reward = new Reward(RewardType.coin,amount);
        }
        return reward;
    }

    /**
     * 给玩家实际发放奖励
     */
    public static void grantReward(Reward reward){
        RewardType type = reward.type;
        switch (type){
            case coin:
                PlayerData.getInstance().addCoins(reward.count);
                break;
            case booster:
                // A booster-typed reward must be a BoosterReward, or this cast throws. The
                // booster's code is the key passed to addToInt along with the count.
                BoosterReward br = (BoosterReward)reward;
                PlayerData.getInstance().addToInt(br.booster.code,reward.count);
                break;
            case unlimitedLife30Min:
                long preTime = PlayerData.getInstance().getUnlimitedLifeExpireTime();
                // Time left on a running unlimited life is kept, and the new time is added after
                // it. An expired life counts as zero, so the reward starts from now. For example,
                // 10 minutes left plus count 2 gives now + 10 + 60 minutes.
                long extraTime = (preTime - System.currentTimeMillis());
                if(extraTime < 0){
                    extraTime = 0;
                }
                // The product count * 30 * 60 * 1000 is computed in int before it joins the long
                // sum, so it is exact only for counts up to 1193.
                long newExpireTime = System.currentTimeMillis() + extraTime + reward.count * 30 * 60 * 1000;
                PlayerData.getInstance().setUnlimitedLifeExpireTime(newExpireTime);
                break;
            case unlimitedLife60Min:
                long preTime2 = PlayerData.getInstance().getUnlimitedLifeExpireTime();
                long extraTime2 = (preTime2 - System.currentTimeMillis());
                if(extraTime2 < 0){
                    extraTime2 = 0;
                }
                // Works like the 30-minute case but at 3,600,000 ms per count, so the int product
                // is exact only for counts up to 596.
                long newExpireTime2 = System.currentTimeMillis() + extraTime2 + reward.count * 60 * 60 * 1000;
                PlayerData.getInstance().setUnlimitedLifeExpireTime(newExpireTime2);
                break;
        }
    }

}
