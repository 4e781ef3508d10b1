// Stand-in for the host (Minecraft and Forge).
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public class World {
    public final Random field_73012_v;
    private final List<Entity> entities = new ArrayList<>();

    public World(Random random) {
        field_73012_v = random;
    }

    /**
     * Ignores cancellation; in Forge a cancelled join event keeps the entity out.
     */
    public void addEntity(Entity entity) {
        entities.add(entity);
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity));
    }

    public void tick() {
        entities.removeIf(entity -> entity.removed);
        entities.forEach(Entity::tick);
    }
}
