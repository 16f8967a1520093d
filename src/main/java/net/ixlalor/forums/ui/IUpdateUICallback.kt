/*
 * Callback through which thread operations report their outcome to the UI. These range from
 * loading lists and details to moderation actions such as moving, closing and pinning. Every
 * method has the same parameters: a success flag, a status code, an optional ThreadDTO, and
 * optional HttpError and SpecialException values. This lets an implementation send all outcomes
 * through shared handling.
 */
package net.ixlalor.forums.ui

import io.galvafen.library.core.http.response.HttpError
import io.galvafen.library.core.http.util.SpecialException
import net.ixlalor.forums.dto.ThreadDTO

interface IUpdateUICallback {
    /**
     * The signature does not tie success to which nullable values are present, so implementations
     * need to null-check each one.
     */
    fun onThreadListUpdated(success: Boolean, statusCode: Int, dto: ThreadDTO?, httpError: HttpError?, specialException: SpecialException?)
    fun onThreadDetailUpdated(success: Boolean, statusCode: Int, dto: ThreadDTO?, httpError: HttpError?, specialException: SpecialException?)
    fun onThreadPosted(success: Boolean, statusCode: Int, dto: ThreadDTO?, httpError: HttpError?, specialException: SpecialException?)
    fun onThreadDeleted(success: Boolean, statusCode: Int, dto: ThreadDTO?, httpError: HttpError?, specialException: SpecialException?)
    fun onThreadEdited(success: Boolean, statusCode: Int, dto: ThreadDTO?, httpError: HttpError?, specialException: SpecialException?)
    fun onThreadFavorited(success: Boolean, statusCode: Int, dto: ThreadDTO?, httpError: HttpError?, specialException: SpecialException?)
    fun onThreadLiked(success: Boolean, statusCode: Int, dto: ThreadDTO?, httpError: HttpError?, specialException: SpecialException?)
    fun onThreadHidden(success: Boolean, statusCode: Int, dto: ThreadDTO?, httpError: HttpError?, specialException: SpecialException?)
    fun onThreadMoved(success: Boolean, statusCode: Int, dto: ThreadDTO?, httpError: HttpError?, specialException: SpecialException?)
    fun onThreadClosed(success: Boolean, statusCode: Int, dto: ThreadDTO?, httpError: HttpError?, specialException: SpecialException?)
    fun onThreadPinned(success: Boolean, statusCode: Int, dto: ThreadDTO?, httpError: HttpError?, specialException: SpecialException?)
}
