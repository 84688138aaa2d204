package unnamed;

/** A request was refused as a client error (4xx). */
public class ClientFailure extends RequestError {
}
