package com.dalreren.perftest

/**
 * The model of one login-or-register row (layout item_login_or_register, bound by
 * [ButtonTitleBinding]): the handler its button reports to.
 */
class ItemModel2(val actionHandler: AccountActionHandler?)
