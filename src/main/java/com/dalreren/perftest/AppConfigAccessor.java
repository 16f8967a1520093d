/*
 * Serves a fixed set of typed configuration values as static getters that all read from one shared
 * instance. Of the 75 getters, 58 return long, 15 return String and 2 return boolean. The shared
 * INSTANCE holds a ConfigSupplier made by passing a new ConfigValueSource to Suppliers.b. Each
 * static getter calls get() on INSTANCE, which asks that supplier for its object, casts it to
 * MetricsSnapshot and reads the matching getter from it. The only shared state is INSTANCE and its
 * supplier, and callers need no call order because the first static getter starts class
 * initialization, which builds both.
 */
package com.dalreren.perftest;

import com.google.common.base.Suppliers;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class AppConfigAccessor implements ConfigSupplier {
    /**
     * INSTANCE is built during class initialization, so the ConfigValueSource is constructed the
     * first time any static getter runs. The class declares no constructor, so the implicit public
     * one still lets other code build separate instances, and each of those gets its own supplier.
     */
    private static final AppConfigAccessor INSTANCE = new AppConfigAccessor();
    /**
     * This field is set once per instance and never reassigned. Every read in the class goes
     * through it via get(), so whether a value is cached or recomputed depends entirely on the
     * supplier that Suppliers.b returns.
     */
    private final ConfigSupplier configSupplier = Suppliers.b(new ConfigValueSource());

    /**
     * Each static getter makes its own get() call, so reading two values means two separate
     * requests to the supplier. If the supplier can return a different snapshot between those
     * calls, two related values read one after the other may come from different snapshots.
     */
    @SideEffectFree
    public static long getLongValue1() {
        // If get() returns null, this dereference throws NullPointerException. The long and
        // boolean getters return primitives, so they cannot pass a missing value on as null.
        return INSTANCE.get().getLongValue1();
    }

    @SideEffectFree
    public static String getStringValue2() {
        // String getters pass the snapshot's reference straight through, so a null held by the
        // snapshot reaches the caller unchanged.
        return INSTANCE.get().getStringValue2();
    }

    @SideEffectFree
    public static String getStringValue3() {
        return INSTANCE.get().getStringValue3();
    }

    @SideEffectFree
    public static String getStringValue4() {
        return INSTANCE.get().getStringValue4();
    }

    @SideEffectFree
    public static long getLongValue5() {
        return INSTANCE.get().getLongValue5();
    }

    @SideEffectFree
    public static long getLongValue6() {
        return INSTANCE.get().getLongValue6();
    }

    @SideEffectFree
    public static long getLongValue7() {
        return INSTANCE.get().getLongValue7();
    }

    @SideEffectFree
    public static long getLongValue8() {
        return INSTANCE.get().getLongValue8();
    }

    @SideEffectFree
    public static long getLongValue9() {
        return INSTANCE.get().getLongValue9();
    }

    @SideEffectFree
    public static long getLongValue10() {
        return INSTANCE.get().getLongValue10();
    }

    @SideEffectFree
    public static long getLongValue11() {
        return INSTANCE.get().getLongValue11();
    }

    @SideEffectFree
    public static long getLongValue12() {
        return INSTANCE.get().getLongValue12();
    }

    @SideEffectFree
    public static long getLongValue13() {
        return INSTANCE.get().getLongValue13();
    }

    @SideEffectFree
    public static long getLongValue14() {
        return INSTANCE.get().getLongValue14();
    }

    @SideEffectFree
    public static long getLongValue15() {
        return INSTANCE.get().getLongValue15();
    }

    @SideEffectFree
    public static long getLongValue16() {
        return INSTANCE.get().getLongValue16();
    }

    @SideEffectFree
    public static long getLongValue17() {
        return INSTANCE.get().getLongValue17();
    }

    @SideEffectFree
    public static long getLongValue18() {
        return INSTANCE.get().getLongValue18();
    }

    @SideEffectFree
    public static long getLongValue19() {
        return INSTANCE.get().getLongValue19();
    }

    @SideEffectFree
    public static long getLongValue20() {
        return INSTANCE.get().getLongValue20();
    }

    @SideEffectFree
    public static long getLongValue21() {
        return INSTANCE.get().getLongValue21();
    }

    /**
     * Values are numbered in a single sequence across all three types, so each number names
     * exactly one getter. For example, 22 is a String and 23 is a long, and no two getters share a
     * number.
     */
    @SideEffectFree
    public static String getStringValue22() {
        return INSTANCE.get().getStringValue22();
    }

    @SideEffectFree
    public static long getLongValue23() {
        return INSTANCE.get().getLongValue23();
    }

    @SideEffectFree
    public static String getStringValue24() {
        return INSTANCE.get().getStringValue24();
    }

    @SideEffectFree
    public static long getLongValue25() {
        return INSTANCE.get().getLongValue25();
    }

    @SideEffectFree
    public static long getLongValue26() {
        return INSTANCE.get().getLongValue26();
    }

    /**
     * Boolean getters follow the same route as the long ones. A caller cannot tell a value the
     * snapshot computed from a default the snapshot chose, because both arrive as a plain boolean.
     */
    @SideEffectFree
    public static boolean getBooleanValue27() {
        return INSTANCE.get().getBooleanValue27();
    }

    @SideEffectFree
    public static long getLongValue28() {
        return INSTANCE.get().getLongValue28();
    }

    @SideEffectFree
    public static long getLongValue29() {
        return INSTANCE.get().getLongValue29();
    }

    @SideEffectFree
    public static boolean getBooleanValue30() {
        return INSTANCE.get().getBooleanValue30();
    }

    @SideEffectFree
    public static String getStringValue31() {
        return INSTANCE.get().getStringValue31();
    }

    @SideEffectFree
    public static String getStringValue32() {
        return INSTANCE.get().getStringValue32();
    }

    @SideEffectFree
    public static long getLongValue33() {
        return INSTANCE.get().getLongValue33();
    }

    @SideEffectFree
    public static long getLongValue34() {
        return INSTANCE.get().getLongValue34();
    }

    @SideEffectFree
    public static String getStringValue35() {
        return INSTANCE.get().getStringValue35();
    }

    @SideEffectFree
    public static long getLongValue36() {
        return INSTANCE.get().getLongValue36();
    }

    @SideEffectFree
    public static String getStringValue37() {
        return INSTANCE.get().getStringValue37();
    }

    @SideEffectFree
    public static long getLongValue38() {
        return INSTANCE.get().getLongValue38();
    }

    @SideEffectFree
    public static long getLongValue39() {
        return INSTANCE.get().getLongValue39();
    }

    @SideEffectFree
    public static long getLongValue40() {
        return INSTANCE.get().getLongValue40();
    }

    @SideEffectFree
    public static long getLongValue41() {
        return INSTANCE.get().getLongValue41();
    }

    @SideEffectFree
    public static long getLongValue42() {
        return INSTANCE.get().getLongValue42();
    }

    @SideEffectFree
    public static String getStringValue43() {
        return INSTANCE.get().getStringValue43();
    }

    @SideEffectFree
    public static long getLongValue44() {
        return INSTANCE.get().getLongValue44();
    }

    @SideEffectFree
    public static String getStringValue45() {
        return INSTANCE.get().getStringValue45();
    }

    @SideEffectFree
    public static long getLongValue46() {
        return INSTANCE.get().getLongValue46();
    }

    @SideEffectFree
    public static long getLongValue47() {
        return INSTANCE.get().getLongValue47();
    }

    @SideEffectFree
    public static long getLongValue48() {
        return INSTANCE.get().getLongValue48();
    }

    @SideEffectFree
    public static String getStringValue49() {
        return INSTANCE.get().getStringValue49();
    }

    @SideEffectFree
    public static String getStringValue50() {
        return INSTANCE.get().getStringValue50();
    }

    @SideEffectFree
    public static long getLongValue51() {
        return INSTANCE.get().getLongValue51();
    }

    @SideEffectFree
    public static String getStringValue52() {
        return INSTANCE.get().getStringValue52();
    }

    @SideEffectFree
    public static long getLongValue53() {
        return INSTANCE.get().getLongValue53();
    }

    @SideEffectFree
    public static long getLongValue54() {
        return INSTANCE.get().getLongValue54();
    }

    @SideEffectFree
    public static long getLongValue55() {
        return INSTANCE.get().getLongValue55();
    }

    @SideEffectFree
    public static long getLongValue56() {
        return INSTANCE.get().getLongValue56();
    }

    @SideEffectFree
    public static long getLongValue57() {
        return INSTANCE.get().getLongValue57();
    }

    @SideEffectFree
    public static long getLongValue58() {
        return INSTANCE.get().getLongValue58();
    }

    @SideEffectFree
    public static long getLongValue59() {
        return INSTANCE.get().getLongValue59();
    }

    @SideEffectFree
    public static long getLongValue60() {
        return INSTANCE.get().getLongValue60();
    }

    @SideEffectFree
    public static long getLongValue61() {
        return INSTANCE.get().getLongValue61();
    }

    @SideEffectFree
    public static long getLongValue62() {
        return INSTANCE.get().getLongValue62();
    }

    @SideEffectFree
    public static long getLongValue63() {
        return INSTANCE.get().getLongValue63();
    }

    @SideEffectFree
    public static long getLongValue64() {
        return INSTANCE.get().getLongValue64();
    }

    @SideEffectFree
    public static long getLongValue65() {
        return INSTANCE.get().getLongValue65();
    }

    @SideEffectFree
    public static long getLongValue66() {
        return INSTANCE.get().getLongValue66();
    }

    @SideEffectFree
    public static long getLongValue67() {
        return INSTANCE.get().getLongValue67();
    }

    @SideEffectFree
    public static long getLongValue68() {
        return INSTANCE.get().getLongValue68();
    }

    @SideEffectFree
    public static long getLongValue69() {
        return INSTANCE.get().getLongValue69();
    }

    @SideEffectFree
    public static long getLongValue70() {
        return INSTANCE.get().getLongValue70();
    }

    @SideEffectFree
    public static long getLongValue71() {
        return INSTANCE.get().getLongValue71();
    }

    @SideEffectFree
    public static long getLongValue72() {
        return INSTANCE.get().getLongValue72();
    }

    @SideEffectFree
    public static long getLongValue73() {
        return INSTANCE.get().getLongValue73();
    }

    /**
     * Like every other wrapper, this one keeps no copy of the value, so each call reflects
     * whatever snapshot the supplier returns at that moment.
     */
    @SideEffectFree
    public static String getStringValue74() {
        return INSTANCE.get().getStringValue74();
    }

    @SideEffectFree
    public static long getLongValue75() {
        // Adding a value takes two steps: add the getter to MetricsSnapshot, then add a static
        // wrapper here. The compiler rejects a wrapper whose snapshot method does not exist, but
        // nothing checks that every snapshot getter has a wrapper.
        return INSTANCE.get().getLongValue75();
    }

    /**
     * Declaring MetricsSnapshot as the return type lets each static getter call snapshot methods
     * directly without its own cast.
     */
    @Override
    public final MetricsSnapshot get() {
        // The downcast is checked at run time. If the supplier returns an object that is not a
        // MetricsSnapshot, this line throws ClassCastException and every static getter fails with
        // it. A null passes the cast and fails later in the calling getter instead.
        return (MetricsSnapshot) configSupplier.get();
    }
}
