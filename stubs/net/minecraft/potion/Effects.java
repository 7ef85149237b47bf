/* Stand-in for Minecraft's Effects (host): the vanilla effects that the mod gives. */
package net.minecraft.potion;

public class Effects {
	public static final Effect field_76421_d = new Effect(EffectType.HARMFUL, 5926017);
	public static final Effect field_189112_A = new Effect(EffectType.HARMFUL, 12624973);
	public static final Effect field_76440_q = new Effect(EffectType.HARMFUL, 2039587);
	public static final Effect field_76437_t = new Effect(EffectType.HARMFUL, 4738376);
	public static final Effect field_76419_f = new Effect(EffectType.HARMFUL, 4866583);
	public static final Effect field_76431_k = new Effect(EffectType.HARMFUL, 5578058);
}
