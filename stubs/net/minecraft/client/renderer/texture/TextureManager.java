/* Stand-in for Minecraft's TextureManager (host): binds an image from assets/ on the classpath, warning where it is missing. */
package net.minecraft.client.renderer.texture;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
	private static final Logger LOGGER = LogManager.getLogger();
	/** Host-side: the texture bound last. */
	public ResourceLocation bound;

	public void func_110577_a(ResourceLocation resource) {
		bound = resource;
		if (TextureManager.class.getClassLoader().getResource("assets/" + resource.getNamespace() + "/" + resource.getPath()) == null)
			LOGGER.warn("Failed to load texture: {}", resource);
	}
}
