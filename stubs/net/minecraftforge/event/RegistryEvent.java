// Stand-in for the host (Minecraft and Forge).
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class RegistryEvent<T> extends Event {
    public static class Register<T> extends RegistryEvent<T> {
    }
}
