package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * What the text loader knows about the open file: the file, the paragraphs read (buffer), the
 * chapter headings (lines) and the paragraph index (info).
 */
public final class LoaderState {
    public final Context context;
    public FileInfo fileInfo;
    public AdError2 buffer;
    public ArrayList lines;
    public AdError2 info;

    public LoaderState(Context context) {
        this.context = context;
    }
}
