/*
 * Orders element lists largest first, ignoring its constructor argument. Sizes 5 and 3 compare as
 * 3 - 5 = -2, so 5 sorts ahead.
 */
package app.game.scoring;

import board.GameElement;

import java.util.Comparator;
import java.util.List;

public class GroupSizeComparator implements Comparator {

    public GroupSizeComparator(GroupFinder thiz) {
    }

    @Override
    public int compare(Object a, Object b) {
        List<GameElement> group1 = (List<GameElement>) a;
        List<GameElement> group2 = (List<GameElement>) b;

        return group2.size() - group1.size();
    }
}
