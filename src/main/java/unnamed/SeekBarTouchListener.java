/*
 * Touch handler with two behaviours, selected by kind. Kind 0 watches the seek bar: on release it
 * maps the bar's progress to a character offset in the loaded text, finds the matching paragraph
 * through the loader's offset list and asks the reader view to load it. It then calls
 * FileOpener.open with the file path and returns false, so the event still reaches the seek bar.
 * Any other kind calls the four-argument FileOpener.open on every touch event, including each
 * move, and consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.garrolix.libs.android.txtreader.main.TxtReaderView;

import java.util.ArrayList;
import java.util.HashMap;

public final class SeekBarTouchListener implements View.OnTouchListener {
    public final int kind;
    public final FileOpener reader;

    public SeekBarTouchListener(FileOpener reader, int kind) {
        this.kind = kind;
        this.reader = reader;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int kind = this.kind;
        FileOpener reader = this.reader;
        switch (kind) {
            case 0: {
                // Action 1 is MotionEvent.ACTION_UP, so the jump happens only when the finger
                // lifts.
                if (event.getAction() == 1) {
                    TxtReaderView readerView = reader.readerView;
                    float progress = ((SeekBar) reader.controls.seekBar).getProgress();
                    LoaderState loaderState = readerView.loaderState;
                    if (loaderState != null) {
                        AdError2 adError2 = loaderState.info;
                        if (adError2 != null) {
                            if (progress < 0.0F) progress = 0.0F;
                            if (progress > 100.0F) progress = 100.0F;

                            // For example, progress 50 with totalChars 10000 gives a target of
                            // 5000; the float result is truncated toward zero.
                            int target = (int)(progress / 100.0F * (float)adError2.totalChars);
                            int paragraphCount = ((HashMap)adError2.paragraphMap).size();
                            ArrayList<Integer> offsets = (ArrayList)readerView.loaderState.info.paragraphOffsets;
                            int offsetCount = offsets.size();
                            int paragraphIndex = 0;
                            int low = 0;
                            int high = 0;
                            int position = 0;

                            // The first offset seeds low, each later offset is tested as the end
                            // of the window, and low then takes the previous high. With offsets
                            // [0, 100, 250, 400] and target 300, the index advances to 1, 2 and 3,
                            // and the loop breaks on 400 with paragraphIndex 3. Without a break,
                            // paragraphIndex ends equal to the offset count.
                            while (position < offsetCount) {
                                Integer integer = offsets.get(position);
                                position++;
                                if (paragraphIndex == 0) {
                                    low = integer;
                                } else {
                                    if (target >= low && target < integer) {
                                        break;
                                    }

                                    int value = integer;
                                    low = high;
                                    high = value;
                                }

                                paragraphIndex++;
                            }

                            // Full progress, or an index at or past the paragraph map's size,
                            // becomes the last paragraph. An empty map gives -1, which the next
                            // check raises to 0.
                            if (progress == 100.0F || paragraphIndex >= paragraphCount) {
                                paragraphIndex = paragraphCount - 1;
                            }

                            if (paragraphIndex < 0) {
                                paragraphIndex = 0;
                            }

                            FutureUtils.log(readerView.tag, "loadFromProgress ,progress:" + progress + "/paragraphIndex:" + paragraphIndex + "/paragraphNum:" + paragraphCount);
                            readerView.loadParagraph(paragraphIndex);
                        }
                    }

                    // This call runs on every release, even when there is no loader state or info.
                    FileOpener.open(reader.filePath);
                }

                return false;
            }
            default: {
                FileOpener.open(reader.rootPath, reader.fileName, reader.mimeType, reader.filePath);
                return true;
            }
        }
    }
}
