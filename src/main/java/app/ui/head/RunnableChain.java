/*
 * Runnable that advances a PassLevelPointer's currentLevel by one and then runs an optional
 * follow-up.
 */
package app.ui.head;

public class RunnableChain implements Runnable {
    public final PassLevelPointer target;
    public final Runnable next;

    public RunnableChain(PassLevelPointer target, Runnable next) {
        this.target = target;
        this.next = next;
    }

    @Override
    public void run() {
        // Incremented first, so next sees the new slot.
        target.currentLevel++;
        if (next != null) next.run();
    }
}
