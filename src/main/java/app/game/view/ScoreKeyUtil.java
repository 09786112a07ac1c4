package app.game.view;

public final class ScoreKeyUtil {
    /**
     * Build the score key as left separator right.
     */
    public static String formatKey(int left, String separator, int right) {
        // Plain concatenation, for example 1200, "|", 3 gives "1200|3".
        return left + separator + right;
    }
}
