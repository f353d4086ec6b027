package app.com.qproject;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.com.qproject.framework.Database.database.QUPDatabase;
import app.com.qproject.source.postlogin.activity.QupHomeActivity;

public class HomeTest extends ScreenTestBase {

    @Test
    public void firstRunFetchesTheConfigProfileAndFamilyThenShowsHome() throws Exception {
        QupHomeActivity home = startHome();
        assertEquals(2, QUPDatabase.getAppDatabase(home).familyMemberDao().getAllFamilyMembers().size());
    }
}
