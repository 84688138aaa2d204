package unnamed;

/** A named feature flag of the ad service (a library internal). */
public final class Flag {
    public static final Flag SEND_WITH_REQUEST = new Flag("send_with_request");
    public static final Flag RECORD_BINDER_CALL_START = new Flag("record_binder_call_start");

    public final String name;

    public Flag(String name) {
        this.name = name;
    }
}
