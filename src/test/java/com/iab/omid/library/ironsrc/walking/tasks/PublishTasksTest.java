/*
 * Tests the three JsonTask subclasses against two started ad sessions, whose Robolectric WebViews
 * record the last JavaScript evaluated on them. Each test runs a task on a one-thread pool, waits
 * for the result, then idles the main looper so that what the task posted there runs before the
 * assertions. The shared JsonSource holds the last published state: NonEmptyPublishTask compares
 * against it and replaces it only on a change, and NullJsonTask clears it.
 */
package com.iab.omid.library.ironsrc.walking.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.iab.omid.library.ironsrc.adsession.AdSession;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublishTasksTest {
    /**
     * One core and one maximum thread with an unbounded queue, so tasks run one at a time in the
     * order they were submitted.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    private final List<JsonTask> completed = new ArrayList<>();
    private final WebView[] webViews = new WebView[2];
    private final AdSession[] sessions = new AdSession[2];
    /**
     * Holds the last published state; it is null until a test sets it, and the tasks read and
     * replace it.
     */
    private final JsonTask.JsonSource source = new JsonTask.JsonSource() {
        JSONObject json;

        public JSONObject getJson() { return json; }

        public void setJson(JSONObject json) { this.json = json; }
    };

    @Before
    public void startSessions() {
        // Starting the sessions puts them in the AdSessionRegistry singleton, so a task that is
        // given their ids can reach their WebViews.
        for (int i = 0; i < 2; i++) {
            webViews[i] = new WebView(RuntimeEnvironment.getApplication());
            sessions[i] = new AdSession(webViews[i]);
            sessions[i].start();
        }
    }

    @After
    public void finishSessions() {
        // Finishing takes the sessions back out of the singleton registry, so the next test sees
        // only its own sessions.
        for (AdSession session : sessions) session.finish();
    }

    /** Runs the task on the pool, as its caller does, then lets the main looper run. */
    private void run(JsonTask task) throws Exception {
        task.setListener(completed::add);
        task.execute(executor);
        // Waits for the pool thread. The idle that follows runs what the task posted to the main
        // looper, after which the listener must have heard of this task exactly once.
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(task), completed);
    }

    private HashSet<String> firstSession() {
        return new HashSet<>(List.of(sessions[0].getAdSessionId()));
    }

    @Test
    public void publishTaskPublishesToItsSessionsOnly() throws Exception {
        run(new PublishTask(source, firstSession(), new JSONObject("{\"x\":1}"), 7));
        assertEquals("publishState({\"x\":1},7)", shadowOf(webViews[0]).getLastEvaluatedJavascript());
        assertNull(shadowOf(webViews[1]).getLastEvaluatedJavascript());
    }

    @Test
    public void nonEmptyPublishTaskPublishesOnlyAChangedState() throws Exception {
        JSONObject same = new JSONObject("{\"x\":1,\"y\":[2]}");
        source.setJson(same);
        // Equal to the stored state apart from key order, so it counts as unchanged: nothing is
        // evaluated and the source keeps its original object.
        run(new NonEmptyPublishTask(source, firstSession(), new JSONObject("{\"y\":[2],\"x\":1}"), 7));
        assertNull(shadowOf(webViews[0]).getLastEvaluatedJavascript());
        assertSame(same, source.getJson());

        // Cleared because run asserts that the list holds only the task it has just run.
        completed.clear();
        JSONObject changed = new JSONObject("{\"x\":2,\"y\":[2]}");
        // A changed x is sent through updateState to the first session only, and this object
        // becomes the stored state.
        run(new NonEmptyPublishTask(source, firstSession(), changed, 8));
        assertEquals("updateState(" + changed + ",8)", shadowOf(webViews[0]).getLastEvaluatedJavascript());
        assertNull(shadowOf(webViews[1]).getLastEvaluatedJavascript());
        assertSame(changed, source.getJson());
    }

    @Test
    public void nullJsonTaskClearsTheSourceAndPublishesNothing() throws Exception {
        source.setJson(new JSONObject("{\"x\":1}"));
        // NullJsonTask sets the stored state to null and evaluates nothing on the WebViews.
        run(new NullJsonTask(source));
        assertNull(source.getJson());
        assertNull(shadowOf(webViews[0]).getLastEvaluatedJavascript());
    }
}
