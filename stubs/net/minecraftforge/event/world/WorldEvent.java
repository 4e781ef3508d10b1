// Stand-in for the host (Minecraft and Forge).
package net.minecraftforge.event.world;

import net.minecraftforge.eventbus.api.Event;

public class WorldEvent extends Event {
    public static class Load extends WorldEvent {
    }
}
