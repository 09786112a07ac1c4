package app.game.view;

public class CompletionReleaseRunnable implements Runnable {
    public final GameView game;

    public CompletionReleaseRunnable(GameView game) {
        this.game = game;
    }

    @Override
    public void run() {
        // Releases the hint star's effect at most once. Clearing the field makes any later run do
        // nothing.
        if (game.starActor != null) {
            game.starActor.effect.allowCompletion();
            game.starActor = null;
        }
    }
}
