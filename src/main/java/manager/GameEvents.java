package manager;

/**
 * Game events for analytics. The desktop hands in no analytics service, so they record nothing.
 */
public class GameEvents {
	/** The player goes on from the success dialog. */
	public static void onLevelContinue() {
	}
}
