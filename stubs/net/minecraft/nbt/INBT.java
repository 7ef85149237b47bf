/* Stand-in for Minecraft's INBT (host): a saved tag. */
package net.minecraft.nbt;

public interface INBT {
}
