/*
 * A BaseSessionListener in which every override does nothing. findAd always returns null, and
 * addAd, release, setAdapterBinder and all the callbacks ignore their arguments.
 */
package unnamed;

public final class EmptyListener extends BaseSessionListener {

    @Override
    public final AdInterface findAd(String s) {
        // Nothing is stored, so this returns null even for an ad that was passed to addAd.
        return null;
    }

    @Override
    public final void onAdShown(AdInterface adInterface) {

    }

    @Override
    public final synchronized void addAd(AdInterface adInterface) {
    }

    @Override
    public final void release() {

    }

    @Override
    public final void onAdLoaded(AdInterface adInterface) {

    }

    @Override
    public final void onAdEvent(AdInterface adInterface, String s) {

    }

    @Override
    public final void onAdClosed(AdInterface adInterface) {

    }

    @Override
    public final void setAdapterBinder(AdapterBinder adapterBinder) {

    }

    @Override
    public final void onComponentChanged(ComponentRef componentRef, int i) {

    }

}
