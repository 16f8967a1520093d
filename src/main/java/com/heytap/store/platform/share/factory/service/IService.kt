package com.heytap.store.platform.share.factory.service

/**
 * The kind of service that an IProvider makes; the tree calls no member on it.
 */
interface IService
