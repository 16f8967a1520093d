package com.ixlalor.community.library.common

/**
 * Description : API接口链
 */
class ApiConstants private constructor()
