/*
 * Builder: service takes a Service and returns a builder, and build yields a MarkerInterface.
 */
package com.dalreren.perftest;

import android.app.Service;

public interface ServiceTaskBuilder {
   ServiceTaskBuilder service(Service service);

   MarkerInterface build();
}
