// Stand-in for the host (Minecraft and Forge).
package net.minecraft.item;

public class Items {
    public static final Item AIR = new Item("Air", 0);
    public static final Item STICK = new Item("Stick", 0);
    public static final Item field_151112_aM = new Item("Fishing Rod", 64);
    public static final Item COD = new Item("Raw Cod", 0);
    public static final Item SALMON = new Item("Raw Salmon", 0);
    public static final Item PUFFERFISH = new Item("Pufferfish", 0);
    public static final Item TROPICAL_FISH = new Item("Tropical Fish", 0);
}
