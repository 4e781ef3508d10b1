// Stand-in for the host (Minecraft and Forge).
package net.minecraft.util.text;

public interface ITextComponent {
    String getString();
}
