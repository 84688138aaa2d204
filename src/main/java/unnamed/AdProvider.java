package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Parameters of an ad provider's consent request and the stores its events go to.
 */
public class AdProvider {

    public final int kind;
    public String applicationId;
    public String languageTag;
    public Boolean underAgeTag;
    public Map consentExtras;
    public List debugFeatures;
    public Object appInfo;
    public Object osInfo;
    public Object screenInfo;
    public Object receiverSource;
    public Object eventStore;
    public Object metricsStore;

    public AdProvider(int kind) {
        this.kind = kind;
    }
}
