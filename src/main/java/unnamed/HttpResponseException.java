/*
 * ApiException for an HTTP status that keeps the code and carries the message Response code:
 * followed by the code.
 */
package unnamed;

public final class HttpResponseException extends ApiException
{
    public final int responseCode;

    public HttpResponseException(int i, ResponseHeaders responseHeaders)
    {
        // 15 is the length of the prefix, so code 404 sizes the builder at 18 characters.
        super(FormatUtils.buildMessage(new StringBuilder(String.valueOf(i).length() + 15), "Response code: ", i), responseHeaders, 2004, 1);
        responseCode = i;
    }
}
