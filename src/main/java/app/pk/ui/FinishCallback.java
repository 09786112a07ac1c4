/*
 * Final step of a BoosterReminder's action sequence; runs its onFinish callback when one was
 * given.
 */
package app.pk.ui;

public class FinishCallback implements Runnable{
    public final BoosterReminder reminder;

    public FinishCallback(BoosterReminder reminder) {
        this.reminder = reminder;
    }

    @Override
    public void run() {
        if(reminder.onFinish!=null){
            reminder.onFinish.run();
        }
    }
}
