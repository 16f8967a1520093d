package com.heytap.store.platform.share.factory

import com.heytap.store.platform.share.factory.service.IService

/**
 * 服务对外接口的生产类
 *
 * @param <T> 被生产的对象类型
 */
interface IProvider<T : IService> {

    /**
     * 创建新的T类型的服务
     *
     * @return T类型的服务
     */
    fun newService(): T
}
