package unnamed;

import java.io.IOException;

/**
 * A call whose e() runs the request.
 */
public final class bw1 extends Call {
    public bw1(fm1 client, Request request) {
        super(client, request);
    }

    public d02 e() throws IOException {
        return new d02(execute());
    }
}
