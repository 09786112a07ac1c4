/*
 * Loads lottery reward entries, each a draw number with a reward amount, from
 * data/lotteryReward.xml on the first getInstance call, and looks them up by number. parseRewards
 * reads each child of the root element and takes number and reward from its attributes or child
 * elements, using 0 for either one when it is absent.
 */
package app.dailycheckin;

import com.badlogic.gdx.utils.XmlReader;

import app.resource.GameUtils;
import app.resource.Logger;

import java.util.ArrayList;
import java.util.List;

public class LotteryRewardConfig {

  public static class LotteryReward {
    public int number;
    public int reward;

    @Override
    public String toString() {
      return "LotteryReward{" + "number=" + number + ", reward=" + reward + '}';
    }
  }

  public static LotteryRewardConfig instance;

  /** The lottery's guaranteed rewards by draw number, read once from data/lotteryReward.xml. */
  public static LotteryRewardConfig getInstance() {
    // There is no locking here; rewards is filled before getInstance returns the new instance.
    if (instance == null) {
      instance = new LotteryRewardConfig();
      instance.rewards = instance.parseRewards("data/lotteryReward.xml");
    }
    return instance;
  }

  /**
   * Linear scan that returns the first entry with this number, so later duplicates are never
   * returned; returns null when nothing matches.
   */
  public final LotteryReward findByNumber(int number) {
    Logger.debug("innerGetTapCardProbability() - number=" + number);
    for (LotteryReward probability : rewards) {
      if (probability.number == number) {
        return probability;
      }
    }
    return null;
  }

  public List<LotteryReward> rewards;

  public final List<LotteryReward> parseRewards(String filePath) {
    String text = GameUtils.readFileText(filePath);
    List<LotteryReward> configs = new ArrayList<LotteryReward>();
    XmlReader xmlReader = new XmlReader();
    XmlReader.Element root = xmlReader.parse(text);
    int count = root.getChildCount();
    for (int i = 0; i < count; i++) {
      XmlReader.Element e = root.getChild(i);
      int number = e.getInt("number", 0);
      int reward = e.getInt("reward", 0);
      LotteryReward config = new LotteryReward();
      config.number = number;
      config.reward = reward;
      configs.add(config);
    }

    return configs;
  }
}
