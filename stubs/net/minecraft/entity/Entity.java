// Stand-in for the host (Minecraft and Forge).
package net.minecraft.entity;

import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public class Entity {
    public final World field_70170_p;
    public double x, y, z;
    public Vector3d motion = new Vector3d(0);
    public boolean removed;

    public Entity(World world) {
        field_70170_p = world;
    }

    /** The squared distance to another entity. */
    public double func_70068_e(Entity other) {
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }

    /**
     * Always false in this stub; in Minecraft it reports whether the entity is in water.
     */
    public boolean func_70090_H() {
        return false;
    }

    public Vector3d func_213322_ci() {
        return motion;
    }

    public void tick() {
    }
}
