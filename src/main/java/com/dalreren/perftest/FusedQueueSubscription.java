/*
 * Joins Queue and QueueFuseable into one interface, redeclaring request, cancel, the offer and
 * poll queue operations, isEmpty, clear and requestFusion so that one implementation supplies them
 * all.
 */
package com.dalreren.perftest;

public interface FusedQueueSubscription<T> extends Queue<T>, QueueFuseable {
   @Override
   void request(long n);

   @Override
   void cancel();

   @Override
   boolean offer(Object value);

   @Override
   boolean offer(Object first, Object second);

   @Override
   Object poll() throws Exception;

   @Override
   boolean isEmpty();

   @Override
   void clear();

   @Override
   int requestFusion(int mode);
}
