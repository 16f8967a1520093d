/*
 * Empty marker type for model classes that declares no members.
 */
package com.ixlalor.membership.sdk.base

interface IBaseModel
