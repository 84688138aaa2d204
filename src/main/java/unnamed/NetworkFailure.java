package unnamed;

/** A request failed in the network or with a server error. */
public class NetworkFailure extends RequestError {
}
