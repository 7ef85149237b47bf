/* Stand-in for Minecraft's Items (host): the vanilla items that the mod and the host name. */
package net.minecraft.item;

public class Items {
	public static final Item AIR = new Item(new Item.Properties());
	public static final Item field_151042_j = new Item(new Item.Properties());
	public static final Item field_151116_aA = new Item(new Item.Properties());
}
