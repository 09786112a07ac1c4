/*
 * Static helpers that screens call by many names. Most aliases forward to one method, so a change
 * to openHome, saveAll, splitCoins or showRewardedAd reaches every caller of their aliases too.
 * The only state is the two banner flags; they are stored and returned but drive nothing here.
 * Actions come in two kinds: pooled libGDX actions (flyTo, createJumpMove, moveToAction) and a
 * hand-built TemporalAction (createFlyAction) that reads its start values when it begins. Several
 * dialog closes save, go home, or do both.
 */
package account;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.lorrolix.common.LorroLixCallback;

import app.motion.ArcMoveToAction;

import app.dailycheckin.PlayerData;
import app.resource.PreferencesUtil;
import cn.lorrolix.buildroom.utils.BuildStepHelper;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;
import com.lorrolix.common.LorroLixCallback;

/**
 * The account's entry points that screens and dialogs share: the banner, the way home, actions
 * by name.
 */
public class AccountManager {
	/**
	 * Static, so every screen reads and writes the same value.
	 */
	public static boolean bannerVisible;
	public static boolean bannerBgHidden;

	/** Shows or hides the ad banner; the desktop has none, so only the wish is kept. */
	public static void setBannerVisible(boolean visible) {
		bannerVisible = visible;
	}

	public static boolean isBannerBgHidden() {
		return bannerBgHidden;
	}

	public static void setBannerBgHidden(boolean hidden) {
		bannerBgHidden = hidden;
	}

	// ---- shop helpers ----

	/** UpdateStateRunnable's name for isAdReady. */
	public static boolean isSignedIn() { return isAdReady(); }

	/** Whether the player bought "remove ads"; nothing sells it, so never. */
	public static boolean isAdsRemoved() {
		return false;
	}

	/**
	 * The close of a lost level's retry dialog (ResetBannerRunnable): back home, as the ended
	 * level has nothing left to touch. The desktop has no banner.
	 */
	public static void resetBanner() {
		openHome();
	}

	/** Writes the player's stores after the settings changed them (test mode). */
	public static void refresh() {
		saveAll();
	}

	/**
	 * Splits coins into the shares that fly one by one into the coin counter: at most ten, their
	 * sum is coins (e.g. 25 -> 3,3,3,3,3,2,2,2,2,2).
	 */
	public static List<Integer> splitCoins(int coins) {
		List<Integer> shares = new ArrayList<Integer>();
		// n caps the shares at ten. With coins of 0 or less the loop never runs, so the list is
		// empty and coins / n is never reached.
		int n = Math.min(coins, 10);
		for (int i = 0; i < n; i++) {
			// The first coins % n shares get one extra: 25 gives n = 10, base 2 and remainder 5,
			// so shares 0 to 4 are 3.
			shares.add(coins / n + (i < coins % n ? 1 : 0));
		}
		return shares;
	}

	public static List<Integer> getCoinRewardIds(int coins) { return splitCoins(coins); }
	public static List<Integer> rollCoins(int coins) { return splitCoins(coins); }

	/**
	 * One action that flies an actor to (x, y) while scaling it to scale, and fades it out too
	 * when fadeOut is set.
	 */
	public static TemporalAction createFlyAction(final float x, final float y, final float scale, final boolean fadeOut, float duration, Interpolation interpolation) {
		return new TemporalAction(duration, interpolation) {
			float startX, startY, startScale, startAlpha;

			@Override
			protected void begin() {
				// Start values are read when the action begins, not when it is built, so the
				// flight starts from wherever the actor stands at that moment.
				startX = target.getX();
				startY = target.getY();
				startScale = target.getScaleX();
				startAlpha = target.getColor().a;
			}

			@Override
			protected void update(float percent) {
				target.setPosition(startX + (x - startX) * percent, startY + (y - startY) * percent);
				target.setScale(startScale + (scale - startScale) * percent);
				if (fadeOut) {
					// Alpha falls from its start value: a start of 0.8 at percent 0.5 gives 0.4,
					// and percent 1 gives 0.
					target.getColor().a = startAlpha * (1 - percent);
				}
			}
		};
	}

	/** Home is the room being built now (RoomAScreen..RoomHScreen). */
	@SuppressWarnings("unchecked")
	public static Class<? extends VScreen> getHomeScreenClass() {
		// Looked up on every call, so home follows the current build room whenever it changes.
		return BuildStepHelper.findRoomClass(BuildStepHelper.getInstance().getCurrentBuildRoomName());
	}

	public static void openHome() {
		GameHolder.get().goScreen(getHomeScreenClass());
	}

	/** The action script's action, built but not run. */
	public static Action loadAction(String name) {
		return PreferencesUtil.loadAction(name, null);
	}

	public static Action createAction(String name) {
		return loadAction(name);
	}

	// ---- home (build room) path ----

	/** Every other "go home" name: PK (exitGame), leaderboard, level map and daily challenge. */
	public static void backToMain() { openHome(); }
	public static void returnToMenu() { openHome(); }
	public static void goBack() { openHome(); }
	public static void exitGame() { openHome(); }

	/** BuildScreen's name for setBannerVisible. */
	public static void setBannerEnabled(boolean enabled) { setBannerVisible(enabled); }

	/** The analytics event of a finished room; the desktop sends none. */
	public static void onRoomCompleted() {
	}

	/** The analytics events of a PK dialog shown and closed, and of a quit battle; the desktop sends none. */
	public static void onDialogShown() {
	}

	public static void onDialogClosed() {
	}

	public static void onPkQuit() {
	}

	/**
	 * Flies an actor to (x, y) in duration seconds along interpolation, shrinking it to scale on
	 * the way; fadeOut also fades it out. The build room flies a coin or star into a button.
	 */
	public static Action flyTo(float x, float y, float scale, boolean fadeOut, float duration, Interpolation interpolation) {
		Action fly = Actions.parallel(Actions.moveTo(x, y, duration, interpolation), Actions.scaleTo(scale, scale, duration, interpolation));
		// Fading wraps the move and scale in a second parallel with an alpha to 0, so all three
		// share one duration and interpolation.
		return fadeOut ? Actions.parallel(fly, Actions.alpha(0, duration, interpolation)) : fly;
	}

	/**
	 * A chain that came back to its first piece (a closed loop, which also takes the pieces inside
	 * it): ElementConnector adds the first piece again when the loop closes.
	 */
	public static boolean isBigCombo(List<?> chain) {
		// The test compares by reference and needs more than three entries: A, B, C, A is a loop,
		// but A, B, A (size 3) is not.
		return chain.size() > 3 && chain.get(0) == chain.get(chain.size() - 1);
	}

	/** Adds the items of from that into does not hold yet. */
	public static <T> void mergeLists(List<T> into, List<T> from) {
		// contains uses equals, so an item equal to one already in into is skipped, and a repeat
		// inside from is added only once. into keeps its order, and new items go at the end.
		for (T item : from)
			if (!into.contains(item))
				into.add(item);
	}

	/** The items of every group in one list, each item once. */
	public static <T> List<T> flatten(List<List<T>> groups) {
		List<T> all = new ArrayList<T>();
		// Groups are merged in order, so each item keeps the place where it first appears.
		for (List<T> group : groups)
			mergeLists(all, group);
		return all;
	}

	/** A move to (x, y) along an arc that rises arcHeight above the straight line. */
	public static ArcMoveToAction createJumpMove(float x, float y, float arcHeight, float duration, Interpolation interpolation) {
		// Actions.action takes the action from libGDX's pool, so it goes back to the pool once it
		// finishes on an actor; don't keep using it after that.
		ArcMoveToAction action = Actions.action(ArcMoveToAction.class);
		action.setPosition(x, y);
		action.arcHeight = arcHeight;
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	public static ArcMoveToAction moveTo(float x, float y, float arcHeight, float duration, Interpolation interpolation) {
		return createJumpMove(x, y, arcHeight, duration, interpolation);
	}

	/** createJumpMove whose target (x, y) is the point of the actor given by alignment (1 = centre). */
	public static ArcMoveToAction createArcMove(float x, float y, int alignment, float arcHeight, float duration, Interpolation interpolation) {
		ArcMoveToAction action = createJumpMove(x, y, arcHeight, duration, interpolation);
		// This second setPosition replaces the plain target that createJumpMove set with the
		// aligned one.
		action.setPosition(x, y, alignment);
		return action;
	}

	/** True when any of the objects is set (the board asks whether a lock, tile or link holds a piece). */
	public static boolean isBlocking(Object... objects) {
		// With no arguments the loop is skipped and the answer is false.
		for (Object o : objects)
			if (o != null)
				return true;
		return false;
	}

	public static boolean hasAny(Object... objects) {
		return isBlocking(objects);
	}

	public static boolean isNotEmpty(List<?> list) {
		return list != null && !list.isEmpty();
	}

	/**
	 * A move to (x, y) at speed pixels a second, taking at most maxDuration seconds; the time is
	 * worked out from where the actor stands when the move begins.
	 */
	public static MoveToAction moveToAction(final float x, final float y, final float speed, final float maxDuration, Interpolation interpolation) {
		MoveToAction move = new MoveToAction() {
			@Override
			protected void begin() {
				// Distance over speed gives the time: 300 pixels at 600 a second is 0.5 s, and a
				// maxDuration of 0.3 cuts it to 0.3. A speed of 0 gives an infinite time, so
				// maxDuration applies.
				float time = Vector2.dst(getActor().getX(), getActor().getY(), x, y) / speed;
				setDuration(Math.min(time, maxDuration));
				super.begin();
			}
		};
		move.setPosition(x, y);
		move.setInterpolation(interpolation);
		return move;
	}

	/** Writes the player's stores (settings, data, results) to disk. */
	public static void saveAll() {
		PlayerData data = PlayerData.getInstance();
		// Each store is flushed on its own, in this order; if one flush throws, the stores after
		// it are not written.
		data.settingPrefs.flush();
		data.dataPrefs.flush();
		data.resultPrefs.flush();
	}

	/** The close of a lost level's failure dialog: saves, then home as resetBanner does. */
	public static void flush() {
		// Saving comes first, so the data are written before the home screen opens.
		saveAll();
		openHome();
	}

	// ---- rewarded ad ----

	/** The desktop's rewarded ad is always ready. */
	public static boolean isAdReady() {
		return true;
	}

	/** Shows the rewarded ad; the desktop's completes at once with its reward (result true). */
	public static void showRewardedAd(LorroLixCallback callback) {
		LorroLixCallback.CallbackData data = new LorroLixCallback.CallbackData();
		data.result = true;
		// The callback runs at once on the caller's thread, before this method returns, so it must
		// not be null.
		callback.callback(data);
	}

	/** The other names the files call the rewarded ad by (isLoggedIn/login mean the ad, not a sign-in). */
	public static boolean isLoggedIn() { return isAdReady(); }
	public static boolean isReady() { return isAdReady(); }
	public static boolean isAvailable() { return isAdReady(); }
	public static void login(LorroLixCallback callback) { showRewardedAd(callback); }
	public static void requestReward(LorroLixCallback callback) { showRewardedAd(callback); }
	public static void request(LorroLixCallback callback) { showRewardedAd(callback); }
	public static void showAd(LorroLixCallback callback) { showRewardedAd(callback); }

	// ---- level side ----
	/**
	 * The close of the next level's start dialog after a win (StartGameTask): back home, as the
	 * ended level has nothing left to touch. The desktop shows no interstitial.
	 */
	public static void startGame() {
		openHome();
	}

	/** Interstitial hook past the last level; the desktop shows none. */
	public static void onAllLevelsPassed() {
	}

	/** Saves the player's stores when a level is left before its end. */
	public static void clearSession() {
		saveAll();
	}

	/**
	 * Splits total into at most maxParts parts of at least 1 that add up to total (the first parts
	 * take the remainder): 10 in at most 4 parts gives 3, 3, 2, 2. A total of 0 or less gives none.
	 */
	public static List<Integer> splitHappyValue(int total, int maxParts) {
		List<Integer> parts = new ArrayList<Integer>();
		// n caps the parts: 10 in at most 4 gives n = 4, base 2 and remainder 2, so parts 0 and 1
		// get 3. A maxParts of 0 or less also gives no parts.
		int n = Math.min(total, maxParts);
		for (int i = 0; i < n; i++) {
			parts.add(total / n + (i < total % n ? 1 : 0));
		}
		return parts;
	}
}
