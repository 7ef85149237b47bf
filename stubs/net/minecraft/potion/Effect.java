/* Stand-in for Minecraft's Effect (host): a status effect, of its type and colour. */
package net.minecraft.potion;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Effect extends ForgeRegistryEntry<Effect> {
	private final EffectType type;

	protected Effect(EffectType type, int liquidColor) {
		this.type = type;
	}

	public EffectType getEffectType() {
		return type;
	}
}
