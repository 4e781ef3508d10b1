// Stand-in for the host (Minecraft and Forge).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Registers an object's {@link SubscribeEvent} methods, or a class's static ones. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    /** Calls each listener of the event's type and says whether the event was cancelled. */
    boolean post(Event event);
}
