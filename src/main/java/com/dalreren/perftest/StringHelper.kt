package com.dalreren.perftest

/**
 * The helper that AccessoryFilterAdapter and AddressAdapter keep one of; its callers only create it
 * and call none of its members.
 */
class StringHelper
