/* Stand-in for Minecraft's RegistryKey (host): a key, one object per name, compared with ==. */
package net.minecraft.util;

public class RegistryKey<T> {
	private final ResourceLocation location;

	public RegistryKey(ResourceLocation location) {
		this.location = location;
	}
}
