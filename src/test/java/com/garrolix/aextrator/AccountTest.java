package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.fuyou.aextrator.R;
import com.garrolix.libs.android.plugins.login.activity.UnifyAccountCenterActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyLoginActivity;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import unnamed.AppContext;
import unnamed.HttpClient2;
import unnamed.ItemListener;
import unnamed.LoginManager;
import unnamed.UserInfo;

/** Sign in anonymously, earn score with the daily sign-in, pay a job's price with it; refreshes. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {

    @Test
    public void anAnonymousAccountEarnsScoreByDailySignInAndSpendsIt() throws Exception {
        BackendServer backend = TestSupport.backend();
        Activity main = TestSupport.startApp();
        AppContext app = (AppContext) TestSupport.app();

        long id = logInAnonymously(main, app);
        assertEquals(0, backend.accounts.get(id).score);

        // a new account cannot pay for a job
        assertEquals(Integer.valueOf(BackendServer.SCORE_NOT_ENOUGH), deduct(app, 2));

        UnifyAccountCenterActivity center = TestSupport.open(new Intent(main, UnifyAccountCenterActivity.class));
        center.findViewById(R.id.btn_add_score).performClick();
        assertTrue("signed in", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE));

        assertEquals(Integer.valueOf(0), deduct(app, 2));
        assertEquals(BackendServer.SIGN_IN_SCORE - 2, backend.accounts.get(id).score);
        assertFalse(app.userInfo.vip);
    }

    /** A refresh lands while its account is signed in, though another answer replaced the info first. */
    @Test
    public void aRefreshLandsWhileItsAccountIsSignedInButNotAfterASignOut() throws Exception {
        BackendServer backend = TestSupport.backend();
        Activity main = TestSupport.startApp();
        AppContext app = (AppContext) TestSupport.app();
        long id = logInAnonymously(main, app);
        // the login's own refresh answers first
        TestSupport.waitFor(() -> ((ThreadPoolExecutor) HttpClient2.executor).getActiveCount() == 0);
        backend.adminSetAccount(id, true, 7);

        AtomicReference<Object> answer = new AtomicReference<>();
        synchronized (backend) { // the server answers once the info has been replaced
            LoginManager.getInstance().fetchAccountInfo(app, (result, success) -> answer.set(success));
            UserInfo other = new UserInfo();
            other.id = id;
            app.userInfo = other;
        }
        assertTrue(TestSupport.waitFor(() -> answer.get() != null));
        assertTrue("vip", app.userInfo.vip);
        assertEquals(Integer.valueOf(7), app.userInfo.score);

        answer.set(null);
        synchronized (backend) {
            LoginManager.getInstance().fetchAccountInfo(app, (result, success) -> answer.set(success));
            LoginManager.applyAccount(app, null);
        }
        assertTrue(TestSupport.waitFor(() -> answer.get() != null));
        assertNull("signed out", app.userInfo);
    }

    /** The login screen's anonymous login, as a user taps it; returns the new account's id. */
    private static long logInAnonymously(Activity main, AppContext app) throws Exception {
        LoginManager.openLoginActivity(main);
        Intent next = TestSupport.nextStarted();
        assertEquals(UnifyLoginActivity.class.getName(), next.getComponent().getClassName());
        UnifyLoginActivity login = TestSupport.open(next);
        ((CompoundButton) login.findViewById(R.id.accb_agree)).setChecked(true);
        login.findViewById(R.id.btn_login_anonymous).performClick();
        // the button's login answers into the screen, which logs in anonymously again and closes
        assertTrue("logged in", TestSupport.waitFor(() -> login.isFinishing() && app.userInfo != null));
        return app.userInfo.id;
    }

    /** LoginManager.deductScore as the tools call it after a job; returns the status it reports. */
    private static Integer deduct(AppContext app, int score) throws InterruptedException {
        AtomicReference<Object> status = new AtomicReference<>();
        LoginManager.getInstance().deductScore(app, score, "test job", new ItemListener() {
            @Override
            public void onResult(Object result, boolean success) {
                status.set(success ? 0 : result);
            }
        });
        TestSupport.waitFor(() -> status.get() != null);
        return (Integer) status.get();
    }
}
