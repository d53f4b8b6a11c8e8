package fm.websync.subscribers;

/** The kind of a subscriber change. */
enum SubscriberChangeType {
    Subscribe, Unsubscribe
}
