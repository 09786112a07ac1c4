/*
 * Runnable that, when run, calls allowCompletion on the inner effect of the pooled effect actor
 * given to the constructor.
 */
package board;

import effect.pool.PooledEffectActor;

public class EffectCompletionTask implements Runnable {
    public final PooledEffectActor effect;

    public EffectCompletionTask(GameElement tile, PooledEffectActor effect) {
        this.effect = effect;
    }

    @Override
    public void run() {
        effect.effect.allowCompletion();
    }
}
