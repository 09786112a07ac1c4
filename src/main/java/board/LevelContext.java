package board;

/**
 * The screen a level is played on; LevelBoard is built for it.
 */
public interface LevelContext {
}
