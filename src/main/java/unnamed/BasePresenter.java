package unnamed;

/**
 * Base of the screen presenters: the screen they work for.
 */
public class BasePresenter {
    public FileActivityBase activity;
}
