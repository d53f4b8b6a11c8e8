/*
 * Holds the channel and the subscribed client for a subscribe notification, on top of what
 * BaseSuccessArgs carries; SubscriberChangeCallbacks fills both through these setters.
 */
package fm.websync.subscribers;

import fm.websync.BaseSuccessArgs;
import fm.websync.SubscribedClient;

public class ClientSubscribeArgs extends BaseSuccessArgs {
    private String _channel;

    public String getChannel() {
        return _channel;
    }

    private SubscribedClient _subscribedClient;

    public SubscribedClient getSubscribedClient() {
        return _subscribedClient;
    }

    public void setChannel(String value) {
        _channel = value;
    }

    public void setSubscribedClient(SubscribedClient value) {
        _subscribedClient = value;
    }
}
