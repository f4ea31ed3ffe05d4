package com.dalbenia.velankannigroupofschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalbenia.velankannigroupofschools.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Test
    public void launcherShowsTheLoginForm() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        EditText username = activity.findViewById(R.id.username_edit);
        EditText password = activity.findViewById(R.id.password_edit);
        Button login = activity.findViewById(R.id.login_textview);
        assertEquals(View.VISIBLE, username.getVisibility());
        assertEquals(View.VISIBLE, password.getVisibility());
        assertEquals("Login", login.getText().toString());
        assertTrue(login.isShown());
    }
}
