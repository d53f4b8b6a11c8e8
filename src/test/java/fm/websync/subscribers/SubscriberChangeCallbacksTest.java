/*
 * Tests SubscriberChangeCallbacks.onReceive by feeding it SubscribeReceiveArgs shaped as a
 * subscriber channel delivers them and recording what its callbacks get. The receive helper builds
 * those args from an own id, a changed client id and a change type. Most tests use the shared
 * _callbacks, whose two callbacks both append to _received, and then inspect that list. The cases
 * cover channel mapping, context carried over, skipping the client's own changes, type fallback,
 * null callbacks and where callback and parsing errors go.
 */
package fm.websync.subscribers;

import static org.junit.Assert.*;

import fm.Guid;
import fm.websync.Client;
import fm.websync.SubscribeReceiveArgs;
import java.util.*;
import java.util.concurrent.*;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class SubscriberChangeCallbacksTest {
    private static final String OWN = "11111111-1111-1111-1111-111111111111";
    private static final String OTHER = "22222222-2222-2222-2222-222222222222";
    private final List<Object> _received = new ArrayList<>();
    /**
     * JUnit makes a new instance for each test, so _received starts empty every time; entries are
     * told apart by casting to ClientSubscribeArgs or ClientUnsubscribeArgs.
     */
    private final SubscriberChangeCallbacks _callbacks = new SubscriberChangeCallbacks(_received::add, _received::add, null);

    /** A change of clientId's, as the client with ownId receives it; a null value is left out. */
    private static SubscribeReceiveArgs receive(String ownId, String clientId, String type) {
        Client client = new Client();
        client.setClientId(ownId == null ? null : new Guid(ownId));
        SubscribeReceiveArgs args = new SubscribeReceiveArgs();
        args.setClient(client);
        // Tests expect this to reach callbacks as "/chat", with the "/fm/subscribers" prefix taken
        // off.
        args.setChannel("/fm/subscribers/chat");
        args.setTimestamp(new Date());
        // For receive(OWN, OTHER, "subscribe") the data holds client.clientId set to OTHER and
        // type "subscribe".
        args.setDataJson(new JSONObject().put("client", new JSONObject().put("clientId", clientId)).put("type", type).toString());
        return args;
    }

    @Test
    public void anotherClientSubscribes() throws Exception {
        HashMap<String, Object> properties = new HashMap<>();
        SubscribeReceiveArgs receiveArgs = receive(OWN, OTHER, "subscribe");
        // Extension values are JSON text, hence the quotes inside the string; the test expects the
        // value copied to the change args.
        receiveArgs.getExtensions().put("tag", "\"x\"");
        new SubscriberChangeCallbacks(_received::add, null, properties).onReceive(receiveArgs);
        ClientSubscribeArgs args = (ClientSubscribeArgs) _received.get(0);
        assertEquals("/chat", args.getChannel());
        assertEquals(new Guid(OTHER), args.getSubscribedClient().getClientId());
        // assertSame checks that the timestamp, client and properties map are handed on as the
        // same objects.
        assertSame(receiveArgs.getTimestamp(), args.getTimestamp());
        assertSame(receiveArgs.getClient(), args.getClient());
        assertSame(properties, args.getDynamicProperties());
        assertEquals("\"x\"", args.getExtensions().get("tag"));
    }

    @Test
    public void anotherClientLeaves() throws Exception {
        _callbacks.onReceive(receive(OWN, OTHER, "unsubscribe"));
        ClientUnsubscribeArgs args = (ClientUnsubscribeArgs) _received.get(0);
        assertEquals("/chat", args.getChannel());
        assertEquals(new Guid(OTHER), args.getUnsubscribedClient().getClientId());
    }

    @Test
    public void ownChangesAreSkipped() throws Exception {
        // Equal ids, including both null, count as this client's own change and are skipped.
        _callbacks.onReceive(receive(OWN, OWN, "subscribe"));
        _callbacks.onReceive(receive(null, null, "subscribe"));
        assertTrue(_received.isEmpty());
        // A null id on either side only, against a set one, is a change by another client, so both
        // calls are reported.
        _callbacks.onReceive(receive(null, OTHER, "subscribe"));
        _callbacks.onReceive(receive(OWN, null, "subscribe"));
        assertEquals(2, _received.size());
    }

    @Test
    public void missingOrUnknownTypeIsUnsubscribe() throws Exception {
        // A type left out and an unknown type are both expected to reach the unsubscribe callback.
        _callbacks.onReceive(receive(OWN, OTHER, null));
        _callbacks.onReceive(receive(OWN, OTHER, "other"));
        assertEquals(2, _received.stream().filter(ClientUnsubscribeArgs.class::isInstance).count());
    }

    @Test
    public void nullCallbackDropsTheChange() throws Exception {
        // Each call sends the kind whose callback is null, so nothing should be recorded.
        new SubscriberChangeCallbacks(null, _received::add, null).onReceive(receive(OWN, OTHER, "subscribe"));
        new SubscriberChangeCallbacks(_received::add, null, null).onReceive(receive(OWN, OTHER, "unsubscribe"));
        assertTrue(_received.isEmpty());
    }

    @Test
    public void callbackErrorsDoNotPropagate() throws Exception {
        RuntimeException error = new RuntimeException("boom");
        SubscriberChangeCallbacks callbacks = new SubscriberChangeCallbacks(args -> {
            throw error;
        }, null, null);
        SubscribeReceiveArgs receiveArgs = receive(OWN, OTHER, "subscribe");
        // With a handler set, the callback's error reaches it before onReceive returns, so
        // _received holds it at once.
        receiveArgs.getClient().setOnUnhandledException(_received::add);
        callbacks.onReceive(receiveArgs);
        assertEquals(error, _received.get(0));

        BlockingQueue<Throwable> raised = new ArrayBlockingQueue<>(1);
        // Without a handler, the error is raised on a thread of its own, wrapped with the source
        // as message; the default handler catches it and poll waits up to five seconds.
        Thread.setDefaultUncaughtExceptionHandler((thread, exception) -> raised.add(exception));
        try {
            callbacks.onReceive(receive(OWN, OTHER, "subscribe"));
            Throwable async = raised.poll(5, TimeUnit.SECONDS);
            assertEquals("Client -> Subscribe -> OnClientSubscribe", async.getMessage());
            assertSame(error, async.getCause());
        } finally {
            // Clearing the default handler keeps it from catching errors in later tests.
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }

    @Test(expected = JSONException.class)
    public void dataThatIsNotJsonThrows() throws Exception {
        SubscribeReceiveArgs receiveArgs = receive(OWN, OTHER, null);
        receiveArgs.setDataJson("not json");
        // Unlike callback errors, the JSONException from parsing "not json" is expected to leave
        // onReceive.
        _callbacks.onReceive(receiveArgs);
    }
}
