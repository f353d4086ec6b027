/*
 * A TimerTask whose run only sets a flag and whose cancel clears it, so isRunning reports whether
 * run has fired since the last cancel.
 */
package app.com.qproject.source.postlogin.utils;

import java.util.TimerTask;

public class QupTimerTask extends TimerTask {

    private boolean isRunning = false;

    public QupTimerTask() {
    }

    public boolean cancel() {
        isRunning = false;
        return super.cancel();
    }

    public boolean isRunning()
    {
        return isRunning;
    }

    @Override
    public void run() {
        isRunning = true;
    }
}
