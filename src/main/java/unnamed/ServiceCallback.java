package unnamed;

import android.os.IInterface;

public interface ServiceCallback extends IInterface {
    void onResult(z01 target, g64 request, z54 callback);
}
