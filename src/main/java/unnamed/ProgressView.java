package unnamed;

/**
 * A screen fed by a file loader that also shows the loader's progress dialog while the waveform is
 * read (the equalizer screens).
 */
public interface ProgressView extends AudioPlayerCallback {
    void showProgressDialog();

    void hideProgressDialog();
}
