package unnamed;

import android.content.Intent;

/**
 * Receives the activity results the file library does not handle itself. The plain provider
 * handles none.
 */
public class FileLibraryProvider {

    /** Returns true when the result was handled. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
