/*
 * Stand-in for Forge's CapabilityProvider (host): gathers the providers from an
 * AttachCapabilitiesEvent on the game bus, asks them in turn, and saves and loads their NBT under
 * their keys (serializeCaps and deserializeCaps, as the host does with player data).
 */
package net.minecraftforge.common.capabilities;

import java.util.Collections;
import java.util.Map;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class CapabilityProvider<B> implements ICapabilityProvider {
	private Map<ResourceLocation, ICapabilityProvider> caps = Collections.emptyMap();

	protected final void gatherCapabilities(Class<B> type, B obj) {
		AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(type, obj);
		MinecraftForge.EVENT_BUS.post(event);
		caps = event.getCapabilities();
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		for (ICapabilityProvider provider : caps.values()) {
			LazyOptional<T> found = provider.getCapability(cap, side);
			if (found.isPresent())
				return found;
		}
		return LazyOptional.empty();
	}

	public CompoundNBT serializeCaps() {
		CompoundNBT nbt = new CompoundNBT();
		caps.forEach((key, provider) -> {
			if (provider instanceof ICapabilitySerializable)
				nbt.put(key.toString(), ((ICapabilitySerializable<?>) provider).serializeNBT());
		});
		return nbt;
	}

	@SuppressWarnings("unchecked")
	public void deserializeCaps(CompoundNBT nbt) {
		caps.forEach((key, provider) -> {
			if (provider instanceof ICapabilitySerializable && nbt.contains(key.toString()))
				((ICapabilitySerializable<INBT>) provider).deserializeNBT(nbt.get(key.toString()));
		});
	}
}
