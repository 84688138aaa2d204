package unnamed;

/**
 * Background work of a presenter; index 19 loads the extract screen's formats and hands them to
 * the screen.
 */
public final class PresenterTask implements Runnable {
    public final int index;
    public final ExtractPresenter presenter;

    public PresenterTask(int index, ExtractPresenter presenter) {
        this.index = index;
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.extractActivity.onItemsReceived(presenter.loadFormats());
        presenter.activity.hideProgressDialog();
    }
}
