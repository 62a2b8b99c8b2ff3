package com.jallanix.yesmartmarking;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.jallanix.yesmartmarking.data.provider.DataProvider;
import com.jallanix.yesmartmarking.ui.activity.MainActivity;
import com.jallanix.yesmartmarking.ui.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingActivityTest extends StubServerTest {

    @Before
    public void signInFirst() throws Exception {
        signIn();
    }

    private static SettingActivity openSettings() {
        Intent intent = new Intent().putExtra("testid", "11").putExtra("partitionid", "111");
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    private static int background(SettingActivity activity, int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    /** Opens a tab and turns its switch on. */
    private static void switchOn(int tabId, int switchId) {
        SettingActivity activity = openSettings();
        click(activity.findViewById(tabId));
        ((CompoundButton) activity.findViewById(switchId)).setChecked(true);
    }

    @Test
    public void myWorkCountsMyMarksAndClearsThem() throws Exception {
        call(l -> DataProvider.postScore("11", "111", "1", "s1", "7", "", "", l));
        SettingActivity activity = openSettings();
        final TextView count = (TextView) activity.findViewById(R.id.tv_count);
        waitFor(() -> "本题已批改：1 份".equals(count.getText().toString()));
        click(activity.findViewById(R.id.btn_clear));
        waitFor(() -> "本题已批改：0 份".equals(count.getText().toString()));
        assertArrayEquals(new int[]{0, 0}, progress());
    }

    @Test
    public void habitSubmitsOnScoreTap() throws Exception {
        switchOn(R.id.tv_habit, R.id.sw_auto_submit);
        MainActivity marking = MainActivityTest.openMarking();
        ((ListView) marking.findViewById(R.id.score_list)).performItemClick(null, 0, 0);
        waitFor(() -> "2".equals(MainActivityTest.shown(marking)));
        assertArrayEquals(new int[]{1, 0}, progress());
    }

    @Test
    public void keyboardGivesHalfPointSteps() throws Exception {
        switchOn(R.id.tv_keyboard, R.id.sw_half_score);
        ListView scores = (ListView) MainActivityTest.openMarking().findViewById(R.id.score_list);
        assertEquals(21, scores.getCount());
        assertEquals("9.5", scores.getItemAtPosition(1));
    }

    @Test
    public void tabsSwapFragmentsAndColoursAndSettingsAreKept() throws Exception {
        switchOn(R.id.tv_habit, R.id.sw_auto_submit);
        SettingActivity activity = openSettings();
        assertEquals(Color.parseColor("#ffffff"), background(activity, R.id.tv_my_work));
        click(activity.findViewById(R.id.tv_keyboard));
        assertFalse(((CompoundButton) activity.findViewById(R.id.sw_half_score)).isChecked());
        assertEquals(Color.parseColor("#ffffff"), background(activity, R.id.tv_keyboard));
        assertEquals(Color.parseColor("#ebebeb"), background(activity, R.id.tv_my_work));
        click(activity.findViewById(R.id.tv_habit));
        assertTrue(((CompoundButton) activity.findViewById(R.id.sw_auto_submit)).isChecked());
        assertEquals(Color.parseColor("#ebebeb"), background(activity, R.id.tv_keyboard));
        click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }
}
