/*
 * Sorts camera targets by index: compare subtracts the two indices, so targets with index 2 and 5
 * give -3 and index 2 comes first.
 */
package app.hint;

import java.util.Comparator;

import model.CameraTarget;

/**
 * Orders the hint finder's camera targets: the earliest target (lowest index) first.
 */
public class Portal implements Comparator<CameraTarget> {
	public HintFinder finder;

	public Portal(HintFinder finder) {
		this.finder = finder;
	}

	@Override
	public int compare(CameraTarget a, CameraTarget b) {
		return a.index - b.index;
	}
}
