package unnamed;

/**
 * A response read by {@link bw1}; g is its body.
 */
public final class d02 extends Response {
    public final Response.Body g;

    public d02(Response response) {
        super(response.request, response.code, response.message, response.headers, response.body);
        this.g = response.body;
    }

    /** The header of the response, or null. */
    public static String a(d02 response, String name) {
        return response.header(name);
    }

    /** A builder holding this response. */
    public c02 c() {
        return new c02(this);
    }
}
