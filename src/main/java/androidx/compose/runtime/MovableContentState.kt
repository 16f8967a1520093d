/*
 * Extracts the states of movable content references from the slot table that this class holds.
 * extractNestedStates keeps only the references that pass slotTable.s and narrows them with d. It
 * then opens one writer from slotTable.r and, for each remaining reference, moves that writer to
 * the reference's group with a and b and builds a MovableContentState through y. The same writer
 * is shared by every step, so each reference starts from the position the previous one left. The
 * writer is finished with L(true) after success, or with L(false) when anything is thrown.
 */
package androidx.compose.runtime

import androidx.collection.MutableObjectList
import androidx.collection.ObjectList
import androidx.collection.ObjectObjectMap
import androidx.collection.emptyObjectObjectMap
import androidx.collection.mutableObjectObjectMapOf
import androidx.compose.runtime.collection.d

class MovableContentState(
    val slotTable: SlotTable,
) {
    // Ends the writer's groups while the current one ends at or before [group].
    private fun a(
        writer: SlotWriter,
        group: Int,
    ) {
        while (writer.f0() >= 0 && writer.d0() <= group) {
            writer.e1()
            writer.T()
        }
    }

    // Moves the writer onto [group], failing when the slot table does not lead there.
    private fun b(
        writer: SlotWriter,
        group: Int,
    ) {
        a(writer, group)
        // The loop ends when the writer reaches group or when u0 reports true. Whether o1 or d1 is
        // called depends on whether group lies before k(writer).
        while (writer.c0() != group && !writer.u0()) {
            if (group < k(writer)) {
                writer.o1()
            } else {
                writer.d1()
            }
        }
        // The loop can also stop through u0 without reaching group, and that case ends up here.
        if (writer.c0() != group) {
            u("Unexpected slot table structure")
        }
        writer.o1()
    }

    /**
     * Extracts the states of the given references whose anchors are owned by this slot table,
     * keyed by their reference.
     */
    fun extractNestedStates(
        applier: Applier<*>,
        references: ObjectList<MovableContentStateReference>,
    ): ObjectObjectMap<MovableContentStateReference, MovableContentState> {
        // A filtered copy, in the same order, is built only when at least one reference fails
        // slotTable.s. When all of them pass, the original list is used as it is.
        val childRecords =
            if (references.any { !slotTable.s(it.a()) }) {
                val result = MutableObjectList<MovableContentStateReference>()
                references.forEach {
                    if (slotTable.s(it.a())) {
                        result.n(it)
                    }
                }
                result
            } else {
                references
            }

        val referencesToExtract =
            childRecords.d {
                slotTable.b(it.a())
            }
        // Returns early without opening a writer.
        if (referencesToExtract.isEmpty()) return emptyObjectObjectMap()
        val result = mutableObjectObjectMapOf<MovableContentStateReference, MovableContentState>()

        val writer = slotTable.r()
        // On any throwable the writer gets L(false) before the exception is rethrown. L(true) runs
        // only when every record succeeded.
        try {
            referencesToExtract.forEach { record: MovableContentStateReference ->
                val location = writer.E(record.a())
                val groupStart = writer.K0(location)

                a(writer, groupStart)
                b(writer, groupStart)
                // Passes the distance from the writer's current c0 to the anchor's location.
                writer.C(location - writer.c0())
                val slots =
                    y(
                        record.b(),
                        record,
                        writer,
                        applier,
                    )
                result.x(record, slots)
            }
            // With Int.MAX_VALUE the check d0() <= group is always true, so a keeps ending groups
            // until f0() drops below zero.
            a(writer, Int.MAX_VALUE)
        } catch (e: Throwable) {
            writer.L(false)
            throw e
        }
        writer.L(true)

        return result
    }
}
