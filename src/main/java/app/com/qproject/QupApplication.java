package app.com.qproject;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * The app's process: Firebase is started from the app's resources (values/firebase.xml) before any
 * screen subscribes to push topics.
 */
public class QupApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so every screen finds the
        // default Firebase app ready.
        FirebaseApp.initializeApp(this);
    }
}
