/*
 * Repository contract, identical to IAppDataSource and adding no members.
 */
package com.ixlalor.membership.sdk.data.repository.app;

public interface IAppRepository  extends IAppDataSource {

}
