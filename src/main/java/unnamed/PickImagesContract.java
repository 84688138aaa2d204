/*
 * Builds the intent for the system photo picker, or for its androidx action on older devices, and
 * reads the picked Uris back out of the result.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Photo picker for up to maxItems images or videos. The input may be a MIME type such as
 * "image/*"; the result is the list of picked Uris, empty when nothing was picked.
 */
public final class PickImagesContract extends ActivityResultContract<Object, List<Uri>> {

    public final int maxItems;

    public PickImagesContract(int maxItems) {
        this.maxItems = maxItems;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        Intent intent;
        // API 33 and later, or API 30 and later when SdkExtensions.getVersion() reports 2 or more,
        // use the platform picker action; other devices get the androidx action string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && SdkExtensions.getVersion() >= 2)) {
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            // The limit is set only for more than one item, so a maxItems of 0 or 1 leaves a
            // single-item pick.
            if (maxItems > 1) {
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, maxItems);
            }
        } else {
            // The backported picker of Google Play services.
            intent = new Intent("androidx.activity.result.contract.action.PICK_IMAGES");
            if (maxItems > 1) {
                intent.putExtra("androidx.activity.result.contract.extra.PICK_IMAGES_MAX", maxItems);
            }
        }
        if (input instanceof String) {
            intent.setType((String) input);
        }
        return intent;
    }

    @Override
    public List<Uri> parseResult(int resultCode, Intent intent) {
        // The LinkedHashSet keeps first-seen order and drops repeats: data A with clip items A and
        // B gives [A, B].
        LinkedHashSet<Uri> uris = new LinkedHashSet<>();
        // A cancelled pick or a missing intent gives an empty list, never null.
        if (resultCode == android.app.Activity.RESULT_OK && intent != null) {
            if (intent.getData() != null) {
                uris.add(intent.getData());
            }
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    if (uri != null) {
                        uris.add(uri);
                    }
                }
            }
        }
        return new ArrayList<>(uris);
    }
}
