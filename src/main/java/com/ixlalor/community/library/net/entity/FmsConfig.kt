/*
 * Empty class with no fields or members, so instances carry no data.
 */
package com.ixlalor.community.library.net.entity

class FmsConfig
