/* Stand-in for Mojang's MatrixStack (host): nothing to transform without a renderer. */
package com.mojang.blaze3d.matrix;

public class MatrixStack {
}
