/*
 * The hypoxia effect: a harmful effect registered as survive_additions:hypoxia. The static field
 * is filled by the host's object holder injection once the effect is registered.
 */
package sydanix.potion;

import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ObjectHolder;

import sydanix.SydaNixModElements;

@SydaNixModElements.ModElement.Tag
public class HypoxiaPotion extends SydaNixModElements.ModElement {
	@ObjectHolder("survive_additions:hypoxia")
	public static final Effect potion = null;

	public HypoxiaPotion(SydaNixModElements instance) {
		super(instance, 9);
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
	}

	@SubscribeEvent
	public void registerEffect(RegistryEvent.Register<Effect> event) {
		event.getRegistry().register(new Effect(EffectType.HARMFUL, -10066330) {
		}.setRegistryName("hypoxia"));
	}
}
