/*
 * Answers whether the Close8 flag is true for the entity under the "entity" key, as read from the
 * player-variables capability.
 */
package sydanix.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;

import sydanix.SydaNixMod;
import sydanix.SydaNixModElements;
import sydanix.SydaNixModVariables;

@SydaNixModElements.ModElement.Tag
public class Close8DisplayOverlayIngameProcedure extends SydaNixModElements.ModElement {
	public Close8DisplayOverlayIngameProcedure(SydaNixModElements instance) {
		super(instance, 45);
	}

	public static boolean executeProcedure(Map<String, Object> dependencies) {
		// A missing key and a null value both return false, but only the missing key is logged.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SydaNixMod.LOGGER.warn("Failed to load dependency entity for procedure Close8DisplayOverlayIngame!");
			return false;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// If the entity lacks the capability, a new PlayerVariables supplies the value, so its
		// default Close8 decides the result.
		return entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SydaNixModVariables.PlayerVariables()).Close8;
	}
}
