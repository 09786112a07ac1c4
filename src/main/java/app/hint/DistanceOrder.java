/*
 * Compares two targets by their index distance from the board cursor's index, or from 0 when there
 * is no cursor. E.g. with cursor index 5, index 4 (distance 1) sorts before index 8 (distance 3).
 * Indexes 4 and 6 compare equal.
 */
package app.hint;

import java.util.Comparator;

import model.CameraTarget;

/**
 * Orders camera targets by how far they are from the one the camera shows now (board.cursor);
 * without a current target, the earliest first.
 */
public class DistanceOrder implements Comparator<CameraTarget> {
	public HintFinder finder;

	public DistanceOrder(HintFinder finder) {
		this.finder = finder;
	}

	@Override
	public int compare(CameraTarget a, CameraTarget b) {
		CameraTarget at = finder.board.cursor;
		int from = at == null ? 0 : at.index;
		return Math.abs(a.index - from) - Math.abs(b.index - from);
	}
}
