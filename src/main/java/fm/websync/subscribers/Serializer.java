package fm.websync.subscribers;

import fm.Guid;
import fm.websync.SubscribedClient;
import org.json.JSONObject;

/** Reads subscriber changes from JSON. */
class Serializer {
    /** Reads a subscriber change; a missing or unknown type gives a null type. */
    public static SubscriberChange deserializeSubscriberChange(String json) {
        JSONObject change = new JSONObject(json);
        String clientId = change.getJSONObject("client").optString("clientId", null);
        SubscribedClient client = new SubscribedClient();
        client.setClientId(clientId == null ? null : new Guid(clientId));
        String type = change.optString("type");
        SubscriberChange result = new SubscriberChange();
        result.setClient(client);
        result.setType(type.equals("subscribe") ? SubscriberChangeType.Subscribe
                : type.equals("unsubscribe") ? SubscriberChangeType.Unsubscribe : null);
        return result;
    }
}
