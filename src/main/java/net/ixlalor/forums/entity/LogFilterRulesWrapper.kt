package net.ixlalor.forums.entity

//日志脱敏规则
data class LogFilterRulesWrapper(val filterRule: LogFilterRules?)
