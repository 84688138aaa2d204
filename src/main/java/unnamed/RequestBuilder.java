/*
 * Fluent builder for a WebRequest: each setter changes a field and returns the same builder, and
 * build checks that a URL was set before assembling the request from the collected headers.
 */
package unnamed;

/**
 * Builds a {@link WebRequest}; GET with no headers unless changed.
 */
public class RequestBuilder {
    public String url;
    public String method = "GET";
    public byte[] body;
    public HttpHeaders.Builder headersBuilder = new HttpHeaders.Builder();

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder setUrl(String url) {
        return url(url);
    }

    /**
     * Method and body are set together; body may stay null, as it does for the default GET.
     */
    public RequestBuilder method(String method, byte[] body) {
        this.method = method;
        this.body = body;
        return this;
    }

    /** Sets the header, replacing earlier values. */
    public RequestBuilder header(String name, String value) {
        headersBuilder.set(name, value);
        return this;
    }

    /**
     * Unlike header, this keeps earlier values for the same name.
     */
    public RequestBuilder addHeader(String name, String value) {
        headersBuilder.add(name, value);
        return this;
    }

    public WebRequest build() {
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        return new WebRequest(url, method, headersBuilder.build(), body);
    }
}
