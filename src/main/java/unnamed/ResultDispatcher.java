package unnamed;

/** Hands a result to a remote client (a library internal). */
public interface ResultDispatcher {
    ServiceDelegate getDelegate();

    void dispatch(Object callback);

    void sendFileDescriptor(Object descriptor);
}
