package unnamed;

import android.database.Cursor;
import android.widget.ArrayAdapter;

import com.garrolix.aextrator.AEApp;
import com.garrolix.aextrator.activity.AETemplateActivity;
import com.garrolix.aextrator.entity.Format;

import java.util.ArrayList;

/**
 * Loads and saves the templates of the template screen. itemType is the t_format_item type the
 * screen lists (3).
 */
public final class FormatManager extends FormatContext {
    public final AEApp app;
    public final int itemType;
    /** The screen again, for callers that show its progress dialog. */
    public final AETemplateActivity host;
    public BaseDao formatDao = null;
    public BaseDao formatItemDao = null;

    public FormatManager(AEApp app, AETemplateActivity activity, int itemType, boolean unused) {
        this.app = app;
        this.activity = activity;
        this.host = activity;
        this.itemType = itemType;
        this.store = new FormatStore(app.database);
    }

    /**
     * Reloads the templates of the format name on a worker thread and shows them in the spinner;
     * the first one is selected.
     */
    public void refresh(final String name) {
        final AETemplateActivity activity = this.activity;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Format> formats = new ArrayList<>();
                Cursor cursor = app.database.rawQuery("select * from t_format where name = ? order by id asc", new Object[]{name});
                while (cursor.moveToNext()) {
                    formats.add(FormatDao.fromCursor(cursor));
                }
                IoUtils.close(cursor);
                activity.runOnSafeUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.formats = formats;
                        ArrayList<String> labels = new ArrayList<>();
                        for (Format format : formats) {
                            String label = format.getResolutionName1();
                            labels.add(StringUtils.isEmpty(label) ? format.getExtension() : label);
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, labels);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        activity.presetSpinner.setAdapter(adapter);
                        if (!formats.isEmpty()) {
                            activity.presetSpinner.setSelection(0);
                        }
                    }
                });
            }
        });
    }
}
