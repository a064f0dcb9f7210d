/*
 * Checks that look-alike classes follow the rules of the libraries they imitate: a captured
 * generic type, a memoizing provider, key parameters sized by category, and FlatBuffers table
 * field lookup. ReadableTable exposes Table's protected reading members so the last test can read
 * a table that FlatBufferBuilder wrote.
 */
package lookalikes

import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import com.google.gson.reflect.TypeToken
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import provider.MemoizedProvider
import securitykeys.CategoryPrivateKeyParameters
import securitykeys.CategoryPublicKeyParameters
import typeliteral.TypeLiteral

/** The library look-alikes keep their libraries' rules. */
class LookAlikesTest {
    @Test
    fun typeLiteralCapturesItsTypeArgumentAndComparesByStructure() {
        val captured = object : TypeLiteral<MutableMap<String, Int>>() {}
        // Int::class.javaObjectType gives java.lang.Integer, which is how a Kotlin Int type
        // argument appears in a generic, so this built literal equals the captured one.
        val built = TypeLiteral<Any>(TypeToken.getParameterized(Map::class.java, String::class.java, Int::class.javaObjectType).type)
        assertEquals(Map::class.java, captured.rawType)
        assertEquals(built, captured)
        assertEquals(built.hashCode(), captured.hashCode())
        assertEquals("java.util.Map<java.lang.String, java.lang.Integer>", captured.toString())
        // Built without an anonymous subclass, there is no type argument to capture, so
        // construction is expected to throw.
        assertThrows(RuntimeException::class.java) { TypeLiteral<String>() }
    }

    @Test
    fun memoizedProviderAsksItsFactoryOnceAndRefusesADifferentReentrantResult() {
        var calls = 0
        // The factory yields null, and the second get must not call it again, so calls stays 1.
        val once = MemoizedProvider<String?>().apply { factory = Provider { calls++; null } }
        assertNull(once.get())
        assertNull(once.get())
        assertEquals(1, calls)

        var depth = 0
        val reentrant = MemoizedProvider<Any>()
        // The outer call re-enters get. The inner call returns one Any, then the outer returns a
        // different one, and that differing result is what gets refused.
        reentrant.factory = Provider { if (depth++ == 0) reentrant.get(); Any() }
        assertThrows(IllegalStateException::class.java) { reentrant.get() }
    }

    @Test
    fun keyParametersTakeOnlyTheKeySizeOfTheirCategory() {
        assertTrue(CategoryPrivateKeyParameters(6, ByteArray(12392)).isPrivate)
        assertFalse(CategoryPublicKeyParameters(5, ByteArray(14880)).isPrivate)
        val wrongSize = assertThrows(IllegalArgumentException::class.java) { CategoryPublicKeyParameters(5, ByteArray(5224)) }
        assertEquals("invalid key size for security category", wrongSize.message)
        val wrongCategory = assertThrows(IllegalArgumentException::class.java) { CategoryPrivateKeyParameters(4, ByteArray(5224)) }
        assertEquals("unknown security category: 4", wrongCategory.message)
    }

    @Test
    fun tableFindsTheFieldsThatFlatBuffersWrote() {
        val builder = FlatBufferBuilder()
        builder.startTable(3)
        builder.addInt(0, 7, 0)
        builder.addInt(2, 9, 0)
        builder.finish(builder.endTable())
        val buffer = builder.dataBuffer()
        val table = ReadableTable()
        // A finished buffer starts with the offset of the root table, counted from the buffer's
        // position.
        table.init(buffer.position() + buffer.getInt(buffer.position()), buffer)

        assertEquals(7, buffer.getInt(table.position + table.fieldOffset(4)))
        // Vtable entries lie at 4 + 2 × slot. Slot 1 was never written and slot 3 lies past the
        // three-field vtable, so both give 0.
        assertEquals(0, table.fieldOffset(6))
        assertEquals(9, buffer.getInt(table.position + table.fieldOffset(8)))
        assertEquals(0, table.fieldOffset(10))
    }
}

/** FlatBuffers' Table with the members that read a table opened to the test. */
private class ReadableTable : Table() {
    val position get() = bb_pos

    fun init(position: Int, buffer: ByteBuffer) = __reset(position, buffer)

    fun fieldOffset(vtableOffset: Int) = __offset(vtableOffset)
}
