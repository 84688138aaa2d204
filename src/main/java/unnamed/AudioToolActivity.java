package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen for home menu code 27. No grid item carries that code, so nothing in the app opens it.
 */
public class AudioToolActivity extends AppCompatActivity {
}
