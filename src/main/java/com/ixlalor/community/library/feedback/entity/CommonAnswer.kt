/*
 * A class with no members, which the Keep annotation protects from code shrinking.
 */
package com.ixlalor.community.library.feedback.entity

import androidx.annotation.Keep

@Keep
class CommonAnswer
