/* Stand-in for Forge's ModList (host): the loaded mods and the scan data of their files. */
package net.minecraftforge.fml;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraftforge.forgespi.language.ModFileScanData;

public class ModList {
	private static ModList INSTANCE;
	private final List<ModFileScanData> scanData;
	private final Map<String, Object> mods;

	ModList(List<ModFileScanData> scanData, Map<String, Object> mods) {
		this.scanData = scanData;
		this.mods = mods;
		INSTANCE = this;
	}

	public static ModList get() {
		return INSTANCE;
	}

	public List<ModFileScanData> getAllScanData() {
		return scanData;
	}

	public Optional<?> getModObjectById(String modId) {
		return Optional.ofNullable(mods.get(modId));
	}
}
