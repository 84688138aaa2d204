package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The message channel of an ad validator page; messages sent are kept in order. */
public class ValidatorBridge {
    public final ValidatorBridge channel = this;
    public final List<Map> messages = new ArrayList<>();

    public void send(Map message) {
        messages.add(message);
    }
}
