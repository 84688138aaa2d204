package unnamed;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;

/**
 * Shows the address picker's current selection in its title: the three wheel texts in order.
 */
public final class LinkageSelectedHandler implements OnLinkageSelectedListener {
    public final int kind;
    public final AddressPicker picker;

    public LinkageSelectedHandler(int kind, AddressPicker picker) {
        this.kind = kind;
        this.picker = picker;
    }

    @Override
    public void onLinkageSelected(Object first, Object second, Object third) {
        AddressWheelLayout layout = picker.m;
        picker.h.setText(layout.getFirstWheelView().h(first) + layout.getSecondWheelView().h(second) + layout.getThirdWheelView().h(third));
    }
}
