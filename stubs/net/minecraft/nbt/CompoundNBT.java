/*
 * Stand-in for Minecraft's CompoundNBT (host): named doubles, booleans (kept as bytes) and nested
 * tags, written to and read from bytes in the tag layout (type id, name, value; 0 ends).
 */
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundNBT implements INBT {
	private final Map<String, Object> tags = new LinkedHashMap<>();

	public void func_74780_a(String key, double value) {
		tags.put(key, value);
	}

	public double func_74769_h(String key) {
		Object value = tags.get(key);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public void func_74757_a(String key, boolean value) {
		tags.put(key, (byte) (value ? 1 : 0));
	}

	public boolean func_74767_n(String key) {
		Object value = tags.get(key);
		return value instanceof Number && ((Number) value).byteValue() != 0;
	}

	public void put(String key, INBT value) {
		tags.put(key, value);
	}

	public INBT get(String key) {
		Object value = tags.get(key);
		return value instanceof INBT ? (INBT) value : null;
	}

	public boolean contains(String key) {
		return tags.containsKey(key);
	}

	/** 1 for a byte, 6 for a double, 10 for a compound, 0 where the key is absent. */
	public byte getTagId(String key) {
		Object value = tags.get(key);
		return (byte) (value instanceof Double ? 6 : value instanceof Byte ? 1 : value instanceof CompoundNBT ? 10 : 0);
	}

	public void write(DataOutput out) throws IOException {
		for (String key : tags.keySet()) {
			Object value = tags.get(key);
			out.writeByte(getTagId(key));
			out.writeUTF(key);
			if (value instanceof Double)
				out.writeDouble((Double) value);
			else if (value instanceof Byte)
				out.writeByte((Byte) value);
			else
				((CompoundNBT) value).write(out);
		}
		out.writeByte(0);
	}

	public static CompoundNBT read(DataInput in) throws IOException {
		CompoundNBT nbt = new CompoundNBT();
		for (byte id = in.readByte(); id != 0; id = in.readByte()) {
			String key = in.readUTF();
			nbt.tags.put(key, id == 6 ? (Object) in.readDouble() : id == 1 ? (Object) in.readByte() : read(in));
		}
		return nbt;
	}
}
