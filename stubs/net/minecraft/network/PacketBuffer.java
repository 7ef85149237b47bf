/* Stand-in for Minecraft's PacketBuffer (host): the bytes of one message, written or read. */
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.nbt.CompoundNBT;

public class PacketBuffer {
	private final ByteArrayOutputStream written = new ByteArrayOutputStream();
	private final DataInputStream in;

	public PacketBuffer() {
		this(new byte[0]);
	}

	public PacketBuffer(byte[] bytes) {
		in = new DataInputStream(new ByteArrayInputStream(bytes));
	}

	public byte[] toByteArray() {
		return written.toByteArray();
	}

	/**
	 * A null tag throws here, while Minecraft's writes a single zero byte and reads that back as
	 * null.
	 */
	public PacketBuffer func_150786_a(CompoundNBT nbt) {
		try {
			nbt.write(new DataOutputStream(written));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return this;
	}

	public CompoundNBT func_150793_b() {
		try {
			return CompoundNBT.read(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
