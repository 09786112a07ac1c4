/*
 * Records today's check-in once the reward dialog closes. It loads the stored dates and starts a
 * new streak when needed. It then appends today's date and writes the list back as one
 * comma-separated preference. Finally it shows the check-in dialog's close button.
 */
package app.dialog;

import com.badlogic.gdx.Preferences;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import app.dailycheckin.DailyCheckIn;
import app.resource.PreferencesUtil;

public class SaveCheckInRunnable implements Runnable {

    public final DailyCheckInDialog dialog;
    public SaveCheckInRunnable(DailyCheckInDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        DailyCheckIn checkIn = DailyCheckIn.getInstance();
        try {
            ArrayList<String> list = (ArrayList<String>) checkIn.loadCheckIns();
            if (list.size() > 0 && list.size() < 7) {
                String lastDateStr = list.get(list.size() - 1);
                long lastTime = ((DateFormat) checkIn.extra).parse(lastDateStr).getTime();
                // more than two days since the last check-in restarts the streak
                if (new Date().getTime() - lastTime > 172800000L) {
                    list.clear();
                }
            } else if (list.size() >= 7) {
                list.clear();
            }
            list.add(((DateFormat) checkIn.extra).format(new Date()));
            String joined = "";
            Iterator<String> iterator = list.iterator();
            while (iterator.hasNext()) {
                joined = joined + iterator.next() + ",";
            }
            // Drops the trailing comma; for example, two dates are saved as "d1,d2".
            String value = joined.endsWith(",") ? joined.substring(0, joined.length() - 1) : joined;
            PreferencesUtil.putString((Preferences) checkIn.source, "dailyCheckIn", value, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when saving failed, so the dialog can still be closed.
        this.dialog.close.setVisible(true);
    }
}
