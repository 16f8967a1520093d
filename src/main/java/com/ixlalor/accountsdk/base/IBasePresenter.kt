/*
 * Empty marker interface for presenters; it declares no members.
 */
package com.ixlalor.accountsdk.base

interface IBasePresenter {

}
