package unnamed;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Gets the events of one GDT native express ad view. Every event does nothing unless a subclass
 * handles it.
 */
public abstract class ExpressAdCallback implements NativeExpressAD.NativeExpressADListener {
    public void onADLoaded(List list) {
    }

    public void onNoAD(AdError adError) {
    }

    public void onRenderFail(NativeExpressADView view) {
    }

    public void onRenderSuccess(NativeExpressADView view) {
    }

    public void onADExposure(NativeExpressADView view) {
    }

    public void onADClicked(NativeExpressADView view) {
    }

    public void onADClosed(NativeExpressADView view) {
    }

    public void onADLeftApplication(NativeExpressADView view) {
    }
}
