/*
 * Automates fishing on the client: a chat command arms the bot, each client tick watches the
 * player's bobber for a downward pull, then reels in and schedules a recast, while item entities
 * spawning near the player are remembered as the catch. All state lives in static fields shared by
 * the GameEvents handlers and by a short thread started per catch; every GameEvents handler is
 * static synchronized and the thread locks GameEvents.class, so they all use one monitor. In
 * onClientTick the checks run in a fixed order: rod and durability, click delay, recast countdown,
 * bobber settle, bite test. In counted mode an XP and item summary is printed once the target is
 * reached.
 */
package net.mitavio;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.FishingBobberEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.Hand;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(AutoFish.MOD_ID)
public class AutoFish {
    public static final Logger LOGGER = LogManager.getLogger();
    public static final String MOD_ID = "autofish";
    public static final String VERSION = "1.0";

    /**
     * Cleared on every world load, so the usage hint in onClientTick is shown once per loaded
     * world.
     */
    private static boolean wasMessageShown = false;
    private static boolean isEnabled = false;
    /**
     * True means reel in and recast without limit; false means stop once currentCatches reaches
     * targetCatches.
     */
    private static boolean isInfinite = true;
    private static int targetCatches = 0;
    /**
     * Not cleared by resetStats, only by the numbered command, so toggling mode keeps the old
     * count.
     */
    private static int currentCatches = 0;
    /**
     * The three timers count client ticks (END phase only); a positive clickDelayTimer blocks the
     * other two from advancing.
     */
    private static int clickDelayTimer = 0;
    private static int normalizationTimer = 0;
    private static int castBackTimer = 0;

    private static FishingBobberEntity lastBobber = null;
    private static ItemStack lastCaughtItem = null;
    /**
     * Set by onEntityJoin; when still zero at report time, the catch thread counts 3 XP instead.
     */
    private static int xpCounter = 0;
    private static int totalXpEarned = 0;
    /**
     * A HashMap, so the final summary lists items in no guaranteed order.
     */
    private static final Map<String, Integer> caughtItemsSummary = new HashMap<>();

    public AutoFish() {

        // Only setup goes on the mod bus; the GameEvents handlers are picked up through their
        // class annotation.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void setup(final FMLCommonSetupEvent event) {
        LOGGER.info("===========================================");
        LOGGER.info("AutoFish Mod для 1.16.5 запущен by example_dev");
        LOGGER.info("===========================================");
    }


    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class GameEvents {

        @SubscribeEvent
        public static synchronized void onWorldLoad(WorldEvent.Load event) {
            // Clearing the flag makes the next tick show the usage hint again.
            wasMessageShown = false;
            resetStats();
        }

        private static void resetStats() {
            lastBobber = null;
            normalizationTimer = 0;
            clickDelayTimer = 0;
            castBackTimer = 0;
            lastCaughtItem = null;
            xpCounter = 0;
            totalXpEarned = 0;
            caughtItemsSummary.clear();
        }

        @SubscribeEvent
        public static synchronized void onClientCommand(ClientChatEvent event) {
            String message = event.getMessage().trim();
            // Any message with this prefix is cancelled, so "/autofishx" also toggles the bot and
            // never reaches the server.
            if (message.startsWith("/autofish")) {
                event.setCanceled(true);

                Minecraft mc = Minecraft.func_71410_x();
                if (mc.field_71439_g == null) return;

                // Splitting on a single space means "/autofish  5" (two spaces) yields three parts
                // and matches neither branch, so it is swallowed without effect.
                String[] args = message.split(" ");

                if (args.length == 1) {
                    // A bare command flips the bot and always returns to unlimited mode,
                    // discarding any target set earlier.
                    isEnabled = !isEnabled;
                    isInfinite = true;
                    resetStats();

                    if (isEnabled) {
                        mc.field_71439_g.func_146105_b(new StringTextComponent("§b[AutoFish] §aБесконечный режим включен , забрось удочку."), false);
                    } else {
                        mc.field_71439_g.func_146105_b(new StringTextComponent("§b[AutoFish] §cБот полностью отключен."), false);
                    }
                    return;
                }

                if (args.length == 2) {
                    try {
                        int num = Integer.parseInt(args[1]);
                        // Zero and negatives are rejected with a message; "/autofish 5" sets a
                        // target of 5 and clears the count.
                        if (num > 0) {
                            isEnabled = true;
                            isInfinite = false;
                            targetCatches = num;
                            currentCatches = 0;
                            resetStats();
                            mc.field_71439_g.func_146105_b(new StringTextComponent("§b[AutoFish] §a Цель: §e" + num + " "), false);
                            mc.field_71439_g.func_146105_b(new StringTextComponent("§d⚙ Вручную забрось удочку в воду и не двигайся!"), false);
                        } else {
                            mc.field_71439_g.func_146105_b(new StringTextComponent("§b[AutoFish] §cЧисло должно быть больше нуля!"), false);
                        }
                    } catch (NumberFormatException e) {
                        // Text that is not an integer, such as "/autofish abc", only prints the
                        // usage line.
                        mc.field_71439_g.func_146105_b(new StringTextComponent("§b[AutoFish] §cИспользование: /autofish или /autofish [число]"), false);
                    }
                }
            }
        }

        @SubscribeEvent
        public static synchronized void onEntityJoin(EntityJoinWorldEvent event) {
            if (!isEnabled) return;
            Minecraft mc = Minecraft.func_71410_x();
            if (mc.field_71439_g == null) return;

            // Remember an item that appears close to the player as the likely catch
            if (event.getEntity() instanceof ItemEntity) {
                ItemEntity itemEntity = (ItemEntity) event.getEntity();
                // The function result must be below 25.0 against the player; smaller catches
                // overwrite earlier ones, so the last qualifying item before the report wins.
                if (itemEntity.func_70068_e(mc.field_71439_g) < 25.0D) {
                    lastCaughtItem = itemEntity.func_92059_d();
                    xpCounter = mc.field_71439_g.field_70170_p.field_73012_v.nextInt(6) + 1;
                }
            }
        }

        @SubscribeEvent
        public static synchronized void onClientTick(TickEvent.ClientTickEvent event) {
            // Running only in the END phase makes every timer drop by exactly one per client tick.
            if (event.phase != TickEvent.Phase.END) return;

            Minecraft mc = Minecraft.func_71410_x();
            if (mc.field_71439_g == null || mc.field_71441_e == null) return;

            PlayerEntity player = mc.field_71439_g;

            if (!wasMessageShown) {
                player.func_146105_b(new StringTextComponent("§b§l[AutoFish] §a /autofish - авто рыбалка (вкл/вкл) , /autofish {число} - определеное кол-во выловов "), false);
                wasMessageShown = true;
            }

            if (!isEnabled) return;

            ItemStack mainHand = player.func_184614_ca();
            ItemStack offHand = player.func_184592_cb();
            boolean isMainHandRod = mainHand.func_77973_b() == Items.field_151112_aM;
            boolean isOffHandRod = offHand.func_77973_b() == Items.field_151112_aM;

            // With no rod in either hand the tick does nothing, and no timer advances until one is
            // held again.
            if (!isMainHandRod && !isOffHandRod) return;

            // The main hand is preferred when both hands hold a rod; the same choice picks the
            // Hand used for every click below.
            ItemStack activeRod = isMainHandRod ? mainHand : offHand;
            if (activeRod.func_77984_f()) {
                int remainingDurability = activeRod.func_77958_k() - activeRod.func_77952_i();
                // Example: 64 minus 63 gives 1, so the bot disables itself before the last use; it
                // stays off until the command is sent again.
                if (remainingDurability <= 1) {
                    isEnabled = false;
                    player.func_146105_b(new StringTextComponent("§b[AutoFish] §c⚠ Удочка почти сломалась (осталась 1 прочность)!"), false);
                    return;
                }
            }

            if (clickDelayTimer > 0) {
                clickDelayTimer--;
                return;
            }

            // Set only by the catch thread; counting down after the click delay has expired delays
            // the recast beyond the report.
            if (castBackTimer > 0) {
                castBackTimer--;
                if (castBackTimer == 0) {
                    if (mc.field_71442_b != null) {
                        Hand hand = isMainHandRod ? Hand.MAIN_HAND : Hand.OFF_HAND;
                        mc.field_71442_b.func_187101_a(player, player.field_70170_p, hand);
                        player.func_146105_b(new StringTextComponent("§6🎣 Авто-заброс ..."), true);
                        // The 20-tick pause keeps the new bobber's first ticks from being read as
                        // a bite before it is stored as lastBobber.
                        clickDelayTimer = 20;
                    }
                }
                return;
            }

            if (player.field_71104_cf != null) {
                FishingBobberEntity bobber = player.field_71104_cf;

                // A new bobber gets time to settle before bites are detected
                if (bobber != lastBobber) {
                    lastBobber = bobber;
                    normalizationTimer = 40;
                    lastCaughtItem = null;
                    xpCounter = 0;
                }

                if (normalizationTimer > 0) {
                    normalizationTimer--;
                    return;
                }

                // A bite pulls the bobber down in the water
                if (bobber.func_70090_H()) {
                    // Only a downward speed strictly between -0.5 and -0.06 counts: -0.1 triggers
                    // a reel, while -0.04 (bobbing) or -0.6 (a fast fall) are ignored.
                    if (bobber.func_213322_ci().field_72448_b < -0.06 && bobber.func_213322_ci().field_72448_b > -0.5) {
                        if (mc.field_71442_b != null) {
                            Hand hand = isMainHandRod ? Hand.MAIN_HAND : Hand.OFF_HAND;
                            mc.field_71442_b.func_187101_a(player, player.field_70170_p, hand);

                            // The 30-tick delay stops the same dip from firing a second click on
                            // the following ticks.
                            clickDelayTimer = 30;
                            // Forgetting the bobber means the next one seen always gets the full
                            // settle time.
                            lastBobber = null;
                            // Counted on the tick of the click, before the report thread runs, so
                            // the stop check sees this catch.
                            currentCatches++;

                            // A separate thread waits 600 ms so the caught item has time to spawn
                            // and be recorded by onEntityJoin before the report reads
                            // lastCaughtItem.
                            new Thread(() -> {
                                try {
                                    Thread.sleep(600);

                                    // Same monitor as the static synchronized handlers, so the
                                    // report never interleaves with a tick or a command.
                                    synchronized (GameEvents.class) {
                                        String itemText = "Рыба";
                                        if (lastCaughtItem != null && !lastCaughtItem.func_190926_b()) {
                                            itemText = lastCaughtItem.func_200301_q().getString();
                                        }

                                        int xpEarned = xpCounter > 0 ? xpCounter : 3;
                                        totalXpEarned += xpEarned;

                                        // Items are keyed by display text, so catches with the
                                        // same name merge into one line of the summary.
                                        caughtItemsSummary.put(itemText, caughtItemsSummary.getOrDefault(itemText, 0) + 1);

                                        if (isInfinite) {
                                            player.func_146105_b(new StringTextComponent("§b[AutoFish] §aВыловлено! Добыча: §e" + itemText + " §a(+" + xpEarned + " XP)"), false);
                                            // Unlimited mode always schedules a recast; counted
                                            // mode does so only while below the target.
                                            castBackTimer = 30;
                                        } else {
                                            player.func_146105_b(new StringTextComponent("§b[AutoFish] §aУлов " + currentCatches + "/" + targetCatches + " | Найдено: §e" + itemText + " §a(+" + xpEarned + " XP)"), false);

                                            // Once the target is met no recast is scheduled and
                                            // the bot stays off until the command is sent again.
                                            if (currentCatches >= targetCatches) {
                                                isEnabled = false;
                                                player.func_146105_b(new StringTextComponent("§b========================================"), false);
                                                player.func_146105_b(new StringTextComponent("§b[AutoFish] §e Скрипт завершен!"), false);
                                                player.func_146105_b(new StringTextComponent("§aПолучено опыта всего: §e" + totalXpEarned + " XP"), false);
                                                player.func_146105_b(new StringTextComponent("§dСписок пойманных предметов:"), false);

                                                for (Map.Entry<String, Integer> entry : caughtItemsSummary.entrySet()) {
                                                    player.func_146105_b(new StringTextComponent(" §7- §e" + entry.getKey() + "§7: §b" + entry.getValue() + " шт."), false);
                                                }
                                                player.func_146105_b(new StringTextComponent("§b========================================"), false);

                                            } else {
                                                castBackTimer = 30;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any failure, including an interrupted sleep, is only logged,
                                    // and then no recast is scheduled for this catch.
                                    LOGGER.error(e);
                                }
                            }).start();
                        }
                    }
                }
            } else {
                // Without a bobber the settle state is cleared so the next cast starts with a
                // fresh 40-tick wait.
                lastBobber = null;
                normalizationTimer = 0;
            }
        }
    }

    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class RegistryEvents {
        @SubscribeEvent
        public static void onBlocksRegistry(final RegistryEvent.Register<Block> blockRegistryEvent) {

        }
    }
}
