package unnamed;

import android.database.Cursor;

import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AEExtractActivity;
import com.garrolix.aextrator.entity.Format;

import java.util.ArrayList;

/**
 * Loads the output formats (t_format) for the extract screen.
 */
public final class ExtractPresenter extends BasePresenter {
    public final AEApp app;
    public final AEExtractActivity extractActivity;

    public ExtractPresenter(AEApp app, AEExtractActivity activity) {
        this.app = app;
        this.activity = activity;
        this.extractActivity = activity;
    }

    /** Every stored format, in id order. */
    public ArrayList<Format> loadFormats() {
        ArrayList<Format> formats = new ArrayList<>();
        Cursor cursor = app.database.rawQuery("select * from t_format order by id asc");
        try {
            while (cursor.moveToNext()) {
                formats.add(FormatDao.fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return formats;
    }
}
