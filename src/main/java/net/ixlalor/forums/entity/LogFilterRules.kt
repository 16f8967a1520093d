package net.ixlalor.forums.entity

//日志脱敏规则
data class LogFilterRules(val regexs: List<Regex>?, val copy: List<String>?, val sensitive: List<String>?)
