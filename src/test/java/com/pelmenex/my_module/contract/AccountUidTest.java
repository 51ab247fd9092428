/*
 * Checks that an account saved offline under a local uid is given a server uid when synced, and
 * that rows stored under the local uid move to it. saveLocalUid, the LitePal saves and the
 * preference writes build the offline state. syncRealUidFromService then runs asynchronously, and
 * the test polls UserConfig's new uid, idling the main looper, until it is non-zero or about ten
 * seconds have passed. Afterwards there must be exactly one login row, with the first password and
 * both uids recorded.
 */
package com.pelmenex.my_module.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.data_link.utils.PreferenceUtility;
import com.pelmenex.my_module.data.HealthGoalEntity;
import com.pelmenex.my_module.data.UserInfoEntity;
import com.pelmenex.my_module.data.UserLogin;
import com.pelmenex.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An account made offline gets its server uid, and its rows move from the local uid to it. */
@RunWith(RobolectricTestRunner.class)
public class AccountUidTest {

    @Test
    public void localAccountRowsMoveToServerUid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserLoginBiz biz = new UserLoginBiz();
        long local = biz.saveLocalUid("ann@mail.example", "secret1", 2);
        // Saving the same email again returns the same local uid, and the later asserts show that
        // it neither replaces the first password nor adds a second login row.
        assertEquals(local, biz.saveLocalUid("ann@mail.example", "other", 2));
        UserInfoEntity info = new UserInfoEntity();
        info.setUid(local);
        info.save();
        HealthGoalEntity goal = new HealthGoalEntity();
        goal.setUid(local);
        goal.save();
        PreferenceUtility pre = new PreferenceUtility(app);
        // The current-user preferences are given a uid and the same email before the sync starts.
        pre.updateLongValueWithKey("uid", 7);
        pre.updateStrValueWithKey("email", "ann@mail.example");

        StandInServer server = new StandInServer();
        server.start();
        try {
            biz.syncRealUidFromService(app);
            // The loop allows up to 100 rounds of 100 ms each, and idling the main looper lets
            // callbacks posted to it run.
            for (int i = 0; i < 100 && UserConfig.getInstance().getNewUID() == 0; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // The server is shut down in finally, so a failed wait does not leave it running for
            // later tests.
            server.shutdown();
        }
        UserLogin login = biz.getOneUserLogin("ann@mail.example");
        long real = login.getUid();
        assertTrue(real > 1000);
        // The stored password is kept encrypted in haha; decrypting it must give the first
        // password, not the one passed on the second save.
        assertEquals("secret1", biz.uncryptResult(login.getHaha()));
        assertEquals(local, login.getLocal_uid());
        assertEquals(real, DataSupport.where("uid=?", String.valueOf(real)).findFirst(UserInfoEntity.class).getUid());
        assertEquals(1, DataSupport.where("uid=?", String.valueOf(real)).count(HealthGoalEntity.class));
        // No UserInfoEntity row is left under the local uid, so the row was moved to the new uid
        // rather than copied.
        assertEquals(0, DataSupport.where("uid=?", String.valueOf(local)).count(UserInfoEntity.class));
        assertEquals(real, UserConfig.getInstance().getNewUID());
        assertEquals(1, DataSupport.count(UserLogin.class));
    }
}
