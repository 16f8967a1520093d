/*
 * Resolves host names for OkHttp, sending the one hard-coded host to a single address built from
 * the bytes in ForumUtils.SUBSTITUTION_HOST and every other name to the system resolver.
 */
package net.ixlalor.forums.retrofit;

import com.loopj.android.http.ForumUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

import okhttp3.Dns;

import org.jetbrains.annotations.NotNull;

public class ForumDns implements Dns {
    @NotNull
    @Override
    public List<InetAddress> lookup(@NotNull String hostname) throws UnknownHostException {
        if ("api.forum.example".equals(hostname)) {
            // InetAddress.getByAddress throws UnknownHostException unless the array is 4 or 16
            // bytes long, and this host never falls back to system DNS.
            return Collections.singletonList(InetAddress.getByAddress(ForumUtils.SUBSTITUTION_HOST));
        } else {
            return Dns.SYSTEM.lookup(hostname);
        }
    }
}
