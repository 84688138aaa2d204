/*
 * Lays out three equal-width wheels side by side and keeps their selected indexes in step through
 * a LinkageProvider. Picking on a wheel stores its index, resets the indexes of the wheels below
 * it to 0, refills those wheels from the provider, and then reports the three current items to the
 * listener. setData must run before any wheel is scrolled, because the refill methods read
 * provider. setData looks up the indexes of the kept values first, so the refill preselects them.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

/**
 * The three linked wheels of the address picker (province, city, county). A change on one wheel
 * refills the wheels below it. The values are kept until a provider is set and then preselected.
 */
public class AddressWheelLayout extends LinearLayout {
    public LinkageProvider provider;
    public final WheelView firstWheelView;
    public final WheelView secondWheelView;
    public final WheelView thirdWheelView;
    public int firstIndex;
    public int secondIndex;
    public int thirdIndex;
    public Object firstValue;
    public Object secondValue;
    public Object thirdValue;
    public OnLinkageSelectedListener listener;

    public AddressWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        firstWheelView = new WheelView(context);
        secondWheelView = new WheelView(context);
        thirdWheelView = new WheelView(context);
        // Width 0 with weight 1 splits the row evenly; each wheel gets its own copy of these
        // params.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        addView(firstWheelView, params);
        addView(secondWheelView, new LayoutParams(params));
        addView(thirdWheelView, new LayoutParams(params));
        firstWheelView.setOnSelectedListener((view, position) -> {
            firstIndex = position;
            // The lower indexes are reset before the refill because the old city or county index
            // may not exist under the new province.
            secondIndex = 0;
            thirdIndex = 0;
            // The second wheel is refilled before the third because the third wheel's data depends
            // on secondIndex, which was just reset.
            changeSecondData();
            changeThirdData();
            notifySelected();
        });
        secondWheelView.setOnSelectedListener((view, position) -> {
            secondIndex = position;
            thirdIndex = 0;
            changeThirdData();
            notifySelected();
        });
        thirdWheelView.setOnSelectedListener((view, position) -> {
            thirdIndex = position;
            notifySelected();
        });
    }

    public WheelView getFirstWheelView() {
        return firstWheelView;
    }

    public WheelView getSecondWheelView() {
        return secondWheelView;
    }

    public WheelView getThirdWheelView() {
        return thirdWheelView;
    }

    public void setOnLinkageSelectedListener(OnLinkageSelectedListener listener) {
        this.listener = listener;
    }

    /** Sets the data, preselecting the values kept before (if any). */
    public void setData(LinkageProvider provider) {
        this.provider = provider;
        // The indexes are computed top-down, because each lookup needs the indexes of the wheels
        // above it.
        firstIndex = provider.findFirstIndex(firstValue);
        secondIndex = provider.findSecondIndex(firstIndex, secondValue);
        thirdIndex = provider.findThirdIndex(firstIndex, secondIndex, thirdValue);
        firstWheelView.setData(provider.provideFirstData());
        firstWheelView.setDefaultPosition(firstIndex);
        changeSecondData();
        changeThirdData();
    }

    /**
     * Refills the second wheel for firstIndex and positions it at secondIndex; provider must
     * already be set.
     */
    public void changeSecondData() {
        secondWheelView.setData(provider.linkageSecondData(firstIndex));
        secondWheelView.setDefaultPosition(secondIndex);
    }

    public void changeThirdData() {
        thirdWheelView.setData(provider.linkageThirdData(firstIndex, secondIndex));
        thirdWheelView.setDefaultPosition(thirdIndex);
    }

    /**
     * Sends the item each wheel currently shows; without a listener, the selection is kept only in
     * the index fields.
     */
    private void notifySelected() {
        if (listener != null) {
            listener.onLinkageSelected(firstWheelView.getCurrentItem(), secondWheelView.getCurrentItem(), thirdWheelView.getCurrentItem());
        }
    }
}
