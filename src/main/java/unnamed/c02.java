package unnamed;

/**
 * Builds a copy of a response; g is the body the copy gets.
 */
public final class c02 {
    public final Response source;
    public Response.Body g;

    public c02(Response source) {
        this.source = source;
        this.g = source.body;
    }

    public d02 a() {
        return new d02(new Response(source.request, source.code, source.message, source.headers, g));
    }
}
