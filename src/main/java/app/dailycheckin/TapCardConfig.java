/*
 * Loads tap-card entries from data/tapCard.xml on the first getInstance call and finds one by its
 * level and sub pair. parseConfigs reads every child of the root element into one entry; a missing
 * string field becomes "" and a missing number becomes 0.
 */
package app.dailycheckin;

import com.badlogic.gdx.utils.XmlReader;

import app.resource.GameUtils;
import app.resource.Logger;

import java.util.ArrayList;
import java.util.List;

public class TapCardConfig {
  /**
   * One row of the file: real, vip and fake1 to fake6 each pair a string with its matching Amount
   * count, and level together with sub is the lookup key.
   */
  public static class TapCardProbability {
    public int level;
    public int sub;
    public String real;
    public int realAmount;
    public String vip;
    public int vipAmount;
    public String fake1;
    public int fake1Amount;
    public String fake2;
    public int fake2Amount;
    public String fake3;
    public int fake3Amount;
    public String fake4;
    public int fake4Amount;
    public String fake5;
    public int fake5Amount;
    public String fake6;
    public int fake6Amount;
    public int doubleNotice;

    @Override
    public String toString() {
      return "TapCardProbabilityDefine{" + "level=" + level + ", sub=" + sub + ", real='" + real + '\''
          + ", realAmount=" + realAmount + ", vip='" + vip + '\'' + ", vipAmount=" + vipAmount
          + ", fake1='" + fake1 + '\'' + ", fake1Amount=" + fake1Amount + ", fake2='" + fake2 + '\''
          + ", fake2Amount=" + fake2Amount + ", fake3='" + fake3 + '\'' + ", fake3Amount="
          + fake3Amount + ", fake4='" + fake4 + '\'' + ", fake4Amount=" + fake4Amount + ", fake5='"
          + fake5 + '\'' + ", fake5Amount=" + fake5Amount + ", fake6='" + fake6 + '\''
          + ", fake6Amount=" + fake6Amount + ", doubleNotice=" + doubleNotice + '}';
    }
  }

  public static TapCardConfig instance;

  /** The tap-card plans by level and pick, read once from data/tapCard.xml. */
  public static TapCardConfig getInstance() {
    // Built lazily with no locking; the file is parsed during the first call.
    if (instance == null) {
      instance = new TapCardConfig();
      instance.list = instance.parseConfigs("data/tapCard.xml");
    }
    return instance;
  }

  /**
   * Linear scan that returns the first entry whose level and sub both match; for example level 3
   * with sub 2 finds the row holding those two values, and a pair that is not present returns
   * null.
   */
  public final TapCardProbability findByLevelAndSub(int level, int sub) {
    Logger.debug("innerGetTapCardProbability() - level=" + level + ",sub=" + sub);
    for (TapCardProbability probability : list) {
      if (probability.level == level && probability.sub == sub) {
        return probability;
      }
    }
    return null;
  }

  public List<TapCardProbability> list;

  public final List<TapCardProbability> parseConfigs(String filePath) {
    // On malformed text, XmlReader.parse throws, so no partial list is returned.
    String text = GameUtils.readFileText(filePath);
    List<TapCardProbability> configs = new ArrayList<TapCardProbability>();
    XmlReader xmlReader = new XmlReader();
    XmlReader.Element root = xmlReader.parse(text);
    int count = root.getChildCount();
    // The order of children in the file becomes the list order, which decides which duplicate key
    // findByLevelAndSub returns.
    for (int i = 0; i < count; i++) {
      XmlReader.Element e = root.getChild(i);
      int level = e.getInt("level", 0);
      int sub = e.getInt("sub", 0);
      // Element.get and getInt look for an attribute of that name, then a child element; an absent
      // field takes the default, and a non-numeric value in getInt throws NumberFormatException.
      String real = e.get("real", "");
      int realAmount = e.getInt("realAmount", 0);
      String vip = e.get("vip", "");
      int vipAmount = e.getInt("vipAmount", 0);
      String fake1 = e.get("fake1", "");
      int fake1Amount = e.getInt("fake1Amount", 0);
      String fake2 = e.get("fake2", "");
      int fake2Amount = e.getInt("fake2Amount", 0);
      String fake3 = e.get("fake3", "");
      int fake3Amount = e.getInt("fake3Amount", 0);
      String fake4 = e.get("fake4", "");
      int fake4Amount = e.getInt("fake4Amount", 0);
      String fake5 = e.get("fake5", "");
      int fake5Amount = e.getInt("fake5Amount", 0);
      String fake6 = e.get("fake6", "");
      int fake6Amount = e.getInt("fake6Amount", 0);
      int doubleNotice = e.getInt("doubleNotice", 0);

      // Values are copied one by one into a new object for each element, so every list entry is
      // independent.
      TapCardProbability config = new TapCardProbability();
      config.level = level;
      config.sub = sub;
      config.real = real;
      config.realAmount = realAmount;
      config.vip = vip;
      config.vipAmount = vipAmount;
      config.fake1 = fake1;
      config.fake1Amount = fake1Amount;
      config.fake2 = fake2;
      config.fake2Amount = fake2Amount;
      config.fake3 = fake3;
      config.fake3Amount = fake3Amount;
      config.fake4 = fake4;
      config.fake4Amount = fake4Amount;
      config.fake5 = fake5;
      config.fake5Amount = fake5Amount;
      config.fake6 = fake6;
      config.fake6Amount = fake6Amount;
      config.doubleNotice = doubleNotice;
      configs.add(config);
    }
    return configs;
  }
}
