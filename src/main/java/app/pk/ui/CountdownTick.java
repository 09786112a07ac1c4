/*
 * One countdown step for a BoosterReminder: lowers its count by one and writes the new value into
 * its time label.
 */
package app.pk.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class CountdownTick implements Runnable{
    public final BoosterReminder reminder;

    public CountdownTick(BoosterReminder reminder) {
        this.reminder = reminder;
    }

    @Override
    public void run() {
        reminder.count--;
        Label payload = (Label) reminder.widgets.payload;
        payload.setText(reminder.count);
    }
}
