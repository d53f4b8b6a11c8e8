/*
 * Holds the channel and the departing client for an unsubscribe notification, on top of what
 * BaseSuccessArgs carries; SubscriberChangeCallbacks fills both through these setters.
 */
package fm.websync.subscribers;

import fm.websync.BaseSuccessArgs;
import fm.websync.SubscribedClient;

public class ClientUnsubscribeArgs extends BaseSuccessArgs {
    private String _channel;

    public String getChannel() {
        return _channel;
    }

    private SubscribedClient _unsubscribedClient;

    public SubscribedClient getUnsubscribedClient() {
        return _unsubscribedClient;
    }

    public void setChannel(String value) {
        _channel = value;
    }

    public void setUnsubscribedClient(SubscribedClient value) {
        _unsubscribedClient = value;
    }
}
