/*
 * Runnable that, when run, sets the stored element's user object to null.
 */
package board;

public class ClearUserObjectTaskCopy implements Runnable {

    public final GameElement owner;

    public ClearUserObjectTaskCopy(GameElement owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setUserObject(null);
    }
}
