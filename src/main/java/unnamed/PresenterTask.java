package unnamed;

/**
 * Background work of a presenter; index 19 loads the extract screen's formats and hands them to
 * the screen.
 */
public final class PresenterTask implements Runnable {
    public final int index;
    public final BasePresenter presenter;

    public PresenterTask(int index, BasePresenter presenter) {
        this.index = index;
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ExtractPresenter extract = (ExtractPresenter) presenter;
        extract.extractActivity.onItemsReceived(extract.loadFormats());
        presenter.activity.hideProgressDialog();
    }
}
