package fm.websync;

import java.util.Date;
import java.util.HashMap;

/** Base of the args of a successful operation. */
public class BaseSuccessArgs {
    private Client _client;

    public Client getClient() {
        return _client;
    }

    private Date _timestamp;

    public Date getTimestamp() {
        return _timestamp;
    }

    private HashMap<String, Object> _dynamicProperties;

    public HashMap<String, Object> getDynamicProperties() {
        return _dynamicProperties;
    }

    private HashMap<String, String> _extensions = new HashMap<>();

    /** The message's extensions, name to JSON value. */
    public HashMap<String, String> getExtensions() {
        return _extensions;
    }

    /** Copies the other args' extensions into these. */
    public void copyExtensions(BaseSuccessArgs args) {
        _extensions.putAll(args.getExtensions());
    }

    public void setClient(Client value) {
        _client = value;
    }

    public void setTimestamp(Date value) {
        _timestamp = value;
    }

    public void setDynamicProperties(HashMap<String, Object> value) {
        _dynamicProperties = value;
    }
}
