package unnamed;

import android.os.Handler;

/** An ad loader part made from provided parts and a handler (a library internal). */
public class s04 {
    public final v14 source;
    public final Handler handler;
    public final q44 provided;

    public s04(v14 source, Handler handler, q44 provided) {
        this.source = source;
        this.handler = handler;
        this.provided = provided;
    }
}
