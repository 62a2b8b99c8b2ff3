package com.jallanix.yesmartmarking;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jallanix.yesmartmarking.common.utils.UserManager;
import com.jallanix.yesmartmarking.data.bean.Question;
import com.jallanix.yesmartmarking.data.provider.DataListener;
import com.jallanix.yesmartmarking.data.provider.DataProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;
import stubs.MarkingServer;

/**
 * Starts a fresh stub server for each test, points the app at it with marking.server, and
 * resets the static state (ButterKnife's debounce, EventBus, the signed-in user) a test leaves.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {

    protected MarkingServer server;

    @Before
    public void startServer() throws Exception {
        server = new MarkingServer(0);
        server.start();
        System.setProperty("marking.server", "http://127.0.0.1:" + server.port());
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(EventBus.class, "defaultInstance", null);
        UserManager.setUser(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until cond holds; fails after 10 s. */
    public static void waitFor(Callable<Boolean> cond) throws Exception {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.call()) return;
            assertTrue("timed out", System.nanoTime() < deadline);
            Thread.sleep(10);
        }
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls a DataProvider method and waits for its reply; failures come back as a String. */
    protected static Object call(DataCall call) throws Exception {
        final Object[] reply = new Object[1];
        call.run(new DataListener<Object>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(Object data) {
                reply[0] = data;
            }

            @Override
            public void onFailure(String msg) {
                reply[0] = msg;
            }
        });
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    protected interface DataCall {
        void run(DataListener<Object> listener);
    }

    protected void signIn() throws Exception {
        com.jallanix.yesmartmarking.data.bean.UserInfo user = (com.jallanix.yesmartmarking.data.bean.UserInfo)
                call(l -> DataProvider.login("teacher", "123456", l));
        UserManager.setUser(user.session, user.name);
    }

    /** Progress of question 第1题 (partition 111 of paper 11) as the server counts it. */
    protected static int[] progress() throws Exception {
        Question q = (Question) call(l -> DataProvider.getQuestionList("11", "0", "10", l));
        return new int[]{q.data.get(0).progress.markNum, q.data.get(0).progress.wrongNum};
    }

    /** The text of a view in a list row, through the list's own adapter (header rows included). */
    public static String rowText(ListView list, int position, int viewId) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    public static Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
