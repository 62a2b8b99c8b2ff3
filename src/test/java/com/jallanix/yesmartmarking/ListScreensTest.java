/*
 * Robolectric tests for the list screens, run against the stub server with a teacher signed in
 * before each test. They cover the exam list's unfinished and finished tabs, and the paper and
 * question lists with their progress labels and refusals. They also cover XListView's
 * pull-to-refresh and load-more, recovery after a refused load, double back to exit, logout, and
 * the online exam list's loading dialog. Row positions start at 1 because the list header occupies
 * position 0.
 */
package com.jallanix.yesmartmarking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jallanix.yesmartmarking.common.utils.UserManager;
import com.jallanix.yesmartmarking.ui.activity.LoginActivity;
import com.jallanix.yesmartmarking.ui.activity.MainActivity;
import com.jallanix.yesmartmarking.ui.activity.OnLineTestListActivity;
import com.jallanix.yesmartmarking.ui.activity.QuestionsActivity;
import com.jallanix.yesmartmarking.ui.activity.TestListActivity;
import com.jallanix.yesmartmarking.ui.activity.TestPaperListActivity;
import com.jallanix.yesmartmarking.ui.widget.XListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class ListScreensTest extends StubServerTest {

    @Before
    public void signInFirst() throws Exception {
        signIn();
    }

    /**
     * Waits until the adapter holds more than the header and footer, meaning at least one data row
     * has arrived, before returning the list.
     */
    private static XListView listOf(android.app.Activity activity, int id) throws Exception {
        final XListView list = (XListView) activity.findViewById(id);
        waitFor(() -> list.getAdapter().getCount() > 2);   // header + rows + footer
        return list;
    }

    /** name of the first exam in the tab shown, null while it loads */
    private static String firstExam(TestListActivity activity) {
        XListView list = (XListView) activity.findViewById(R.id.list_test);
        // A count above 2 means at least one exam row beyond header and footer, and position 1 is
        // the first exam.
        return list.getAdapter().getCount() > 2 ? rowText(list, 1, R.id.tv_name) : null;
    }

    @Test
    public void examTabsListUnfinishedThenFinishedAndOpenPapers() throws Exception {
        TestListActivity activity = Robolectric.buildActivity(TestListActivity.class).setup().get();
        XListView list = listOf(activity, R.id.list_test);
        // The unfinished tab is the one shown on start.
        assertEquals("期中考试", rowText(list, 1, R.id.tv_name));

        click(activity.findViewById(R.id.tv_finished));
        // Switching tabs reloads asynchronously, so the test waits for the first row's name to
        // change instead of checking at once.
        waitFor(() -> "第一次月考".equals(firstExam(activity)));
        XListView finished = (XListView) activity.findViewById(R.id.list_test);
        // The selected tab gets the blue text and its underline v2, while the other tab turns grey
        // and v1 hides.
        assertEquals(Color.parseColor("#1ca7f9"), ((TextView) activity.findViewById(R.id.tv_finished)).getCurrentTextColor());
        assertEquals(Color.parseColor("#A8A3A3"), ((TextView) activity.findViewById(R.id.tv_no_finished)).getCurrentTextColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.v1).getVisibility());

        // Position 1 is the first finished exam, and its id 2 is passed on as test_id.
        finished.performItemClick(null, 1, 0);
        Intent intent = nextStarted(activity);
        assertEquals(TestPaperListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("test_id"));

        click(activity.findViewById(R.id.tv_no_finished));
        waitFor(() -> "期中考试".equals(firstExam(activity)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v1).getVisibility());
    }

    @Test
    public void paperListShowsProgressRefusesNotUploadedAndRefreshesByPull() throws Exception {
        Intent start = new Intent().putExtra("test_id", "1");
        TestPaperListActivity activity = Robolectric.buildActivity(TestPaperListActivity.class, start).setup().get();
        XListView list = listOf(activity, R.id.list_test_paper);
        // Row 1 shows marked/total progress plus the problem-paper count. Row 2 is a paper whose
        // status is 试卷未上传.
        assertEquals("进度:0/3，问题卷:0", rowText(list, 1, R.id.tv_status));
        assertEquals("试卷未上传", rowText(list, 2, R.id.tv_status));

        // Clicking the not-uploaded paper only shows a toast and starts nothing.
        list.performItemClick(null, 2, 0);
        assertEquals("试卷未上传", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));

        list.performItemClick(null, 1, 0);
        Intent intent = nextStarted(activity);
        assertEquals(QuestionsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("11", intent.getStringExtra("question_id"));
        assertEquals("数学", intent.getStringExtra("question_name"));

        // The finger moves 590 px down, from y 10 to 600, well past the 60 dp threshold, and is
        // released, so onRefresh fires.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 600, 0));
        // The refresh is checked through the activity's private field lenght, which holds 20
        // afterwards.
        Field length = TestPaperListActivity.class.getDeclaredField("lenght");
        length.setAccessible(true);
        assertEquals(20, length.getInt(activity));
    }

    @Test
    public void questionListShowsProgressAndOpensMarking() throws Exception {
        Intent start = new Intent().putExtra("question_id", "11").putExtra("question_name", "数学")
                .putExtra("test_id", "1").putExtra("test_paper_id", "11");
        QuestionsActivity activity = Robolectric.buildActivity(QuestionsActivity.class, start).setup().get();
        XListView list = listOf(activity, R.id.list_test_question);
        // The question row shows progress only. Row 2 has nothing left to mark, so it shows
        // iv_finished and hides the problem-paper label.
        assertEquals("进度:0/3，", rowText(list, 1, R.id.tv_status));
        // getView(2) builds that row straight from the adapter, so its child views can be
        // inspected.
        View empty = list.getAdapter().getView(2, null, list);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.iv_finished).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.tv_have_question_paper).getVisibility());

        // Clicking the question with nothing to mark only shows a toast.
        list.performItemClick(null, 2, 0);
        assertEquals("没有题目可以批改", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));

        list.performItemClick(null, 1, 0);
        Intent intent = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("11", intent.getStringExtra("question_id"));
        assertEquals("111", intent.getStringExtra("partitionid"));
        assertEquals("第1题", intent.getStringExtra("question_name"));
        assertEquals("1", intent.getStringExtra("test_id"));
    }

    @Test
    public void refusedListHidesItAndShowsServerMessageUntilAReloadSucceeds() throws Exception {
        // The same refusal-and-recovery path is checked on both list screens.
        refusedThenReloaded(QuestionsActivity.class, new Intent().putExtra("question_id", "11"), R.id.list_test_question);
        refusedThenReloaded(TestPaperListActivity.class, new Intent().putExtra("test_id", "1"), R.id.list_test_paper);
    }

    private void refusedThenReloaded(Class<? extends Activity> type, Intent start, int listId) throws Exception {
        // Signing in as expired makes the list request come back refused with the message asserted
        // below.
        UserManager.setUser("expired", "王老师");
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, start).setup();
        final TextView msg = (TextView) screen.get().findViewById(R.id.tv_msg);
        waitFor(() -> msg.getVisibility() == View.VISIBLE);
        assertEquals("登录已失效，请重新登录", msg.getText().toString());
        XListView list = (XListView) screen.get().findViewById(listId);
        // While the load is refused, the list is hidden and tv_msg carries the server text.
        assertEquals(View.GONE, list.getVisibility());

        signIn();
        // After a fresh sign-in, pausing and resuming makes the screen load again. Once rows
        // arrive the list shows and the message hides.
        screen.pause().resume();
        listOf(screen.get(), listId);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, msg.getVisibility());
    }

    @Test
    public void paperListOffersMoreWhenAFullPageArrives() throws Exception {
        // With these 11 papers the exam has 13 in total. The first page holds 10, so the footer
        // offers more.
        for (int i = 0; i < 11; i++) server.paper("9" + i, "1", "卷" + i);
        TestPaperListActivity activity = Robolectric.buildActivity(TestPaperListActivity.class,
                new Intent().putExtra("test_id", "1")).setup().get();
        final XListView list = listOf(activity, R.id.list_test_paper);
        assertEquals(10 + 2, list.getAdapter().getCount());
        // Position 11 is the footer, after the header at 0 and rows 1 to 10.
        TextView footer = (TextView) list.getAdapter().getView(11, null, list);
        assertEquals("点击加载更多", footer.getText().toString());
        click(footer);
        // Tapping the footer loads the remaining 3 papers, giving 13 rows plus header and footer.
        waitFor(() -> list.getAdapter().getCount() == 13 + 2);
    }

    @Test
    public void logoutOpensLoginAndBackTwiceLeaves() throws Exception {
        TestListActivity activity = Robolectric.buildActivity(TestListActivity.class).setup().get();
        // The first back press only warns, and the second finishes the activity.
        activity.onBackPressed();
        assertEquals("再次点击返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A new activity is used for logout, because the first is already finishing.
        TestListActivity other = Robolectric.buildActivity(TestListActivity.class).setup().get();
        click(other.findViewById(R.id.btn_logout));
        assertEquals(LoginActivity.class.getName(), nextStarted(other).getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void onLineExamListNamesTeacherAndHidesLoadingOnReplyOrFailure() throws Exception {
        OnLineTestListActivity activity = Robolectric.buildActivity(OnLineTestListActivity.class).setup().get();
        // The title carries the signed-in teacher's name.
        assertEquals("考试列表[阅卷老师：王老师]", ((TextView) activity.findViewById(R.id.tv_activity_name)).getText().toString());
        // The dialog opened on start must be a ProgressDialog and must close once the reply
        // arrives.
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        waitFor(() -> !loading.isShowing());

        // With the stub server stopped the request fails, yet the dialog must still close and a
        // toast starting with 网络错误 must appear.
        server.stop();
        Robolectric.buildActivity(OnLineTestListActivity.class).setup();
        final Dialog failing = ShadowDialog.getLatestDialog();
        waitFor(() -> !failing.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络错误"));
    }
}
