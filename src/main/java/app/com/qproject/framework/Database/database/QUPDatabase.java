/*
 * Gives the app one Room database, stored as qup_database with the family_member table, built on
 * the first request and kept in a static field for every later caller.
 */
package app.com.qproject.framework.Database.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean;

/**
 * The app's local database. Screens query it on the main thread.
 */
@Database(entities = MyFamilyListResponseBean.class, version = 1, exportSchema = false)
public abstract class QUPDatabase extends RoomDatabase {

    private static QUPDatabase sInstance;

    public abstract FamilyMemberDao familyMemberDao();

    /**
     * Synchronized, so two threads asking at once still build only one instance; the application
     * context is handed to Room so the kept instance holds no activity.
     */
    public static synchronized QUPDatabase getAppDatabase(Context context) {
        if (sInstance == null) {
            sInstance = Room.databaseBuilder(context.getApplicationContext(), QUPDatabase.class, "qup_database")
                    .allowMainThreadQueries()
                    .build();
        }
        return sInstance;
    }
}
