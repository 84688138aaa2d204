package unnamed;

import android.media.MediaCodec;

/**
 * Encryption data of one sample, with the framework's CryptoInfo it is copied into.
 */
public final class CryptoData {
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    public final MediaCodec.CryptoInfo frameworkInfo = cryptoInfo;
}
