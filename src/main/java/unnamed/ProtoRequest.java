package unnamed;

/**
 * A serialized request.
 */
public class ProtoRequest {
    public byte[] bytes = new byte[0];
}
