/* Stand-in for Minecraft's ItemStack (host): an item and a count; an empty stack holds air. */
package net.minecraft.item;

public class ItemStack {
	public static final ItemStack field_190927_a = new ItemStack(null, 0);
	private final Item item;
	private final int count;

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public Item func_77973_b() {
		return item == null || count <= 0 ? Items.AIR : item;
	}
}
