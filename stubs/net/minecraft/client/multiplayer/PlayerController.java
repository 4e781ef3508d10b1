// Stand-in for the host (Minecraft and Forge).
package net.minecraft.client.multiplayer;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.FishingBobberEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

public class PlayerController {
    /** A right-click with the item in that hand: a fishing rod casts, or reels in, taking 1 damage for a catch. */
    public void func_187101_a(PlayerEntity player, World world, Hand hand) {
        ItemStack stack = hand == Hand.MAIN_HAND ? player.func_184614_ca() : player.func_184592_cb();
        if (stack.func_77973_b() != Items.field_151112_aM) return;
        if (player.field_71104_cf == null) {
            player.field_71104_cf = new FishingBobberEntity(player, world);
            world.addEntity(player.field_71104_cf);
        } else {
            if (player.field_71104_cf.retrieve()) stack.damage++;
            player.field_71104_cf = null;
        }
    }
}
