package app.game.scoring;

/**
 * Rates a group of pieces for the idle hint and the helpers (BaseScorer and its mode scorers).
 */
public interface Scorer {
}
