/* Stand-in for Minecraft's EquipmentSlotType (host): hand and armor slots with their indexes. */
package net.minecraft.inventory;

public enum EquipmentSlotType {
	/**
	 * Each real slot also carries a filter index and a name, which this stub leaves out.
	 */
	MAINHAND(Group.HAND, 0), OFFHAND(Group.HAND, 1), FEET(Group.ARMOR, 0), LEGS(Group.ARMOR, 1), CHEST(Group.ARMOR, 2), HEAD(Group.ARMOR, 3);

	public enum Group {
		HAND, ARMOR
	}

	private final Group slotType;
	private final int index;

	EquipmentSlotType(Group slotType, int index) {
		this.slotType = slotType;
		this.index = index;
	}

	public int func_188454_b() {
		return index;
	}

	public static EquipmentSlotType func_220318_a(Group slotType, int index) {
		for (EquipmentSlotType slot : values())
			if (slot.slotType == slotType && slot.index == index)
				return slot;
		throw new IllegalArgumentException("Invalid slot '" + slotType + "': " + index);
	}
}
