package unnamed;

/**
 * HTTP protocols; a is the name sent in ALPN.
 */
public enum fu1 {
    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1"),
    HTTP_2("h2"),
    H2_PRIOR_KNOWLEDGE("h2_prior_knowledge"),
    QUIC("quic");

    public final String a;

    fu1(String a) {
        this.a = a;
    }
}
