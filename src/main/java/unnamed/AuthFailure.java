package unnamed;

/** A request was refused as unauthorised (401 or 403). */
public class AuthFailure extends RequestError {
}
