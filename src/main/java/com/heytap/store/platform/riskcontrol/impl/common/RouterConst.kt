/*
 * Route path under which the risk-control service implementation is registered.
 */
package com.heytap.store.platform.riskcontrol.impl.common

const val SERVICE_PATH = "/riskcontrolcomponent/riskcontrolservice"
