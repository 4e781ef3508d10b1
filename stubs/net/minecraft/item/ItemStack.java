// Stand-in for the host (Minecraft and Forge).
package net.minecraft.item;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public class ItemStack {
    private final Item item;
    public int damage;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item func_77973_b() {
        return item;
    }

    public boolean func_77984_f() {
        return item.maxDamage > 0;
    }

    public int func_77958_k() {
        return item.maxDamage;
    }

    public int func_77952_i() {
        return damage;
    }

    /**
     * No count here; Minecraft also treats a count below one as empty.
     */
    public boolean func_190926_b() {
        return item == Items.AIR;
    }

    public ITextComponent func_200301_q() {
        return new StringTextComponent(item.name);
    }
}
