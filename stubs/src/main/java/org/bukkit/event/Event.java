// Stand-in for the server API: something that happened, handed to listeners.
package org.bukkit.event;

public abstract class Event {

    private boolean cancelled;

    /** Only events that implement Cancellable expose these. */
    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
