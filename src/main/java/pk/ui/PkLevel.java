/*
 * Battle state for a PK level on top of LevelBoard: the four players, timer and round limits, the
 * current target element, the tiles matched against it and a log of booster uses. getMatchRate and
 * getAverageTime derive stats from maxTries, matchedCount and the start and end times.
 * recordBooster files each use both by round and in one list kept in call order.
 */
package pk.ui;

import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.pk.core.entity.BoosterType;
import cn.lorrolix.pk.core.restful.entities.PKInfoUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import board.GameElement;
import board.LevelBoard;
import board.LevelContext;

/**
 * Level class for PK mode.
 *
 */
public class PkLevel extends LevelBoard {

    public PKInfoUser myUser,
            partnerUser,
            opponentUser,
            opponentPartnerUser;

    public int maxTries;

    public long endTime;

    public boolean wandLocked;

    public String lastElement;

    public int refreshCount;

    public List<GameElement> selectedTiles = new ArrayList<GameElement>();

    /**
     * Booster uses grouped by round; recordBooster puts each Combo both here and in boosterUses.
     */
    public Map<Integer, List<Combo>> boosterUsesByIndex = new HashMap<Integer, List<Combo>>();

    public List<Combo> boosterUses = new ArrayList<Combo>();

    /**
     * Seconds left; PkBoard.act counts it down, keeps it at 0 or above, and shows hints while it
     * is positive.
     */
    public float timerRemaining = 0;

    public int maxRounds = 5;

    public int matchedCount = 0;

    public PkLevel(LevelContext context, LevelDataDefinition levelData) {
        super(context, levelData);
    }

    /**
     * e.g. 6 matched over 8 tries gives 0.75; the result is 0 when either count is 0.
     */
    public float getMatchRate() {
        if (maxTries > 0 && matchedCount > 0) {
            return matchedCount / (maxTries * 1f);
        }
        return 0;
    }

    /**
     * Integer division, e.g. a span of 9000 over 4 tries gives 2250; the result is 0 until
     * startTime is set and maxTries is positive.
     */
    public long getAverageTime() {
        long avg = 0;
        if (maxTries > 0 && startTime > 0) {
            avg = (endTime - startTime) / maxTries;
        }
        return avg;
    }

    public long getLastBoosterTime() {
        long time = 0;
        if (boosterUses.size() > 0) {
            time = boosterUses.get(boosterUses.size() - 1).time;
        }
        return time;
    }

    public void recordBooster(int round, BoosterType booster) {
        Combo c = new Combo(System.currentTimeMillis(), booster);
        List<Combo> boosters = boosterUsesByIndex.get(round);
        if (boosters == null) {
            boosters = new ArrayList<Combo>();
            boosterUsesByIndex.put(round, boosters);
        }
        boosters.add(c);

        boosterUses.add(c);
    }


}
