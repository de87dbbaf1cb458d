// Stand-in for Fabric API's ClientTickEvents (see README: stubs/).
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;

/** Client tick events. */
public final class ClientTickEvents {
    /** Called by the host at the end of each client tick. */
    public static final Event<EndTick> END_CLIENT_TICK = new Event<>();

    private ClientTickEvents() {
    }

    /** A listener for the end of a client tick. */
    @FunctionalInterface
    public interface EndTick {
        /** @param client the client whose tick ended */
        void onEndTick(class_310 client);
    }

    /** An event: keeps its listeners in order. */
    public static final class Event<T> {
        private final List<T> listeners = new ArrayList<>();

        /** @param listener added to the event */
        public void register(T listener) {
            listeners.add(listener);
        }

        /** @return the registered listeners, for the host to call */
        public List<T> listeners() {
            return listeners;
        }
    }
}
