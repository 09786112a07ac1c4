/*
 * Comparator that orders TransformActor objects by rank, lowest first, by subtracting the two
 * ranks; any other object fails the cast.
 */
package app.hint;

import board.TransformActor;

public class ScoreComparator implements java.util.Comparator {

    public ScoreComparator(TransformerSpawnAction transformerSpawnAction) {
    }

    @Override
    public int compare(Object a, Object b) {
        var _a = ((TransformActor) a);
        var _b = ((TransformActor) b);
        // 按 rank 升序排序
        return _a.rank - _b.rank ;
    }
}
