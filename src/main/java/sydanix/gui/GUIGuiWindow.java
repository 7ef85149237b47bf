/*
 * Client-only container screen that draws a fixed-size background texture and lists seven values
 * read from the player's SydaNixModVariables capability. The constructor copies the
 * world, position and entity from the container and sets the two size fields that the background
 * draw uses to centre the texture. Each render pass draws the background first, then the
 * superclass content, then the mouse-position call. A flag on the client object is switched on in
 * the three-argument init override and off in the teardown override, so the two calls pair up.
 */
package sydanix.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import sydanix.SydaNixModVariables;

@OnlyIn(Dist.CLIENT)
public class GUIGuiWindow extends ContainerScreen<GUIGui.GuiContainerMod> {
	/**
	 * Copied from the container when the screen is built; entity is the player whose capability
	 * values are drawn as text.
	 */
	private World world;
	private int x, y, z;
	private PlayerEntity entity;

	public GUIGuiWindow(GUIGui.GuiContainerMod container, PlayerInventory inventory, ITextComponent text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// These two sizes are also the texture region and full texture size in the background
		// draw, and they set the centring offsets.
		this.field_146999_f = 176;
		this.field_147000_g = 166;
	}

	private static final ResourceLocation texture = new ResourceLocation("survive_additions:textures/gui.png");

	@Override
	public void func_230430_a_(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
		// The order matters: drawing the background first keeps the superclass content and the
		// mouse-position output on top of it.
		this.func_230446_a_(ms);
		super.func_230430_a_(ms, mouseX, mouseY, partialTicks);
		this.func_230459_a_(ms, mouseX, mouseY);
	}

	@Override
	protected void func_230450_a_(MatrixStack ms, float partialTicks, int mouseX, int mouseY) {
		RenderSystem.color4f(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
		// Centres the panel by halving the spare space, e.g. a width of 400 with size 176 gives
		// left = (400 - 176) / 2 = 112; integer division drops any odd pixel.
		int left = (this.field_230708_k_ - this.field_146999_f) / 2;
		int top = (this.field_230709_l_ - this.field_147000_g) / 2;
		this.func_238463_a_(ms, left, top, 0, 0, this.field_146999_f, this.field_147000_g, this.field_146999_f, this.field_147000_g);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean func_231046_a_(int key, int scanCode, int modifiers) {
		// Key 256 is handled here and returns true, so the superclass never sees it; every other
		// key falls through to the superclass.
		if (key == 256) {
			this.field_230706_i_.field_71439_g.func_71053_j();
			return true;
		}
		return super.func_231046_a_(key, scanCode, modifiers);
	}

	@Override
	public void func_231023_e_() {
		super.func_231023_e_();
	}

	@Override
	protected void func_230451_b_(MatrixStack ms, int mouseX, int mouseY) {
		// Each line fetches the capability again, and when it is absent a new default
		// PlayerVariables supplies its default field values instead of failing; "" + turns the
		// value into text, drawn in the same colour on every row.
		this.field_230712_o_.func_238421_b_(ms, "" + entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SydaNixModVariables.PlayerVariables()).OxygenLevel, 8, 9, -12829636);
		this.field_230712_o_.func_238421_b_(ms, "" + entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SydaNixModVariables.PlayerVariables()).OxygenEffect, 9, 27, -12829636);
		this.field_230712_o_.func_238421_b_(ms, "" + entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SydaNixModVariables.PlayerVariables()).OxygenFire, 9, 47, -12829636);
		this.field_230712_o_.func_238421_b_(ms, "" + entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SydaNixModVariables.PlayerVariables()).OxygenLava, 9, 70, -12829636);
		this.field_230712_o_.func_238421_b_(ms, "" + entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SydaNixModVariables.PlayerVariables()).OxygenMagma, 10, 86, -12829636);
		this.field_230712_o_.func_238421_b_(ms, "" + entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SydaNixModVariables.PlayerVariables()).OxygenCampfire, 11, 106, -12829636);
		this.field_230712_o_.func_238421_b_(ms, "" + entity.getCapability(SydaNixModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new SydaNixModVariables.PlayerVariables()).SleepTimer, 12, 132, -12829636);
	}

	@Override
	public void func_231164_f_() {
		super.func_231164_f_();
		// Undoes the true set in the init override once the superclass teardown has run.
		Minecraft.func_71410_x().field_195559_v.func_197967_a(false);
	}

	@Override
	public void func_231158_b_(Minecraft minecraft, int width, int height) {
		super.func_231158_b_(minecraft, width, height);
		minecraft.field_195559_v.func_197967_a(true);
	}
}
