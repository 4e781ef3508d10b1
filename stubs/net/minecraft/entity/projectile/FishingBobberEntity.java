// Stand-in for the host (Minecraft and Forge).
package net.minecraft.entity.projectile;

import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/** Lands on water a few blocks from its angler; a fish bites now and then, pulling it down for a second. */
public class FishingBobberEntity extends Entity {
    private static final Item[] CATCHES = {Items.COD, Items.SALMON, Items.PUFFERFISH, Items.TROPICAL_FISH};
    private final Random random;
    private int ticksToChange;

    /**
     * Placed on the water at once; in Minecraft the bobber flies there first.
     */
    public FishingBobberEntity(PlayerEntity angler, World world) {
        super(world);
        random = world.field_73012_v;
        double angle = random.nextDouble() * 2 * Math.PI;
        double distance = 2 + random.nextDouble() * 2.5;
        x = angler.x + Math.cos(angle) * distance;
        y = angler.y;
        z = angler.z + Math.sin(angle) * distance;
        ticksToChange = waitForFish();
    }

    @Override
    public boolean func_70090_H() {
        return true;
    }

    @Override
    public void tick() {
        if (--ticksToChange > 0) return;
        if (motion.field_72448_b < 0) {
            // The biting fish escapes, and another is awaited.
            motion = new Vector3d(0);
            ticksToChange = waitForFish();
        } else {
            motion = new Vector3d(-0.1 - random.nextDouble() * 0.3);
            ticksToChange = 20;
        }
    }

    /** 3 to 8 s until the next bite. */
    private int waitForFish() {
        return 60 + random.nextInt(100);
    }

    /** Reels the bobber in; a biting fish is landed as an item at the bobber. Says whether one was. */
    public boolean retrieve() {
        removed = true;
        if (motion.field_72448_b >= 0) return false;
        field_70170_p.addEntity(new ItemEntity(field_70170_p, x, y, z, new ItemStack(CATCHES[random.nextInt(CATCHES.length)])));
        return true;
    }
}
