/*
 * Robolectric tests of the marking screen against the stub server, with a teacher signed in before
 * each test. openMarking starts MainActivity with the same extras QuestionsActivity passes and
 * waits until an answer is shown. shown reads logid from the private detail field by reflection,
 * so tests follow answers 1, 2 and 3 as they appear. The tests cover scoring and submitting, full
 * and zero marks, stepping back over marked answers, the marking record and marking a problem
 * paper. They also cover the viewing aids: rotation, whole paper, brightness, reference answer,
 * the score panel, settings and back.
 */
package com.jallanix.yesmartmarking;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallanix.yesmartmarking.ui.activity.MainActivity;
import com.jallanix.yesmartmarking.ui.activity.QuestionsActivity;
import com.jallanix.yesmartmarking.ui.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class MainActivityTest extends StubServerTest {

    @Before
    public void signInFirst() throws Exception {
        signIn();
    }

    /** Opens the marking screen the way QuestionsActivity does, for 第1题 (full score 10). */
    public static MainActivity openMarking() throws Exception {
        Intent intent = new Intent().putExtra("question_id", "11").putExtra("partitionid", "111")
                .putExtra("question_name", "第1题").putExtra("currentMarkNum", 0)
                .putExtra("test_id", "1").putExtra("test_paper_id", "11");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The first answer loads asynchronously. Returning only once detail is set keeps every
        // test from racing that first reply.
        waitFor(() -> shown(activity) != null);
        return activity;
    }

    /**
     * Reads a private MainActivity field by name. If the field is renamed, the test fails with
     * NoSuchFieldException.
     */
    private static Object field(MainActivity activity, String name) throws Exception {
        Field field = MainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }

    /** logid of the answer shown, or null when nothing is shown. */
    public static String shown(MainActivity activity) throws Exception {
        Object detail = field(activity, "detail");
        // logid is read as a public field of whatever class detail holds.
        return detail == null ? null : (String) detail.getClass().getField("logid").get(detail);
    }

    private static void waitShown(final MainActivity activity, final String logid) throws Exception {
        waitFor(() -> logid.equals(shown(activity)));
    }

    private static int imageHeight(ImageView image) {
        // Returns the pixel height of the shown bitmap, or 0 when no drawable is set. The tests
        // expect 120 for the answer image and 420 for the whole paper.
        return image.getDrawable() == null ? 0 : ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight();
    }

    @Test
    public void markingStoresScoreShowsNextAndReloadsQuestions() throws Exception {
        Intent start = new Intent().putExtra("question_id", "11");
        // The question list is opened first, so the test can check that it refreshes after a
        // submission.
        final QuestionsActivity questions = Robolectric.buildActivity(QuestionsActivity.class, start).setup().get();
        MainActivity activity = openMarking();
        assertEquals("1", shown(activity));
        assertEquals("第1题", ((TextView) activity.findViewById(R.id.tv_activity_name)).getText().toString());
        ListView scores = (ListView) activity.findViewById(R.id.score_list);
        // With a full score of 10 the list has 11 entries, from 10 at position 0 down to 0 at
        // position 10.
        assertEquals(11, scores.getCount());
        assertEquals("10", scores.getItemAtPosition(0));
        assertEquals("0", scores.getItemAtPosition(10));
        final ImageView image = (ImageView) activity.findViewById(R.id.iv_content);
        waitFor(() -> imageHeight(image) == 120);

        // Submitting before any score is picked is refused with a toast.
        click(activity.findViewById(R.id.btn_submit));
        waitFor(() -> "请先打分".equals(ShadowToast.getTextOfLatestToast()));

        // Position 2 is the score 8. Submitting it stores the mark and moves on to answer 2.
        scores.performItemClick(null, 2, 2);
        click(activity.findViewById(R.id.btn_submit));
        waitShown(activity, "2");
        // After one submission the stub's progress reads {1, 0}. In the remark test it reads {0,
        // 1}, so the second figure counts problem papers.
        assertArrayEquals(new int[]{1, 0}, progress());
        final ListView questionList = (ListView) questions.findViewById(R.id.list_test_question);
        // The still-open question list picks up the new mark, so its row reads 1 of 3.
        waitFor(() -> "进度:1/3，".equals(rowText(questionList, 1, R.id.tv_status)));
    }

    @Test
    public void fullAndZeroScoresThenReviewMarkedAnswers() throws Exception {
        MainActivity activity = openMarking();
        // tv_all_right gives answer 1 full marks and tv_all_wrong gives answer 2 zero, and each
        // moves on to the next answer.
        click(activity.findViewById(R.id.tv_all_right));
        waitShown(activity, "2");
        click(activity.findViewById(R.id.tv_all_wrong));
        waitShown(activity, "3");
        // btn_all_right gives answer 3 full marks. With no answer left, the screen shows
        // 本题已经全部批改完毕.
        click(activity.findViewById(R.id.btn_all_right));
        final TextView noData = (TextView) activity.findViewById(R.id.tv_nodata);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("本题已经全部批改完毕", noData.getText().toString());

        // btn_previous steps back through marked answers together with their stored scores, so
        // answer 3 comes back with 10.
        click(activity.findViewById(R.id.btn_previous));
        waitShown(activity, "3");
        assertEquals("10", field(activity, "score"));
        // Re-marking answer 3 with zero clears the display again. Stepping back then shows its
        // score as 0, and answer 2 also shows 0.
        click(activity.findViewById(R.id.btn_all_wrong));
        waitFor(() -> shown(activity) == null);
        click(activity.findViewById(R.id.btn_previous));
        waitShown(activity, "3");
        assertEquals("0", field(activity, "score"));
        click(activity.findViewById(R.id.btn_previous));
        waitShown(activity, "2");
        assertEquals("0", field(activity, "score"));
        // btn_after walks forward through the reviewed answers and shows the toast 没有下一份了 past the
        // last one.
        click(activity.findViewById(R.id.btn_after));
        waitShown(activity, "3");
        click(activity.findViewById(R.id.btn_after));
        waitFor(() -> "没有下一份了".equals(ShadowToast.getTextOfLatestToast()));

        // The marking record lists all 3 answers, with row 0 showing student s1's 10 points.
        // Clicking that row reopens answer 1.
        click(activity.findViewById(R.id.btn_marking_record));
        final ListView records = (ListView) activity.findViewById(R.id.list);
        waitFor(() -> records.getCount() == 3);
        assertEquals("学生s1：10分", rowText(records, 0, R.id.tv_score));
        records.performItemClick(null, 0, 0);
        waitShown(activity, "1");
        assertEquals("10", field(activity, "score"));
        // Refresh keeps answer 1 and its score, and progress then shows all 3 marked.
        click(activity.findViewById(R.id.btn_refresh));
        waitFor(() -> "1".equals(shown(activity)) && "10".equals(field(activity, "score")));
        assertArrayEquals(new int[]{3, 0}, progress());
    }

    @Test
    public void remarkMakesProblemPaperAndShowsNext() throws Exception {
        MainActivity activity = openMarking();
        // Remark asks for a reason in a dialog. Confirming with 看不清 moves on to answer 2 and
        // counts one problem paper.
        click(activity.findViewById(R.id.btn_remark));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("看不清");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitShown(activity, "2");
        assertArrayEquals(new int[]{0, 1}, progress());
    }

    @Test
    public void viewingAids() throws Exception {
        MainActivity activity = openMarking();
        final ImageView image = (ImageView) activity.findViewById(R.id.iv_content);
        waitFor(() -> imageHeight(image) == 120);
        // One tap on iv_revolve turns the image to 90 degrees.
        click(activity.findViewById(R.id.iv_revolve));
        assertEquals(90f, image.getRotation(), 0);
        // btn_all_paper switches between the answer image and the whole paper, which are told
        // apart by bitmap height.
        click(activity.findViewById(R.id.btn_all_paper));
        waitFor(() -> imageHeight(image) == 420);
        click(activity.findViewById(R.id.btn_all_paper));
        waitFor(() -> imageHeight(image) == 120);

        // iv_light sets full window brightness (1), and a second tap returns a negative value,
        // which Android treats as the system default.
        click(activity.findViewById(R.id.iv_light));
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0);
        click(activity.findViewById(R.id.iv_light));
        assertTrue(activity.getWindow().getAttributes().screenBrightness < 0);

        // btn_answer shows the reference answer in a dialog.
        click(activity.findViewById(R.id.btn_answer));
        assertEquals("x = 2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        View panel = activity.findViewById(R.id.layout_score_list);
        // btn_marking toggles whether the score panel is visible.
        click(activity.findViewById(R.id.btn_marking));
        assertEquals(View.GONE, panel.getVisibility());
        click(activity.findViewById(R.id.btn_marking));
        assertEquals(View.VISIBLE, panel.getVisibility());

        // btn_more opens SettingActivity carrying testid 11 and partitionid 111.
        click(activity.findViewById(R.id.btn_more));
        Intent settings = nextStarted(activity);
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("11", settings.getStringExtra("testid"));
        assertEquals("111", settings.getStringExtra("partitionid"));

        // iv_back finishes the screen.
        click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }
}
