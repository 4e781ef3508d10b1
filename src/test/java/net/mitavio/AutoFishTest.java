/*
 * Drives the fishing mod end to end through the stubbed client: the mods load once for the class,
 * and each test enters a fresh world, sends chat commands, casts and runs ticks, then checks what
 * the player was shown. That text is read back from System.out, which is redirected into one
 * shared buffer that each test clears first. Catch names come from the item entity that joins the
 * world when a dipped bobber is reeled in.
 */
package net.mitavio;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.FishingBobberEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.Hand;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoader;

public class AutoFishTest {
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private static String joinedItem;
    private final Minecraft mc = Minecraft.func_71410_x();
    private PlayerEntity player;

    @BeforeClass
    public static void loadMod() throws Exception {
        // Autoflush makes every println reach the buffer at once, and UTF-8 here and in shown
        // keeps the Cyrillic text and symbols intact; each chat line arrives as "[CHAT] " followed
        // by the text.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        ModLoader.loadMods();
        // Passing the class, not an instance, subscribes only its static handlers, so onEntityJoin
        // must stay static.
        MinecraftForge.EVENT_BUS.register(AutoFishTest.class);
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinWorldEvent event) {
        // Reeling in a dipped bobber adds the catch as an item entity, so this holds the latest
        // catch's name for the patterns below.
        if (event.getEntity() instanceof ItemEntity) joinedItem = ((ItemEntity) event.getEntity()).func_92059_d().func_200301_q().getString();
    }

    /** A new world, the bot off and in endless mode. */
    @Before
    public void enterWorld() {
        mc.enterWorld();
        player = mc.field_71439_g;
        chat("/autofish 1");
        chat("/autofish");
        // Drops the setup's own chat lines so each test sees only its own output.
        out.reset();
    }

    /**
     * True when a listener cancelled the line, which the tests read as the mod taking it as its
     * command.
     */
    private static boolean chat(String message) {
        return MinecraftForge.EVENT_BUS.post(new ClientChatEvent(message));
    }

    /** What the player was shown, once it holds the text (the catch line waits for the mod's thread). */
    private static String shown(String text) throws Exception {
        // Polls for up to about 3 s (300 × 10 ms); the assertion then fails with the whole output
        // as its message.
        for (int i = 0; i < 300 && !out.toString("UTF-8").contains(text); i++) Thread.sleep(10);
        assertTrue(out.toString("UTF-8"), out.toString("UTF-8").contains(text));
        return out.toString("UTF-8");
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) mc.runTick();
    }

    /** Casts and dips the bobber: no reel-in during the 40-tick settle, then one tick more. */
    private FishingBobberEntity castAndDip(Hand hand, double dip) {
        mc.field_71442_b.func_187101_a(player, mc.field_71441_e, hand);
        FishingBobberEntity bobber = player.field_71104_cf;
        // The stubbed bobber waits at least 60 ticks before changing its own motion, so this dip
        // holds through all 41 ticks.
        bobber.motion = new Vector3d(dip);
        ticks(40);
        assertSame(bobber, player.field_71104_cf);
        ticks(1);
        return bobber;
    }

    @Test
    public void helpIsShownOnceOnTheFirstEndTick() throws Exception {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        assertEquals(0, out.size());
        ticks(2);
        // Every line ends in a newline, so a split into two parts means the help appeared exactly
        // once after two end ticks, while the lone start tick showed nothing.
        assertEquals(2, shown("/autofish - авто рыбалка").split("авто рыбалка").length);
    }

    @Test
    public void autofishTogglesEndlessFishing() throws Exception {
        assertTrue(chat("/autofish"));
        assertTrue(chat("/autofish"));
        // Setup left the bot off, so the first toggle turns endless mode on and the second turns
        // everything off.
        shown("Бесконечный режим включен , забрось удочку.\n[CHAT] [AutoFish] Бот полностью отключен.");
        assertFalse(chat("hello"));
    }

    @Test
    public void autofishWithANumberSetsTheTarget() throws Exception {
        assertTrue(chat("/autofish 0"));
        chat("/autofish abc");
        chat("/autofish");
        chat("/autofish 2");
        // One contiguous expected string also fixes the order: zero is refused, a non-number gives
        // usage, then endless mode and the target of 2 are announced.
        shown("Число должно быть больше нуля!\n[CHAT] [AutoFish] Использование: /autofish или /autofish [число]\n"
                + "[CHAT] [AutoFish] Бесконечный режим включен , забрось удочку.\n"
                + "[CHAT] [AutoFish]  Цель: 2 \n[CHAT] ⚙ Вручную забрось удочку в воду и не двигайся!");
    }

    @Test
    public void aBiteAfterTheSettleIsReeledInReportedAndRecast() throws Exception {
        chat("/autofish");
        castAndDip(Hand.MAIN_HAND, -0.2);
        assertNull(player.field_71104_cf);
        assertTrue(Pattern.compile("Добыча: " + joinedItem + " \\(\\+[1-6] XP\\)").matcher(shown("XP)")).find());
        // No recast in the 59 ticks after the reel-in; the 60th tick casts again.
        ticks(59);
        assertNull(player.field_71104_cf);
        ticks(1);
        assertNotNull("recast by itself", player.field_71104_cf);
    }

    @Test
    public void aRunOfOneCatchEndsWithTheSummary() throws Exception {
        chat("/autofish 1");
        castAndDip(Hand.MAIN_HAND, -0.2);
        // The backreference \1 makes the total XP equal the single catch's XP, and (?s) lets the
        // rest match across lines.
        assertTrue(Pattern.compile("Улов 1/1 \\| Найдено: " + joinedItem + " \\(\\+(\\d) XP\\)(?s).*Получено опыта всего: \\1 XP"
                + ".*Список пойманных предметов:\n\\[CHAT]  - " + joinedItem + ": 1 шт.").matcher(shown(" шт.")).find());
        ticks(100);
        assertNull("no recast after the last catch", player.field_71104_cf);
    }

    @Test
    public void theRodInHandDecidesWhetherAndHowTheBotFishes() throws Exception {
        // Damage 63 on a rod with 64 maximum leaves 1 durability, the case the warning reports.
        player.mainHand.damage = 63;
        chat("/autofish");
        ticks(1);
        player.mainHand = new ItemStack(Items.STICK);
        chat("/autofish");
        shown("⚠ Удочка почти сломалась (осталась 1 прочность)!\n[CHAT] [AutoFish] Бесконечный режим включен");
        ticks(50);
        // The stubbed controller ignores a hand without a rod, so with a stick in the main hand
        // this cast goes through the off hand, and the assertion below expects the mod to reel in
        // there.
        player.offHand = new ItemStack(Items.field_151112_aM);
        castAndDip(Hand.OFF_HAND, -0.2);
        assertNull("reeled in with the off hand", player.field_71104_cf);
        shown("XP)");
    }

    @Test
    public void onlyADipInTheBiteRangeNearThePlayerIsTheCatch() throws Exception {
        chat("/autofish");
        FishingBobberEntity bobber = castAndDip(Hand.MAIN_HAND, -0.05);
        // Neither the shallow -0.05 dip nor a deep -0.6 one makes the mod reel in; the same bobber
        // stays cast.
        bobber.motion = new Vector3d(-0.6);
        ticks(1);
        assertSame(bobber, player.field_71104_cf);
        bobber.x = player.x + 5;
        bobber.motion = new Vector3d(-0.2);
        ticks(1);
        assertTrue(shown("XP)").contains("Добыча: Рыба (+3 XP)"));
    }
}
