package app.rentatia;

import java.nio.ByteBuffer;

import com.google.flatbuffers.Utf8;

public class Table {
	public ByteBuffer buffer;

	public int position;

	// Look up a field in the vtable, return an offset into the object, or 0 if the field is not present.
	public final int fieldOffset(final int v) {
		// Offsets at or beyond the vtable length are fields this object was written without, so
		// they read as absent (0) rather than reading past the vtable.
		return v < this.vtableLength ? this.buffer.getShort(this.vtableStart + v) : 0;
	}

	// Start of the vtable
	public int vtableStart;
	// Size of the vtable in bytes
	public int vtableLength;

	public Table() {
		// Create the shared UTF-8 codec on first use
		Utf8.getDefault();
	}

	// Point this table at the object at the given offset
	public final void init(final int i, final ByteBuffer byteBuffer)
	{
		this.buffer = byteBuffer;
		if (this.buffer != null) {
			this.position = i;
			final int offset = this.buffer.getInt(i);
			// The int at the object's start is a signed distance back to its vtable. With i = 100
			// and a stored 20, the vtable starts at 80.
			this.vtableStart = i - offset;
			this.vtableLength = this.buffer.getShort(this.vtableStart);
		} else {
			// With no buffer, a zero vtable length makes fieldOffset report every non-negative
			// field as absent.
			this.position = 0;
			this.vtableStart = 0;
			this.vtableLength = 0;
		}
	}

}
