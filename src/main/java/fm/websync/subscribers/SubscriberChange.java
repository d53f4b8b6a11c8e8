/*
 * Holds one parsed subscriber change: the client it concerns and whether that client subscribed or
 * unsubscribed; Serializer leaves the type null when it is missing or unknown.
 */
package fm.websync.subscribers;

import fm.websync.SubscribedClient;

/** A client that subscribed to or left a channel. */
class SubscriberChange {
    private SubscribedClient _client;

    public SubscribedClient getClient() {
        return _client;
    }

    private SubscriberChangeType _type;

    public SubscriberChangeType getType() {
        return _type;
    }

    public void setClient(SubscribedClient value) {
        _client = value;
    }

    public void setType(SubscriberChangeType value) {
        _type = value;
    }
}
