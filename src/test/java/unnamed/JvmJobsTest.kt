/*
 * Plain JUnit checks of helpers that need no Android, mostly against exact strings and values. The
 * buffer test reloads ChannelConfig in an isolated class loader, so a property read during class
 * initialisation can be set differently for each case.
 */
package unnamed

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.URLClassLoader
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.*
import org.junit.Test
import unnamed.copyTo

class JvmJobsTest {
    @Test
    fun urlBuilderEncodesQueryAndJoinsBase() {
        assertEquals("/p", UrlBuilder("/p").build())
        assertEquals("/p?q=a+b%26c", UrlBuilder("/p").addParam("q", "a b&c").toString())
        assertEquals("/p?x=1&k=", UrlBuilder("/p?x=1").addParam("k", "").build())
        assertEquals("k=v", UrlBuilder("").addParam("k", "v").build())
        // The encoding "null_encoding" turns encoding off, so the space stays raw. An unknown
        // charset fails only when build runs.
        val raw = UrlBuilder("/p").addParam("k", "a b").apply { encoding = "null_encoding" }
        assertEquals("/p?k=a b", raw.build())
        raw.encoding = "no-such-charset"
        assertThrows(IllegalArgumentException::class.java) { raw.build() }
    }

    @Test
    fun statusResponseMapsOnlyASetStatus() {
        // A response with no status gives null rather than an empty map.
        assertNull(StatusResponse.toMap(StatusResponse()))
        assertEquals(mapOf("status" to "ok"), StatusResponse.toMap(StatusResponse().apply { status = "ok" }))
    }

    @Test
    fun copyToCountsEveryByteAcrossBuffers() {
        val data = ByteArray(10) { it.toByte() }
        val out = ByteArrayOutputStream()
        // This copyTo is unnamed's own, imported over kotlin.io's. With a 3-byte buffer, the 10
        // bytes pass as 3, 3, 3 and 1, and every one is counted.
        assertEquals(10L, ByteArrayInputStream(data).copyTo(out, 3))
        assertArrayEquals(data, out.toByteArray())
    }

    @Test
    fun checkSizeAndStepRejectsNonPositiveValues() {
        checkSizeAndStep(2, 1)
        // When size and step are equal, the message names only size. Otherwise it names both, as
        // with step -1 alone out of range.
        val same = assertThrows(IllegalArgumentException::class.java) { checkSizeAndStep(0, 0) }
        assertEquals("size 0 must be greater than zero.", same.message)
        val both = assertThrows(IllegalArgumentException::class.java) { checkSizeAndStep(3, -1) }
        assertEquals("Both size 3 and step -1 must be greater than zero.", both.message)
    }

    @Test
    fun gradientTypeAndExecutionModeByCode() {
        assertSame(GradientType.SWEEP, GradientType.fromValue(2))
        assertSame(GradientType.LINEAR, GradientType.fromValue(7))
        // Each mode's code equals its index in VALUES, so VALUES[code] turns a code back into its
        // mode.
        ExecutionMode.VALUES.forEachIndexed { code, mode -> assertEquals(code, mode.code) }
        assertSame(ExecutionMode.SERIAL, ExecutionMode.VALUES[2])
    }

    @Test
    fun runAsyncRunsTaskOnADaemonThread() {
        val done = CountDownLatch(1)
        var daemon = false
        // A null task must be accepted without throwing.
        BackgroundTasks.runAsync(null)
        BackgroundTasks.runAsync {
            daemon = Thread.currentThread().isDaemon
            done.countDown()
        }
        // The latch bounds the wait at 5 seconds and makes the pool thread's write to daemon
        // visible here.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertTrue(daemon)
    }

    @Test
    fun addSuppressedKeepsTheException() {
        val cause = IllegalStateException()
        val suppressed = RuntimeException()
        // Throwable.addSuppressed exists on this JVM, so the exception must end up in
        // cause.suppressed.
        SuppressAwareThrowableHandler().addSuppressed(cause, suppressed)
        assertArrayEquals(arrayOf(suppressed), cause.suppressed)
    }

    /** ChannelConfig loaded afresh, as by a new program, with the property set to value. */
    private fun defaultBuffer(value: String?): Any? {
        if (value != null) System.setProperty(BUFFER, value)
        // The class loader has no parent and holds only the jars of ChannelConfig and the Kotlin
        // library, so ChannelConfig initialises anew and reads the property at that moment.
        val jars = arrayOf(ChannelConfig::class.java, Unit::class.java).map { it.protectionDomain.codeSource.location }
        return try {
            val companion = URLClassLoader(jars.toTypedArray(), null).loadClass("unnamed.ChannelConfig").getField("Companion").get(null)
            companion.javaClass.getMethod("getDefaultBuffer").invoke(companion)
        } catch (e: Throwable) {
            // A failed initialisation arrives wrapped in reflection and initialiser errors, and
            // the innermost cause carries the message the test inspects.
            generateSequence(e) { it.cause }.last().message
        } finally {
            // Clearing the property in finally keeps it from leaking into later tests.
            System.clearProperty(BUFFER)
        }
    }

    @Test
    fun defaultBufferTakesPropertyWithinBounds() {
        // Unset gives 64 and "8" gives 8. "0" lies below the bound 1 and "many" is not a number,
        // so both fail with a message naming the property and 1..2147483646.
        assertEquals(64, defaultBuffer(null))
        assertEquals(8, defaultBuffer("8"))
        for (bad in listOf("0", "many")) {
            val message = defaultBuffer(bad) as String
            assertTrue(message, BUFFER in message && "1..2147483646" in message)
        }
    }

    private companion object {
        const val BUFFER = "kotlinx.coroutines.channels.defaultBuffer"
    }
}
