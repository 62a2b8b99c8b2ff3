/*
 * Tests the login screen against the stub server. The right password for the teacher account
 * finishes login and opens the exam list titled with the teacher's name. A wrong password keeps
 * the screen open and shows the server's message as a toast.
 */
package com.jallanix.yesmartmarking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jallanix.yesmartmarking.ui.activity.LoginActivity;
import com.jallanix.yesmartmarking.ui.activity.TestListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends StubServerTest {

    /**
     * Builds a fresh login screen, enters the fixed username teacher with the given password and
     * taps login. The reply comes later, so callers must wait for it.
     */
    private LoginActivity login(String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_username)).setText("teacher");
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        click(activity.findViewById(R.id.btn_login));
        return activity;
    }

    @Test
    public void teacherAccountOpensExamListNamingTheTeacher() throws Exception {
        final LoginActivity activity = login("123456");
        // The login screen finishes itself only after a successful reply, so waiting on
        // isFinishing waits for the server.
        waitFor(activity::isFinishing);
        Intent next = nextStarted(activity);
        assertEquals(TestListActivity.class.getName(), next.getComponent().getClassName());

        // The started intent is replayed into a real TestListActivity to check the name carried by
        // the session.
        TestListActivity list = Robolectric.buildActivity(TestListActivity.class, next).setup().get();
        assertEquals("考试列表[阅卷老师：王老师]", ((TextView) list.findViewById(R.id.tv_activity_name)).getText().toString());
    }

    @Test
    public void wrongPasswordStaysAndShowsServerMessage() throws Exception {
        LoginActivity activity = login("wrong");
        // The toast appears asynchronously, so the test waits for any toast before comparing its
        // text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(nextStarted(activity));
    }
}
