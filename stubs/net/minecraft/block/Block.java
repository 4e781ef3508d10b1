// Stand-in for the host (Minecraft and Forge).
package net.minecraft.block;

public class Block {
}
