package unnamed;

import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Loads the region data (provinces, cities, counties) from the asset china_address.json on a
 * background thread. Without the asset the picker gets an empty list.
 */
public final class RegionDataLoader implements AddressLoader {
    public static final String ASSET = "china_address.json";
    public final Context context;

    public RegionDataLoader(Context context) {
        this.context = context;
    }

    @Override
    public void loadJson(AddressReceiver receiver, AddressParser parser) {
        TaskExecutor.execute(() -> {
            String text = null;
            try (InputStream in = context.getAssets().open(ASSET)) {
                text = HttpClient2.readText(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            receiver.onAddressReceived(text == null ? new ArrayList<>() : parser.parseData(text));
        });
    }
}
