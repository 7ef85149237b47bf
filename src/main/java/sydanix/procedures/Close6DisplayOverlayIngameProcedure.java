/*
 * Answers whether the Close6 flag is true for the entity under the "entity" key, as read from the
 * player-variables capability.
 */
package sydanix.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;

import sydanix.SydaNixMod;
import sydanix.SydaNixModElements;
import sydanix.SydaNixModVariables;

@SydaNixModElements.ModElement.Tag
public class Close6DisplayOverlayIngameProcedure extends SydaNixModElements.ModElement {
	public Close6DisplayOverlayIngameProcedure(SydaNixModElements instance) {
		super(instance, 41);
	}

	public static boolean executeProcedure(Map<String, Object> dependencies) {
		// A missing key and a null value both return false, but only the missing key is logged.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SydaNixMod.LOGGER.warn("Failed to load dependency entity for procedure Close6DisplayOverlayIngame!");
			return false;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// If the entity lacks the capability, a new PlayerVariables supplies the value, so its
		// default Close6 decides the result.
		return entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SydaNixModVariables.PlayerVariables()).Close6;
	}
}
