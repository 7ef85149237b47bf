/*
 * The screen's element: the container that GUIGuiWindow shows, its container type registered as
 * survive_additions:gui, and the window registered as that type's screen at client setup. The
 * container holds the world, the block position and the player that opened it.
 */
package sydanix.gui;

import net.minecraft.client.gui.ScreenManager;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.network.PacketBuffer;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.extensions.IForgeContainerType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import sydanix.SydaNixModElements;

/**
 * The tag is what the element list's scan matches; a class without it is never constructed, so the
 * handlers below would never be registered.
 */
@SydaNixModElements.ModElement.Tag
public class GUIGui extends SydaNixModElements.ModElement {
	/**
	 * This is created when the class loads, before registration, so GuiContainerMod's constructor
	 * can pass it to its superclass; registerContainer attaches the name later.
	 */
	public static final ContainerType<GuiContainerMod> containerType = IForgeContainerType.create(GuiContainerMod::new);

	public GUIGui(SydaNixModElements instance) {
		// Sort number 1 puts this element ahead of HypoxiaPotion's 9 in the sorted element list.
		super(instance, 1);
		// Registering this instance on the mod bus is what delivers the registry and client setup
		// events to the two handlers below.
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
	}

	@SubscribeEvent
	public void registerContainer(RegistryEvent.Register<ContainerType<?>> event) {
		// The bare name takes the mod's namespace, giving survive_additions:gui, the key the tests
		// use to find the type.
		event.getRegistry().register(containerType.setRegistryName("gui"));
	}

	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public void clientLoad(FMLClientSetupEvent event) {
		ScreenManager.func_216911_a(containerType, GUIGuiWindow::new);
	}

	public static class GuiContainerMod extends Container {
		public World world;
		public PlayerEntity entity;
		public int x, y, z;

		/**
		 * extraData is never read. The position comes from the opening player, and the cast to int
		 * truncates toward zero, so -3.7 gives -3.
		 */
		public GuiContainerMod(int id, PlayerInventory inv, PacketBuffer extraData) {
			super(containerType, id);
			this.entity = inv.field_70458_d;
			this.world = inv.field_70458_d.field_70170_p;
			this.x = (int) entity.func_226277_ct_();
			this.y = (int) entity.func_226278_cu_();
			this.z = (int) entity.func_226281_cx_();
		}

		@Override
		public boolean func_75145_c(PlayerEntity player) {
			// This returns true for every player, so the check never closes the container.
			return true;
		}
	}
}
