/*
 * Finds the account service's content provider, obtains its binder through a provider call, and
 * keeps that binder for reuse. get returns the cached binder while it is alive and otherwise asks
 * the provider again, linking a death recipient to each binder it obtains. Callers register
 * wrappers for their in-flight calls so that each can be failed with REMOTE_SERVICE_DEAD if the
 * binder dies. A death or a failed fetch clears the cached binder, package and existence flag, so
 * the next lookup resolves everything afresh.
 */
package com.calnotec

import android.content.ContentProviderClient
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.IBinder
import com.platform.usercenter.account.ams.apis.AcInnerCallbackWrapper
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.ipc.IAmsBinder
import com.platform.usercenter.account.ams.ipc.ResponseEnum
import com.platform.usercenter.account.ams.trace.AcChainManager
import com.platform.usercenter.account.ams.trace.AcTraceHelper
import com.platform.usercenter.common.util.AcLogUtil
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Process-wide cache of the remote account binder, provider lookup result and in-flight callbacks;
 * only the callback list is synchronised.
 */
object BinderProvider {
    /**
     * Created once and shared by every binder linked later, so every death notifies the same
     * callback list.
     */
    private var deathRecipient: IBinder.DeathRecipient? = null
    private var remotePackage: String? = null
    private var binder: IAmsBinder? = null
    /**
     * Null means not yet resolved; isProviderExist fills it together with remotePackage, and every
     * reset path sets both back to null.
     */
    private var providerExists: Boolean? = null
    private val callbacks: MutableList<AcInnerCallbackWrapper> = ArrayList()

    /**
     * The recipient captures the context from the first call and uses it for every later death
     * trace.
     */
    private fun createDeathRecipient(context: Context) : IBinder.DeathRecipient {
        if (deathRecipient == null) {
            // On binder death the cached state is reset so the next get() reconnects, and each
            // registered callback gets exactly one REMOTE_SERVICE_DEAD response and is then removed
            // from the list.
            deathRecipient = IBinder.DeathRecipient {
                AcLogUtil.e("BinderProvider", "Binder is dead! callback size: ${callbacks.size}")
                binder = null
                providerExists = null
                remotePackage = null
                val time = System.currentTimeMillis()
                // Copying under the lock lets callbacks run without holding it; a wrapper
                // registered during dispatch is not called in this round, and removeAll takes out
                // only the wrappers in the snapshot, so it stays registered.
                val snapshot = synchronized(callbacks) { ArrayList(callbacks) }
                for (callback in snapshot) {
                    AcChainManager.addChainNode(
                        callback.traceId, context, LinkedHashMap(), time, System.currentTimeMillis(),
                        "AcBinderProvider_binder_depth", null, null, null
                    )
                    val remoteDead = ResponseEnum.REMOTE_SERVICE_DEAD
                    callback.callback.call(AcApiResponse<Any>(remoteDead.code, remoteDead.remark))
                }
                synchronized(callbacks) { callbacks.removeAll(snapshot) }
            }
        }
        return deathRecipient!!
    }

    @JvmStatic
    fun getRemotePackage(context: Context): String? {
        // Calling isProviderExist first ensures remotePackage has been resolved; when no provider
        // is found the result is null.
        return if (isProviderExist(context)) remotePackage else null
    }

    fun get(context: Context, traceId: String): IAmsBinder? {
        // A cached binder is reused only while it is alive; otherwise, including after a death
        // reset, a new one is requested.
        return if (null != binder && binder!!.asBinder().isBinderAlive) {
            binder
        } else {
            requireBinder(context, traceId)
        }
    }

    fun isProviderExist(context: Context) : Boolean {
        // The lookup runs once and stays cached until a reset; Android 13 and later use the
        // ComponentInfoFlags overload, older releases the int one, both with no flags.
        return providerExists ?: run {
            val begin = System.currentTimeMillis()
            val packageManager = context.packageManager
            val resolveInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.resolveContentProvider(
                    "com.platform.usercenter.account.ams.provider",
                    PackageManager.ComponentInfoFlags.of(0L)
                )
            } else {
                packageManager.resolveContentProvider("com.platform.usercenter.account.ams.provider", 0)
            }
            remotePackage = resolveInfo?.packageName
            val result = resolveInfo != null
            AcLogUtil.i("BinderProvider", "isProviderExist $result, cost: ${System.currentTimeMillis() - begin}, " +
                    "pkg: $remotePackage")
            providerExists = result
            result
        }
    }

    /**
     * A wrapper stays registered until unregister or a binder death; adding the same wrapper twice
     * stores it twice.
     */
    fun register(callback: AcInnerCallbackWrapper) {
        AcLogUtil.i("BinderProvider", "register callback : $callback")
        synchronized(callbacks) { callbacks.add(callback) }
    }

    fun unregister(callback: AcInnerCallbackWrapper) {
        AcLogUtil.i("BinderProvider", "unregister callback : $callback")
        synchronized(callbacks) { callbacks.remove(callback) }
    }

    /**
     * Takes the binder from the bundle returned by the provider's BINDER_REQUEST call under
     * KEY_GET_BINDER and stores it in the shared field; a null client, bundle or binder all end as
     * null.
     */
    private fun requireBinder(context: Context, traceId: String): IAmsBinder? {
        val time = System.currentTimeMillis()
        var contentProviderClient: ContentProviderClient? = null
        try {
            contentProviderClient = context.contentResolver
                .acquireUnstableContentProviderClient(Uri.parse("content://com.platform.usercenter.account.ams.provider"))
            binder = contentProviderClient?.call("BINDER_REQUEST", null, null)?.let {
                IAmsBinder.Stub.asInterface(it.getBinder("KEY_GET_BINDER"))
            }
            // Linking before returning makes a later death reach the registered callbacks; linking
            // an already dead binder throws, and the catch block then resets state.
            binder?.asBinder()?.linkToDeath(createDeathRecipient(context), 0)
            // Having no binder also clears the provider result, so the next call resolves the
            // provider again.
            if (binder == null) {
                binder = null
                providerExists = null
                remotePackage = null
            }

            AcChainManager.addChainNode(
                traceId, context,
                LinkedHashMap(),
                time, System.currentTimeMillis(), "AcBinderProvider_requireBinder", null, null,
                AcTraceHelper.mapOfRequireBinder(binder != null, null).toString()
            )
            AcLogUtil.i("BinderProvider", "requireBinder, traceId: $traceId, binder is null? ${binder == null}")
            return binder
        } catch (throwable: Throwable) {
            AcLogUtil.e("BinderProvider", "requireBinder, traceId: $traceId, error:", throwable)
            binder = null
            providerExists = null
            remotePackage = null
            AcChainManager.addChainNode(
                traceId, context,
                LinkedHashMap(),
                time, System.currentTimeMillis(), "AcBinderProvider_requireBinder", null,
                null,
                AcTraceHelper.mapOfRequireBinder(false, throwable.message).toString()
            )
            return null
        } finally {
            // The provider client is released on every path; only the binder taken from it is
            // kept.
            contentProviderClient?.close()
        }
    }
}
