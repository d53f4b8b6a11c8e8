package fm.websync;

import fm.Guid;

/** A client subscribed to a channel. */
public class SubscribedClient {
    private Guid _clientId;

    public Guid getClientId() {
        return _clientId;
    }

    public void setClientId(Guid value) {
        _clientId = value;
    }
}
