/*
 * Signs in anonymously and takes the daily sign-in score from the account centre, then follows the
 * score row to the batch screen and on to the score list. It checks the entry recorded for the
 * sign-in. A second test shows that the score row sends a logged-out user to login.
 * signInAnonymously and menuRow are static so that ScoreMallTest can reuse the same sign-in and
 * menu navigation.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fuyou.aextrator.R;
import com.garrolix.aextrator.activity.AEAccountCenterActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyLoginActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyScoreBatchActivity;
import com.garrolix.libs.android.plugins.login.activity.UnifyScoreListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import unnamed.AppContext;
import unnamed.LoginManager;
import unnamed.ScoreChange;

/** After the daily sign-in, the account centre's score row leads to the score list with the +10 entry. */
@RunWith(RobolectricTestRunner.class)
public class ScoreHistoryTest extends AppTestBase {

    @Test
    public void theScoreListShowsTheDailySignIn() throws Exception {
        BackendServer backend = TestSupport.backend();
        Activity main = TestSupport.startApp();
        AppContext app = (AppContext) TestSupport.app();
        signInAnonymously(main, app);
        long id = app.userInfo.id;

        AEAccountCenterActivity center = TestSupport.open(new Intent(main, AEAccountCenterActivity.class));
        // The add-score button triggers the daily sign-in, which the backend records as
        // SIGN_IN_SCORE on the account.
        center.findViewById(R.id.btn_add_score).performClick();
        assertTrue("signed in", TestSupport.waitFor(() -> backend.accounts.get(id).score == BackendServer.SIGN_IN_SCORE));

        menuRow(center, R.string.lib_plugins_wdjf).performClick();
        Intent next = TestSupport.nextStarted();
        assertEquals(UnifyScoreBatchActivity.class.getName(), next.getComponent().getClassName());
        UnifyScoreBatchActivity batches = TestSupport.open(next);
        // The batch screen's page reaching 1 is the signal that its first load completed.
        assertTrue("batches loaded", TestSupport.waitFor(() -> batches.page == 1));

        batches.findViewById(R.id.btn_score_detail).performClick();
        next = TestSupport.nextStarted();
        assertEquals(UnifyScoreListActivity.class.getName(), next.getComponent().getClassName());
        UnifyScoreListActivity list = TestSupport.open(next);
        assertTrue("score list loaded", TestSupport.waitFor(() -> list.page == 1));

        // A fresh account has exactly one change, the sign-in, and its chage field carries the
        // amount.
        assertEquals(1, list.items.size());
        ScoreChange change = (ScoreChange) list.items.get(0);
        assertEquals(BackendServer.SIGN_IN_SCORE, change.chage);
        ListView rows = (ListView) list.findViewById(R.id.lv_scores);
        // The row view is built directly from the adapter, so no layout of the ListView is needed
        // to read it.
        View row = rows.getAdapter().getView(0, null, rows);
        // The row shows a positive change with a leading plus sign.
        assertEquals("+" + BackendServer.SIGN_IN_SCORE, ((TextView) row.findViewById(R.id.tv_score)).getText().toString());
    }

    @Test
    public void aLoggedOutUserIsSentToLogin() throws Exception {
        TestSupport.backend();
        Activity main = TestSupport.startApp();
        // Nobody is logged in after startup, so the score row must redirect instead of opening the
        // score screens.
        assertEquals(null, ((AppContext) TestSupport.app()).userInfo);

        AEAccountCenterActivity center = TestSupport.open(new Intent(main, AEAccountCenterActivity.class));
        menuRow(center, R.string.lib_plugins_wdjf).performClick();
        assertEquals(UnifyLoginActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    static void signInAnonymously(Activity main, AppContext app) throws Exception {
        LoginManager.openLoginActivity(main);
        Intent next = TestSupport.nextStarted();
        assertEquals(UnifyLoginActivity.class.getName(), next.getComponent().getClassName());
        UnifyLoginActivity login = TestSupport.open(next);
        ((CompoundButton) login.findViewById(R.id.accb_agree)).setChecked(true);
        login.findViewById(R.id.btn_login_anonymous).performClick();
        // the button's login answers into the screen, which logs in anonymously again and closes
        assertTrue("logged in", TestSupport.waitFor(() -> login.isFinishing() && app.userInfo != null));
    }

    /** The account centre's menu row whose label is the string, as the user sees it. */
    static View menuRow(Activity center, int label) {
        RecyclerView menu = center.findViewById(R.id.clv_menus);
        // A RecyclerView creates child rows only during layout, so it is measured and laid out at
        // a tall fixed size for all menu rows to exist as children.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 4000);
        String text = center.getString(label);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (hasText(child, text)) return child;
        }
        // This assertion fails on null with the missing label in its message whenever no row
        // matched; the return after it only satisfies the compiler.
        assertNotNull("menu row " + text, null);
        return null;
    }

    /**
     * Depth-first search for any TextView whose text equals the string.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
