// Stand-in for the host (Minecraft and Forge).
package net.minecraft.client;

import java.util.Random;

import net.minecraft.client.multiplayer.PlayerController;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.world.WorldEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public PlayerEntity field_71439_g;
    public World field_71441_e;
    public PlayerController field_71442_b;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    /** Enters a new world, the player holding an undamaged fishing rod. */
    public void enterWorld() {
        field_71441_e = new World(new Random());
        field_71439_g = new PlayerEntity(field_71441_e);
        field_71439_g.mainHand = new ItemStack(Items.field_151112_aM);
        field_71442_b = new PlayerController();
        field_71441_e.addEntity(field_71439_g);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load());
    }

    public void runTick() {
        // The world ticks before both events here, unlike Minecraft, where ClientTickEvent START
        // comes before the world ticks and END after.
        field_71441_e.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
