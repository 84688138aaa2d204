/*
 * Immutable grouping of a request spec, its JSON payload, an id string and an event recorder into
 * one value.
 */
package unnamed;

import org.json.JSONObject;

public final class RequestContext {
    public final RequestSpec request;

    public final JSONObject json;

    public final String id;

    public final EventRecorder response;

    public RequestContext(RequestSpec request, JSONObject json, String id, EventRecorder response) {
        this.request = request;
        this.json = json;
        this.id = id;
        this.response = response;
    }
}
