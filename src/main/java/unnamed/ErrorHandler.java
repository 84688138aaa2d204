package unnamed;

/**
 * Shared logger of a few screens; reading {@link #handler} makes sure the process handler holder
 * is initialised.
 */
public class ErrorHandler extends ExceptionHandlerHolder {
}
