// Stand-in for the Alipay mobile RPC library (mrpc), not served by any registry: services it
// creates answer every call with null; nothing is sent.
package com.alipay.android.phone.mrpc.core;

/** RPC settings: the basic-auth value. */
public class aa {
    public String authBasic;

    public void a(String authBasic) {
        this.authBasic = authBasic;
    }
}
