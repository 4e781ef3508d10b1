// Stand-in for the host (Minecraft and Forge).
package net.minecraft.item;

public class Item {
    final String name;
    final int maxDamage;

    public Item(String name, int maxDamage) {
        this.name = name;
        this.maxDamage = maxDamage;
    }
}
