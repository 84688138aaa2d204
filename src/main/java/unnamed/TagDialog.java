package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.garrolix.aextrator.activity.AEAudioTagActivty;

/**
 * The tag and cover editor of the tags screen (layout ae_dialog_tags). Each field has a "keep"
 * box: when checked the file keeps its own value and the field is hidden. newTitle holds the cover
 * path to write: null keeps the cover, "" removes it. Saving fills tagItem and hands it to
 * callback.
 */
public class TagDialog extends Dialog {

    public ViewGroup adContainer;
    public ViewGroup areaAdContainer;
    public TextView tvTitle;
    public EditText etTitle;
    public AppCompatCheckBox accbTitle;
    public View tvTitleKeep;
    public EditText etArtist;
    public AppCompatCheckBox accbArtist;
    public View tvArtistKeep;
    public EditText etAlbum;
    public AppCompatCheckBox accbAlbum;
    public View tvAlbumKeep;
    public EditText etDate;
    public AppCompatCheckBox accbDate;
    public View tvDateKeep;
    public EditText etGenre;
    public View rlGenre;
    public AppCompatCheckBox accbGenre;
    public View tvGenreKeep;
    public View btnGenre;
    public EditText etTrack;
    public AppCompatCheckBox accbTrack;
    public View tvTrackKeep;
    public AppCompatCheckBox accbComment;
    public EditText etComment;
    public View tvCommentKeep;
    public View rlImageCover;
    public ImageView ivImageCover;
    public View itvClose;
    public View itvCoverRemove;
    public View btnSave;
    public TagItem tagItem;
    public ItemListener callback;
    public String newTitle;
    public AEAudioTagActivty host;

    public TagDialog(Context context) {
        super(context);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /** Fills every field from tagItem and shows the cover. */
    public void updateViews() {
        TagItem item = tagItem;
        etTitle.setText(item == null ? "" : text(item.title));
        etArtist.setText(item == null ? "" : text(item.artist));
        etAlbum.setText(item == null ? "" : text(item.album));
        etDate.setText(item == null ? "" : text(item.year));
        etGenre.setText(item == null ? "" : text(item.genre));
        etTrack.setText(item == null ? "" : text(item.track));
        etComment.setText(item == null ? "" : text(item.comment));
        AppCompatCheckBox[] boxes = {accbTitle, accbArtist, accbAlbum, accbDate, accbGenre, accbTrack, accbComment};
        for (AppCompatCheckBox box : boxes) {
            box.setChecked(false);
        }
        updateCover();
    }

    /** Shows the cover at newTitle, or hides the image when there is none. */
    public void updateCover() {
        Bitmap bitmap = null;
        if (StringUtils.isNotEmpty(newTitle)) {
            bitmap = BitmapFactory.decodeFile(newTitle);
        }
        ivImageCover.setImageBitmap(bitmap);
        itvCoverRemove.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
    }

    /** Copies the fields into tagItem; a kept field becomes null, so the file keeps its value. */
    public void save() {
        TagItem item = tagItem;
        if (item == null) {
            return;
        }
        item.title = accbTitle.isChecked() ? null : etTitle.getText().toString().trim();
        item.artist = accbArtist.isChecked() ? null : etArtist.getText().toString().trim();
        item.album = accbAlbum.isChecked() ? null : etAlbum.getText().toString().trim();
        item.year = accbDate.isChecked() ? null : etDate.getText().toString().trim();
        item.genre = accbGenre.isChecked() ? null : etGenre.getText().toString().trim();
        item.track = accbTrack.isChecked() ? null : etTrack.getText().toString().trim();
        item.comment = accbComment.isChecked() ? null : etComment.getText().toString().trim();
        item.coverPath = newTitle;
        dismiss();
        if (callback != null) {
            callback.onResult(item, true);
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
