// Stand-in for the host (Minecraft and Forge).
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemEntity extends Entity {
    private final ItemStack stack;

    /**
     * Minecraft also gives a new item entity random motion; this stub does not.
     */
    public ItemEntity(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        this.x = x;
        this.y = y;
        this.z = z;
        this.stack = stack;
    }

    public ItemStack func_92059_d() {
        return stack;
    }
}
