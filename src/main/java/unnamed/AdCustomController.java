package unnamed;

import com.bytedance.sdk.openadsdk.TTCustomController;

/**
 * Privacy settings handed to the Pangle SDK: the defaults of TTCustomController.
 */
public final class AdCustomController extends TTCustomController {
}
