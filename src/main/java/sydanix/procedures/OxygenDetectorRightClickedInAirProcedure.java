/*
 * Adds an element numbered 71 to the mod's element list. Its executeProcedure takes the usual
 * dependencies map but reads nothing from it.
 */
package sydanix.procedures;

import java.util.Map;

import sydanix.SydaNixModElements;

@SydaNixModElements.ModElement.Tag
public class OxygenDetectorRightClickedInAirProcedure extends SydaNixModElements.ModElement {
	public OxygenDetectorRightClickedInAirProcedure(SydaNixModElements instance) {
		super(instance, 71);
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
	}
}
