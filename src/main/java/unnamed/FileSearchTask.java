package unnamed;

/**
 * Media store search of the file picker, run on the executor.
 */
public final class FileSearchTask implements Runnable {

    public final FilePickPresenter presenter;
    public final String[] extensions;

    public FileSearchTask(FilePickPresenter presenter, String[] extensions) {
        this.presenter = presenter;
        this.extensions = extensions;
    }

    @Override
    public void run() {
        presenter.search(extensions);
    }
}
