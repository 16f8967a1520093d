/*
 * Socket factory for the HTTP client that creates sockets from the platform's default TLS context
 * and limits them to TLS 1.1 and 1.2. Connections to the host found by reverse lookup of the fixed
 * address in ForumUtils are sent to that address under a fixed host name. Other connections go
 * through the parent unchanged. The parent is built with the keystore from
 * MySSLSocketFactory.getKeystore.
 */
package io.galvafen.library.core.http.impl;

import com.loopj.android.http.ForumUtils;
import com.loopj.android.http.MySSLSocketFactory;

import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.conn.HttpInetSocketAddress;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 启用 TLSv1.1 与 TLSv1.2 的 SSL 连接工厂
 */
public class MySSLSocketFactoryEx extends MySSLSocketFactory {

    /**
     * Both createSocket overrides use this platform factory instead of the parent's own.
     */
    private final SSLSocketFactory platformSocketFactory;

    public MySSLSocketFactoryEx()
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(MySSLSocketFactory.getKeystore());
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers, trust managers and random source select the platform defaults for
        // each.
        sslContext.init(null, null, null);
        platformSocketFactory = sslContext.getSocketFactory();
    }

    private Socket enableTls(Socket socket) {
        // Non-SSL sockets pass through untouched, and SSL sockets may negotiate only TLS 1.1 or
        // 1.2.
        if (socket instanceof SSLSocket){
			((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.1", "TLSv1.2"});
        }
        return socket;
    }

    @Override
    public Socket connectSocket(int timeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress, InetSocketAddress localAddress, HttpContext context)
            throws IOException {
        try {
            // 目标主机与替换地址的主机名相同时，直接连接替换地址
            String substitution = InetAddress.getByAddress(ForumUtils.SUBSTITUTION_HOST).getHostName();
            if(host.getHostName().equals(substitution)) {
                // getByAddress with a host name does no DNS query, so the connection goes to the
                // fixed address while carrying the fixed name.
                InetAddress substituteLoc = InetAddress.getByAddress("api.service.example", ForumUtils.SUBSTITUTION_HOST);
                HttpInetSocketAddress substitute = new HttpInetSocketAddress(new HttpHost("api.service.example", host.getPort()), substituteLoc, host.getPort());
                return super.connectSocket(timeout, socket, new HttpHost("api.service.example", host.getPort()), substitute, localAddress, context);
            } else {
                return super.connectSocket(timeout, socket, host, remoteAddress, localAddress, context);
            }
        } catch (UnknownHostException ignored) { }
        return super.connectSocket(timeout, socket, host, remoteAddress, localAddress, context);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Sockets layered over an existing connection are limited too, so both creation paths get
        // the same TLS versions.
        return enableTls(platformSocketFactory.createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket() throws IOException {
        return enableTls(platformSocketFactory.createSocket());
    }
}
