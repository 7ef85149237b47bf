/*
 * Answers whether the Close12 flag is true for the entity passed under the "entity" key, reading
 * it through the player-variables capability.
 */
package sydanix.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;

import sydanix.SydaNixMod;
import sydanix.SydaNixModElements;
import sydanix.SydaNixModVariables;

@SydaNixModElements.ModElement.Tag
public class Close12DisplayOverlayIngameProcedure extends SydaNixModElements.ModElement {
	public Close12DisplayOverlayIngameProcedure(SydaNixModElements instance) {
		super(instance, 53);
	}

	public static boolean executeProcedure(Map<String, Object> dependencies) {
		// A key present with a null value returns false without logging; only a key that is absent
		// entirely produces the warning.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				SydaNixMod.LOGGER.warn("Failed to load dependency entity for procedure Close12DisplayOverlayIngame!");
			return false;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Without the capability, a freshly made PlayerVariables is read instead, so the result
		// falls back to its default Close12 value.
		return entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SydaNixModVariables.PlayerVariables()).Close12;
	}
}
