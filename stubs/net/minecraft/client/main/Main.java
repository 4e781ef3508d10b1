// Stand-in for the host (Minecraft and Forge).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.Hand;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.ModLoader;

/** Loads the mods, enters a world and plays the player's actions read from standard input, one a line. */
public class Main {
    /**
     * Unlike Minecraft's own entry point, this plays scripted lines: hold, use, wait (50 ms a
     * tick), join, and anything else as chat, echoed as the player's unless cancelled.
     */
    public static void main(String[] args) throws Exception {
        System.setProperty("log4j2.level", "INFO");
        ModLoader.loadMods();
        Minecraft mc = Minecraft.func_71410_x();
        mc.enterWorld();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split(" ");
            PlayerEntity player = mc.field_71439_g;
            if (words[0].equals("hold") && words.length >= 3) {
                ItemStack stack = new ItemStack(words[2].equals("fishing_rod") ? Items.field_151112_aM : words[2].equals("stick") ? Items.STICK : Items.AIR);
                stack.damage = words.length > 3 ? Integer.parseInt(words[3]) : 0;
                if (words[1].equals("off")) player.offHand = stack;
                else player.mainHand = stack;
            } else if (line.trim().equals("use")) {
                boolean mainHandRod = player.func_184614_ca().func_77973_b() == Items.field_151112_aM;
                mc.field_71442_b.func_187101_a(player, mc.field_71441_e, mainHandRod ? Hand.MAIN_HAND : Hand.OFF_HAND);
            } else if (words[0].equals("wait") && words.length == 2) {
                for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
                    mc.runTick();
                    Thread.sleep(50);
                }
            } else if (line.trim().equals("join")) {
                MinecraftForge.EVENT_BUS.post(new WorldEvent.Load());
            } else if (!MinecraftForge.EVENT_BUS.post(new ClientChatEvent(line))) {
                player.func_146105_b(new StringTextComponent("<Player> " + line), false);
            }
        }
    }
}
