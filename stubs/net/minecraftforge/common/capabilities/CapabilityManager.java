/*
 * Stand-in for Forge's CapabilityManager (host): register makes the capability and sets every
 * static field that the scan data shows annotated @CapabilityInject of that type.
 */
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.forgespi.language.ModFileScanData;

public enum CapabilityManager {
	INSTANCE;

	public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
		Capability<T> capability = new Capability<>(storage, factory);
		for (ModFileScanData scanData : ModList.get().getAllScanData())
			for (ModFileScanData.AnnotationData data : scanData.getAnnotations())
				if (data.getAnnotationType().getClassName().equals(CapabilityInject.class.getName()))
					try {
						Field field = Class.forName(data.getClassType().getClassName()).getDeclaredField(data.getMemberName());
						if (field.getAnnotation(CapabilityInject.class).value() == type) {
							field.setAccessible(true);
							field.set(null, capability);
						}
					} catch (ReflectiveOperationException e) {
						throw new RuntimeException(e);
					}
	}
}
