// Stand-in for AndroidPicker (com.github.gzuliyujiang), not served by any registry used here: a
// plain working address picker dialog (province, city, county) with the called members.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.impl.AddressProvider;

import unnamed.AddressWheelLayout;

public class AddressPicker extends Dialog {
    /** The wheels. */
    public final AddressWheelLayout m;
    /** Loads the address data when the picker is shown. */
    public AddressLoader n;
    /** Parses the loaded data. */
    public AddressParser o;
    /** Told the confirmed address. */
    public OnAddressPickedListener p;
    /** Title line; shows the current selection. */
    public final TextView h;

    public AddressPicker(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        h = new TextView(activity);
        h.setGravity(Gravity.CENTER);
        m = new AddressWheelLayout(activity);
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> confirm());
        root.addView(h);
        root.addView(m);
        root.addView(ok);
        setContentView(root);
    }

    @Override
    public void show() {
        if (n != null && o != null) {
            n.loadJson(data -> new Handler(Looper.getMainLooper()).post(() -> m.setData(new AddressProvider(data))), o);
        }
        super.show();
    }

    private void confirm() {
        if (p != null && m.provider != null) {
            Object province = m.firstWheelView.getCurrentItem();
            Object city = m.secondWheelView.getCurrentItem();
            Object county = m.thirdWheelView.getCurrentItem();
            if (province instanceof ProvinceEntity && city instanceof CityEntity && county instanceof CountyEntity) {
                p.onAddressPicked((ProvinceEntity) province, (CityEntity) city, (CountyEntity) county);
            }
        }
        dismiss();
    }
}
