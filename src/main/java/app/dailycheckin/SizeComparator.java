/*
 * Sorts lists by size, largest first, by returning the second list's size minus the first's; for
 * example sizes 3 and 5 compare as 2.
 */
package app.dailycheckin;

import java.util.Comparator;
import java.util.List;

/**
 * 集合元素数量比较
 */
public class SizeComparator implements Comparator {
	public SizeComparator(LoopFinder loopFinder) {
	}

	@Override
	public int compare(Object o1, Object o2) {

		List list1 = (List) o1;
		List list2 = (List) o2;
		return list2.size() - list1.size();
	}
}
