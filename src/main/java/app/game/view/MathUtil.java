package app.game.view;

public final class MathUtil {
    /**
     * Compute scale * value + x + y.
     */
    public static float scaleAndOffset(float scale, float value, float x, float y) {
        // No rounding or clamping. For example, scale 2, value 3, x 1 and y 4 gives 11.
        return scale * value + x + y;
    }
}
