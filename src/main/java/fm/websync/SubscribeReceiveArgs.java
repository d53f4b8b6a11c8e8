/*
 * Carries one message received on a channel: the channel name and its data as raw JSON text, on
 * top of the client, timestamp and extensions.
 */
package fm.websync;

/** Data received on a subscribed channel. */
public class SubscribeReceiveArgs extends BaseSuccessArgs {
    private String _channel;

    public String getChannel() {
        return _channel;
    }

    private String _dataJson;

    public String getDataJson() {
        return _dataJson;
    }

    public void setChannel(String value) {
        _channel = value;
    }

    public void setDataJson(String value) {
        _dataJson = value;
    }
}
