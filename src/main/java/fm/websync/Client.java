package fm.websync;

import fm.Guid;
import fm.SingleAction;

/** This client: its id and its unhandled-exception callback. */
public class Client {
    private Guid _clientId;

    public Guid getClientId() {
        return _clientId;
    }

    private SingleAction<Exception> _onUnhandledException;

    public void setClientId(Guid value) {
        _clientId = value;
    }

    public void setOnUnhandledException(SingleAction<Exception> value) {
        _onUnhandledException = value;
    }

    /** Hands the exception to the unhandled-exception callback; returns false when none is set. */
    public boolean raiseUnhandledException(Exception exception) {
        if (_onUnhandledException == null) {
            return false;
        }
        _onUnhandledException.invoke(exception);
        return true;
    }
}
