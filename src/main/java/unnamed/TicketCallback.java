package unnamed;

/**
 * Receives a one-time ticket from the backend for native processing, or null.
 */
public interface TicketCallback {
    void onTicket(String ticket);
}
