package com.dalreren.perftest

/** The ServiceProvider of a Retrofit service, under the name part of the code gives ServiceFactory.create. */
fun <T> Singleton.serviceHolder(cls: Class<T>): ServiceProvider<T> = ServiceFactory.create(this, cls)
