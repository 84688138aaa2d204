package com.garrolix.media;

/**
 * Entry of the native SILK encoder.
 */
public final class MediaEngine {
    /** Encodes PCM to SILK; cmd is the encoded "<in.pcm> <out.slk> [options]" string. */
    public static boolean ps(String cmd) {
        return cu.ps(cmd);
    }
}
