/*
 * Runnable that clears the stored element's user object by setting it to null when run.
 */
package board;

public class ClearUserObjectTask implements Runnable {

    public final GameElement owner;

    public ClearUserObjectTask(GameElement owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setUserObject(null);
    }
}
