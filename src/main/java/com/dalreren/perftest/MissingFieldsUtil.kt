package com.dalreren.perftest

import kotlinx.serialization.MissingFieldException

object MissingFieldsUtil{

    fun throwMissingFields(seen: Int, goldenMask: Int, descriptor: SerialDescriptor): Nothing {
        // seen points to fields already initialized
        //    +1 for 1
        //    +1<<1 for 2
        //    +1<<2 for 3
        // goldenMask points to required fields
        //    +1 for 1

        val mask = goldenMask and seen.inv() // bits that are required and not seen
        val list = mutableListOf<String>()
        // traverse the bit mask
        for (i in 0..31) {
            // Bit i marks element index i, so only the first 32 elements can be named; mask 0b101
            // reports elements 0 and 2.
            if ((mask and (1 shl i)) != 0) {
                list += descriptor.getElementName(i)
            }
        }
        // generate exception
        throw MissingFieldException(list, descriptor.serialName)
    }
}
