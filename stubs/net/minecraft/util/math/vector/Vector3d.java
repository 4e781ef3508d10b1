// Stand-in for the host (Minecraft and Forge).
package net.minecraft.util.math.vector;

public class Vector3d {
    /**
     * Only y here; Minecraft's has x, y and z.
     */
    public final double field_72448_b;

    public Vector3d(double y) {
        field_72448_b = y;
    }
}
