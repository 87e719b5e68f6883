/*
 * Checks the two parcel creator classes and the sign-in callback holder by writing raw parcels by
 * hand and reading them back under Robolectric. The helpers build safe-parcel bytes: sized writes
 * one field with a back-filled length, obj nests such fields inside an object header, and transact
 * writes the interface token and arguments, then calls onTransact on the holder. Replies are
 * rewound before reading. Callbacks are posted to the main looper, so they only reach received
 * after that looper is idled.
 */
package com.ralnodor.animated.maroc.marocstickers

import android.database.CursorWindow
import android.media.MediaDescription
import android.net.Uri
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.os.ResultReceiver
import androidx.core.os.bundleOf
import app.parcel.MultiParcelCreator
import app.parcel2.TypedParcelCreator
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.data.DataHolder
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.signin.internal.zag
import com.google.android.gms.signin.internal.zak
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import parcelsupport.CallbackProxy
import parcelsupport.ParcelCallback
import signin.HandlerHolder

@RunWith(RobolectricTestRunner::class)
class ParcelCreatorsTest {
    /**
     * Interface token the holder attaches in its init. transact writes it by default, and a
     * different token makes onTransact throw SecurityException.
     */
    private val descriptor = "com.google.android.gms.signin.internal.ISignInCallbacks"
    /**
     * Every response the holder delivers, in arrival order. A null entry records a callback whose
     * argument was marked absent.
     */
    private val received = ArrayList<zak?>()
    /**
     * Built on the main looper's Handler, so a delivery is queued rather than run inside
     * onTransact. Tests idle the main looper before they look at received.
     */
    private val holder = object : HandlerHolder(Handler(Looper.getMainLooper())) {
        init { attachInterface(this, descriptor) }
        override fun onSignInComplete(response: zak?) { received.add(response) }
    }

    /**
     * Runs the writes on a fresh parcel and rewinds it to position 0, so a creator or onTransact
     * reads from the first byte written.
     */
    private fun parcel(write: Parcel.() -> Unit): Parcel = Parcel.obtain().apply { write(); setDataPosition(0) }

    /** A safe-parcel field (or object, id 0x4F45): its header, its size, its body. */
    private fun Parcel.sized(id: Int, body: Parcel.() -> Unit) {
        // Header int: the id in the low 16 bits with every high bit set. It is followed by a 0
        // placeholder where the size will go.
        writeInt(id or -0x10000); writeInt(0)
        val start = dataPosition(); body(); val end = dataPosition()
        // Steps back to the placeholder just before start, writes the body's byte count, then
        // returns to end so later writes follow the body. For example, a body of one writeInt
        // records a size of 4.
        setDataPosition(start - 4); writeInt(end - start); setDataPosition(end)
    }

    /**
     * Wraps each (id, writer) pair as its own sized field inside one object. obj() with no pairs
     * writes an object with an empty body, which the creators below accept with every field
     * absent.
     */
    private fun Parcel.obj(vararg fields: Pair<Int, Parcel.() -> Unit>) = sized(0x4F45) { fields.forEach { (id, f) -> sized(id, f) } }

    /**
     * The default args write two zero ints. For code 8 the leading zero arrives as a null
     * response, which is why the loop over codes 0..10 leaves exactly one null in received.
     */
    private fun transact(code: Int, token: String = descriptor, args: Parcel.() -> Unit = { writeInt(0); writeInt(0) }): Pair<Boolean, Parcel> {
        val reply = Parcel.obtain()
        // onTransact reports whether the code was handled and fills the reply. The reply is
        // rewound on the next line so readException starts at its first byte.
        val ok = holder.onTransact(code, parcel { writeInterfaceToken(token); args() }, reply, 0)
        reply.setDataPosition(0)
        return ok to reply
    }

    @Test
    fun parcelsJob() {
        // A sign-in response (code 8): the zak with a nested ConnectionResult, fields out of order, one unknown.
        val (ok, reply) = transact(8) {
            // A leading 1 marks the argument as present, unlike the 0 the default args write.
            writeInt(1)
            // Fields arrive as ids 3, 99, 2, 1, so the reader must match each field by id and skip
            // 99 by its recorded size. Field 2 nests a second object whose fields 4 and 2 carry
            // the message and a status of 0, and whose missing field 1 leaves versionCode at 0.
            obj(3 to { obj() }, 99 to { writeString("unknown") }, 2 to { obj(4 to { writeString("signed in") }, 2 to { writeInt(0) }) }, 1 to { writeInt(1) })
        }
        assertTrue(ok)
        // No exception was written, so readException consumes the 4-byte header and returns.
        reply.readException()
        // Still empty here because the delivery is queued on the main looper.
        assertEquals(listOf<zak?>(), received)
        shadowOf(Looper.getMainLooper()).idle()
        val response = received.single()!!
        assertEquals(1, response.versionCode)
        assertEquals(listOf(0, 0, "signed in"), response.connectionResult.run { listOf(versionCode, statusCode, message) })
        // Field 3 was an empty object, and it still yields a non-null value.
        assertNotNull(response.response)
    }

    @Test
    fun onTransactAcceptsTheSignInCodesWithItsDescriptor() {
        // Codes 3, 4, 6, 7, 8 and 9 are handled and reply with only the 4-byte no-exception
        // header. Every other code returns false and leaves the reply empty.
        for (code in 0..10) {
            val (ok, reply) = transact(code)
            assertEquals("$code", code in listOf(3, 4, 6, 7, 8, 9), ok)
            assertEquals("$code", if (ok) 4 else 0, reply.dataSize())
            if (ok) reply.readException()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Of all these calls, only code 8 delivered a response, and its zero flag made that
        // response null.
        assertEquals(listOf<zak?>(null), received)
        assertThrows(SecurityException::class.java) { transact(3, "other.Descriptor") }
    }

    @Test
    fun eachTypeBuildsFromAnEmptyObjectAndMakesItsArrays() {
        // One pass per creator class, each given the same range of indices.
        for (typed in listOf(false, true)) {
            // These read their own layout from the parcel, not a safe-parcel object.
            val own = if (typed) listOf(3, 6, 7, 8, 9, 10, 11, 12, 13, 14, 21) else (4..22).toList()
            // Index 26 is left out of the typed pass; DataHolder has its own test below.
            val classes = (-1..29).filter { !typed || it != 26 }.map { i ->
                val creator: Parcelable.Creator<*> = if (typed) TypedParcelCreator(i) else MultiParcelCreator(i)
                // Indices in own get an empty parcel. The rest get one empty safe-parcel object,
                // so every field takes its default.
                val built = creator.createFromParcel(parcel { if (i !in own) obj() })!!
                val array = creator.newArray(3)
                assertEquals("$typed $i", 3, array.size)
                // newArray must make an array whose element type is exactly the built class, not a
                // supertype.
                assertEquals("$typed $i", array.javaClass.componentType, built.javaClass)
                built.javaClass
            }
            // The multi pass has 31 indices and the typed pass 30. Each ends with one class fewer
            // than indices, so in each pass exactly two indices build the same class.
            assertEquals(if (typed) 29 else 30, classes.toSet().size)
        }
    }

    @Test
    fun fieldsInAnyOrderUnknownIdsSkippedAbsentOnesDefault() {
        // Index 23 reads Status. Field 1 gives statusCode 16, the long under unknown id 77 is
        // skipped by its size, and field 4 nests the connection result.
        val status = TypedParcelCreator(23).createFromParcel(parcel {
            obj(4 to { obj(4 to { writeString("resolve") }, 2 to { writeInt(7) }) }, 77 to { writeLong(1) }, 1 to { writeInt(16) })
        }) as Status
        // Message and pending intent had no fields, so they stay null.
        assertEquals(listOf(16, null, null), listOf(status.statusCode, status.statusMessage, status.pendingIntent))
        assertEquals(listOf(0, 7, "resolve"), status.connectionResult.run { listOf(versionCode, statusCode, message) })
        val scopes = MultiParcelCreator(1).createFromParcel(parcel {
            obj(2 to { writeString("token") }, 1 to { writeStringList(listOf("email", "profile")) })
        }) as zag
        assertEquals(listOf("token", listOf("email", "profile")), listOf(scopes.token, scopes.grantedScopes))
        // Some absent ids default to -1.
        val feature = TypedParcelCreator(17).createFromParcel(parcel { obj(1 to { writeString("f") }) }) as Feature
        assertEquals(listOf("f", 0, -1L), listOf(feature.name, feature.oldVersion, feature.version))
        // Index 99 lies outside the range looped above and still yields MethodInvocation. Field 4
        // sets startTimeMillis, and latencyMillis defaults to -1 beside methodKey's 0.
        val call = TypedParcelCreator(99).createFromParcel(parcel { obj(4 to { writeLong(5) }) }) as MethodInvocation
        assertEquals(listOf<Any>(5L, 0, -1), listOf(call.startTimeMillis, call.methodKey, call.latencyMillis))
    }

    @Test
    fun resultReceiverKeepsALocalCallbackAndWrapsOtherBinders() {
        // A local binder attached under ParcelCallback's descriptor that returns itself from
        // asBinder.
        val local = object : Binder(), ParcelCallback {
            init { attachInterface(this, ParcelCallback.DESCRIPTOR) }
            override fun asBinder() = this
        }
        // Index 3 reads a ResultReceiver from a bare strong binder, not from a safe-parcel object.
        fun read(binder: IBinder) = (TypedParcelCreator(3).createFromParcel(parcel { writeStrongBinder(binder) }) as ResultReceiver).c
        // A binder whose own interface matches comes back as the very same object.
        assertSame(local, read(local))
        val other = Binder()
        // Any other binder is wrapped in a CallbackProxy that keeps the original as remote.
        assertSame(other, (read(other) as CallbackProxy).remote)
    }

    @Test
    fun dataHolderReadsId1000AndIndexesItsColumns() {
        val holder = TypedParcelCreator(26).createFromParcel(parcel {
            // Field 1000 carries versionCode 2, field 1 carries the column names with "id" twice,
            // and field 2 carries an empty window array.
            obj(1000 to { writeInt(2) }, 1 to { writeStringArray(arrayOf("id", "name", "id")) }, 2 to { writeTypedArray(arrayOf<CursorWindow>(), 0) })
        }) as DataHolder
        assertEquals(2, holder.versionCode)
        // Column names map to their positions, and the repeated "id" ends at 2, its later
        // position.
        assertEquals(listOf(2, 1), listOf(holder.p.getInt("id"), holder.p.getInt("name")))
        assertEquals(0, holder.t.size)
        // newArray still makes DataHolder arrays even though index 26 was skipped in the looped
        // check.
        assertEquals(DataHolder::class.java, TypedParcelCreator(26).newArray(1).javaClass.componentType)
    }

    @Test
    fun mediaDescriptionTakesItsUriFromTheExtras() {
        val uri = Uri.parse("content://media/1")
        val key = "android.support.v4.media.description."
        // Writes a framework MediaDescription with its own URI and the given extras, then reads it
        // back through index 7 as the compat type.
        fun read(vararg extras: Pair<String, Any>) = TypedParcelCreator(7).createFromParcel(parcel {
            MediaDescription.Builder().setMediaId("m").setMediaUri(Uri.parse("content://other")).setExtras(bundleOf(*extras))
                .build().writeToParcel(this, 0)
        }) as MediaDescriptionCompat
        // A URI under the MEDIA_URI key replaces the description's own URI and is removed from the
        // extras, leaving only k.
        val kept = read(key + "MEDIA_URI" to uri, "k" to "v")
        assertEquals(listOf("m", uri, setOf("k")), listOf(kept.mediaId, kept.mediaUri, kept.extras!!.keySet()))
        // With NULL_BUNDLE_FLAG set and no other key left, the extras come back null.
        assertNull(read(key + "MEDIA_URI" to uri, key + "NULL_BUNDLE_FLAG" to true).extras)
        // Without the key, the description keeps its own URI.
        assertEquals(Uri.parse("content://other"), read("k" to "v").mediaUri)
    }
}
