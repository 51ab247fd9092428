/*
 * Exercises sign-up through SignUpActivityV2. A valid email and password create the account, set
 * the login status and uid, and upload account info, and a second sign-up with the same email
 * shows the user-exists message. Invalid input shows its message and sends nothing, and a failing
 * account-info upload must not reach RxJava's global error handler. The signUp helper opens the
 * screen, fills both fields and taps register, and waitFor advances the main looper's clock so
 * that delayed work also runs. Each test gets its own server, started before and shut down after.
 */
package com.pelmenex.my_module.useractivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pelmenex.data_link.data.GlobalUserDataFetcher;
import com.pelmenex.lib_common.utils.CustomBlurBgDialog;
import com.pelmenex.my_module.R;
import com.pelmenex.my_module.useractivity.profile.ProfileCategoryActivityV2;
import com.pelmenex.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.mockwebserver.MockResponse;

/** Sign-up from the login screen makes the account; bad input shows its message and sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private final StandInServer server = new StandInServer();

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * idleFor moves the looper's clock forward 10 ms each round, so tasks posted with a delay run
     * too, not only those already due. The whole wait is about five seconds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private SignUpActivityV2 signUp(String email, String password) {
        SignUpActivityV2 activity = Robolectric.buildActivity(SignUpActivityV2.class).setup().visible().get();
        // The screen is built visible and given 200 ms of looper time, so its views are laid out
        // and start-up work has run before typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ((EditText) activity.findViewById(R.id.edt_email)).setText(email);
        ((EditText) activity.findViewById(R.id.edt_password)).setText(password);
        // A non-zero height shows the register button was actually laid out before it is clicked.
        assertTrue(activity.findViewById(R.id.iv_register).getHeight() > 0);
        activity.findViewById(R.id.iv_register).performClick();
        return activity;
    }

    private static String shownMessage() {
        // The latest dialog is cast to CustomBlurBgDialog, so a test fails with a
        // ClassCastException if some other dialog was shown last.
        return ((CustomBlurBgDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void signUpMakesTheAccountOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // activity started after sign-up.
        login.findViewById(R.id.btn_sign_up).performClick();
        assertEquals(SignUpActivityV2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        SignUpActivityV2 activity = signUp("ann@mail.example", "secret12");
        waitFor(activity::isFinishing);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileCategoryActivityV2.class.getName(), next.getComponent().getClassName());
        // Login status is 1 after a successful sign-up; the bad-input test expects 0.
        assertEquals(1, GlobalUserDataFetcher.getLoginStatus(app));
        long uid = app.getSharedPreferences("com.pelmenex.user_preferences", 0).getLong("uid", 0);
        assertTrue(uid > 0);
        // The account info upload is checked by its arrival in server.files under the new uid.
        waitFor(() -> server.files.containsKey("/accountInfo/" + uid));

        // The same email is used with a different password, so the second attempt must be refused
        // rather than log in.
        SignUpActivityV2 again = signUp("ann@mail.example", "other123");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomBlurBgDialog);
        assertEquals(app.getString(R.string.activity_user_exist), shownMessage());
        // The refused sign-up leaves the screen open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void badInputShowsItsMessageAndSendsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The three attempts are an email without "@", a 5-character password and a 19-character
        // password. Each message is read straight after the click, with no wait.
        signUp("ann.mail.example", "secret12");
        assertEquals(app.getString(R.string.email_error), shownMessage());
        signUp("bob@mail.example", "12345");
        assertEquals(app.getString(R.string.email_password_length), shownMessage());
        signUp("bob@mail.example", "1234567890123456789");
        assertEquals(app.getString(R.string.email_password_length_18_limit), shownMessage());
        // Status 0 shows that none of the bad attempts logged anyone in.
        assertEquals(0, GlobalUserDataFetcher.getLoginStatus(app));
        // Nothing was sent: the email is still free.
        SignUpActivityV2 valid = signUp("bob@mail.example", "secret12");
        // The valid sign-up can finish only if the email is still unused, which shows that no
        // earlier attempt created the account.
        waitFor(valid::isFinishing);
    }

    @Test
    public void failedAccountInfoUploadLeavesNoUnhandledError() throws Exception {
        List<Throwable> unhandled = new CopyOnWriteArrayList<>();
        // Errors that would go to RxJava's global handler are collected instead, and reset in
        // finally restores the default handler for other tests.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        AtomicBoolean asked = new AtomicBoolean();
        server.route("/user/updateAccountInfoV2", r -> {
            asked.set(true);
            return new MockResponse().setResponseCode(500);
        });
        try {
            // The sign-up finishes first, and only then does the test wait for the account-info
            // request to reach the failing route.
            waitFor(signUp("ann@mail.example", "secret12")::isFinishing);
            waitFor(asked::get);
            // The extra second gives a late failure time to reach the handler before the list is
            // checked as empty.
            Thread.sleep(1000);
            assertEquals(Collections.emptyList(), unhandled);
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
