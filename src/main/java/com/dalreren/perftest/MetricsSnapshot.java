/*
 * Read-only contract of seventy-five numbered accessors: 58 return long, 15 return String and 2
 * return boolean. The number in each name is only its position in a single sequence across all
 * types. Nothing in this type states what any value measures, its units, or whether a String may
 * be null.
 */
package com.dalreren.perftest;

public interface MetricsSnapshot {
   long getLongValue1();

   long getLongValue2();

   /**
    * isFlag3 and isFlag52 are the only boolean accessors; all the others return long or String.
    */
   boolean isFlag3();

   /**
    * The first of the fifteen String accessors. Because the numbering is shared across types,
    * there is no separate String sequence.
    */
   String getStringValue4();

   long getLongValue5();

   long getLongValue6();

   long getLongValue7();

   long getLongValue8();

   long getLongValue9();

   long getLongValue10();

   long getLongValue11();

   long getLongValue12();

   String getStringValue13();

   String getStringValue14();

   long getLongValue15();

   long getLongValue16();

   long getLongValue17();

   long getLongValue18();

   long getLongValue19();

   long getLongValue20();

   long getLongValue21();

   long getLongValue22();

   long getLongValue23();

   long getLongValue24();

   String getStringValue25();

   long getLongValue26();

   long getLongValue27();

   String getStringValue28();

   String getStringValue29();

   String getStringValue30();

   long getLongValue31();

   long getLongValue32();

   long getLongValue33();

   long getLongValue34();

   long getLongValue35();

   long getLongValue36();

   long getLongValue37();

   long getLongValue38();

   long getLongValue39();

   long getLongValue40();

   long getLongValue41();

   long getLongValue42();

   long getLongValue43();

   long getLongValue44();

   long getLongValue45();

   long getLongValue46();

   long getLongValue47();

   String getStringValue48();

   long getLongValue49();

   String getStringValue50();

   long getLongValue51();

   boolean isFlag52();

   long getLongValue53();

   String getStringValue54();

   long getLongValue55();

   String getStringValue56();

   String getStringValue57();

   long getLongValue58();

   long getLongValue59();

   String getStringValue60();

   String getStringValue61();

   long getLongValue62();

   String getStringValue63();

   long getLongValue64();

   long getLongValue65();

   long getLongValue66();

   long getLongValue67();

   long getLongValue68();

   long getLongValue69();

   long getLongValue70();

   long getLongValue71();

   long getLongValue72();

   long getLongValue73();

   long getLongValue74();

   long getLongValue75();
}
