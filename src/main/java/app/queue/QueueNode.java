package app.queue;

/**
 * Link of the node queue GatewayIpStore keeps in its queue mode (head in state, tail in context).
 */
public class QueueNode {
    public QueueNode next;
}
