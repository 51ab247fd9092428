/*
 * Drives the feedback screens end to end. A question typed in AddFeedbackQuestionActivity is sent,
 * and FeedbackQuestionMainActivity then lists it, shows its answer when the row is tapped, and
 * shows the unread count and the shop link. A second test calls FeedbackNetServiceImpl directly
 * against failing routes and checks the code each callback receives. Each test gets its own
 * server, started before and shut down after, and UserConfig's uid is set to 4711, which the
 * second test also passes as the user id. Results arrive asynchronously, so waitFor polls while
 * idling the main looper.
 */
package com.pelmenex.my_module.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.my_module.R;
import com.pelmenex.my_module.feedback.activity.AddFeedbackQuestionActivity;
import com.pelmenex.my_module.feedback.activity.FeedbackQuestionMainActivity;
import com.pelmenex.my_module.feedback.network.FeedbackNetCallback;
import com.pelmenex.my_module.feedback.network.FeedbackNetServiceImpl;
import com.pelmenex.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

/** A question asked on the feedback screen is listed back with its answer and unread count. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private final StandInServer server = new StandInServer();

    @Before
    public void start() throws Exception {
        server.start();
        UserConfig.getInstance().setNewUID(4711);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * The wait polls up to 500 times at 10 ms each (about five seconds), then idles once more so
     * that UI work posted by the last result runs. It fails the test if the condition is still
     * false.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void askedQuestionIsListedWithItsAnswer() throws Exception {
        AddFeedbackQuestionActivity add = Robolectric.buildActivity(AddFeedbackQuestionActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.addQuestionEdit)).setText("The watch loses time");
        add.findViewById(R.id.addQuestionSendBtn).performClick();
        // Sending the question finishes the activity, so isFinishing shows that the request has
        // completed.
        waitFor(add::isFinishing);
        // These server.files entries supply the answer to question 1 and the shop URL for "en".
        // They are added after the question is stored and before the list screen opens and asks
        // for them.
        server.files.put("/feedback/answer/1", "Sync it with the phone".getBytes(StandardCharsets.UTF_8));
        server.files.put("/feedback/shop/en", "https://shop.example/".getBytes(StandardCharsets.UTF_8));

        FeedbackQuestionMainActivity main = Robolectric.buildActivity(FeedbackQuestionMainActivity.class).setup().visible().get();
        RecyclerView list = main.findViewById(R.id.questionListView);
        TextView unread = main.findViewById(R.id.enterRecodeView);
        // Both the list and the unread label load separately, so the wait needs one item and a
        // label ending in "1)".
        waitFor(() -> list.getAdapter().getItemCount() == 1 && unread.getText().toString().endsWith("1)"));
        // The list is given a fixed size so that its first row exists and can be looked up.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView question = list.getChildAt(0).findViewById(R.id.questionItemTxt);
        assertEquals("The watch loses time", question.getText().toString());
        // Tapping the row loads its answer, and the list is laid out again on each poll because
        // the row is rebound when the answer arrives.
        list.getChildAt(0).performClick();
        waitFor(() -> {
            list.layout(0, 0, 1000, 1000);
            TextView answer = list.getChildAt(0).findViewById(R.id.mainFeedbackAnswerItem);
            return "Sync it with the phone".equals(answer.getText().toString());
        });

        // the log upload leaves the unread count and the shop url in place
        unread.performClick();
        // Tapping the unread label starts the log upload, and a "Sent" toast marks its end.
        waitFor(() -> "Sent".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(unread.getText().toString().endsWith("1)"));
        ViewGroup history = main.findViewById(R.id.talkHistoryLin);
        // The shop line is the last child of the talk history.
        assertEquals("Shop: https://shop.example/", ((TextView) history.getChildAt(history.getChildCount() - 1)).getText().toString());
    }

    @Test
    public void failedRequestsReachTheCallbackAsErrors() throws Exception {
        // DISCONNECT_AT_START drops the connection before any response is sent, so these two calls
        // fail at the transport level rather than with an HTTP status.
        server.route("feedback/question/list", r -> new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        server.route("feedback/shop/url", r -> new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        FeedbackNetServiceImpl service = new FeedbackNetServiceImpl();
        // initNetWork is called before any request method is used.
        service.initNetWork();
        List<String> errors = new CopyOnWriteArrayList<>();
        // Each callback records "name success" or "name code" in a CopyOnWriteArrayList, because
        // the callbacks may run on other threads.
        class Errors<T> implements FeedbackNetCallback<T> {
            final String name;
            Errors(String name) { this.name = name; }
            @Override public void success(T t) { errors.add(name + " success"); }
            @Override public void error(int code) { errors.add(name + " " + code); }
        }
        service.getNetQuestion("", "4711", new Errors<>("questions"));
        service.getShopUrl("4711", "en", new Errors<>("shop"));
        // no such question: the server answers a retCode with no data
        service.getNetAnswer("4711", 99, "en", new Errors<>("answer"));
        // Callbacks arrive in any order, so the list is sorted before comparing. The two dropped
        // connections give -1, and the answer that has a retCode but no data gives 1.
        waitFor(() -> errors.size() == 3);
        assertEquals(Arrays.asList("answer 1", "questions -1", "shop -1"), errors.stream().sorted().collect(Collectors.toList()));
    }
}
