/*
 * Ranks circle roles by declaration order, with OUTSIDER lowest and FOUNDER highest; each constant
 * names the rank just below it, and OUTSIDER has none.
 */
package com.oplus.community.circle.entity

enum class MemberIdentity {
    OUTSIDER {
        override fun belowLevel(): MemberIdentity? {
            return null
        }
    },
    CIVILIAN {
        override fun belowLevel(): MemberIdentity? {
            return OUTSIDER
        }
    },
    ASSISTANT {
        override fun belowLevel(): MemberIdentity? {
            return CIVILIAN
        }
    },
    FOUNDER {
        override fun belowLevel(): MemberIdentity? {
            return ASSISTANT
        }
    };

    /**
     * A null requirement always passes; otherwise the ordinals are compared, so
     * CIVILIAN.isAtLeast(ASSISTANT) is false.
     */
    fun isAtLeast(identity: MemberIdentity?): Boolean {
        return identity == null || compareTo(identity) >= 0
    }

    abstract fun belowLevel(): MemberIdentity?
}
