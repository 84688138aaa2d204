package unnamed;

import com.garrolix.aextrator.activity.AETemplateActivity;
import com.garrolix.aextrator.entity.Format;

/**
 * Name dialog of a new template (index 2): the typed text becomes the template's label and the
 * template is saved.
 */
public final class FormatNameCallback implements TextInputCallback {
    public final int index;
    public final AETemplateActivity activity;
    public final Format format;

    public FormatNameCallback(int index, AETemplateActivity activity, Format format) {
        this.index = index;
        this.activity = activity;
        this.format = format;
    }

    @Override
    public void onTextInput(String text) {
        if (StringUtils.isEmpty(text) || text.trim().isEmpty()) {
            return;
        }
        format.setResolutionName1(text.trim());
        activity.showProgressDialog();
        TaskExecutor.execute(new FormatSaveTask(activity.formatManager, format, 0));
    }
}
