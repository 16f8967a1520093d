package com.ixlalor.accountsdk.https.response

/*************************
 * @Description: 业务异常：解析之后的业务错误信息
 *************************/
class BusinessException(var code:String,var msg: String) : Exception()
