/*
 * Holds one player's profile fields and booster counts, and decides whether the attached user
 * counts as logged in through a channel account.
 */
package app.model2;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.restful.entity.SocializeUser;

import java.util.HashMap;
import java.util.Map;

public class PlayerProfile {

    public String nickname;
    public int level;
    public int vipLevel;
    public boolean needsSync;
    public long createTime;
    public long lastSyncTime;
    public SocializeUser user;
    public Map<BoosterType, Integer> boosterCounts = new HashMap<>();

    public boolean hasChannelAccount() {
        // user must be non-null, since it is dereferenced directly; an id of 0 or below, or a
        // missing channel user id, means no account.
        return user.getId() != null && user.getId() > 0
                && user.getChannalUserId() != null;
    }

    /** VipPurchaseCallback's name for hasChannelAccount. */
    public boolean isLogined() {
        return hasChannelAccount();
    }
}
