package unnamed;

/**
 * Builds a {@link Request}: e sets the URL, d the method and body, c adds a header, b builds.
 */
public final class fz1 {
    public String a;
    public String b = "GET";
    public HttpHeaders.Builder c = new HttpHeaders.Builder();
    public byte[] d;

    public fz1 e(String url) {
        this.a = url;
        return this;
    }

    public fz1 d(String method, byte[] body) {
        this.b = method;
        this.d = body;
        return this;
    }

    public fz1 c(String name, String value) {
        c.set(name, value);
        return this;
    }

    public Request b() {
        if (a == null) {
            throw new IllegalStateException("url == null");
        }
        return new Request(a, b, c.build(), d);
    }
}
