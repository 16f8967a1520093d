package com.ixlalor.community.library.net.entity

/**
 * 空类
 */
class AnyBody
