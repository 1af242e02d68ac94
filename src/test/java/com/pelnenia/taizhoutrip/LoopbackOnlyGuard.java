package com.pelnenia.taizhoutrip;

import java.security.Permission;

/**
 * Installed from surefire's argLine: every connection the app or an SDK tries leaves this machine
 * only through loopback, where the stand-in server listens.
 */
public class LoopbackOnlyGuard extends SecurityManager {
    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
    }

    @Override
    public void checkConnect(String host, int port) {
        if (!(host.equals("localhost") || host.startsWith("127.") || host.equals("::1")
                || host.equals("0:0:0:0:0:0:0:1") || host.equals("[::1]"))) {
            throw new SecurityException("only loopback may be reached: " + host);
        }
    }

    @Override
    public void checkConnect(String host, int port, Object context) {
        checkConnect(host, port);
    }
}
