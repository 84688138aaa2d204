package unnamed;

/**
 * Display callback of one native ad slot; getAdId names the slot (0 flow, 1 carousel, 2 area).
 * Nothing more happens when the slot stays empty.
 */
public abstract class AdDisplayAction implements AdDisplayCallback {

    protected abstract int getAdId();

    @Override
    public void onShown() {
    }

    @Override
    public void onFailed(Object reason) {
    }
}
