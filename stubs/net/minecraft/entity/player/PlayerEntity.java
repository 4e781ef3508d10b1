// Stand-in for the host (Minecraft and Forge).
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.projectile.FishingBobberEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class PlayerEntity extends Entity {
    public ItemStack mainHand = new ItemStack(Items.AIR);
    public ItemStack offHand = new ItemStack(Items.AIR);
    /** The bobber of the rod that is cast, or null. */
    public FishingBobberEntity field_71104_cf;

    public PlayerEntity(World world) {
        super(world);
    }

    /** Shows a message in chat, or above the hotbar, without its formatting codes. */
    public void func_146105_b(ITextComponent message, boolean actionBar) {
        // Prints to standard output without § codes; Minecraft renders them in game.
        System.out.println((actionBar ? "[ACTION BAR] " : "[CHAT] ") + message.getString().replaceAll("§.", ""));
    }

    public ItemStack func_184614_ca() {
        return mainHand;
    }

    public ItemStack func_184592_cb() {
        return offHand;
    }
}
