/*
 * Turns a subscriber-change message from a subscribers channel into a call to one of two user
 * callbacks. onReceive deserializes the JSON payload and skips changes whose client id matches the
 * receiving client. It then builds ClientSubscribeArgs or ClientUnsubscribeArgs from the change
 * and the receive arguments. The constructor fixes the callbacks and the property map through
 * private setters, and every later call shares them. A callback's exception goes to the client
 * first and is rethrown asynchronously only if the client does not handle it.
 */
package fm.websync.subscribers;

import fm.AsyncException;
import fm.Guid;
import fm.SingleAction;
import fm.StringExtensions;
import fm.websync.SubscribeReceiveArgs;

import java.util.HashMap;

public class SubscriberChangeCallbacks {
    /**
     * Every args object that onReceive builds is given this map.
     */
    private HashMap<String, Object> _dynamicProperties;

    private HashMap<String, Object> getDynamicProperties() {
        return _dynamicProperties;
    }

    private SingleAction<ClientSubscribeArgs> _onClientSubscribe;

    private SingleAction<ClientSubscribeArgs> getOnClientSubscribe() {
        return _onClientSubscribe;
    }

    private SingleAction<ClientUnsubscribeArgs> _onClientUnsubscribe;

    private SingleAction<ClientUnsubscribeArgs> getOnClientUnsubscribe() {
        return _onClientUnsubscribe;
    }

    public void onReceive(SubscribeReceiveArgs receiveArgs) throws Exception {
        SubscriberChange change = Serializer.deserializeSubscriberChange(receiveArgs.getDataJson());
        // Changes caused by this client itself are not reported
        Guid changeClientId = change.getClient().getClientId();
        // The id comparison allows nulls: two null ids count as equal, so the change is skipped,
        // while a null change id against a non-null client id is still reported.
        if (changeClientId == null ? receiveArgs.getClient().getClientId() != null
                : !changeClientId.equals(receiveArgs.getClient().getClientId())) {
            SubscriberChangeType changeType = change.getType();
            // Only Subscribe takes this branch; any other type, including null, falls to the
            // unsubscribe branch.
            if (changeType != null && changeType.equals(SubscriberChangeType.Subscribe)) {
                SingleAction<ClientSubscribeArgs> onClientSubscribe = getOnClientSubscribe();
                // With no callback registered, the change is dropped and no args are built.
                if (onClientSubscribe != null) {
                    ClientSubscribeArgs subscribeArgs = new ClientSubscribeArgs();
                    subscribeArgs.setSubscribedClient(change.getClient());
                    // Cuts off as many characters as "/fm/subscribers" has to recover the user
                    // channel, so "/fm/subscribers/chat" becomes "/chat"; a channel shorter than
                    // that prefix makes substring throw.
                    subscribeArgs.setChannel(receiveArgs.getChannel().substring(StringExtensions.getLength("/fm/subscribers")));
                    subscribeArgs.setTimestamp(receiveArgs.getTimestamp());
                    subscribeArgs.setClient(receiveArgs.getClient());
                    subscribeArgs.setDynamicProperties(getDynamicProperties());
                    subscribeArgs.copyExtensions(receiveArgs);
                    try {
                        onClientSubscribe.invoke(subscribeArgs);
                    } catch (Exception exception) {
                        if (!receiveArgs.getClient().raiseUnhandledException(exception)) {
                            AsyncException.asyncThrow(exception, "Client -> Subscribe -> OnClientSubscribe");
                        }
                    }
                }
            } else {
                SingleAction<ClientUnsubscribeArgs> onClientUnsubscribe = getOnClientUnsubscribe();
                if (onClientUnsubscribe != null) {
                    ClientUnsubscribeArgs unsubscribeArgs = new ClientUnsubscribeArgs();
                    unsubscribeArgs.setUnsubscribedClient(change.getClient());
                    unsubscribeArgs.setChannel(receiveArgs.getChannel().substring(StringExtensions.getLength("/fm/subscribers")));
                    unsubscribeArgs.setTimestamp(receiveArgs.getTimestamp());
                    unsubscribeArgs.setClient(receiveArgs.getClient());
                    unsubscribeArgs.setDynamicProperties(getDynamicProperties());
                    unsubscribeArgs.copyExtensions(receiveArgs);
                    try {
                        onClientUnsubscribe.invoke(unsubscribeArgs);
                    } catch (Exception exception) {
                        if (!receiveArgs.getClient().raiseUnhandledException(exception)) {
                            AsyncException.asyncThrow(exception, "Client -> Subscribe -> OnClientUnsubscribe");
                        }
                    }
                }
            }
        }
    }

    private void setDynamicProperties(HashMap<String, Object> value) {
        _dynamicProperties = value;
    }

    private void setOnClientSubscribe(SingleAction<ClientSubscribeArgs> value) {
        _onClientSubscribe = value;
    }

    private void setOnClientUnsubscribe(SingleAction<ClientUnsubscribeArgs> value) {
        _onClientUnsubscribe = value;
    }

    /**
     * Either callback may be null, which silences that kind of change; the map is stored as given.
     */
    public SubscriberChangeCallbacks(SingleAction<ClientSubscribeArgs> onClientSubscribe, SingleAction<ClientUnsubscribeArgs> onClientUnsubscribe, HashMap<String, Object> dynamicProperties) {
        setOnClientSubscribe(onClientSubscribe);
        setOnClientUnsubscribe(onClientUnsubscribe);
        setDynamicProperties(dynamicProperties);
    }
}
