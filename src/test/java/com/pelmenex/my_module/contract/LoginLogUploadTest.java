/*
 * Seeds a 749-line login-error log, then makes a sign-up fail with HTTP 500 so that the app
 * appends one more line to it. Starting LoadingActivity then uploads the log, and the test polls
 * server.files under the user's uid until the zip arrives and the text log is gone. The zip must
 * hold one entry made of the last 699 seeded lines followed by the new error line, which is 700
 * lines in all. Both the text log and the local zip must be deleted afterwards.
 */
package com.pelmenex.my_module.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.pelmenex.data_link.utils.PreferenceUtility;
import com.pelmenex.healthy.LoadingActivity;
import com.pelmenex.lib_common.utils.PathUtils;
import com.pelmenex.my_module.R;
import com.pelmenex.my_module.useractivity.SignUpActivityV2;
import com.pelmenex.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** After a failed sign-up, the start uploads the last 700 lines of the login-error log, zipped, as "aFile". */
@RunWith(RobolectricTestRunner.class)
public class LoginLogUploadTest {

    @Test
    public void startUploadsLastLinesAndDeletesLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The uid 123456 is the path segment that the uploaded zip is later looked up under.
        new PreferenceUtility(app).updateLongValueWithKey("uid", 123456L);
        File dir = new File(PathUtils.Companion.getExternalRootPath() + "Zeroner/zeroner/log/");
        dir.mkdirs();
        StringBuilder log = new StringBuilder();
        StringBuilder last = new StringBuilder();
        for (int i = 1; i < 750; i++) {
            log.append("line ").append(i).append('\n');
            if (i > 50) last.append("line ").append(i).append('\n');
        }
        File txt = new File(dir, "l_error.txt");
        Files.write(txt.toPath(), log.toString().getBytes(StandardCharsets.UTF_8));
        StandInServer server = new StandInServer();
        server.start();
        try {
            // a sign-up that the server fails writes its line to the login log
            server.route("/user/registerV2", request -> new MockResponse().setResponseCode(500));
            // The activity is made visible so its views are laid out, and 200 ms of looper time
            // lets delayed start-up work run before the fields are filled.
            SignUpActivityV2 signUp = Robolectric.buildActivity(SignUpActivityV2.class).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            ((EditText) signUp.findViewById(R.id.edt_email)).setText("ann@mail.example");
            ((EditText) signUp.findViewById(R.id.edt_password)).setText("secret12");
            // The email and password are valid, so the request is sent and the 500 response
            // produces the error line.
            signUp.findViewById(R.id.iv_register).performClick();
            // The wait ends when the log has grown from 749 to 750 lines, that is, once the
            // sign-up error line has been written, or after about ten seconds.
            for (int i = 0; i < 100 && Files.readAllLines(txt.toPath()).size() < 750; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Starting LoadingActivity is what begins the upload, so it must come only after the
            // error line is in the file.
            Robolectric.buildActivity(LoadingActivity.class).setup();
            byte[] zip = null;
            // The loop waits for both the upload and the deletion of the text log, since the file
            // may still exist when the zip has already arrived.
            for (int i = 0; i < 100 && (zip == null || txt.exists()); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                zip = server.files.get("/loginLog/123456/l_error.zip");
            }
            assertNotNull(zip);
            ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip));
            ZipEntry entry = in.getNextEntry();
            assertEquals("log_l_error.txt", entry.getName());
            String sent = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(sent.startsWith(last.toString()));
            // After the 699 seeded lines, exactly one line must remain: any prefix, then the email
            // and the HTTP 500 error code, ending in a newline. The sent text is passed as the
            // assert message so that a failure shows it.
            assertTrue(sent, sent.substring(last.length()).matches("[^\n]* ann@mail.example --signUp-errorCode:HTTP 500[^\n]*\n"));
            assertFalse(txt.exists());
            // The zip written next to the log before the upload is removed as well.
            assertFalse(new File(dir, "l_error.zip").exists());
        } finally {
            server.shutdown();
        }
    }
}
