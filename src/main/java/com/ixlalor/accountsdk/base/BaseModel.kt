/*
 * Empty abstract base type for models; it declares no members.
 */
package com.ixlalor.accountsdk.base

abstract class BaseModel {

}
