// Plays the server's part: hands each input line, "channel dataJson", to the library.
// The first argument is this client's id.
import fm.Guid;
import fm.websync.Client;
import fm.websync.SubscribeReceiveArgs;
import fm.websync.subscribers.SubscriberChangeCallbacks;
import java.util.Date;
import java.util.Scanner;

/**
 * args[0] must be in UUID form, since Guid parses it with UUID.fromString; that id is what marks a
 * change as this client's own rather than another's.
 */
public class SubscriberChanges {
    public static void main(String[] args) {
        Client client = new Client();
        client.setClientId(new Guid(args[0]));
        // The third argument, null, leaves the change args without dynamic properties; each
        // callback prints the channel and the id of the client that subscribed or left.
        SubscriberChangeCallbacks callbacks = new SubscriberChangeCallbacks(
                e -> System.out.println("subscribe " + e.getChannel() + " " + e.getSubscribedClient().getClientId()),
                e -> System.out.println("unsubscribe " + e.getChannel() + " " + e.getUnsubscribedClient().getClientId()),
                null);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            // Splitting at the first space only keeps spaces inside the JSON intact; for
            // "/fm/subscribers/chat {...}" line[0] is the channel and line[1] the data, while a
            // line with no space gets empty data.
            String[] line = in.nextLine().split(" ", 2);
            SubscribeReceiveArgs receiveArgs = new SubscribeReceiveArgs();
            receiveArgs.setClient(client);
            receiveArgs.setChannel(line[0]);
            receiveArgs.setDataJson(line.length > 1 ? line[1] : "");
            receiveArgs.setTimestamp(new Date());
            try {
                // Whatever onReceive throws, such as a JSONException for data that is not JSON, is
                // printed and the loop reads the next line.
                callbacks.onReceive(receiveArgs);
            } catch (Exception exception) {
                System.out.println("error: " + exception.getMessage());
            }
        }
    }
}
