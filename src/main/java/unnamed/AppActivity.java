package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the app's screens.
 */
public abstract class AppActivity extends AppCompatActivity {

    public void onBackPressedCompaitble() {
        finish();
    }
}
