// Stand-in for the host (Minecraft and Forge).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** Posted for each line the player sends in chat; a cancelled line is not sent. */
public class ClientChatEvent extends Event {
    private final String message;

    public ClientChatEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
